/*
 * Displays a translucent full-screen dialog that offers a rewarded video. Its message depends on
 * the type passed in, and the play button forwards the click to the caller before closing.
 */
package com.norrolin.lichviet.game.pikachu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.minotro.lichvietnam.R

class ShowVideoDialog(
    context: Context,
    val type: Int,
    val onPlayClickListener: View.OnClickListener
) : Dialog(
    context,
    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pikachu_dialog_show_video)

        // Type 0 selects the first message; any other value selects the second.
        if (type == 0) {
            findViewById<TextView>(R.id.tvContent).text = "Xem quảng cáo video để nhận thêm 1 lượt bom"
        } else {
            findViewById<TextView>(R.id.tvContent).text = "Xem quảng cáo video để nhận thêm 1 lượt gợi ý"
        }

        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.btn_play).setOnClickListener {
            // The caller's listener runs first, then the dialog closes, so whatever the caller
            // starts begins while the dialog is still showing.
            onPlayClickListener.onClick(it)
            dismiss()
        }
    }
}
