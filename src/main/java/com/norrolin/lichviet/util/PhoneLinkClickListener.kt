/*
 * Dialog button listener that closes the dialog, then links the stored phone number, password and
 * firebase token to MainActivity.userInfo, which it reads at click time.
 */
package com.norrolin.lichviet.util

import android.content.DialogInterface
import com.norrolin.lichviet.activity.MainActivity

class PhoneLinkClickListener(
    private val manager: LVLoginManager,
    private val phoneNumber: String,
    private val password: String,
    private val firebaseToken: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        manager.linkAccountWithPhone(
            MainActivity.userInfo,
            phoneNumber,
            password,
            firebaseToken
        )
    }
}
