/*
 * Inflates the feedback layout in a full-screen Holo theme, binds its views with ButterKnife and
 * handles both buttons in one click handler. Sending requires non-blank feedback text. The title,
 * the OS release and Global.deviceName go into the subject, and the e-mail address is appended to
 * the body. Utils.sendEmail then receives these with the support address from resources.
 */
package com.norrolin.lichviet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Feedback form: the user's e-mail, a title and the message, sent to the support address through
 * the mail app.
 */
public class SendFeedbackDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_close) View btnClose;
    @BindView(R.id.img_cover) ImageView imgCover;
    @BindView(R.id.edt_email) EditText edtEmail;
    @BindView(R.id.edt_feedback) EditText edtFeedback;
    @BindView(R.id.btn_send) View btnSend;
    @BindView(R.id.edt_title) EditText edtTitle;

    private final Activity activity;

    public SendFeedbackDialog(Activity activity) {
        super(activity, android.R.style.Theme_Holo_Light_NoActionBar);
        this.activity = activity;
        setContentView(R.layout.dialog_send_feedback);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // dialog's content.
        ButterKnife.bind(this);
        btnClose.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            dismiss();
        } else if (v == btnSend) {
            String feedback = edtFeedback.getText().toString().trim();
            // Only the message is required; the e-mail and title may be blank, which leaves empty
            // parts in the subject and body.
            if (TextUtils.isEmpty(feedback)) {
                Toast.makeText(activity, activity.getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            // With the title "Lỗi", for example, the subject reads "<titleFeedback> - Lỗi -
            // Android <release>/<deviceName>".
            String subject = activity.getString(R.string.titleFeedback) + " - " + edtTitle.getText().toString().trim()
                    + " - Android " + Build.VERSION.RELEASE + "/" + Global.deviceName;
            String message = feedback + "\n\n" + edtEmail.getText().toString().trim();
            Utils.sendEmail(activity, activity.getString(R.string.emailSupprt), subject, message);
            // Dismisses as soon as the mail is handed off.
            dismiss();
        }
    }
}
