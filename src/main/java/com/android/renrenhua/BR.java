/*
 * Compile-time constant ids for the binding variables, which DataBinderMapper switches on and
 * names in convertBrIdToString.
 */
package com.android.renrenhua;

/**
 * Binding variable ids, as the data binding compiler numbers them (alphabetically, after _all).
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int flow = 2;
    public static final int huabiLog = 3;
    public static final int info = 4;
    public static final int info2 = 5;
    public static final int mineClick = 6;
}
