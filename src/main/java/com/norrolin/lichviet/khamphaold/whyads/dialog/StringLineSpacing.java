/*
 * Appends a paragraph to a TextView and adds extra space above its first line and below its last
 * line, using a line-height span.
 */
package com.norrolin.lichviet.khamphaold.whyads.dialog;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.widget.TextView;

public class StringLineSpacing {
    /**
     * Spacing values are in pixels, and each call only affects the text it appends.
     */
    public static void appendLine(TextView tv, String text, int topSpacing, int bottomSpacing){
        int start = tv.getText().length();

        tv.append(text);

        int end = tv.getText().length();

        // The whole current text is copied into a new spannable, so spans from earlier calls carry
        // over and only the new range [start, end) gets the new span.
        Spannable spannableText = new SpannableString(tv.getText());
        spannableText.setSpan(new MySpan(topSpacing, bottomSpacing), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableText);
    }

    /**
     * Adjusts the font metrics of the lines covered by this span so that only its first and last
     * lines grow.
     */
    static class MySpan implements LineHeightSpan {

        private int topSpacing;
        private int bottomSpacing;

        public MySpan(int topSpacing, int bottomSpacing){
            this.topSpacing = topSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {

            // Get the starting and ending index of this span
            Spanned spanned = (Spanned) text;
            // The span's own bounds in the text tell whether the line being measured is the span's
            // first or last.
            int spanStart = spanned.getSpanStart(this);
            int spanEnd = spanned.getSpanEnd(this);

            if (start == spanStart) {
                // Ascent is negative, so subtracting raises the line's top, e.g. an ascent of -20
                // with topSpacing 10 becomes -30.
                fm.ascent -= topSpacing;
                fm.top -= topSpacing;
            }

            // A single-line paragraph matches both checks and gets both the top and bottom
            // spacing.
            if (end == spanEnd) {
                fm.descent += bottomSpacing;
                fm.bottom += bottomSpacing;
            }

        }
    }

}
