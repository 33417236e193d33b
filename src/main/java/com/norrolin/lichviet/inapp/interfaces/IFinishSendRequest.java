/*
 * Single no-argument callback fired when a send request finishes.
 */
package com.norrolin.lichviet.inapp.interfaces;

public interface IFinishSendRequest {
    void onFinishSendRequest();
}
