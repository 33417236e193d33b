/*
 * Confirmation button for Facebook linking. It dismisses the dialog, then sends the link request
 * using the manager's fbId with a "facebook_" prefix and the current access token, and
 * FacebookLinkCallback handles the reply.
 */
package com.norrolin.lichviet.util

import android.content.DialogInterface
import com.facebook.AccessToken
import com.norrolin.lichviet.model.GetAllSignalsResult
import com.norrolin.lichviet.network.UserController

class FacebookLinkClickListener(private val manager: LVLoginManager): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss();
        UserController.linkWithAccount(FacebookLinkCallback(manager),
                GetAllSignalsResult.SignalType.SocialLoginTypeFB.value,
                manager.secretKey, "facebook_" + manager.fbId, AccessToken.getCurrentAccessToken()!!.token, null)
    }

}
