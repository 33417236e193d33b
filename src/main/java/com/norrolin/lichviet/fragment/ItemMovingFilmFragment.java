/*
 * Shows one film as a card: it fills title, genre, running time, IMDB score, description and cover
 * from a FilmModel, and lets the user follow the film, open details or the showtime calendar, or
 * share it. initData runs only once the views are bound (onViewCreated) and a model is set
 * (setFilmModel), whichever of the two comes last. A Rebound spring drives a press-scale effect on
 * the follow button through onTouch and onSpringUpdate, and a release toggles follow state through
 * changeFollow. Detail and calendar taps go to a static IDetailFilm delegate that all instances
 * share.
 */
package com.norrolin.lichviet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.dialog.DialogShareFilm;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * The fragment is its own spring, touch and click listener, so all three kinds of callback read
 * and write the same fields.
 */
public class ItemMovingFilmFragment extends BaseFragment implements
        SpringListener, View.OnTouchListener, View.OnClickListener{

    @BindView(R.id.id_img_film)
    ImageView imgCover;
    @BindView(R.id.id_txt_title)
    TextView tvFilmName;
    @BindView(R.id.id_txt_genre)
    TextView tvGenre;
    @BindView(R.id.id_txt_running_time)
    TextView tvRunningTime;
    @BindView(R.id.id_bgr_imdb)
    View layoutImdb;
    @BindView(R.id.id_txt_imdb)
    TextView tvImdb;
    @BindView(R.id.id_txt_description)
    TextView tvFilmDes;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.id_bgr_follow)
    RelativeLayout bgr_follow;
    @BindView(R.id.id_txt_follow)
    TextView tvFollow;
    @BindView(R.id.id_img_follow)
    ImageView imgFollow;
    //layout calendar
    @BindView(R.id.id_movies_calendar)
    LinearLayout llMoviesCalendar;
    @BindView(R.id.id_share)
    LinearLayout llShareFilm;
    @BindView(R.id.id_bgr_header)
    RelativeLayout bgr_header;

    /**
     * Static, so each newInstance call replaces the delegate for every existing instance, and the
     * last one created wins.
     */
    private static IDetailFilm delegate;
    Unbinder unbinder;
    Activity mActivity;
    FilmModel filmModel;
    int position;
    /**
     * Set once the view is bound; it tells setFilmModel whether it can fill the views now or must
     * leave that to onViewCreated.
     */
    boolean check = false;
    private Spring mSpring;

    /**
     * The position goes into the arguments Bundle, which getPosition reads back, while the
     * delegate is kept only in the static field.
     */
    public static ItemMovingFilmFragment newInstance(int position, IDetailFilm delegate1) {
        delegate = delegate1;
        ItemMovingFilmFragment fragment = new ItemMovingFilmFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View layout = inflater.inflate(R.layout.layout_item_moving_film, container, false);
        Utils.setPaddingStatusBarRel(layout.findViewById(R.id.status_bar), getActivity());
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        check = true;
        // If setFilmModel ran before the view existed, the stored model is rendered here.
        if (filmModel != null) initData();
    }

    public void setFilmModel(FilmModel filmModel) {
        this.filmModel = filmModel;
        // Before onViewCreated the bound views are still null, so rendering waits. After it, each
        // call re-renders, which also builds a fresh spring and re-attaches the listeners.
        if (check) initData();
    }

    public int getPosition() {
        Bundle args = getArguments();
        // Falls back to the position field when there are no arguments or the key is absent.
        return args != null ? args.getInt("position", position) : position;
    }

    private void initData() {
        if (filmModel.isFollowing()) {
            tvFollow.setText("Đang theo dõi");
            imgFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setText("Theo dõi");
            imgFollow.setVisibility(View.VISIBLE);
        }
        String displayTitle = filmModel.getDisplayTitleFilm();
        // Prefers the display title and falls back to the plain title; both are parsed as HTML. If
        // both are empty, the title view keeps whatever text it already had.
        if (!TextUtils.isEmpty(displayTitle)) {
            tvFilmName.setText(Html.fromHtml(displayTitle));
        } else {
            String title = filmModel.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvFilmName.setText(Html.fromHtml(title));
            }
        }
        //genre
        String genreStr = filmModel.getGenre();
        // Strips one trailing comma, so "Action,Drama," becomes "Action,Drama". A null genre is
        // passed to setText unchanged.
        if (genreStr != null && genreStr.length() > 0 && genreStr.charAt(genreStr.length() - 1) == ',') {
            genreStr = genreStr.substring(0, genreStr.length() - 1);
        }
        tvGenre.setText(genreStr);
        //time
        String runningTime;
        if (!TextUtils.isEmpty(filmModel.getRunningTime())) {
            try {
                // Only the first whitespace-separated token is parsed as minutes. "135 phút" gives
                // 135, so hours is 2 and minutes is 15, shown as "2 giờ 15 phút"; "120" gives "2
                // giờ"; "0" gives an empty string.
                int minutes = Integer.parseInt(filmModel.getRunningTime().split("\\s+")[0]);
                int hours = minutes / 60;
                minutes = minutes - (hours * 60);
                if (hours > 0 && minutes > 0) runningTime = hours + " giờ " + minutes + " phút";
                else if (hours > 0) runningTime = hours + " giờ";
                else if (minutes > 0) runningTime = minutes + " phút";
                else runningTime = "";
            } catch (Exception e) {
                // Non-numeric text, or text that starts with whitespace (its first token is then
                // empty), fails to parse and is shown exactly as received.
                runningTime = filmModel.getRunningTime();
            }
        } else {
            // A missing running time is shown as zero minutes rather than left blank.
            runningTime = "0 phút";
        }
        tvRunningTime.setText(runningTime);
        //imdb
        String imdb = filmModel.getImdb();
        // The score is hidden when it is empty, "0", or exactly " 0.0" with a leading space. Any
        // other value, such as "7.5", is shown in the font tag's colour followed by " IMDB".
        if (!TextUtils.isEmpty(imdb) && !"0".equals(imdb) && !" 0.0".equals(imdb)) {
            layoutImdb.setVisibility(View.VISIBLE);
            String imdbHtml = "<font color='#06acac'>" + imdb + "</font> IMDB";
            tvImdb.setText(Html.fromHtml(imdbHtml), TextView.BufferType.SPANNABLE);
        } else {
            layoutImdb.setVisibility(View.GONE);
        }

        //description
        tvFilmDes.setText(filmModel.getDescription());
        String imgUrl = filmModel.getThumb();
        // A thumb without "http" is treated as a path and gets a fixed base address put in front
        // of it. An empty thumb reaches the loader unchanged.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.contains("http")) {
            imgUrl = "http://cdn.lichviet.org/thumb/200" + imgUrl;
        }
        ImageLoader.getInstance().displayImage(imgUrl, imgCover, Utils.optionsFilm);
        cardView.setOnClickListener(this);
        llMoviesCalendar.setOnClickListener(this);
        llShareFilm.setOnClickListener(this);

        // Each render creates a new spring system and spring. SpringConfig takes tension 100 and
        // friction 30, which set how quickly and how bouncily the press animation settles.
        mSpring = SpringSystem.create().createSpring();
        mSpring.addListener(this);
        SpringConfig config = new SpringConfig(100, 30);
        mSpring.setSpringConfig(config);
        // Touch rather than click is used here so that press and release can move the spring
        // separately.
        bgr_follow.setOnTouchListener(this);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Maps the spring value to a scale: 0 gives 1.0, 0.5 gives 1.25 and 1 gives 1.5.
        float mScale = 1 + (float) spring.getCurrentValue() * .5f;
        bgr_follow.setScaleX(mScale);
        bgr_follow.setScaleY(mScale);
    }

    /**
     * This and the next two callbacks are required by SpringListener and do nothing here.
     */
    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    @Override
    public boolean onTouch(View pV, MotionEvent pEvent) {
        // DOWN returns true so later events of the gesture arrive here. UP and CANCEL both release
        // the spring; only UP toggles follow, so a cancelled press does not toggle.
        switch (pEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSpring.setEndValue(1);
                return true;
            // A move keeps the pressed scale and falls through to return false.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mSpring.setEndValue(0);
                changeFollow();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSpring.setEndValue(0);
                break;
        }
        return false;
    }

    /**
     * Flips the model's follow flag, updates the label and icon, then reports the new state and
     * the film id to the delegate, which must be non-null by this point.
     */
    private void changeFollow() {
        boolean wasFollowing = filmModel.isFollowing();
        boolean isFollowing = false;

        if (wasFollowing) {
            imgFollow.setVisibility(View.VISIBLE); //show follow button
            tvFollow.setText("Theo dõi");

        } else {
            imgFollow.setVisibility(View.GONE); //hide follow button
            tvFollow.setText("Đang theo dõi");
            isFollowing = true;
        }
        filmModel.setFollowing(isFollowing);
        delegate.onClickChangeFollowTypeView(isFollowing, filmModel.getId());
        // Only becoming followed is logged; unfollowing sends no event.
        if (isFollowing) {
            Utils.logEvent(getActivity(),"Tapped",  "FilmList", !isFollowing ? "Bỏ theo dõi" : "Theo dõi");
        }
    }

    //update follow
    public void changeStatusFollowing() {
        // Flips the flag and redraws the views like changeFollow, but does not tell the delegate
        // or log an event.
        filmModel.setFollowing(!filmModel.isFollowing());
        updateViewFollow(filmModel.isFollowing());
    }

    /**
     * Changes only the label and icon; the model's flag is left as it is.
     */
    public void updateViewFollow(boolean isFollowing) {
        if (!isFollowing) { //not following -> show the follow button
            imgFollow.setVisibility(View.VISIBLE); //show follow button
            tvFollow.setText("Theo dõi");
        } else {
            imgFollow.setVisibility(View.GONE); //hide follow button
            tvFollow.setText("Đang theo dõi");
        }
    }
    /**
     * Bound to the looper of the thread that constructs the fragment; it restores click listeners
     * after a delay.
     */
    private Handler mHandler = new Handler();
    /**
     * val goes to the delegate untouched: onClick passes 0 for the card and 1 for the calendar
     * row.
     */
    private void showDialogDetails(FilmModel filmModel, int val) {
        if (delegate != null) {
            delegate.hideTopBarTypeView(filmModel, val, bgr_follow, bgr_header);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                // The listener is removed for 500 ms so a fast second tap cannot open details
                // twice. The null check in run covers views that unbinding cleared in the
                // meantime.
                cardView.setOnClickListener(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cardView != null) cardView.setOnClickListener(ItemMovingFilmFragment.this);
                    }
                }, 500);
                showDialogDetails(filmModel, 0);
                break;
            case R.id.id_movies_calendar:
                // The same 500 ms guard as the card uses.
                llMoviesCalendar.setOnClickListener(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llMoviesCalendar != null) llMoviesCalendar.setOnClickListener(ItemMovingFilmFragment.this);
                    }
                }, 500);
                showDialogDetails(filmModel, 1);
                Utils.logEvent(getActivity(),"Tapped",  "FilmList", "Lịch chiếu");
                break;

            case R.id.id_share:
                // Sharing has no tap guard, so each tap builds and shows a new dialog.
                DialogShareFilm dialogShareFilm = new DialogShareFilm(getActivity(), filmModel, 0);
                dialogShareFilm.show();
                Utils.logEvent(getActivity(),"Tapped",  "FilmList", "Chia sẻ");
                break;
        }
    }
}
