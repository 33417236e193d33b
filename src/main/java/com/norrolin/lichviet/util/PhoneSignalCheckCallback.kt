/*
 * Handles the reply to a check of whether a phone sign-in signal can be linked to the signed-in
 * user. loginManager provides the progress dialog and the activity used for toasts and dialogs,
 * and linkManager performs the link. A data status of 1 links at once. A data status of 2 means
 * another account holds the signal, so a confirmation dialog worded for the given type routes its
 * positive button through PhoneLinkClickListener. Any other top-level status is treated as an
 * error, and code 099 gets its own message.
 */
package com.norrolin.lichviet.util

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.model.CheckSignalResult
import com.norrolin.lichviet.model.GetAllSignalsResult.SignalType
import com.norrolin.lichviet.network.UserController
import com.minotro.lichvietnam.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneSignalCheckCallback(
    private val loginManager: LVLoginManager,
    private val type: SignalType,
    private val linkManager: LVLoginManager,
    private val phoneNumber: String,
    private val password: String,
    private val firebaseToken: String
) : Callback<CheckSignalResult> {
    override fun onFailure(call: Call<CheckSignalResult>?, t: Throwable?) {
        loginManager.dismissLoginDialog()
        t?.printStackTrace()
        Toast.makeText(
            loginManager.activity,
            R.string.msg_fail_to_check_account,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onResponse(
        call: Call<CheckSignalResult>?,
        response: Response<CheckSignalResult>?
    ) {
        val result = response?.body()
        // The dialog is dismissed before branching, so it closes whatever the outcome.
        loginManager.dismissLoginDialog()
        // A top-level status of "1" means the check itself succeeded; data.status then chooses the
        // next step.
        if (result?.status == "1") {
            // Status 1 sends the link request straight away, without asking.
            if (result.data?.status == "1".toInt()) {
                linkManager.linkAccountWithPhone(
                    MainActivity.userInfo,
                    phoneNumber,
                    password,
                    firebaseToken
                )
            } else if (result.data?.status == "2".toInt()) {
                // The signal already belongs to another account: ask before merging
                val text = when (type) {
                    // The first sentence depends on the kind of signal being linked, and the
                    // shared merge warning is appended after it.
                    SignalType.SocialLoginTypePhone -> {
                        "Số điện thoại này đã được sử dụng ở tài khoản khác."
                    }
                    SignalType.SocialLoginTypeFB -> {
                        "Tài khoản Facebook này đã được sử dụng ở tài khoản khác."
                    }
                    SignalType.SocialLoginTypeGG -> {
                        "Tài khoản Google này đã được sử dụng ở tài khoản khác."
                    }
                } + " Khi liên kết tài khoản, tất cả các sự kiện, danh sách bạn bè & thời hạn sử dụng bản Lịch Việt PRO của 2 tài khoản này sẽ được gộp lại thành 1 tài khoản. Bạn có chắc chắn muốn liên kết?"
                // Only the positive button goes on to link; the negative button just closes the
                // dialog.
                AlertDialog.Builder(loginManager.activity)
                    .setTitle("Thông báo")
                    .setMessage(text.trim())
                    .setPositiveButton(
                        "Liên kết",
                        PhoneLinkClickListener(
                            linkManager,
                            phoneNumber,
                            password,
                            firebaseToken
                        )
                    )
                    .setNegativeButton(
                        "Hủy"
                    ) { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                // Any other data status, or missing data (a null status matches neither 1 nor 2),
                // ends with the generic failure toast.
                Toast.makeText(
                    loginManager.activity,
                    R.string.msg_fail_to_check_account,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // A null result, a null list or an empty list each give "", and otherwise the first
            // code is used; for example, a list of ["099"] gives "099".
            val errorCode = if (result?.error?.isEmpty() != false)
                ""
            else
                result!!.error!![0]

            // Code 099 shows the phone-in-use message as a long toast.
            if ("099" == errorCode) {
                val message =
                    loginManager.activity.getString(R.string.msg_phone_number_has_been_used_in_another_account)
                Toast.makeText(loginManager.activity, message, Toast.LENGTH_LONG).show()
            } else {
                // For other codes the text comes from UserController.getError, and a null or blank
                // text falls back to the generic failure message.
                val error = UserController.getError(loginManager.activity, result)
                Toast.makeText(
                    loginManager.activity,
                    if (error.isNullOrBlank()) loginManager.activity.getString(R.string.msg_fail_to_check_account) else error,
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }
}
