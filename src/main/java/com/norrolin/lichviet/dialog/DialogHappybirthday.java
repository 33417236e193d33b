/*
 * Shows a translucent full-window greeting dialog: a birthday greeting when type is 1, a new year
 * greeting for any other type. The constructor stores its arguments, inflates the layout, binds
 * the views, then calls updateContent. updateContent fills the texts and card image, sizes the
 * image to the screen, and starts the fade-in. Every click on a registered view dismisses the
 * dialog; a click on the send-card view first notifies the callback.
 */
package com.norrolin.lichviet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.interfaces.IDismissDialogHappyBirthday;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

public class DialogHappybirthday extends Dialog implements View.OnClickListener{


    @BindView(R.id.view_close)
    View viewClose;

    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.id_img_close)
    ImageView imgClose;

    @BindView(R.id.id_tv_happybirthday)
    TextView tvhappyBirthday;

    @BindView(R.id.id_tv_content)
    TextView tvContent;

    @BindView(R.id.id_tv_send_card)
    TextView tvSendCard;

    @BindView(R.id.id_roundedimage)
    RoundedImageView roundedImageView;

    private Context context;
    private int type;

    private IDismissDialogHappyBirthday iDismissDialogHappyBirthday;

    public DialogHappybirthday(Context context, int type, IDismissDialogHappyBirthday iDismissDialogHappyBirthday) {
        // The translucent no-title theme makes the dialog cover the whole window with no title
        // bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.type = type;
        this.iDismissDialogHappyBirthday = iDismissDialogHappyBirthday;

        setContentView(R.layout.dialog_happybirthday);
        // Binding has to follow setContentView because views are looked up in the window's decor
        // view, and updateContent reads the bound fields.
        ButterKnife.bind(this);


        updateContent();
    }

    void updateContent() {
        if (viewClose != null) {
            viewClose.setOnClickListener(this);
        }
        if (imgClose != null) {
            imgClose.setOnClickListener(this);
        }

        String title = "";
        String content = "";
        // Only 1 selects the birthday branch; 0 and every other value fall through to the new year
        // branch.
        if (type == 1) {
            //sinh nhat
            title = context.getString(R.string.text_happy_birthday);

            if (tvSendCard != null) {
                // INVISIBLE hides the send-card text but still reserves its space in the layout,
                // which GONE would not.
                tvSendCard.setVisibility(View.INVISIBLE);
            }

            if(roundedImageView!=null){
                roundedImageView.setImageResource(R.drawable.card_sn);
            }

            content = "Chúc mừng sinh nhật";


        } else {
            //ngay tet
            title = context.getString(R.string.text_happy_new_year);
            if (tvSendCard != null) {
                tvSendCard.setVisibility(View.VISIBLE);
            }

            content = "Chúc mừng năm mới 2021";
        }

        if (roundedImageView != null && getContext() != null) {
            // The cast requires the image's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) roundedImageView.getLayoutParams();
            int width = Global.screenWidth - Utils.convertDpToPixel(40, getContext());
            linearParams.width = width;
            // Height keeps a 1059:594 width-to-height ratio, with integer division. For example,
            // with a 1080 px screen and 40dp converting to 110 px, the width is 970 and the height
            // is 970*594/1059 = 544.
            linearParams.height = width * 594 / 1059;
            roundedImageView.setLayoutParams(linearParams);
        }

        if (tvhappyBirthday != null) {
            tvhappyBirthday.setText(content);
        }

        if (tvContent != null) {
            tvContent.setText(title);
        }

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        layoutContent.startAnimation(animation);

        if (tvSendCard != null) {
            tvSendCard.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Close view, close image and send-card text all route here; only the send-card id
        // triggers the callback, and it fires before dismiss.
        if (v.getId() == R.id.id_tv_send_card) {
            if (iDismissDialogHappyBirthday != null) {
                iDismissDialogHappyBirthday.onClickGrettingCardFromDialogHappyBirthday();
            }
        }
        dismiss();
    }
}
