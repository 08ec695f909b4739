/*
 * Drives the home tab: it inflates a data-bound layout, posts a cacheable home index request, and
 * uses the result to fill the loan-period radio buttons, the amount progress view, the
 * advertisement banner and a rotating note stream. homeData, repayAmount and loanPeriod are shared
 * state written by the request callback and read by the click handlers, the radio listener and
 * updateLoanPercent. A main-thread Handler runs the note stream by re-posting one message code,
 * and pauseCarousel and resumeCarousel stop and restart it together with the banner's auto play.
 * The index is reloaded on resume, on becoming visible and on each RefreshEvent from EventBus,
 * which is registered in onCreate and unregistered in onDestroy. Results of getApiRequest() calls
 * arrive in handleObjectResult, which opens the coupon dialog or routes by authentication state.
 */
package com.android.renrenhua.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.android.renrenhua.MainActivity;
import com.android.renrenhua.R;
import com.android.renrenhua.databinding.TabHomeBinding;
import com.android.renrenhua.dialog.CouponNoticeDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.zalleza.datamanager.model.Coupon;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.ItemPagingModel;
import com.zalleza.datamanager.model.NoteList;
import com.zalleza.loan.view.activity.OrderDetailActivity;
import com.zalleza.settings.view.activity.MessageListActivity;
import com.zalleza.utils.DisplayUtils;
import com.zalleza.utils.Logger;
import com.zalleza.utils.transform.RoundedCornersTransformation;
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

public class HomeFragment extends RrhFragment implements View.OnClickListener {
    /**
     * The only message code the note Handler reacts to; every post and every remove of the note
     * stream uses it.
     */
    private static int MSG_NOTE_SWITCH = 0x0;
    private static final int REQUEST_CODE_DEFAULT = 1;
    private ShowPercentView percentView;
    /**
     * Fee configs keyed by their group string, rebuilt from homeData by rebuildFeeConfigMap on
     * each index result.
     */
    private HashMap<String, HomeIndexOutput.FeeConfigEntity> feeConfigMap = new HashMap<>();
    /**
     * Amount shown by the progress view, kept as a string that updateLoanPercent parses as an int;
     * empty until the first index result.
     */
    private String repayAmount = "";
    /**
     * Day count taken from the text before the first '-' of a fee group, or from periodGroup;
     * copied into homeData when authentication is handled.
     */
    private String loanPeriod = "";
    /**
     * Position of the last note shown; the Handler advances it before use and wraps it to 0 at the
     * end of noteMess.
     */
    private int noteIndex;
    public static String sourceTag = "";
    private boolean needRefresh = true;
    /**
     * Latest index response; null until the first success, which is why the click handlers return
     * early when it is null.
     */
    HomeIndexOutput homeData;
    TabHomeBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so RefreshEvents reach this fragment from
        // creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_home, container, false);
        // Detaches the inflated view from any parent before returning it; with attachToRoot false
        // it normally has none, so this only guards.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }

        adjustToolbarHeight(view);

        // Binds the already-inflated view, so binding and the returned view share the same
        // widgets; a non-null binding later marks that the view exists.
        binding = DataBindingUtil.bind(view);
        percentView = view.findViewById(R.id.myShowPercentView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host is an AppCompatActivity with a support action bar, then hides its up
        // arrow and title for this tab.
        AppCompatActivity ac = (AppCompatActivity) getActivity();
        ac.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ac.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Listeners must be in place before loadHomeIndex's callback checks a radio button,
        // because that check fires the radio listener that sets loanPeriod and the progress.
        setupListeners();
        loadHomeIndex();
    }

