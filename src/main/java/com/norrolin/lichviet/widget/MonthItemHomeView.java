/*
 * Draws one month as a calendar grid. Each day cell gets a today or selected background, the solar
 * day number, the lunar day, a good-day or bad-day marker and event dots, and a tap becomes a day
 * selection. Geometry comes from onSizeChanged, or lazily from getArrayPoint on first draw: either
 * fills the shared point cache for a 4-, 5- or 6-row grid and points arrayPoint at it. drawContent
 * then walks the Month's day list in step with those points. Selection goes out through the
 * LunarHomeView given to the constructor: selectDate is called and the row index is passed to the
 * line-choose listener, while taps on days outside the month ask it to show the previous or next
 * month instead.
 */
package com.norrolin.lichviet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.model.Month;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MonthItemHomeView extends View {

    public static final int EVENT_KEY = 2;
    /**
     * The point caches and cell sizes are static, so every instance shares them. A cache is filled
     * while it is empty and rebuilt when a view's size changes, so all grids with the same row
     * count reuse the latest geometry computed.
     */
    protected static ArrayList<Point> arrayPointSixWeek = new ArrayList<Point>();
    protected static ArrayList<Point> arrayPointFiveWeek = new ArrayList<Point>();
    protected static ArrayList<Point> arrayPointFourWeek = new ArrayList<Point>();
    /**
     * Row heights for 6-, 5- and 4-row grids. All three are derived from the 6-row height so that
     * every layout fills the same view height.
     */
    public static int cellW6;
    public static int cellW5;
    public static int cellW4;
    /**
     * Vertical gap placed above each row of the 5-row and 4-row grids: one sixth and two fifths of
     * the 6-row height.
     */
    public static int itemMarginFiveWeek;
    public static int itemMarginFourWeek;
    public static final int MONTH_KEY = 1;
    /**
     * Cell centres for this view, indexed like mMonth's day list. It is assigned one of the static
     * caches rather than a copy, so changing it changes every view that shares it.
     */
    protected ArrayList<Point> arrayPoint = new ArrayList<Point>();
    protected HashMap<String, Integer> regionSelected = new HashMap<String, Integer>();
    protected Month mMonth;
    protected Paint mPaintTextContent;
    /**
     * Half a cell width (width / 14 for seven columns); hper2 is half a row height for the current
     * grid. Both act as the cell's extent around its centre point.
     */
    int wper2;
    int hper2;
    private String TAG = getClass().getSimpleName();
    private int width;
    private int normalTextColor;
    private int specialTextColor;
    private int todayTextColor;
    private int unfocusTextColor;
    private GradientDrawable drawableSelectedDay;
    private GradientDrawable drawableToday;
    private BitmapDrawable drawableHoangdao;
    private BitmapDrawable drawableHacdao;
    private GradientDrawable drawableEvent;
    private GradientDrawable drawableSystemEvent;

    private GradientDrawable drawableTodaySelected;

    private int marginDrawable;
    private int listSize;
    /**
     * Grid rows; init sets it from the day list size, and the sizing code divides the height by
     * it.
     */
    private int lineCount = 6;
    private int itemHeight;
    private boolean isDisplayHoangdao = true;
    private boolean selectFirstDay = false;
    private LunarHomeView mLunarView;
    private int numScroll = 0;
    /**
     * Index into the day list of the highlighted cell, or -1 when nothing is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * When true, no selection highlight is drawn, today always gets the filled today background
     * with white text, and tapping a day outside the month selects it instead of changing months.
     */
    private boolean isDisableViewSelected = false;
    private boolean isNewEvent;

    int[] mPosHover = new int[2];

    private int parentKey;
    private int parent = 1;

    private int imgSpecialSize;
    private int mTvSolarDateSize;
    private int mTvLunarDateSize;
    private int mTvMarginBottom;
    private int mTvMarginTop;
    private int hoangDaoMarginRight;
    private int hoangDaoMarginTop;
    private int eventMarginTop;
    private int paddingLunarView;

    private OnDateSelectedListener onDateSelectedListener;

    /**
     * Receives the row index (selectedPosition / 7) of a newly selected day; this view reaches it
     * through the lunar view.
     */
    public interface OnLineChooseListener {
        void onLineChange(int line);
    }

    public interface OnLineCountChangeListener {
        void onLineCountChange(int lineCount);
    }

    /**
     * Takes effect on the next draw, since no invalidate is made here.
     */
    public void setDisableViewSelected(boolean disableViewSelected) {
        isDisableViewSelected = disableViewSelected;
    }

    /**
     * Builds a grid for a given month that reports selections to the given lunar view. Each size
     * falls back to a dp or sp default converted to pixels when the attribute is absent.
     */
    public MonthItemHomeView(Context context, Month month, LunarHomeView course, AttributeSet attrs) {
        super(context);

        mMonth = month;
        mLunarView = course;

        // Attributes are read by raw position within R.styleable.WeekView, so each number must
        // match that styleable's entry order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        imgSpecialSize = a.getDimensionPixelSize(3, Utils.convertDpToPixel(10f, context));
        mTvSolarDateSize = a.getDimensionPixelSize(9, Utils.convertSpToPixel(19f, context));
        mTvLunarDateSize = a.getDimensionPixelSize(5, Utils.convertSpToPixel(12f, context));

        mTvMarginBottom = a.getDimensionPixelSize(4, Utils.convertDpToPixel(3f, context));
        mTvMarginTop = a.getDimensionPixelSize(8, Utils.convertDpToPixel(5f, context));

        hoangDaoMarginRight = a.getDimensionPixelSize(1, Utils.convertDpToPixel(2.5f, context));
        hoangDaoMarginTop = a.getDimensionPixelSize(2, Utils.convertDpToPixel(10f, context));

        eventMarginTop = a.getDimensionPixelSize(0, Utils.convertDpToPixel(3f, context));

        a.recycle();

        init();
    }

    /**
     * Layout-inflation constructor. No lunar view is set, so taps do nothing, and the default
     * solar text size is 18sp rather than 19sp.
     */
    public MonthItemHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // A view inflated from a layout has no month given, so it shows the current one.
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 month the Month model takes.
        mMonth = new Month(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, 1);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);

        imgSpecialSize = a.getDimensionPixelSize(3, Utils.convertDpToPixel(10f, context));
        mTvSolarDateSize = a.getDimensionPixelSize(9, Utils.convertSpToPixel(18f, context));
        mTvLunarDateSize = a.getDimensionPixelSize(5, Utils.convertSpToPixel(12f, context));

        mTvMarginBottom = a.getDimensionPixelSize(4, Utils.convertDpToPixel(3f, context));
        mTvMarginTop = a.getDimensionPixelSize(8, Utils.convertDpToPixel(5f, context));

        hoangDaoMarginRight = a.getDimensionPixelSize(1, Utils.convertDpToPixel(2.5f, context));
        hoangDaoMarginTop = a.getDimensionPixelSize(2, Utils.convertDpToPixel(10f, context));

        eventMarginTop = a.getDimensionPixelSize(0, Utils.convertDpToPixel(3f, context));

        a.recycle();

        init();
    }

    /**
     * Sets up the paint, colours and drawables, then derives lineCount and a first half-row height
     * from the day list size. hper2 here comes from the static row heights left by an earlier
     * sizing and is overwritten once this view is sized.
     */
    public void init() {
        mPaintTextContent = new Paint();
        mPaintTextContent.setAntiAlias(true);
        mPaintTextContent.setColor(Color.BLUE);
        mPaintTextContent.setDither(true);
        mPaintTextContent.setAlpha(128);

        // A throwaway TextView turns the text appearance style into a Typeface; below Lollipop the
        // paint keeps its default typeface.
        TextView tv = new TextView(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(tv.getTypeface());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            tv.setTextAppearance(getContext(), R.style.AppTheme_WeekViewMediumTextStyle);
            mPaintTextContent.setTypeface(tv.getTypeface());
        }

        normalTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
        unfocusTextColor = ContextCompat.getColor(getContext(), R.color.unfocus_gray);
        specialTextColor = ContextCompat.getColor(getContext(), R.color.spec_red);
        todayTextColor = ContextCompat.getColor(getContext(), android.R.color.white);

        // The casts require each resource to inflate as a shape (GradientDrawable) or a bitmap
        // (BitmapDrawable); any other type throws ClassCastException here.
        drawableSelectedDay = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_selected_day_item, null);
        drawableToday = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_today_item, null);
        drawableHoangdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vang_to_vien_new_home1, null);
        drawableHacdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.den_to_vien_new_home1, null);
        drawableEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_img_event_month, null);
        drawableSystemEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_img_system_event_month, null);
        drawableTodaySelected = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_today_selected_new, null);

        marginDrawable = Utils.convertDpToPixel(1f, getContext());

        // The day list always covers whole weeks, so 42, 35 or 28 entries mean 6, 5 or 4 rows.
        listSize = mMonth.getMonthDayList().size();
        lineCount = listSize / 7;

        if (listSize == 42) {
            hper2 = cellW6 / 2;
        } else if (listSize == 35) {
            hper2 = cellW5 / 2;
        } else {
            hper2 = cellW4 / 2;
        }
    }

    /**
     * Paints every cell in day-list order: background, solar number, lunar number, then the
     * markers through one of the two show methods. The paint and drawables are shared by all
     * cells, so each cell sets colour and alpha again instead of relying on the previous one.
     */
    public void drawContent(Canvas canvas) {
        canvas.save();

        // Builds geometry from the measured size when no size change has filled arrayPoint yet.
        if (arrayPoint == null || arrayPoint.size() == 0)
            getArrayPoint();

        for (int i = 0; i < listSize; i++) {

            ItemDayModel model = mMonth.getMonthDayList().get(i);
            String solarDate = model.solarDate + "";
            String lunarDate = model.lunarDate + "";

            // Points exist only for list sizes of 28, 35 or 42, the three cases the sizing code
            // builds.
            Point point = arrayPoint.get(i);

            // background of today / selected day
            if (!isDisableViewSelected) {
                if (model.isCurrentDay && i == selectedPosition) {
                    // The background is a square of side 2 * (wper2 - 1dp) centred on the cell,
                    // leaving a 2dp gap between neighbours. For example, width 700 gives wper2 50,
                    // and at 2px per dp the square is 96px wide.
                    drawableTodaySelected.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                } else if (model.isCurrentDay) {
                    drawableToday.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableToday.draw(canvas);
                } else if (i == selectedPosition) {//draw selected
                    drawableSelectedDay.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableSelectedDay.draw(canvas);
                }
            } else {
                // With selection disabled, only today gets a background, and it is always the
                // today-selected style.
                if (model.isCurrentDay || model.isCurrentDay && i == selectedPosition) {
                    drawableTodaySelected.setBounds(point.x - (wper2 - marginDrawable), point.y - (wper2 - marginDrawable), point.x + (wper2 - marginDrawable), point.y + (wper2 - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                }
            }

            // Solar number colour: red for special days inside the month, black otherwise. With
            // selection disabled, today is white so it reads on its filled background.
            if (!isDisableViewSelected) {
                if (model.getISpecialDay() && model.isInCurrentMonth())
                    mPaintTextContent.setColor(specialTextColor);
                else
                    mPaintTextContent.setColor(normalTextColor);
            } else {
                if (!model.isCurrentDay) {
                    if (model.getISpecialDay() && model.isInCurrentMonth())
                        mPaintTextContent.setColor(specialTextColor);
                    else
                        mPaintTextContent.setColor(normalTextColor);
                } else {
                    mPaintTextContent.setColor(todayTextColor);
                }
            }

            // Days spilling over from neighbouring months are drawn at about half opacity (122 of
            // 255). This must follow setColor, because setColor also replaces the paint's alpha.
            if (!model.isInCurrentMonth)
                mPaintTextContent.setAlpha(122);
            else
                mPaintTextContent.setAlpha(255);

            mPaintTextContent.setTextSize(mTvSolarDateSize);
            Rect rect = new Rect();
            // The text bounds centre the number horizontally on the cell; its baseline sits
            // mTvMarginTop below the centre, less half the text height.
            mPaintTextContent.getTextBounds(solarDate, 0, solarDate.length(), rect);
            if (model.isCurrentDay && i == selectedPosition)
                mPaintTextContent.setColor(todayTextColor);
            canvas.drawText(model.solarDate + "", point.x - rect.width() / 2, point.y + mTvMarginTop - rect.height() / 2, mPaintTextContent);

            // The lunar day defaults to grey, or red for special days inside the month.
            mPaintTextContent.setTextSize(mTvLunarDateSize);
            if (model.getISpecialDay() && model.isInCurrentMonth())
                mPaintTextContent.setColor(specialTextColor);
            else
                mPaintTextContent.setColor(unfocusTextColor);

            // Lunar day 1 shows the month as well (for example "1/8"). Days 1 and 15 turn red
            // inside the month, or white for today when selection is disabled.
            if (model.lunarDate == 1 || model.lunarDate == 15) {
                if (model.lunarDate == 1) {
                    lunarDate += "/" + model.lunarMonth;
                }
                if (!isDisableViewSelected) {
                    if (model.isInCurrentMonth())
                        mPaintTextContent.setColor(specialTextColor);
                } else {
                    if (model.isInCurrentMonth())
                        if (!model.isCurrentDay)
                            mPaintTextContent.setColor(specialTextColor);
                        else
                            mPaintTextContent.setColor(todayTextColor);
                }
            }

            // White is set last for today whenever its filled background is drawn, overriding
            // every earlier colour choice.
            if (model.isCurrentDay && (i == selectedPosition || isDisableViewSelected)) {
                mPaintTextContent.setColor(todayTextColor);
            }

            // Alpha is applied again because the setColor calls above reset it.
            if (!model.isInCurrentMonth)
                mPaintTextContent.setAlpha(122);
            else
                mPaintTextContent.setAlpha(255);

            Rect lunarRect = new Rect();

            mPaintTextContent.getTextBounds(lunarDate, 0, lunarDate.length(), lunarRect);


            // The lunar text baseline sits near the bottom of the row: half a row below the
            // centre, less mTvMarginBottom and half the text height.
            canvas.drawText(lunarDate + "", point.x - lunarRect.width() / 2, point.y + hper2 - mTvMarginBottom - lunarRect.height() / 2, mPaintTextContent);

            // The same baseline value, passed to showItemDefault so its marker sits directly above
            // the lunar text.
            int top = point.y + hper2 - mTvMarginBottom - lunarRect.height() / 2;

            // Marker box in the cell's top-right corner, its right edge hoangDaoMarginRight in
            // from the cell edge and imgSpecialSize wide. With wper2 50, margin 5 and size 20 it
            // spans x+25 to x+45.
            int circleY = point.y + hoangDaoMarginTop;
            int circleRight = (point.x + wper2 - hoangDaoMarginRight);
            int circleLeft = (point.x + wper2 - hoangDaoMarginRight - imgSpecialSize);

            // The bitmap drawables are shared by all cells, so their alpha is set again for each
            // cell.
            if (model.isInCurrentMonth) {
                drawableHoangdao.setAlpha(255);
                drawableHacdao.setAlpha(255);
            } else {
                drawableHoangdao.setAlpha(122);
                drawableHacdao.setAlpha(122);
            }

            // Only a premium user with a home setting model gets the setting-filtered markers. A
            // null userInfo or a null setting model falls back to the default set.
            if (MainActivity.userInfo != null) {
                if (MainActivity.userInfo.isPremiumUser()) {
                    if (Global.getSettingHomeModel() != null) {
                        showItemFollowSettingHome(model, canvas, circleLeft, circleY, circleRight, point, rect);
                    } else {
                        showItemDefault(model, canvas, circleLeft, circleY, circleRight, top, point, rect);
                    }
                } else {
                    showItemDefault(model, canvas, circleLeft, circleY, circleRight, top, point, rect);
                }
            }
            else {
                showItemDefault(model, canvas, circleLeft, circleY, circleRight, top, point, rect);
            }

        }

        canvas.restore();
    }

    /**
     * Draws markers filtered by the home settings. The good-day or bad-day marker sits at circleY,
     * inset by half of eventMarginTop on each side; the event dots then stack above the solar
     * number. It calls Global.getSettingHomeModel() without a null check, so it depends on the
     * check drawContent makes before choosing this path.
     */
    private void showItemFollowSettingHome(ItemDayModel model, Canvas canvas, int circleLeft, int circleY, int circleRight, Point point, Rect rect) {

        if (isDisplayHoangdao && model.hoangDao == 1 && Global.getSettingHomeModel().isShowHoangDao()) {

            drawableHoangdao.setBounds(circleLeft + eventMarginTop / 2, circleY, circleRight - eventMarginTop / 2, circleY + imgSpecialSize - eventMarginTop);
            drawableHoangdao.draw(canvas);

        } else if (isDisplayHoangdao && model.hoangDao == -1 && Global.getSettingHomeModel().isShowHacDao()) {

            drawableHacdao.setBounds(circleLeft + eventMarginTop / 2, circleY, circleRight - eventMarginTop / 2, circleY + imgSpecialSize - eventMarginTop);
            drawableHacdao.draw(canvas);

        }

        // Event dots start one and a half solar text heights above the solar baseline offset. For
        // example, centre 100, margin 10 and text height 20 give y 80.
        int drawEventY = point.y + mTvMarginTop - rect.height() * 3 / 2;

        // && binds tighter than ||, so this reads as (Ram event and Ram shown) or (system event
        // and Tet shown).
        if (model.isRamEventExisting && Global.getSettingHomeModel().isShowRam() || model.isSystemEventExisting && Global.getSettingHomeModel().isShowTet()) {
            if (model.isInCurrentMonth)
                drawableSystemEvent.setAlpha(255);
            else
                drawableSystemEvent.setAlpha(122);
            drawableSystemEvent.setBounds(circleLeft + eventMarginTop / 2, drawEventY,
                    circleRight - eventMarginTop / 2, drawEventY + imgSpecialSize - eventMarginTop);
            drawableSystemEvent.draw(canvas);
        }

        if (model.isPersionalEventExisting && Global.getSettingHomeModel().isShowPersionalEvent()) {
            if (model.isInCurrentMonth)
                drawableEvent.setAlpha(255);
            else
                drawableEvent.setAlpha(122);
            // The personal-event dot always takes the second slot, one imgSpecialSize lower,
            // whether or not a system dot was drawn.
            drawableEvent.setBounds(circleLeft + eventMarginTop / 2, drawEventY + imgSpecialSize,
                    circleRight - eventMarginTop / 2, drawEventY + imgSpecialSize * 2 - eventMarginTop);
            drawableEvent.draw(canvas);
        }

    }

    /**
     * Unfiltered marker set. The good-day or bad-day marker spans the full box width and ends at
     * top, just above the lunar text; the event dots match the settings variant without the
     * setting checks.
     */
    private void showItemDefault(ItemDayModel model, Canvas canvas, int circleLeft, int circleY, int circleRight, int top, Point point, Rect rect) {

        if (isDisplayHoangdao && model.hoangDao == 1) {

            drawableHoangdao.setBounds(circleLeft, top - imgSpecialSize, circleRight, top);
            drawableHoangdao.draw(canvas);

        } else if (isDisplayHoangdao && model.hoangDao == -1) {

            drawableHacdao.setBounds(circleLeft, top - imgSpecialSize, circleRight, top);
            drawableHacdao.draw(canvas);

        }

        int drawEventY = point.y + mTvMarginTop - rect.height() * 3 / 2;

        if (model.isRamEventExisting || model.isSystemEventExisting) {
            if (model.isInCurrentMonth)
                drawableSystemEvent.setAlpha(255);
            else
                drawableSystemEvent.setAlpha(122);
            drawableSystemEvent.setBounds(circleLeft + eventMarginTop / 2, drawEventY,
                    circleRight - eventMarginTop / 2, drawEventY + imgSpecialSize - eventMarginTop);
            drawableSystemEvent.draw(canvas);
        }

        if (model.isPersionalEventExisting) {
            if (model.isInCurrentMonth)
                drawableEvent.setAlpha(255);
            else
                drawableEvent.setAlpha(122);
            drawableEvent.setBounds(circleLeft + eventMarginTop / 2, drawEventY + imgSpecialSize,
                    circleRight - eventMarginTop / 2, drawEventY + imgSpecialSize * 2 - eventMarginTop);
            drawableEvent.draw(canvas);
        }

    }

    /**
     * Affects both drawing paths on the next draw, since no invalidate is made here.
     */
    public void setDisplayHoangdao(boolean isDisplayHoangdao) {
        this.isDisplayHoangdao = isDisplayHoangdao;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);

    }

    /**
     * Height is six sevenths of the width and the height spec is ignored. For example, width 700
     * gives height 600, so six rows of seven columns make square 100px cells when there is no
     * padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(widthMeasureSpec);
        // The compound assignment multiplies as float and truncates the result back to int.
        height *= 6 / 7f;

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN must return true for the view to receive the matching UP; selection happens at the
        // lift point. Other actions go to the superclass.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                return true;
            case MotionEvent.ACTION_UP:
                selectPosition((int) event.getX(), (int) event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Recomputes all grid geometry from the new size and rebuilds the cache for this view's row
     * count, then points arrayPoint at it and requests a redraw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        width = w;
        int realHeight = h - getPaddingBottom() - getPaddingTop();

        wper2 = width / 14;
        itemHeight = realHeight / lineCount;
        hper2 = itemHeight / 2;

        // Row heights are chosen so each layout fills realHeight. For realHeight 600: cellW6 is
        // 100; the 5-row gap is 16 and cellW5 is (600 - 96) / 5 = 100; the 4-row gap is 40 and
        // cellW4 is (600 - 200) / 4 = 100.
        cellW6 = realHeight / 6;
        itemMarginFiveWeek = cellW6 / 6;
        itemMarginFourWeek = cellW6 * 2 / 5;

        // The 5-row height budgets six gaps and the 4-row height five, so one gap is left below
        // the last row.
        cellW5 = (realHeight - itemMarginFiveWeek * 6) / 5;
        cellW4 = (realHeight - itemMarginFourWeek * 5) / 4;

        if (listSize == 42) {

            // Old and new sizes are compared, so the cache is rebuilt on any resize, including the
            // first sizing from 0 by 0.
            if (arrayPointSixWeek == null || arrayPointSixWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointSixWeek = new ArrayList<Point>();

                for (int i = 0; i < 42; i++) {
                    int rowIndex = i / 7;
                    // The column centre is (2 * column + 1) * wper2, and the row centre is top
                    // padding plus whole rows plus half a row. Index 9 with wper2 50 and cellW6
                    // 100 gives (250, 150) when there is no padding.
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * cellW6 + cellW6 / 2);
                    arrayPointSixWeek.add(p);
                }
            }

            arrayPoint = arrayPointSixWeek;
            hper2 = cellW6 / 2;

        } else if (listSize == 35) {

            if (arrayPointFiveWeek == null || arrayPointFiveWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointFiveWeek = new ArrayList<Point>();

                for (int i = 0; i < 35; i++) {
                    int rowIndex = i / 7;
                    // Each row is offset by its gap as well. Index 8 with cellW5 100 and gap 16
                    // gives x 150 and y 116 + 16 + 50 = 182.
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * (cellW5 + itemMarginFiveWeek) + itemMarginFiveWeek + cellW5 / 2);
                    arrayPointFiveWeek.add(p);
                }
            }

            arrayPoint = arrayPointFiveWeek;
            hper2 = cellW5 / 2;

        } else if (listSize == 28) {

            if (arrayPointFourWeek == null || arrayPointFourWeek.size() == 0 || w != oldw || h != oldh) {
                arrayPointFourWeek = new ArrayList<Point>();

                for (int i = 0; i < 28; i++) {
                    int rowIndex = i / 7;
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * (cellW4 + itemMarginFourWeek) + itemMarginFourWeek + cellW4 / 2);
                    arrayPointFourWeek.add(p);
                }
            }
            arrayPoint = arrayPointFourWeek;
            hper2 = cellW4 / 2;

        }
        invalidate();
    }

    /**
     * Same geometry as onSizeChanged, taken from the measured size. A non-empty cache is reused as
     * it is, with no check of its dimensions.
     */
    private void getArrayPoint() {
        width = getMeasuredWidth();
        int realHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();

        wper2 = width / 14;
        itemHeight = realHeight / lineCount;
        hper2 = itemHeight / 2;



        cellW6 = realHeight / 6;
        itemMarginFiveWeek = cellW6 / 6;
        itemMarginFourWeek = cellW6 * 2 / 5;

        cellW5 = (realHeight - itemMarginFiveWeek * 6) / 5;
        cellW4 = (realHeight - itemMarginFourWeek * 5) / 4;

        if (listSize == 42) {

            if (arrayPointSixWeek == null || arrayPointSixWeek.size() == 0) {
                arrayPointSixWeek = new ArrayList<Point>();

                for (int i = 0; i < 42; i++) {
                    int rowIndex = i / 7;
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * cellW6 + cellW6 / 2);
                    arrayPointSixWeek.add(p);
                }
            }

            arrayPoint = arrayPointSixWeek;
            hper2 = cellW6 / 2;

        } else if (listSize == 35) {

            if (arrayPointFiveWeek == null || arrayPointFiveWeek.size() == 0) {
                arrayPointFiveWeek = new ArrayList<Point>();

                for (int i = 0; i < 35; i++) {
                    int rowIndex = i / 7;
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * (cellW5 + itemMarginFiveWeek) + itemMarginFiveWeek + cellW5 / 2);
                    arrayPointFiveWeek.add(p);
                }
            }

            arrayPoint = arrayPointFiveWeek;
            hper2 = cellW5 / 2;

        } else if (listSize == 28) {

            if (arrayPointFourWeek == null || arrayPointFourWeek.size() == 0) {
                arrayPointFourWeek = new ArrayList<Point>();

                for (int i = 0; i < 28; i++) {
                    int rowIndex = i / 7;
                    Point p = new Point(i % 7 * 2 * wper2 + wper2, getPaddingTop() + rowIndex * (cellW4 + itemMarginFourWeek) + itemMarginFourWeek + cellW4 / 2);
                    arrayPointFourWeek.add(p);
                }
            }
            arrayPoint = arrayPointFourWeek;
            hper2 = cellW4 / 2;

        }
    }

    /**
     * Maps a tap to a day index: the column comes from x over the cell width, and the row from y
     * over the row pitch (row height plus gap for 5-row and 4-row grids). A new, in-range index
     * becomes the selection. A day outside the month moves back a month if it lies in the first
     * row, forward otherwise.
     */
    private void selectPosition(int x, int y) {
        // A view inflated from a layout has no lunar view to report a tap to.
        if (mLunarView == null) {
            return;
        }

        // For example, x 260 with wper2 50 gives column 2.
        int newSelectedPosition = x / (wper2 * 2);

        int mItemMarginUp = itemMarginFourWeek;
        int cellW = cellW4 + mItemMarginUp;

        if (mMonth.getMonthDayList().size() == 42) {
            cellW = cellW6;
        } else if (mMonth.getMonthDayList().size() == 35) {
            mItemMarginUp = itemMarginFiveWeek;
            cellW = cellW5 + mItemMarginUp;
        }

        // For example, y 250 in a 6-row grid with cellW6 100 gives row 2, so the index is 2 + 14 =
        // 16.
        int rowIndex = y / cellW;
        newSelectedPosition = newSelectedPosition + rowIndex * 7;
        // Tapping the already selected cell does nothing, and taps below the last row give indexes
        // past the list and are ignored.
        if (newSelectedPosition != selectedPosition && newSelectedPosition >= 0 && newSelectedPosition < mMonth.getMonthDayList().size()) {
            selectedPosition = newSelectedPosition;
            ItemDayModel model = mMonth.getMonthDayList().get(newSelectedPosition);
            // With selection disabled, outside days are selected like any other day.
            if (!model.isInCurrentMonth() && !isDisableViewSelected) {
                if (newSelectedPosition / 7 == 0) {
                    mLunarView.showPrevMonth(model.getSolarDate());
                } else {
                    mLunarView.showNextMonth(model.getSolarDate());
                }
            } else {
                mLunarView.selectDate(model);
                invalidate();

                if (mLunarView.getOnLineChooseListener() != null) {
                    mLunarView.getOnLineChooseListener().onLineChange(selectedPosition / 7);
                }
            }
        }
    }

    /**
     * Chooses the cell to highlight. 0 means today when this month holds it, and day 1 otherwise;
     * any other value is a solar day of this month. When a cell is found, mLunarView is used
     * without a null check, so this view must have been built with a lunar view.
     */
    protected void setSelectedDay(int dateToChooseSolar) {

        if (mMonth.isMonthOfToday() && dateToChooseSolar == 0) {
            selectedPosition = mMonth.getIndexOfToday();
        } else {
            // no day given: fall back to the first day of the month
            int day = dateToChooseSolar == 0 ? 1 : dateToChooseSolar;
            selectedPosition = mMonth.getIndexOfDayInCurMonth(day);
        }

        // Redraws before notifying, so the highlight is shown even when no listener is told.
        invalidate();

        if (selectedPosition != -1) {
            // Reads as (no day given and the lunar view wants a pick on month change) or a day was
            // given.
            if (dateToChooseSolar == 0 && mLunarView.getShouldPickOnMonthChange() || dateToChooseSolar != 0) {
                ItemDayModel model = mMonth.getMonthDayList().get(selectedPosition);
                if (mLunarView.getOnLineChooseListener() != null) {
                    mLunarView.getOnLineChooseListener().onLineChange(selectedPosition / 7);
                }
                mLunarView.selectDate(model);
            }
        }

    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    /**
     * Recomputed from the day list each time, rather than read from lineCount.
     */
    public int getLineCount() {

        return mMonth.getMonthDayList().size() / 7;
    }

}
