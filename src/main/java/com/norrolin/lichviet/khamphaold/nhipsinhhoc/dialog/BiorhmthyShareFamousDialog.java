/*
 * Shows one chart picture in a dialog with three actions: close, save it as a PNG, or share it to
 * Facebook. The picture arrives through setBitmap after construction. Until then, or after null is
 * passed, the save and share buttons do nothing and the empty label shows. The owner activity that
 * sharing needs is taken from the constructor's context, and only when that context is an
 * Activity.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.DialogShareFamousBinding;

/**
 * Shows a picture of a biorhythm chart, to save in the gallery or share on Facebook.
 */
public class BiorhmthyShareFamousDialog extends Dialog {

    private final DialogShareFamousBinding binding;
    private Bitmap bitmap;

    public BiorhmthyShareFamousDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Light_NoActionBar);
        binding = DialogShareFamousBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap == null) return;
                // The current time in milliseconds makes each save's file name distinct. A null
                // path means the save failed, and the toast reports that instead.
                String path = Utils.saveImagePNG(getContext(), bitmap, "biorhythm_" + System.currentTimeMillis());
                Toast.makeText(getContext(), getContext().getString(path != null ? R.string.biorhythm_saved : R.string.biorhythm_not_saved), Toast.LENGTH_SHORT).show();
            }
        });
        binding.imgShareFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs an Activity. A dialog built from a non-Activity context has no
                // owner, so this button then does nothing.
                if (bitmap != null && getOwnerActivity() != null) {
                    ShareManager.shareFacebookPhoto(getOwnerActivity(), bitmap);
                }
            }
        });
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        binding.imageView.setImageBitmap(bitmap);
        binding.tvEmpty.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
    }
}
