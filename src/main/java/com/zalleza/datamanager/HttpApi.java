/*
 * Builds each request from AppConfig.baseUrl and a path constant of CoreApi, UserApi or PayApi,
 * adds form parameters and files, and posts it through the shared HttpClient. The session token is
 * a static field shared by all instances, so setToken after login affects every request built
 * afterwards on any screen. Results come back through a Delivery callback, whose tag lets one Host
 * tell apart the answers of several calls. Some flows span calls: binding a card, paying by card
 * and unbinding each get an SMS code from one call and confirm it with a later call.
 */
package com.zalleza.datamanager;

import android.text.TextUtils;

import app.http.HttpClient;
import app.http.HttpException;
import app.http.HttpRequest;

import com.zalleza.datamanager.api.CoreApi;
import com.zalleza.datamanager.api.PayApi;
import com.zalleza.datamanager.api.UserApi;
import com.zalleza.datamanager.model.AppUpdateModel;
import com.zalleza.datamanager.model.CardInfo;
import com.zalleza.datamanager.model.CostRecordPageModel;
import com.zalleza.datamanager.model.HuabiLogModel;
import com.zalleza.datamanager.model.MoneyRecordPageModel;
import com.zalleza.datamanager.model.MonthRepayRecordModel;
import com.zalleza.datamanager.model.OrderListItemModel;
import com.zalleza.datamanager.model.OrderListModel;
import com.zalleza.datamanager.model.TicketListModel;
import com.zalleza.datamanager.model.GoodsOrderModel;
import com.zalleza.datamanager.model.HomeIndexOutput;
import com.zalleza.datamanager.model.IdCardVerifyInfo;
import com.zalleza.datamanager.model.IdCardVerifyModel;
import com.zalleza.datamanager.model.ItemPagingModel;
import com.zalleza.datamanager.model.PushMsgModel;
import com.zalleza.datamanager.model.JobModel;
import com.zalleza.datamanager.model.ModifyPwdModel;
import com.zalleza.datamanager.model.NoticeListModel;
import com.zalleza.datamanager.model.OrderDetailModel;
import com.zalleza.datamanager.model.PermissionModel;
import com.zalleza.datamanager.model.PayChannels;
import com.zalleza.datamanager.model.PersonInfoModelV3;
import com.zalleza.datamanager.model.QueryUserIdCardModel;
import com.zalleza.datamanager.model.ResponseModel;
import com.zalleza.datamanager.model.SessionTokenModel;
import com.zalleza.datamanager.model.ShippingAddressModel;
import com.zalleza.datamanager.model.StepResultModel;
import com.zalleza.datamanager.model.SubmitPaymentModel;
import com.zalleza.datamanager.model.SupportBankModel;
import com.zalleza.datamanager.model.TokenModel;
import com.zalleza.datamanager.model.UIRegisterModel;
import com.zalleza.datamanager.model.UserContactV3Model;
import com.zalleza.pay.model.AddCardModel;
import com.zalleza.pay.model.LLBindCardModel;
import com.zalleza.pay.pay.PayTestEntity;

import java.io.File;

/**
 * Makes the requests to the app's server: each carries the logged-in user's token. An instance
 * serves one screen: each of its calls posts one server path with its parameters and hands the
 * parsed model, or the failure, to the screen under the name of the call.
 */
public class HttpApi {
    /**
     * An empty string means no session, and newRequest then sends no Authorization header.
     */
    private static String token = "";
    private final Host host;

    /** The screen that receives the results. */
    public interface Host {
        void handleObjectResult(Object result, String msg, String tag);

        void handleErrorCode(int code, String msg, String tag);

        void showErrorMessage(String code, String msg, String tag);
    }

    public HttpApi(Host host) {
        this.host = host;
    }

    public static void setToken(String newToken) {
        // null is stored as empty, so clearing the token on logout is just setToken(null).
        token = newToken == null ? "" : newToken;
    }

