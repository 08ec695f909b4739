/*
 * Describes one supported bank: name, code, a time text, and int min and max limits. It reads from
 * snake_case JSON keys and can pass through a Parcel.
 */
package com.zalleza.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SupportCard implements Parcelable {

    @SerializedName("bank_name")
    public String bankName = "";

    @SerializedName("bank_code")
    public String bankCode = "";

    @SerializedName("time")
    public String time = "";

    @SerializedName("min")
    public int min;

    @SerializedName("max")
    public int max;

    public SupportCard() {
    }

    /**
     * Reads three strings, then two ints, in the exact order writeToParcel writes them; any
     * reorder must change both methods.
     */
    protected SupportCard(Parcel in) {
        bankName = in.readString();
        bankCode = in.readString();
        time = in.readString();
        min = in.readInt();
        max = in.readInt();
    }

    public static final Creator<SupportCard> CREATOR = new Creator<SupportCard>() {
        @Override
        public SupportCard createFromParcel(Parcel in) {
            return new SupportCard(in);
        }

        @Override
        public SupportCard[] newArray(int size) {
            return new SupportCard[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(time);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
