/*
 * Handles a signal check made before linking a Facebook account, then either links at once or asks
 * the user first. A check status of 1 calls UserController.linkWithAccount directly with a
 * FacebookLinkCallback. Status 2 shows a confirmation dialog whose Link button makes the same call
 * through FacebookLinkClickListener. The link request carries the Facebook type value, the
 * manager's key, the manager's fbId prefixed with "facebook_" and the current Facebook access
 * token. Every other outcome closes the login dialog and shows a toast.
 */
package com.norrolin.lichviet.util

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.facebook.AccessToken
import com.norrolin.lichviet.model.CheckSignalResult
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.network.UserController
import com.minotro.lichvietnam.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * inlineManager supplies the activity and the login dialog used for feedback. manager supplies the
 * account data for linking and is handed on to the link callback.
 */
class FacebookCheckCallback(private val inlineManager: LVLoginManager,
                            private val type: GetAllSignalsResult.SignalType,
                            private val manager: LVLoginManager)
    : Callback<CheckSignalResult> {

    override fun onFailure(call: Call<CheckSignalResult>?, t: Throwable?) {
        inlineManager.dismissLoginDialog();
        t?.printStackTrace();
        Toast.makeText(inlineManager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
    }

    override fun onResponse(call: Call<CheckSignalResult>?, response: Response<CheckSignalResult>?) {
        val result = response?.body();
        // Closed before any branch so the login dialog is dismissed whatever the outcome.
        inlineManager.dismissLoginDialog();
        if (result?.status == "1") {
            if (result.data?.status != 1) {
                if (result.data?.status == 2) {
                    var requestLink: String;
                    // type picks the opening sentence and the shared paragraph is appended after
                    // it. The message therefore depends on type, even though the link always uses
                    // the Facebook type value.
                    requestLink = when (type) {
                        GetAllSignalsResult.SignalType.SocialLoginTypePhone -> "Số điện thoại này đã được sử dụng ở tài khoản khác.";
                        GetAllSignalsResult.SignalType.SocialLoginTypeFB -> "Tài khoản Facebook này đã được sử dụng ở tài khoản khác.";
                        GetAllSignalsResult.SignalType.SocialLoginTypeGG -> "Tài khoản Google này đã được sử dụng ở tài khoản khác.";
                    }
                    requestLink += " Khi liên kết tài khoản, tất cả các sự kiện, danh sách bạn bè & thời hạn sử dụng bản Lịch Việt PRO của 2 tài khoản này sẽ được gộp lại thành 1 tài khoản. Bạn có chắc chắn muốn liên kết?";

                    AlertDialog.Builder(inlineManager.activity)
                            .setTitle("Thông báo")
                            .setMessage(requestLink.trim())
                            .setPositiveButton("Liên kết", FacebookLinkClickListener(manager))
                            .setNegativeButton("Hủy", CancelClickListener)
                            .show();
                } else {
                    Toast.makeText(inlineManager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Sends the same request as FacebookLinkClickListener, without a prompt, when the
                // check returns status 1.
                UserController.linkWithAccount(FacebookLinkCallback(manager),
                        GetAllSignalsResult.SignalType.SocialLoginTypeFB.value,
                        manager.secretKey, "facebook_" + manager.fbId, AccessToken.getCurrentAccessToken()!!.token, null)
            }

        } else {
            // Yields an empty string when the body or the error list is missing or the list is
            // empty, so only an explicit "099" reaches the resource message.
            val error = result?.error?.run { if (this.isNotEmpty()) this[0] else "" } ?: "";
            if ("099" == error) {
                val msg = inlineManager.activity.getString(
                        R.string.msg_phone_number_has_been_used_in_another_account);
                Toast.makeText(inlineManager.activity, msg, Toast.LENGTH_LONG).show();
            } else {
                val err = UserController.getError(inlineManager.activity, result);
                Toast.makeText(inlineManager.activity, if (err.isNullOrBlank()) inlineManager.activity
                        .getString(R.string.msg_fail_to_check_account) else err, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
