/*
 * Shows an AlertDialog with a fixed Vietnamese title and message. The positive button starts
 * CreateAccountActivity from the given activity and the negative button dismisses.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.norrolin.lichviet.activity.CreateAccountActivity;
import com.norrolin.lichviet.callback.OnDialogCreateAccount;

/** Asks the user to create an account and opens the sign-up screen when they agree. */
public class CreateAccountDialog extends AlertDialog {

    public CreateAccountDialog(final Activity activity, OnDialogCreateAccount onDialogCreateAccount) {
        super(activity);
        setTitle("Tạo tài khoản");
        setMessage("Tạo tài khoản Lịch Việt để lưu và đồng bộ sự kiện của bạn.");
        // AlertDialog buttons close the dialog after their listener runs, so this lambda only
        // needs to start the activity.
        setButton(BUTTON_POSITIVE, "Tạo tài khoản", (dialog, which) ->
                activity.startActivity(new Intent(activity, CreateAccountActivity.class)));
        setButton(BUTTON_NEGATIVE, "Để sau", (dialog, which) -> dismiss());
    }
}
