/*
 * Shows a ruler (Ruler52View) inside an ObservableHorizontalScrollView and keeps three things in
 * step: the scroll offset, the number in the length field, and the labels and icon from
 * Utils.getRullerInfo52. The ruler view draws a window that begins at a start circle index. A
 * ruler position is that index times Utils.mmWidthCircleRuler52 plus the scroll offset, with half
 * the screen width added whenever the index is nonzero. Finished scrolls arrive through
 * onEndScroll, and typed values through the IME done action or the custom keypad's done key. Both
 * paths go through updateRuler52 and share scrollDirection and lastValueMm.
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
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler52View;
import com.minotro.lichvietnam.R;

import java.text.DecimalFormat;

/**
 * Acts as the scroll listener of the scroll view and as the delegate of the ruler view, which
 * calls back into resetCurrentPosition.
 */
public class Thuoc52Fragment extends Fragment implements ObservableHorizontalScrollView.OnScrollListener, Ruler52View.IRuler52 {

    /**
     * Holds the last five-element array from Utils.getRullerInfo52; setDataInfo reads indexes 0 to
     * 4, so a shorter array would throw.
     */
    private String[] zodiacInfomation = new String[5];
    private String cungName = "";
    private String cungInfo = "";
    private String khoangName = "";
    private String khoangInfo = "";
    private String khoangType = "";
    private Ruler52View ruler52View;
    private TextView tvZodiac, tvZodiacInfo, tvZodiacDetail;
    private EditText edTextLong;
    private ImageView imgEmotion, imgIntroduction,imgArrow;
    private KeyboardView customKeyboard;
    private RelativeLayout content;
    private ObservableHorizontalScrollView horizontalScrollView;
    private RulerIntroductionDialog introductionTLBDialog;

    /**
     * 0 when the scroll x grew or stayed the same, 1 when it shrank; onScrollChanged sets it, and
     * so does a typed value when compared with lastValueMm.
     */
    int scrollDirection = 0;
    /**
     * Last shown position in scroll pixels, i.e. the field value times 10 times Utils.mmDistance,
     * used only to choose the direction for the next typed value.
     */
    float lastValueMm = 0f;

    /**
     * Moves the ruler window forward so the start index becomes the circle just before the target,
     * then rescrolls so the absolute position is kept.
     */
    private void drawNextZodiac(float value) {
        int indexBefore = ruler52View.getIndexStartCircle();
        float valueBefore = indexBefore * Utils.mmWidthCircleRuler52;

        // Example with a circle width of 100: start index 1 and value 250 give (100 + 250) / 100 =
        // 3, so the new index is 2 and the scroll becomes 150, and 2 * 100 + 150 is still 350.
        ruler52View.updateRuler52View(((int) ((valueBefore + value) / Utils.mmWidthCircleRuler52)) - 1);
        int indexAfter = ruler52View.getIndexStartCircle();

        // Leaving index 0 switches on the half-screen offset used for nonzero indexes, so that
        // half width is subtracted; if the view stayed at 0, no offset applies.
        if (indexBefore == 0) {
            if (indexBefore == indexAfter) {
                horizontalScrollView.scrollTo((int) ((value - Utils.mmWidthCircleRuler52)), 0);
            } else {
                horizontalScrollView.scrollTo((int) ((value - Utils.mmWidthCircleRuler52) - Utils.screenWidth / 2), 0);
            }
        } else if (ruler52View.getIndexStartCircle() == 0) {
            // Landing on index 0 drops the half-screen offset, so it is added back to the scroll
            // instead.
            horizontalScrollView.scrollTo((int) (value - Utils.mmWidthCircleRuler52 + Utils.screenWidth / 2), 0);
        } else {
            horizontalScrollView.scrollTo((int) (value - Utils.mmWidthCircleRuler52), 0);
        }
    }

