/*
 * Shows one game's leaderboard for three periods: today, this month and all time. The intent
 * supplies a 1-based "type", the "gameName" title and the "gameId". onCreate fetches the whole
 * leaderboard once and keeps it in data. The period tabs only change type and redraw from that
 * stored data, so switching tabs makes no new request. setData fills in the user's own rank and
 * points and the top-three header, and puts every entry after the third into the list the adapter
 * shows.
 */
package com.norrolin.lichviet.minigame.pikachu;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.LeaderBoardAdapter;
import com.norrolin.lichviet.model.home.GameLeaderBoardResult;
import com.norrolin.lichviet.network.GameController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardActivity extends BaseActivity {
    private LeaderBoardAdapter adapter;
    private KProgressHUD kProgressHUD;
    /**
     * The leaderboard for all three periods, null until the response arrives; setData does nothing
     * while it is null.
     */
    private GameLeaderBoardResult.Data data;

    @BindView(R.id.tvToday)
    TextView tvToday;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvAllTime)
    TextView tvAllTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMyPos)
    TextView tvMyPos;
    @BindView(R.id.tvMyPoint)
    TextView tvMyPoint;
    @BindView(R.id.tvTop1)
    TextView tvTop1;
    @BindView(R.id.tvPoint1)
    TextView tvPoint1;
    @BindView(R.id.tvTop2)
    TextView tvTop2;
    @BindView(R.id.tvPoint2)
    TextView tvPoint2;
    @BindView(R.id.tvTop3)
    TextView tvTop3;
    @BindView(R.id.tvPoint3)
    TextView tvPoint3;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    /**
     * The selected period: 0 is today, 1 is this month and 2 is all time.
     */
    private int type = 0;

    /**
     * The adapter holds this instance, so setData refills it in place.
     */
    private List<GameLeaderBoardResult.User> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        // The extra is 1-based, so 1, 2 and 3 map to 0, 1 and 2, and a missing extra gives 0
        // (today). Any value outside 1 to 3 matches no tab below, and setData then fills no period
        // fields.
        this.type = getIntent().getIntExtra("type", 1) - 1;

        setContentView(R.layout.activity_game_leaderboard);
        ButterKnife.bind(this);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.convertDpToPixel(60, this));
        params.setMargins(0, Utils.getStatusBarHeight(this) + Utils.convertDpToPixel(40, this), 0, 0);
        rlHeader.setLayoutParams(params);

        tvTitle.setText(getIntent().getStringExtra("gameName"));

        adapter = new LeaderBoardAdapter(this, list);
        rvItem.setAdapter(adapter);

        kProgressHUD.show();
        // The callback comes first, then the stored SECRET_KEY (empty if absent) and the game id
        // from the intent.
        GameController.getLeaderBoard(new Callback<GameLeaderBoardResult>() {
            @Override
            public void onResponse(Call<GameLeaderBoardResult> call, Response<GameLeaderBoardResult> response) {
                kProgressHUD.dismiss();
                // With no body, data stays null and the screen stays empty apart from its tab
                // styling.
                if (response.body() != null) {
                    data = response.body().getData();
                    setData();
                }
            }

            @Override
            public void onFailure(Call<GameLeaderBoardResult> call, Throwable t) {
                kProgressHUD.dismiss();
            }
        }, Utils.getSharedPreferences(this).getString("SECRET_KEY", ""), getIntent().getStringExtra("gameId"));

        // This runs before the response arrives. It styles the starting tab and sets type, and its
        // setData call returns early because data is still null. The later response then draws
        // that period.
        switch (this.type) {
            case 0:
                clickToday();
                break;
            case 1:
                clickMonth();
                break;
            case 2:
                clickAll();
                break;
        }
    }

    private void setData() {
        try {
            if (data != null) {
                // The local list holds the whole period leaderboard and hides the field, which is
                // emptied here and refilled below with the entries after the third.
                List<GameLeaderBoardResult.User> list = new ArrayList<>();
                this.list.clear();

                switch (this.type) {
                    case 0:
                        tvMyPos.setText(String.valueOf(data.getToday().getPlaces()));
                        tvMyPoint.setText(data.getToday().getPoint());
                        list.addAll(data.getToday().getLeaderboard());
                        // Header points are written only when there are at least three entries;
                        // with two or fewer, the three header rows are left as they were.
                        if (list.size() > 2) {
                            tvPoint1.setText(Utils.formatNumber(list.get(0).getToday()));
                            tvPoint2.setText(Utils.formatNumber(list.get(1).getToday()));
                            tvPoint3.setText(Utils.formatNumber(list.get(2).getToday()));
                        }
                        break;
                    case 1:
                        tvMyPos.setText(String.valueOf(data.getThis_month().getPlaces()));
                        tvMyPoint.setText(data.getThis_month().getPoint());
                        list.addAll(data.getThis_month().getLeaderboard());
                        if (list.size() > 2) {
                            tvPoint1.setText(Utils.formatNumber(list.get(0).getThis_month()));
                            tvPoint2.setText(Utils.formatNumber(list.get(1).getThis_month()));
                            tvPoint3.setText(Utils.formatNumber(list.get(2).getThis_month()));
                        }
                        break;
                    case 2:
                        tvMyPos.setText(String.valueOf(data.getAlltime().getPlaces()));
                        tvMyPoint.setText(data.getAlltime().getPoint());
                        list.addAll(data.getAlltime().getLeaderboard());
                        if (list.size() > 2) {
                            tvPoint1.setText(Utils.formatNumber(list.get(0).getAllTime()));
                            tvPoint2.setText(Utils.formatNumber(list.get(1).getAllTime()));
                            tvPoint3.setText(Utils.formatNumber(list.get(2).getAllTime()));
                        }
                        break;
                }

                if (list.size() > 2) {
                    tvTop1.setText(list.get(0).getFullname());
                    tvTop2.setText(list.get(1).getFullname());
                    tvTop3.setText(list.get(2).getFullname());

                    // The colors are reset first so that a highlight from the previously shown
                    // period doesn't carry over.
                    tvTop1.setTextColor(Color.parseColor("#474747"));
                    tvPoint1.setTextColor(Color.parseColor("#7678E6"));
                    tvTop2.setTextColor(Color.parseColor("#474747"));
                    tvPoint2.setTextColor(Color.parseColor("#7678E6"));
                    tvTop3.setTextColor(Color.parseColor("#474747"));
                    tvPoint3.setTextColor(Color.parseColor("#7678E6"));

                    // Highlight the current user if they are in the top three
                    if (list.get(0).getUser_id().equals(String.valueOf(MainActivity.userInfo.getId()))) {
                        tvTop1.setTextColor(Color.parseColor("#00B629"));
                        tvPoint1.setTextColor(Color.parseColor("#00B629"));
                    } else if (list.get(1).getUser_id().equals(String.valueOf(MainActivity.userInfo.getId()))) {
                        tvTop2.setTextColor(Color.parseColor("#00B629"));
                        tvPoint2.setTextColor(Color.parseColor("#00B629"));
                    } else if (list.get(2).getUser_id().equals(String.valueOf(MainActivity.userInfo.getId()))) {
                        tvTop3.setTextColor(Color.parseColor("#00B629"));
                        tvPoint3.setTextColor(Color.parseColor("#00B629"));
                    }
                }

                // The top three are shown in the header; the rest go to the list
                for (GameLeaderBoardResult.User user : list) {
                    if (list.indexOf(user) > 2) {
                        this.list.add(user);
                    }
                }

                // The adapter receives the current period before it is refreshed.
                adapter.setType(this.type);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception is printed and skipped, which can leave the screen partly updated.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvToday)
    void clickToday() {
        // The chosen tab turns white on the enabled background and the other two turn gray on the
        // disabled one. setData then redraws from the stored data without a network call.
        type = 0;
        tvToday.setTextColor(Color.WHITE);
        tvToday.setBackgroundResource(R.drawable.btn_leaderboard_enable);
        tvMonth.setBackgroundResource(R.drawable.btn_leaderboard_disable);
        tvAllTime.setBackgroundResource(R.drawable.btn_leaderboard_disable);

        tvMonth.setTextColor(Color.parseColor("#A9AAAB"));
        tvAllTime.setTextColor(Color.parseColor("#A9AAAB"));

        setData();
    }

    @OnClick(R.id.tvMonth)
    void clickMonth() {
        // Same pattern as clickToday, for this month.
        type = 1;
        tvMonth.setTextColor(Color.WHITE);
        tvMonth.setBackgroundResource(R.drawable.btn_leaderboard_enable);
        tvToday.setBackgroundResource(R.drawable.btn_leaderboard_disable);
        tvAllTime.setBackgroundResource(R.drawable.btn_leaderboard_disable);

        tvToday.setTextColor(Color.parseColor("#A9AAAB"));
        tvAllTime.setTextColor(Color.parseColor("#A9AAAB"));

        setData();
    }

    @OnClick(R.id.tvAllTime)
    void clickAll() {
        // Same pattern as clickToday, for all time.
        type = 2;
        tvAllTime.setTextColor(Color.WHITE);
        tvAllTime.setBackgroundResource(R.drawable.btn_leaderboard_enable);
        tvMonth.setBackgroundResource(R.drawable.btn_leaderboard_disable);
        tvToday.setBackgroundResource(R.drawable.btn_leaderboard_disable);

        tvMonth.setTextColor(Color.parseColor("#A9AAAB"));
        tvToday.setTextColor(Color.parseColor("#A9AAAB"));

        setData();
    }

    @OnClick(R.id.ivBack)
    void clickBack() {
        finish();
    }
}
