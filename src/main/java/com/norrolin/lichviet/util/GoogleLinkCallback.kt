/*
 * Handles the reply to a Google account link request in the same order as the Facebook callback.
 * It uses the Google signal type and the Google flag, and it calls refreshDataAfterLinkAccount
 * with no arguments. It stores no calendar preferences and runs no premium check. The success
 * toast is shown first, as soon as data is present.
 */
package com.norrolin.lichviet.util

import android.widget.Toast
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.model.LinkAccountResult
import com.minotro.lichvietnam.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoogleLinkCallback(private val manager: LVLoginManager) : Callback<LinkAccountResult> {
    /**
     * A transport failure only logs and shows a toast, and the manager is left unchanged.
     */
    override fun onFailure(call: Call<LinkAccountResult>?, t: Throwable?) {
        t?.printStackTrace()
        Toast.makeText(manager.activity, manager.activity.getString(R.string.msg_fail_to_link_account), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<LinkAccountResult>?, response: Response<LinkAccountResult>?) {
        val result = response?.body()
        if (result?.data != null) {
            Toast.makeText(manager.activity, manager.activity.getString(R.string.msg_connect_account_success), Toast.LENGTH_SHORT).show()
            val signal = result.data
            signal?.let {
                it.type = GetAllSignalsResult.SignalType.SocialLoginTypeGG.value
                // If no user is signed in, the signal is still added, but it keeps the userId the
                // server sent.
                MainActivity.userInfo?.let { user ->
                    it.userId = user.id
                    user.setHasGgId(true)
                }
                manager.allSignal.add(it)
                manager.loginCallback?.refreshDataAfterLinkAccount()
                // Only with a signed-in user are the links reloaded and the main screen's signal
                // list refreshed.
                MainActivity.userInfo?.let { user ->
                    manager.getAllLink(user.id)
                    MainActivity.getInstance()?.run {
                        MainActivity.getInstance()?.updateSignalList(true, null)
                    }
                }
            }
        } else {
            // Null or data-less replies, including a null body, are passed to the manager to
            // report.
            manager.showLinkAccountResult(result)
        }
    }
}
