/*
 * Draws a horizontally swipeable strip of calendar weeks, showing each day's solar date, lunar
 * date and small markers, and reports a tapped or auto-chosen day to an OnDateSelectedListener. A
 * static anchor Calendar holds the Monday of the centre week: setItemDayModel builds it, swipes
 * move it by seven days, and the left, centre and right week coordinates are derived from it. On
 * each draw the three weeks are loaded from CalendarManager and painted one content width apart,
 * and the view's scroll x (width × indexWeek) decides which one is visible. Touch handling tells a
 * swipe, which changes week and snaps with a Scroller, from a tap, which maps x to a column stored
 * in selectedPositionByWeek under the centre week's key. setItemDayModel must run before the first
 * swipe, since the anchor is null until then.
 */
package com.norrolin.lichviet.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.ItemDayModel;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Works in scrolled content coordinates: page n of the strip occupies x from width × n to width ×
 * (n + 1).
 */
public class WeekView extends View {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Its final x is the base that smoothScrollTo measures from, which is why onSizeChanged seeds
     * it with a zero-length scroll.
     */
    private Scroller mScroller;
    /**
     * Null at each ACTION_DOWN and set to HOR only once a move passes 100 px horizontally;
     * ACTION_UP treats any other value as a tap.
     */
    private CalendarManager.SlideMode mSlideMode;
    /**
     * Swipe distance, 20% of the content width, that ACTION_UP must reach to change week; e.g. a
     * 700 px width needs 140 px.
     */
    private int criticalWidth;
    private int criticalHeight;
    /**
     * True from ACTION_DOWN until the gesture is classified as horizontal, so the 100 px test is
     * done once per gesture.
     */
    private boolean isNewEvent;

    /**
     * Pixel sizes read from the WeekView attributes in the constructor, each with a dp or sp
     * default; eventMarginTop also serves as the inset that narrows every marker.
     */
    private int imgSpecialSize ;
    private int mTvSolarDateSize;
    private int mTvLunarDateSize ;
    private int mTvMarginBottom ;
    private int mTvMarginTop ;
    private int hoangDaoMarginRight ;
    private int hoangDaoMarginTop ;
    private int eventMarginTop ;

    /**
     * Text colours resolved in init; todayTextColor is the one drawn over today's filled
     * background.
     */
    private int normalTextColor;
    private int todayTextColor;
    private int specialTextColor;
    private int unfocusTextColor;

    /**
     * Year, 1-based month and WEEK_OF_MONTH of the week seven days before the anchor, the triple
     * CalendarManager.loadDaysInWeek takes.
     */
    private int leftYear = 0;
    private int leftMonth = 0;
    private int leftWeekOfMonth = 0;

    /**
     * Centre week triple; it also forms the "year/month/week" key under which the selected column
     * is stored.
     */
    private int centerYear = 0;
    private int centerMonth = 0;
    private int centerWeekOfMonth = 0;

    /**
     * Week seven days after the anchor, derived the same way as the left week.
     */
    private int rightYear = 0;
    private int rightMonth = 0;
    private int rightWeekOfMonth = 0;

    /**
     * Number of whole content widths scrolled from the position set by setItemDayModel: +1 per
     * forward swipe, -1 per backward one, kept within 0–4 while isCancelMoveToPast is set.
     */
    private int indexWeek;
    /**
     * Content width (view width minus horizontal padding), which is both one week's page width and
     * the span of seven columns.
     */
    private int width;

    /**
     * Reloaded from CalendarManager on every onDraw; selectPosition and selectX index centerDays
     * by column.
     */
    protected ArrayList centerDays = new ArrayList();
    protected ArrayList leftDays = new ArrayList();
    protected ArrayList rightDays = new ArrayList();

    private GradientDrawable drawableSelectedDay;
    private GradientDrawable drawableToday;
    private BitmapDrawable drawableHoangdao, drawableHacdao;
    private GradientDrawable drawableEvent;
    private GradientDrawable drawableSystemEvent;
    private GradientDrawable drawableTodaySelected;
    /**
     * 1 dp inset that keeps each day background just inside its cell.
     */
    private int marginDrawable;
    /**
     * Finger position at ACTION_DOWN; move and up distances are measured from here.
     */
    private int lastPointX;
    private int lastPointY;
    /**
     * Scroll x at rest, width × indexWeek after a snap; a drag scrolls to lastMoveX plus the
     * finger's travel.
     */
    private int lastMoveX;
    private int lastMoveY;
    private int paddingTop;

    /**
     * Half a column width and half a cell height, set in onSizeChanged; day backgrounds and the
     * marker strip are laid out from them.
     */
    int halfCellWidth ;
    int halfCellHeight;
    protected Paint paint;

    private boolean isDisplayHoangdao = true;
    private boolean isDisplayEvent = true;
    /**
     * When true, swipes are kept to indexWeek 0–4, and onDraw skips the neighbour page beyond
     * either end.
     */
    private boolean isCancelMoveToPast = false;
    private boolean isDisableMove = false;
    private boolean isMoving = false;
    /**
     * Starts true so the first ACTION_DOWN is accepted.
     */
    private boolean isAbleClick = true;
    private OnDateSelectedListener onDateSelectedListener;

    /**
     * Static, so every WeekView in the process shares and moves the same anchor; it holds the
     * Monday of the centre week once setItemDayModel has run and is null before that.
     */
    private static Calendar sAnchorCalendar;

