/*
 * Loads a home-index payload and a goods list over HTTP, then fills a banner, a scrolling notice
 * strip, a loan period picker, an amount progress view and a goods list from them. loadHomeIndex
 * is the hub: it runs when the view is created, on every resume, when the tab becomes visible and
 * on each RefreshEvent. Its success callback stores the payload in homeIndex and UserSession,
 * derives repayAmount and loanPeriod, rebuilds feeConfigMap and restarts the banner. Most click
 * listeners do nothing until homeIndex has loaded. scrollHandler re-posts MSG_SCROLL_BANNER to
 * itself so that one notice is added every two seconds. Results of requests made through
 * getApiRequest come back in handleObjectResult, which sends voucher pages to the coupon dialog
 * and authentication info to a chain of dialogs and routes.
 */
package com.android.renrenhua.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.activity.rent.GoodDetailAct;
import com.android.renrenhua.adapter.Home1Adapter;
import com.android.renrenhua.databinding.TabHome2Binding;
import com.android.renrenhua.dialog.CouponNoticeDialog;
import com.android.renrenhua.model.GoodItem;
import com.android.renrenhua.model.ResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhActivity;
import com.brabevik.base.base.RrhFragment;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.widget.danmu.model.DanmuItem;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.AppConstants;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.event.RefreshEvent;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.NoteList;
import com.zalleza.datamanager.model.ItemPagingModel;
import com.zalleza.datamanager.model.Coupon;
import com.zalleza.loan.view.activity.OrderDetailActivity;
import com.zalleza.settings.view.activity.MessageListActivity;
import com.zalleza.utils.transform.RoundedCornersTransformation;
import com.zalleza.utils.DisplayUtils;
import com.zalleza.utils.Logger;
import com.zalleza.widget.Banner;
import com.zalleza.widget.ShowPercentView;
import com.tracking.ActionTracker;
import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the shared click listener for the nowReplay and seeDetail views, which setupListeners
 * registers with this.
 */
public class Home2Fragment extends RrhFragment implements OnClickListener {

    public static String sourceTag = "";
    /**
     * Assigned in onCreateView and null before then, which is why setUserVisibleHint and onResume
     * check it before touching views.
     */
    TabHome2Binding binding;
    private Home1Adapter goodsAdapter;

    /**
     * Passed to startActivityForResult when the pending order detail screen is opened.
     */
    private static final int ORDER_REQUEST_CODE = 1;

    /**
     * Used both to send and to remove scrollHandler messages, so every removeMessages-then-send
     * pair leaves at most one notice tick pending.
     */
    private static int MSG_SCROLL_BANNER = 0;
    /**
     * Index of the last notice taken from homeIndex.noteMess; it is incremented before use and
     * never reset on reload, so with three notes the order runs 1, 2, 0, 1 and so on.
     */
    private int bannerIndex;
    /**
     * Null until the first successful load, then replaced on every success, cached responses
     * included.
     */
    HomeIndexOutput homeIndex;
    /**
     * Keyed by each fee config's group string, for example "7-14"; rebuilt from scratch by
     * buildFeeConfigMap after each load.
     */
    private HashMap<String, HomeIndexOutput.FeeConfigEntity> feeConfigMap = new HashMap<>();

    /**
     * Both are kept as strings; updateProgress parses repayAmount with Integer.parseInt and runs
     * only when neither string is empty.
     */
    private String repayAmount = "";
    private String loanPeriod = "";
    /**
     * Stays true until a non-cached load happens while the user is logged in, so a load made after
     * a later login still fetches the voucher list once.
     */
    private boolean firstLoad = true;

    private ShowPercentView percentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so RefreshEvents are received for the whole
        // fragment lifetime rather than only the view lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container is used for layout params only and the caller
        // attaches the view.
        View rootView = inflater.inflate(R.layout.tab_home2, container, false);
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        adjustToolbarHeight(rootView);

        // bind attaches the generated binding for tab_home2 to the inflated root, so binding's
        // view fields refer to this same hierarchy.
        binding = DataBindingUtil.bind(rootView);
        percentView = (ShowPercentView) rootView.findViewById(R.id.myShowPercentView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be an AppCompatActivity that has a support action bar;
        // otherwise this line throws.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Listeners and the list adapter are set up before either request starts, because both
        // success callbacks write to binding and goodsAdapter.
        setupListeners();
        initRecyclerView();
        loadHomeIndex();

        loadGoods();/* 租赁商品 */
    }

