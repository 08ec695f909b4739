/*
 * Shared constants with no behaviour: numeric state values, payment-related strings and endpoints,
 * order status names, in-app route paths, and numbered status and authentication-step codes
 * grouped in nested classes. Nothing here is computed, and callers elsewhere compare against these
 * values or pass them on. StatusCodes.lastMessage is the only field in the file that is not final.
 */
package com.zalleza.datamanager;

public class AppConstants {

    /**
     * States run 0 to 4 in order, and stateNone is zero, so an int field left at its Java default
     * already reads as this state.
     */
    public static final int stateNone = 0;
    public static final int statePending = 1;
    public static final int stateActive = 2;
    public static final int stateDone = 3;
    public static final int stateFailed = 4;

    /**
     * These three strings go together: a help page, an Android package name and an APK file name,
     * all fixed at compile time.
     */
    public static final String helpUrl = "http://yintong.com.cn/secure_server/x.htm";
    public static final String appPackageName = "com.yintong.secure";
    public static final String appApkName = "SecurePay.apk";

    /**
     * Both are four-digit strings, not ints, so comparisons must use equals rather than ==.
     */
    public static final String defaultCode = "0000";
    public static final String yearCode = "2008";

    /**
     * Status names are upper-case strings, and String.equals matching against a server value is
     * case-sensitive.
     */
    public static final String statusSuccess = "SUCCESS";
    public static final String statusProcessing = "PROCESSING";
    public static final String statusFailure = "FAILURE";
    public static final String statusRefund = "REFUND";

    /**
     * Uses plain http on an explicit port 80, unlike the https endpoints below.
     */
    public static final String testNotifyUrl = "http://test.yintong.com.cn:80/apidemo/API_DEMO/notifyUrl.htm";

    /**
     * Three https endpoints for bill signing, a browser-side pay script and bill payment; the
     * signing and payment ones share one host and path prefix.
     */
    public static final String signBillUrl = "https://fourelementapi.lianlianpay.com/mock/signcreatebill";
    public static final String payJsUrl = "https://wap.lianlianpay.com/lib/llpay.min.js";
    public static final String payBillUrl = "https://fourelementapi.lianlianpay.com/mock/paycreatebill";

    /**
     * Routes are slash-separated paths grouped by first segment (app, credit, loan, pay, account).
     * accountOrderAddressPath, accountOrderConfirmPath and accountOrderSuccessPath all begin with
     * accountOrderPath, so any prefix-based match must test the longer routes first.
     */
    public static class PagePaths{
        public static final String accountOrderAddressPath = "/account/order/address";
        public static final String browserPath = "/app/browser";
        public static final String registerPath = "/app/register";
        public static final String loginPath = "/app/login";
        public static final String msgListPath = "/app/msgList";
        public static final String homepagePath = "/app/homepage";
        public static final String myCertificationPath = "/credit/myCertification";
        public static final String personalPath = "/credit/personal";
        public static final String jobPath = "/credit/job";
        public static final String contactsPath = "/credit/contacts";
        public static final String familyPath = "/credit/family";
        public static final String livenessPath = "/credit/liveness";
        public static final String zmAuthPath = "/credit/zmauth";
        public static final String loanConfirmPath = "/loan/confirm";
        public static final String loanResultPath = "/loan/result";
        public static final String idVerificationPath = "/credit/idverification";
        public static final String loanHomePath = "/loan/home";
        public static final String billPath = "/app/bill";
        public static final String loanContractPath = "/loan/contract";
        public static final String payBankcardPath = "/pay/bankcard";
        public static final String androidPaymentPath = "/pay/android/payment";
        public static final String androidWithdrawPath = "/pay/android/withdraw";
        public static final String androidBankcardPath = "/pay/android/bankcard";
        public static final String modifyPwdPath = "/app/android/modifypwd";

        public static final String accountOrderPath = "/account/order";
        public static final String accountOrderConfirmPath = "/account/order/confirm";
        public static final String accountOrderSuccessPath = "/account/order/success";

    }

    public static class StatusCodes {
        /**
         * A process-wide mutable string that starts empty and is shared by every reader and writer
         * without synchronization.
         */
        public static String lastMessage = "";

        /**
         * Consecutive ints 1 to 14, each named after its value, so the names add nothing beyond
         * the number.
         */
        public static final int codeOne = 1;
        public static final int codeTwo = 2;
        public static final int codeThree = 3;
        public static final int codeFour = 4;
        public static final int codeFive = 5;
        public static final int codeSix = 6;
        public static final int codeSeven = 7;
        public static final int codeEight = 8;
        public static final int codeNine = 9;
        public static final int codeTen = 10;
        public static final int codeEleven = 11;
        public static final int codeTwelve = 12;
        public static final int codeThirteen = 13;
        public static final int codeFourteen = 14;
    }
    public static class AuthStep {
        /**
         * Steps count from 0 to 3; stepZero equals the int default, so an unset step reads as the
         * first.
         */
        public static final int stepZero = 0;
        public static final int stepOne = 1;
        public static final int stepTwo = 2;
        public static final int stepThree = 3;
    }


}