    /**
     * Centre point of each of the seven columns, rebuilt in onSizeChanged; drawContent skips a
     * column that has no point yet.
     */
    protected ArrayList dayPositions = new ArrayList();
    /**
     * Maps a "year/month/week" key to a column 0–6; every write clears it first, so at most one
     * week holds a selection at a time.
     */
    protected HashMap selectedPositionByWeek = new HashMap();

    /**
     * Set by disableMoveWeekView; switches drawContent to a today-only highlight and stops
     * selection changes from redrawing.
     */
    private boolean isDisableViewSelected = false;
    private boolean isEditSymbol = false;

    /**
     * When true, selectX fires the listener even for the column already selected, throttled by
     * enableSecondClickAgainDate to once per second.
     */
    private boolean enableClickAgainDate = false;
    private boolean enableSecondClickAgainDate = true;
    /**
     * Counts logged drags; it is never reset, so the analytics event is sent at most once per
     * view.
     */
    private int numScroll = 0;
    /**
     * When true, every touch event asks the parent not to intercept, so an enclosing scrolling
     * container cannot take over the swipe.
     */
    private boolean requestDisallowIntercept = false;
    /**
     * Passed to CalendarManager.loadDaysInWeek and also required for the full-moon and
     * special-event marker to be drawn.
     */
    private boolean isShowFullMoon = true;
    private boolean isShowSpecialEvents = true;


    /**
     * Reads the layout dimensions by styleable index, falling back to dp/sp defaults, and recycles
     * the TypedArray before init creates the paint and drawables.
     */
    public WeekView(Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        mScroller = new Scroller(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        imgSpecialSize = a.getDimensionPixelSize(3, Utils.convertDpToPixel(9.5f,context));
        mTvSolarDateSize = a.getDimensionPixelSize(9, Utils.convertSpToPixel(19f,context));
        mTvLunarDateSize = a.getDimensionPixelSize(5, Utils.convertSpToPixel(11f,context));
        mTvMarginBottom = a.getDimensionPixelSize(4, Utils.convertDpToPixel(3f,context));
        mTvMarginTop = a.getDimensionPixelSize(8, Utils.convertDpToPixel(5f,context));
        hoangDaoMarginRight = a.getDimensionPixelSize(1, Utils.convertDpToPixel(2.5f,context));
        hoangDaoMarginTop = a.getDimensionPixelSize(2, Utils.convertDpToPixel(10f,context));
        eventMarginTop = a.getDimensionPixelSize(0, Utils.convertDpToPixel(3f,context));
        a.recycle();
        setWillNotDraw(false);
        init();
    }

    /**
     * Derives the neighbour weeks from the anchor: seven days back gives the left week, and
     * fourteen days forward from there gives the right week. A clone is used so the shared anchor
     * stays on the centre Monday; MONTH is 0-based, hence the +1.
     */
    private void computeDate() {
        Calendar tempCalendar = (Calendar) sAnchorCalendar.clone();
        tempCalendar.add(Calendar.DAY_OF_MONTH, -7);
        leftMonth = tempCalendar.get(Calendar.MONTH) + 1;
        leftYear = tempCalendar.get(Calendar.YEAR);
        leftWeekOfMonth = tempCalendar.get(Calendar.WEEK_OF_MONTH);

        tempCalendar.add(Calendar.DAY_OF_MONTH, 14);
        rightMonth = tempCalendar.get(Calendar.MONTH) + 1;
        rightYear = tempCalendar.get(Calendar.YEAR);
        rightWeekOfMonth = tempCalendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Shifts the shared anchor back one week and re-reads the centre triple; the touch code then
     * runs computeDate so the neighbours follow.
     */
    private void moveBackward() {
        sAnchorCalendar.add(Calendar.DAY_OF_MONTH, -7);

        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);
        centerMonth = sAnchorCalendar.get(Calendar.MONTH) + 1;
        centerYear = sAnchorCalendar.get(Calendar.YEAR);
    }

    /**
     * Forward counterpart of moveBackward, again followed by computeDate.
     */
    private void moveForward() {
        sAnchorCalendar.add(Calendar.DAY_OF_MONTH, 7);

        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);
        centerMonth = sAnchorCalendar.get(Calendar.MONTH) + 1;
        centerYear = sAnchorCalendar.get(Calendar.YEAR);
    }

