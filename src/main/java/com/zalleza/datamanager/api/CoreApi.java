/*
 * Server request paths held as string constants with no behaviour, grouped by feature: orders and
 * repayment, vouchers, a currency log and withdrawal, leasing, authorization, home and product
 * data, and agreements. Several features appear in more than one version segment side by side,
 * such as orderV2 and orderV3, or authorizationV3 and authorizationV4. Most paths end in .rrh or
 * .open, but allGoodsPath and goodsDetailPath have no suffix, and withdrawListPath starts with
 * /payapi, not /coreapi, so each path must be used exactly as written. orderPendingPath and
 * pendingRepaymentPath share one comment but point to different paths, as do vouchersPagingPath
 * and vouchersListPath.
 */
package com.zalleza.datamanager.api;

/**
 * 核心相关api path
 */
public class CoreApi {

    //提交订单
    public static final String newOrderPath = "/coreapi/orderV2/newOrder.rrh";
    /**
     * Order submission under the orderV3 segment, next to the orderV2 newOrderPath; the two are
     * distinct paths. Among order paths, orderDetailPath and beforeNewOrderV3Path also use V3.
     * newOrderPath, orderIndexPath and orderPendingPath stay on orderV2, and beforeNewOrderPath
     * uses plain order. Each constant fixes its own segment, so changing one leaves the others
     * untouched.
     */
    public static final String submitOrderPath = "/coreapi/orderV3/submitOrder.rrh";
    //我的订单首页
    public static final String orderIndexPath = "/coreapi/orderV2/index.rrh";
    //待还款
    public static final String orderPendingPath = "/coreapi/orderV2/pending.rrh";
    //订单详情
    public static final String orderDetailPath = "/coreapi/orderV3/detail.rrh";
    //流水记录
    public static final String tranRecordPath = "/coreapi/repayment/selectTranRec.rrh";
    //月份账单
    public static final String monthlyRepaymentPath = "/coreapi/repayment/monthlyRepayment.rrh";
    //历史订单
    public static final String orderRepaymentPath = "/coreapi/repayment/orderRepayment.rrh";
    //账户流水
    public static final String accountLogPath = "/coreapi/account/logPaging.rrh";
    //优惠券列表
    public static final String vouchersPagingPath = "/coreapi/vouchers/paging.rrh";
    //用户优惠券列表
    public static final String vouchersUserPagePath = "/coreapi/vouchers/userPage.rrh";
    //优惠券列表
    public static final String vouchersListPath = "/coreapi/vouchers/getList.rrh";
    //花币流水
    public static final String huabiLogPath = "/coreapi/huabi/getCurrencyLog.rrh";
    //花币提现
    public static final String huabiWithdrawPath = "/coreapi/huabi/withdraw.rrh";
    //新优惠券列表
    public static final String newVouchersListPath = "/coreapi/vouchers/newVouchersList.rrh";
    //还款记录查询
    public static final String repaymentListPath = "/coreapi/capital/queryRepaymentList.rrh";
    //提现记录查询
    public static final String withdrawListPath = "/payapi/capital/queryWithdrawList.rrh";

    //租机列表
    public static final String allGoodsPath = "/coreapi/lease/getAllGoods";
    //商品详情
    public static final String goodsDetailPath = "/coreapi/lease/goodsDetail";
    //订单及押金
    public static final String orderAndDepositPath = "/coreapi/lease/getOrderAndDeposit.rrh";
    //获取短信验证码
    public static final String leaseVerCodePath = "/coreapi/lease/getVerCode.rrh";

    //查询授权状态
    public static final String verifyStatusPath = "/coreapi/authorization/queryVerifyStatus.rrh";
    //上传通话记录
    public static final String uploadCallListPath = "/coreapi/authorization/uploadCallList.rrh";
    //上传短信
    public static final String uploadSmsPath = "/coreapi/authorization/uploadSms.rrh";
    //获取授权列表
    public static final String authIndexPath = "/coreapi/authorization/index.rrh";
    //验证身份证
    public static final String verifyIdCardPath = "/coreapi/authorizationV3/verifyIdCard.rrh";
    //人脸识别 V3
    public static final String faceAuthV3Path = "/coreapi/authorizationV3/faceAuth.rrh";
    // 人脸识别V4
    public static final String faceAuthV4Path = "/coreapi/authorizationV4/faceAuth.rrh";
    // 人脸验证V4
    public static final String livingImageAuthPath = "/coreapi/authorizationV4/livingImageAuth.rrh";
    //验证身份证 易图
    public static final String verifyIdCardYiTuPath = "/coreapi/authorization/verifyIdCardYiTu.rrh";
    //HTML 数据保存
    public static final String setHtmlDataPath = "/coreapi/authorization/setHtmlData.rrh";
    //获取授权列表 V2
    public static final String authListPath = "/coreapi/authorizationV2/getAuthList.rrh";
    //授权首页V3
    public static final String authIndexV3Path = "/coreapi/authorizationV3/index.rrh";

    //获取当前的APP版本
    public static final String currentVersionPath = "/coreapi/home/currentVersion.open";
    //系统消息
    public static final String sysMessagePath = "/coreapi/home/sysMessage.open";
    //我的消息列表
    public static final String msgPagingPath = "/coreapi/home/msgPaging.rrh";
    //首页index
    public static final String homeIndexPath = "/coreapi/homeV2/index.open";
    //反馈
    public static final String feedbackPath = "/coreapi/homeV2/feedback.rrh";
    //产品列表
    public static final String productPagingPath = "/coreapi/product/paging.open";
    //产品详情
    public static final String productDetailPath = "/coreapi/product/detail.open";
    //授权运营商
    public static final String operatorsAuthPath = "/coreapi/product/operatorsAuth.rrh";

    //即将下单的页面
    public static final String beforeNewOrderPath = "/coreapi/order/beforeNewOrder.rrh";
    //即将下单的页面 v3
    public static final String beforeNewOrderV3Path = "/coreapi/orderV3/beforeNewOrder.rrh";

    //订单列表
    public static final String orderPagingPath = "/coreapi/order/paging.rrh";
    //待还款
    public static final String pendingRepaymentPath = "/coreapi/order/pendingRepayment.rrh";

    //获取协议内容
    public static final String agreementContentPath = "/coreapi/order/getAgreementContent.rrh";
    //生成协议
    public static final String generateAgreementPath = "/coreapi/order/generateAgreement.rrh";

}
