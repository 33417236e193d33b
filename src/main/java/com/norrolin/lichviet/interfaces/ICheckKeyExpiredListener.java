/*
 * Callback receiving the whole Retrofit response of a system-event list request.
 */
package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.model.GetListEventSystemResult;

import retrofit2.Response;

public interface ICheckKeyExpiredListener {
    void onKeyExpired(Response<GetListEventSystemResult> response);
}
