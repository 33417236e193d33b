package com.norrolin.lichviet.countupdown.interfaces;

/** The count up/down detail dialog closed; true when the list must be reloaded. */
public interface IDismissDetailCCDialog {
    void onDismissDetailCCDialog(boolean isUpdateListEvent);
}
