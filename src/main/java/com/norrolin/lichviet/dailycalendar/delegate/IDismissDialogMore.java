/*
 * Callback that a list row uses to ask its host dialog to close.
 */
package com.norrolin.lichviet.dailycalendar.delegate;

public interface IDismissDialogMore {
    void onDismissDailyCalendarDialog();
}
