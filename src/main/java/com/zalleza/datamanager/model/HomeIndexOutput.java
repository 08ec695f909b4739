/*
 * Holds the home screen's data: status, product info, a rejection popup, authentication flags, fee
 * options by period and amount, notices and advertisements. Lists and most nested objects start
 * non-null and empty, so a partial response still leaves them readable. The local_ fields start as
 * empty strings for values the app fills in itself. FeeConfigEntity's annotated fields are read by
 * Gson from the JSON keys named in their SerializedName.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeIndexOutput extends BaseObservable {

    public String status;

    /**
     * Created up front, so productInfo is non-null even before data is set; rejectShow has no such
     * default and can be null.
     */
    public ProductInfoEntity productInfo = new ProductInfoEntity();

    public RejectShowInfo rejectShow;

    public AuthenticationInfo authentication = new AuthenticationInfo();
    public int orderId;
    public String productId;
    public int loanLimitMax;
    /**
     * Starts at -1, so an unset value can be told apart from any value of 0 or above.
     */
    public int note_type = -1;

    /**
     * local add
     */
    public String local_loanPeriod = "";
    public String local_interestFee = "";
    public String local_auditFee = "";
    public String local_manageFee = "";
    public String local_repayAmount = "";
    public String local_loanAmount = "";
    /**
     * 服务费手续说明
     */
    public String loanMsg = "放款后收取服务费与运营费";
    public String contractFee = "";
    public String agreeFee = "";
    public List<String> usages = new ArrayList<>();
    public List<FeeConfigEntity> feeConfig = new ArrayList<>();
    public List<String> periodGroup = new ArrayList<>();
    public List<String> amountGroup = new ArrayList<>();
    public List<NoteList> noteMess = new ArrayList<>();
    public List<AdvertisementEntity> advertisement = new ArrayList<>();

    public static class FeeConfigEntity extends BaseObservable {

        // the server's "auditFee" and "manageFee" keys are mapped crosswise
        @SerializedName("auditFee")
        public String manageFee = "0";
        /**
         * Fields without SerializedName are read from JSON keys that match the field name.
         */
        public String interestFee;
        public String loanAmount;
        public String repayAmount;
        public String group;
        @SerializedName("manageFee")
        public String auditFee = "0";

    }

    /**
     * Unlike its sibling classes, this is an inner, non-static class, so each instance belongs to
     * an enclosing HomeIndexOutput.
     */
    public class RejectShowInfo {
        public String data;
        public String message;
        public String button2;
        public String button1;
    }

    public static class ProductInfoEntity extends BaseObservable {
        public String subtitle;
        public int id;
        public String description;
        public String headImg;
        public String name;
        public double feeRate;
        public int isPeriod;
        public int maxPeriod;
        public int minPeriod;
        public double monthRate;
        public int typePeriod;
        public int minAmountauthentication;
        public int maxAmount;
        public int categoryId;
        public String categoryName;

    }

    /**
     * Booleans default to false and the int to 0, so a missing key reads as the flag being off.
     */
    public static class AuthenticationInfo {
        public boolean infoAuth;
        public boolean inVerify;
        public boolean noSesame;
        public boolean blacklistOrDangerPhone;
        public boolean noBankCard;
        public boolean noLiving;
        public boolean inRepayment;
        public String mustAuth;
        public boolean sesameRefuse;
        public int noCarrieroperator;
        public boolean overQuota;
        public String rejectMsg;
        public boolean isOverdue;
        public boolean fifteenDays;
        public boolean toAuthList;
    }

    public static class AdvertisementEntity {
        public int status;
        public String imgUrl;
        public long createdAt;
        public String linkUrl;
        public String title;
        public String value;
        public int id;
    }


}
