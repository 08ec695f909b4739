/*
 * Drives the account tab. It builds a pull-to-zoom scroll view from a header layout, a zoom layout
 * and a content layout. It then shows one of three lazily inflated header stubs: a login prompt,
 * an unverified header or a verified header, chosen from the session's login state and the person
 * model's certification flag. The person model is reloaded from the server on resume, when the tab
 * becomes visible and on each RefreshUserInfoEvent. The success callback stores the model in the
 * session, rebinds the header, picks the header again and sets its height by whether a repayment
 * amount is outstanding. A single click listener routes the header and content entries, sending
 * logged-out users to login and gating several entries on certification.
 */
package com.android.renrenhua.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.renrenhua.R;
import com.android.renrenhua.activity.account.LoginActivity;
import com.android.renrenhua.activity.account.MyGoldCoinActivity;
import com.android.renrenhua.activity.account.RegisterActivity;
import com.android.renrenhua.activity.rent.MyCashPledgeAct;
import com.android.renrenhua.databinding.FragmentMineContentViewBinding;
import com.android.renrenhua.databinding.FragmentMineHeaderViewBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brabevik.base.base.RouteDispathActivity;
import com.brabevik.base.base.RrhFragment;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.brabevik.base.plugins.permission.PermissionManager;
import com.brabevik.base.plugins.permission.PermissionRequest;
import com.brabevik.umeng.Analytics;
import com.zalleza.datamanager.HttpApi;
import com.zalleza.datamanager.JsonCallback;
import com.zalleza.datamanager.UserSession;
import com.zalleza.datamanager.WebUrls;
import com.zalleza.datamanager.event.RefreshUserInfoEvent;
import com.zalleza.datamanager.model.PersonModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.loan.view.activity.MoneyDetailActivity;
import com.zalleza.loan.view.activity.ticket.TicketActivity;
import com.zalleza.settings.view.activity.HelpFeedBackActivity;
import com.zalleza.settings.view.activity.SettingActivity;
import com.zalleza.utils.AppContext;
import com.zalleza.utils.DisplayUtils;
import com.tracking.ActionTracker;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends RrhFragment {
    /**
     * Request codes passed to startActivityForResult for login and register. onActivityResult
     * below acts only on the gallery code 188, so results for these codes go only to the
     * superclass.
     */
    public static final int LOGIN_REQUEST_CODE = 1;
    public static final int REGISTER_REQUEST_CODE = 2;

    /**
     * 上拉拉伸效果
     */
    private PullToZoomScrollViewEx pullToZoomView;

    /**
     * The header binding holds three ViewStub proxies (personInfo, personLogin, personAuth) and
     * the info variable, so each header variant is inflated only when first needed.
     */
    private FragmentMineHeaderViewBinding headerBinding;
    /**
     * The content binding receives both the person model and the shared click listener.
     */
    private FragmentMineContentViewBinding contentBinding;

    /**
     * Header views cached after their stub is inflated. Each stays null until its show method
     * first runs, and every show method hides the other two.
     */
    private View loginView;
    private View authView;
    private View loggedInView;

    /**
     * Starts as an empty model so the bindings have an object before any fetch. It is later
     * replaced by the session's copy in onResume and by the server result in fetchUserInfo, so the
     * bindings must be given the new object each time it is swapped.
     */
    private PersonModel personModel = new PersonModel();
    /**
     * The llPersonMain container of whichever header was shown last; the compact and expanded
     * setters change its background.
     */
    private LinearLayout personMainLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to RefreshUserInfoEvent for the fragment's whole lifetime; the matching
        // unregister is in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout's own layout params are not applied; the
        // fragment attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_mine, null);

        // 设置首页显示的控件
        View contentView = inflater.inflate(R.layout.fragment_mine_content_view, null);
        // DataBindingUtil.bind wraps an already inflated view, so the binding and the view handed
        // to the zoom view are the same tree.
        contentBinding = DataBindingUtil.bind(contentView);

        // 设置头部显示的控件
        View headerView = inflater.inflate(R.layout.fragment_mine_header_view, null);
        headerBinding = DataBindingUtil.bind(headerView);

        // 绑定
        headerBinding.setInfo(personModel);
        // A stub's layout only exists after inflation, so the listener sets info again and calls
        // notifyChange so the freshly inflated header shows current values at once.
        ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                headerBinding.setInfo(personModel);
                personModel.notifyChange();
            }
        };
        // The same listener is installed on all three stubs, because any of them may be inflated
        // first.
        headerBinding.personInfo.setOnInflateListener(inflateListener);
        headerBinding.personLogin.setOnInflateListener(inflateListener);
        headerBinding.personAuth.setOnInflateListener(inflateListener);
        contentBinding.setMineClick(clickListener);

        // 上拉拉伸控件
        pullToZoomView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.scrollView);
        View zoomView = inflater.inflate(R.layout.fragment_mine_zoom_view, null);

        pullToZoomView.setZoomView(zoomView);
        pullToZoomView.setHeaderView(headerView);
        pullToZoomView.setScrollContentView(contentView);

        // Starts with the full-width tall header. The compact and expanded setters later switch
        // between mine_header_height and mine_header_height_small.
        int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.mine_header_height);
        pullToZoomView.setHeaderViewSize(DisplayUtils.getScreenWidth(), mHeaderHeight);
        //检测登陆并且拉取数据
        if (UserSession.getInstance().isLoggedIn()) {
            fetchUserInfo();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parallax is turned off so the header does not move at a different speed from the content
        // while scrolling.
        pullToZoomView.setParallax(false);
        // Casts the host to AppCompatActivity and uses its support action bar, so the host must be
        // an AppCompatActivity with an action bar set; the up arrow and title are hidden for this
        // tab.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Asks for only one permission per tap. It starts with camera, and the storage check overrides
     * it, so when both are missing storage is requested first. Example: camera granted and storage
     * missing gives READ_EXTERNAL_STORAGE with the SD-card rationale.
     */
    private void requestHeadImagePermission() {
        // 申请权限
        String permission = Manifest.permission.CAMERA;
        String msg = "示例应用需要使用相机";

        if (!PermissionManager.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            msg = "示例应用需要使用相机";
            permission = Manifest.permission.CAMERA;
        }

        if (!PermissionManager.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            msg = "示例应用需要保存数据到SD卡";
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        // The gallery opens right away only when request() returns true; otherwise this method
        // does nothing further.
        if (PermissionRequest.fromFragment(this).setDeniedMessage("允许").setRationale(msg).setPermission(permission)
                .request()) {
            openGallery();
        }
    }

    /**
     * 打开相册，选择一张
     */
    public void openGallery() {
        // Single image selection with a square, circle-dimmed, compressed crop. The request code
        // 188 must match the case in onActivityResult, which reads the compressed path that
        // compress(true) produces.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .showCropFrame(false)
                .showCropGrid(false)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
        // The slide transition is applied to the host activity just after the picker is launched.
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are dropped without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // maxSelectNum(1) means only index 0 is read. An empty list or a missing
                    // compress path throws inside the try, so the exception is printed and no
                    // upload happens.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    try {
                        uploadHeadImage(new File(selectList.get(0).getCompressPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * Uploads through the base class's API request. The response comes back through
     * handleObjectResult as a StepResultModel carrying the new image URL.
     */
    public void uploadHeadImage(File file) {
        if (isLoggedIn()) {
            // The login state is checked again here even though the head image is only clickable
            // in the logged-in headers, because openGallery is public.
            getApiRequest().uploadHeadPortrait(file);
        } else {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 检查登陆状态
     */
    private void updateHeaderState() {
        // Exceptions from the show methods, such as a stub that could not inflate, are printed
        // here instead of crashing the tab.
        try {
            // Logged out gives the login prompt; logged in and certified gives the verified
            // header; logged in and not certified gives the auth header.
            if (isLoggedIn()) {
                if (personModel.certification) {
                    //已认证
                    showLoggedInView();
                } else {
                    //未认证
                    showAuthView();
                }
            } else {
                //未登陆
                showLoginView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the tab's visibility changes. When logged in, the header is updated later by the
     * fetch callback; when logged out, it is updated at once because no fetch runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //每次切换到这个页面时都检查登录状态
            if (UserSession.getInstance().isLoggedIn()) {
                fetchUserInfo();
            } else {
                updateHeaderState();
            }
        }
    }

    @Override
    public void handleObjectResult(Object result, String resultInfo, String method) {
        super.handleObjectResult(result, resultInfo, method);
        // Any StepResultModel result is taken as the new head image URL. notifyChange makes the
        // header's bound headUrl attribute reload through loadHeadImage.
        if (result instanceof StepResultModel) {
            String headImg = ((StepResultModel)result).result;
            personModel.headImg = headImg;
            personModel.notifyChange();
        }
    }

    /**
     * A static data-binding adapter for the headUrl attribute. It loads through the application
     * context, so the request is not tied to this fragment's lifecycle, and shows the placeholder
     * while loading, with center-crop and a crossfade.
     */
    @BindingAdapter(value = "headUrl")
    public static void loadHeadImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mine_header_img_login)
                .centerCrop();
        Glide.with(AppContext.context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * 已登录，显示PersonInfo
     */
    private void showLoggedInView() {
        // The inflated view is cached in loggedInView, so the stub is inflated once and later
        // calls only change visibility.
        if (loggedInView == null) {
            if(headerBinding.personInfo != null) {
                ViewStub viewStub = headerBinding.personInfo.getViewStub();
                if (viewStub != null) {
                    loggedInView = viewStub.inflate();
                    if (loggedInView != null) {
                        // The repay, withdraw, head image and money controls share the fragment's
                        // click listener; the auth header wires the same ids, so both headers
                        // behave alike.
                        loggedInView.findViewById(R.id.repay).setOnClickListener(clickListener);
                        loggedInView.findViewById(R.id.withdraw).setOnClickListener(clickListener);
                        loggedInView.findViewById(R.id.image_head).setOnClickListener(clickListener);
                        loggedInView.findViewById(R.id.money_str).setOnClickListener(clickListener);
                    }
                }
            }
        }
        // If the stub could not be inflated, loggedInView stays null, and the resulting exception
        // is caught and printed below.
        try {
            loggedInView.setVisibility(View.VISIBLE);
            // personMainLayout is pointed at this header so later compact or expanded calls
            // restyle the header that is visible.
            personMainLayout = (LinearLayout) loggedInView.findViewById(R.id.llPersonMain);
            // The other two headers are hidden only if they were ever inflated.
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
            }
            if (authView != null) {
                authView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 未认证
     */
    private void showAuthView() {
        // Same lazy inflation as showLoggedInView, plus the auth button that leads to identity
        // verification.
        if(authView == null) {
            if(headerBinding.personAuth != null) {
                ViewStub viewStub = headerBinding.personAuth.getViewStub();
                if (viewStub != null) {
                    authView = viewStub.inflate();
                    if (authView != null) {
                        authView.findViewById(R.id.auth).setOnClickListener(clickListener);
                        authView.findViewById(R.id.repay).setOnClickListener(clickListener);
                        authView.findViewById(R.id.withdraw).setOnClickListener(clickListener);
                        authView.findViewById(R.id.image_head).setOnClickListener(clickListener);
                        authView.findViewById(R.id.money_str).setOnClickListener(clickListener);
                    }
                }
            }
        }
        try {
            authView.setVisibility(View.VISIBLE);
            // Retargets personMainLayout to the auth header's container, as showLoggedInView does
            // for its own header.
            personMainLayout = (LinearLayout) authView.findViewById(R.id.llPersonMain);
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
            }
            if (loggedInView != null) {
                loggedInView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未登录
     */
    private void showLoginView() {
        // 设置为初始状态
        applyUnpaidHeader();
        // The login header has only login and register buttons, so it wires just those two and
        // never sets personMainLayout.
        if(loginView == null) {
            if(headerBinding.personLogin != null) {
                ViewStub viewStub = headerBinding.personLogin.getViewStub();
                if (viewStub != null) {
                    loginView = viewStub.inflate();
                    Button login = (Button) loginView.findViewById(R.id.login);
                    Button register = (Button) loginView.findViewById(R.id.register);

                    login.setOnClickListener(clickListener);
                    register.setOnClickListener(clickListener);
                }
            }
        }
        try {
            // Shows the login prompt and hides the logged-in and auth headers if they were ever
            // inflated.
            loginView.setVisibility(View.VISIBLE);
            if (loggedInView != null) {
                loggedInView.setVisibility(View.GONE);
            }
            if (authView != null) {
                authView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The prompt used by entries that require certification. The right button routes to the
     * identity verification page and the left button closes the dialog.
     */
    private void showRealNameDialog() {
        final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
        dialog.setMessage("请先完成实名认证")
                .setRightButton("去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route string goes through RouteDispathActivity.dispatch, which the
                        // account entries below also use for in-app pages.
                        RouteDispathActivity.dispatch(getActivity(), "/credit/idverification");

                    }
                })
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Takes the session's cached model so the content binding shows the last known values
            // before the network returns; the fetch below then refreshes it.
            personModel = UserSession.getInstance().getPersonModel();
            contentBinding.setInfo(personModel);
            personModel.notifyChange();
            updateHeaderState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes on every resume, separately from setUserVisibleHint, so both can start their
        // own request when the tab comes back.
        if (UserSession.getInstance().isLoggedIn()) {
            //强制刷新
            fetchUserInfo();
        }
    }


    private boolean isLoggedIn() {
       // Reads the session each time instead of caching, so a login or logout elsewhere is picked
       // up on the next check.
       return UserSession.getInstance().isLoggedIn();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A single listener for the content entries and every header stub, dispatched by view id. Ids
     * shared by the verified and auth headers (repay, withdraw, image_head) get the same handling
     * in either state.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register: {
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "注册");
                    // 注册
                    Intent intent = RegisterActivity.newIntent(getContext());
                    // Starts register for a result under REGISTER_REQUEST_CODE.
                    startActivityForResult(intent, REGISTER_REQUEST_CODE);
                    break;
                }
                // The coins page needs a login and then certification; the coin count passed in
                // comes from the local personModel, so it is only as fresh as the last fetch or
                // resume.
                case R.id.uc_myhua_layout:
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        if (personModel != null) {
                            // 我的金币
                            HashMap<String, String> properties = new HashMap<String, String>();
                            Analytics.onEvent(getActivity(), "my_flower_coin_page", properties);
                            if (personModel.certification) {
                                getActivity().startActivity(MyGoldCoinActivity.newIntent(getActivity(), personModel.coins));
                            } else {
                                showRealNameDialog();
                            }
                        }
                    }
                    break;
                case R.id.uc_voucher_layout:
                    // 优惠券
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        if (personModel != null) {
                            HashMap<String, String> properties = new HashMap<String, String>();
                            Analytics.onEvent(getActivity(), "my_ticket_page", properties);
                            // Tickets follow the same login-then-certification gate as the coins
                            // page.
                            if (personModel.certification) {
                                    getActivity().startActivity(new Intent(getActivity(), TicketActivity.class));
                            } else {
                                showRealNameDialog();
                            }
                        }
                    }
                    break;

                case R.id.invite_layout:
                    // 邀请好友
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        // The session token fills the placeholders of the invitation URL before it
                        // is dispatched.
                        Map<String, String> params = new HashMap<>();
                        params.put("token", UserSession.getInstance().getToken());
                        RouteDispathActivity.dispatch(getActivity(), WebUrls.replacePlaceholders(WebUrls.invitationUrl, params));
                    }
                    break;

                case R.id.settings_layout:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "设置");
                    // 设置
                    SettingActivity.start(MineFragment.this.getActivity());
                    break;
                case R.id.layout_helper:
                    //帮助与反馈
                    startActivity(HelpFeedBackActivity.newIntent(getContext()));
                    break;
                //已认证 头部
                case R.id.repay:
                    // 还款
                    ActionTracker.trackRepay();
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        // Certification is read from the session's model here instead of the local
                        // field; both are set together in fetchUserInfo.
                        if (UserSession.getInstance().getPersonModel().certification) {
                            // Opens the payment page with an empty source type and voucher id and
                            // source id "1".
                            ARouter.getInstance()
                                    .build("/pay/android/payment")
                                    .withString("source_type", "")
                                    .withString("source_id", "1")
                                    .withString("vouchersId", "")
                                    .navigation(MineFragment.this.getActivity());
                        } else {
                            // An uncertified user is sent straight to identity verification
                            // instead of being shown the dialog.
                            RouteDispathActivity.dispatch(MineFragment.this.getActivity(), "/credit/idverification");
                        }
                    }
                    break;
                // Any tap on the head image starts the permission, gallery and upload chain.
                case R.id.image_head:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "头像");
                    requestHeadImagePermission();
                    break;

                case R.id.bankcard:
                    // 我的银行卡
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "我的银行卡");
                    ActionTracker.trackBankCard();
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        // A bound card opens the card list. An unbound card opens binding with
                        // callbackUrl set to the card list, so binding returns there.
                        if (personModel != null) {
                            if (personModel.certification) {
                                //实名认证之后
                                if (personModel.bindingCard) {
                                    //若已绑定
                                    RouteDispathActivity.dispatch(getActivity(), "/pay/android/bankcard");
                                } else {
                                    //若没绑定
                                    ARouter.getInstance().build("/pay/bankcard")
                                            .withString("callbackUrl", "/pay/android/bankcard")
                                            .navigation(MineFragment.this.getActivity());
                                }
                            } else {
                                showRealNameDialog();
                            }
                        }
                    }
                    break;

                case R.id.my_order_layout:
                    //我的订单
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "我的订单");
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        ARouter.getInstance()
                                .build("/account/order")
                                .navigation(MineFragment.this.getActivity());
                    }
                    break;

                // The deposit page only needs a login, not certification.
                case R.id.cash_pledge_layout:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "我的押金");
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                       Intent intent = new Intent(MineFragment.this.getActivity(), MyCashPledgeAct.class);
                        MineFragment.this.getActivity().startActivity(intent);
                    }
                    break;
                case R.id.uc_woderenzheng_layout:
                    // 我的认证
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "我的认证");
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        if (personModel != null) {
                            // Opens the certification page with hideButton true and source "2".
                            ARouter.getInstance()
                                    .build("/credit/myCertification")
                                    .withString("source", "2")
                                    .withBoolean("hideButton", true)
                                    .withString("title", "我的认证")
                                    .navigation(MineFragment.this.getActivity());
                        }
                    }
                    break;

                case R.id.rl_loan_record:
                    // 借款记录
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        // Unlike the other gates, personModel is not null-checked here; it is only
                        // replaced by the session copy or the fetch result.
                        if (personModel.certification) {
                            startActivity(new Intent(MineFragment.this.getActivity(), MoneyDetailActivity.class));
                        } else {
                            showRealNameDialog();
                        }
                    }
                    break;
                case R.id.uc_balance_layout:
                    //账户余额
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "账户余额");
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        // Withdrawing balance needs certification (from the session model) and a
                        // bound card (from the local model). Without a card, a dialog offers
                        // binding with callbackUrl pointing back to withdraw.
                        if (UserSession.getInstance().getPersonModel().certification) {
                            if (personModel.bindingCard) {
                                //有银行卡
                                RouteDispathActivity.dispatch(getActivity(), "/pay/android/withdraw");
                            } else {
                                final ButtonAlertDialog dialog = new ButtonAlertDialog(getActivity());
                                dialog.setMessage("使用提现功能需添加一张支持提现的银行卡")
                                        .setRightButton("绑定银行卡", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ARouter.getInstance().build("/pay/bankcard")
                                                        .withString("callbackUrl", "/pay/android/withdraw")
                                                        .navigation(MineFragment.this.getActivity());
                                            }
                                        })
                                        .setLeftButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            showRealNameDialog();
                        }
                    }
                    break;

                // 还款
                case R.id.withdraw:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "还款");
                    RouteDispathActivity.dispatch(getActivity(), "/app/bill");
                    break;
                //未认证  头部
                case R.id.auth:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "去认证");
                    // 去认证
                    if (!UserSession.getInstance().isLoggedIn()) {
                        startActivity(LoginActivity.newIntent(MineFragment.this.getActivity()));
                    } else {
                        RouteDispathActivity.dispatch(getActivity(), "/credit/idverification");
                    }
                    break;

                //未登录  头部
                case R.id.login:
                    Analytics.onEvent(getActivity(), "my_page", "my_page_click", "登录");
                    //登录
                    startActivityForResult(LoginActivity.newIntent(MineFragment.this.getContext()), LOGIN_REQUEST_CODE);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 从服务器端查询到个人信息
     *
     */
    private void fetchUserInfo() {

        // Builds a token-authenticated POST to the user info path; JsonCallback parses the
        // response into a PersonModel.
        HttpRequest httpRequest = HttpApi.newRequest();
        httpRequest.setPath("/userapi/user/info.rrh");
        httpRequest.setNeedToken(true);
        HttpClient.getInstance().post(httpRequest, new JsonCallback<PersonModel>() {
            @Override
            public void onError(HttpException error) {
                super.onError(error);
            }

            @Override
            public void onSuccess(PersonModel personModel, boolean isReload) {
                try {
                    // Only the header binding is given the new object here; the content binding
                    // gets it on the next onResume. Storing it in the session is what that
                    // onResume copy then reads.
                    MineFragment.this.personModel = personModel;
                    headerBinding.setInfo(MineFragment.this.personModel);
                    UserSession.getInstance().setPersonModel(MineFragment.this.personModel);
                    MineFragment.this.personModel.notifyChange();
                    // The header is chosen before its height is set, so the newly shown header's
                    // personMainLayout is the one the setters style.
                    updateHeaderState();
                    updateBalanceText();
                    // A null model or any non-zero repaymentAmount gives the tall layout. Example:
                    // repaymentAmount 0 gives the compact header (bg_duan background, balance row
                    // hidden, small height); 1200 gives the expanded header (bg background,
                    // balance row shown, full height).
                    if (personModel == null || personModel.repaymentAmount != 0) {
                        applyUnpaidHeader();
                    } else {
                        applyRepaidHeader();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 没欠款时调用
     */
    private void applyRepaidHeader() {
        // Each setter returns without doing anything for a header that was never inflated, so only
        // inflated headers are resized.
        setCompactLoggedInHeader();
        setCompactAuthHeader();
    }

    /**
     * 有欠款时调用
     */
    private void applyUnpaidHeader() {

        // Also called from showLoginView to restore the tall size, so a header collapsed earlier
        // is full height again after logout.
        setExpandedLoggedInHeader();
        setExpandedAuthHeader();
    }

    /**
     * personMainLayout is the shown header's, set when it is shown; the four header setters look it
     * up only if no header was shown yet.
     */
    private void setCompactLoggedInHeader() {
        // If both data headers are inflated, personMainLayout still points at the last one shown,
        // so this call restyles that container while hiding only this header's balance row.
        if (loggedInView != null) {
            View balanceLayout = loggedInView.findViewById(R.id.llPersonInfoBalance);
            balanceLayout.setVisibility(View.GONE);
            // Falls back to this header's container only when no data header has been shown yet.
            if (personMainLayout == null) {
                personMainLayout = (LinearLayout) loggedInView.findViewById(R.id.llPersonMain);
            }
            personMainLayout.setBackgroundResource(R.mipmap.bg_duan);
            // Every setter resizes the same scroll-view header. When both headers are inflated,
            // the second setter called in applyRepaidHeader or applyUnpaidHeader sets the final
            // height.
            int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.mine_header_height_small);
            pullToZoomView.setHeaderViewSize(DisplayUtils.getScreenWidth(), mHeaderHeight);
        }
    }

    private void setExpandedLoggedInHeader() {
        if (loggedInView != null) {
            View balanceLayout = loggedInView.findViewById(R.id.llPersonInfoBalance);
            balanceLayout.setVisibility(View.VISIBLE);
            if (personMainLayout == null) {
                personMainLayout = (LinearLayout) loggedInView.findViewById(R.id.llPersonMain);
            }
            personMainLayout.setBackgroundResource(R.mipmap.bg);
            int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.mine_header_height);
            pullToZoomView.setHeaderViewSize(DisplayUtils.getScreenWidth(), mHeaderHeight);
        }
    }

    /**
     * Same compact styling for the auth header: its balance row is hidden, the background becomes
     * bg_duan and the header takes the small height.
     */
    private void setCompactAuthHeader() {
        if (authView != null) {
            View balanceLayout = authView.findViewById(R.id.llPersonInfoBalance);
            balanceLayout.setVisibility(View.GONE);
            if (personMainLayout == null) {
                personMainLayout = (LinearLayout) authView.findViewById(R.id.llPersonMain);
            }
            personMainLayout.setBackgroundResource(R.mipmap.bg_duan);
            int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.mine_header_height_small);
            pullToZoomView.setHeaderViewSize(DisplayUtils.getScreenWidth(), mHeaderHeight);
        }
    }

    /**
     * Same expanded styling for the auth header: its balance row is shown, the background becomes
     * bg and the header takes the full height.
     */
    private void setExpandedAuthHeader() {
        if (authView != null) {
            View balanceLayout = authView.findViewById(R.id.llPersonInfoBalance);
            balanceLayout.setVisibility(View.VISIBLE);
            if (personMainLayout == null) {
                personMainLayout = (LinearLayout) authView.findViewById(R.id.llPersonMain);
            }
            personMainLayout.setBackgroundResource(R.mipmap.bg);
            int mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.mine_header_height);
            pullToZoomView.setHeaderViewSize(DisplayUtils.getScreenWidth(), mHeaderHeight);
        }
    }


    /**
     * MAIN thread mode makes the fetch start on the UI thread; each event starts a new request
     * without cancelling one already in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangedEvent(RefreshUserInfoEvent event) {
        fetchUserInfo();
    }

    private void updateBalanceText() {
        // The text is whatever balanceMoney holds, turned into a string by concatenation, followed
        // by the currency suffix; it is refreshed only from fetchUserInfo.
        contentBinding.tvMineContentBalance.setText(personModel.balanceMoney + "元");
    }

}
