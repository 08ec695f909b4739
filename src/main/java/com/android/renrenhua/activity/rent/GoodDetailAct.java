/*
 * Shows one leasable product and lets the user go on to order it. The product id is read from the
 * launch extras, then a detail request fills the banner, the info text and a config list, and
 * downloads a large detail image into a zoomable image view. A two-tab header ("good" and
 * "detail") scrolls the page to the top or to the detail heading when tapped. A scroll listener
 * moves the highlight between the tabs by comparing the on-screen positions of the detail heading
 * and the tab underline. onDestroy deletes the downloaded image file and recycles the image view.
 */
package com.android.renrenhua.activity.rent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.android.renrenhua.R;
import com.android.renrenhua.adapter.GoodConfigAdapter;
import com.android.renrenhua.model.ResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.githang.statusbar.StatusBarCompat;
import com.brabevik.base.base.AuthInterceptor;
import com.brabevik.base.plugins.permission.annotion.Clear;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.widget.Banner;

import java.io.File;

@Clear(AuthInterceptor.class)
public class GoodDetailAct extends AppCompatActivity {

    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_GOOD = "good";

    private Context context;

    private Toolbar toolbar;
    private ImageView backImage;


    private RelativeLayout goodTitleLayout;
    private TextView goodTitleText;
    private View goodTitleLine;
    private RelativeLayout detailTitleLayout;
    private TextView detailTitleText;
    private View detailTitleLine;

    private Button rentButton;
    private Banner banner;

    private TextView nameText;
    private TextView descText;
    private TextView priceText;
    private TextView unitText;
    private TextView originalPriceText;
    private RecyclerView configList;
    private TextView bigDetailText;
    private SubsamplingScaleImageView bigImage;