    /**
     * Builds one scrolling note from a NoteList: text from des on a rounded background, and a 28dp
     * avatar with rounded left corners loaded from head_img. The Glide load is asynchronous, so
     * the returned item has no avatar until onResourceReady sets it, which can happen after the
     * item is already added to the view.
     */
    public DanmuItem buildDanmuItem(NoteList notelist) {
        final DanmuItem danmuItem = new DanmuItem();
        danmuItem.setMode(1);
        danmuItem.setPriority(50);

        danmuItem.avatarMaxHeight = DisplayUtils.dpToPx(30);
        int iconSize = DisplayUtils.dpToPx(28);
        danmuItem.avatarWidth = iconSize;
        danmuItem.avatarHeight = iconSize;
        danmuItem.avatarCircle = false;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(getActivity(), DisplayUtils.dpToPx(6), 0, RoundedCornersTransformation.CornerType.LEFT));
        Glide
                .with(getActivity())
                .asBitmap()
                .apply(requestOptions)
                .load(notelist.head_img)
                .into(new SimpleTarget(danmuItem.avatarWidth, danmuItem.avatarHeight) {

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        WeakReference<Bitmap> weakReference = new WeakReference<>((Bitmap) resource);
                        danmuItem.avatar = weakReference.get();
                    }
                });
        danmuItem.textSize = DisplayUtils.spToPx(14);
        danmuItem.textColor = ContextCompat.getColor(getActivity(), R.color.white);
        danmuItem.textMargin = DisplayUtils.dpToPx(5);
        danmuItem.text = notelist.des;
        danmuItem.textBackground = ContextCompat.getDrawable(getActivity(), R.drawable.corners_danmu);
        danmuItem.textBackgroundPadding = DisplayUtils.dpToPx(6);
        return danmuItem;
    }

    private void setupListeners() {
        binding.bannerCover.setBannerStyle(1);//设置指示器样式
        binding.bannerCover.setIndicatorGravity(6);
        binding.bannerCover.setDelayTime(5000);
        binding.bannerCover.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void onBannerClick(View view, int position) {
                if (homeData != null && homeData.advertisement != null) {
                    // Banner positions are handled as one-based, so position 1 maps to the first
                    // ad; the index is then clamped into the list, so with 3 ads position 5 gives
                    // index 2 and position 0 gives index 0.
                    int index = position - 1;
                    if (index >= homeData.advertisement.size()) {
                        index = homeData.advertisement.size() - 1;
                    }

                    try {
                        if (index < 0) {
                            index = 0;
                        }
                        // With an empty ad list the clamped index 0 still fails in get; that and
                        // any other failure is swallowed, so a tap never crashes the tab.
                        HomeIndexOutput.AdvertisementEntity advertisementEntity = homeData.advertisement.get(index);
                        String advUrl = advertisementEntity.linkUrl;
                        openRoute(advUrl);
                    } catch (Exception e) {
                    }
                }
            }
        });

        binding.btNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the index has loaded; logged-in users open the message
                // list, others get the host activity's login dialog.
                if (homeData == null) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(MessageListActivity.newIntent(getActivity()));
                    return;
                }

                ((RrhActivity) getActivity()).showLoginDialog();
            }
        });

        binding.btnCheckPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeData == null) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    HashMap<String, String> attributes = new HashMap<String, String>();
                    Analytics.onEvent(getActivity(), "home_audit_progress_icon", attributes);
                    // Opens the order detail for the orderId of the latest index result, logging
                    // an analytics event first.
                    startActivityForResult(OrderDetailActivity.newIntent(getActivity(), homeData.orderId), REQUEST_CODE_DEFAULT);
                    return;
                }
                showLoginPrompt();
            }
        });

        binding.btnAllPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeData == null) {
                    return;
                }
                if (UserSession.getInstance().isLoggedIn()) {
                    HashMap<String, String> attributes = new HashMap<String, String>();
                    Analytics.onEvent(getActivity(), "home_activity_icon", attributes);
                    Map<String, String> tokenMap = new HashMap<>();
                    // The session token is substituted into the invitation URL template before
                    // dispatch, so the link carries the current user's token.
                    tokenMap.put("token", UserSession.getInstance().getToken());
                    RouteDispathActivity.dispatch(getActivity(), WebUrls.replacePlaceholders(WebUrls.invitationUrl, tokenMap));
                    return;
                }
                showLoginPrompt();
            }
        });

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Without fee configs there is nothing to map the buttons to, so the change is
                // ignored and the progress view is not updated.
                if (homeData == null || homeData.feeConfig == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.period1:
                        try {
                            // Button 1 maps to feeConfig[0] and button 2 to feeConfig[1]; the
                            // period is the text before the first '-', so a group "14-30" gives
                            // "14". A missing entry or null group throws and hides that button.
                            loanPeriod = homeData.feeConfig.get(0).group.split("-")[0];
                            binding.period1.setText(loanPeriod + "天");

                            break;
                        } catch (Exception e) {
                            binding.period1.setVisibility(View.GONE);
                            break;
                        }
                    case R.id.period2:
                        try {
                            loanPeriod = homeData.feeConfig.get(1).group.split("-")[0];
                            binding.period2.setText(loanPeriod + "天");

                            break;

                        } catch (Exception e) {
                            binding.period2.setVisibility(View.GONE);
                            break;
                        }

                }
                // Runs for both buttons and for any other id, including the -1 from clearCheck, so
                // the progress view reflects whatever loanPeriod now holds.
                updateLoanPercent();
            }
        });
        binding.nowReplay.setOnClickListener(this);
        binding.seeDetail.setOnClickListener(this);
    }

    /**
     * Copies the listed fields of each coupon into fresh Coupon objects and shows at most the
     * first three in a CouponNoticeDialog, while the count shown comes from totolCount. With 5
     * coupons and a total of 12, items 0 to 2 are shown with a count of 12; an empty or null list
     * shows nothing.
     */
    public void showCouponDialog(ArrayList<Coupon> couponList, int totolCount) {
        if (couponList != null) {
            ArrayList<Coupon> displayCoupons = new ArrayList<>();
            for (Coupon coupon : couponList) {
                Coupon displayCoupon = new Coupon();
                displayCoupon.deduction = coupon.deduction;
                displayCoupon.voucher_type = coupon.voucher_type;
                displayCoupon.expire_time = coupon.expire_time;
                displayCoupon.title = coupon.title;
                displayCoupon.start_time = coupon.start_time;
                displayCoupon.title_des = coupon.title_des;
                displayCoupon.source = coupon.source;
                displayCoupons.add(displayCoupon);
            }

            CouponNoticeDialog dialog = CouponNoticeDialog.newInstance(getActivity());
            if (couponList.size() > 0 && couponList.size() <= 3) {
                dialog.setCoupons(displayCoupons);
                dialog.setCouponCount(totolCount);
                dialog.showDialog();
            } else if (couponList.size() > 3) {
                List<Coupon> coupons = new ArrayList<>();
                coupons.add(displayCoupons.get(0));
                coupons.add(displayCoupons.get(1));
                coupons.add(displayCoupons.get(2));
                dialog.setCoupons(coupons);
                dialog.setCouponCount(totolCount);
                dialog.showDialog();
            }

        }
    }


    @Override
    public void handleObjectResult(Object data, String msg, String tag) {
        try {
            if (data instanceof ItemPagingModel) {
                ItemPagingModel itemPagingModel = (ItemPagingModel) data;
                if (itemPagingModel.list != null && itemPagingModel.list.size() > 0) {
                    showCouponDialog(itemPagingModel.list, itemPagingModel.totalCount);
                }
            } else if (data instanceof HomeIndexOutput) {

            } else if (data instanceof HomeIndexOutput.AuthenticationInfo) {
                // Writes onto the current homeData; any exception raised here or in
                // handleAuthentication, including one from a null homeData, is caught and printed
                // below.
                homeData.authentication = (HomeIndexOutput.AuthenticationInfo) data;
                handleAuthentication();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-button alert only when the response carries a non-empty rejectShow message;
     * otherwise nothing happens.
     */
    private void showRejectDialog(HomeIndexOutput homeData) {
        if (homeData != null && homeData.rejectShow != null && !TextUtils.isEmpty(homeData.rejectShow.message)) {
            ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            dialog.setMessage(homeData.rejectShow.message).showSingleButton().show();
        }
    }

    /**
     * Stores the chosen amount and period on homeData and puts it in UserSession, then checks the
     * authentication flags in a fixed priority: over quota, overdue, refused, in repayment, in
     * verify, fifteenDays, noSesame, and otherwise the certification route. Only the first true
     * flag acts.
     */
    private void handleAuthentication() {

        homeData.local_repayAmount = repayAmount;
        homeData.local_loanPeriod = loanPeriod;
        UserSession.getInstance().setHomeIndex(homeData);

        if (homeData.authentication.overQuota) {
            ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            dialog.setMessage("今日申请量已达上限，请明日再来申请").showSingleButton().show();
            // Only this branch disables the apply button, alongside the daily-limit alert.
            binding.nowReplay.setEnabled(false);
        } else if (homeData.authentication.isOverdue) {
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            dialog.setMessage("你当前有未结清账单，还清后才能继续借款").setRightButton("立即还款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到还款页面
                    MainActivity mainActivity = (MainActivity) getActivity();
                    // Requires the host to be a MainActivity; the page switches while the dialog
                    // is left to close on its own.
                    mainActivity.setCurrentPage(1);
                }
            }).setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        } else if (homeData.authentication.sesameRefuse) {
            new ButtonAlertDialog(getActivity()).setMessage(homeData.authentication.rejectMsg).showSingleButton().show();
        } else if (homeData.authentication.inRepayment) {
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            dialog.setMessage(homeData.authentication.rejectMsg)
                    .setRightButton("马上还款", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到还款页面
                            MainActivity mainActivity = (MainActivity) getActivity();
                            mainActivity.setCurrentPage(1);
                        }
                    })
                    .setLeftButton("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();

        } else if (homeData.authentication.inVerify) {
            final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
            dialog.setMessage("你当前有笔借款订单正在审核中")
                    .setRightButton("查看审核进度", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses homeData.orderId from the latest index result, not a value from
                            // the authentication info.
                            startActivity(OrderDetailActivity.newIntent(getActivity(), homeData.orderId));
                        }
                    })
                    .setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (homeData.authentication.fifteenDays) {
            new ButtonAlertDialog(getActivity()).setMessage(homeData.authentication.rejectMsg).showSingleButton().show();
        } else if (homeData.authentication.noSesame) {
            // Users with noSesame go to identity verification; passing every earlier check falls
            // through to the certification route.
            RouteDispathActivity.dispatch(getActivity(), "/credit/idverification");
        } else {
            RouteDispathActivity.dispatch(getActivity(), "/credit/myCertification");
        }
    }

    private void showLoginPrompt() {
        ((RrhActivity) getActivity()).showLoginDialog();
    }

    private void openRoute(String route) {
        RouteDispathActivity.dispatch(getActivity(), route);
    }

    /**
     * Posts the cacheable index request; onSuccess can be called with cached data, flagged by
     * isCache, and each call overwrites homeData and resets the period buttons, banner and note
     * stream.
     */
    private void loadHomeIndex() {

        HttpRequest request = HttpApi.newRequest();
        request.setUrl("/coreapi/homeV2/index.open");
        request.setCacheable(true);
        HttpClient.getInstance().post(request, new JsonCallback<HomeIndexOutput>() {
            @Override
            public void onError(HttpException error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(HomeIndexOutput data, boolean isCache) {
                homeData = data;
                // The session copy is updated on every result, cached or not.
                UserSession.getInstance().setHomeIndex(homeData);
                List<String> list = homeData.amountGroup;
                AppConstants.StatusCodes.lastMessage = homeData.status;
                // The default amount is the last entry of amountGroup, so ["500","1000","2000"]
                // gives "2000"; an empty group gives "0", and a logged-out user is shown
                // loanLimitMax instead.
                if (list.size() > 0) {
                    repayAmount = list.get(list.size() - 1);
                } else {
                    repayAmount = "0";
                }
                if (!UserSession.getInstance().isLoggedIn()) {
                    repayAmount = String.valueOf(homeData.loanLimitMax);
                }

                // periodGroup must have at least one entry. With fee configs both labels are set;
                // the checked button then sets loanPeriod.
                loanPeriod = homeData.periodGroup.get(0);
                if (homeData.feeConfig != null && homeData.feeConfig.size() != 0) {
                    try {
                        // A group without '-' still yields the whole string from split; only a
                        // missing entry or null group throws and hides the button.
                        loanPeriod = homeData.feeConfig.get(0).group.split("-")[0];
                        binding.period1.setText(loanPeriod + "天");
                        binding.period1.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        binding.period1.setVisibility(View.GONE);
                    }
                    try {
                        loanPeriod = homeData.feeConfig.get(1).group.split("-")[0];
                        binding.period2.setText(loanPeriod + "天");
                        binding.period2.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        binding.period2.setVisibility(View.GONE);
                    }
                    // A reload keeps the checked period; at first the last shown one is checked.
                    int checked = binding.radioGroup.getCheckedRadioButtonId();
                    // Clearing first makes check() always fire the radio listener, even when the
                    // same button stays checked, so loanPeriod and the progress are recomputed for
                    // the checked button; with period2 hidden, period1 is always chosen.
                    binding.radioGroup.clearCheck();
                    binding.radioGroup.check(checked == R.id.period1 || binding.period2.getVisibility() != View.VISIBLE
                            ? R.id.period1 : R.id.period2);
                } else {
                    // Without fee configs a single button shows, labelled with periodGroup[0], and
                    // period2 is hidden.
                    binding.period1.setText(loanPeriod + "天");
                    binding.period1.setVisibility(View.VISIBLE);
                    binding.period2.setVisibility(View.GONE);
                }

                rebuildFeeConfigMap();
                // Besides the banner and notes, this also refreshes the progress view.
                showBannerAndDanmu(homeData);
                // needRefresh lets the voucher list be requested at most once per fragment
                // instance. It is only requested on a network result while logged in. Later
                // reloads never show the coupon dialog again.
                if (needRefresh && !isCache && UserSession.getInstance().isLoggedIn()) {
                    needRefresh = false;
                    getApiRequest().getVouchersList(ItemPagingModel.class);
                }
                // Cached results only refresh the displayed data. The reject dialog and the coupon
                // request need a network result.
                if (!isCache) {
                    showRejectDialog(homeData);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding == null) {
            return;
        }
        if (isVisibleToUser) {
            HashMap<String, String> attributes = new HashMap<String, String>();
            Analytics.onEvent(getActivity(), "home_page", attributes);
            loadHomeIndex();

            resumeCarousel();
        } else {
            pauseCarousel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // onResume can run while this tab is not the visible one, so the carousel state
            // follows the visibility hint rather than the resume alone.
            if (getUserVisibleHint()) {
                resumeCarousel();
            } else {
                pauseCarousel();
            }
        }
        // Reloads on every resume regardless of visibility, in addition to the reloads from
        // visibility changes and RefreshEvents.
        loadHomeIndex();
        // An empty message status shows the plain icon; any non-empty value shows the notice icon.
        if (TextUtils.isEmpty(UserSession.getInstance().getMsgStatus())) {
            binding.btNotice.setImageResource(R.mipmap.message);
        } else {
            binding.btNotice.setImageResource(R.mipmap.message_notice);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only the banner is stopped here; pending note messages stay queued until pauseCarousel
        // removes them.
        binding.bannerCover.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        loadHomeIndex();
    }

    /**
     * Reads the ads from the homeData field, not from item; when called from onSuccess both are
     * the same object.
     */
    private void showBannerAndDanmu(HomeIndexOutput item) {
        if (item == null) {
            return;
        }
        if (binding.bannerCover == null) {
            return;
        }
        List images = new ArrayList();
        // No advertisement list leaves the banner without images.
        if (homeData.advertisement != null) {
            for (HomeIndexOutput.AdvertisementEntity ad : homeData.advertisement) {
                images.add(ad.imgUrl);
            }
        }

        updateLoanPercent();

        // 轮播消息
        binding.danmuView.clear();
        // Any pending note message is dropped before one is scheduled 1000 ms later, so repeated
        // reloads never stack several note loops.
        messageHandler.removeMessages(MSG_NOTE_SWITCH);
        messageHandler.sendEmptyMessageDelayed(MSG_NOTE_SWITCH, 1000);

        // Stopping, resetting and then setting images restarts the banner from its first image
        // with the new list.
        binding.bannerCover.stopAutoPlay();
        binding.bannerCover.reset();
        binding.bannerCover.setAutoPlay(true);
        binding.bannerCover.setImages(images, true);
    }

    private void updateLoanPercent() {
        // 3000 is the maximum only before any index has loaded.
        int maxLoanAmount = 3000;
        if (homeData != null) {
            maxLoanAmount = homeData.loanLimitMax;
        }
        // Progress is drawn only once both amount and period are non-empty, e.g. an amount of
        // "2000" against a maximum of 5000.
        if (!TextUtils.isEmpty(repayAmount) && !TextUtils.isEmpty(loanPeriod)) {
            percentView.setProgress(Integer.parseInt(repayAmount), maxLoanAmount);
        }
    }


    private void rebuildFeeConfigMap() {
        if (feeConfigMap.size() != 0) {
            feeConfigMap.clear();
        }
        List<HomeIndexOutput.FeeConfigEntity> feeConfig = homeData.feeConfig;
        if (feeConfig == null || feeConfig.size() == 0) {
            return;
        }
        for (HomeIndexOutput.FeeConfigEntity fee : feeConfig) {
            // Duplicate group keys keep the last config in the list.
            feeConfigMap.put(fee.group, fee);
        }
    }

    /**
     * Formats a numeric string with exactly two decimals and no forced leading zero: "12.5" gives
     * "12.50" and "0.5" gives ".50". A non-numeric string throws NumberFormatException.
     */
    public static String formatMoney(String string) {
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(Double.parseDouble(string));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_detail:
                RouteDispathActivity.dispatch(getActivity(), WebUrls.violate2Url);
                break;
            case R.id.note_user_layout:
                ((MainActivity) getActivity()).setCurrentPage(1);
                break;
            case R.id.now_replay:
                // A logged-out tap shows the login prompt and logs no event; the pre-order request
                // is only sent once the index has loaded.
                if (!UserSession.getInstance().isLoggedIn()) {
                    showLoginPrompt();
                    return;
                }


                HashMap<String, String> attributes = new HashMap<String, String>();
                Analytics.onEvent(getActivity(), "home_refund_icon", attributes);
                if (homeData != null) {
                    getApiRequest().getBeforeNewOrder();
                    ActionTracker.cancel();
                }
                break;
        }
    }

    /**
     * Runs the note stream on the looper of the thread that creates the fragment: each
     * MSG_NOTE_SWITCH shows the next note and re-posts itself 2000 ms later. An empty noteMess
     * ends the loop, and a null homeData or noteMess throws, is logged, and also ends it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the fragment is detached are ignored and end the loop.
            if (isDetached()) {
                return;
            }
            if (msg.what == MSG_NOTE_SWITCH) {
                try {
                    if (homeData.noteMess.size() > 0) {
                        // Advances before showing, so from noteIndex 0 with 3 notes the order is
                        // 1, 2, 0, 1 and so on.
                        noteIndex++;
                        if (noteIndex >= homeData.noteMess.size()) {
                            noteIndex = 0;
                        }
                        DanmuItem danmuItem = buildDanmuItem(homeData.noteMess.get(noteIndex));
                        binding.danmuView.addDanmu(danmuItem);
                        messageHandler.removeMessages(MSG_NOTE_SWITCH);
                        messageHandler.sendEmptyMessageDelayed(MSG_NOTE_SWITCH, 2000);
                    }

                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    };

    /**
     * Stops both the note loop and the banner; the callers in this class only reach it with a
     * non-null binding.
     */
    public void pauseCarousel() {
        messageHandler.removeMessages(MSG_NOTE_SWITCH);
        binding.bannerCover.stopAutoPlay();
    }

    /**
     * Removing any pending note message first keeps a single loop even when resumed twice; the
     * next note appears after 2000 ms.
     */
    public void resumeCarousel() {
        binding.bannerCover.setAutoPlay(true);
        binding.bannerCover.startAutoPlay();
        messageHandler.removeMessages(MSG_NOTE_SWITCH);
        messageHandler.sendEmptyMessageDelayed(MSG_NOTE_SWITCH, 2000);
    }

}