    /**
     * Picks a size for a measure spec: EXACTLY or an unknown mode gives the spec size, UNSPECIFIED
     * gives desired, and AT_MOST gives the larger of the two, e.g. spec 300 and desired 420 yield
     * 420.
     */
    private int resolveMeasured(int measureSpec, int desired) {
        int result;
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.AT_MOST: {
                result = Math.max(specSize, desired);
                break;
            }
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED: {
                result = desired;

                break;
            }

        }
        return result;
    }

    /**
     * Waits 300 ms (a single tick) before choosing a column for the new centre week, and only if
     * the anchor is still in the month and year captured at call time, so a further swipe in that
     * window cancels the choice. If TimeUtils reports a week distance of 0 between the anchor and
     * now, today's column is chosen, otherwise Monday's column 0.
     */
    private void selectFirstDayOfWeek(final int selectMonth, final int selectYear) {
        new CountDownTimer(300, 300) {
            public void onTick(long millisUntilFinished) {
                // not use
            }

            public void onFinish() {
                if (selectMonth - 1 == getAnchorCalendar().get(Calendar.MONTH) && selectYear == getAnchorCalendar().get(Calendar.YEAR)) {
                    int distanceWeek = TimeUtils.getWeekDistanceBetweenTwoDate(getAnchorCalendar(), Calendar.getInstance());
                    if (distanceWeek == 0) {
                        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 2 gives Monday=0,
                        // and Sunday's -1 becomes 6, matching the Monday-first columns.
                        int currentDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 2;
                        if (currentDayOfWeek == -1) {
                            currentDayOfWeek = 6;
                        }
                        selectPosition(currentDayOfWeek);
                    } else {
                        selectPosition(0);
                    }
                }

            }
        }.start();
    }

    /**
     * Paints one day's markers in the strip whose horizontal edges drawContent computed: the hoang
     * dao or hac dao image at rectTop when hoangDao is 1 or -1, a system-event bar for full moon
     * or special events, and a personal-event bar just below it.
     */
    private void showItemDefault(ItemDayModel dayModel, Canvas canvas, int rectLeft , int rectTop, int rectRight, int rectBottom, Point position, Rect lunarBounds) {

            // hoang dao
            if (isDisplayHoangdao && dayModel.hoangDao == 1) {
                // Each marker is inset by eventMarginTop/2 on both sides and is imgSpecialSize -
                // eventMarginTop tall.
                drawableHoangdao.setBounds(rectLeft+eventMarginTop/2 , rectTop , rectRight-eventMarginTop/2 , rectTop + imgSpecialSize-eventMarginTop);
                drawableHoangdao.draw(canvas);
            } else if (isDisplayHoangdao && dayModel.hoangDao == -1) {
                drawableHacdao.setBounds(rectLeft+eventMarginTop/2 , rectTop , rectRight-eventMarginTop/2 , rectTop + imgSpecialSize-eventMarginTop);
                drawableHacdao.draw(canvas);
            }

            boolean isShowRam = dayModel.isRamEventExisting && isShowFullMoon;
            boolean isShowTet =  dayModel.isSystemEventExisting && isShowSpecialEvents ;

            // lunarBounds receives the solar date's text bounds; one and a half heights above the
            // reference line puts the bar top level with the top of the solar digits, e.g. y 50,
            // margin 15 and height 40 give 5.
            int rectTopSystemEvent = position.y + mTvMarginTop - lunarBounds.height() * 3 / 2;
            if (isShowRam || isShowTet) {

                drawableSystemEvent.setAlpha(255);
                drawableSystemEvent.setBounds(rectLeft+eventMarginTop/2, rectTopSystemEvent, rectRight-eventMarginTop/2,
                        rectTopSystemEvent + imgSpecialSize-eventMarginTop);
                drawableSystemEvent.draw(canvas);
            }

            // event
            if (isDisplayEvent && dayModel.isPersionalEventExisting) {

                if(dayModel.isInCurrentMonth){
                    drawableEvent.setAlpha(255);
                }else {
                    // Personal events on days outside the current month are drawn at alpha 122 of
                    // 255, roughly half opacity.
                    drawableEvent.setAlpha(122);
                }

                // Starts one imgSpecialSize below the system-event bar's top, so the two bars
                // stack with a gap of eventMarginTop.
                drawableEvent.setBounds(rectLeft+eventMarginTop/2, rectTopSystemEvent + imgSpecialSize, rectRight-eventMarginTop/2,
                        rectTopSystemEvent + imgSpecialSize * 2 -eventMarginTop);
                drawableEvent.draw(canvas);
            }


    }

    /**
     * Same marker layout as showItemDefault, but each marker also needs its switch in
     * Global.getSettingHomeModel(); hoang dao and hac dao have separate switches, and
     * isDisplayHoangdao and isDisplayEvent are not consulted.
     */
    private void showItemFollowSettingHome(ItemDayModel dayModel, Canvas canvas, int rectLeft , int rectTop, int rectRight, Point position, Rect lunarBounds) {

        // hoang dao
        if (dayModel.hoangDao == 1 && Global.getSettingHomeModel().isShowHoangDao()) {
            drawableHoangdao.setBounds(rectLeft+eventMarginTop/2 , rectTop , rectRight-eventMarginTop/2 , rectTop + imgSpecialSize-eventMarginTop);
            drawableHoangdao.draw(canvas);
        } else if (dayModel.hoangDao == -1 && Global.getSettingHomeModel().isShowHacDao()) {
            drawableHacdao.setBounds(rectLeft+eventMarginTop/2 , rectTop , rectRight-eventMarginTop/2 , rectTop + imgSpecialSize-eventMarginTop);
            drawableHacdao.draw(canvas);
        }

        boolean isShowRam =  dayModel.isRamEventExisting && isShowFullMoon ;
        boolean isShowTet =  dayModel.isSystemEventExisting && isShowSpecialEvents ;

        int rectTopSystemEvent = position.y + mTvMarginTop - lunarBounds.height() * 3 / 2;
        if ((isShowRam && Global.getSettingHomeModel().isShowRam()) || (isShowTet && Global.getSettingHomeModel().isShowTet())) {

            drawableSystemEvent.setAlpha(255);
            drawableSystemEvent.setBounds(rectLeft+eventMarginTop/2, rectTopSystemEvent, rectRight-eventMarginTop/2,
                    rectTopSystemEvent + imgSpecialSize-eventMarginTop);
            drawableSystemEvent.draw(canvas);
        }

        // event
        if (dayModel.isPersionalEventExisting && Global.getSettingHomeModel().isShowPersionalEvent()) {

            if(dayModel.isInCurrentMonth ){
                drawableEvent.setAlpha(255);
            }else {
                drawableEvent.setAlpha(122);

            }

            drawableEvent.setBounds(rectLeft+eventMarginTop/2, rectTopSystemEvent + imgSpecialSize, rectRight-eventMarginTop/2,
                    rectTopSystemEvent + imgSpecialSize * 2 -eventMarginTop);
            drawableEvent.draw(canvas);
        }


    }

    /**
     * Starts a 300 ms scroll from the Scroller's final position, not its current one, so a new
     * target set during an animation continues from the old target; invalidate makes computeScroll
     * advance it.
     */
    private void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy, 300);
        invalidate();
    }

    /**
     * Turns an absolute target into a delta from the Scroller's final position, e.g. final x 700
     * and target 1400 scroll by 700.
     */
    private void smoothScrollTo(int fx, int fy) {
        int dx = fx - mScroller.getFinalX();
        int dy = fy - mScroller.getFinalY();
        smoothScrollBy(dx, dy);
    }

    /**
     * Runs during drawing; each frame moves the view to the Scroller's current offset and requests
     * another frame until the animation ends.
     */
    @Override
    public void computeScroll() {

        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Maps a touch x to a column by dividing the x past the left padding by one seventh of the
     * content width, e.g. width 700 and x 250 give column 2; event x is view-relative, so
     * scrolling does not affect it.
     */
    public int detectCell(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        int i = (int) (x - getPaddingLeft()) / width;
        return i;
    }

    /**
     * Puts the view in a fixed display mode: drags are refused at ACTION_MOVE, only today is
     * highlighted and its text uses todayTextColor, and no markers are drawn.
     */
    public void disableMoveWeekView() {
        isDisableMove = true;
        isDisableViewSelected = true;
        isEditSymbol = true;
    }

    /**
     * Paints one week's seven cells with the canvas shifted by offsetLeft, the page's position in
     * the scrolled content, and expects listDay to hold at least seven days. The selection key is
     * built from the centre week on every call, so a column found there is highlighted on
     * whichever page is being drawn.
     */
    public void drawContent(Canvas canvas, int offsetLeft, ArrayList<ItemDayModel> listDay) {
        canvas.save();
        canvas.translate(offsetLeft, 0);

        ItemDayModel ma;
        int currentYear = centerYear;
        int currentMonth = centerMonth;
        int currentWeek = centerWeekOfMonth;
        String tempKey = "" + currentYear + "/" + currentMonth + "/" + currentWeek;
        int selectedPosition = -1;
        if (selectedPositionByWeek.containsKey(tempKey)) {
            selectedPosition = (Integer) selectedPositionByWeek.get(tempKey);
        }

        // Restoring before the early return keeps this page's translate from shifting the next
        // page.
        if (listDay == null || listDay.size() == 0) {
            canvas.restore();
            return;
        }

        int rowX;
        Point position;
        for (int i = 0; i < 7; i++) {
            ma = listDay.get(i);
            rowX = i;
            if (rowX < dayPositions.size()) {
                position = (Point) dayPositions.get(rowX);
            } else
                continue;
            // stringDayLunar holds the solar day number and stringMonthLunar the lunar day number.
            String stringDayLunar = ma.solarDate + "";
            String stringMonthLunar = ma.lunarDate + "";


            // Today and selected gives the combined background, today alone the today background,
            // selected alone the selection background; each is a square of side 2 × (halfCellWidth
            // - marginDrawable) centred on the column point, e.g. 94 px for a half width of 50 and
            // a 3 px margin.
            if (!isDisableViewSelected) {
                if (ma.isCurrentDay && rowX == selectedPosition) {
                    drawableTodaySelected.setBounds(position.x - (halfCellWidth - marginDrawable), position.y - (halfCellWidth - marginDrawable),
                            position.x + (halfCellWidth - marginDrawable), position.y + (halfCellWidth - marginDrawable));
                    drawableTodaySelected.draw(canvas);
              } else if (ma.isCurrentDay) {
                    drawableToday.setBounds(position.x - (halfCellWidth - marginDrawable), position.y - (halfCellWidth - marginDrawable),
                            position.x + (halfCellWidth - marginDrawable), position.y + (halfCellWidth - marginDrawable));
                    drawableToday.draw(canvas);

                } else if (rowX == selectedPosition) {
                    drawableSelectedDay.setBounds(position.x - (halfCellWidth - marginDrawable), position.y - (halfCellWidth - marginDrawable),
                            position.x + (halfCellWidth - marginDrawable), position.y + (halfCellWidth - marginDrawable));
                    drawableSelectedDay.draw(canvas);
                }
            } else {
                // With selection display off, the condition reduces to isCurrentDay, so only today
                // is highlighted, with the combined background.
                if (ma.isCurrentDay || (ma.isCurrentDay && rowX == selectedPosition)) {
                    drawableTodaySelected.setBounds(position.x - (halfCellWidth - marginDrawable), position.y - (halfCellWidth - marginDrawable),
                            position.x + (halfCellWidth - marginDrawable), position.y + (halfCellWidth - marginDrawable));
                    drawableTodaySelected.draw(canvas);
                }
            }

            // Solar-date colour: special days red, others black, except today in fixed mode, which
            // uses todayTextColor to stand out on its filled background.
            if (ma.getISpecialDay()) {
                if (ma.isCurrentDay && isDisableViewSelected) {
                    paint.setColor(todayTextColor);
                } else {
                    paint.setColor(specialTextColor);
                }
            } else {
                if (ma.isCurrentDay && isDisableViewSelected) {
                    paint.setColor(todayTextColor);
                } else {
                    paint.setColor(normalTextColor);
                }
            }
            paint.setTextSize(mTvSolarDateSize);

            // Bounds are measured after the size is set, so they match the drawn text and centre
            // it on the column point.
            Rect mBoundsText = new Rect();
            paint.getTextBounds(stringDayLunar, 0, stringDayLunar.length(), mBoundsText);

            // Today that is also selected overrides any colour so its number stays readable on the
            // filled background.
            if (ma.isCurrentDay && rowX == selectedPosition && !ma.getISpecialDay())
                paint.setColor(todayTextColor);

            if (ma.isCurrentDay && rowX == selectedPosition) {
                paint.setColor(todayTextColor);
            }

            // The baseline sits half a text height above position.y + mTvMarginTop.
            canvas.drawText("" + ma.solarDate, position.x - mBoundsText.width() / 2,
                    position.y + mTvMarginTop - mBoundsText.height() / 2, paint);
            paint.setTextSize(mTvLunarDateSize);

            // Lunar-date colour: grey for ordinary days, while special days keep the red set
            // above.
            if (isDisableViewSelected && ma.isCurrentDay) {
                paint.setColor(todayTextColor);
            } else {
                if (!ma.getISpecialDay()) {
                    paint.setColor(unfocusTextColor);
                }
            }

            // Lunar days 1 and 15 are shown in red, and day 1 also gets its lunar month, e.g.
            // lunar day 1 of month 8 reads "1/8".
            if (ma.lunarDate == 1 || ma.lunarDate == 15) {
                if (ma.lunarDate == 1) {
                    stringMonthLunar += "/" + ma.lunarMonth;
                }
                if (ma.isCurrentDay && isDisableViewSelected) {
                    paint.setColor(todayTextColor);
                } else {
                    paint.setColor(specialTextColor);
                }
            }


            if (ma.isCurrentDay && rowX == selectedPosition && !ma.getISpecialDay()) {
                paint.setColor(todayTextColor);
            }

            // Measured after the month suffix is added, so a "1/8" label is centred as a whole.
            Rect mBoundsText1 = new Rect();
            paint.getTextBounds(stringMonthLunar, 0, stringMonthLunar.length(), mBoundsText1);

            if (ma.isCurrentDay && rowX == selectedPosition) {
                paint.setColor(todayTextColor);
            }

            // position.y is paddingTop + halfCellHeight, so doubling it lands near the cell's
            // bottom edge when paddingTop is zero; e.g. halfCellHeight 50 gives 100 -
            // mTvMarginBottom - half the text height.
            canvas.drawText("" + stringMonthLunar, position.x - mBoundsText1.width() / 2,
                    position.y * 2 - mTvMarginBottom - mBoundsText1.height() / 2, paint);

            drawableHoangdao.setAlpha(255);
            drawableHacdao.setAlpha(255);
            // Markers go in a strip imgSpecialSize wide that ends hoangDaoMarginRight short of the
            // cell's right edge, with the hoang dao image starting hoangDaoMarginTop below the
            // cell's vertical centre.
            if (!isEditSymbol) {
                int rectRight = position.x + halfCellWidth - hoangDaoMarginRight;
                int rectLeft = rectRight - imgSpecialSize;
                int rectTop = position.y + hoangDaoMarginTop;
                int rectBottom = position.y + halfCellHeight - mTvMarginBottom - mBoundsText1.height() / 2;
                showItemDefault(ma,canvas, rectLeft ,rectTop,rectRight, rectBottom ,position,mBoundsText);
             }
        }
        canvas.restore();
    }

    /**
     * Returns the shared anchor itself, so a caller's changes act on the week every WeekView
     * shows; null before setItemDayModel.
     */
    static Calendar getAnchorCalendar() {
        return sAnchorCalendar;
    }

    /**
     * Static setter that the delayed Runnable in selectX uses to reopen repeat taps.
     */
    static void setEnableSecondClickAgainDate(WeekView pager, boolean data) {
        pager.enableSecondClickAgainDate = data;
    }

    /**
     * Builds the text Paint and loads colours and drawables. A throwaway TextView resolves the
     * typeface of the week-view text style, since a Paint cannot apply a text appearance itself.
     * The casts require those resources to inflate as GradientDrawable or BitmapDrawable.
     */
    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setDither(true);
        // Alpha does not last, since each later setColor with an opaque colour replaces it.
        paint.setAlpha(128);

        TextView tv = new TextView(getContext());
        //  FontFamily
        tv.setTextAppearance(R.style.AppTheme_WeekViewMediumTextStyle);
        paint.setTypeface(tv.getTypeface());

        normalTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
        unfocusTextColor = ContextCompat.getColor(getContext(), R.color.unfocus_gray);
        specialTextColor = ContextCompat.getColor(getContext(), R.color.spec_red);
        todayTextColor = ContextCompat.getColor(getContext(), com.ralravel.zalo.zalosdk.R.color.white);

        drawableSelectedDay = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_selected_day_item, null);
        drawableToday = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_today_item, null);

        drawableHoangdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vang_to_vien_new_home, null);
        drawableHacdao = (BitmapDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.den_to_vien_new_home, null);

        drawableEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_img_event_month, null);
        drawableSystemEvent = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_img_system_event_month, null);

        drawableTodaySelected = (GradientDrawable) ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.background_today_selected_new, null);
        marginDrawable = Utils.convertDpToPixel(1, getContext());
    }

    public boolean isMoving() {
        return isMoving;
    }

    /**
     * Reloads all three weeks from CalendarManager on each frame and paints them at pages
     * indexWeek - 1, indexWeek and indexWeek + 1, so the pages beside the visible one are in place
     * as soon as a drag reveals them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        leftDays = CalendarManager.loadDaysInWeek(leftYear, leftMonth, leftWeekOfMonth, isShowFullMoon, isShowSpecialEvents);
        centerDays = CalendarManager.loadDaysInWeek(centerYear, centerMonth, centerWeekOfMonth, isShowFullMoon, isShowSpecialEvents);
        rightDays = CalendarManager.loadDaysInWeek(rightYear, rightMonth, rightWeekOfMonth, isShowFullMoon, isShowSpecialEvents);


        // With isCancelMoveToPast, the left page is skipped at indexWeek 0 and the right page at
        // 4, matching the limits the touch code keeps.
        if (isCancelMoveToPast) {
            // draw past week view unless user is in the first week
            if (indexWeek > 0) {
                drawContent(canvas, width * (indexWeek - 1), leftDays);

            }
        } else {

            drawContent(canvas, width * (indexWeek - 1), leftDays);
        }

        // draw current week view
        drawContent(canvas, width * indexWeek, centerDays);

        if (isCancelMoveToPast) {
            // draw future week view unless user is in the last allowed week
            if (indexWeek < 4) {
                drawContent(canvas, width * (indexWeek + 1), rightDays);
            }
        } else {
            drawContent(canvas, width * (indexWeek + 1), rightDays);
        }
    }

    /**
     * Recomputes the page width and column layout. The zero-length startScroll sets the Scroller's
     * final x to the current page so later smoothScrollTo deltas start from it, and scrollTo jumps
     * there at once.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w - getPaddingLeft() - getPaddingRight();
        lastMoveX = width * indexWeek;
        mScroller.startScroll(lastMoveX, 0, 0, 0, 0);
        scrollTo(lastMoveX, 0);
        // Each column is width/7 wide and cellWidth is half of that; cells are square, so
        // cellHeight equals a column width, e.g. width 700 gives a 50 px half width and a 100 px
        // height.
        int cellWidth = width / 14;
        int cellHeight = width / 7;
        paddingTop = getPaddingTop();
        criticalWidth = (int) (width * 0.2f);
        criticalHeight = (int) (cellHeight * 0.2f);

        halfCellWidth = cellWidth;
        halfCellHeight = cellHeight/2;

        dayPositions.clear();
        for (int i = 0; i < 7; i++) {
            // For that 700 px width the centres are paddingLeft + 50, 150, …, 650, all at
            // paddingTop + halfCellHeight.
            Point p =
                    new Point(getPaddingLeft() + cellWidth + cellWidth * 2 * i, getPaddingTop() + halfCellHeight);
            dayPositions.add(p);
        }

        invalidate();
    }

    /**
     * ACTION_MOVE drags the content with the finger once it has moved over 100 px; ACTION_UP
     * either changes week and snaps to the new page, or treats the lift as a tap on a column.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX;

        if (requestDisallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // isAbleClick locks the view to one gesture. DOWN is accepted only while it is
                // true and clears it, and UP/MOVE are handled only while it is false. A gesture
                // that reports no day sets it back to true itself; otherwise only setAbleClick()
                // does, so the next DOWN is ignored until someone calls it.
                if (isAbleClick) {
                    isAbleClick = false;
                    Log.i(TAG, "ACTION_DOWN");

                    // Stops any running scroll animation and clears the previous gesture's mode.
                    mScroller.forceFinished(true);
                    mSlideMode = null;
                    isNewEvent = true;
                    lastPointX = (int) event.getX();
                    lastPointY = (int) event.getY();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!isAbleClick) {
                    Log.i(TAG, "ACTION_UP");

                    if (mSlideMode == CalendarManager.SlideMode.HOR) {
                        // A horizontal gesture that ends within 25 px of its start is treated as a
                        // tap.
                        if (Math.abs(lastPointX - event.getX()) > 25) {
                            if (lastPointX > event.getX()) {
                                // slide left
                                if (Math.abs(lastPointX - event.getX()) >= criticalWidth) {
                                    if (indexWeek >= 4 && isCancelMoveToPast) {
                                        break;
                                    } else {
                                        indexWeek += 1;
                                        moveForward();
                                        Log.e(TAG, "======> move forward");
                                    }
                                }
                            } else if (lastPointX < event.getX()) {
                                // slide right
                                if (Math.abs(lastPointX - event.getX()) >= criticalWidth) {
                                    if (indexWeek <= 0 && isCancelMoveToPast) {
                                        break;
                                    } else {
                                        indexWeek -= 1;
                                        moveBackward();
                                        Log.e(TAG, "======> move backward");
                                    }
                                }
                            }

                            {
                                // The neighbours are recomputed and the content snaps to width ×
                                // indexWeek. If indexWeek moved, lastMoveX still holds the old
                                // page, so a new column is chosen after 300 ms; a plain snap-back
                                // returns the lock at once.
                                computeDate();
                                smoothScrollTo(width * indexWeek, 0);
                                Log.i(TAG, "selectFirstDayOfWeek");
                                if (lastMoveX != width * indexWeek) {
                                    selectFirstDayOfWeek(centerMonth, centerYear);
                                } else {
                                    isAbleClick = true;
                                }
                                lastMoveX = width * indexWeek;
                            }

                        } else if (action == MotionEvent.ACTION_UP) {
                            Log.i(TAG, "selectX1");
                            selectX((int) event.getX());
                        } else {
                            isAbleClick = true;
                        }
                    } else if (action == MotionEvent.ACTION_UP) {

                        Log.i(TAG, "selectX2");
                        selectX((int) event.getX());
                    } else {
                        isAbleClick = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isAbleClick) {

                    Log.i(TAG, "ACTION_MOVE");

                    if (isDisableMove)
                        return false;

                    if (isNewEvent) {
                        if (Math.abs(lastPointX - event.getX()) > 100) {
                            mSlideMode = CalendarManager.SlideMode.HOR;
                            isNewEvent = false;
                        }
                    }

                    if (mSlideMode == CalendarManager.SlideMode.HOR) {
                        // The drag target is the resting page plus the finger's leftward travel,
                        // e.g. lastMoveX 700, down at 400 and now at 250 scroll to 850.
                        currentX = (int) (lastPointX - event.getX());
                        currentX = lastMoveX + currentX;

                        // prevent move to past
                        if (isCancelMoveToPast) {
                            if (indexWeek < 0 || indexWeek > 4){
                                break;
                            }

                            if ( indexWeek == 0 && currentX < lastMoveX){
                                break;
                            }

                            if (indexWeek == 4 && currentX > lastMoveX){
                                break;
                            }
                        }

                        smoothScrollTo(currentX, 0);
                        // The first drag of this view logs one analytics event; parentKey 222
                        // picks the month-calendar labels, any other value the events labels.
                        if (numScroll == 0) {
                            numScroll++;
                            if (getContext() != null && getContext() instanceof Activity) {
                                if (parentKey == 222) {
                                    Utils.logEvent(getContext().getApplicationContext(), "screen",
                                            "Lịch tháng", "Đổi tháng");
                                } else {

                                    Utils.logEvent(getContext().getApplicationContext(), "Swiped",
                                            "Sự kiện", "Đổi tháng");
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Selects a column of the centre week from code. Nothing happens if centerDays is empty or the
     * column is already selected; otherwise the map is reset to this column, the listener receives
     * the day's solar date with code 111, and the view redraws unless selection display is off. A
     * column outside 0–6 is stored but sends no callback.
     */
    public void selectPosition(int selectedPosition) {
        int currentYear = centerYear;
        int currentMonth = centerMonth;
        int currentWeek = centerWeekOfMonth;
        String mapKey = "" + currentYear + "/" + currentMonth + "/" + currentWeek;
        int oldPosition = -1;
        if (selectedPositionByWeek.containsKey(mapKey)) {
            oldPosition = (Integer) selectedPositionByWeek.get(mapKey);
        }
        if (centerDays != null && centerDays.size() > 0) {
            if (oldPosition != selectedPosition) {
                selectedPositionByWeek.clear();
                selectedPositionByWeek.put(mapKey, selectedPosition);
                if (selectedPosition >= 0 && selectedPosition < 7) {
                    ItemDayModel ma = (ItemDayModel) centerDays.get(selectedPosition);
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.onDateSelected(111, ma.solarYear, ma.solarMonth, ma.solarDate);
                    }
                }
                if (!isDisableViewSelected)
                    invalidate();
            }
        }
    }

    /**
     * Same selection as selectPosition, but the column comes from a tap x, e.g. width 1050 and x
     * 460 give 460 / 150 = column 3; horizontal padding is not subtracted.
     */
    public void selectX(int x) {
        int delta = width / 7;
        int selectedPosition = x / delta;

        int currentYear = centerYear;
        int currentMonth = centerMonth;
        int currentWeek = centerWeekOfMonth;
        String mapKey = "" + currentYear + "/" + currentMonth + "/" + currentWeek;
        int oldPosition = -1;
        if (selectedPositionByWeek.containsKey(mapKey)) {
            oldPosition = (Integer) selectedPositionByWeek.get(mapKey);
        }
        if (centerDays != null && centerDays.size() > 0) {
            // Cho click lien tiep
            if (!enableClickAgainDate) {
                // Without repeat taps, tapping the already selected column changes nothing and
                // sends no callback.
                if (oldPosition != selectedPosition) {
                    selectedPositionByWeek.clear();
                    selectedPositionByWeek.put(mapKey, selectedPosition);
                    if (selectedPosition >= 0 && selectedPosition < 7) {
                        ItemDayModel ma = (ItemDayModel) centerDays.get(selectedPosition);
                        if (onDateSelectedListener != null) {
                            onDateSelectedListener.onDateSelected(111, ma.solarYear, ma.solarMonth, ma.solarDate);
                        }
                    }
                    if (!isDisableViewSelected)
                        invalidate();
                }
            } else {
                // With repeat taps, the first tap in any one-second window re-sends the date even
                // for the same column and closes the window; the Runnable reopens it after 1000
                // ms.
                if (enableSecondClickAgainDate) {
                    enableSecondClickAgainDate = false;

                    selectedPositionByWeek.clear();
                    selectedPositionByWeek.put(mapKey, selectedPosition);
                    if (selectedPosition >= 0 && selectedPosition < 7) {
                        ItemDayModel ma = (ItemDayModel) centerDays.get(selectedPosition);
                        if (onDateSelectedListener != null) {
                            onDateSelectedListener.onDateSelected(111, ma.solarYear, ma.solarMonth, ma.solarDate);
                        }
                    }
                    if (!isDisableViewSelected)
                        invalidate();
                    new Handler().postDelayed(new Runnable() {

                        // Using handler with postDelayed called runnable run method
                        @Override
                        public void run() {
                            setEnableSecondClickAgainDate(WeekView.this, true);
                        }
                    }, 1 * 1000);
                } else {
                    // A tap while the window is closed only schedules the gesture lock to reopen a
                    // second later.
                    new Handler().postDelayed(new Runnable() {

                        // Using handler with postDelayed called runnable run method
                        @Override
                        public void run() {
                            setAbleClick(true);
                        }
                    }, 1 * 1000);
                }
            }

        }
    }

    /**
     * Also called by the delayed Runnable in selectX to reopen the gesture lock.
     */
    public void setAbleClick(boolean isAbleClick) {
        this.isAbleClick = isAbleClick;
    }

    /**
     * Read by the touch code and onDraw; no invalidate is issued, so the change shows on the next
     * draw.
     */
    public void setCancelMoveToPast(boolean isCancelMoveToPast) {
        this.isCancelMoveToPast = isCancelMoveToPast;
    }

    public void setDisplayEvent(boolean isDisplayEvent) {
        this.isDisplayEvent = isDisplayEvent;
    }

    public void setDisplayHoangdao(boolean isDisplayHoangdao) {
        this.isDisplayHoangdao = isDisplayHoangdao;
    }

    public void setEnableClickAgainDate(boolean enableClickAgainDate) {
        this.enableClickAgainDate = enableClickAgainDate;
    }

    /**
     * Recentres the strip on the week containing day/month/year with that day selected. The view
     * scrolls back to page 0 and lastMoveX is reset to match, so later drags measure from that
     * page.
     */
    public void setItemDayModel(int day, int month, int year) {
        indexWeek = 0;
        lastMoveX = 0;

        centerYear = year;
        centerMonth = month;
        smoothScrollTo(0, 0);

        // The anchor starts from the current time and then takes day, month and year; Monday as
        // first day makes WEEK_OF_MONTH agree with the Monday-first columns.
        sAnchorCalendar = Calendar.getInstance();
        sAnchorCalendar.set(Calendar.DAY_OF_MONTH, day);
        sAnchorCalendar.set(Calendar.MONTH, month - 1);
        sAnchorCalendar.set(Calendar.YEAR, year);
        sAnchorCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Read before the anchor moves back to Monday, so the week key comes from the requested
        // day, with centerYear and centerMonth taken from the arguments.
        centerWeekOfMonth = sAnchorCalendar.get(Calendar.WEEK_OF_MONTH);

        // E.g. a Wednesday has DAY_OF_WEEK 4, giving column 2, and the anchor then moves back two
        // days to Monday.
        int currentDayOfWeek = sAnchorCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (currentDayOfWeek == -1) {
            currentDayOfWeek = 6;
        }
        sAnchorCalendar.add(Calendar.DAY_OF_MONTH, -currentDayOfWeek);
        String mapKey = "" + centerYear + "/" + centerMonth + "/" + centerWeekOfMonth;
        selectedPositionByWeek.clear();
        selectedPositionByWeek.put(mapKey, currentDayOfWeek);

        // Same neighbour derivation as computeDate, from the Monday anchor just set.
        Calendar tempCalendar = (Calendar) sAnchorCalendar.clone();
        tempCalendar.add(Calendar.DAY_OF_MONTH, -7);
        leftYear = tempCalendar.get(Calendar.YEAR);
        leftWeekOfMonth = tempCalendar.get(Calendar.WEEK_OF_MONTH);
        leftMonth = tempCalendar.get(Calendar.MONTH) + 1;

        tempCalendar.add(Calendar.DAY_OF_MONTH, 14);
        rightYear = tempCalendar.get(Calendar.YEAR);
        rightWeekOfMonth = tempCalendar.get(Calendar.WEEK_OF_MONTH);
        rightMonth = tempCalendar.get(Calendar.MONTH) + 1;

        invalidate();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener _onDateSelectedListener) {
        this.onDateSelectedListener = _onDateSelectedListener;
    }

    /**
     * Chooses the analytics labels logged on the first drag; 222 is the default.
     */
    public int parentKey = 222;

    public void setParent(int key) {
        this.parentKey = key;
    }

    public void setRequestDisallowIntercept(boolean requestDisallowIntercept) {
        this.requestDisallowIntercept = requestDisallowIntercept;
    }

    public void setShowFullMoon(boolean enableShowFullMoon) {
        this.isShowFullMoon = enableShowFullMoon;
    }

    public void setShowSpecialEvents(boolean enableShowSpecialEvents) {
        this.isShowSpecialEvents = enableShowSpecialEvents;
    }
}
