/*
 * Applies the same cover-and-pin-top-left scaling to a RoundedImageView: the matrix scale type is
 * set at construction, and the drawable is scaled uniformly by whichever of the width or height
 * ratio makes it fill the padded area, with no translation, so overflow falls off the right or
 * bottom. The scale is recomputed on setFrame and after each layout pass.
 */
package com.norrolin.lichviet.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A special RoundedImageView which scales the image to fill the view and
 * crops it from the top-left corner.
 */
public class CropTopRoundedImageView extends RoundedImageView {

    public CropTopRoundedImageView(Context context) {
        super(context);
        init();
    }

    public CropTopRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropTopRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        Drawable drawable = getDrawable();
        // Without a drawable there are no intrinsic sizes to scale by, so the current matrix is
        // kept.
        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int imgHeight = drawable.getIntrinsicHeight();
        int imgWidth = drawable.getIntrinsicWidth();

        float scale;
        // Example: area 300x100, image 100x100 gives 10000 > 30000 false, so scale is 300/100 = 3;
        // the image becomes 300x300 and its bottom 200 px are cropped.
        if (imgWidth * height > imgHeight * width) {
            scale = (float) height / (float) imgHeight;
        } else {
            scale = (float) width / (float) imgWidth;
        }

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After layout the final size is known, so this pass overrides the one made in setFrame.
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
