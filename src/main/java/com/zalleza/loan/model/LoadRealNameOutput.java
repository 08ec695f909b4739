/*
 * An observable holder of the real-name form's values. Its fields are public and set directly,
 * with no setters that notify listeners.
 */
package com.zalleza.loan.model;

import android.databinding.BaseObservable;

/**
 * The real-name form of the sesame screen: the name and ID card number typed in (or filled from
 * the server), and whether they may still be edited.
 */
public class LoadRealNameOutput extends BaseObservable {

    public boolean editable;

    public String local_name;

    public String local_idcard_no;
}
