/*
 * Upload result with a success flag and the event, plus a separate callback for an expired secret
 * key.
 */
package com.norrolin.lichviet.interfaces;

import com.norrolin.lichviet.model.EventModel;

public interface OnFinishUploadEventListener {
    void onFinish(boolean isSuccess, EventModel eventModel);

    void onSecretKeyExpired();
}
