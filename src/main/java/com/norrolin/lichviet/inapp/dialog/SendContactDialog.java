/*
 * Lets the user submit a phone number and email through a full-screen dialog fragment and sends
 * them to the contact endpoint. A tap on the send button runs checkEmpty, then sendRequest, which
 * checks the host activity, the network and the stored SECRET_KEY. It then shows the progress
 * dialog and enqueues the Retrofit call through sendRequestContact. When a response comes back
 * with a body, the progress dialog closes, the IFinishSendRequest delegate is notified and the
 * fragment dismisses itself. A null body or a network failure closes the progress dialog and
 * leaves the fragment open with a retry toast.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.inapp.interfaces.IFinishSendRequest;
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

public class SendContactDialog extends DialogFragment implements View.OnClickListener {
    private EditText edtPhone, edtEmail;
    private TextView tvSendRequest, tvTitle;
    private ImageView imgBack;
    /**
     * Set through setDelegate; when it is null, a successful send still dismisses the dialog but
     * notifies no listener.
     */
    private IFinishSendRequest iFinishSendRequest;
    /**
     * Holds the instance most recently built by newInstance; onDestroy clears it only if it still
     * points at the fragment being destroyed, so a newer instance is kept.
     */
    private static SendContactDialog sendContactDialog;
    private static UpgradeLichVietDialog upgradeLichVietDialog;
    /**
     * Built on the first showLoginDialog call and reused for later sends.
     */
    private ProgressDialog progressProcessing;

    public static SendContactDialog newInstance() {
        return sendContactDialog = new SendContactDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        if (getDialog() != null) {
            // From API 23 the light-status-bar flag is available, and it asks for dark status
            // icons; older releases get LAYOUT_STABLE instead, and both keep content laid out
            // behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The translucent flag must be cleared and system bar backgrounds enabled for
            // setStatusBarColor to take effect; the transparent colour then lets the dialog's own
            // layout show through.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getContext() != null) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is set, so it is done here on
        // the freshly created dialog rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sendContactDialog == this) {
            sendContactDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_contact, container, false);
        initUI(view);

        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setDelegate(IFinishSendRequest iFinishSendRequest) {
        this.iFinishSendRequest = iFinishSendRequest;
    }

    private void initUI(View view) {
        imgBack = view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            imgBack.setOnClickListener(this);
        }
        tvSendRequest = view.findViewById(R.id.id_send_request);
        if (tvSendRequest != null) {
            tvSendRequest.setOnClickListener(this);
        }

        tvTitle = view.findViewById(R.id.id_title);

        if (Global.tfHeader != null) {
            if (tvSendRequest != null) {
                tvSendRequest.setTypeface(Global.tfHeader);
            }
            if (tvTitle != null) {
                tvTitle.setTypeface(Global.tfHeader);
            }
        }

        edtPhone = view.findViewById(R.id.edt_phone);

        edtEmail = view.findViewById(R.id.edt_email);

        // Each field is prefilled from MainActivity.userInfo only when that object is set and the
        // value is non-empty; otherwise the layout's initial text stays.
        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
            edtEmail.setText(MainActivity.userInfo.getEmail());
        }

        if (MainActivity.userInfo != null && !TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
            edtPhone.setText(MainActivity.userInfo.getPhone());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_icon_back:
                // dismissAllowingStateLoss still closes the dialog if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.id_send_request:
                if (checkEmpty()) {
                    sendRequest();
                }

                break;
            default:
                break;
        }
    }

    private void sendRequest() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetworkController.isNetworkConnected(getActivity())) {
                // The key is checked before the progress dialog is shown because
                // sendRequestContact skips the call when the key is empty, and then no callback
                // would run to close that dialog.
                if (TextUtils.isEmpty(Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", ""))) {
                    Toast.makeText(getActivity(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoginDialog();
                sendRequestContact(new Callback<ResultRequestContact>() {
                    @Override
                    public void onResponse(Call<ResultRequestContact> call, Response<ResultRequestContact> response) {
                        // The progress dialog is closed first on every outcome. Retrofit gives a
                        // null body for non-success HTTP codes, so that case is handled like a
                        // failure and the fragment stays open for another try.
                        dismissProgressDialog();
                        ResultRequestContact resultRequestContact = response.body();
                        if (resultRequestContact != null) {
                            try {
                                // The listener runs before the fragment dismisses itself, and any
                                // exception from either step is caught and printed inside the
                                // callback.
                                if (iFinishSendRequest != null) {
                                    iFinishSendRequest.onFinishSendRequest();
                                }
                                dismissAllowingStateLoss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultRequestContact> call, Throwable t) {
                        dismissProgressDialog();
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Toast.makeText(getActivity(), "Đã có lỗi xảy ra, bạn vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, edtEmail.getText().toString(), edtPhone.getText().toString());
            } else {
                Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Reads SECRET_KEY again and, if it is non-empty, creates the SendContactAPI service from
     * EventController's Retrofit instance and enqueues the call with the package name, key, email
     * and phone. With an empty key nothing is sent and the callback is never invoked.
     */
    public void sendRequestContact(Callback<ResultRequestContact> resultRequestContactCallback, String email, String phone) {
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(getActivity());
        String token = sharedPreferences.getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(token)) {
            Retrofit retrofit = EventController.getRetrofit();
            SendContactAPI sendContactAPI = retrofit.create(SendContactAPI.class);
            sendContactAPI.sendContact("YOUR_API_KEY", Global.packageName, token, email, phone).enqueue(resultRequestContactCallback);
        }
    }

    /**
     * Creates the indeterminate progress dialog with its waiting message on the first call and
     * shows it; sendRequest calls this just before enqueueing.
     */
    private void showLoginDialog() {
        if (progressProcessing == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressProcessing = new ProgressDialog(getActivity());
                progressProcessing.setIndeterminate(true);
                progressProcessing.setMessage("Đang xử lý, bạn vui lòng chờ");
            }
        }
        progressProcessing.show();
    }

    /**
     * Does nothing when the dialog was never built or is no longer showing, so both callbacks can
     * call it on every outcome.
     */
    private void dismissProgressDialog() {
        if (progressProcessing != null) {
            if (progressProcessing.getWindow() != null && progressProcessing.isShowing()) {
                progressProcessing.dismiss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Checks in a fixed order and stops at the first problem, with one toast: empty phone, then
     * empty email, then email format. For example, phone "0901" with email "abc" passes the first
     * two checks but fails Patterns.EMAIL_ADDRESS, so the invalid-email toast shows and false is
     * returned.
     */
    private boolean checkEmpty() {
        if (edtPhone != null ) {

            if (TextUtils.isEmpty(edtPhone.getText())) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "Số điện thoại không được bỏ trống", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
        if (edtEmail != null) {
            if (TextUtils.isEmpty(edtEmail.getText())) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "Email không được bỏ trống", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText()).matches()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_email_not_valid), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        // Valid only if at least one of the fields exists
        return edtPhone != null || edtEmail != null;
    }
}
