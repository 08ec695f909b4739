/*
 * Holds a city's parent number, its own number, its name and its counties, and makes them
 * Parcelable so a City can travel in an Intent or a Bundle. The Parcel constructor and CREATOR
 * rebuild what writeToParcel wrote.
 */
package com.zalleza.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A city within a province, with its counties. toString returns the name.
 */
public class City implements Parcelable {
    /**
     * setParent and getParent use this field, and setCode and getCode use id, so the accessor
     * names don't match the field names.
     */
    private int parentCityId;
    private int id;
    private String cityName;
    private List<County> items;

    public City() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two ints, the name, then
     * the county list. If one order changes without the other, every later value is read wrongly.
     */
    protected City(Parcel in) {
        parentCityId = in.readInt();
        id = in.readInt();
        cityName = in.readString();
        items = in.createTypedArrayList(County.CREATOR);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public void setParent(int parent) {
        this.parentCityId = parent;
    }

    public void setCode(int code) {
        this.id = code;
    }

    public void setName(String name) {
        this.cityName = name;
    }

    public void setItems(List<County> items) {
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

    public List<County> getItems() {
        return items;
    }

    /**
     * Pickers or adapters that print items through toString show the city name; this is null when
     * no name was set.
     */
    @Override
    public String toString() {
        return getName();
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
