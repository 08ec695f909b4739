/*
 * Models a province in a region tree: parent id, own id, name and a list of City children, and
 * makes the whole subtree Parcelable. writeToParcel and the Parcel constructor both use the order
 * int, int, string, typed list. The list relies on City.CREATOR to rebuild each child, and a null
 * list round-trips as null.
 */
package com.zalleza.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省市
 */
public class Province implements Parcelable{

    private int parentCityId;// 上级id

    private int id;// 自己id

    private String cityName;// 名称

    private List<City> items;

    protected Province(Parcel in) {
        parentCityId = in.readInt();
        id = in.readInt();
        cityName = in.readString();
        items = in.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    /**
     * The accessors use the names parent, code and name for the fields parentCityId, id and
     * cityName.
     */
    public void setParent(int parent) {
        this.parentCityId = parent;
    }

    public void setCode(int code) {
        this.id = code;
    }

    public void setName(String name) {
        this.cityName = name;
    }

    public void setItems(List<City> items) {
        this.items = items;
    }

    public int getParent() {
        return parentCityId;
    }

    public int getCode() {
        return id;
    }

    public String getName() {
        return cityName;
    }

    public List<City> getItems() {
        return items;
    }

    /**
     * Returns the name, so it is null when no name was set.
     */
    @Override
    public String toString() {
        return getName();
    }

    public Province() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentCityId);
        dest.writeInt(id);
        dest.writeString(cityName);
        dest.writeTypedList(items);
    }
}
