/*
 * Shows a full-screen translucent dialog that announces a feature. Setup happens in the
 * constructor, which sizes the banner to the screen width and fades in the content. The close
 * button only dismisses the dialog, while see-more dismisses it and then runs onSeeMore.
 */
package com.norrolin.lichviet.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.makeramen.roundedimageview.RoundedImageView
import com.norrolin.lichviet.khamphaold.global.Global
import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R

class NewFeatureDialog(context: Context, var onSeeMore: (() -> Unit)) :
  Dialog(context, android.R.style.Theme_Translucent_NoTitleBar), View.OnClickListener {
  init {
    setContentView(R.layout.dialog_new_feature)
    findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
    findViewById<TextView>(R.id.btn_see_more).setOnClickListener(this)
    val params = findViewById<RoundedImageView>(R.id.background_update).layoutParams as LinearLayout.LayoutParams
    // The banner spans the screen minus 40dp, and its height keeps a 1059:594 ratio using integer
    // division, so a width of 1000 gives a height of 560.
    val width = Global.screenWidth - Utils.convertDpToPixel(40f, context)
    params.width = width
    params.height = width * 594 / 1059
    findViewById<RoundedImageView>(R.id.background_update).setLayoutParams(params)
    findViewById<LinearLayout>(R.id.layout_content).startAnimation(
        AnimationUtils.loadAnimation(
            context,
            R.anim.fade_in
        )
    )
  }

  override fun onClick(v: View?) {
    when(v?.id){
      R.id.btn_close ->{
        dismiss()
      }
      R.id.btn_see_more ->{
        // The dialog is dismissed before the callback runs, so the callback executes only after
        // the dialog has been dismissed.
        dismiss()
        onSeeMore()
      }
    }
  }
}
