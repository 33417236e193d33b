/*
 * Drives phone-and-password account flows for a login screen: each public method shows a blocking
 * progress dialog, sends one request through UserController with a Retrofit callback, and records
 * the returned Call in the inherited listCall. The callbacks dismiss the dialog first, then branch
 * on the response body. Login, registration and password reset share one result path: when the
 * body carries user data, it is packed into a result Intent and the hosting activity finishes with
 * RESULT_OK. Otherwise the first server error code is turned into a message through ErrorDatabase
 * and toasted, with a default string as the fallback.
 */
package com.norrolin.lichviet.login.viewmodel

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.database.ErrorDatabase
import com.norrolin.lichviet.model.UserArray
import com.norrolin.lichviet.network.UserController
import com.norrolin.lichviet.viewmodel.BaseViewModel
import com.minotro.lichvietnam.R
import com.minotro.lichvietnam.databinding.ActivityLoginByPhoneBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the binding and the activity passed in; the callbacks set the activity's result and finish
 * it, so each pending call keeps a reference to it.
 */
class LoginByPhoneViewModel(activityLoginByPhoneBinding: ActivityLoginByPhoneBinding, activity: Activity) : BaseViewModel() {
    /**
     * Created lazily by the first showProgressDialog call and reused afterwards; null until then.
     */
    private var progressDialog: ProgressDialog? = null
    var mBindding: ActivityLoginByPhoneBinding = activityLoginByPhoneBinding
    var activity: Activity = activity

