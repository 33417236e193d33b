/*
 * Drives a horizontally scrolling length ruler: the scroll position of the observable scroll view
 * becomes a length shown in an editable field, and a length typed into that field becomes a scroll
 * position again. The ruler view is handled as a window of cycles that begins at
 * getIndexStartCircle. After each scroll ends or a value is entered, updateRuler42 or resetRuler42
 * shifts that window and rescrolls, so the same ruler point stays in view. Each position is passed
 * to Utils.getRullerInfo42, and setDataInfo puts its five strings into the name, detail and icon
 * views. The steps share the scroll direction, the last distance and the window start kept by the
 * ruler view, and touch on the scroll view is off from each scroll end until 300 ms after
 * updateRuler42.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.fragment;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils.getRullerInfo42;
import static com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils.mmDistance;
import static com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils.mmWidthCircleRuler42;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ObservableHorizontalScrollView;
import com.norrolin.lichviet.khamphaold.thuocloban8.dialog.RulerIntroductionDialog;
import com.norrolin.lichviet.khamphaold.thuocloban8.utils.Utils;
import com.norrolin.lichviet.khamphaold.thuocloban8.views.KeyboardView;
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler42View;
import com.minotro.lichvietnam.R;

import java.text.DecimalFormat;

/**
 * Listens to its own scroll view for direction changes and scroll ends, and acts as the ruler
 * view's delegate so that view can ask for the default position to be restored.
 */
public class Thuoc42Fragment extends Fragment implements ObservableHorizontalScrollView.OnScrollListener, Ruler42View.IRuler42 {

    /**
     * Built in findView only while the activity is alive, and kept GONE until the length field is
     * tapped, so each use checks it for null.
     */
    private KeyboardView customKeyboard;
    private RelativeLayout content;
    private EditText edTextLong;
    private ImageView imgArrow, imgIntroduction, imgEmotion;
    private Ruler42View ruler42View;
    private TextView tvZodiac, tvDetailZodiac, tvZodiacInfo;
    private ObservableHorizontalScrollView horizontalScrollView;

    /**
     * Last values taken from getRullerInfo42 by setDataInfo; khoangType picks the icon.
     */
    private String khoangName = "";
    private String khoangInfo = "";
    private String cungName = "";
    private String cungInfo = "";
    private String khoangType = "";

    /**
     * Holds the last result of getRullerInfo42; setDataInfo reads slots 0 to 4, so every array
     * stored here needs at least five entries.
     */
    private String[] zodiacInfomation = new String[5];

