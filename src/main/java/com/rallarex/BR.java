package com.rallarex;

/**
 * What a data-binding build generates for the app: the ids of the bindable variables. The app's
 * layouts declare no variables, so only the id every binding has is here.
 */
public class BR {
    /**
     * Id 0 refreshes every bindable property of a binding at once.
     */
    public static final int _all = 0;
}
