/*
 * Completion callback reporting only whether the update succeeded.
 */
package com.norrolin.lichviet.interfaces;

public interface OnCompleteUpdateListener {
    void onComplete(boolean isSuccess);
}
