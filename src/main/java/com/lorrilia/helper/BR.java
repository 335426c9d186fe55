package com.lorrilia.helper;

/**
 * The ids of the layouts' variables, in the form the data binding compiler gives.
 */
public class BR {
    public static final int _all = 0;
    public static final int privacyPolicyDialog = 1;
    public static final int step = 2;
}
