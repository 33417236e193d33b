/*
 * Wraps GrayScaleHelper's bitmap grayscale conversion as a Picasso Transformation; the constant
 * key lets Picasso cache transformed images under one name.
 */
package com.github.florent37.carpaccio.controllers.transformation;

import android.graphics.Bitmap;

import com.github.florent37.carpaccio.controllers.helper.GrayScaleHelper;
import com.squareup.picasso.Transformation;

public class GrayScaleTransformation implements Transformation
{
    @Override public Bitmap transform(Bitmap source)
    {
        return GrayScaleHelper.greyScale(source);
    }

    @Override public String key()
    {
        return "GrayscaleTransformation";
    }
}
