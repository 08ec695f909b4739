/*
 * Describes a county by code, name and parent city code, and can be written to a Parcel and
 * rebuilt from one. The getters and setters use the names code, name and parent for the fields id,
 * cityName and parentCityId.
 */
package com.zalleza.datamanager.model;

import android.os.Parcelable;

public class County implements Parcelable {
    private int id;
    private String cityName;
    private int parentCityId;

    public void setParent(int parentCityId) {
        this.parentCityId = parentCityId;
    }

    public void setCode(int id) {
        this.id = id;
    }

    public void setName(String cityName) {
        this.cityName = cityName;
    }

    public int getParent() {
        return this.parentCityId;
    }

    public int getCode() {
        return this.id;
    }

    public String getName() {
        return cityName;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes parent, then code, then name, the order the Parcel constructor reads them back;
        // both must change together.
        dest.writeInt(this.parentCityId);
        dest.writeInt(this.id);
        dest.writeString(this.cityName);
    }

    public County() {
    }

    protected County(android.os.Parcel in) {
        this.parentCityId = in.readInt();
        this.id = in.readInt();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<County> CREATOR = new Parcelable.Creator<County>() {
        @Override
        public County createFromParcel(android.os.Parcel source) {
            return new County(source);
        }

        @Override
        public County[] newArray(int size) {
            return new County[size];
        }
    };
}
