package com.norrolin.lichviet.callback;

/**
 * Handed to CreateAccountDialog by BaseActivity.showDialogCreateAccount; no caller needs a method on it.
 */
public interface OnDialogCreateAccount {
}
