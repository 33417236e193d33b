/*
 * Draws one month as a 7-column grid on a View and turns taps into day selections. onSizeChanged
 * works out the cell sizes and gaps into static fields, cellHeight and rowGap pick the set for
 * this month's row count, and both onDraw and onTouchEvent use that same geometry. A tap or
 * setSelectedDay updates selectedPosition, redraws the page, and reports back through the owning
 * LunarView (row listener, then selectDate); a tap on a day of another month turns the pager
 * instead.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.model.Month;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * One month page of LunarView: 7 columns by 4, 5 or 6 rows of square-ish cells, each with its
 * solar and lunar day, today and the selected day marked, the hoàng/hắc đạo sign and the event
 * marks. Fewer rows keep the six-row cell size and share the spare height out as gaps.
 */
public class MonthItemView extends View {

    public interface OnLineChooseListener {
        void onLineChange(int line);
    }

    public interface OnLineCountChangeListener {
        void onLineCountChange(int lineCount);
    }

    public interface OnChangeOrientationListener {
        /** 0 after a swipe to the next month, 1 to the previous one. */
        void onChangeOrientation(int isLeft);
    }

    /** Cell sizes and gaps of the last laid-out page, shared by all pages. */
    public static int cellW6;
    public static int cellW5;
    public static int cellW4;
    public static int itemMarginFiveWeek;
    public static int itemMarginFourWeek;

    private final Month mMonth;
    private final LunarView mLunarView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable drawableSelectedDay, drawableToday, drawableHoangdao, drawableHacdao, drawableEvent, drawableSystemEvent;
    private final int solarTextSize, lunarTextSize, markSize;
    /**
     * -1 means no day is selected, and onDraw then marks none.
     */
    private int selectedPosition = -1;

    public MonthItemView(Context context, Month month, LunarView lunarView) {
        super(context);
        mMonth = month;
        mLunarView = lunarView;
        drawableSelectedDay = ContextCompat.getDrawable(context, R.drawable.background_selected_day_item);
        drawableToday = ContextCompat.getDrawable(context, R.drawable.background_today_item);
        drawableHoangdao = ContextCompat.getDrawable(context, R.drawable.vang_to_vien_new);
        drawableHacdao = ContextCompat.getDrawable(context, R.drawable.den_to_vien_new);
        drawableEvent = ContextCompat.getDrawable(context, R.drawable.background_img_event_month);
        drawableSystemEvent = ContextCompat.getDrawable(context, R.drawable.background_img_system_event_month);
        solarTextSize = Utils.convertSpToPixel(18f, context);
        lunarTextSize = Utils.convertSpToPixel(11f, context);
        markSize = Utils.convertDpToPixel(8f, context);
    }

    public int getLineCount() {
        // The day list holds whole weeks, so 35 days give 5 rows.
        return mMonth.getMonthDayList().size() / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the same 6/7 ratio as LunarView, so the page fills the pager's height.
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With h = 600: cellW6 = 100, the five-week gap = 16, the four-week gap = 40, cellW5 =
        // (600 - 96) / 5 = 100 and cellW4 = (600 - 200) / 4 = 100. The cells keep their size and
        // the gaps take up the spare height; being static, these values come from whichever page
        // was resized last.
        cellW6 = h / 6;
        itemMarginFiveWeek = cellW6 / 6;
        itemMarginFourWeek = cellW6 * 2 / 5;
        cellW5 = (h - itemMarginFiveWeek * 6) / 5;
        cellW4 = (h - itemMarginFourWeek * 5) / 4;
    }

    private int cellHeight() {
        return getLineCount() == 6 ? cellW6 : getLineCount() == 5 ? cellW5 : cellW4;
    }

