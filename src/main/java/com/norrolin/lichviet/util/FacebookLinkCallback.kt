/*
 * Handles the server reply to a request that links a Facebook account to the signed-in user. On
 * success it marks the returned signal as a Facebook login, ties it to MainActivity.userInfo,
 * appends it to manager.allSignal and passes the manager's cached fb profile fields to
 * loginCallback. It then saves a one-entry Facebook calendar list as JSON in shared preferences,
 * asks the manager to reload all links, and refreshes MainActivity's signal list and premium
 * state. A reply without data goes to manager.showLinkAccountResult.
 */
package com.norrolin.lichviet.util

import android.widget.Toast
import com.google.gson.Gson
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.model.FacebookCalendarListModel
import com.norrolin.lichviet.model.FacebookCalendarModel
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.model.LinkAccountResult
import com.minotro.lichvietnam.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FacebookLinkCallback(private val manager: LVLoginManager) : Callback<LinkAccountResult> {
    /**
     * Called when no reply arrived; the failure is logged and a toast is shown, and no manager
     * state is changed.
     */
    override fun onFailure(call: Call<LinkAccountResult>?, t: Throwable?) {
        t?.printStackTrace()
        Toast.makeText(
            manager.activity,
            manager.activity.getString(R.string.msg_fail_to_link_account),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun onResponse(
        call: Call<LinkAccountResult>?,
        response: Response<LinkAccountResult>?
    ) {
        // A null response or a null body makes result null, which fails the check below and
        // reaches showLinkAccountResult with null.
        val result = response?.body()
        if (result?.data != null) {
            val signal = result.data
            signal?.let {
                // The type is set on the client, on the signal object the server returned, before
                // that object is stored.
                it.type = GetAllSignalsResult.SignalType.SocialLoginTypeFB.value
                // With no signed-in user, the signal keeps its own userId and no Facebook flag is
                // set, but the remaining steps still run.
                MainActivity.userInfo?.run {
                    it.userId = this.id
                    this.setHasFbId(true)
                }
                manager.allSignal.add(it)
                manager.loginCallback?.refreshDataAfterLinkAccount(
                    manager.fbUsername,
                    manager.fbFullName,
                    manager.fbEmail,
                    manager.fbAvatar,
                    manager.fbBirthday,
                    manager.fbGender,
                    manager.fbFirstName,
                    manager.fbLastName
                )
                // Store the default Facebook event calendar for the linked account
                val listCalendarModelRequest = ArrayList<FacebookCalendarModel>()
                // The calendar entry is titled from title_event and takes true and 90 as its other
                // constructor arguments.
                val calendarModelRequestEvent = FacebookCalendarModel(
                    manager.activity.getString(R.string.title_event),
                    true,
                    90
                )
                listCalendarModelRequest.add(calendarModelRequestEvent)

                // The email is taken from the signal string, and the access token from the signal
                // that was just linked.
                val facebookCalendarListModel = FacebookCalendarListModel(
                    Utils.getEmailFromSignal(it.signal),
                    it.accessToken,
                    listCalendarModelRequest
                )
                val facebookCalendarListModelStr = Gson().toJson(
                    facebookCalendarListModel,
                    FacebookCalendarListModel::class.java
                )
                // Written under FACEBOOK_CALENDAR_LIST, which replaces any earlier list; apply
                // writes in the background.
                Utils.getSharedPreferences(MainActivity.getInstance())
                    .edit()
                    .putString(
                        "FACEBOOK_CALENDAR_LIST",
                        facebookCalendarListModelStr
                    )
                    .apply()

                // Reloading links and refreshing the main screen need a signed-in user, so these
                // steps are skipped without one.
                MainActivity.userInfo?.run {
                    manager.getAllLink(this.id)
                    MainActivity.getInstance()?.run {
                        MainActivity.getInstance()?.updateSignalList(true, null)
                        MainActivity.getInstance()?.checkPremium(true)
                    }
                }

                Toast.makeText(
                    manager.activity,
                    R.string.msg_connect_account_success,
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else {
            // Also reached when the body is null, so showLinkAccountResult must accept null.
            manager.showLinkAccountResult(result)
        }
    }
}
