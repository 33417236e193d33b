/*
 * Scales the drawable so it covers the padded content area and stays pinned at the top-left, so
 * any overflow is cut off on the right or at the bottom. Every constructor switches to the matrix
 * scale type, and the matrix is rebuilt when the frame is set and again after each layout pass,
 * because both can change the content size.
 */
package com.norrolin.lichviet.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A special ImageView which scales the image to fill the view and crops it
 * from the top-left corner.
 */
public class CropTopImageView extends ImageView {

    public CropTopImageView(Context context) {
        super(context);
        init();
    }

    public CropTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public CropTopImageView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();
        // Content size excludes padding, so the scale fits this area rather than the whole view.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int imgHeight = drawable.getIntrinsicHeight();
        int imgWidth = drawable.getIntrinsicWidth();

        float scale;
        // Cross-multiplied aspect test, true when the image is wider than the area; height then
        // decides and width overflows. Example: area 100x100, image 200x100 gives 20000 > 10000,
        // scale 1, and the right 100 px are cropped.
        if (imgWidth * height > imgHeight * width) {
            scale = (float) height / (float) imgHeight;
        } else {
            scale = (float) width / (float) imgWidth;
        }

        // setScale replaces the whole matrix, so no translation remains and the image stays
        // anchored top-left.
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame stores the new bounds; onLayout recomputes afterwards with
        // the final size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
}