    private int rowGap() {
        return getLineCount() == 6 ? 0 : getLineCount() == 5 ? itemMarginFiveWeek : itemMarginFourWeek;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellW = getWidth() / 7, cellH = cellHeight(), gap = rowGap();
        for (int i = 0; i < mMonth.getMonthDayList().size(); i++) {
            ItemDayModel model = mMonth.getMonthDayList().get(i);
            // A gap also sits above the first row: with 5 rows of 100 and gaps of 16, row i starts
            // at 16 + i * 116.
            int left = i % 7 * cellW, top = gap + i / 7 * (cellH + gap);
            // The selected day's background wins over today's.
            Drawable background = i == selectedPosition ? drawableSelectedDay : model.isCurrentDay ? drawableToday : null;
            if (background != null) {
                // The 1-pixel inset on each side keeps neighbouring backgrounds from touching.
                background.setBounds(left + 1, top + 1, left + cellW - 1, top + cellH - 1);
                background.draw(canvas);
            }
            // Days of the months before and after are drawn at about half opacity.
            int alpha = model.isInCurrentMonth ? 255 : 122;
            paint.setColor(ContextCompat.getColor(getContext(), model.getISpecialDay() ? R.color.spec_red : android.R.color.black));
            // setColor also sets the alpha, so setAlpha has to come after it or the fading would
            // be lost.
            paint.setAlpha(alpha);
            drawCentered(canvas, String.valueOf(model.solarDate), solarTextSize, left + cellW / 2, top + cellH / 2);
            // The first day of a lunar month shows its month too, for example "1/8".
            String lunar = model.lunarDate == 1 ? model.lunarDate + "/" + model.lunarMonth : String.valueOf(model.lunarDate);
            // Lunar days 1 and 15 are drawn in the special red.
            paint.setColor(ContextCompat.getColor(getContext(), model.lunarDate == 1 || model.lunarDate == 15 ? R.color.spec_red : R.color.unfocus_gray));
            paint.setAlpha(alpha);
            drawCentered(canvas, lunar, lunarTextSize, left + cellW / 2, top + cellH * 5 / 6);

            // Marks are squares of markSize set 2 px in from the cell's top-right corner.
            int markLeft = left + cellW - markSize - 2;
            // hoangDao 1 picks the gold mark, any other non-zero value the black one, and 0 draws
            // nothing.
            if (mLunarView.isDisplayHoangdao() && model.hoangDao != 0) {
                drawMark(canvas, model.hoangDao == 1 ? drawableHoangdao : drawableHacdao, alpha, markLeft, top + 2);
            }
            // && binds tighter than ||, so either pairing of an event with its setting draws the
            // system mark.
            if (model.isRamEventExisting && mLunarView.isShowFullMoon() || model.isSystemEventExisting && mLunarView.isShowSpecialEvents()) {
                drawMark(canvas, drawableSystemEvent, alpha, left + 2, top + 2);
            }
            // Personal events ignore the display flags and sit one mark below the system mark.
            if (model.isPersionalEventExisting) {
                drawMark(canvas, drawableEvent, alpha, left + 2, top + 4 + markSize);
            }
        }
    }

    private void drawCentered(Canvas canvas, String text, int size, int x, int y) {
        paint.setTextSize(size);
        Rect bounds = new Rect();
        // The measured text bounds are used to place the text's middle on (x, y).
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, x - bounds.width() / 2f, y + bounds.height() / 2f, paint);
    }

    private void drawMark(Canvas canvas, Drawable drawable, int alpha, int left, int top) {
        // The drawables are shared by all cells, so alpha and bounds are set again on every call.
        drawable.setAlpha(alpha);
        drawable.setBounds(left, top, left + markSize, top + markSize);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mLunarView.isAbleClick()) {
            // The row is y divided by one cell plus one gap: with cells of 100 and gaps of 16, y =
            // 250 gives row 2.
            int row = (int) event.getY() / (cellHeight() + rowGap());
            selectPosition(row * 7 + (int) event.getX() / (getWidth() / 7));
            return true;
        }
        // When clicks are off, ACTION_UP falls through to View's default handling and selects
        // nothing.
        return super.onTouchEvent(event);
    }

    /**
     * A day of another month turns the page to that month (the first row holds the month before);
     * a day of this month becomes the selection and is reported.
     */
    private void selectPosition(int position) {
        // Tapping the selected day again reports nothing, and taps below the last row fall outside
        // the list and are ignored.
        if (position == selectedPosition || position < 0 || position >= mMonth.getMonthDayList().size()) {
            return;
        }
        ItemDayModel model = mMonth.getMonthDayList().get(position);
        if (!model.isInCurrentMonth()) {
            // Outside days in the first row belong to the month before; any later row holds the
            // month after.
            if (position / 7 == 0) {
                mLunarView.showPrevMonth(model.getSolarDate());
            } else {
                mLunarView.showNextMonth(model.getSolarDate());
            }
            return;
        }
        selectedPosition = position;
        invalidate();
        if (mLunarView.getOnLineChooseListener() != null) {
            // Reports the row of the selected day, which is its index divided by 7.
            mLunarView.getOnLineChooseListener().onLineChange(position / 7);
        }
        mLunarView.selectDate(model);
    }

    /**
     * Selects a day of this month; 0 selects today when the month holds it, else the 1st, and is
     * reported only when the pager picks a day on month change.
     */
    protected void setSelectedDay(int day) {
        if (day == 0 && mMonth.isMonthOfToday()) {
            // Day 0 in the month that holds today selects today.
            selectedPosition = mMonth.getIndexOfToday();
        } else {
            // Day 0 in any other month selects the 1st.
            selectedPosition = mMonth.getIndexOfDayInCurMonth(day == 0 ? 1 : day);
        }
        invalidate();
        // An explicit day is always reported, while day 0 is reported only when the pager asks for
        // it; an index of -1 marks and reports nothing.
        if (selectedPosition != -1 && (day != 0 || mLunarView.getShouldPickOnMonthChange())) {
            if (mLunarView.getOnLineChooseListener() != null) {
                mLunarView.getOnLineChooseListener().onLineChange(selectedPosition / 7);
            }
            mLunarView.selectDate(mMonth.getMonthDayList().get(selectedPosition));
        }
    }
}
