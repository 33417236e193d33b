/*
 * Rounded image view that, once it has a drawable, forces a 2:1 shape by taking the offered width
 * and setting the height to half of it, ignoring the height spec.
 */
package com.norrolin.ppclinkads.sample.android.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedRectImageView extends RoundedImageView {

  public RoundedRectImageView(Context context) {
    super(context);

  }

  public RoundedRectImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    if(getDrawable() != null) {
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      // Integer halving, e.g. a width of 601 gives a height of 300; without a drawable the parent
      // measures normally.
      final int height = width / 2;
      setMeasuredDimension(width, height);
    } else  {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
