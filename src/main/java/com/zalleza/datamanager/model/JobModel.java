/*
 * Holds a user's work information together with the option lists a form offers for it: seniority,
 * working state, company types, positions, monthly earnings and provinces. Every list and the
 * nested UserWorkEntity, with its three id and name pairs, starts non-null, so a form can read
 * them before data arrives.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作信息
 *
 */
public class JobModel {

    public UserWorkEntity userWork = new UserWorkEntity();
    public List<WorkSeniorityEntity> workSeniority = new ArrayList<>();
    /**
     * Declared as an ArrayList of Province, while the sibling fields are declared as List.
     */
    public ArrayList<Province> citys = new ArrayList<>();
    public List<WorkingStateEntity> workingState = new ArrayList<>();
    public List<String> companyTypes = new ArrayList<>();
    public List<String> workPositions = new ArrayList<>();
    public List<String> monthEarnings = new ArrayList<>();


    public static class UserWorkEntity extends BaseObservable {

        public StatusEntity status = new StatusEntity();
        public WorkingTimeEntity workingTime = new WorkingTimeEntity();
        public CurrentWorkingTimeEntity currentWorkingTime = new CurrentWorkingTimeEntity();

        /**
         * StatusEntity, WorkingTimeEntity and CurrentWorkingTimeEntity each pair an id with a
         * display name.
         */
        public static class StatusEntity {
            public int id;
            public String name;
        }

        public static class WorkingTimeEntity {
            public int id;
            public String name;
        }

        //工作时间
        public static class CurrentWorkingTimeEntity {
            public int id;
            public String name;
        }
        public int id;
        /**
         * The company fields start as empty strings, while position and monthEarning start as
         * null.
         */
        public String companyPhone = "";
        public String companyType = "";
        public String companyName = "";
        public String companyAddress0 = "";
        public String companyAddress1 = "";
        public String companyAddress = "";
        public String position;
        public String monthEarning;
    }

    //工作阶段
    public static class WorkSeniorityEntity {

        public int id;
        public String name;
    }

    public static class WorkingStateEntity {

        public int id;
        public String name;
    }
}
