/*
 * Takes its two film lists from the home view of the running MainActivity. It then shows either a
 * pager fragment for the selected tab or a RecyclerView list filtered by the search box;
 * isTypeList and isMoving choose which, and updateView rebuilds the screen after either changes.
 * Opening a film through the IDetailFilm callbacks shows DetailFilmDialog and makes that film
 * selectedFilm, which drives the header's trailer and follow buttons. A follow change is set on
 * the model first and then sent through FilmUtil. pushSuccess stores it and refreshes the home
 * view, while pushFail, or a missing login or network, sets it back.
 */
package com.norrolin.lichviet.film.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.YouTubePlayerActivity;
import com.norrolin.lichviet.adapter.DetailFilmTypeListAdapter;
import com.norrolin.lichviet.film.dialog.DetailFilmDialog;
import com.norrolin.lichviet.fragment.ComingFilmFragment;
import com.norrolin.lichviet.fragment.MovingFilmFragment;
import com.norrolin.lichviet.homeview.view.NewHomeView;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.FilmUtil;
import com.norrolin.lichviet.util.Utils;

import java.util.ArrayList;

/**
 * Films now showing and coming soon, as cards ("position" extra: the film shown first) or as a
 * searchable list ("showlistview" extra). A card or a row opens the film's detail with trailer
 * and showtimes; films are followed from here for a logged-in user.
 */
public class FilmDetailActivity extends BaseActivity implements IDetailFilm, IPushFollowFilmToServer, View.OnClickListener {

    /**
     * Assigned by FilmDetailActivity_ViewBinding in onCreate rather than by findViewById here.
     */
    RelativeLayout bgrTypeView;
    LinearLayout bgrTypeList;
    View btnBack;
    ImageView btnChangeType;
    TextView txtMovingFilm;
    TextView txtComingFilm;
    RecyclerView recyclerView;
    RelativeLayout bgrHeaderActivity;
    ImageView imgClose;
    ImageView btnPlay;
    EditText edtSearch;
    ImageView imgClear;
    RelativeLayout bgrFollow;
    TextView tvFollow;
    ImageView imgFollow;
    TextView tvMovingFilmTypeView;
    TextView tvCommingFilmTypeView;
    RelativeLayout layoutBannerView;
    View lineTopBanner;
    RelativeLayout bgrBanner;