    public static HttpRequest newRequest() {
        HttpRequest request = new HttpRequest(AppConfig.baseUrl);
        if (!TextUtils.isEmpty(token)) {
            // The header takes the token as it is when the request is built. A request built
            // before setToken keeps the old value.
            request.getHeaders().put("Authorization", "Bearer " + token);
        }
        return request;
    }

    /** Hands a call's model to the host; a server's refusal to handleErrorCode, no answer to showErrorMessage. */
    private abstract class Delivery<T> extends JsonCallback<T> {
        /**
         * The tag is the name the Host sees in every callback for this call. Two calls with the
         * same tag cannot be told apart.
         */
        private final String tag;

        Delivery(String tag) {
            this.tag = tag;
        }

        void post(HttpRequest request) {
            HttpClient.getInstance().post(request, this);
        }

        @Override
        public void onSuccess(T data, boolean isCache) {
            host.handleObjectResult(data, "", tag);
        }

        @Override
        public void onError(HttpException e) {
            // The base class's error handling runs first, and only then is the host told.
            super.onError(e);
            // A non-zero status means the server answered with an error code. Zero means no HTTP
            // status arrived, and the host gets an empty code with only the message.
            if (e.getStatus() != 0) {
                host.handleErrorCode(e.getStatus(), e.getMessage(), tag);
            } else {
                host.showErrorMessage("", e.getMessage(), tag);
            }
        }
    }

    /**
     * Every call starts here, so each request carries the base URL and the current token.
     */
    private static HttpRequest request(String path) {
        HttpRequest request = newRequest();
        request.setPath(path);
        return request;
    }

    /** The server's current version for this channel. */
    public void checkVersion(String vest) {
        HttpRequest request = request(CoreApi.currentVersionPath);
        request.addParam("vest", vest);
        // The vest value is sent as given, and the answer is parsed as AppUpdateModel.
        new Delivery<AppUpdateModel>("checkVersion") { }.post(request);
    }

    // account

    /** Logs in with the phone and password: the session's token. */
    public void login(String phone, String password) {
        // Once the token in the answer is passed to setToken, every later call is made as this
        // user.
        HttpRequest request = request(UserApi.loginPath);
        request.addParam("mobile", phone);
        request.addParam("password", password);
        new Delivery<SessionTokenModel>("login") { }.post(request);
    }

    /** Sends an SMS code to the phone, for "register" (which asks the image code) or "reset". */
    public void sendCode(String phone, String imgCode, String type) {
        HttpRequest request = request(UserApi.sendCodePath);
        request.addParam("mobile", phone);
        request.addParam("imgCode", imgCode);
        // The same path serves both purposes, and the type value decides which one applies.
        request.addParam("type", type);
        new Delivery<StepResultModel>("sendCode") { }.post(request);
    }

    /** Makes the account with the SMS code sent to its phone: the new account's token. */
    public void register(UIRegisterModel info) {
        HttpRequest request = request(UserApi.registerPath);
        request.addParam("mobile", info.phone);
        // The SMS code is taken from code2, and a missing recommend_id is sent as empty.
        request.addParam("code", info.code2);
        request.addParam("password", info.password);
        request.addParam("recommendId", info.recommend_id == null ? "" : info.recommend_id);
        new Delivery<TokenModel>("register") { }.post(request);
    }

    /** Sets a new password with the SMS code sent to the phone. */
    public void resetPassword(ModifyPwdModel info) {
        HttpRequest request = request(UserApi.resetPasswordPath);
        request.addParam("mobile", info.phone);
        // This uses the same fields as register, but the answer is only a step result.
        request.addParam("code", info.code2);
        request.addParam("password", info.password);
        new Delivery<StepResultModel>("resetPassword") { }.post(request);
    }

    /** Ends the session of the token. */
    public void logout() {
        // The request carries the token that is ending. Clearing the stored token is left to the
        // caller.
        new Delivery<StepResultModel>("logout") { }.post(request(UserApi.logoutPath));
    }

