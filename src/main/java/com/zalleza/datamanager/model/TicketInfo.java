/*
 * Describes one coupon: name, notes, deduction amount, owner, validity window as text, title,
 * type, status, id, source and a local selection flag, and makes it Parcelable. The nested
 * TicketUsage and SourceType classes only hold int constants.
 */
package com.zalleza.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketInfo implements Parcelable{

    public String couponName;

    public String notes;

    public int deduction;

    public int user_id;

    public String end_time;

    public String begin_time;

    public String title;

    public int type;

    public int status = 0;

    public int id;

    /**
     * Starts at -1, which matches none of the SourceType constants 0 to 4, so an unset source is
     * not mistaken for APP.
     */
    public int source = -1; // 优惠券来源：0:APP充值;1:新用户活动;2:邀请好友活动;3:H5页面;

    /**
     * The selection flag is parcelled too, so a coupon keeps its selected mark after passing
     * through a Parcel.
     */
    public boolean local_selected = false; // 是否已被选中

    /**
     * Reads couponName, notes, deduction, user_id, end_time, begin_time, title, type, status, id
     * and source, then one byte for local_selected. This sequence must mirror writeToParcel field
     * for field.
     */
    protected TicketInfo(Parcel in) {
        couponName = in.readString();
        notes = in.readString();
        deduction = in.readInt();
        user_id = in.readInt();
        end_time = in.readString();
        begin_time = in.readString();
        title = in.readString();
        type = in.readInt();
        status = in.readInt();
        id = in.readInt();
        source = in.readInt();
        local_selected = in.readByte() != 0;
    }

    public TicketInfo(){}

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponName);
        dest.writeString(notes);
        dest.writeInt(deduction);
        dest.writeInt(user_id);
        dest.writeString(end_time);
        dest.writeString(begin_time);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(id);
        dest.writeInt(source);
        dest.writeByte((byte) (local_selected ? 1 : 0));
    }

    public static class TicketUsage{
        public static final int AUDIT_MONEY = 0; // 审核现金券
        public static final int REPAY_DISCOUNT = 1; // 还款服务费打折
        public static final int REPAY_MONEY = 2; // 还款现金券
    }

    public static class SourceType{
        public static final int APP = 0;
        public static final int NEW_USER = 1;
        public static final int INVITE_USER = 2;
        public static final int H5 = 3;
        public static final int OTHER = 4;
    }
}
