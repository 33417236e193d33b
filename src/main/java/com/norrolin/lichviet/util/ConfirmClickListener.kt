/*
 * Positive dialog button listener that dismisses the dialog before running the supplied action.
 */
package com.norrolin.lichviet.util

import android.content.DialogInterface

class ConfirmClickListener(private val onCheckSuccess : () -> Unit): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss();
        onCheckSuccess();
    }

}