    // home and messages

    /** The user's coupons, for the home page's notice; the model's class is the caller's. */
    public void getVouchersList(Class<?> modelClass) {
        new Delivery<ItemPagingModel>("getVouchersList") { }.post(request(CoreApi.vouchersListPath));
    }

    /** Whether the user may apply for a new loan now, and if not why. */
    public void getBeforeNewOrder() {
        new Delivery<HomeIndexOutput.AuthenticationInfo>("getBeforeNewOrder") { }.post(request(CoreApi.beforeNewOrderPath));
    }

    /** One page of the user's messages. */
    public void getMessages(int pageNow, int pageSize) {
        HttpRequest request = request(CoreApi.msgPagingPath);
        // Paging is passed straight through, with no check on the page or size values.
        request.addParam("pageNow", pageNow);
        request.addParam("pageSize", pageSize);
        new Delivery<PushMsgModel>("getMessages") { }.post(request);
    }

    // mine rows

    /** A request for one page (from 1) of a list. */
    private static HttpRequest page(String path, int pageNow, int pageSize) {
        // pageNow and pageSize are added as given, and callers add any filters after this.
        HttpRequest request = request(path);
        request.addParam("pageNow", pageNow);
        request.addParam("pageSize", pageSize);
        return request;
    }

    /** The user's coupons, a page at a time: the usable ones, or those no longer usable. */
    public void requestTickets(int pageIndex, int pageSize, boolean valid) {
        HttpRequest request = page(CoreApi.vouchersUserPagePath, pageIndex, pageSize);
        // This uses a different path from requestTicketsByState: a yes/no validity flag here, a
        // status string there. Both answers are TicketListModel.
        request.addParam("valid", valid);
        new Delivery<TicketListModel>("requestTickets") { }.post(request);
    }

    /** The user's coupons in one state (TicketFragment.TicketStates). */
    public void requestTicketsByState(int pageIndex, int pageSize, String state) {
        HttpRequest request = page(CoreApi.vouchersPagingPath, pageIndex, pageSize);
        request.addParam("status", state);
        new Delivery<TicketListModel>("requestTicketsByState") { }.post(request);
    }

    public void requestRepaymentRecords(int pageNow, int pageSize) {
        // This takes page parameters only and no filter.
        new Delivery<CostRecordPageModel>("requestRepaymentRecords") { }.post(page(CoreApi.repaymentListPath, pageNow, pageSize));
    }

    public void requestWithdrawRecords(int pageNow, int pageSize) {
        new Delivery<MoneyRecordPageModel>("requestWithdrawRecords") { }.post(page(CoreApi.withdrawListPath, pageNow, pageSize));
    }

    /** The user's money movements by month; type 0 is all, else only that kind. */
    public void getRepayHistory(int pageNow, int pageSize, int type) {
        HttpRequest request = page(CoreApi.tranRecordPath, pageNow, pageSize);
        // For example, type 0 asks for every kind of record, and any other value asks for that
        // kind only.
        request.addParam("type", type);
        new Delivery<MonthRepayRecordModel>("getRepayHistory") { }.post(request);
    }

    /** The log of the user's coins. */
    public void requestHuabiLog() {
        new Delivery<HuabiLogModel>("requestHuabiLog") { }.post(request(CoreApi.huabiLogPath));
    }

    /** Turns the coins into balance; the answer's result says so. */
    public void withdrawHuabi(int coins) {
        HttpRequest request = request(CoreApi.huabiWithdrawPath);
        // The coin count is sent as an int, with no check here against the balance.
        request.addParam("coins", coins);
        new Delivery<StepResultModel>("withdrawHuabi") { }.post(request);
    }

    /** The user's loan orders, a page at a time. */
    public void requestOrders(int pageNow, int pageSize) {
        new Delivery<OrderListItemModel>("requestOrders") { }.post(page(CoreApi.orderPagingPath, pageNow, pageSize));
    }