    /**
     * 0 when the last move went right or stayed put, 1 when it went left; set by onScrollChanged
     * and by both input handlers, and read by updateRuler42 to choose a forward or backward window
     * shift.
     */
    int scrollDirection = 0;
    /**
     * Scroll distance of the last shown length (length times 10 times mmDistance); a typed length
     * is compared with it to set scrollDirection.
     */
    float lastDistance = 0;

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Equal positions count as forward, so a scroll that ends where it started keeps direction
        // 0.
        if (x >= oldx) {
            scrollDirection = 0;
        } else {
            scrollDirection = 1;
        }
    }

    @Override
    public void resetCurrentPosition() {
        // Only the length field and the info views go back to the half-screen default; the scroll
        // position is not moved here.
        setValueDefault();
    }

    @Override
    public void onEndScroll(ObservableHorizontalScrollView scrollView) {
        // Touch stays off until updateRuler42 posts its 300 ms re-enable, so no new drag starts
        // while the window is being shifted and rescrolled.
        horizontalScrollView.setIsTouchable(false);
        float currentOffset = scrollView.getScrollX();
        // Absolute pixel start of the window: start index times the width of one cycle.
        float offsetStartCycle = ruler42View.getIndexStartCircle() * mmWidthCircleRuler42;
        int indexCyncycbe = ruler42View.getIndexStartCircle();

        // The window is shifted before the info is read, but the position below uses the offset
        // and start captured above, from before the shift.
        updateRuler42(currentOffset, false);
        // At window start 0 the scroll X is already the absolute position; at any other start,
        // half a screen width is added back, the same half screen the rescroll code subtracts when
        // the window moves off zero.
        if (indexCyncycbe == 0) {
            zodiacInfomation = getRullerInfo42(currentOffset + offsetStartCycle);
        } else {
            zodiacInfomation = getRullerInfo42(currentOffset + offsetStartCycle + Utils.screenWidth / 2);
        }

        setDataInfo(zodiacInfomation);

        float tempLong = 0;
        if (indexCyncycbe == 0) {
            // Length is position / mmDistance / 10, the inverse of the length * 10 * mmDistance
            // used on input; for example a position of 600 with an mmDistance of 6 shows 10.
            tempLong = (currentOffset + offsetStartCycle) / mmDistance / 10;
            // The pattern keeps at most two decimals and drops trailing zeros, so 12.30 shows as
            // 12.3 and 7.0 as 7.
            edTextLong.setText(new DecimalFormat("##.##").format(tempLong));
        } else {
            tempLong = (currentOffset + offsetStartCycle + Utils.screenWidth / 2) / mmDistance / 10;
            edTextLong.setText(new DecimalFormat("##.##").format(tempLong));
        }
        // Taken from the unrounded length, so it can differ slightly from the text the field
        // shows.
        lastDistance = (tempLong) * 10 * mmDistance;
        // Cursor goes to the end so further typing appends.
        edTextLong.setSelection(edTextLong.getText().length());

    }

    /**
     * Moves the window to start one cycle before the cycle holding the point (offset plus start
     * times cycle width W), then scrolls back by one W. Example at start 0 with offset 2.5W: the
     * new start is 2 - 1 = 1, and because the start left zero the scroll goes to 1.5W minus half a
     * screen, which onEndScroll maps back to 1.5W + W = 2.5W.
     */
    private void drawNextZodiac(float currentOffset) {
        float preText = ruler42View.getIndexStartCircle() * mmWidthCircleRuler42;
        int indexCyclePre = ruler42View.getIndexStartCircle();
        // The view sets the new start; it is read back below to see whether the window left zero
        // or reached it, which decides whether half a screen is subtracted or added.
        ruler42View.updateRuler42View((int) ((currentOffset + preText) / mmWidthCircleRuler42) - 1);
        if (indexCyclePre == 0) {
            if (indexCyclePre == ruler42View.getIndexStartCircle()) {
                horizontalScrollView.scrollTo((int) (currentOffset - mmWidthCircleRuler42), 0);
            } else {
                horizontalScrollView.scrollTo((int) (currentOffset - mmWidthCircleRuler42 - Utils.screenWidth / 2), 0);
            }
        } else {
            if (ruler42View.getIndexStartCircle() == 0) {
                horizontalScrollView.scrollTo((int) (currentOffset - mmWidthCircleRuler42 + Utils.screenWidth / 2), 0);
            } else {
                horizontalScrollView.scrollTo((int) (currentOffset - mmWidthCircleRuler42), 0);
            }
        }
    }

    /**
     * Same window computation as drawNextZodiac, but the scroll moves forward by one cycle width.
     * Example at start 2 with offset 0.5W: the new start is int(2.5) - 1 = 1, both starts are
     * non-zero, so the scroll goes to 1.5W, and 1.5W + W equals the old 0.5W + 2W.
     */
    private void drawPreviousZodiac(float currentOffset) {
        float preText = ruler42View.getIndexStartCircle() * mmWidthCircleRuler42;
        int indexCyclePre = ruler42View.getIndexStartCircle();

        ruler42View.updateRuler42View((int) ((currentOffset + preText) / mmWidthCircleRuler42) - 1);
        if (indexCyclePre == 0) {
            if (indexCyclePre == ruler42View.getIndexStartCircle()) {
                horizontalScrollView.scrollTo((int) (currentOffset + mmWidthCircleRuler42), 0);
            } else {
                horizontalScrollView.scrollTo((int) (currentOffset + mmWidthCircleRuler42 - Utils.screenWidth / 2), 0);
            }
        } else {
            // Landing on start zero removes the half-screen shift, so half a screen is added to
            // the scroll value instead.
            if (ruler42View.getIndexStartCircle() == 0) {
                horizontalScrollView.scrollTo((int) (currentOffset + mmWidthCircleRuler42 + Utils.screenWidth / 2), 0);
            } else {
                horizontalScrollView.scrollTo((int) (currentOffset + mmWidthCircleRuler42), 0);
            }
        }
    }

    /**
     * Rebuilds the window around an absolute position in one step: the start becomes one cycle
     * before the cycle holding it, or 0 within the first cycle, and a position of minus one cycle
     * or less leaves the start as it was. Example: 5.3W from start 0 gives int 5, start 4, and a
     * scroll of 1.3W minus half a screen.
     */
    private void resetRuler42(float currentOffset) {
        int numOfCircle = (int) (currentOffset / mmWidthCircleRuler42);
        int indexStartCircle = ruler42View.getIndexStartCircle();
        if (numOfCircle > 0) {
            ruler42View.updateRuler42View(numOfCircle - 1);
        } else if (numOfCircle == 0) {
            ruler42View.updateRuler42View(0);
        }
        if (indexStartCircle != ruler42View.getIndexStartCircle()) {
            if (ruler42View.getIndexStartCircle() == 0) {
                horizontalScrollView.scrollTo((int) (currentOffset - ruler42View.getIndexStartCircle() * mmWidthCircleRuler42), 0);
            } else {
                horizontalScrollView.scrollTo((int) (currentOffset - ruler42View.getIndexStartCircle() * mmWidthCircleRuler42 - Utils.screenWidth / 2), 0);
            }
        } else {
            // An unchanged start is treated as an unchanged scroll frame, so only the window
            // offset is removed.
            horizontalScrollView.scrollTo((int) (currentOffset - ruler42View.getIndexStartCircle() * mmWidthCircleRuler42), 0);
        }
    }

    /**
     * Slot layout of the info array: 0 khoang name, 1 khoang info, 2 cung name, 3 cung info, 4
     * khoang type.
     */
    private void setDataInfo(String[] infomation) {
        cungInfo = infomation[3];
        cungName = infomation[2];
        khoangName = infomation[0];
        khoangInfo = infomation[1];
        khoangType = infomation[4];

        tvZodiacInfo.setText("Cung: " + cungName);
        tvZodiac.setText("Khoảng: " + khoangName);
        tvDetailZodiac.setText(cungInfo + "\n" + khoangInfo);
        // Only "0" and "1" change the icon; an empty or other type leaves the previous icon in
        // place.
        if (!TextUtils.isEmpty(khoangType)) {
            if (khoangType.equals("0")) {
                imgEmotion.setBackgroundResource(R.drawable.i_sad);
            } else if (khoangType.equals("1")) {
                imgEmotion.setBackgroundResource(R.drawable.i_happy);
            }
        }
    }

    private void setValueDefault() {
        float tempLong = 0;
        // Default point is half a screen width, matching the scroll that onCreateView posts after
        // 100 ms.
        tempLong = (Utils.screenWidth / 2) / mmDistance / 10;
        edTextLong.setText(new DecimalFormat("##.##").format(tempLong));
        lastDistance = (tempLong) * 10 * mmDistance;
        edTextLong.setSelection(edTextLong.getText().length());
        zodiacInfomation = getRullerInfo42(Utils.screenWidth / 2);
        setDataInfo(zodiacInfomation);
    }

    /**
     * Shifts the window after a scroll end (isButton false) or a typed length (isButton true).
     * currentOffset is relative to the window start, so numOfCircle counts cycles into the window:
     * at 2 or more the window moves forward, at 1 or less from a non-zero start it moves back, and
     * between 1 and 2 nothing is redrawn. A typed forward value under two cycles only scrolls
     * there.
     */
    private void updateRuler42(float currentOffset, boolean isButton) {
        float numOfCircle = currentOffset / mmWidthCircleRuler42;
        Log.e("Ruler42View", "1");
        if (scrollDirection == 0) {
            Log.e("Ruler42View", "2");
            if (numOfCircle >= 2) {
                Log.e("Ruler42View", "3");
                // resetRuler42 takes an absolute position, so the window start is added back
                // before the rebuild.
                if (isButton && ruler42View.getIndexStartCircle() > 0) {
                    resetRuler42(currentOffset + ruler42View.getIndexStartCircle() * mmWidthCircleRuler42);
                } else {
                    drawNextZodiac(currentOffset);
                }
            } else {
                Log.e("Ruler42View", "4");
                if (isButton) {
                    Log.e("Ruler42View", "5");
                    if (ruler42View.getIndexStartCircle() == 0) {
                        // Typed position inside the window: only scroll to it, removing the
                        // half-screen shift when the start is non-zero.
                        horizontalScrollView.scrollTo((int) currentOffset, 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (currentOffset - Utils.screenWidth / 2), 0);
                    }
                } else {
                    Log.e("Ruler42View", "6");
                    if (ruler42View.getIndexStartCircle() > 0) {
                        if (numOfCircle <= 1) {
                            Log.e("Ruler42View", "7");
                            drawPreviousZodiac(currentOffset);
                        } else if (numOfCircle >= 2) {
                            Log.e("Ruler42View", "8");
                            drawNextZodiac(currentOffset);
                        }
                    } else {
                        if (ruler42View.getIndexStartCircle() == 0) {
                            if (numOfCircle >= 2) {
                                Log.e("Ruler42View", "8");
                                drawNextZodiac(currentOffset);
                            }
                        }
                    }
                }
            }
        } else if (scrollDirection == 1) {
            Log.e("Ruler42View", "9");
            int tempindexCycle = ruler42View.getIndexStartCircle();
            if (tempindexCycle > 0) {
                Log.e("Ruler42View", "10");
                if (isButton) {
                    Log.e("Ruler42View", "101");
                    if (ruler42View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) currentOffset, 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (currentOffset - Utils.screenWidth / 2), 0);
                    }
                } else {
                    if (numOfCircle <= 1) {
                        Log.e("Ruler42View", "11");
                        drawPreviousZodiac(currentOffset);
                    } else if (numOfCircle >= 2) {
                        Log.e("Ruler42View", "12");
                        drawNextZodiac(currentOffset);
                    }
                }
            } else {
                if (tempindexCycle == 0) {
                    Log.e("Ruler42View", "13");
                    if (isButton) {
                        Log.e("Ruler42View", "14");
                        if (ruler42View.getIndexStartCircle() == 0) {
                            horizontalScrollView.scrollTo((int) currentOffset, 0);
                        } else {
                            horizontalScrollView.scrollTo((int) (currentOffset - Utils.screenWidth / 2), 0);
                        }
                    } else {
                        if (ruler42View.getIndexStartCircle() == 0) {
                            if (numOfCircle >= 2) {
                                Log.e("Ruler42View", "16");
                                drawNextZodiac(currentOffset);
                            }
                        }
                    }
                }
            }
        }

        // Ends the touch lock set in onEndScroll; this delayed callback is also posted when the
        // update came from typed input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.setIsTouchable(true);
            }
        }, 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, bound and wired first; the scroll to half a screen is posted with
        // a 100 ms delay, so it runs after this view has been returned.
        View view = inflater.inflate(R.layout.fragment_ruller42, container, false);
        findView(view);
        setListener(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.scrollTo(Utils.screenWidth / 2, 0);
            }
        }, 100);
        return view;
    }

    /**
     * Binds views, sizes the arrow, shows the default length and builds the custom keyboard;
     * setValueDefault needs the text and info views bound above it.
     */
    public void findView(View view) {
        content = (RelativeLayout) view.findViewById(R.id.mainlayout);
        edTextLong = (EditText) view.findViewById(R.id.edLongInfo42);
        edTextLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == edTextLong.getId()) {
                    edTextLong.setCursorVisible(true);
                }
                // The custom keyboard is shown only when hidden, and the system keyboard is hidden
                // on every tap, so only the custom one appears.
                if (customKeyboard != null && customKeyboard.getVisibility() == View.GONE) {
                    showCustomKeyboard();
                }
                hideStandardKeyboard();
            }
        });
        imgIntroduction = (ImageView) view.findViewById(R.id.imgQuestionTLB42);
        tvZodiac = (TextView) view.findViewById(R.id.tvZodiac42);
        tvZodiacInfo = (TextView) view.findViewById(R.id.tvInfoZodiac42);
        tvDetailZodiac = (TextView) view.findViewById(R.id.tvZodiacDetail42);
        imgEmotion = (ImageView) view.findViewById(R.id.imgEmotion42);
        horizontalScrollView = (ObservableHorizontalScrollView) view.findViewById(com.facebook.R.id.scrollView);
        horizontalScrollView.setOnScrollListener(this);
        ruler42View = (Ruler42View) view.findViewById(R.id.ruler42);
        ruler42View.setDelegate(this);

        imgArrow = (ImageView) view.findViewById(R.id.img_arrow);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        int widthHeight = 0;
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Arrow becomes a square one sixth of the screen wide, placed one sixth from the left;
            // without a live activity it keeps full width and wrap-content height.
            widthHeight = Global.screenWidth / 2 / 3;
            params.width = widthHeight;
            params.height = widthHeight;
            params.leftMargin = widthHeight;
        }
        imgArrow.setLayoutParams(params);

        setValueDefault();
        if (getActivity() != null && !getActivity().isFinishing()) {
            customKeyboard = new KeyboardView(getActivity(), edTextLong);
            customKeyboard.setVisibility(View.GONE);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Added to the root layout last and aligned to the bottom, so it sits over the lower
            // part of the screen.
            content.addView(customKeyboard, params);

            customKeyboard.findViewById(R.id.t9_key_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideCustomKeyboard();
                }
            });

            customKeyboard.findViewById(R.id.t9_key_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edTextLong.setCursorVisible(false);
                    try {
                        Utils.hideSoftKeyboard(getActivity());
                        // Turns the typed length back into an absolute scroll distance. Empty or
                        // non-numeric text throws NumberFormatException, which is only printed,
                        // and the keyboard still closes below.
                        float currentOffset = Float.parseFloat(edTextLong.getText().toString()) * 10 * mmDistance;
                        int indexCycleEdittex = ruler42View.getIndexStartCircle();
                        int indexCurrent = ruler42View.getIndexStartCircle();
                        // Direction comes from comparing with the last distance, not from the
                        // scroll view, because no drag took place.
                        if (currentOffset >= lastDistance) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                        // Inside the window, from start W to (start + 3) W, the window-relative
                        // offset goes to updateRuler42 as typed input; outside it, the window is
                        // rebuilt from the absolute position.
                        if ((currentOffset >= indexCurrent * mmWidthCircleRuler42) && (currentOffset <= (indexCurrent + 3) * mmWidthCircleRuler42)) {
                            updateRuler42(currentOffset - indexCycleEdittex * mmWidthCircleRuler42, true);
                        } else {
                            resetRuler42(currentOffset);
                        }
                        // Info uses the absolute typed position, without the half-screen term that
                        // onEndScroll adds at non-zero starts.
                        zodiacInfomation = getRullerInfo42(currentOffset);
                        setDataInfo(zodiacInfomation);
                        // Stored from the parsed text, so the next comparison uses the value the
                        // user entered.
                        lastDistance = Float.parseFloat(edTextLong.getText().toString()) * 10 * mmDistance;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    hideCustomKeyboard();
                }
            });
        }
    }

    public void setListener(View view) {
        onActionDoneInput();
        showDialogIntroduction();
    }

    /**
     * Set keyboard open after click EdText input Longitude
     */
    private void showCustomKeyboard() {
        // Skipped when the keyboard was never built or the activity is finishing.
        if (customKeyboard != null && getActivity() != null && !getActivity().isFinishing()) {
            customKeyboard.setVisibility(View.VISIBLE);
            customKeyboard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
            hideStandardKeyboard();
        }
    }


    /**
     * Hide custom keyboard with a slide-down animation
     */
    private void hideCustomKeyboard() {
        // GONE is set only when the animation ends, so the slide-down stays visible.
        Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (customKeyboard != null) {
                    customKeyboard.setVisibility(View.GONE);
                }
            }
        });
        if (customKeyboard != null) {
            customKeyboard.startAnimation(an);
        }
        hideStandardKeyboard();
    }

    /**
     * Hide standard keyboard
     */
    private void hideStandardKeyboard() {
        // Hide standard keyboard of system
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // Hides any soft input open for the window that holds the length field.
        if (edTextLong != null) {
            im.hideSoftInputFromWindow(edTextLong.getWindowToken(), 0);
        }
    }

    /**
     * Same steps as the custom keyboard's done key, for the Done action of the system keyboard.
     * Here the custom keyboard is not animated away, and returning true reports every action as
     * handled, Done or not.
     */
    public void onActionDoneInput() {
        edTextLong.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edTextLong.setCursorVisible(false);
                    try {
                        Utils.hideSoftKeyboard(getActivity());
                        float currentOffset = Float.parseFloat(edTextLong.getText().toString()) * 10 * mmDistance;

                        int indexCycleEdittex = ruler42View.getIndexStartCircle();
                        int indexCurrent = ruler42View.getIndexStartCircle();

                        if (currentOffset >= lastDistance) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                        if ((currentOffset >= indexCurrent * mmWidthCircleRuler42) && (currentOffset <= (indexCurrent + 3) * mmWidthCircleRuler42)) {
                            updateRuler42(currentOffset - indexCycleEdittex * mmWidthCircleRuler42, true);
                        } else {
                            resetRuler42(currentOffset);
                        }
                        zodiacInfomation = getRullerInfo42(currentOffset);
                        setDataInfo(zodiacInfomation);
                        lastDistance = Float.parseFloat(edTextLong.getText().toString()) * 10 * mmDistance;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

        });
    }

    public void showDialogIntroduction() {
        imgIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, in a full-screen theme without an action bar.
                RulerIntroductionDialog introductionDialog = new RulerIntroductionDialog(getActivity(), android.R.style.Theme_Holo_NoActionBar);
                introductionDialog.show();
            }
        });
    }

}
