/*
 * Holds a user's contacts: the relation types offered for family and other contacts, the saved
 * contact list, and flat fields for one family and one other contact. Those flat fields mirror the
 * fields of UserContactItem.
 */
package com.zalleza.datamanager.model;

import android.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

public class UserContactV3Model extends BaseObservable {
    public List<ContactTypeItem> familyTies = new ArrayList<>();//关系列表

    public List<UserContactItem> userContacts = new ArrayList<>();

    public List<ContactTypeItem> otherTies = new ArrayList<>();//关系列表

    public static class UserContactItem {

            public int sort;
            public String contactName;
            public String mobile;
            public int id;
            public String name;
            public ContactTypeItem type;

    }

    public static class ContactTypeItem {

        public int id;

        public String name = "";
    }

    public String familyName = "";

    public String familyContactName = "";

    public String familyMobile = "";

    /**
     * The id and sort here start at -1 rather than 0, as do otherId and otherSort.
     */
    public int familyId = -1;

    public int familySort = -1;

    /**
     * Starts as an empty ContactTypeItem with id 0 and name "", so reading its name on a fresh
     * model never meets null; otherType works the same way.
     */
    public ContactTypeItem familyType = new ContactTypeItem();

    public String otherName = "";

    public String otherContactName = "";

    public String otherMobile = "";

    public int otherId = -1;

    public int otherSort = -1;

    public ContactTypeItem otherType = new ContactTypeItem();

}