    /**
     * Returns the item at once while Glide loads the avatar in the background, so avatar stays
     * unset until onResourceReady runs; the bitmap is requested at 28dp square with its left
     * corners rounded by 6dp.
     */
    public DanmuItem createDanmuItem(NoteList noteList) {
        DanmuItem danmuItem = new DanmuItem();
        danmuItem.setMode(1);
        danmuItem.setPriority(50);
        danmuItem.avatarMaxHeight = DisplayUtils.dpToPx(30.0F);//头部图片的最大高度
        danmuItem.avatarWidth = DisplayUtils.dpToPx(28.0F);//设置头像的宽
        danmuItem.avatarHeight = DisplayUtils.dpToPx(28.0F);//设置头像的高
        danmuItem.avatarCircle = false;
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(getActivity(), DisplayUtils.dpToPx(6.0F), 0, RoundedCornersTransformation.CornerType.LEFT));
        Glide.with(getActivity()).asBitmap().apply(options).load(noteList.head_img).into(new SimpleTarget<Bitmap>(danmuItem.avatarWidth, danmuItem.avatarHeight) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //在回调里设置头像
                WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(resource);
                danmuItem.avatar = bitmapWeakReference.get();
            }
        });
        danmuItem.textSize = DisplayUtils.spToPx(14.0F);//字体大小
        danmuItem.textColor = ContextCompat.getColor(getActivity(), R.color.white);
        danmuItem.textMargin = DisplayUtils.dpToPx(5.0F);//文本与布局边缘的间距
        danmuItem.text = noteList.des;//设置文本
        Drawable backgroundDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.corners_danmu);
        danmuItem.textBackground = backgroundDrawable;
        danmuItem.textBackgroundPadding = DisplayUtils.dpToPx(6.0F);//文本与布局背景的水平间距
        return danmuItem;
    }

    private void setupListeners() {

        // setDelayTime is in milliseconds, so pages auto-advance every five seconds while autoplay
        // runs.
        binding.bannerCover.setBannerStyle(1);
        binding.bannerCover.setIndicatorGravity(6);
        binding.bannerCover.setDelayTime(5000);
        binding.bannerCover.setOnBannerClickListener(new Banner.OnBannerClickListener() {

            @Override
            public void onBannerClick(View view, int position) {
                if (homeIndex == null)
                    return;

                HomeIndexOutput homeIndex = Home2Fragment.this.homeIndex;
                if (homeIndex.advertisement == null) {
                    return;
                }
                try {
                    // The reported position is shifted down by one and clamped to the list bounds:
                    // with three ads, 1 becomes 0, 4 becomes 3 and is clamped to 2, and 0 becomes
                    // -1 and is raised to 0.
                    position -= 1;
                    if (position >= homeIndex.advertisement.size()) {
                        position = homeIndex.advertisement.size() - 1;
                    }
                    if (position < 0) {
                        position = 0;
                    }
                    // An empty advertisement list still reaches get(0), which throws; the empty
                    // catch absorbs it so the click does nothing.
                    HomeIndexOutput.AdvertisementEntity entity = homeIndex.advertisement.get(position);
                    Analytics.onEvent(getActivity(), "home_page", "home_page_click", entity.title);
                    openRoute(entity.linkUrl);
                } catch (Exception e) {

                }
            }
        });

        binding.btNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeIndex == null)
                    return;
                // Opening the message list needs a session; a logged-out user gets the login
                // dialog instead.
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(MessageListActivity.newIntent(getActivity()));
                } else {
                    ((RrhActivity) getActivity()).showLoginDialog();
                }
            }
        });

        binding.btnCheckPending.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeIndex == null)
                    return;
                if (UserSession.getInstance().isLoggedIn()) {
                    // Opens the detail screen of the order id carried in the current home index.
                    startActivityForResult(OrderDetailActivity.newIntent(getActivity(), homeIndex.orderId), ORDER_REQUEST_CODE);
                } else {
                    goLogin();
                }
            }
        });

        binding.btnAllPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeIndex == null)
                    return;
                if (UserSession.getInstance().isLoggedIn()) {
                    Map<String, String> m = new HashMap<>();
                    // The session token is substituted into the invitation URL template through
                    // the placeholder map before the URL is dispatched.
                    m.put("token", UserSession.getInstance().getToken());
                    RouteDispathActivity.dispatch(Home2Fragment.this.getActivity(), WebUrls.replacePlaceholders(WebUrls.invitationUrl, m));
                } else {
                    goLogin();
                }
            }
        });

        // Also fires when loadHomeIndex calls clearCheck and check; clearCheck reports -1, which
        // matches no case but still calls updateProgress.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (homeIndex == null || homeIndex.feeConfig == null)
                    return;
                switch (checkedId) {
                    case R.id.period1:
                        try {
                            // Keeps the text before the first dash of the group, so "7-14" gives
                            // "7"; a missing entry or null group hides the button instead.
                            loanPeriod = homeIndex.feeConfig.get(0).group.split("-")[0];
                            binding.period1.setText(loanPeriod + "天");
                        } catch (Exception e) {
                            binding.period1.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.period2:
                        try {
                            loanPeriod = homeIndex.feeConfig.get(1).group.split("-")[0];
                            binding.period2.setText(loanPeriod + "天");
                        } catch (Exception e) {
                            binding.period2.setVisibility(View.GONE);
                        }
                        break;
                }
                updateProgress();
            }
        });
        binding.nowReplay.setOnClickListener(this);
        binding.seeDetail.setOnClickListener(this);

    }

    //领券弹窗提示，最多展示三张
    public void showCouponDialog(ArrayList<Coupon> coupons, int count) {
        if (coupons == null) {
            return;
        }

        ArrayList<Coupon> copyCoupons = new ArrayList<>();
        for (Coupon coupon : coupons) {
            Coupon c = new Coupon();
            c.deduction = coupon.deduction;
            c.voucher_type = coupon.voucher_type;
            c.expire_time = coupon.expire_time;
            c.title = coupon.title;
            c.start_time = coupon.start_time;
            c.title_des = coupon.title_des;
            c.source = coupon.source;
            copyCoupons.add(c);
        }
        CouponNoticeDialog dialog = CouponNoticeDialog.newInstance(getActivity());

        // With exactly three coupons this branch runs; four or more take the next branch and are
        // cut to indexes 0 to 2.
        if (coupons.size() > 0 && coupons.size() <= 3) {
            dialog.setCoupons(copyCoupons);
            dialog.setCouponCount(count);
            dialog.showDialog();

        } else if (coupons.size() > 3) {
            List<Coupon> list = new ArrayList<>();
            list.add(copyCoupons.get(0));
            list.add(copyCoupons.get(1));
            list.add(copyCoupons.get(2));
            dialog.setCoupons(list);
            dialog.setCouponCount(count);
            dialog.showDialog();
        }

    }

    /**
     * Routes API results by their runtime type; a HomeIndexOutput result is accepted and ignored,
     * and any exception is printed rather than passed on.
     */
    @Override
    public void handleObjectResult(Object object, String msg, String tag) {
        try {
            if (object instanceof ItemPagingModel) {
                ItemPagingModel page = (ItemPagingModel) object;
                if (page.list != null && page.list.size() > 0) {
                    // Voucher pages open the coupon dialog only when they hold at least one entry,
                    // passing totalCount as the number to display.
                    showCouponDialog(page.list, ((ItemPagingModel) object).totalCount);
                }
            } else if (object instanceof HomeIndexOutput) {

            } else if (object instanceof HomeIndexOutput.AuthenticationInfo) {
                // Authentication info is written into the current homeIndex, which must already be
                // loaded, before the dialog chain reads it.
                homeIndex.authentication = (HomeIndexOutput.AuthenticationInfo) object;
                showAuthenticationDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-button alert only when the payload carries a reject entry with a non-empty
     * message.
     */
    private void showRejectDialog(HomeIndexOutput homeIndex) {
        if (homeIndex == null)
            return;
        if (homeIndex.rejectShow == null)
            return;
        String rejectMessage = homeIndex.rejectShow.message;
        if (TextUtils.isEmpty(rejectMessage))
            return;
        new ButtonAlertDialog(getActivity()).setMessage(rejectMessage).showSingleButton().show();
    }

    private void showAuthenticationDialog() {
        // Saves the currently chosen amount and period onto the index and into the session before
        // any branch runs, so every screen opened from here reads the same snapshot.
        homeIndex.local_repayAmount = repayAmount;
        homeIndex.local_loanPeriod = loanPeriod;
        UserSession.getInstance().setHomeIndex(homeIndex);
        // Flags are tested in a fixed priority and only the first true one acts; if overQuota and
        // isOverdue are both true, only the quota alert is shown and the apply button is disabled.
        if (homeIndex.authentication.overQuota) {
            // 今日申请量已达上限，请明日再来申请
            new ButtonAlertDialog(getActivity()).setMessage("今日申请量已达上限，请明日再来申请").showSingleButton().show();
            binding.nowReplay.setEnabled(false);
        } else if (homeIndex.authentication.isOverdue) {
            // 你当前有未结清账单，还清后才能继续借款
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            // The right button switches MainActivity to page 1, and the left button only dismisses
            // the dialog.
            dialog.setMessage("你当前有未结清账单，还清后才能继续借款").setRightButton("立即还款", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MainActivity) getActivity()).setCurrentPage(1);
                        }
                    })
                    .setLeftButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    }).show();
        } else if (homeIndex.authentication.sesameRefuse) {
            new ButtonAlertDialog(getActivity()).setMessage(homeIndex.authentication.rejectMsg).showSingleButton().show();
        } else if (homeIndex.authentication.inRepayment) {
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            // Shows the server's rejectMsg; the right button switches to page 1 and the left one
            // closes the dialog.
            dialog.setMessage(homeIndex.authentication.rejectMsg).setRightButton("马上还款", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((MainActivity) getActivity()).setCurrentPage(1);
                        }
                    })
                    .setLeftButton("返回首页", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (homeIndex.authentication.inVerify) {
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            // The right button opens the order detail of homeIndex.orderId without a request code.
            dialog.setMessage("你当前有笔借款订单正在审核中")
                    .setRightButton("查看审核进度", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(OrderDetailActivity.newIntent(getActivity(), homeIndex.orderId));
                        }
                    })
                    .setLeftButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (homeIndex.authentication.fifteenDays) {
            new ButtonAlertDialog(getActivity()).setMessage(homeIndex.authentication.rejectMsg).showSingleButton().show();
        } else if (homeIndex.authentication.noSesame) {
            // Users flagged noSesame go to identity verification, and users with no blocking flag
            // go on to the certification route.
            RouteDispathActivity.dispatch(getActivity(), "/credit/idverification");
        } else {
            // 进入下一步实名认证
            RouteDispathActivity.dispatch(getActivity(), "/credit/myCertification");
        }
    }

    private void goLogin() {
        ((RrhActivity) getActivity()).showLoginDialog();
    }

    private void openRoute(String route) {
        RouteDispathActivity.dispatch(getActivity(), route);
    }

    private void loadHomeIndex() {
        HttpRequest request = HttpApi.newRequest();
        // Marked cacheable; isCache in onSuccess tells cached data from fresh data, and only fresh
        // data triggers the reject dialog and the voucher fetch.
        request.setPath("/coreapi/homeV2/index.open");
        request.setCacheable(true);
        HttpClient.getInstance().post(request, new JsonCallback<HomeIndexOutput>() {

            @Override
            public void onError(HttpException error) {

            }

            @Override
            public void onSuccess(HomeIndexOutput message, boolean isCache) {
                homeIndex = message;
                UserSession.getInstance().setHomeIndex(homeIndex);
                List<String> amountGroups = homeIndex.amountGroup;
                // Publishes the payload status in a static field, so any code reading it sees the
                // latest load.
                AppConstants.StatusCodes.lastMessage = homeIndex.status;
                if (amountGroups.size() > 0) {
                    // The default amount is the last amount group, so ["500","1000","2000"] gives
                    // "2000"; an empty list gives "0".
                    repayAmount = amountGroups.get(amountGroups.size() - 1);

                } else {
                    repayAmount = "0";

                }
                // A logged-out user always sees loanLimitMax as the amount, whatever the groups
                // hold.
                if (!UserSession.getInstance().isLoggedIn()) {
                    // 未登录，默认额度使用最高
                    repayAmount = String.valueOf(homeIndex.loanLimitMax);
                }

                // Used as the period when no fee configs exist; with fee configs the checked radio
                // button overwrites it.
                loanPeriod = homeIndex.periodGroup.get(0);

                // Without fee configs only the first button shows, and its label comes from
                // periodGroup.
                if (homeIndex.feeConfig == null || homeIndex.feeConfig.size() == 0) {
                    binding.period1.setText(loanPeriod + "天");
                    binding.period1.setVisibility(View.VISIBLE);
                    binding.period2.setVisibility(View.GONE);

                } else {

                    try {
                        // With fee configs, both labels are set; the checked button then sets
                        // loanPeriod. For groups "7-14" and "14-30" the labels read "7天" and "14天".
                        loanPeriod = homeIndex.feeConfig.get(0).group.split("-")[0];
                        binding.period1.setText(loanPeriod + "天");
                        binding.period1.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        binding.period1.setVisibility(View.GONE);
                    }
                    try {
                        loanPeriod = homeIndex.feeConfig.get(1).group.split("-")[0];
                        binding.period2.setText(loanPeriod + "天");
                        binding.period2.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        binding.period2.setVisibility(View.GONE);
                    }
                    // A reload keeps the checked period; at first the last shown one is checked.
                    int checked = binding.radioGroup.getCheckedRadioButtonId();
                    // clearCheck comes first so that check always fires the change listener, even
                    // when the same button is checked again; that listener then sets loanPeriod
                    // from the chosen config.
                    binding.radioGroup.clearCheck();
                    binding.radioGroup.check(checked == R.id.period1 || binding.period2.getVisibility() != View.VISIBLE
                            ? R.id.period1 : R.id.period2);
                }

                // The map is rebuilt before refreshBanner, which in turn calls updateProgress with
                // the new amount and limit.
                buildFeeConfigMap();
                refreshBanner(homeIndex);
                // The voucher list is requested at most once per fragment instance, and only after
                // fresh data while logged in.
                if (firstLoad && !isCache) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        firstLoad = false;
                        //首次加载且已登录时获取红包列表
                        getApiRequest().getVouchersList(ItemPagingModel.class);
                    }
                }

                if (!isCache) {
                    showRejectDialog(homeIndex);
                }

            }
        });
    }

    /**
     * Called by the hosting pager, possibly before the view exists; the binding check turns such
     * early calls into no-ops.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null) {
            if (isVisibleToUser) { // 判断 当前页面是否显示了，如果显示了就去加载数据。
                // Becoming visible reloads the index and resumes the banner and notice ticks;
                // hiding the tab pauses both.
                loadHomeIndex();
                startBanner();
            } else {
                pauseBanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            if (getUserVisibleHint()) {
                startBanner();
            } else {
                pauseBanner();
            }
        }

        // Reloads on every resume, in addition to any reload from setUserVisibleHint, so a tab
        // switch that also resumes may start two requests.
        loadHomeIndex();
        // An empty message status shows the plain icon, and any non-empty value shows the icon
        // with the notice mark.
        if (TextUtils.isEmpty(UserSession.getInstance().getMsgStatus())) {
            // 没有公告
            binding.btNotice.setImageResource(R.mipmap.message);
        } else {
            // 有公告
            binding.btNotice.setImageResource(R.mipmap.message_notice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.bannerCover.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Any RefreshEvent reloads the home index on the main thread.
        loadHomeIndex();
    }

    /**
     * The parameter is only null-checked; the image URLs come from the field this.homeIndex, which
     * loadHomeIndex sets before calling this.
     */
    private void refreshBanner(HomeIndexOutput homeIndex) {
        if (homeIndex == null || binding.bannerCover == null)
            return;
        List<String> images = new ArrayList<>();
        if (this.homeIndex.advertisement != null) {
            for (HomeIndexOutput.AdvertisementEntity entity : this.homeIndex.advertisement) {
                images.add(entity.imgUrl);
            }
        }
        updateProgress();
        // Clears the notice strip and restarts the notice chain after one second, so a reload does
        // not mix old and new notes.
        binding.danmuView.clear();
        scrollHandler.removeMessages(MSG_SCROLL_BANNER);
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_BANNER, 1000);
        // Autoplay is stopped and the banner reset before the new images go in, then autoplay is
        // switched back on.
        binding.bannerCover.stopAutoPlay();
        binding.bannerCover.reset();
        binding.bannerCover.setAutoPlay(true);
        binding.bannerCover.setImages(images, true);
    }

    /**
     * Uses the loan limit as the maximum, or 3000 before any index has loaded; an amount "2000"
     * with limit 5000 sets progress 2000 of 5000.
     */
    private void updateProgress() {
        int progress = 3000;
        if (homeIndex != null) {
            progress = homeIndex.loanLimitMax;
        }
        if (!TextUtils.isEmpty(repayAmount) && !TextUtils.isEmpty(loanPeriod)) {
            percentView.setProgress(Integer.parseInt(repayAmount), progress);
        }
    }

    private void buildFeeConfigMap() {
        // Cleared first so that groups from a previous load do not remain; if two configs share a
        // group, the later one is kept.
        if (feeConfigMap.size() != 0) {
            feeConfigMap.clear();
        }
        List<HomeIndexOutput.FeeConfigEntity> feeConfigEntityList = homeIndex.feeConfig;
        if (feeConfigEntityList != null && feeConfigEntityList.size() != 0) {
            for (HomeIndexOutput.FeeConfigEntity feeConfigEntity : feeConfigEntityList) {
                feeConfigMap.put(feeConfigEntity.group, feeConfigEntity);
            }
        }
    }

    /**
     * The pattern always gives two decimals but drops a zero integer part: "5" gives "5.00" and
     * "0.5" gives ".50"; non-numeric input throws NumberFormatException and null throws
     * NullPointerException.
     */
    public static String formatAmount(String amount) {
        return new DecimalFormat("#.00").format(Double.parseDouble(amount));
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that builds the fragment; each tick
     * adds one note and schedules the next in 2000 ms.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDetached()) {
                if (msg.what == MSG_SCROLL_BANNER) {
                    try {
                        // An empty noteMess ends the chain because nothing is rescheduled; a null
                        // list or index throws, is logged, and also ends the chain until the next
                        // restart.
                        if (homeIndex.noteMess.size() > 0) {
                            bannerIndex++;
                            // Wraps to the start of the list, so a single note is shown again at
                            // index 0 on every tick.
                            if (bannerIndex >= homeIndex.noteMess.size()) {
                                bannerIndex = 0;
                            }
                            DanmuItem item = createDanmuItem(homeIndex.noteMess.get(bannerIndex));
                            binding.danmuView.addDanmu(item);
                            scrollHandler.removeMessages(MSG_SCROLL_BANNER);
                            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_BANNER, 2000);
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the ids handled below react, and any other view that uses
        // this listener is ignored.
        switch (v.getId()) {
            case R.id.note_user_layout:
                ((MainActivity) getActivity()).setCurrentPage(1);

                break;
            case R.id.see_detail: {
                RouteDispathActivity.dispatch(getActivity(), WebUrls.violate2Url);
                break;
            }
            case R.id.now_replay:
                // A logged-in user with a loaded index triggers the pre-order request and a click
                // event; a logged-out user gets the login dialog.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (homeIndex != null) {
                        getApiRequest().getBeforeNewOrder();
                        ActionTracker.trackClick();
                    }
                } else {
                    goLogin();
                }
                break;
        }
    }

    /**
     * Stops both the banner autoplay and any pending notice tick.
     */
    public void pauseBanner() {
        scrollHandler.removeMessages(MSG_SCROLL_BANNER);
        binding.bannerCover.stopAutoPlay();
    }

    /**
     * The first notice after a restart appears after two seconds; removing the pending message
     * first keeps the chain single.
     */
    public void startBanner() {
        binding.bannerCover.setAutoPlay(true);
        binding.bannerCover.startAutoPlay();
        scrollHandler.removeMessages(MSG_SCROLL_BANNER);
        scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL_BANNER, 2000);
    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerView() {
        goodsAdapter = new Home1Adapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rlTabHome1.setLayoutManager(layoutManager);
        binding.rlTabHome1.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        binding.rlTabHome1.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResultBean bean = (ResultBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), GoodDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId",bean.getGoodsId());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    //获取全部商品
    private void loadGoods() {
        HttpRequest request = HttpApi.newRequest();
        request.setPath("/coreapi/lease/getAllGoods");
        request.setCacheable(true);
        HttpClient.getInstance().post(request, new JsonCallback<GoodItem>() {
            @Override
            public void onError(HttpException error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(GoodItem goods, boolean isCache) {
                if (goods != null) {
                    goodsAdapter.setNewData(goods.getResult());//添加数据
                    //初始化列表默认条目
                    binding.rlTabHome1.setFocusableInTouchMode(false);
                    binding.rlTabHome1.smoothScrollToPosition(0);

                }
            }
        });
    }
}
