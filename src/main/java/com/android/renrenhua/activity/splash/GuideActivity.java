/*
 * Shows a full-screen, title-less guide of three swipeable images and hides its entry button until
 * the last image is showing. Tapping that button stores a flag that SplashActivity checks on later
 * launches, then opens MainActivity and closes the guide.
 */
package com.android.renrenhua.activity.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.brabevik.base.plugins.permission.interceptor.LocationInterceptor;
import com.brabevik.base.plugins.permission.interceptor.StorageInterceptor;
import com.zalleza.datamanager.storage.StorageManager;
import com.zalleza.utils.Logger;
import com.zalleza.widget.ImageIndicatorView;

/**
 * 引导界面
 */

@Clear(value = {AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class GuideActivity extends Activity {

    private ImageIndicatorView indicatorView;

    private Button indicateButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below, or the window rejects
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loan_activity_guide);

        Logger.e("imageIndicatorView" + String.valueOf(findViewById(R.id.guide_indicate_view)));
        indicateButton = (Button)this.findViewById(R.id.guide_indicate_btn);
        indicatorView = (ImageIndicatorView)this.findViewById(R.id.guide_indicate_view);
        // initIndicator uses both views, so it has to run after they are found above.
        initIndicator();


    }

    // Wires the button and the page listener, loads the images and starts the indicator. It relies
    // on indicatorView and indicateButton having been set in onCreate.
    public void initIndicator(){
        Logger.e("imageIndicatorView" + indicatorView);
        indicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashActivity opens this guide only while the "isLearned3" value is empty, so
                // storing it here means later launches go straight to MainActivity.
                StorageManager.getStorage().put("isLearned3", "true");
                startActivity(MainActivity.getStartIntent(GuideActivity.this, 0));
                // Finishing removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });

        indicatorView.setOnItemChangeListener(new ImageIndicatorView.OnItemChangeListener() {
            @Override
            public void onItemChange(int position, int size) {
                // The button is visible only on the final page: with the three images below, size
                // is 3, and position 2 gives 2+1 == 3, while positions 0 and 1 hide it.
                if (position+1 == size){
                    indicateButton.setVisibility(View.VISIBLE);
                } else {
                    indicateButton.setVisibility(View.GONE);
                }
            }
        });

        // The order of this array is the order of the pages, so the button appears on the third
        // image.
        Integer[] imageids = new Integer[]{
                R.mipmap.first,
                R.mipmap.second,
                R.mipmap.third};
        indicatorView.setupLayoutByDrawable(imageids);

        indicatorView.setIndicateStyle(1);
        indicatorView.start();
    }
}