    /**
     * Builds the dialog only once, with the context of the first call, so later calls reuse that
     * dialog even when given a different context. It is indeterminate and not cancellable, so the
     * user cannot close it and only dismissProgressDialog hides it.
     */
    private fun showProgressDialog(context: Context) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
            progressDialog!!.isIndeterminate = true
            progressDialog!!.setMessage("Đang xử lý, vui lòng chờ")
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()
    }

    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Sends the user name, password and dial code. typeLogin is not sent but is echoed back in the
     * result Intent, so the caller can tell which flow produced it.
     */
    fun loginByPhone(context: Context, userName: String, password: String, typeLogin: Int, dialCode: String) {
        showProgressDialog(context)
        val call = UserController.loginByPassword(object : Callback<ResponseLoginByPassword> {

            override fun onResponse(call: Call<ResponseLoginByPassword>, response: Response<ResponseLoginByPassword>) {
                dismissProgressDialog()
                // A null body, which Retrofit returns for non-success HTTP codes, goes to the
                // generic error toast below.
                if (response.body() != null) {
                    // Success is judged by the presence of data, not by status; status is only
                    // forwarded as an extra.
                    if (response.body()!!.data != null) {
                        val intent = Intent()
                        intent.putExtra("type_login", typeLogin)
                        // The user model is serialised to JSON so it fits in an Intent extra, and
                        // the receiver has to parse it back as UserArray.UserModel.
                        intent.putExtra("data_user", Gson().toJson(response.body()!!.data, UserArray.UserModel::class.java))
                        intent.putExtra("secretKey", response.body()!!.secretKey)
                        intent.putExtra("signup", response.body()!!.signup)
                        intent.putExtra("max_devices", response.body()!!.isMaxDevices)
                        intent.putExtra("status", response.body()!!.status)
                        // The result is set before finish so the calling activity receives it in
                        // its result callback.
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        // Only the first error code is looked up, so with a list of two codes the
                        // second is ignored. A null or empty list, or a code the database maps to
                        // an empty string, leaves mess empty, and the default message is used
                        // instead.
                        var mess: String = ""
                        if (response.body()!!.error != null) {
                            if (response.body()!!.error.size > 0) mess = ErrorDatabase.getInstance(context).getContentFromCode(response.body()!!.error.get(0))
                        }
                        if (TextUtils.isEmpty(mess)) mess = context.getString(R.string.msg_error_default)
                        Toast.makeText(context, mess, Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }

            // Covers network or conversion failures: the dialog is hidden, the cause is logged and
            // a generic toast is shown, while the activity stays open so the user can try again.
            override fun onFailure(call: Call<ResponseLoginByPassword>, t: Throwable) {
                dismissProgressDialog()
                Log.e(LoginByPhoneViewModel::class.java.simpleName, "=======> error while loginByPhone: " + t.message)
                Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }
        },
                "YOUR_APP_KEY", userName, password, dialCode)
        // Keeps the Call in the list inherited from BaseViewModel.
        listCall.add(call)
    }

    /**
     * Uses the same result handling as loginByPhone, but the request also carries the phone, a
     * repeated password, an access token, a Firebase token and the device id.
     */
    fun registerLoginByPassword(context: Context, userName: String, phone: String, password: String, repassword: String, typeLogin: Int, accessToken: String, dialCode: String, tokenFirebase: String) {
        // The device id is the Firebase instance token, or an empty string when getInstance
        // returns null.
        val idDevice = if (FirebaseInstanceId.getInstance() != null) FirebaseInstanceId.getInstance().token else ""
        showProgressDialog(context)
        val call = UserController.registerLoginByPassword(object : Callback<ResponseLoginByPassword> {

            override fun onResponse(call: Call<ResponseLoginByPassword>, response: Response<ResponseLoginByPassword>) {
                dismissProgressDialog()
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        val intent = Intent()
                        intent.putExtra("type_login", typeLogin)
                        intent.putExtra("data_user", Gson().toJson(response.body()!!.data, UserArray.UserModel::class.java))
                        intent.putExtra("secretKey", response.body()!!.secretKey)
                        intent.putExtra("signup", response.body()!!.signup)
                        intent.putExtra("max_devices", response.body()!!.isMaxDevices)
                        intent.putExtra("status", response.body()!!.status)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        var mess: String= ""
                        if (response.body()!!.error != null) {
                            if (response.body()!!.error.size > 0) mess = ErrorDatabase.getInstance(context).getContentFromCode(response.body()!!.error.get(0))
                        }
                        if (TextUtils.isEmpty(mess)) mess = context.getString(R.string.msg_error_default)
                        Toast.makeText(context, mess, Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<ResponseLoginByPassword>, t: Throwable) {
                dismissProgressDialog()
                Log.e(LoginByPhoneViewModel::class.java.simpleName, "=======> error while loginByPhone: " + t.message)
                Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }
        },
                "YOUR_APP_KEY", idDevice, userName, phone, password, repassword, accessToken, dialCode, tokenFirebase)
        listCall.add(call)
    }

    /**
     * Unlike the other flows, success here means status equals the string "1", and the activity
     * finishes without setting a result.
     */
    fun updatePassword(context: Context, oldPassword: String, newPassword: String, reNewPassword: String, secretKey: String, typeLogin: Int, isChangePassword: Boolean) {
        showProgressDialog(context)
        val call = UserController.updatePassword(object : Callback<ResponseUpdatePassword> {

            override fun onResponse(call: Call<ResponseUpdatePassword>, response: Response<ResponseUpdatePassword>) {
                dismissProgressDialog()
                if (response.body() != null) {
                    if (response.body()!!.status.equals("1")) {
                        // Marks the shared MainActivity.userInfo as having a password before the
                        // screen closes.
                        MainActivity.userInfo.setPassword(true)
                        // The success toast depends on typeLogin: 5 and 6 each have one message,
                        // and 4 picks between two messages by isChangePassword (4 with false gives
                        // the set-password message). Any other value shows no toast but still
                        // finishes the activity.
                        if (typeLogin == 5) {
                            Toast.makeText(context, "Cập nhật tài khoản thành công", Toast.LENGTH_SHORT).show()
                        } else if (typeLogin == 4) {
                            if (isChangePassword) Toast.makeText(context, "Đổi mật khẩu thành công", Toast.LENGTH_SHORT).show()
                            else Toast.makeText(context, "Đặt mật khẩu thành công", Toast.LENGTH_SHORT).show()
                        } else if (typeLogin == 6) {
                            Toast.makeText(context, "Cập nhật số điện thoại thành công", Toast.LENGTH_SHORT).show()
                        }
                        activity.finish()
                    } else {
                        var mess: String = ""
                        if (response.body()!!.error != null) {
                            if (response.body()!!.error.size > 0) mess = ErrorDatabase.getInstance(context).getContentFromCode(response.body()!!.error.get(0))
                        }
                        if (TextUtils.isEmpty(mess)) mess = context.getString(R.string.msg_error_default)
                        Toast.makeText(context, mess, Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<ResponseUpdatePassword>, t: Throwable) {
                dismissProgressDialog()
                Log.e(LoginByPhoneViewModel::class.java.simpleName, "=======> error while updatePassword: " + t.message)
                Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }
        },
                "YOUR_APP_KEY", oldPassword, newPassword, reNewPassword, secretKey)
        listCall.add(call)
    }

    /**
     * Resets the password for a phone number and, when data comes back, closes the screen with the
     * same result extras as login.
     */
    fun forgetPassword(context: Context, newPassword: String, reNewPassword: String,
                       phone: String, typeLogin: Int, dialCode: String, accessToken: String, tokenFirebase: String) {
        val idDevice = if (FirebaseInstanceId.getInstance() != null) FirebaseInstanceId.getInstance().token else ""
        showProgressDialog(context)
        // The argument order differs from the other calls: here the app key is passed fifth, after
        // the phone, matching UserController.forgetPassword's parameter order.
        val call = UserController.forgetPassword(object : Callback<ResponseLoginByPassword> {

            override fun onResponse(call: Call<ResponseLoginByPassword>, response: Response<ResponseLoginByPassword>) {
                dismissProgressDialog()
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        val intent = Intent()
                        intent.putExtra("type_login", typeLogin)
                        intent.putExtra("data_user", Gson().toJson(response.body()!!.data, UserArray.UserModel::class.java))
                        intent.putExtra("secretKey", response.body()!!.secretKey)
                        intent.putExtra("signup", response.body()!!.signup)
                        intent.putExtra("max_devices", response.body()!!.isMaxDevices)
                        intent.putExtra("status", response.body()!!.status)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else {
                        var mess: String = ""
                        if (response.body()!!.error != null) {
                            if (response.body()!!.error.size > 0) mess = ErrorDatabase.getInstance(context).getContentFromCode(response.body()!!.error.get(0))
                        }
                        if (TextUtils.isEmpty(mess)) mess = context.getString(R.string.msg_error_default)
                        Toast.makeText(context, mess, Toast.LENGTH_SHORT).show()
                    }
                } else
                    Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }

            override fun onFailure(call: Call<ResponseLoginByPassword>, t: Throwable) {
                dismissProgressDialog()
                Log.e(LoginByPhoneViewModel::class.java.simpleName, "=======> error while forgetPassword: " + t.message)
                Toast.makeText(context, context.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show()
            }
        },
                newPassword, reNewPassword, idDevice, phone, "YOUR_APP_KEY", dialCode, accessToken, tokenFirebase)
        listCall.add(call)
    }
}
