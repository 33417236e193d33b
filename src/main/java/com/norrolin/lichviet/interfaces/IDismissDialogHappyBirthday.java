/*
 * Single no-argument callback for the greeting-card click in a birthday dialog.
 */
package com.norrolin.lichviet.interfaces;

public interface IDismissDialogHappyBirthday {
    void onClickGrettingCardFromDialogHappyBirthday();
}
