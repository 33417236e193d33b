/*
 * Handles a signal check made before linking a Google account, then either links at once or asks
 * the user first. Status 1 calls UserController.linkWithAccount directly with a
 * GoogleLinkCallback. Status 2 shows a confirmation dialog whose Link button repeats that call
 * through GoogleLinkClickListener. Both paths send the Google type value, the manager's key, the
 * given email and the manager's Google access and ID tokens. Failures and other statuses close the
 * login dialog and end in a toast.
 */
package com.norrolin.lichviet.util

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.norrolin.lichviet.model.CheckSignalResult
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.network.UserController
import com.minotro.lichvietnam.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * inlineManager provides the activity and the dialog. manager and email are passed on to the link
 * request.
 */
class GoogleCheckCallback(private val inlineManager: LVLoginManager,
                          private val type: GetAllSignalsResult.SignalType,
                          private val manager: LVLoginManager,
                          private val email: String)
    : Callback<CheckSignalResult> {

    override fun onFailure(call: Call<CheckSignalResult>?, t: Throwable?) {
        inlineManager.dismissLoginDialog();
        t?.printStackTrace();
        Toast.makeText(inlineManager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
    }

    override fun onResponse(call: Call<CheckSignalResult>?, response: Response<CheckSignalResult>?) {
        val result = response?.body();
        // Dismissed first, so every branch, including a null body, leaves no login dialog open.
        inlineManager.dismissLoginDialog();
        if (result?.status == "1") {
            if (result.data?.status != 1) {
                if (result.data?.status == 2) {
                    var requestLink: String;
                    // The when must cover every SignalType because it is an expression. type only
                    // chooses the first sentence of the prompt.
                    requestLink = when (type) {
                        GetAllSignalsResult.SignalType.SocialLoginTypePhone -> "Số điện thoại này đã được sử dụng ở tài khoản khác.";
                        GetAllSignalsResult.SignalType.SocialLoginTypeFB -> "Tài khoản Facebook này đã được sử dụng ở tài khoản khác.";
                        GetAllSignalsResult.SignalType.SocialLoginTypeGG -> "Tài khoản Google này đã được sử dụng ở tài khoản khác.";
                    }
                    requestLink += " Khi liên kết tài khoản, tất cả các sự kiện, danh sách bạn bè & thời hạn sử dụng bản Lịch Việt PRO của 2 tài khoản này sẽ được gộp lại thành 1 tài khoản. Bạn có chắc chắn muốn liên kết?";

                    AlertDialog.Builder(inlineManager.activity)
                            .setTitle("Thông báo")
                            .setMessage(requestLink.trim())
                            .setPositiveButton("Liên kết", GoogleLinkClickListener(manager, email))
                            .setNegativeButton("Hủy", CancelClickListener)
                            .show();
                } else {
                    Toast.makeText(inlineManager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Sends the same request as GoogleLinkClickListener, without confirmation, for
                // status 1.
                UserController.linkWithAccount(GoogleLinkCallback(manager),
                        GetAllSignalsResult.SignalType.SocialLoginTypeGG.value,
                        manager.secretKey, email, manager.googleAccessToken, manager.googleIdToken)
            }

        } else {
            // Takes the first error entry or an empty string. For example, a null body gives "",
            // which leads to getError's text or to the generic failure message.
            val error = result?.error?.run { if (this.isNotEmpty()) this[0] else "" } ?: "";
            if ("099" == error) {
                val msg = inlineManager.activity.getString(R.string.msg_phone_number_has_been_used_in_another_account);
                Toast.makeText(inlineManager.activity, msg, Toast.LENGTH_LONG).show();
            } else {
                val err = UserController.getError(inlineManager.activity, result);
                Toast.makeText(inlineManager.activity, if (err.isNullOrBlank()) inlineManager.activity.getString(R.string.msg_fail_to_check_account) else err, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
