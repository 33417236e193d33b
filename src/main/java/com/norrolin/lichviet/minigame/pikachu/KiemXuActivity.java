/*
 * Lists reward missions in a RecyclerView and handles taps on them. loadData fetches the missions
 * and refills, in place, the list that the adapter holds. A tapped mission reacts only if its
 * status is null or "1". Mission 35 plays a rewarded video and then registers the mission, reloads
 * the list and shows a toast; any other such mission closes the screen. The history icon fetches
 * the user's gifts using the stored SECRET_KEY and shows them in a dialog.
 */
package com.norrolin.lichviet.minigame.pikachu;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.adapter.KiemXuAdapter;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.reward.dialog.GiftHistoryDialog;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KiemXuActivity extends BaseActivity {
    private KiemXuAdapter adapter;
    private KProgressHUD kProgressHUD;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;

    /**
     * The adapter holds this same list instance, so loadData clears and refills it rather than
     * replacing it.
     */
    private List<GetListPhanThuongResult.PhanThuongModel> list = new ArrayList<>();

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

        setContentView(R.layout.activity_game_kiemxu);
        ButterKnife.bind(this);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.convertDpToPixel(60, this));
        params.setMargins(0, Utils.getStatusBarHeight(this) + Utils.convertDpToPixel(40, this), 0, 0);
        rlHeader.setLayoutParams(params);

        adapter = new KiemXuAdapter(this, list);
        adapter.setOnClickListener(model -> {
            // The null check runs first, so equals is never called on a null status; any status
            // other than null or "1" makes the tap do nothing.
            if (model.getStatus() == null || model.getStatus().equals("1")) {
                // Mission 35 is rewarded for watching a video ad
                if (model.getId() == 35) {
                    // Without an ad instance, or with no rewarded ad loaded, the user gets the
                    // no_reward_ads toast and the mission is not registered.
                    if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
                        MediationAdHelper.getInstance().showRewardedVideo(() -> {
                            // The callback passed to showRewardedVideo is the only place mission
                            // 35 gets registered.
                            QuaTangUtils.addMission(KiemXuActivity.this, 35, new OnAddMissionSuccess() {
                                @Override
                                public void onAddMissionSuccess(int id) {
                                    // This model is looked up by the id returned from the server
                                    // and hides the tapped model of the same name.
                                    GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(id);
                                    // Reloading fetches the missions again, so the finished
                                    // mission's new status shows.
                                    loadData();
                                    Toast.makeText(KiemXuActivity.this, String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", model.getReward(), model.getTitle()), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAddMissionError(int id) {
                                }
                            });
                        });
                    } else {
                        Toast.makeText(KiemXuActivity.this, getString(R.string.no_reward_ads), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Every tappable mission except 35 just closes this screen.
                    finish();
                }
            }
        });
        rvItem.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // The spinner appears on every load, including the reload after a reward.
        kProgressHUD.show();
        QuaTangUtils.getListMission(this, new DisposableSingleObserver<GetListPhanThuongResult>() {
            @Override
            public void onSuccess(GetListPhanThuongResult response) {
                try {
                    kProgressHUD.dismiss();
                    // Clearing before adding replaces the contents instead of appending to them,
                    // so repeated loads don't create duplicates.
                    list.clear();
                    list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable e) {
                kProgressHUD.dismiss();
            }
        });
    }

    @OnClick(R.id.ivHistory)
    void clickHistory() {
        // With no stored SECRET_KEY, an empty string is sent.
        QuaTangUtils.getQuaTangApi().getListQuaTang(Utils.getSharedPreferences(this).getString("SECRET_KEY", "")).enqueue(new Callback<GetListQuaTangResult>() {
            @Override
            public void onResponse(Call<GetListQuaTangResult> call, Response<GetListQuaTangResult> response) {
                // An empty body shows no dialog and no message.
                if (response.body() == null) {
                    return;
                }
                GiftHistoryDialog dialog = new GiftHistoryDialog(KiemXuActivity.this, response.body().getData());
                dialog.show();
            }

            @Override
            public void onFailure(Call<GetListQuaTangResult> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    void clickBack() {
        finish();
    }
}
