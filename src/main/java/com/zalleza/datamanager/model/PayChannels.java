/*
 * Holds the payment choices for one payment: the amount due, the balance, three channel
 * descriptions with show flags, the chosen type, and the plan and goods ids. It extends
 * BaseObservable for data binding, and it implements Parcelable so an instance can be written into
 * a Parcel, as Android does for Bundle and Intent extras. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. Each of the three nested beans parcels itself
 * with the same layout.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

public class PayChannels extends BaseObservable implements Parcelable{

    public double repayMoney;

    /**
     * Created eagerly, so a freshly built instance holds no null channel. The Parcel constructor
     * replaces it with whatever was written, which may be null.
     */
    public AliPayBean aliPay = new AliPayBean();

    public BankCardBean bankCard = new BankCardBean();

    public double balance;

    public WeChatPayBean weChatPay = new WeChatPayBean();

    public String goodsId;

    public int planId;

    /**
     * Defaults to 0; like the three show flags below, it is parcelled as a plain int.
     */
    public int selectedType = 0;

    public int showAliPay = 0;

    public int showWeChatpay = 0;

    public int showBankCard = 0;

    /**
     * Keeps every initializer, so the three beans exist and all ints start at 0.
     */
    public PayChannels() {
    }

    /**
     * Reads a double, two beans, a double, a bean, five ints and a string, the same sequence
     * writeToParcel writes. Moving one read without the matching write shifts every later value
     * and corrupts the object. Each bean is read with its own class's loader, so readParcelable
     * can find that class's CREATOR.
     */
    protected PayChannels(Parcel in) {
        repayMoney = in.readDouble();
        aliPay = in.readParcelable(AliPayBean.class.getClassLoader());
        bankCard = in.readParcelable(BankCardBean.class.getClassLoader());
        balance = in.readDouble();
        weChatPay = in.readParcelable(WeChatPayBean.class.getClassLoader());
        planId = in.readInt();
        showAliPay = in.readInt();
        showWeChatpay = in.readInt();
        showBankCard = in.readInt();
        selectedType = in.readInt();
        goodsId = in.readString();
    }

    /**
     * Android looks up this static field to rebuild a PayChannels from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<PayChannels> CREATOR = new Creator<PayChannels>() {
        @Override
        public PayChannels createFromParcel(Parcel in) {
            return new PayChannels(in);
        }

        @Override
        public PayChannels[] newArray(int size) {
            return new PayChannels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each bean's class name before its fields, so readParcelable can
     * choose the matching CREATOR. A null bean is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(repayMoney);
        dest.writeParcelable(aliPay, flags);
        dest.writeParcelable(bankCard, flags);
        dest.writeDouble(balance);
        dest.writeParcelable(weChatPay, flags);
        dest.writeInt(planId);
        dest.writeInt(showAliPay);
        dest.writeInt(showWeChatpay);
        dest.writeInt(showBankCard);
        dest.writeInt(selectedType);
        dest.writeString(goodsId);
    }

    /**
     * Parcels icon, bankName, recommend, type and cardNo, and reads them back in that order.
     * BankCardBean and WeChatPayBean repeat this layout unchanged.
     */
    public static class AliPayBean implements Parcelable {
        public String icon;

        public String bankName;

        public boolean recommend;

        public int type;

        public String cardNo;

        public AliPayBean() {
        }

        protected AliPayBean(Parcel in) {
            icon = in.readString();
            bankName = in.readString();
            recommend = in.readByte() != 0;
            type = in.readInt();
            cardNo = in.readString();
        }

        public static final Creator<AliPayBean> CREATOR = new Creator<AliPayBean>() {
            @Override
            public AliPayBean createFromParcel(Parcel in) {
                return new AliPayBean(in);
            }

            @Override
            public AliPayBean[] newArray(int size) {
                return new AliPayBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(bankName);
            // The boolean goes out as byte 1 or 0 and comes back true for any non-zero byte.
            dest.writeByte((byte) (recommend ? 1 : 0));
            dest.writeInt(type);
            dest.writeString(cardNo);
        }
    }

    public static class BankCardBean implements Parcelable {
        public String icon;

        public String bankName;

        public boolean recommend;

        public int type;

        public String cardNo;

        public BankCardBean() {
        }

        protected BankCardBean(Parcel in) {
            icon = in.readString();
            bankName = in.readString();
            recommend = in.readByte() != 0;
            type = in.readInt();
            cardNo = in.readString();
        }

        public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
            @Override
            public BankCardBean createFromParcel(Parcel in) {
                return new BankCardBean(in);
            }

            @Override
            public BankCardBean[] newArray(int size) {
                return new BankCardBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(bankName);
            dest.writeByte((byte) (recommend ? 1 : 0));
            dest.writeInt(type);
            dest.writeString(cardNo);
        }
    }

    public static class WeChatPayBean implements Parcelable {
        public String icon;

        public String bankName;

        public boolean recommend;

        public int type;

        public String cardNo;

        public WeChatPayBean() {
        }

        protected WeChatPayBean(Parcel in) {
            icon = in.readString();
            bankName = in.readString();
            recommend = in.readByte() != 0;
            type = in.readInt();
            cardNo = in.readString();
        }

        public static final Creator<WeChatPayBean> CREATOR = new Creator<WeChatPayBean>() {
            @Override
            public WeChatPayBean createFromParcel(Parcel in) {
                return new WeChatPayBean(in);
            }

            @Override
            public WeChatPayBean[] newArray(int size) {
                return new WeChatPayBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(bankName);
            dest.writeByte((byte) (recommend ? 1 : 0));
            dest.writeInt(type);
            dest.writeString(cardNo);
        }
    }

}
