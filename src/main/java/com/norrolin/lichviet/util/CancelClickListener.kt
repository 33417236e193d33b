/*
 * Dialog button listener that only dismisses its dialog, shared as a singleton object.
 */
package com.norrolin.lichviet.util

import android.content.DialogInterface

object CancelClickListener: DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss();
    }

}
