/*
 * Payment-related request paths held as string constants with no behaviour. They cover card
 * binding and management, a fuiouPay group of calls, a pay group for bind-pay, remit and unbind,
 * and lease address and order calls. The lease group sits under /coreapi/lease, not /payapi.
 * accessTypePath and supportBankListPath have no .rrh suffix, so paths must be used exactly as
 * written.
 */
package com.zalleza.datamanager.api;

/**
 * 支付相关
 */
public class PayApi {

    //银行卡相关
    public static final String bindCardRequestPath = "/payapi/newPay/bindCardRequest.rrh";
    public static final String allowChangeCardPath = "/payapi/newBankcard/allowChangeCard.rrh";
    public static final String bindCardResendPath = "/payapi/newPay/bindCardResendsms.rrh";
    public static final String accessTypePath = "/payapi/newPay/getAccessType";
    public static final String supportBankListPath = "/payapi/newPay/getSupportBankList";
    public static final String saveBankCardPath = "/payapi/newBankcard/saveBankCard.rrh";

    public static final String bankCardByUserPath = "/payapi/newBankcard/getBankCardByUser.rrh";
    public static final String unBindBankCardPath = "/payapi/newBankcard/unBindBankCard.rrh";
    public static final String queryPaymentMethodPath = "/payapi/newBankcard/queryPaymentMethod.rrh";

    /**
     * These three share the /payapi/fuiouPay/ prefix with fuiouRemitPath and rechargePayPath
     * below.
     */
    public static final String bindBankInfoPath = "/payapi/fuiouPay/getBindBankInfo.rrh";
    public static final String payParamsPath = "/payapi/fuiouPay/getPayParams.rrh";
    public static final String savePayResultPath = "/payapi/fuiouPay/savePayResult.rrh";
    //发送富友打款请求
    public static final String fuiouRemitPath = "/payapi/fuiouPay/sendRemitRequest.rrh";
    //充值
    public static final String rechargePayPath = "/payapi/fuiouPay/rechargePay.rrh";

    /**
     * sendRemitPath here and fuiouRemitPath above both end in sendRemitRequest.rrh but sit under
     * different segments, so they are separate endpoints.
     */
    public static final String sendBindPayPath = "/payapi/pay/sendBindPayRequest.rrh";
    public static final String sendBindPayResendPath = "/payapi/pay/sendBindPayResendsms.rrh";
    public static final String sendBindPayConfirmPath = "/payapi/pay/sendBindPayConfirm.rrh";
    public static final String sendRemitPath = "/payapi/pay/sendRemitRequest.rrh";
    public static final String sendUnbindPath = "/payapi/pay/sendUnbind.rrh";

    //租机的地址相关
    public static final String queryAddressPath = "/coreapi/lease/queryAddress.rrh";
    /**
     * Pairs with queryAddressPath above. Like the rest of this group it uses the /coreapi/lease
     * prefix, even though it is declared in PayApi.
     */
    public static final String saveAddressPath = "/coreapi/lease/saveAddress.rrh";
    //查看租机订单详情
    public static final String leaseOrderDetailPath = "/coreapi/lease/orderDetail.rrh";
    //订单支付
    public static final String payOrderPath = "/coreapi/lease/payOrder.rrh";
    //订单查询
    public static final String myOrderPath = "/coreapi/lease/getMyOrder.rrh";
    //取消订单
    public static final String cancelOrderPath = "/coreapi/lease/cancelOrder.rrh";

}