    /** One loan order with the steps it went through. */
    public void requestOrderDetail(int orderId) {
        HttpRequest request = request(CoreApi.orderDetailPath);
        // The int order id is the one from requestOrders' pages. Rental orders use string ids
        // instead.
        request.addParam("orderId", orderId);
        new Delivery<OrderDetailModel>("requestOrderDetail") { }.post(request);
    }

    /** The user's rental orders. */
    public void requestLeaseOrders() {
        new Delivery<OrderListModel>("requestLeaseOrders") { }.post(request(PayApi.myOrderPath));
    }

    public void cancelLeaseOrder(String orderId) {
        HttpRequest request = request(PayApi.cancelOrderPath);
        // The string id comes from requestLeaseOrders' list.
        request.addParam("orderId", orderId);
        new Delivery<StepResultModel>("cancelLeaseOrder") { }.post(request);
    }

    public void sendFeedback(String content) {
        HttpRequest request = request(CoreApi.feedbackPath);
        // The content is sent as typed, with no trimming or length check here.
        request.addParam("content", content);
        new Delivery<StepResultModel>("sendFeedback") { }.post(request);
    }

    /** The new head portrait; the answer's result is its address. */
    public void uploadHeadPortrait(File file) {
        HttpRequest request = request(UserApi.headPortraitPath);
        // The image goes as a multipart file field, with no other parameters.
        request.addFile("file", file);
        new Delivery<StepResultModel>("uploadHeadPortrait") { }.post(request);
    }

    // rent

    /** The lease order for the goods: the goods, the certification state and the address. */
    public void requestLeaseOrder(int goodsId) {
        HttpRequest request = request(PayApi.leaseOrderDetailPath);
        // This is the first call of the rental flow. The address and pay channels can then be read
        // or saved with the calls below.
        request.addParam("goodsId", goodsId);
        new Delivery<GoodsOrderModel>("requestLeaseOrder") { }.post(request);
    }

    /** The address the rented goods are sent to. */
    public void queryAddress() {
        new Delivery<ShippingAddressModel>("queryAddress") { }.post(request(PayApi.queryAddressPath));
    }

    public void saveAddress(ShippingAddressModel address) {
        HttpRequest request = request(PayApi.saveAddressPath);
        // All six address fields are sent as the model holds them; nulls are not replaced here.
        request.addParam("receiver", address.receiver);
        request.addParam("mobile", address.mobile);
        request.addParam("province", address.province);
        request.addParam("city", address.city);
        request.addParam("area", address.area);
        request.addParam("address", address.address);
        new Delivery<StepResultModel>("saveAddress") { }.post(request);
    }

    /** The user's ways to pay: bank card, balance, Alipay, WeChat. */
    public void requestPayChannels() {
        new Delivery<PayChannels>("requestPayChannels") { }.post(request(PayApi.queryPaymentMethodPath));
    }

    // repay

    /** Repays the plan from the balance, with the coupon (vouchersId, "" for none). */
    public void repayWithBalance(String planId, String vouchersId) {
        // Pay type 3 is the balance. It goes through the same path as repayWithChannel, and only
        // the tag and the pay type differ.
        repay(planId, vouchersId, 3, "repayWithBalance");
    }

    /** Repays the plan through a pay channel (PayChannels' type: 1 Alipay, 2 WeChat), the balance first. */
    public void repayWithChannel(String planId, String vouchersId, int payType) {
        repay(planId, vouchersId, payType, "repayWithChannel");
    }

    private void repay(String planId, String vouchersId, int payType, String tag) {
        // Each caller's tag is kept, so a Host can tell a balance repayment from a channel one.
        HttpRequest request = request(CoreApi.orderRepaymentPath);
        request.addParam("planId", planId);
        request.addParam("vouchersId", vouchersId);
        request.addParam("payType", payType);
        new Delivery<StepResultModel>(tag) { }.post(request);
    }

    // pay