    /**
     * Stay empty when there is no MainActivity or home view to take the lists from.
     */
    private ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    private ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    /**
     * True selects films now showing, false selects coming soon.
     */
    private boolean isMoving = true;
    private boolean isTypeList;
    /**
     * Index of the first card in the now-showing pager; reset to 0 when that tab is chosen again.
     */
    private int position;
    /**
     * Set when a detail dialog opens; while it is null the trailer and follow buttons stay hidden.
     */
    private FilmModel selectedFilm;
    private DetailFilmTypeListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_detail);
        // Fills the view fields; it must follow setContentView and come before any listener setup
        // below.
        new FilmDetailActivity_ViewBinding(this);
        NewHomeView homeView = MainActivity.getInstance() != null ? MainActivity.getInstance().getNewHomeView() : null;
        if (homeView != null) {
            listRecentFilm = homeView.getListRecentFilm();
            listComingSoonFilm = homeView.getListComingSoonFilm();
        }
        position = getIntent().getIntExtra("position", 0);
        isTypeList = getIntent().getBooleanExtra("showlistview", false);
        // One click handler serves all these views and tells them apart by id.
        for (View view : new View[]{btnBack, btnChangeType, txtMovingFilm, txtComingFilm, imgClose, btnPlay, imgClear, bgrFollow,
                tvMovingFilmTypeView, tvCommingFilmTypeView}) {
            view.setOnClickListener(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the list; the clear icon shows only while there is text.
                imgClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                showList();
            }
        });
        updateView();
    }

    private void updateView() {
        bgrTypeView.setVisibility(isTypeList ? View.GONE : View.VISIBLE);
        bgrTypeList.setVisibility(isTypeList ? View.VISIBLE : View.GONE);
        // Both pairs of tab labels, in the card header and in the list header, mark the same tab.
        for (TextView tab : new TextView[]{txtMovingFilm, tvMovingFilmTypeView}) tab.setSelected(isMoving);
        for (TextView tab : new TextView[]{txtComingFilm, tvCommingFilmTypeView}) tab.setSelected(!isMoving);
        updateHeader();
        // List mode shows the filtered list and returns before any fragment is built.
        if (isTypeList) {
            showList();
            return;
        }
        Fragment fragment;
        if (isMoving) {
            MovingFilmFragment movingFilmFragment = MovingFilmFragment.newInstance(this);
            movingFilmFragment.setData(listRecentFilm);
            movingFilmFragment.setCurrentPosition(position);
            fragment = movingFilmFragment;
        } else {
            ComingFilmFragment comingFilmFragment = new ComingFilmFragment();
            comingFilmFragment.setData(listComingSoonFilm);
            comingFilmFragment.setDelegate(this);
            fragment = comingFilmFragment;
        }
        // Commits immediately, so a tab switch shows the new fragment at once, and the commit does
        // not throw after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_film_pager_container, fragment).commitNowAllowingStateLoss();
    }

    /**
     * The films of the chosen tab whose title contains the search text (accents ignored).
     */
    private void showList() {
        String search = Utils.convertStringUTF8(edtSearch.getText().toString().trim().toLowerCase());
        ArrayList<FilmModel> list = new ArrayList<>();
        for (FilmModel filmModel : isMoving ? listRecentFilm : listComingSoonFilm) {
            // An empty search keeps every film of the tab; String.valueOf turns a null title into
            // "null" instead of failing.
            if (TextUtils.isEmpty(search) || Utils.convertStringUTF8(String.valueOf(filmModel.getTitle()).toLowerCase()).contains(search)) {
                list.add(filmModel);
            }
        }
        // The adapter is created once and reused; later calls only replace its data.
        if (listAdapter == null) {
            listAdapter = new DetailFilmTypeListAdapter();
            recyclerView.setAdapter(listAdapter);
        }
        listAdapter.setData(list, this);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The header's trailer and follow buttons act on the film last opened.
     */
    private void updateHeader() {
        // The trailer button needs a selected film with a non-empty trailer; the follow button
        // needs only a selected film.
        btnPlay.setVisibility(selectedFilm != null && !TextUtils.isEmpty(selectedFilm.getTrailer()) ? View.VISIBLE : View.GONE);
        bgrFollow.setVisibility(selectedFilm != null ? View.VISIBLE : View.GONE);
        if (selectedFilm != null) {
            tvFollow.setText(selectedFilm.isFollowing() ? "Đang theo dõi" : "Theo dõi");
            // The plus icon hides once the film is followed.
            imgFollow.setVisibility(selectedFilm.isFollowing() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One close button per header, and both finish the activity.
        if (id == R.id.btn_back_type_list || id == R.id.id_close) {
            finish();
        } else if (id == R.id.id_change_type) {
            isTypeList = !isTypeList;
            updateView();
        } else if (id == R.id.id_txt_moving_film || id == R.id.id_txt_moving_film_view) {
            isMoving = true;
            // Switching back to now showing starts the pager on its first film.
            position = 0;
            updateView();
        } else if (id == R.id.id_txt_coming_film || id == R.id.id_txt_coming_film_view) {
            isMoving = false;
            updateView();
        } else if (id == R.id.btn_clear) {
            edtSearch.setText("");
        } else if (id == R.id.id_play) {
            Intent intent = new Intent(this, YouTubePlayerActivity.class);
            // The trailer link is reduced to a video id before it goes to the player.
            intent.putExtra("url_trailer", Utils.getYoutubeVideoId(selectedFilm.getTrailer()));
            startActivityForResult(intent, 13);
        } else if (id == R.id.id_bgr_follow) {
            // The flag is flipped before the request, and followFilm sets it back if the request
            // cannot go out.
            selectedFilm.setFollowing(!selectedFilm.isFollowing());
            followFilm(selectedFilm.getId(), selectedFilm.isFollowing());
        }
    }

    private void showDetailFilmDialog(FilmModel filmModel, int tab, int type, View followView) {
        selectedFilm = filmModel;
        DetailFilmDialog dialog = new DetailFilmDialog();
        // setData supplies the film, the tab, both callbacks and the type: 0 from the card view, 1
        // from the list.
        dialog.newInstance();
        dialog.setData(filmModel, tab, this, type, followView, false, this);
        dialog.setParentHeight(getWindow().getDecorView().getHeight());
        dialog.show(getSupportFragmentManager(), DetailFilmDialog.class.getSimpleName());
        // the showtimes page loads once the dialog's pages exist
        getSupportFragmentManager().executePendingTransactions();
        // executePendingTransactions attaches the dialog now, so getView() exists; the post runs
        // the load after the view's first pass.
        dialog.getView().post(dialog::beginLoadShowtimes);
    }

    private FilmModel findFilm(String filmId) {
        // Searches now-showing films first, and the first id match wins; each film id must be
        // non-null for equals to be called.
        for (ArrayList<FilmModel> list : new ArrayList[]{listRecentFilm, listComingSoonFilm}) {
            for (FilmModel filmModel : list) {
                if (filmModel.getId().equals(filmId)) return filmModel;
            }
        }
        return null;
    }

    /**
     * Sends a follow change; without a logged-in user or a network it is undone and the user is
     * asked to log in.
     */
    private void followFilm(String filmId, boolean isFollow) {
        FilmModel filmModel = findFilm(filmId);
        // Either a missing user or a missing network sets the film to the opposite of the
        // requested state and redraws.
        if (MainActivity.userInfo == null || !NetworkController.isNetworkConnected(this)) {
            if (filmModel != null) filmModel.setFollowing(!isFollow);
            refresh();
            // A missing user takes precedence: the login prompt appears even when the network is
            // also down.
            if (MainActivity.userInfo == null && MainActivity.getInstance() != null) {
                Toast.makeText(this, R.string.msg_login_to_follow_film, Toast.LENGTH_SHORT).show();
                MainActivity.getInstance().chooseWayLogin(this);
            } else {
                Toast.makeText(this, R.string.msg_network_not_available, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Remembered so the asynchronous callbacks know which film to store or revert; a second
        // follow before the answer replaces it.
        pendingFilm = filmModel;
        // The index is the film's place in the now-showing list, or -1 for a coming-soon film.
        FilmUtil.pushFollowFilmToServer(getApplicationContext(), filmId, isFollow, this, listRecentFilm.indexOf(filmModel));
    }

    private FilmModel pendingFilm;

    private void refresh() {
        // List mode re-filters only; card mode rebuilds the fragment so it shows the new flags.
        updateHeader();
        if (isTypeList) showList();
        else updateView();
    }

    @Override
    public void pushSuccess(String message, boolean isFollow, int position) {
        if (pendingFilm != null) {
            // The follow is recorded in shared preferences only for a film found in the lists.
            Utils.updateSharePreferenceFilmFollow(isFollow, pendingFilm, this);
        }
        if (MainActivity.getInstance() != null) {
            // Flags MainActivity and refetches the followed films in the home view so that screen
            // matches.
            MainActivity.getInstance().updateFollowFilm = true;
            if (MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().getFilmFollow(null, null, 0, "", false);
            }
        }
        // RESULT_OK tells the caller that follows changed.
        setResult(RESULT_OK);
        updateHeader();
    }

    @Override
    public void pushStatusFail(ArrayList<String> errorCodes, String message, int position) {
        // A status failure is handled like any other failure; the error codes are not shown.
        pushFail(message, position);
    }

    @Override
    public void pushFail(String error, int position) {
        // Flips the flag back to its state before the request.
        if (pendingFilm != null) pendingFilm.setFollowing(!pendingFilm.isFollowing());
        Toast.makeText(this, R.string.msg_error_default, Toast.LENGTH_SHORT).show();
        refresh();
    }

    // ---------------------------------------------------------------- IDetailFilm

    @Override
    public void hideTopBarTypeView(FilmModel filmModel, int tab, View view, RelativeLayout relativeLayout) {
        // The activity header hides while a film's detail dialog covers the screen; the showTopBar
        // callbacks bring it back.
        bgrHeaderActivity.setVisibility(View.GONE);
        showDetailFilmDialog(filmModel, tab, 0, view);
    }

    @Override
    public void showTopBarTypeView() {
        bgrHeaderActivity.setVisibility(View.VISIBLE);
        // Re-reads selectedFilm, whose follow flag the dialog may have changed.
        updateHeader();
    }

    @Override
    public void hideTopBarTypeList() {
        bgrHeaderActivity.setVisibility(View.GONE);
    }

    @Override
    public void showTopBarTypeList() {
        bgrHeaderActivity.setVisibility(View.VISIBLE);
        updateHeader();
    }

    @Override
    public void onClickChangeFollowTypeView(boolean isFollow, String filmId) {
        followFilm(filmId, isFollow);
    }

    @Override
    public void onClickChangeFollowTypeList(boolean isFollow, String filmId) {
        followFilm(filmId, isFollow);
    }

    @Override
    public void onClickBackPreviousView() {
        // Back from the list returns to card mode.
        isTypeList = false;
        updateView();
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void dismissDialog(boolean isChanged) {
        // Only a change made in the dialog sets the result and redraws the screen.
        if (isChanged) {
            setResult(RESULT_OK);
            refresh();
        }
    }

    @Override
    public void finishSuatChieuDetailActivity(int position) {
        finish();
    }

    @Override
    public void onItemClick(FilmModel filmModel) {
        hideTopBarTypeList();
        // A list row opens the detail on tab 0 with type 1 and no follow view.
        showDetailFilmDialog(filmModel, 0, 1, null);
    }
}
