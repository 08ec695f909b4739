/*
 * Holds a user's profile choices. The four lists give the options for education, work time,
 * marital status and work state, and UserInfoBean holds the option picked from each plus address
 * text.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoModelV3 {

    public String idCardKey;

    public UserInfoBean userInfo = new UserInfoBean();

    public List<OptionItem> education = new ArrayList<>();//学历

    public List<OptionItem> workSeniority = new ArrayList<>();//工作时间

    public List<OptionItem> maritalStatus = new ArrayList<>(); //婚姻情况

    public List<OptionItem> workingState = new ArrayList<>(); //工作状态

    public static class UserInfoBean extends BaseObservable {

        /**
         * Each choice starts as an empty OptionItem with id 0 and name "", so reading a name on a
         * fresh bean never meets null.
         */
        public OptionItem workStatus = new OptionItem();

        public OptionItem maxDegree = new OptionItem();

        public OptionItem workingTime = new OptionItem();

        public String address = "";

        public OptionItem maritalStatus  = new OptionItem();

        public String address0 = "";

        public String address1 = "";

    }

    public static class OptionItem {
        public int id;

        public String name = "";
    }
}
