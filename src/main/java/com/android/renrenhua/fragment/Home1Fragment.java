/*
 * Shows a home tab made of a scrolling goods list with an advertisement banner as its header row.
 * onViewCreated sets up a see-through status bar and hides the action bar's up button and title.
 * It then builds the views and sends two cached POST requests. One response fills the banner and
 * is kept so that banner clicks can find each ad's link. The other fills the list, and tapping an
 * item opens its detail screen. Banner autoplay runs only while the tab is visible.
 */
package com.android.renrenhua.fragment;

import app.http.HttpException;
import app.http.HttpClient;
import app.http.HttpRequest;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.renrenhua.R;
import com.android.renrenhua.activity.rent.GoodDetailAct;
import com.android.renrenhua.adapter.Home1Adapter;
import com.android.renrenhua.model.GoodItem;
import com.android.renrenhua.model.ResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhFragment;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class Home1Fragment extends RrhFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_home1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //沉浸模式
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The stable and fullscreen layout flags, together with a transparent status bar
            // colour, let the tab's content draw behind the status bar.
            getActivity().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        // The host is cast to AppCompatActivity to reach its support action bar.
        AppCompatActivity compatActivity = (AppCompatActivity) getActivity();
        compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        compatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // initViews must run before both loads, because their callbacks write to the banner and
        // goodsAdapter created there.
        initViews(view);
        loadHomeIndex();
        loadGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visible hint is true only for the tab on screen, so a resumed but hidden tab keeps
        // its carousel stopped.
        if(this.getUserVisibleHint())
        {
            //开始轮播
            startBanner();
        }
        else
        {
            //暂停轮播
            pauseBanner();
        }
    }

    /**
     * Holds the inflated banner layout, which is later attached to the list as its header.
     */
    private View bannerView;

    private void initViews(View view) {
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_banner, null);
        banner = (Banner) bannerView.findViewById(R.id.bannerTabHome1);
        //显示样式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(5000);
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void onBannerClick(View view, int position) {
                if(homeIndex != null && homeIndex.advertisement != null)
                {
                    // Banner positions are shifted down by one and clamped to the ad list's range.
                    // With 3 ads, position 1 gives index 0, position 4 is clamped to 2, and
                    // position 0 gives -1, which becomes 0. Any exception from the lookup or from
                    // routing is swallowed.
                    int pos = position-1;
                    if(pos >= homeIndex.advertisement.size()) pos = homeIndex.advertisement.size()-1;
                    try {
                        if(pos < 0) pos = 0;
                        HomeIndexOutput.AdvertisementEntity advertisementEntity =  homeIndex.advertisement.get(pos);
                        openUrl(advertisementEntity.linkUrl);
                    }
                    catch (Exception ex)
                    {

                    }
                }
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.rlTabHome1);
        goodsAdapter = new Home1Adapter();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to ResultBean, and its goodsId is passed under the key
                // "goodsId" to the detail screen.
                ResultBean resultBean = (ResultBean)adapter.getItem(position);

                Intent intent = new Intent(getActivity(), GoodDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", resultBean.getGoodsId());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        // Adding the banner as a header makes it scroll together with the goods rows.
        goodsAdapter.addHeaderView(bannerView);
    }

    private void openUrl(String url) {
        RouteDispathActivity.dispatch(getActivity(), url);
    }

    private Home1Adapter goodsAdapter;
    private RecyclerView recyclerView;
    /**
     * The request is cached, so onSuccess may get a cached body. Each delivery replaces the whole
     * list through setNewData, and a null response leaves the list unchanged. Errors go to
     * JsonCallback's default handling.
     */
    private void loadGoods() {
        HttpRequest request = HttpApi.newRequest();
        request.setPath("/coreapi/lease/getAllGoods");
        request.setCache(true);

        HttpClient.getInstance().post(request, new JsonCallback<GoodItem>() {
            @Override
            public void onError(HttpException ex) {
                super.onError(ex);
            }
            @Override
            public void onSuccess(GoodItem response, boolean isCached) {
                if(response!= null) {
                    Home1Fragment.this.goodsAdapter.setNewData(response.getResult());
                }
            }
        });
    }

    /**
     * Stays null until the first index response arrives. While it is null, banner clicks do
     * nothing.
     */
    private HomeIndexOutput homeIndex;
    private GoodItem goodItem;
    private Banner banner;
    private void loadHomeIndex() {
        HttpRequest request = HttpApi.newRequest();
        request.setPath("/coreapi/homeV2/index.open");
        request.setCache(true);

        HttpClient.getInstance().post(request, new JsonCallback<HomeIndexOutput>() {
            @Override
            public void onError(HttpException ex) {
                super.onError(ex);
            }
            @Override
            public void onSuccess(HomeIndexOutput response, boolean isCached) {
                if(response!= null) {
                    homeIndex = response;
                    // Image URLs are collected in the same order as the advertisements, so a
                    // banner index also indexes homeIndex.advertisement.
                    List<String> images = new ArrayList<>();
                    if(response.advertisement != null) {
                        for(HomeIndexOutput.AdvertisementEntity advertisement : response.advertisement)
                        {
                            images.add(advertisement.imgUrl);
                        }
                    }

                    // Stopping and resetting before setting the images makes each delivered
                    // response restart the carousel with only its own images.
                    banner.stopAutoPlay();
                    banner.reset();
                    banner.setAutoPlay(true);
                    //设置图片集合
                    banner.setImages(images, true);
                }
            }
        });
    }

    /**
     * Public so that code outside this fragment can pause the carousel.
     */
    public void pauseBanner()
    {
       banner.stopAutoPlay();
    }
    public void startBanner()
    {
        // Autoplay is enabled again before starting, since setAutoPlay(true) is what loadHomeIndex
        // sets before playing.
        banner.setAutoPlay(true);
        banner.startAutoPlay();
    }
}
