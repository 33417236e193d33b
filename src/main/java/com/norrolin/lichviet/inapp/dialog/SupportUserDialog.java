/*
 * Shows a translucent popup where the user enters a phone number and email and sends them to the
 * contact endpoint. The constructor sets the layout, binds the annotated fields through
 * ButterKnife and then wires them in initUI. The flow is send tap, then checkEmpty, then
 * sendRequest, then sendRequestContact. A response with a body shows a confirmation toast and
 * dismisses the popup. A null body, a failure or an empty stored key closes the progress dialog
 * and shows a retry toast.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.inapp.interfaces.SendContactAPI;
import com.norrolin.lichviet.inapp.model.ResultRequestContact;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SupportUserDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.id_img_close)
    ImageView imgClose;
    @BindView(R.id.id_send_request)
    TextView tvSendRequest;
    @BindView(R.id.txt_edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_edt_email)
    EditText edtEmail;
    @BindView(R.id.view_close)
    View viewClose;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.id_title)
    TextView title;

    private ProgressDialog progressProcessing;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind can find the views, and
     * initUI reads the fields that bind fills in.
     */
    public SupportUserDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.popup_support_user);
        ButterKnife.bind(this);
        initUI();
    }


    void initUI() {
        viewClose.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvSendRequest.setOnClickListener(this);
        if (Global.tfHeader != null) {
            if (title != null) {
                title.setTypeface(Global.tfHeader);
            }
            if (tvSendRequest != null) {
                tvSendRequest.setTypeface(Global.tfHeader);
            }
        }

        // Only the email is prefilled here, and only when MainActivity.userInfo is set and its
        // email is non-empty.
        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
            edtEmail.setText(MainActivity.userInfo.getEmail());
        }
        // The content fades in once, when the popup is constructed.
        layoutContent.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view_close area and the close icon share one branch, so a tap on either one
            // dismisses the popup.
            case R.id.view_close:
            case R.id.id_img_close:
                dismiss();
                break;
            case R.id.id_send_request: {
                if (checkEmpty()) {
                    sendRequest();
                }
            }
                break;
        }
    }

    /**
     * Same ordered checks as the fragment version: empty phone, empty email, then email format.
     * The first failure shows its toast and returns false, so only one message appears per tap.
     */
    private boolean checkEmpty() {
        if (edtPhone != null ) {

            if (TextUtils.isEmpty(edtPhone.getText())) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Số điện thoại không được bỏ trống", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        if (edtEmail != null) {
            if (TextUtils.isEmpty(edtEmail.getText())) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Email không được bỏ trống", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText()).matches()) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.msg_email_not_valid), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        // Valid only if at least one of the fields exists
        return edtPhone != null || edtEmail != null;
    }

    private void sendRequest() {
        if (getContext() != null) {
            if (NetworkController.isNetworkConnected(getContext())) {
                // The progress dialog is shown before sendRequestContact runs because that method
                // closes it itself when the stored key is empty.
                showLoginDialog();
                sendRequestContact(new Callback<ResultRequestContact>() {
                    @Override
                    public void onResponse(Call<ResultRequestContact> call, Response<ResultRequestContact> response) {
                        dismissProgressDialog();
                        ResultRequestContact resultRequestContact = response.body();
                        // A body is present only for a successful HTTP code; in that case the
                        // confirmation toast is shown before dismiss, while the popup's context is
                        // still valid.
                        if (resultRequestContact != null) {
                            try {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "Chúng tôi đã nhận được yêu cầu liên hệ của bạn và sẽ liên lạc với bạn trong vòng 24h.", Toast.LENGTH_SHORT).show();
                                }
                                dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (getContext() != null) {
                            Toast.makeText(getContext(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRequestContact> call, Throwable t) {
                        dismissProgressDialog();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, edtEmail.getText().toString(), edtPhone.getText().toString());
            } else {
                Toast.makeText(getContext(), getContext().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Enqueues the call only when SECRET_KEY is non-empty. Otherwise it closes the progress dialog
     * and shows the retry toast itself, so the caller never waits on a callback that will not
     * come.
     */
    public void sendRequestContact(Callback<ResultRequestContact> resultRequestContactCallback, String email, String phone) {
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(getContext());
        String token = sharedPreferences.getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(token)) {
            Retrofit retrofit = EventController.getRetrofit();
            SendContactAPI sendContactAPI = retrofit.create(SendContactAPI.class);
            sendContactAPI.sendContact("YOUR_API_KEY", Global.packageName, token, email, phone).enqueue(resultRequestContactCallback);
        } else {
            dismissProgressDialog();
            if (getContext() != null) {
                Toast.makeText(getContext(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates the indeterminate progress dialog on the first call and reuses it on later sends.
     */
    private void showLoginDialog() {
        if (progressProcessing == null) {
            if (getContext() != null) {
                progressProcessing = new ProgressDialog(getContext());
                progressProcessing.setIndeterminate(true);
                progressProcessing.setMessage("Đang xử lý, bạn vui lòng chờ");
            }
        }
        progressProcessing.show();
    }

    /**
     * Does nothing unless the dialog exists and is showing, so each outcome path can call it.
     */
    private void dismissProgressDialog() {
        if (progressProcessing != null) {
            if (progressProcessing.getWindow() != null && progressProcessing.isShowing()) {
                progressProcessing.dismiss();
            }
        }
    }
}
