// Stand-in for xtooltip's Tooltip: a text bubble in a popup window above (Gravity.TOP) or below
// (Gravity.BOTTOM) its anchor, with an arrow pointing at the anchor unless arrow(false). A touch
// inside closes it, and with TOUCH_ANYWHERE_NO_CONSUME a touch anywhere else too, without taking that
// touch from the screen below; neither works before activateDelay has passed since it was shown.
// With anchor(..., follow = true) it moves with the anchor.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private static final int BUBBLE_COLOR = 0xE6333333;

    /**
     * Only two sides here; xtooltip's Gravity also has LEFT, RIGHT and CENTER.
     */
    public enum Gravity {
        TOP, BOTTOM
    }

    private final View anchor;
    private final int xOffset;
    private final int yOffset;
    private final boolean follow;
    private final boolean arrow;
    private final long activateDelay;
    private final LinearLayout content;
    private final TextView textView;
    private final ArrowView arrowView;
    private final PopupWindow popup;
    private Gravity gravity;
    private boolean fitToScreen;
    private int topInset;
    private long shownAt;

    private final ViewTreeObserver.OnPreDrawListener followAnchor = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            place(null);
            return true;
        }
    };

    private Tooltip(Builder builder) {
        Context context = builder.context;
        anchor = builder.anchor;
        xOffset = builder.xOffset;
        yOffset = builder.yOffset;
        follow = builder.follow;
        arrow = builder.arrow;
        activateDelay = builder.activateDelay;
        float density = context.getResources().getDisplayMetrics().density;

        // styleId becomes the text view's default style, so only text attributes take effect; the
        // bubble colour, corner radius and padding set below stay fixed, whereas xtooltip reads
        // them from that style.
        textView = new TextView(context, null, 0, builder.styleId);
        textView.setText(builder.text);
        textView.setTextColor(0xFFFFFFFF);
        int padding = Math.round(10 * density);
        textView.setPadding(padding, padding, padding, padding);
        if (builder.maxWidth > 0) {
            textView.setMaxWidth(builder.maxWidth);
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(BUBBLE_COLOR);
        bubble.setCornerRadius(6 * density);
        textView.setBackground(bubble);
        arrowView = new ArrowView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final ClosePolicy closePolicy = builder.closePolicy;
        popup.setOutsideTouchable(closePolicy.outside);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                boolean active = SystemClock.uptimeMillis() - shownAt >= activateDelay;
                if (active && (action == MotionEvent.ACTION_OUTSIDE ? closePolicy.outside
                        : action == MotionEvent.ACTION_DOWN && closePolicy.inside)) {
                    hide();
                }
                return true;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.getViewTreeObserver().removeOnPreDrawListener(followAnchor);
            }
        });
    }

    /** Shows the tooltip on parent's window; with fitToScreen it stays on screen and below topInset. */
    public void show(View parent, Gravity gravity, boolean fitToScreen, int topInset) {
        this.gravity = gravity;
        this.fitToScreen = fitToScreen;
        this.topInset = topInset;
        content.removeAllViews();
        content.addView(textView);
        if (arrow) {
            content.addView(arrowView, gravity == Gravity.BOTTOM ? 0 : 1);
        }
        if (popup.isShowing()) {
            place(null);
        } else {
            shownAt = SystemClock.uptimeMillis();
            // The popup appears at once, without the fade-in xtooltip plays when showing.
            place(parent);
            if (follow) {
                anchor.getViewTreeObserver().addOnPreDrawListener(followAnchor);
            }
        }
    }

    /** Shows the popup on parent's window, or moves the one showing when parent is null. */
    private void place(View parent) {
        DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
        content.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() / 2 - width / 2 + xOffset;
        int y = (gravity == Gravity.BOTTOM ? location[1] + anchor.getHeight() : location[1] - height) + yOffset;
        if (fitToScreen) {
            x = Math.max(0, Math.min(x, metrics.widthPixels - width));
            y = Math.max(topInset, Math.min(y, metrics.heightPixels - height));
        }
        arrowView.pointX = location[0] + anchor.getWidth() / 2f - x;
        arrowView.up = gravity == Gravity.BOTTOM;
        arrowView.invalidate();
        if (parent != null) {
            popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y);
        } else {
            popup.update(x, y, -1, -1);
        }
    }

    /**
     * Dismisses at once, so hide and dismiss do the same here; xtooltip's hide fades the tooltip
     * out before dismissing it.
     */
    public void hide() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void dismiss() {
        hide();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        float pointX;
        boolean up;

        ArrowView(Context context) {
            super(context);
            paint.setColor(BUBBLE_COLOR);
            setMinimumHeight(Math.round(8 * context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float half = getHeight();
            float x = Math.max(half, Math.min(getWidth() - half, pointX));
            path.reset();
            path.moveTo(x - half, up ? getHeight() : 0);
            path.lineTo(x, up ? 0 : getHeight());
            path.lineTo(x + half, up ? getHeight() : 0);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int xOffset;
        private int yOffset;
        private boolean follow;
        private ClosePolicy closePolicy = new ClosePolicy(true, false);
        private CharSequence text;
        private boolean arrow = true;
        private long activateDelay;
        private int maxWidth;
        private int styleId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchor(View view, int xOffset, int yOffset, boolean follow) {
            this.anchor = view;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            this.follow = follow;
            return this;
        }

        public Builder closePolicy(ClosePolicy closePolicy) {
            this.closePolicy = closePolicy;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The callers never dim the screen around a tooltip; there is no overlay here. */
        public Builder overlay(boolean overlay) {
            return this;
        }

        public Builder arrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder activateDelay(long activateDelay) {
            this.activateDelay = activateDelay;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder styleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
