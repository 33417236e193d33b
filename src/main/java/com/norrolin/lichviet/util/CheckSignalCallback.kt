/*
 * Handles the server's reply to a signal check and decides whether to run the supplied success
 * action. Every outcome first closes the manager's login dialog, and a network failure or an
 * unrecognised status ends in a short toast. When the check returns status 2, a confirmation
 * dialog is shown: its Link button runs the same action through ConfirmClickListener, and Cancel
 * only dismisses it through CancelClickListener. Error replies become toasts, and one error code
 * gets its own resource message.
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
 * type only selects the opening sentence of the confirmation message. onCheckSuccess is called
 * either directly or after the user confirms.
 */
class CheckSignalCallback(private val manager: LVLoginManager,
                          private val onCheckSuccess : () -> Unit,
                          private val type: GetAllSignalsResult.SignalType)
    : Callback<CheckSignalResult> {

    override fun onFailure(call: Call<CheckSignalResult>?, t: Throwable?) {
        manager.dismissLoginDialog();
        t?.printStackTrace();
        Toast.makeText(manager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
    }

    override fun onResponse(call: Call<CheckSignalResult>?, response: Response<CheckSignalResult>?) {
        val result = response?.body();
        manager.dismissLoginDialog();
        // A top-level status of "1" marks a successful check. A null body also falls through to
        // the error branch below.
        if (result?.status == "1") {
            if (result.data?.status == 1) {
                onCheckSuccess();
            } else if (result.data?.status == 2) {
                // This when is used as an expression, so it must cover every SignalType, and
                // adding an enum value needs a new message here.
                var message: String = when (type) {
                    GetAllSignalsResult.SignalType.SocialLoginTypePhone -> "Số điện thoại này đã được sử dụng ở tài khoản khác.";
                    GetAllSignalsResult.SignalType.SocialLoginTypeFB -> "Tài khoản Facebook này đã được sử dụng ở tài khoản khác.";
                    GetAllSignalsResult.SignalType.SocialLoginTypeGG -> "Tài khoản Google này đã được sử dụng ở tài khoản khác.";
                }
                message += " Khi liên kết tài khoản, tất cả các sự kiện, danh sách bạn bè & thời hạn sử dụng bản Lịch Việt PRO của 2 tài khoản này sẽ được gộp lại thành 1 tài khoản. Bạn có chắc chắn muốn liên kết?";

                AlertDialog.Builder(manager.activity)
                        .setTitle("Thông báo")
                        .setMessage(message.trim())
                        .setPositiveButton("Liên kết", ConfirmClickListener(onCheckSuccess))
                        .setNegativeButton("Hủy", CancelClickListener)
                        .show();
            } else {
                Toast.makeText(manager.activity, R.string.msg_fail_to_check_account, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Takes the first error code, or an empty string when the body or its error list is
            // absent or the list is empty. For example, ["099"] gives "099".
            val error = result?.error?.run { if (this.isNotEmpty()) this[0] else "" } ?: "";
            if ("099" == error) {
                val msg: String = manager.activity.getString(R.string.msg_phone_number_has_been_used_in_another_account);
                Toast.makeText(manager.activity, msg, Toast.LENGTH_LONG).show();
            } else {
               val err = UserController.getError(manager.activity, result);
                Toast.makeText(manager.activity, if (err.isNullOrBlank()) manager.activity.getString(R.string.msg_fail_to_check_account) else err, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