    private NestedScrollView scrollView;
    private ResultBean goodInfo;
    /**
     * This holds the file Glide downloaded for the detail image, kept so that onDestroy can delete
     * it.
     */
    private File imageFile;
    /**
     * The id is sent both in the detail request and to the order confirm route.
     */
    private int goodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_detail);
        context = this;
        StatusBarCompat.setStatusBarColor(this, getStatusBarColor());
        // The id must be read before loadGoodDetail, because the request adds it as a parameter.
        readGoodsId();

        toolbar = (Toolbar) findViewById(R.id.rlAppTitle);
        setSupportActionBar(toolbar);


        initViews();
        bindListeners();
        loadGoodDetail();
    }

    private void readGoodsId() {
        Bundle bundle = getIntent().getExtras();
        // If the extra is absent, getInt yields 0, so the request asks for goods id 0.
        goodsId = bundle.getInt(EXTRA_GOODS_ID);
    }

    public int getStatusBarColor() {
        return Color.parseColor("#FFFFFF");
    }

    private void initViews() {
        //title
        backImage = (ImageView) findViewById(R.id.ivTitleBack);

        goodTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleGood);
        goodTitleText = (TextView) findViewById(R.id.tvTitleGood);
        goodTitleLine = findViewById(R.id.vTitleGood);
        detailTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleDetail);
        detailTitleText = (TextView) findViewById(R.id.tvTitleDetail);
        detailTitleLine = findViewById(R.id.vTitleDetail);

        //button
        rentButton = (Button) findViewById(R.id.btGoodDetailRent);

        //good
        banner = (Banner) findViewById(R.id.bannerTabHome1);

        nameText = (TextView) findViewById(R.id.tvGoodDetailName);
        descText = (TextView) findViewById(R.id.tvGoodDetailDesc);
        priceText = (TextView) findViewById(R.id.tvGoodDetailPrice);
        unitText = (TextView) findViewById(R.id.tvGoodDetailUnit);
        originalPriceText = (TextView) findViewById(R.id.tvGoodDetailYPrice);
        configList = (RecyclerView) findViewById(R.id.rlGoodDetail);

        //detail
        bigDetailText = (TextView) findViewById(R.id.tvGoodDetailBig);
        bigImage = (SubsamplingScaleImageView) findViewById(R.id.ivGoodDetailBig);
        // Quick-scale is off, and the touch listener below consumes every event. Together they
        // keep the large image from zooming or panning on its own.
        bigImage.setQuickScaleEnabled(false);
        bigImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /**
                 * 拦截事件
                 */
                return true;
            }
        });
        scrollView = (NestedScrollView) findViewById(R.id.nsvGoodDetail);

        //初始状态显示机器信息
        getBigDetailTextLocation();
        // The "good" tab starts highlighted, since the page opens at the top.
        showGoodTitle();
    }

    private void bindListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGoodTitle();
                // Tapping the good tab sets the highlight first. The scroll to 0 then also fires
                // the scroll listener, which recomputes the highlight.
                scrollView.scrollTo(0, 0);

            }
        });
        detailTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getTop is measured relative to the heading's parent, and that value is used
                // directly as the scroll offset.
                int y = bigDetailText.getTop();
                Log.d("GoodDetailAct==", "y= " + y);

                int[] windowLocation = new int[2];
                bigDetailText.getLocationInWindow(windowLocation);
                Log.d("GoodDetailAct==", "x= " + windowLocation[0] + ",y=" + windowLocation[1]);

                // The window location above is only logged; it does not affect where the page
                // scrolls.
                scrollView.scrollTo(0, y);
            }
        });
        rentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order confirm route receives only the goods id, not the loaded product data.
                ARouter.getInstance().build("/account/order/confirm")
                        .withInt("goodsId",goodsId)
                        .navigation(context);

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                int[] detailLocation = getBigDetailTextLocation();
                Log.d("GoodDetailAct==", "sdx= " + detailLocation[0] + ",sdy=" + detailLocation[1]);

                int[] titleLocation = getGoodTitleLocation();
                Log.d("GoodDetailAct==", "stx= " + titleLocation[0] + ",sty=" + titleLocation[1]);

                // Both positions are screen Y coordinates. With the tab underline at y=200, a
                // heading at y=204 gives 199 <= 200, so the detail tab lights up. A heading at
                // y=206 gives 201, so the good tab stays lit. The 5 px slack lets the switch
                // happen just before the heading reaches the underline.
                if (detailLocation[1] - 5 <= titleLocation[1]) {
                    showDetailTitle();
                } else {
                    showGoodTitle();
                }
            }
        });
    }

    /**
     * This method and showDetailTitle are mirror images. Exactly one tab gets the red text and a
     * visible underline, and the other gets dark text and an invisible underline, which keeps the
     * layout size fixed.
     */
    private void showGoodTitle() {
        goodTitleText.setTextColor(ContextCompat.getColor(context, R.color._F73E3E));
        goodTitleLine.setVisibility(View.VISIBLE);

        detailTitleText.setTextColor(ContextCompat.getColor(context, R.color._383840));
        detailTitleLine.setVisibility(View.INVISIBLE);
    }

    private void showDetailTitle() {
        goodTitleText.setTextColor(ContextCompat.getColor(context, R.color._383840));
        goodTitleLine.setVisibility(View.INVISIBLE);

        detailTitleText.setTextColor(ContextCompat.getColor(context, R.color._F73E3E));
        detailTitleLine.setVisibility(View.VISIBLE);
    }

    private void fillBanner() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        // Each banner slide is shown for 5000 ms.
        banner.setDelayTime(5000);
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void onBannerClick(View view, int position) {
            }
        });

        // Stopping before starting resets any timer already running, so a repeat call does not
        // leave two autoplay cycles.
        banner.stopAutoPlay();
        banner.startAutoPlay();
        banner.setAutoPlay(true);
        // fillBanner has no null check on goodInfo, unlike the fill methods after it.
        banner.setImages(goodInfo.getBannerImg(), true);
    }

    private void fillInfo() {
        // When goodInfo is null, the text fields keep their layout defaults.
        if (null != goodInfo) {
            nameText.setText(goodInfo.getName());
            descText.setText(goodInfo.getDesc());
            // The monthly price is shown with a yuan sign. The original price is prefixed by the
            // origin_price string resource.
            priceText.setText("￥" + goodInfo.getMonthPrice());
            originalPriceText.setText(getString(R.string.origin_price) + "￥" + String.valueOf(goodInfo.getOriginalPrice()));
        }
    }

    private void fillConfigs() {
        if (null != goodInfo) {
            GoodConfigAdapter adapter = new GoodConfigAdapter(goodInfo.getConfigArr());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            configList.setLayoutManager(linearLayoutManager);
            configList.setAdapter(adapter);
            configList.setHasFixedSize(true);
            // Nested scrolling is off, and the list is not focusable, so the outer
            // NestedScrollView does all the scrolling. This also stops the list from taking focus
            // and jumping the page when it fills.
            configList.setNestedScrollingEnabled(false);
            configList.setFocusable(false);
        }
    }

    private void loadDetailImage() {
        // The download happens only when a product is loaded and its detail image URL is
        // non-empty. Otherwise the large image view stays blank.
        if (null != goodInfo && !TextUtils.isEmpty(goodInfo.getDetailImg())) {
            Glide.with(GoodDetailAct.this)
                    .load(goodInfo.getDetailImg())
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                            showDetailImage(resource, glideAnimation);
                        }

                        public void showDetailImage(File imgFile, Transition<? super File> glideAnimation) {
                            // The file is remembered so onDestroy can delete it.
                            imageFile = imgFile;
                            bigImage.setImage(ImageSource.uri(imgFile.getAbsolutePath()));
                        }
                    });
        }
    }

    /**
     * Screen position of bigDetailText, the detail heading.
     */
    private int[] getBigDetailTextLocation() {
        int[] location = new int[2];
        bigDetailText.getLocationOnScreen(location);
        return location;
    }

    private int[] getGoodTitleLocation() {
        int[] location = new int[2];
        // The good tab's underline, rather than its text, is the reference point compared with the
        // detail heading.
        goodTitleLine.getLocationOnScreen(location);
        return location;
    }

    private void loadGoodDetail() {
        HttpRequest req = HttpApi.newRequest();
        req.setPath("/coreapi/lease/goodsDetail");
        req.addParam("goodsId", goodsId);
        HttpClient.getInstance().post(req, new JsonCallback<ResultBean>() {
            @Override
            public void onError(HttpException err) {
                super.onError(err);
            }

            @Override
            public void onSuccess(ResultBean resultBean, boolean fromCache) {
                // goodInfo must be assigned before the fill calls, because each of them reads it.
                goodInfo = resultBean;
                fillBanner();
                fillInfo();
                fillConfigs();
                loadDetailImage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The downloaded detail image is removed, and the image view's resources are released.
        if (null != imageFile) imageFile.delete();
        if (null != bigImage) bigImage.recycle();
    }
}