    /** The banks whose cards may be bound. */
    public void getSupportBankList() {
        new Delivery<SupportBankModel>("getSupportBankList") { }.post(request(PayApi.supportBankListPath));
    }

    /** Asks to bind the card: the bank sends an SMS code to the phone; the answer's token names the request. */
    public void bindCardRequest(AddCardModel info) {
        HttpRequest request = request(PayApi.bindCardRequestPath);
        request.addParam("realName", info.name);
        // A missing ID number is sent as empty, and the other card fields are sent as given.
        request.addParam("idcardNo", info.idcard_no == null ? "" : info.idcard_no);
        request.addParam("bankCode", info.bankCode);
        request.addParam("cardNo", info.card_no);
        request.addParam("phone", info.phone);
        new Delivery<LLBindCardModel>("bindCardRequest") { }.post(request);
    }

    /** A new SMS code for the binding request of the token. */
    public void bindCardResend(String token) {
        HttpRequest request = request(PayApi.bindCardResendPath);
        // The parameter token is the bind request's token and hides the session field here. The
        // session token still goes in the header, because newRequest reads the static field.
        request.addParam("token", token);
        new Delivery<LLBindCardModel>("bindCardResend") { }.post(request);
    }

    /** Binds the card of the request with the SMS code sent for it. */
    public void saveBankCard(String token, String code) {
        HttpRequest request = request(PayApi.saveBankCardPath);
        // This is the last step of binding: the token from bindCardRequest or bindCardResend, plus
        // the SMS code the bank sent.
        request.addParam("token", token);
        request.addParam("code", code);
        new Delivery<StepResultModel>("saveBankCard") { }.post(request);
    }

    /** The user's bank card in use; an empty CardInfo when none is bound. */
    public void getBankCard() {
        new Delivery<CardInfo>("getBankCard") { }.post(request(PayApi.bankCardByUserPath));
    }

    /** The auth-pay screen's start: the user's bank card. */
    public void init() {
        // The answer arrives under the tag getBankCard, not init, because this only forwards to
        // that call.
        getBankCard();
    }

    /** Whether the user may change (unbind) the card now, and if not why. */
    public void allowChangeCard() {
        // This is the first step of unbinding. It is followed by sendUnbind and then
        // unbindBankCard with the code.
        new Delivery<PermissionModel>("allowChangeCard") { }.post(request(PayApi.allowChangeCardPath));
    }

    /** Sends the SMS code for unbinding to the card's phone. */
    public void sendUnbind(String phone) {
        HttpRequest request = request(PayApi.sendUnbindPath);
        request.addParam("phone", phone);
        new Delivery<StepResultModel>("sendUnbind") { }.post(request);
    }

    public void unbindBankCard(int cardId, String phone, String code) {
        HttpRequest request = request(PayApi.unBindBankCardPath);
        // The phone must be the one sendUnbind sent the code to, since both go to the server
        // together.
        request.addParam("cardId", cardId);
        request.addParam("phone", phone);
        request.addParam("code", code);
        new Delivery<StepResultModel>("unbindBankCard") { }.post(request);
    }

    /**
     * A payment by the bound card, sent as the route's extras give it: a recharge (sourceId "1") or a
     * repayment; an SMS code goes to the card's phone and the answer names the order.
     */
    public void sendBindPay(String sourceType, String sourceId, String vouchersId, String money) {
        HttpRequest request = request(PayApi.sendBindPayPath);
        // Missing route extras are sent as empty. The money value is sent as given, with no null
        // check.
        request.addParam("sourceType", sourceType == null ? "" : sourceType);
        request.addParam("sourceId", sourceId == null ? "" : sourceId);
        request.addParam("vouchersId", vouchersId == null ? "" : vouchersId);
        request.addParam("money", money);
        new Delivery<SubmitPaymentModel>("sendBindPay") { }.post(request);
    }

