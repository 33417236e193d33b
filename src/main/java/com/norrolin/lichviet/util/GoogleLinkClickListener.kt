/*
 * Confirmation button for Google linking. It dismisses the dialog, then sends the link request
 * with the given email and the manager's Google access and ID tokens, and GoogleLinkCallback
 * handles the reply.
 */
package com.norrolin.lichviet.util

import android.content.DialogInterface
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.network.UserController

class GoogleLinkClickListener(private val manager: LVLoginManager, private val email: String) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss();
        UserController.linkWithAccount(GoogleLinkCallback(manager),
                GetAllSignalsResult.SignalType.SocialLoginTypeGG.value,
                manager.secretKey, email, manager.googleAccessToken, manager.googleIdToken)
    }

}
