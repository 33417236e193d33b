/*
 * Shows one upcoming film as a card: title, genre, running time, IMDB score, release date with a
 * relative-day label, description, cover image and a follow toggle. Film data and the view can
 * arrive in either order, so onViewCreated and setFilmModel each call initData once both exist.
 * Pressing the follow button drives a spring that scales it up and back, and a completed tap flips
 * the follow state and reports it to the delegate. Tapping the card asks the delegate to show
 * details, and tapping the bottom bar opens a share dialog.
 */
package com.norrolin.lichviet.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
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
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

public class ItemComingFilmFragment extends BaseFragment implements SpringListener, View.OnTouchListener,View.OnClickListener {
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

    @BindView(R.id.id_txt_compacttime)
    TextView tvCompact;

    @BindView(R.id.id_txt_fulltime)
    TextView tvFullTime;

    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.id_bgr_bottom)
    LinearLayout llShareFilm;

    @BindView(R.id.id_bgr_follow)
    RelativeLayout bgr_follow;

    @BindView(R.id.id_txt_follow)
    TextView tvFollow;

    @BindView(R.id.id_img_follow)
    ImageView imgFollow;

    @BindView(R.id.id_bgr_header)
    RelativeLayout bgr_header;

    /**
     * Main-thread handler used to restore the card's click listener after the tap debounce delay.
     */
    private Handler mHandler = new Handler();
    FilmModel filmModel;
    Activity mActivity;
    Unbinder unbinder;
    /**
     * Never assigned in the shown code; the "position" argument put into the bundle is not read
     * back.
     */
    int position;
    /**
     * Becomes true in onViewCreated, after ButterKnife has bound the view fields, so setFilmModel
     * only fills views that exist.
     */
    boolean check = false;
    /**
     * Static, so each newInstance call replaces the delegate for every instance of this fragment,
     * not just the new one.
     */
    private static IDetailFilm delegate;

    /**
     * Stores the position in the arguments bundle so it survives fragment recreation; the delegate
     * is only kept in the static field.
     */
    public static ItemComingFilmFragment newInstance(int position, IDetailFilm _delegate) {
        delegate = _delegate;
        ItemComingFilmFragment mInstance = new ItemComingFilmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.layout_item_coming_film, container, false);
        // Binds the annotated view fields; the Unbinder is stored but not released anywhere in the
        // shown code.
        unbinder = ButterKnife.bind(this, view);
        Utils.setPaddingStatusBarRel(view.findViewById(R.id.status_bar), getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        check = true;
        if (filmModel != null)
            initData();

    }

    /**
     * If the view is already bound, the card is filled right away; otherwise onViewCreated fills
     * it once the view exists.
     */
    public void setFilmModel(FilmModel _filmModel) {
        filmModel = _filmModel;
        if (check)
            initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        if (filmModel.isFollowing()) {
            tvFollow.setText("Đang theo dõi");
            imgFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setText("Theo dõi");
            imgFollow.setVisibility(View.VISIBLE);
        }
        // Uses the display title when it is non-empty and falls back to the plain title; if both
        // are empty the title view keeps its previous text.
        String title = filmModel.getDisplayTitleFilm();
        if (!TextUtils.isEmpty(title)) {
            tvFilmName.setText(Html.fromHtml(title));
        } else {
            title = filmModel.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvFilmName.setText(Html.fromHtml(title));
            }
        }
        String genre = filmModel.getGenre();
        // Strips one trailing comma, e.g. "Action, Drama," becomes "Action, Drama".
        if (genre != null && genre.length() > 0 && genre.charAt(genre.length() - 1) == ',') {
            genre = genre.substring(0, genre.length() - 1);
        }
        tvGenre.setText(genre);

        // Shown as-is only when the model has no running time at all.
        String runningTime = "0 phút";
        if (!TextUtils.isEmpty(filmModel.getRunningTime())) {
            try {
                // Only the first whitespace-separated token is parsed. For example, "135 phút"
                // gives 135, so hour 2 and minute 15, and the text "2 giờ 15 phút". "120" gives "2
                // giờ", and "0" gives an empty string.
                int rTime = Integer.parseInt(filmModel.getRunningTime().split("\\s+")[0]);
                int hour = rTime / 60;
                int minute = rTime - (hour * 60);
                if (hour > 0 && minute > 0)
                    runningTime = hour + " giờ " + minute + " phút";
                else if (hour > 0)
                    runningTime = hour + " giờ";
                else if (minute > 0)
                    runningTime = minute + " phút";
                else
                    runningTime = "";

            } catch (Exception e) {
                // A non-numeric first token makes parseInt throw, and the model's raw text is
                // shown instead.
                runningTime = filmModel.getRunningTime();
            }
        }
        tvRunningTime.setText(runningTime);
        String imdb = filmModel.getImdb();
        // The score row is hidden for empty text, "0", or " 0.0" with its leading space; any other
        // value is shown in the accent colour followed by "IMDB".
        if (!TextUtils.isEmpty(imdb) && !("0").equals(imdb) && !" 0.0".equals(imdb)) {
            layoutImdb.setVisibility(View.VISIBLE);
            String imdbString = "<font color='#06acac'>"
                    + imdb
                    + "</font> IMDB";
            tvImdb.setText(Html.fromHtml(imdbString),
                    TextView.BufferType.SPANNABLE);
        } else {
            layoutImdb.setVisibility(View.GONE);
        }
        String time = filmModel.getReleaseDate();
        // An empty date or the all-zero placeholder leaves both date views unchanged.
        if (!TextUtils.isEmpty(time) && !time.equals("0000-00-00 00:00:00")) {
            Calendar date = EventUtil.convertStringToCalendar(time, "yyyy-MM-dd HH:mm:ss");
            getCompactTime(date);
            // The month is shifted by one because Calendar.MONTH counts from 0.
            tvFullTime.setText(date.get(Calendar.DAY_OF_MONTH) + " Tháng " + (date.get(Calendar.MONTH) + 1) + ", " + date.get(Calendar.YEAR));
        }
        tvFilmDes.setText(filmModel.getDescription());
        String url = filmModel.getThumb();
        // Relative thumb paths get a fixed base URL prepended; any value already containing "http"
        // is used unchanged.
        if (!TextUtils.isEmpty(url) && !url.contains("http"))
            url = "http://cdn.example/thumb/200" + url;
        ImageLoader.getInstance().displayImage(url,
                imgCover, Utils.optionsFilm);
        cardView.setOnClickListener(this);
        llShareFilm.setOnClickListener(this);
        // A new spring is created on every initData call, and the listener is added to that new
        // spring. SpringConfig(100, 30) sets tension and friction.
        mSpring = SpringSystem.create()
                .createSpring();
        mSpring.addListener(this);
        SpringConfig config = new SpringConfig(100, 30);
        mSpring.setSpringConfig(config);
        bgr_follow.setOnTouchListener(this);
    }

    /**
     * Turns the day difference from EventUtil into a label. -1, 0 and 1 map to the yesterday,
     * today and tomorrow labels, 2 or more gives, for example, "5 NGÀY NỮA", and -2 or less gives
     * "ĐANG CHIẾU".
     */
    private void getCompactTime(Calendar time) {
        Calendar now = Calendar.getInstance();
        int dayBetWeen = EventUtil.getDayBetWeen2Calendar(now, time);
        String compact = "";
        if (dayBetWeen == -1 || dayBetWeen == 0 || dayBetWeen == 1) {
            if (dayBetWeen == -1)
                compact = "Hôm qua";
            else if (dayBetWeen == 0)
                compact = "Hôm nay";
            else if (dayBetWeen == 1)
                compact = "Ngày mai";
        } else if (dayBetWeen >= 2)
            compact = dayBetWeen + " NGÀY NỮA";
        else if (dayBetWeen <= -2)
            compact = "ĐANG CHIẾU";
        tvCompact.setText(compact);
    }

    /**
     * The delegate receives the follow and header views along with the film; when no delegate is
     * set, the tap does nothing.
     */
    private void showDialogDetails(FilmModel filmModel, int position) {
        if (delegate != null)
            delegate.hideTopBarTypeView(filmModel, position,bgr_follow,bgr_header);
    }

    /**
     * Only assigned in initData, so touch handling relies on initData having run first.
     */
    private Spring mSpring;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN returns true so the button keeps receiving this gesture. Both UP and CANCEL release
        // the spring; only UP toggles following, so a cancelled press changes nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSpring.setEndValue(1);
                return true;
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
     * Flips the model's follow flag, updates the label and icon, and then tells the delegate the
     * new state with the film id.
     */
    private void changeFollow() {
        boolean following;
        if (filmModel.isFollowing()) {
            following = false;
            imgFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("Theo dõi");
        } else {
            following = true;
            imgFollow.setVisibility(View.GONE);
            tvFollow.setText("Đang theo dõi");
        }
        filmModel.setFollowing(following);
        if (delegate != null) {
            delegate.onClickChangeFollowTypeView(following, filmModel.getId());
        }
    }

    /**
     * Flips the flag and redraws locally without calling the delegate, so an outside caller can
     * sync the view without reporting the change again.
     */
    public void changeStatusFollowing() {
        filmModel.setFollowing(!filmModel.isFollowing());
        updateViewFollow(filmModel.isFollowing());
    }

    @SuppressLint("SetTextI18n")
    public void updateViewFollow(boolean following) {
        if (!following) {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("Theo dõi");
        } else {
            imgFollow.setVisibility(View.GONE);
            tvFollow.setText("Đang theo dõi");
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Maps the spring value to scale. At the pressed end value 1 the button is 1.5 times its
        // size, and at the released value 0 it returns to 1.0.
        float scale = 1f + (float) spring.getCurrentValue() * 0.5f;
        bgr_follow.setScaleX(scale);
        bgr_follow.setScaleY(scale);
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view:
                // Clears the listener for 500 ms so repeated taps open details only once. The null
                // check covers the fields being cleared by unbind before the delay ends.
                cardView.setOnClickListener(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (cardView != null)
                            cardView.setOnClickListener(ItemComingFilmFragment.this);
                    }
                }, 500);
                // The position passed is always 0 here.
                showDialogDetails(filmModel, 0);
                break;
            case R.id.id_bgr_bottom:
                new DialogShareFilm(getActivity(), filmModel, 1).show();
                break;
        }
    }
}