    public void sendBindPayResend(String orderNo) {
        HttpRequest request = request(PayApi.sendBindPayResendPath);
        // This takes the order number from sendBindPay's answer. A new code goes to the same
        // phone.
        request.addParam("orderNo", orderNo);
        new Delivery<SubmitPaymentModel>("sendBindPayResend") { }.post(request);
    }

    /** Confirms the order with its SMS code; the answer's status says whether it is paid. */
    public void sendBindPayConfirm(String orderNo, String code) {
        HttpRequest request = request(PayApi.sendBindPayConfirmPath);
        // The same order number must be used together with the newest code sent for it.
        request.addParam("orderNo", orderNo);
        request.addParam("code", code);
        new Delivery<SubmitPaymentModel>("sendBindPayConfirm") { }.post(request);
    }

    /** Withdraws the amount from the balance to the bound card; the answer's status says whether it is paid out. */
    public void sendRemit(String money) {
        HttpRequest request = request(PayApi.sendRemitPath);
        // The amount is a string, sent exactly as typed.
        request.addParam("money", money);
        new Delivery<SubmitPaymentModel>("sendRemit") { }.post(request);
    }

    /** The data of an order for the auth-pay screen. */
    public void getPayParams() {
        new Delivery<PayTestEntity>("getPayParams") { }.post(request(PayApi.payParamsPath));
    }

    // certification

    /** The user's certification items and whether all are done. */
    public void getAuthList(String source) {
        HttpRequest request = request(CoreApi.authListPath);
        // A null source is sent as empty.
        request.addParam("source", source == null ? "" : source);
        new Delivery<NoticeListModel>("getAuthList") { }.post(request);
    }

    /** The front of the ID card, with what was typed and what the scan read. */
    public void uploadIdCardFront(File front, String idcardNum, String realName, String birthday,
                                  String address, String nation, String sex) {
        HttpRequest request = request(CoreApi.verifyIdCardPath);
        // The front and back share one path. The side parameter and the file's field name tell
        // them apart, and the two answers parse into different models.
        request.addFile("idCardFront", front);
        request.addParam("side", "front");
        request.addParam("idcardNum", idcardNum);
        request.addParam("realName", realName);
        // Fields the scan could not read are sent as empty. The number and name are sent as given.
        request.addParam("birthday", birthday == null ? "" : birthday);
        request.addParam("address", address == null ? "" : address);
        request.addParam("nation", nation == null ? "" : nation);
        request.addParam("sex", sex == null ? "" : sex);
        new Delivery<IdCardVerifyInfo>("uploadIdCardFront") { }.post(request);
    }

    public void uploadIdCardBack(File back, String idcardNum, String realName) {
        HttpRequest request = request(CoreApi.verifyIdCardPath);
        // Only the number and name go with the back, with no scanned details.
        request.addFile("idCardBack", back);
        request.addParam("side", "back");
        request.addParam("idcardNum", idcardNum);
        request.addParam("realName", realName);
        new Delivery<IdCardVerifyModel>("uploadIdCardBack") { }.post(request);
    }

    /** The liveness record and face picture, for the ID card named by idCardKey. */
    public void submitLiveness(String protobufId, File result, File image, String idcardNum,
                               String realName, String idCardKey) {
        HttpRequest request = request(CoreApi.faceAuthV4Path);
        // These take the two files and the id that MotionLivenessActivity writes on success and
        // carries in its HuotiEvent.
        request.addFile("livenessResult", result);
        request.addFile("livenessImage", image);
        request.addParam("protobufId", protobufId);
        request.addParam("idcardNum", idcardNum);
        request.addParam("realName", realName);
        request.addParam("idCardKey", idCardKey == null ? "" : idCardKey);
        new Delivery<ResponseModel>("submitLiveness") { }.post(request);
    }

    /** The user's personal info with its choice lists. */
    public void requestPersonInfo() {
        new Delivery<PersonInfoModelV3>("requestPersonInfo") { }.post(request(UserApi.userInfoV3Path));
    }

