/*
 * Reports a Facebook calendar's new checked state with user id and token.
 */
package com.norrolin.lichviet.callback;

import com.norrolin.lichviet.model.FacebookCalendarModel;

public interface OnUpdateFacebookCalendarListener {
    void onUpdate(boolean isChecked, String userId, String accessToken, FacebookCalendarModel calendarModel);
}