    /**
     * Mirror of drawNextZodiac for moving back: the same index formula, but the scroll grows by
     * one circle width.
     */
    private void drawPreviousZodiac(float value) {
        int indexBefore = ruler52View.getIndexStartCircle();
        float valueBefore = indexBefore * Utils.mmWidthCircleRuler52;

        // Example with a width of 100: start index 3 and value 80 give (300 + 80) / 100 = 3, so
        // the new index is 2 and the scroll 180, and 200 + 180 again equals 380.
        ruler52View.updateRuler52View(((int) ((valueBefore + value) / Utils.mmWidthCircleRuler52)) - 1);
        int indexAfter = ruler52View.getIndexStartCircle();

        if (indexBefore == 0) {
            if (indexBefore == indexAfter) {
                horizontalScrollView.scrollTo((int) (value + Utils.mmWidthCircleRuler52), 0);
            } else {
                horizontalScrollView.scrollTo((int) (value + Utils.mmWidthCircleRuler52 - Utils.screenWidth / 2), 0);
            }
        } else if (ruler52View.getIndexStartCircle() == 0) {
            horizontalScrollView.scrollTo((int) (value + Utils.mmWidthCircleRuler52 + Utils.screenWidth / 2), 0);
        } else {
            horizontalScrollView.scrollTo((int) (value + Utils.mmWidthCircleRuler52), 0);
        }
    }