    public void submitPersonInfo(String idCardKey, int maxDegree, int maritalStatus, String address,
                                 int workingTime, int workStatus) {
        HttpRequest request = request(UserApi.saveUserInfoPath);
        // The choice fields are sent as the ids picked from requestPersonInfo's lists. A null
        // idCardKey is sent as empty.
        request.addParam("idCardKey", idCardKey == null ? "" : idCardKey);
        request.addParam("maxDegree", maxDegree);
        request.addParam("maritalStatus", maritalStatus);
        request.addParam("address", address);
        request.addParam("workingTime", workingTime);
        request.addParam("workStatus", workStatus);
        new Delivery<StepResultModel>("submitPersonInfo") { }.post(request);
    }

    /** The photo of the ID card for the personal info; its answer carries the tag "front". */
    public void uploadIdCard(File image) {
        HttpRequest request = request(UserApi.submitUserIdcardPath);
        request.addFile("idCardImage", image);
        // The tag front is shared with no other call in this class, so a Host routes this answer
        // by that name.
        new Delivery<IdCardVerifyInfo>("front") { }.post(request);
    }

    /** The user's job with its choice lists. */
    public void requestJobInfo() {
        new Delivery<JobModel>("requestJobInfo") { }.post(request(UserApi.selectInfoPath));
    }

    public void submitJobInfo(JobModel.UserWorkEntity work) {
        HttpRequest request = request(UserApi.submitUserWorkPath);
        // Each picked choice is sent by its id, and the typed company fields are sent as text.
        request.addParam("workingTime", work.workingTime.id);
        request.addParam("status", work.status.id);
        request.addParam("currentWorkingTime", work.currentWorkingTime.id);
        request.addParam("companyName", work.companyName);
        request.addParam("companyAddress", work.companyAddress);
        request.addParam("companyPhone", work.companyPhone);
        request.addParam("companyType", work.companyType);
        request.addParam("position", work.position);
        request.addParam("monthEarning", work.monthEarning);
        new Delivery<StepResultModel>("submitJobInfo") { }.post(request);
    }

    /** The user's emergency contacts with the relations to choose from. */
    public void requestContacts() {
        new Delivery<UserContactV3Model>("requestContacts") { }.post(request(UserApi.getContactsPath));
    }

    public void submitContacts(UserContactV3Model contacts) {
        HttpRequest request = request(UserApi.submitUserContactV3Path);
        request.addParam("familyName", contacts.familyName);
        request.addParam("familyMobile", contacts.familyMobile);
        // Each contact's relation is sent as the id of the chosen entry, and names and phones are
        // sent as typed.
        request.addParam("familyType", contacts.familyType.id);
        request.addParam("otherName", contacts.otherName);
        request.addParam("otherMobile", contacts.otherMobile);
        request.addParam("otherType", contacts.otherType.id);
        new Delivery<StepResultModel>("submitContacts") { }.post(request);
    }

    /** The user's real name and the state of the sesame authorisation. */
    public void requestRealName() {
        new Delivery<QueryUserIdCardModel>("requestRealName") { }.post(request(UserApi.queryUserIdcardPath));
    }

    public void submitZmAuth(String realName, String idcardNum) {
        HttpRequest request = request(UserApi.zmCertificationPath);
        request.addParam("realName", realName);
        request.addParam("idcardNum", idcardNum);
        // This answer parses into the same model as requestRealName, so the screen can refresh
        // from either one.
        new Delivery<QueryUserIdCardModel>("submitZmAuth") { }.post(request);
    }

    /** Applies for the loan; the answer is the new order. */
    public void submitOrder(String loanAmount, String loanPeriod, String productId) {
        HttpRequest request = request(CoreApi.submitOrderPath);
        request.addParam("loanAmount", loanAmount);
        request.addParam("loanPeriod", loanPeriod);
        // A null product id is sent as empty, while the amount and period are sent as given.
        request.addParam("productId", productId == null ? "" : productId);
        new Delivery<OrderDetailModel>("submitOrder") { }.post(request);
    }
}
