package com.minotro.lichvietnam;

/** The bindable property ids of the app's data-binding layouts (normally generated). */
public class BR {
    public static final int _all = 0;
    public static final int title = 1;
    public static final int viewmodel = 2;
}
