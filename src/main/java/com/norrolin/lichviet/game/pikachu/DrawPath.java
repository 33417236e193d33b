/*
 * View overlay that draws a connecting path as line segments between points given in board grid
 * coordinates. It converts those coordinates to pixels using the static layout of DrawView.
 * drawPath(count, px, py) stores the points and redraws; drawPath() and clearPath() set the count
 * to zero, so onDraw draws nothing.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class DrawPath extends View {
    public int rCount = 0;
    public int[] rX;
    public int[] rY;

    public DrawPath(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPath(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rCount > 0) {
            drawPath(canvas);
        }
    }

    public void drawPath(Canvas canvas) {

        // x is measured back from the board's right edge: column c sits (GameWidth - c + 1) cards
        // in from left + width, plus half a card. Example: c = GameWidth gives left + width -
        // CardSizeW / 2, the centre of the last column. The first point always uses these on-board
        // formulas.
        int sx = DrawView.left + DrawView.width - (DrawView.GameWidth - rX[0] + 1) * DrawView.CardSizeW + DrawView.CardSizeW / 2;
        int sy = DrawView.top + (rY[0] - 1) * DrawView.CardSizeH + DrawView.CardSizeH / 2;
        int ex, ey;
        for (int i = 1; i < rCount; i++) {

            // Column GameWidth + 1 lies past the board and maps near the right screen edge, inset
            // by half the stroke plus 5 px. Likewise, row GameHight + 1 maps near the bottom edge,
            // and row 0 maps halfway into the top margin.
            if (rX[i] == DrawView.GameWidth + 1) {
                ex = GamePlayFragment.Companion.getScreenWidth() - DrawView.drawPathWidth / 2 - 5;
            } else {
                ex = DrawView.left + DrawView.width - (DrawView.GameWidth - rX[i] + 1) * DrawView.CardSizeW + DrawView.CardSizeW / 2;
            }

            if (rY[i] == DrawView.GameHight + 1) {
                ey = GamePlayFragment.Companion.getScreenHeight() - DrawView.drawPathWidth / 2 - 5;
            } else if (rY[i] == 0) {
                ey = DrawView.top / 2;
            } else {
                ey = DrawView.top + (rY[i] - 1) * DrawView.CardSizeH + DrawView.CardSizeH / 2;
            }


            // Extends each segment's end by half the stroke in its direction of travel, so joined
            // strokes meet at corners without a notch. Example: with drawPathWidth 10, a rightward
            // segment ends 5 px further right. When the x values are equal the segment is
            // vertical; if both x and y are equal, it extends upward.
            int lx = 0, ly = 0;
            if (ex > sx) {
                lx = DrawView.drawPathWidth / 2;
            } else if (ex < sx) {
                lx = -DrawView.drawPathWidth / 2;
            } else {
                if (ey > sy) {
                    ly = DrawView.drawPathWidth / 2;
                } else {
                    ly = -DrawView.drawPathWidth / 2;
                }
            }

            canvas.drawLine(sx, sy, ex + lx, ey + ly, DrawView.paintPath);
            // Each end point becomes the start of the next segment.
            sx = ex;
            sy = ey;

        }

    }

    /**
     * Keeps the given arrays themselves. invalidate() here and in clearPath() must run on the UI
     * thread. drawPath() clears through postInvalidate(), so any thread may call it.
     */
    public void drawPath(int count, int[] px, int[] py) {
        // count is the number of points, giving count - 1 segments. Both arrays need at least
        // count entries.
        rCount = count;
        rX = px;
        rY = py;
        invalidate();
    }

    public void drawPath() {
        rCount = 0;
        postInvalidate();
    }

    public void clearPath() {
        rCount = 0;
        invalidate();
    }
}
