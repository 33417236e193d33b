package com.norrolin.lichviet.khamphaold.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares a picture through the Facebook app's share dialog.
 */
public class ShareManager {

    /** Opens the share dialog with bitmap; false when the Facebook app is not installed. */
    public static boolean shareFacebookPhotoCard(Activity activity, Bitmap bitmap) {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build())
                .build();
        new ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC);
        return true;
    }

    /** Like shareFacebookPhotoCard, telling the user when Facebook is missing. */
    public static void shareFacebookPhoto(Activity activity, Bitmap bitmap) {
        if (!shareFacebookPhotoCard(activity, bitmap)) {
            Toast.makeText(activity, "Máy bạn không cài ứng dụng facebook.", Toast.LENGTH_SHORT).show();
        }
    }
}
