/*
 * Backs one account row: on construction it loads the avatar into the row's image view, it exposes
 * the display name and chosen flag for binding, and on a row tap it records its position in the
 * dialog and dismisses it. That dismissal makes the dialog's onDismiss hand this row's account to
 * the callback.
 */
package com.norrolin.lichviet.dialog.chooseaccountloginbyphone;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemChooseAccountBinding;

public class ItemChooseAccountViewModel {
    private UserArray.UserModel userModel;
    private boolean isChoose = false;

    private ItemChooseAccountBinding itemChooseAccountBinding;
    private int position = -1;
    private ChooseAccountLoginByPhoneDialog dialog;

    public ItemChooseAccountViewModel(ChooseAccountLoginByPhoneDialog dialog, ItemChooseAccountBinding binding, UserArray.UserModel model, int position) {

        itemChooseAccountBinding = binding;
        userModel = model;
        this.position = position;
        this.dialog = dialog;

        String imageUrl = userModel.getAvatar();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = !(!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) ? "http://cdn.appstudio.example" + imageUrl : imageUrl;
        } else {
            // A null or empty avatar is passed on to the image loader as an empty string.
            imageUrl = "";
        }
        if (ImageLoader.getInstance() != null) {
            ImageLoader.getInstance().displayImage(imageUrl, itemChooseAccountBinding.avatar, Utils.displayImageOptions);
        }
    }

    public String getName() {
        // Utils.getFriendName picks the shown label from the phone, email and full name.
        return Utils.getFriendName(userModel.getPhone(), userModel.getEmail(), userModel.getFullName());
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_account:
                if (dialog != null) {
                    // The position must be stored before dismissing, because onDismiss reads it.
                    dialog.setPosition(position);
                    // Unlike dismiss, dismissAllowingStateLoss does not throw when the activity
                    // state has already been saved.
                    dialog.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
