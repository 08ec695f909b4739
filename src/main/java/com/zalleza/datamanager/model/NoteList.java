/*
 * Describes a notice with an image, a description and a link. All three start as empty strings,
 * and the class can be written to a Parcel and rebuilt from one.
 */
package com.zalleza.datamanager.model;

import android.os.Parcelable;

/**
 * 公告
 *
 */
public class NoteList implements Parcelable, NoProguard {
    public String head_img = "";
    public String des = "";
    public String url = "";

    /**
     * The no-argument constructor keeps the empty-string defaults.
     */
    public NoteList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The write order head_img, des, url must match the read order in the Parcel constructor.
        dest.writeString(head_img);
        dest.writeString(des);
        dest.writeString(url);
    }

    protected NoteList(android.os.Parcel in) {
        this.head_img = in.readString();
        this.des = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NoteList> CREATOR = new Parcelable.Creator<NoteList>() {
        @Override
        public NoteList createFromParcel(android.os.Parcel source) {
            return new NoteList(source);
        }

        @Override
        public NoteList[] newArray(int size) {
            return new NoteList[size];
        }
    };
}
