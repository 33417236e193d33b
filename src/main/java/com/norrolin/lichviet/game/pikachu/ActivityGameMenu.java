/*
 * Game menu screen, run as a fragment. onViewCreated loads the saved background type and sound
 * flag into GameConfig statics, sets up the shared ImageLoader, stores the screen size in static
 * fields and wires every button to onClick. onResume plays staggered entry animations. onClick
 * plays a click sound, then dispatches by comparing the clicked view with the stored buttons. The
 * theme picker is a full-screen overlay added to the activity; each choice is kept both in the
 * static chooseTheme and as a prefix saved under "savenameitem". onStart cancels a pending alarm
 * and onStop schedules one, unless play or rate was tapped since the last resume.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.norrolin.lichviet.game.pikachu.utils.AlarmUtils;
import com.norrolin.lichviet.game.pikachu.utils.GameUtils;
import com.minotro.lichvietnam.R;

public class ActivityGameMenu extends Fragment implements View.OnClickListener {
    /**
     * Theme ids written to chooseTheme by the picker. Each pairs with a saved prefix: 1 "animal_",
     * 2 "newyear_", 3 "fruit_", 4 "image_".
     */
    public static final int THEME_DONG_VAT_1 = 1;
    public static final int THEME_HALLOWEEN = 2;
    public static final int THEME_HOA_QUA = 3;
    public static final int THEME_DONG_VAT_2 = 4;
    /**
     * Static, so the choice is shared across instances and outlives this fragment. The picker
     * itself shows the saved prefix, not this field.
     */
    public static int chooseTheme = THEME_DONG_VAT_1;
    /**
     * Whole-display pixel size taken from system metrics in onViewCreated. It does not depend on
     * this fragment's own layout.
     */
    public static int width;
    public static int height;
    public Context context;
    private ImageView btnPlay;
    private ImageView btnSound;
    private View btnTitle;
    private View btnDanhGia;
    private View btnHighScore;
    private View btnMoreGame;
    private View btnDoiAnh;
    private RelativeLayout rlBannerView;
    private RelativeLayout container;
    /**
     * Created in onViewCreated on the main thread. Both setAnimationIn and showDoiAnh post to it,
     * so they rely on onViewCreated having run first.
     */
    private Handler mHandler;
    private static final int RC_UNUSED = 5001;
    /**
     * Cleared when play or rate is tapped and set back to true in onResume. onStop schedules the
     * alarm only while it is true.
     */
    private boolean isCanNotification = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.pikachu_activity_game_menu, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        // Falls back to 1 and to sound on when nothing has been saved yet; the sound toggle in
        // onClick writes "savesound" back.
        GameConfig.backgroundType = SharedPreUtils.Companion.getInstance(context).getInt("savebg", 1);
        GameConfig.isSoundOn = SharedPreUtils.Companion.getInstance(context).getBoolean("savesound", true);

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // The disk cache is 5 * 1024 * 1024 = 5,242,880 bytes. The weak memory cache lets the
        // garbage collector reclaim bitmaps under memory pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).memoryCache(new WeakMemoryCache()).diskCacheSize(5 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);

        width = Resources.getSystem().getDisplayMetrics().widthPixels;
        height = Resources.getSystem().getDisplayMetrics().heightPixels;

        btnTitle = (View) view.findViewById(R.id.game_menu_title);
        container = (RelativeLayout) view.findViewById(im.ene.toro.R.id.container);
        btnPlay = (ImageView) view.findViewById(R.id.game_menu_btnplay);
        btnHighScore = (View) view.findViewById(R.id.game_menu_btngamecenter);
        btnHighScore.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnMoreGame = (View) view.findViewById(R.id.game_menu_btnmoregame);
        btnMoreGame.setOnClickListener(this);
        btnDoiAnh = (View) view.findViewById(R.id.game_menu_btndoianh);
        btnDoiAnh.setOnClickListener(this);
        btnDanhGia = (View) view.findViewById(R.id.game_menu_btndanhgia);
        btnDanhGia.setOnClickListener(this);
        // Its icon is not set here; onStart swaps in the mute icon when sound was saved off.
        btnSound = (ImageView) view.findViewById(R.id.game_menu_btnsound);

        mHandler = new Handler();

        btnSound.setOnClickListener(this);
        (view.findViewById(R.id.layout_banner)).setOnClickListener(this);
    }

    /**
     * Each button bounces in over 1000 ms, with delays of 0 to 150 ms. Four of them then get one
     * zoom_in pulse each, 300 ms apart. Runs on every resume and again after the theme picker
     * closes.
     */
    private void setAnimationIn() {
        YoYo.with(Techniques.BounceIn).duration(1000).playOn(btnPlay);
        YoYo.with(Techniques.BounceInRight).duration(1000).delay(50).playOn(btnHighScore);
        YoYo.with(Techniques.BounceInLeft).duration(1000).delay(50).playOn(btnSound);
        YoYo.with(Techniques.BounceInUp).duration(1000).delay(50).playOn(btnDanhGia);
        YoYo.with(Techniques.BounceInUp).duration(1000).delay(100).playOn(btnDoiAnh);
        YoYo.with(Techniques.BounceInUp).duration(1000).delay(150).playOn(btnMoreGame);
        YoYo.with(Techniques.BounceInDown).duration(1000).playOn(btnTitle);

        // The first pulse starts at 1500 ms, about 500 ms after the play button's 1000 ms bounce
        // has finished.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                btnPlay.startAnimation(anim);
            }
        }, 1500);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                btnMoreGame.startAnimation(anim);
            }
        }, 1800);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                btnHighScore.startAnimation(anim);
            }
        }, 2100);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
                btnDanhGia.startAnimation(anim);
            }
        }, 2400);
    }

    /**
     * The listener goes on the play button because its zoom-out ends last. It starts at 250 ms and
     * lasts 300 ms, so it ends at about 550 ms, while the title ends at 450 ms and the others by
     * 300 ms.
     */
    private void setAnimationOut(Animator.AnimatorListener listener) {
        AnticipateInterpolator interpolator = new AnticipateInterpolator(1.5f);
        YoYo.with(Techniques.SlideOutDown).duration(200).interpolate(interpolator).playOn(btnDanhGia);
        YoYo.with(Techniques.SlideOutLeft).duration(200).playOn(btnSound);
        YoYo.with(Techniques.SlideOutDown).duration(200).interpolate(interpolator).delay(50).playOn(btnHighScore);
        YoYo.with(Techniques.SlideOutDown).duration(200).interpolate(interpolator).delay(100).playOn(btnMoreGame);
        YoYo.with(Techniques.SlideOutUp).duration(200).delay(250).playOn(btnTitle);
        YoYo.with(Techniques.ZoomOutDown).duration(300).delay(250).withListener(listener).playOn(btnPlay);
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new MediaPlayer and releases it on completion, so finished players
        // do not accumulate.
        if (GameConfig.isSoundOn) {
            MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
            okMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            okMediaPlayer.start();
        }
        // Views are matched by reference to the stored fields, not by id.
        if (v == btnPlay) {
            // Tapping play stops onStop from scheduling the alarm until the next resume.
            isCanNotification = false;

            setAnimationOut(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else if (v == btnDoiAnh) {
            showDoiAnh();
        } else if (v == btnMoreGame) {
            showMoreGame();
        } else if (v == btnSound) {
            // Toggles the flag, swaps the icon and saves it under "savesound", the key
            // onViewCreated reads back.
            if (GameConfig.isSoundOn) {
                GameConfig.isSoundOn = false;
                btnSound.setImageResource(R.drawable.btn_menu_mute);
            } else {
                GameConfig.isSoundOn = true;
                btnSound.setImageResource(R.drawable.btn_menu_vol);
            }
            SharedPreUtils.Companion.getInstance(context).saveBoolean("savesound", GameConfig.isSoundOn);
        } else if (v == btnDanhGia) {
            // Opening the rating dialog also stops the alarm from being scheduled on stop.
            isCanNotification = false;
            GameUtils.showRateDialog(context);
        } else {
            v.getId();
        }
    }

    public void showMoreGame() {
        // Added as a full-screen view on top of the activity's content; nothing here removes it.
        LayoutMoreGames lmg = new LayoutMoreGames(context);
        getActivity().addContentView(lmg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the theme picker as a full-screen overlay and ticks the saved theme. Each theme button
     * moves the tick, sets chooseTheme and saves its prefix. Done animates the picker out, removes
     * it and replays the menu's entry animation.
     */
    public void showDoiAnh() {
        final LayoutInflater inflater = getLayoutInflater();
        // No root is passed because addContentView supplies the layout params.
        final View themeLayout = inflater.inflate(R.layout.pikachu_choose_theme_layout, null);

        View btnDone = themeLayout.findViewById(R.id.choose_theme_btnDone);

        View btnDongVat1 = themeLayout.findViewById(R.id.choose_theme_dongvat_1);
        View btnDongVat2 = themeLayout.findViewById(R.id.choose_theme_dongvat_2);
        View btnHalloween = themeLayout.findViewById(R.id.choose_theme_halloween);
        View btnHoaQua = themeLayout.findViewById(R.id.choose_theme_hoaqua);

        final ImageView btnHoaQuaTick = (ImageView) themeLayout.findViewById(R.id.choose_theme_hoaqua_tick);
        final ImageView btnNewYearTick = (ImageView) themeLayout.findViewById(R.id.choose_theme_halloween_tick);
        final ImageView btnDongVat1Tick = (ImageView) themeLayout.findViewById(R.id.choose_theme_dongvat_1_tick);
        final ImageView btnDongVat2Tick = (ImageView) themeLayout.findViewById(R.id.choose_theme_dongvat_2_tick);

        final HorizontalScrollView mScrollViewTheme = (HorizontalScrollView) themeLayout.findViewById(R.id.scrollViewTheme);

        getActivity().addContentView(themeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Defaults to "newyear_", so with nothing saved the Halloween entry is ticked. Any prefix
        // other than the three matched, such as "fruit_", ticks the fruit entry.
        String itemPrefix = SharedPreUtils.Companion.getInstance(context).getString("savenameitem", "newyear_");

        if (itemPrefix.equals("animal_")) {
            btnDongVat1Tick.setImageResource(R.drawable.icon_tick);
        } else if (itemPrefix.equals("image_")) {
            btnDongVat2Tick.setImageResource(R.drawable.icon_tick);
            // Delayed 100 ms so the scroll runs after the overlay just added has been laid out.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollViewTheme.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        } else if (itemPrefix.equals("newyear_")) {
            btnNewYearTick.setImageResource(R.drawable.icon_tick);
        } else {
            btnHoaQuaTick.setImageResource(R.drawable.icon_tick);
        }


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameConfig.isSoundOn) {
                    MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
                    okMediaPlayer.setOnCompletionListener(mp -> mp.release());
                    okMediaPlayer.start();
                }

                // The scroll view zooms out at the same time as Done slides out; both take 500 ms.
                // Only the Done slide's listener tears the overlay down.
                YoYo.with(Techniques.ZoomOut).interpolate((new AnticipateInterpolator(1.25f))).duration(500).playOn(mScrollViewTheme);

                YoYo.with(Techniques.SlideOutDown).interpolate((new AnticipateInterpolator(1.5f))).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The parent check makes removal happen at most once, even if a second
                        // animation ends after the overlay is already gone.
                        ViewGroup vg = (ViewGroup) (themeLayout.getParent());
                        if (vg != null) {
                            vg.removeView(themeLayout);
                        }

                        // The menu buttons animate back in as the menu becomes visible again.
                        setAnimationIn();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).duration(500).playOn(v);
            }
        });
        btnDongVat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GameConfig.isSoundOn) {
                    MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
                    okMediaPlayer.setOnCompletionListener(mp -> mp.release());
                    okMediaPlayer.start();
                }
                // Each theme handler ticks its own entry, clears the other three ticks, and sets
                // both chooseTheme and the saved prefix. Only the two animal themes also scroll
                // the row, to its left end for theme 1 and its right end for theme 4.
                btnDongVat1Tick.setImageResource(R.drawable.icon_tick);
                chooseTheme = THEME_DONG_VAT_1;
                SharedPreUtils.Companion.getInstance(context).saveString("savenameitem", "animal_");
                btnNewYearTick.setImageDrawable(null);
                btnHoaQuaTick.setImageDrawable(null);
                btnDongVat2Tick.setImageDrawable(null);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollViewTheme.fullScroll(View.FOCUS_LEFT);
                    }
                }, 100);
            }
        });
        btnHalloween.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameConfig.isSoundOn) {
                    MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
                    okMediaPlayer.setOnCompletionListener(mp -> mp.release());
                    okMediaPlayer.start();
                }
                btnNewYearTick.setImageResource(R.drawable.icon_tick);
                chooseTheme = THEME_HALLOWEEN;
                // The Halloween theme saves the "newyear_" prefix, which is the value showDoiAnh
                // checks to tick this entry.
                SharedPreUtils.Companion.getInstance(context).saveString("savenameitem", "newyear_");
                btnDongVat1Tick.setImageDrawable(null);
                btnHoaQuaTick.setImageDrawable(null);
                btnDongVat2Tick.setImageDrawable(null);
            }
        });
        btnHoaQua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GameConfig.isSoundOn) {
                    MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
                    okMediaPlayer.setOnCompletionListener(mp -> mp.release());
                    okMediaPlayer.start();
                }
                btnHoaQuaTick.setImageResource(R.drawable.icon_tick);
                chooseTheme = THEME_HOA_QUA;
                SharedPreUtils.Companion.getInstance(context).saveString("savenameitem", "fruit_");
                btnDongVat1Tick.setImageDrawable(null);
                btnNewYearTick.setImageDrawable(null);
                btnDongVat2Tick.setImageDrawable(null);
            }
        });
        btnDongVat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GameConfig.isSoundOn) {
                    MediaPlayer okMediaPlayer = MediaPlayer.create(context, R.raw.hint);
                    okMediaPlayer.setOnCompletionListener(mp -> mp.release());
                    okMediaPlayer.start();
                }
                btnDongVat2Tick.setImageResource(R.drawable.icon_tick);
                chooseTheme = THEME_DONG_VAT_2;
                SharedPreUtils.Companion.getInstance(context).saveString("savenameitem", "image_");
                btnDongVat1Tick.setImageDrawable(null);
                btnNewYearTick.setImageDrawable(null);
                btnHoaQuaTick.setImageDrawable(null);


                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollViewTheme.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The entry animation replays on every resume, and alarm scheduling is re-enabled for the
        // next stop.
        setAnimationIn();
        isCanNotification = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any pending alarm is cancelled while the menu is showing; onStop sets it again.
        AlarmUtils.cancelAlarm(getActivity());

        // Restores the mute icon when sound was saved off.
        if (!GameConfig.isSoundOn) {
            btnSound.setImageResource(R.drawable.btn_menu_mute);
        }
        SharedPreUtils.Companion.getInstance(context).getInt("savedHighScore", 0);
        SharedPreUtils.Companion.getInstance(context).saveInt("savedHighScore", -1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scheduled only if neither play nor rate was tapped since the last resume.
        if (isCanNotification) {
            AlarmUtils.setAlarm(getActivity(), 3);
        }
    }
}
