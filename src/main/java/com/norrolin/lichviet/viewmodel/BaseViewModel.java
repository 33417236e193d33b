package com.norrolin.lichviet.viewmodel;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Parent of the data-binding view models; the bindings observe it, and the owning dialog calls
 * destroy() when it goes away, which cancels the requests still running in listCall.
 */
public class BaseViewModel extends BaseObservable {
    protected List<Call> listCall = new ArrayList<>();

    public void destroy() {
        for (Call call : listCall) {
            call.cancel();
        }
        listCall.clear();
    }
}
