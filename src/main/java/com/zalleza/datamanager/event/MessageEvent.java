/*
 * Carries a push message's title, text, link, push id, message id and an Intent, and flattens them
 * into a Parcel so the event can pass between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.zalleza.datamanager.event;

import android.os.Parcelable;

public class MessageEvent implements Parcelable {

    public String title;

    public String message;

    public String url;

    public String pushId;

    public String messageId;

    public android.content.Intent intent;

    public MessageEvent(String title, String message, String url, String pushId, String messageId, android.content.Intent intent) {
        this.title = title;
        this.message = message;
        this.url = url;
        this.pushId = pushId;
        this.messageId = messageId;
        this.intent = intent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.url);
        dest.writeString(this.pushId);
        dest.writeString(this.messageId);
        // The Intent goes last and is read back with Intent's class loader. Moving any write
        // without moving the matching read in the constructor shifts every later field.
        dest.writeParcelable(this.intent, flags);
    }

    protected MessageEvent(android.os.Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.url = in.readString();
        this.pushId = in.readString();
        this.messageId = in.readString();
        this.intent = in.readParcelable(android.content.Intent.class.getClassLoader());
    }

    /**
     * Android rebuilds single instances and arrays through this object. It must stay a public
     * static final field named CREATOR.
     */
    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(android.os.Parcel source) {
            return new MessageEvent(source);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };
}
