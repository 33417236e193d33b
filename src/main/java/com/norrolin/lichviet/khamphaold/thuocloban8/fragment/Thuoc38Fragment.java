/*
 * Hosts a horizontally scrolling ruler and keeps three things in step: the scroll offset, the
 * length in an edit field, and the text and icon describing the segment at that length. When a
 * drag ends, onEndScroll may shift the ruler's start circle and rescroll, then converts the
 * absolute pixel position to centimetres for the field. A done key on the custom or system
 * keyboard goes the other way, turning centimetres into pixels and scrolling to match. Both paths
 * read a five-element description from Utils.getRullerInfo38 and record lastDistance, so the next
 * entry can tell forward from backward. While the ruler's start index is above zero, absolute
 * position is taken as scroll offset plus start index times Utils.mmWidthCircleRuler38 plus half
 * the screen width, and rescrolls subtract the same amounts.
 */
package com.norrolin.lichviet.khamphaold.thuocloban8.fragment;

import android.content.Context;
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
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler38;
import com.minotro.lichvietnam.R;

import java.text.DecimalFormat;

/**
 * Registered in findView as the scroll view's listener and as the ruler's delegate; the delegate
 * callback resetCurrentPosition restores the half-screen default.
 */
public class Thuoc38Fragment extends Fragment implements ObservableHorizontalScrollView.OnScrollListener,
        Ruler38.IRuler38 {

    private RelativeLayout content;
    private TextView tvZodiac, tvZodiacInfo, tvDetailZodiac;
    private EditText edTextLong;
    private Ruler38 ruler38View;
    private String khoangName = "";
    private String khoangInfo = "";
    private String cungName = "";
    private String cungInfo = "";
    private String khoangType = "";
    /**
     * Filled by Utils.getRullerInfo38. setDataInfo reads indexes 0 and 1 as the khoang name and
     * text, 2 and 3 as the cung name and text, and 4 as the type flag.
     */
    private String[] zodiacInfomation = new String[5];
    private ObservableHorizontalScrollView horizontalScrollView;
    private ImageView imgArrow;
    private ImageView imgIntroduction;
    private ImageView imgEmotion;
    private KeyboardView customKeyboard;

    /**
     * Hướng scroll của người dùng
     * 0: tới
     * 1: lui
     */
    int scrollDirection = 0;

    /**
     * Khoảng cách cuối mỗi lần nhập
     */
    float lastDistance = 0;

    /**
     * Passes the circle under scrollX to updateRuler38View, then scrolls one circle width left of
     * scrollX. circleNumb is the absolute circle index minus one: with start index 2, a circle
     * width of 100 and scrollX 250, (200 + 250) / 100 - 1 gives 3. The start index is read before
     * the update, so the branches can tell whether it moved off zero (half a screen subtracted) or
     * onto zero (half a screen added).
     */
    private void drawNextZodiac(float scrollX) {
        float startValue = ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38;
        int valIndexStartCircle = ruler38View.getIndexStartCircle();
        int circleNumb = (int) ((startValue + scrollX) / Utils.mmWidthCircleRuler38) - 1;

        ruler38View.updateRuler38View(circleNumb);

        if (valIndexStartCircle == 0) {
            if (valIndexStartCircle == ruler38View.getIndexStartCircle()) {
                horizontalScrollView.scrollTo(
                        (int) (scrollX - Utils.mmWidthCircleRuler38),
                        0
                );
            } else {
                horizontalScrollView.scrollTo(
                        (int) ((scrollX - Utils.mmWidthCircleRuler38) - Utils.screenWidth / 2),
                        0
                );
            }
        } else if (ruler38View.getIndexStartCircle() == 0) {
            horizontalScrollView.scrollTo(
                    (int) ((scrollX - Utils.mmWidthCircleRuler38) + Utils.screenWidth / 2),
                    0
            );
        } else {
            horizontalScrollView.scrollTo(
                    (int) (scrollX - Utils.mmWidthCircleRuler38),
                    0
            );
        }
    }

    /**
     * Mirror of drawNextZodiac with the same circleNumb formula, but the new scroll position is
     * one circle width right of scrollX. It gets the same half-screen adjustment when the start
     * index moves off or onto zero.
     */
    private void drawPreviousZodiac(float scrollX) {
        float startValue = ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38;
        int valIndexStartCircle = ruler38View.getIndexStartCircle();
        int circleNumb = (int) ((startValue + scrollX) / Utils.mmWidthCircleRuler38) - 1;

        ruler38View.updateRuler38View(circleNumb);
        if (valIndexStartCircle == 0) {
            if (valIndexStartCircle == ruler38View.getIndexStartCircle()) {
                horizontalScrollView.scrollTo(
                        (int) (scrollX + Utils.mmWidthCircleRuler38),
                        0
                );
            } else {
                horizontalScrollView.scrollTo(
                        (int) ((scrollX + Utils.mmWidthCircleRuler38) - Utils.screenWidth / 2),
                        0
                );
            }
        } else if (ruler38View.getIndexStartCircle() == 0) {
            horizontalScrollView.scrollTo(
                    (int) ((scrollX + Utils.mmWidthCircleRuler38) + Utils.screenWidth / 2),
                    0
            );
        } else {
            horizontalScrollView.scrollTo(
                    (int) (scrollX + Utils.mmWidthCircleRuler38),
                    0
            );
        }

    }

    /**
     * Slides the custom keyboard out and sets it GONE only when the animation ends, so it stays
     * drawn during the slide. Until then it is still VISIBLE, which the edit field's click handler
     * checks before showing it again. The system soft keyboard is hidden too.
     */
    private void hideCustomKeyboard() {
        Animation mTransitUp = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        mTransitUp.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                if (customKeyboard != null) {
                    customKeyboard.setVisibility(View.GONE);
                }
            }
        });
        if (customKeyboard != null) {
            customKeyboard.startAnimation(mTransitUp);
        }
        hideStandardKeyboard();
    }

    /**
     * Uses the edit field's window token, so it does nothing before findView has set edTextLong.
     */
    private void hideStandardKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edTextLong != null) {
            imm.hideSoftInputFromWindow(edTextLong.getWindowToken(), 0);
        }
    }

    /**
     * Handles a jump to an absolute pixel position outside the current ruler window. The circle
     * passed on is scrollX over the circle width, minus one, floored at zero: with width 100, 450
     * gives 3 and 80 gives 0, while a negative quotient leaves the ruler untouched. The scroll
     * offset is the absolute position minus the new window start. Half a screen more is subtracted
     * only when the start index changed and is not zero.
     */
    private void resetRuler38(final float scrollX) {
        int distance = (int) (scrollX / Utils.mmWidthCircleRuler38);
        int valIndexStartCircle = ruler38View.getIndexStartCircle();
        if (distance > 0) {
            int circleNumb = distance - 1;
            ruler38View.updateRuler38View(circleNumb);
        } else if (distance == 0) {
            ruler38View.updateRuler38View(0);
        }

        if (valIndexStartCircle != ruler38View.getIndexStartCircle()) {
            if (ruler38View.getIndexStartCircle() == 0) {
                horizontalScrollView.scrollTo(
                        (int) (scrollX - ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38),
                        0
                );
            } else {
                horizontalScrollView.scrollTo(
                        (int) (scrollX - ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38 - Utils.screenWidth / 2),
                        0
                );
            }
        } else {
            horizontalScrollView.scrollTo(
                    (int) (scrollX - ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38),
                    0
            );
        }
    }

    /**
     * Needs at least five elements, or it throws ArrayIndexOutOfBoundsException. Type "0" shows
     * the sad icon and "1" the happy one; an empty or other value leaves the previous icon in
     * place.
     */
    private void setDataInfo(String info[]) {

        String textCung = info[3];
        String textTenCung = info[2];
        String textKhoang = info[0];
        String textSaoCKhoang = info[1];
        khoangType = info[4];

        cungInfo = textCung;
        cungName = textTenCung;
        khoangName = textKhoang;
        khoangInfo = textSaoCKhoang;

        tvZodiacInfo.setText("Cung: " + textTenCung);
        tvZodiac.setText("Khoảng: " + textKhoang);
        tvDetailZodiac.setText(textCung + "\n" + textSaoCKhoang);

        if (!TextUtils.isEmpty(khoangType)) {
            if (khoangType.equals("0")) {
                imgEmotion.setBackgroundResource(R.drawable.i_sad);
            } else if (khoangType.equals("1")) {
                imgEmotion.setBackgroundResource(R.drawable.i_happy);
            }
        }
    }

    /**
     * Sets the field to the length at half the screen width, matching the half-screen scroll that
     * onCreateView posts. With a screen width of 1080 and mmDistance 6, 540 / 6 / 10 gives 9 cm,
     * shown as "9" by the ##.## pattern. lastDistance then becomes 9 * 10 * 6 = 540 pixels.
     */
    private void setValueDefault() {
        // cm
        float lengthHalfScreenCm = Utils.screenWidth / 2 / Utils.mmDistance / 10;
        String result = new DecimalFormat("##.##").format(lengthHalfScreenCm);
        edTextLong.setText(result);
        lastDistance = lengthHalfScreenCm * 10 * Utils.mmDistance;
        // Cursor goes to the end so typing appends to the shown value.
        edTextLong.setSelection(edTextLong.getText().length());

        zodiacInfomation = Utils.getRullerInfo38(Utils.screenWidth / 2);
        setDataInfo(zodiacInfomation);
    }


    /**
     * Returns early when the keyboard was never built or the activity is finishing, so a late
     * click does nothing.
     */
    private void showCustomKeyboard() {
        if (customKeyboard == null || getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }
        customKeyboard.setVisibility(View.VISIBLE);
        Animation mTransitUp = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
        customKeyboard.startAnimation(mTransitUp);
        hideStandardKeyboard();
    }

    /**
     * Chooses between a plain scroll and a ruler rebuild. The inputs are the offset within the
     * current window measured in circles, scrollDirection, and isScrollRight, which typed input
     * sets to true and a finished drag to false. Going forward, an offset of two circles or more
     * rebuilds ahead. The exception is typed input with a nonzero start index, which is re-based
     * through resetRuler38 on its absolute position. Below two circles, typed input only scrolls.
     * A drag there rebuilds behind only at one circle or less with a nonzero start index.
     */
    private void updateRuler38(final float scrollX, boolean isScrollRight) {
        float distance = scrollX / Utils.mmWidthCircleRuler38;
        Log.e("Ruler38View","1");
        if (scrollDirection == 0) {
            Log.e("Ruler38View","2");
            if (distance >= 2) {
                Log.e("Ruler38View","3");
                if (isScrollRight && ruler38View.getIndexStartCircle() > 0) {
                    resetRuler38(scrollX + ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38);
                } else {
                    drawNextZodiac(scrollX);
                }
            } else {
                Log.e("Ruler38View","4");
                if (isScrollRight) {
                    Log.e("Ruler38View","5");
                    if (ruler38View.getIndexStartCircle() == 0) {
                        // With start index zero there is no half-screen lead-in to subtract.
                        horizontalScrollView.scrollTo((int) scrollX, 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (scrollX - Utils.screenWidth / 2), 0);
                    }
                } else {
                    Log.e("Ruler38View","6");
                    if (ruler38View.getIndexStartCircle() > 0) {
                        if (distance <= 1) {
                            Log.e("Ruler38View","7");
                            drawPreviousZodiac(scrollX);
                        } else if (distance >= 2) {
                            Log.e("Ruler38View","8");
                            drawNextZodiac(scrollX);
                        }
                    } else if (ruler38View.getIndexStartCircle() == 0) {
                        if (distance >= 2) {
                            Log.e("Ruler38View","8");
                            drawNextZodiac(scrollX);
                        }
                    }
                }
            }
        } else if (scrollDirection == 1) {
            Log.e("Ruler38View","9");
            // Going backward, typed input only scrolls and never rebuilds. A drag rebuilds ahead
            // at two circles or more, and behind at one circle or less when the start index is
            // nonzero. Offsets strictly between one and two circles leave the ruler as it is.
            int valIndexStartCircle = ruler38View.getIndexStartCircle();
            if (valIndexStartCircle > 0) {
                Log.e("Ruler38View","10");
                if (isScrollRight) {
                    Log.e("Ruler38View","101");
                    if (ruler38View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) scrollX, 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (scrollX - Utils.screenWidth / 2), 0);
                    }
                } else {
                    if (distance <= 1) {
                        Log.e("Ruler38View","11");
                        drawPreviousZodiac(scrollX);
                    } else if (distance >= 2) {
                        Log.e("Ruler38View","12");
                        drawNextZodiac(scrollX);
                    }
                }
            } else if (valIndexStartCircle == 0) {
                Log.e("Ruler38View","13");
                if (isScrollRight) {
                    Log.e("Ruler38View","14");
                    if (ruler38View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) scrollX, 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (scrollX - Utils.screenWidth / 2), 0);
                    }
                } else {
                    if (ruler38View.getIndexStartCircle() == 0) {
                        if (distance >= 2) {
                            Log.e("Ruler38View","16");
                            drawNextZodiac(scrollX);
                        }
                    }
                }
            }
        }
        // Re-enables touch 300 ms after every call, whichever branch ran. onEndScroll turns touch
        // off before calling here; after typed input touch was never turned off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.setIsTouchable(true);
            }
        }, 300);

    }


    /**
     * Binds views and wires listeners, so it must run before setListener and before any scroll or
     * keyboard callback, all of which use the fields set here. setValueDefault comes after the
     * text views, field and ruler are found, because it writes to them.
     */
    public void findView(View v) {
        //mainlayout
        content = v.findViewById(R.id.mainlayout);

        //zodiac image emotion
        imgEmotion = (ImageView) v.findViewById(R.id.imgEmotion38);
        imgIntroduction = (ImageView) v.findViewById(R.id.imgQuestionTLB38);
        //zodiac name
        tvZodiac = (TextView) v.findViewById(R.id.tvZodiac38);
        tvZodiacInfo = v.findViewById(R.id.tvInfoZodiac38);
        tvDetailZodiac = v.findViewById(R.id.tvZodiacDetail38);

        // edittext for custom keyboard
        edTextLong = (EditText) v.findViewById(R.id.edLongInfo38);
        edTextLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == edTextLong.getId()) {
                    edTextLong.setCursorVisible(true);
                }
                // Shown only when fully GONE, so a tap during the hide animation does not restart
                // it.
                if (customKeyboard != null && customKeyboard.getVisibility() == View.GONE) {
                    showCustomKeyboard();
                }
                hideStandardKeyboard();
            }
        });
        horizontalScrollView = v.findViewById(R.id.scrollView38);
        horizontalScrollView.setOnScrollListener(this);

        //Ruler38
        ruler38View = (Ruler38) v.findViewById(R.id.ruler38);
        ruler38View.setDelegate(this);

        imgArrow = v.findViewById(R.id.img_arrow);
        // The arrow becomes a square one sixth of the screen width, indented by the same amount.
        // If the activity is finishing it keeps full width and wrap-content height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (getActivity() != null && !getActivity().isFinishing()) {
            layoutParams.width = Global.screenWidth / 2 / 3;
            layoutParams.height = Global.screenWidth / 2 / 3;
            layoutParams.leftMargin = Global.screenWidth / 2 / 3;
        }
        imgArrow.setLayoutParams(layoutParams);

        // value default for textView
        setValueDefault();

        ///setup custom keyboard
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Built only while the activity is alive, so customKeyboard may stay null; the show,
            // hide and click paths check for that.
            customKeyboard = new KeyboardView(getActivity(), edTextLong);
            customKeyboard.setVisibility(View.GONE);
            RelativeLayout.LayoutParams keyboardViewLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            keyboardViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content.addView(customKeyboard, keyboardViewLayoutParams);

            customKeyboard.findViewById(R.id.t9_key_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideCustomKeyboard();
                }
            });
            customKeyboard.findViewById(R.id.t9_key_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edTextLong.setCursorVisible(false);
                    try {
                        Utils.hideSoftKeyboard(getActivity());
                        // Converts the typed centimetres to pixels: 9 cm with mmDistance 6 is 9 *
                        // 10 * 6 = 540. Empty or non-numeric text throws NumberFormatException.
                        // That skips the update and leaves lastDistance unchanged, but the
                        // keyboard still closes below.
                        float distanceA = Float.parseFloat(edTextLong.getText().toString()) * 10 * Utils.mmDistance;
                        int indexStartRuler = ruler38View.getIndexStartCircle();
                        // Compared against the previous entry or drag; an equal distance counts as
                        // forward, as in onScrollChanged.
                        if (distanceA >= lastDistance) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                        // The window spans three circles from the start index. With start 2 and
                        // width 100, the range is 200 to 500. A value of 350 goes to updateRuler38
                        // as offset 150, while 600 goes to resetRuler38 as an absolute position.
                        if (distanceA >= indexStartRuler * Utils.mmWidthCircleRuler38 && distanceA <= (indexStartRuler + 3) * Utils.mmWidthCircleRuler38) {
                            updateRuler38(distanceA - indexStartRuler * Utils.mmWidthCircleRuler38, true);
                        } else {
                            resetRuler38(distanceA);
                        }
                        zodiacInfomation = Utils.getRullerInfo38(distanceA);
                        setDataInfo(zodiacInfomation);
                        // Parsed from the same unchanged text, so it equals distanceA.
                        lastDistance = Float.parseFloat(edTextLong.getText().toString()) * 10 * Utils.mmDistance;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    hideCustomKeyboard();
                }
            });

        }
    }

    /**
     * Same conversion and rebuild as the custom keyboard's done key, fired by the system
     * keyboard's IME_ACTION_DONE. Returning true consumes every editor action, not only done.
     */
    public void onActionDoneInput() {
        edTextLong.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edTextLong.setCursorVisible(false);
                    try {
                        Utils.hideSoftKeyboard(getActivity());
                        float distanceA = Float.parseFloat(edTextLong.getText().toString()) * 10 * Utils.mmDistance;
                        int indexStartRuler = ruler38View.getIndexStartCircle();
                        if (distanceA >= lastDistance) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                        if (distanceA >= indexStartRuler * Utils.mmWidthCircleRuler38 && distanceA <= (indexStartRuler + 3) * Utils.mmWidthCircleRuler38) {
                            updateRuler38(distanceA - indexStartRuler * Utils.mmWidthCircleRuler38, true);
                        } else {
                            resetRuler38(distanceA);
                        }
                        zodiacInfomation = Utils.getRullerInfo38(distanceA);
                        setDataInfo(zodiacInfomation);
                        lastDistance = Float.parseFloat(edTextLong.getText().toString()) * 10 * Utils.mmDistance;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView must come before setListener, because the listeners attach to views it binds.
        View v = inflater.inflate(R.layout.fragment_ruller38, container, false);
        findView(v);
        setListener(v);
        // Posted 100 ms later rather than run during view creation. It targets half a screen,
        // matching the length setValueDefault wrote.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.scrollTo(Utils.screenWidth / 2, 0);
            }
        }, 100);
        return v;
    }

    /**
     * Touch is blocked until updateRuler38's delayed re-enable. The scroll offset, start index and
     * window start are captured before updateRuler38 may change them, and the description and
     * field use those captured values. With start 0 and width 100, scrollX 300 means absolute 300.
     * With start 2 the same scrollX means 300 + 200 + half the screen width.
     */
    @Override
    public void onEndScroll(ObservableHorizontalScrollView scrollView) {
        horizontalScrollView.setIsTouchable(false);
        float scrollX = scrollView.getScrollX();
        float value = ruler38View.getIndexStartCircle() * Utils.mmWidthCircleRuler38;
        int valIndexStartCircle = ruler38View.getIndexStartCircle();
        updateRuler38(scrollX, false);
        if (valIndexStartCircle == 0) {
            zodiacInfomation = Utils.getRullerInfo38(scrollX + value);
        } else {
            zodiacInfomation = Utils.getRullerInfo38(scrollX + value + Utils.screenWidth / 2);
        }
        setDataInfo(zodiacInfomation);
        if (valIndexStartCircle == 0) {
            // Pixels back to centimetres, the inverse of the done handler: 540 / 6 / 10 = 9.
            // lastDistance is rebuilt from this unrounded value, not from the formatted text.
            float lengthScrollX = (scrollX + value) / Utils.mmDistance / 10;
            String result = new DecimalFormat("##.##").format(lengthScrollX);
            edTextLong.setText(result);
            lastDistance = lengthScrollX * 10 * Utils.mmDistance;
        } else {
            float lengthScrollX = (scrollX + value + Utils.screenWidth / 2) / Utils.mmDistance / 10;
            String result = new DecimalFormat("##.##").format(lengthScrollX);
            edTextLong.setText(result);
            lastDistance = lengthScrollX * 10 * Utils.mmDistance;
        }
        edTextLong.setSelection(edTextLong.getText().length());
    }

    /**
     * Fires on every scroll change, so a drag overwrites any direction set by typed input; equal
     * positions count as forward.
     */
    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (x >= oldX) {
            scrollDirection = 0;
        } else {
            scrollDirection = 1;
        }
    }

    /**
     * Ruler delegate callback: restores the half-screen default length and description without
     * scrolling.
     */
    @Override
    public void resetCurrentPosition() {
        setValueDefault();
    }

    /**
     * Attaches the done-action and help-icon listeners to views that findView has already bound.
     */
    public void setListener(View v) {
        onActionDoneInput();
        showDialogIntroduction();
    }

    /**
     * Each tap builds and shows a new dialog using the Holo no-action-bar theme.
     */
    public void showDialogIntroduction() {
        imgIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulerIntroductionDialog rulerIntroductionDialog = new RulerIntroductionDialog(getActivity(), android.R.style.Theme_Holo_NoActionBar);
                rulerIntroductionDialog.show();
            }
        });
    }
}