    /**
     * Slides the custom keypad out and only sets it to GONE when the animation ends. Until then it
     * is still VISIBLE, so a tap on the field during the slide does not reopen it.
     */
    private void hideCustomKeyboard() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_down_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
            customKeyboard.startAnimation(animation);
        }
        // The system keyboard is hidden as well, so neither input method is left on screen.
        hideStandardKeyboard();
    }

    /**
     * Hides the system soft keyboard through the field's window token; it is called whenever the
     * custom keypad opens, so only the keypad shows.
     */
    private void hideStandardKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (edTextLong != null) {
            inputManager.hideSoftInputFromWindow(edTextLong.getWindowToken(), 0);
        }
    }

    /**
     * Re-anchors the window around an absolute position: the start index becomes one circle before
     * the circle containing value, and the remainder becomes the scroll.
     */
    private void resetRuler52(float value) {
        // The cast truncates toward zero, so 730 with a width of 100 gives 7 and index 6. A value
        // between -1 and 0 gives 0; a value of -1 or less gives a negative number and leaves the
        // index unchanged.
        int indexAfter = (int) (value / Utils.mmWidthCircleRuler52);
        int indexBefore = ruler52View.getIndexStartCircle();

        if (indexAfter > 0) {
            ruler52View.updateRuler52View(indexAfter - 1);
        } else if (indexAfter == 0) {
            ruler52View.updateRuler52View(0);
        }

        // Only a real index change to a nonzero index subtracts the half-screen offset. An
        // unchanged index scrolls to the plain remainder.
        if (indexBefore != ruler52View.getIndexStartCircle()) {
            if (ruler52View.getIndexStartCircle() == 0) {
                horizontalScrollView.scrollTo((int) (value - ruler52View.getIndexStartCircle()
                        * Utils.mmWidthCircleRuler52), 0);
            } else {
                horizontalScrollView.scrollTo((int) (value - ruler52View.getIndexStartCircle()
                        * Utils.mmWidthCircleRuler52 - Utils.screenWidth / 2), 0);
            }
        } else {
            horizontalScrollView.scrollTo((int) (value - ruler52View.getIndexStartCircle()
                    * Utils.mmWidthCircleRuler52), 0);
        }
    }

    /**
     * Copies the info array into the fields and views: 0 is the khoang name, 1 its text, 2 the
     * cung name, 3 its text, and 4 the type.
     */
    private void setDataInfo(String[] data) {
        cungInfo = data[3];
        cungName = data[2];
        khoangName = data[0];
        khoangInfo = data[1];
        khoangType = data[4];
        tvZodiacInfo.setText("Cung: " + cungName);
        tvZodiac.setText("Khoảng: " + khoangName);
        tvZodiacDetail.setText(cungInfo + "\n" + khoangInfo);

        // Type "0" shows the sad icon and "1" the happy one; an empty or other value keeps the
        // previous background.
        if (!TextUtils.isEmpty(khoangType)) {
            if (khoangType.equals("0")) {
                imgEmotion.setBackgroundResource(R.drawable.i_sad);
            } else if (khoangType.equals("1")) {
                imgEmotion.setBackgroundResource(R.drawable.i_happy);
            }
        }
    }

    /**
     * Puts the field, lastValueMm and the info back to the position at half the screen width, the
     * same offset onCreateView scrolls to.
     */
    private void setValueDefault() {
        // Example: a screen width of 1080 and Utils.mmDistance of 6 give 540 / 6 / 10 = 9, shown
        // as "9"; the pattern keeps at most two decimals, so 9.456 shows as "9.46".
        float valueDefault = Utils.screenWidth / 2 / Utils.mmDistance / 10f;
        DecimalFormat df = new DecimalFormat("##.##");
        String formateStr = df.format(valueDefault);
        edTextLong.setText(formateStr);

        // Converts the field value back to scroll pixels: 9 * 10 * 6 = 540.
        lastValueMm = valueDefault * 10f * Utils.mmDistance;
        edTextLong.setSelection(edTextLong.getText().length());
        zodiacInfomation = Utils.getRullerInfo52(Utils.screenWidth / 2);
        setDataInfo(zodiacInfomation);
    }

    /**
     * Shows the keypad only while the activity is alive. It slides in and the system keyboard is
     * hidden so both never show together.
     */
    private void showCustomKeyboard() {
        if (customKeyboard != null && getActivity() != null && !getActivity().isFinishing()) {
            customKeyboard.setVisibility(View.VISIBLE);
            customKeyboard.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in));
            hideStandardKeyboard();
        }
    }

    /**
     * Takes value as an offset inside the current window, not an absolute position. The window is
     * re-anchored only when that offset leaves the band from one to two circle widths; inside that
     * band only the direct scrolls for typed input happen.
     */
    private void updateRuler52(float value, boolean isInput) {
        float indexAfterScroll = value / Utils.mmWidthCircleRuler52;
        Log.e("Ruler52View", "1");
        if (scrollDirection == 0) {
            Log.e("Ruler52View", "2");
            // Moving forward and at least two circles in: a typed value with a nonzero index goes
            // through resetRuler52 with the absolute position, and every other case shifts the
            // window forward.
            if (indexAfterScroll >= 2f) {
                Log.e("Ruler52View", "3");
                if (isInput && ruler52View.getIndexStartCircle() > 0) {
                    resetRuler52(value + ruler52View.getIndexStartCircle() * Utils.mmWidthCircleRuler52);
                } else {
                    drawNextZodiac(value);
                }
            } else {
                Log.e("Ruler52View", "4");
                // Typed values below two circles just scroll. With a nonzero index the half-screen
                // offset is removed first.
                if (isInput) {
                    Log.e("Ruler52View", "5");
                    if (ruler52View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) (value), 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (value - Utils.screenWidth / 2), 0);
                    }
                } else {
                    Log.e("Ruler52View", "6");
                    // A drag at a nonzero index that ends within one circle of the window start
                    // shifts the window back.
                    if (ruler52View.getIndexStartCircle() > 0) {
                        if (indexAfterScroll <= 1f) {
                            Log.e("Ruler52View", "7");
                            drawPreviousZodiac(value);
                        } else if (indexAfterScroll >= 2f) {
                            Log.e("Ruler52View", "8");
                            drawNextZodiac(value);
                        }
                    } else if (ruler52View.getIndexStartCircle() == 0) {
                        if (indexAfterScroll >= 2f) {
                            Log.e("Ruler52View", "8");
                            drawNextZodiac(value);
                        }
                    }
                }
            }
        } else if (scrollDirection == 1) {
            // Moving backward: a typed value only scrolls, and a drag shifts back at one circle or
            // less and forward at two or more.
            Log.e("Ruler52View", "9");
            int indexStartCircle = ruler52View.getIndexStartCircle();
            if (indexStartCircle > 0) {
                Log.e("Ruler52View", "10");
                if (isInput) {
                    Log.e("Ruler52View", "101");
                    if (ruler52View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) (value), 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (value - Utils.screenWidth / 2), 0);
                    }
                } else {
                    if (indexAfterScroll <= 1f) {
                        Log.e("Ruler52View", "11");
                        drawPreviousZodiac(value);
                    } else if (indexAfterScroll >= 2f) {
                        Log.e("Ruler52View", "12");
                        drawNextZodiac(value);
                    }
                }
            } else if (indexStartCircle == 0) {
                Log.e("Ruler52View", "13");
                if (isInput) {
                    Log.e("Ruler52View", "14");
                    if (ruler52View.getIndexStartCircle() == 0) {
                        horizontalScrollView.scrollTo((int) (value), 0);
                    } else {
                        horizontalScrollView.scrollTo((int) (value - Utils.screenWidth / 2), 0);
                    }
                } else {
                    // At index 0 there is no earlier window, so a backward drag can only trigger a
                    // forward shift, at two circles or more.
                    if (ruler52View.getIndexStartCircle() == 0) {
                        if (indexAfterScroll >= 2f) {
                            Log.e("Ruler52View", "16");
                            drawNextZodiac(value);
                        }
                    }
                }
            }
        }
        // Re-enable touch once the scroll has settled
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pairs with onEndScroll, which turns touch off before this update; until this
                // runs, a new drag cannot start while the window is being moved.
                horizontalScrollView.setIsTouchable(true);
            }
        }, 300);
    }

    /**
     * Binds the views, sizes the arrow, sets the default value, and builds the custom keypad. The
     * keypad is created only if the activity is alive, which is why the keypad code checks
     * customKeyboard for null.
     */
    public void findView(View view) {
        content = (RelativeLayout) view.findViewById(R.id.mainlayout);
        imgEmotion = (ImageView) view.findViewById(R.id.imgEmotion52);
        imgIntroduction = (ImageView) view.findViewById(R.id.imgQuestionTLB52);
        tvZodiac = (TextView) view.findViewById(R.id.tvZodiac52);
        tvZodiacInfo = (TextView) view.findViewById(R.id.tvInfoZodiac52);
        tvZodiacDetail = (TextView) view.findViewById(R.id.tvZodiacDetail52);
        edTextLong = (EditText) view.findViewById(R.id.edLongInfo52);
        edTextLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (v.getId() == edTextLong.getId()) {
                    edTextLong.setCursorVisible(true);
                }

                // Opens the keypad only when it is fully hidden, so repeated taps do not restart
                // its slide-in.
                if (customKeyboard != null) {
                    if (customKeyboard.getVisibility() == View.GONE) {
                        showCustomKeyboard();
                    }
                }

                hideStandardKeyboard();
            }
        });
        horizontalScrollView = (ObservableHorizontalScrollView) view.findViewById(com.facebook.R.id.scrollView);
        horizontalScrollView.setOnScrollListener(this);
        imgArrow = (ImageView) view.findViewById(R.id.img_arrow);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL);
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The arrow is a square one sixth of Global.screenWidth, placed that far from the
            // left: 1080 gives 180.
            int size = Global.screenWidth / 2 / 3;
            rl.width = size;
            rl.height = size;
            rl.leftMargin = size;
        }
        imgArrow.setLayoutParams(rl);
        ruler52View = (Ruler52View) view.findViewById(R.id.ruler52);
        ruler52View.setDelegate(this);
        // Needs ruler52View and the text views bound above, because setDataInfo writes into them.
        setValueDefault();

        if (getActivity() != null && !getActivity().isFinishing()) {
            customKeyboard = new KeyboardView(getActivity(), edTextLong);
            customKeyboard.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            content.addView(customKeyboard, params);

            customKeyboard.findViewById(R.id.t9_key_hide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideCustomKeyboard();

                }
            });

            // Same handling as the IME done action in onActionDoneInput: parse, choose a
            // direction, move the ruler, update the info, and remember the value.
            customKeyboard.findViewById(R.id.t9_key_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (edTextLong != null) {
                        edTextLong.setCursorVisible(false);
                        try {
                            Utils.hideSoftKeyboard(getActivity());

                            // Field value times 10 times Utils.mmDistance gives scroll pixels;
                            // empty or non-numeric text throws and is caught below, and nothing
                            // moves.
                            float valueMm = Float.parseFloat(edTextLong.getText().toString()) * 10f * Utils.mmDistance;
                            ruler52View.getIndexStartCircle();
                            int indexBefore = ruler52View.getIndexStartCircle();
                            int indexAfter = indexBefore;

                            if (valueMm >= lastValueMm) {
                                scrollDirection = 0;
                            } else {
                                scrollDirection = 1;
                            }
                            // A value from the window start up to three circles past it is passed
                            // to updateRuler52 as an offset inside the window; anything outside
                            // that range rebuilds the window through resetRuler52.
                            if (valueMm >= indexBefore * Utils.mmWidthCircleRuler52) {
                                if (valueMm <= (indexAfter + 3) * Utils.mmWidthCircleRuler52) {
                                    updateRuler52(valueMm - indexBefore * Utils.mmWidthCircleRuler52, true);
                                } else {
                                    resetRuler52(valueMm);
                                }
                            } else {
                                resetRuler52(valueMm);
                            }

                            // The info lookup uses the absolute value directly, with no
                            // half-screen offset.
                            zodiacInfomation = Utils.getRullerInfo52(valueMm);
                            setDataInfo(zodiacInfomation);
                            lastValueMm = Float.parseFloat(edTextLong.getText().toString()) * 10f * Utils.mmDistance;
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Runs even when parsing failed, so the keypad always closes.
                    hideCustomKeyboard();
                }
            });
        }
    }

    /**
     * Exposes the ruler view to callers outside the fragment.
     */
    public Ruler52View getRuler52View() {
        return ruler52View;
    }

    /**
     * Installs the IME done handling on the length field. It returns true for every action, so the
     * field consumes them all, while only IME_ACTION_DONE is acted on.
     */
    public void onActionDoneInput() {
        edTextLong.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edTextLong.setCursorVisible(false);
                    try {
                        Utils.hideSoftKeyboard(getActivity());

                        float valueMm = Float.parseFloat(edTextLong.getText().toString()) * 10f * Utils.mmDistance;
                        ruler52View.getIndexStartCircle();
                        int indexBefore = ruler52View.getIndexStartCircle();
                        int indexAfter = indexBefore;

                        if (valueMm >= lastValueMm) {
                            scrollDirection = 0;
                        } else {
                            scrollDirection = 1;
                        }
                        if (valueMm >= indexBefore * Utils.mmWidthCircleRuler52) {
                            if (valueMm <= (indexAfter + 3) * Utils.mmWidthCircleRuler52) {
                                updateRuler52(valueMm - indexBefore * Utils.mmWidthCircleRuler52, true);
                            } else {
                                resetRuler52(valueMm);
                            }
                        } else {
                            resetRuler52(valueMm);
                        }

                        zodiacInfomation = Utils.getRullerInfo52(valueMm);
                        setDataInfo(zodiacInfomation);
                        lastValueMm = Float.parseFloat(edTextLong.getText().toString()) * 10f * Utils.mmDistance;
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                }
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ruller52, container, false);
        findView(view);
        setListener(view);
        // Posted with a delay rather than called directly, so it runs after onCreateView has
        // returned the view; the offset matches the default set in setValueDefault.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.scrollTo(Utils.screenWidth / 2, 0);
            }
        }, 100);
        return view;
    }

    @Override
    public void onEndScroll(ObservableHorizontalScrollView scrollView) {
        // Touch stays off until the runnable posted at the end of updateRuler52 turns it back on
        // 300 ms later.
        horizontalScrollView.setIsTouchable(false);
        float value = scrollView.getScrollX();
        // The index and window start are read before updateRuler52 can move the window. The info
        // and the field therefore use the position from before the rescroll, which is the same
        // absolute point.
        float valueBefore = ruler52View.getIndexStartCircle() * Utils.mmWidthCircleRuler52;
        int indexBefore = ruler52View.getIndexStartCircle();
        updateRuler52(value, false);
        if (indexBefore == 0) {
            zodiacInfomation = Utils.getRullerInfo52(value);
        } else {
            // With a nonzero index the absolute position is offset, window start and half the
            // screen width; example: scroll 150, index 2 and width 100 give 150 + 200 +
            // screenWidth / 2.
            zodiacInfomation = Utils.getRullerInfo52(value + valueBefore + Utils.screenWidth / 2);
        }
        setDataInfo(zodiacInfomation);
        float valueDefault;
        if (indexBefore == 0) {
            valueDefault = (value + valueBefore) / Utils.mmDistance / 10f;
            DecimalFormat df = new DecimalFormat("##.##");
            String formateStr = df.format(valueDefault);
            edTextLong.setText(formateStr);
        } else {
            valueDefault = (value + valueBefore + Utils.screenWidth / 2) / Utils.mmDistance / 10f;
            DecimalFormat df = new DecimalFormat("##.##");
            String formateStr = df.format(valueDefault);
            edTextLong.setText(formateStr);
        }
        // Stores the rounded field value, not the raw scroll, so the next typed value is compared
        // with what the user sees.
        lastValueMm = valueDefault * 10f * Utils.mmDistance;
        edTextLong.setSelection(edTextLong.getText().length());
    }

    /**
     * Runs on each scroll step; an unchanged x also counts as forward.
     */
    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (l >= oldl) {
            scrollDirection = 0;
        } else {
            scrollDirection = 1;
        }
    }

    /**
     * Called by the ruler view; it resets the field and the info to the default but does not
     * scroll.
     */
    @Override
    public void resetCurrentPosition() {
        setValueDefault();
    }

    /**
     * Attaches the input and dialog handlers; the view argument is not read.
     */
    public void setListener(View view) {
        onActionDoneInput();
        showDialogIntroduction();
    }

    /**
     * Each tap on the question icon builds and shows a new introduction dialog.
     */
    public void showDialogIntroduction() {
        imgIntroduction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                new RulerIntroductionDialog(getActivity(),
                        android.R.style.Theme_Holo_NoActionBar).show();
            }
        });

    }
}
