/*
 * Keeps a list of test server entries read as JSON from _rrhconfig.txt in the external storage
 * root, holds it in a static list and answers which entry is selected. loadHostList must run
 * first: until it has read the file, hasHosts is false and the getSelected lookups return their
 * fallbacks. selectHost rewrites the flags in that static list and writes the whole list back as
 * JSON, so the choice survives a restart. HostItem also carries a debug flag and can travel in a
 * Parcel.
 */
package com.zalleza.utils;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *<pre>
 *     desc   : host list kept as JSON in a file on external storage;
 *              each entry has a title, an h5 host, an api host and a selected flag
 *</pre>
 */

public class TestHostUtils {

    /**
     * Public and mutable; reading and saving both build the path from it at call time.
     */
    public static String configFileName = "_rrhconfig.txt";
    /**
     * Replaced by the parsed list on each successful read, and loadHostList hands this same object
     * to its caller.
     */
    private static ArrayList<HostItem> hostList = new ArrayList<>();

    public static synchronized ArrayList<HostItem> loadHostList() {
        Log.e("tag", "====>getList2 now....testUtils");
        try {
            File file = new File(Environment.getExternalStorageDirectory(), configFileName);
            if (file.exists()) {
                String path = file.getAbsolutePath();
                FileReader fileReader = new FileReader(path);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                // Cleared before parsing, so when the JSON below fails the static list is left
                // empty and hasHosts turns false.
                hostList.clear();

                StringBuilder sb = new StringBuilder();
                String str;

                // Lines are joined without separators; JSON needs no line breaks between its
                // tokens.
                while ((str = bufferedReader.readLine()) != null) {//读取一行
                    sb.append(str);
                }

                String s = sb.toString();
                Logger.e("=====list=" + s);
                // Gson returns null for empty text, handled just below; malformed JSON throws into
                // the catch, which returns a new empty list.
                List<HostItem> list = new Gson().fromJson(s, new TypeToken<List<HostItem>>() {
                }.getType());
                // The cast holds because Gson builds an ArrayList for a List type.
                hostList = list == null ? new ArrayList<HostItem>() : (ArrayList<HostItem>) list;
                bufferedReader.close();
                // Returns the static list itself, so callers that change its items change what
                // selectHost later saves.
                return hostList == null ? new ArrayList<>() : hostList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        // No file: the static list keeps whatever it held before, while the caller gets a new
        // empty list.
        return new ArrayList<>();
    }

    public static boolean hasHosts() {
        return hostList != null &&  hostList.size() > 0;
    }

    /**
     * The first selected entry wins; the two fallback texts tell "entries but none selected" apart
     * from "no entries".
     */
    public static String getSelectedTitle() {
        if (hasHosts()) {
            for (HostItem item: hostList) {
                if (item.selected) {
                    return item.title;
                }
            }
            return "未选择?";
        } else {
            return "错误";
        }
    }

    public static String getSelectedH5Host() {
        if (hasHosts()) {
            for (HostItem item: hostList) {
                if (item.selected) {
                    return item.h5Host;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * An empty result means no api host, and SettingActivity then leaves AppConfig.baseUrl alone.
     */
    public static String getSelectedApiHost() {
        if (hasHosts()) {
            for (HostItem item: hostList) {
                if (item.selected) {
                    return item.apiHost;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Every entry's flag is rewritten: exact title matches become selected and all others not, so
     * an unknown title leaves none selected; an entry with a null title throws here.
     */
    public static void selectHost(String title) {
        for (HostItem item : hostList) {
            if (item.title.equals(title)) {
                item.selected = true;
            } else {
                item.selected = false;
            }
        }
        // Saved at once to the same path loadHostList reads.
        saveHostList(new File(Environment.getExternalStorageDirectory(), configFileName).getAbsolutePath());
    }

    private static void saveHostList(String filePath) {
        try {
            // FileWriter truncates the file, so it ends up holding just the current list; a failed
            // write only prints the stack trace.
            FileWriter fw = new FileWriter(filePath);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(new Gson().toJson(hostList));
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static class HostItem implements Parcelable {
        public String title;
        public String h5Host;
        public String apiHost;
        public boolean selected;
        public boolean debug;

        public HostItem(String title, String h5Host, String apiHost, boolean selected) {
            this.title = title;
            this.apiHost = apiHost;
            this.h5Host = h5Host;
            this.selected = selected;
            // Items built here always have debug set; the Parcel constructor restores whatever was
            // written instead.
            this.debug = true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.h5Host);
            dest.writeString(this.apiHost);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.debug ? (byte) 1 : (byte) 0);
        }

        protected HostItem(Parcel in) {
            this.title = in.readString();
            this.h5Host = in.readString();
            this.apiHost = in.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 written above.
            this.selected = in.readByte() != 0;
            this.debug = in.readByte() != 0;
        }

        /**
         * Parcelable needs this static CREATOR so the platform can rebuild single items and arrays
         * of them.
         */
        public static final Parcelable.Creator<HostItem> CREATOR = new Parcelable.Creator<HostItem>() {
            @Override
            public HostItem createFromParcel(Parcel source) {
                return new HostItem(source);
            }

            @Override
            public HostItem[] newArray(int size) {
                return new HostItem[size];
            }
        };
    }
}
