package com.norrolin.lichviet.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Parent of the data-binding view models; the bindings observe it, and the owning dialog calls
 * destroy() when it goes away.
 */
public class BaseViewModel extends BaseObservable {

    public void destroy() {
    }
}
