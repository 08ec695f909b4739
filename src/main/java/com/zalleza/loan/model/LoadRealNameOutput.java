package com.zalleza.loan.model;

import android.databinding.BaseObservable;

/**
 * The name and ID number the sesame authorisation form shows. When the server already holds the
 * user's real name, the form shows it and cannot change it (editable false).
 */
public class LoadRealNameOutput extends BaseObservable {
    public boolean editable = true;
    public String local_name = "";
    public String local_idcard_no = "";
}
