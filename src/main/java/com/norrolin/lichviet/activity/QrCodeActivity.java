/*
 * Scans a QR code with the camera and sends its text as the sign of a QR login, together with the
 * stored "SECRET_KEY" and the current user's id, through UserController.loginQr. The decode
 * callback switches to the UI thread, shows a progress dialog, and then shows success, an
 * ErrorDatabase message or a generic error. The activity finishes after any response or failure.
 * The preview starts in onResume and on a tap of the scanner view, and its resources are released
 * in onPause.
 */
package com.norrolin.lichviet.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.model.login.LoginQrResult;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeActivity extends BaseActivity {
    private CodeScanner mCodeScanner;
    private ProgressDialog progressLoginDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);

        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {

            @Override
            public void onDecoded( final Result result) {
                // The decode result is moved to the UI thread before it touches the dialog and
                // toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences prefs = Utils.getSharedPreferences(QrCodeActivity.this);
                        // When no key is stored, an empty string is sent.
                        String secretKey = prefs.getString("SECRET_KEY", "");
                        String sign = result.getText();
                        showProgressLoginDialog();
                        UserController.loginQr(new Callback<LoginQrResult>() {
                            @Override
                            public void onResponse(Call<LoginQrResult> call, Response<LoginQrResult> response) {
                                dismissProgressLoginDialog();
                                // A null body, a null error list or an empty one all throw inside
                                // this block and end in the generic message.
                                try {
                                    if (response.body().isData()){
                                        Toast.makeText(QrCodeActivity.this, "Đăng nhập thành công!", Toast.LENGTH_SHORT).show();
                                    }
                                    else {
                                        String message = ErrorDatabase.getInstance(QrCodeActivity.this).getContentFromCode(response.body().getError().get(0));
                                        if (!TextUtils.isEmpty(message)) {
                                            Toast.makeText(QrCodeActivity.this, message, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(QrCodeActivity.this, "Có lỗi xảy ra!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }catch (Exception ex){
                                    Toast.makeText(QrCodeActivity.this, "Có lỗi xảy ra!", Toast.LENGTH_SHORT).show();
                                }
                                // Finishing after any response means each opening of the screen
                                // handles one scan.
                                finish();
                            }

                            @Override
                            public void onFailure(Call<LoginQrResult> call, Throwable t) {
                                dismissProgressLoginDialog();
                                Toast.makeText(QrCodeActivity.this, "Có lỗi xảy ra!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }, secretKey, MainActivity.userInfo.getId(), sign);
                    }
                });
            }
        });
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap restarts the preview, for example after a decode has stopped it.
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Releasing the camera before super.onPause frees it while the activity leaves the
        // foreground; onResume starts it again.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    /**
     * The dialog is created once, on first use, and reused for later logins.
     */
    private void showProgressLoginDialog() {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(this);
            progressLoginDialog.setMessage("Loading");
            progressLoginDialog.setIndeterminate(true);
        }
        progressLoginDialog.show();
    }

    private void dismissProgressLoginDialog() {
        // Does nothing if the dialog was never created.
        if (progressLoginDialog != null) progressLoginDialog.dismiss();
    }
}
