/*
 * Full-screen dialog that lists rewards bought with coins and runs the redemption. The constructor
 * sets up a window with a transparent status bar, binds views through ButterKnife and fills them
 * in initUI from QuaTangUtils.getRewardList(). A tap on a reward goes to clickChangeGift, which
 * compares the reward's weight, parsed as a coin cost, with the user's coins and opens a
 * confirmation dialog. Accepting calls changeGift; a shortfall can open an EarnCoinDialog kept in
 * makeCoin. dataUserModel holds the coin balance shared by these steps, and updateInfoUser
 * replaces it.
 */
package com.norrolin.lichviet.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult.DataUserModel;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult.GiftIdModel;
import com.norrolin.lichviet.model.qua_tang.RedreemResult;
import com.norrolin.lichviet.reward.qua_tang.OnAcceptChangeGift;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeGiftDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.id_coin)
    TextView tvCoin;

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.cardVip)
    CardView cardVip;

    @BindView(R.id.tv_title)
    TextView tvVipTitle;

    @BindView(R.id.tv_xu)
    TextView tvVipXu;

    /**
     * Same object as the constructor's context, cast to BaseActivity, so building the dialog from
     * any other kind of context throws ClassCastException.
     */
    BaseActivity mActivity;

    /**
     * Source of the coin balance for the label and the affordability check; initUI and
     * updateInfoUser skip a null value, while in clickChangeGift it ends in the catch block and no
     * dialog opens.
     */
    DataUserModel dataUserModel;
    /**
     * Built once in the constructor and reused for every redemption: shown in changeGift and
     * dismissed in both network callbacks.
     */
    private KProgressHUD kProgressHUD;

    public ChangeGiftDialog(MainActivity mMainActivity, Context context, DataUserModel dataUserModel) {
        super(context, R.style.AppTheme);
        this.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Both branches use LAYOUT_FULLSCREEN so content lays out behind the status bar; on API 23
        // and up LIGHT_STATUS_BAR also asks for dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Translucency must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
        // setStatusBarColor call below has no effect.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (context != null)
            this.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        this.context = context;
        this.mActivity = (BaseActivity) context;
        mainActivity = mMainActivity;
        this.dataUserModel = dataUserModel;
        // setContentView must come before ButterKnife.bind, and bind before initUI, because initUI
        // reads the bound views and uses cardVip without a null check.
        setContentView(R.layout.dialog_gift_doixu);
        ButterKnife.bind(this);
        initUI();
        // The content draws under the status bar, so the status_bar view is padded to keep the
        // header clear of it.
        Utils.setPaddingStatusBarLin(statusBar, mActivity);
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100);
    }

    /**
     * Fetches the user's reward list with the saved SECRET_KEY, an empty string when none is
     * stored, and opens GiftHistoryDialog with its data; a null body or a network failure shows
     * nothing.
     */
    @OnClick(R.id.ivHistory)
    void clickHistory() {
        QuaTangUtils.getQuaTangApi().getListQuaTang(Utils.getSharedPreferences(mainActivity).getString("SECRET_KEY", "")).enqueue(new Callback<GetListQuaTangResult>() {
            @Override
            public void onResponse(Call<GetListQuaTangResult> call, Response<GetListQuaTangResult> response) {
                if (response.body() != null) {
                    new GiftHistoryDialog(context, response.body().getData()).show();
                }
            }

            @Override
            public void onFailure(Call<GetListQuaTangResult> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the coin label and the two-column reward grid, then sizes the VIP card and wires the
     * back button.
     */
    void initUI() {
        if (tvCoin != null && dataUserModel != null) {
            tvCoin.setText(String.valueOf(dataUserModel.getCoins()));
            if (Global.tfHeader != null)
                tvCoin.setTypeface(Global.tfHeader);
        }
        if (recyclerView != null) {
            Adapter adapter = new Adapter();
            // When the reward list is null the adapter keeps its empty list and the grid stays
            // blank.
            if (QuaTangUtils.getRewardList() != null) {
                // An odd number of gifts: the first one is shown separately in the VIP card
                if (QuaTangUtils.getRewardList().size() % 2 == 1) {
                    GiftIdModel data = QuaTangUtils.getRewardList().get(0);
                    cardVip.setVisibility(View.VISIBLE);
                    cardVip.setOnClickListener(view -> clickChangeGift(data));
                    tvVipTitle.setText(data.getName());
                    tvVipXu.setText(data.getWeight() + " xu");
                    // subList is a view of the reward list, not a copy; with 5 rewards, index 0
                    // fills cardVip and indices 1 to 4 fill two full grid rows, while 4 rewards
                    // all go to the grid.
                    adapter.setList(QuaTangUtils.getRewardList().subList(1, QuaTangUtils.getRewardList().size()));
                } else
                    adapter.setList(QuaTangUtils.getRewardList());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            recyclerView.setAdapter(adapter);

        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Half the screen width less 30dp: on a 1080px-wide screen at 3x density, 1080 / 2 - 90 =
        // 450px wide, centered.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2 - Utils.convertDpToPixel(30.0F, mActivity), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        cardVip.setLayoutParams(params);

        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
    }

    private Context context;

    /**
     * Replaces the user model, refreshes the coin label and passes the new data to an
     * EarnCoinDialog if one is currently showing.
     */
    public void updateInfoUser(DataUserModel dataUserModel) {
        this.dataUserModel = dataUserModel;
        if (tvCoin != null && dataUserModel != null) {
            tvCoin.setText(String.valueOf(dataUserModel.getCoins()));
        }
        if (makeCoin != null && makeCoin.isShowing()) {
            makeCoin.updateDataUser(this.dataUserModel);
        }
    }

    /**
     * btn_back closes the dialog; btn_history opens GiftHistoryDialog built from the user model,
     * only when that model is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.btn_history:
                if (dataUserModel != null) {
                    new GiftHistoryDialog(mActivity, dataUserModel).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    /**
     * Grid adapter over the rewards; each cell shows the name, the weight in xu and a cover chosen
     * by position, and a tap goes to clickChangeGift.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<GiftIdModel> list = new ArrayList<>();

        /**
         * Keeps the given list itself and does not call notifyDataSetChanged, so it has to be set
         * before the adapter is attached, as initUI does.
         */
        public void setList(List<GiftIdModel> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_change_gift, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GiftIdModel data = list.get(position);
            // Positions count within the adapter's list: with the VIP card taking reward 0, grid
            // position 0 is reward 1. Positions 0 to 2 get their own covers and every later one
            // reuses doiqua_4.
            if (position == 0) {
                holder.imgCover.setImageResource(R.drawable.doiqua_1);
            } else if (position == 1) {
                holder.imgCover.setImageResource(R.drawable.doiqua_2);
            } else if (position == 2) {
                holder.imgCover.setImageResource(R.drawable.doiqua_3);
            } else {
                holder.imgCover.setImageResource(R.drawable.doiqua_4);
            }
            holder.tvTitle.setText(data.getName());
            holder.tvXu.setText(data.getWeight() + " xu");
            // The lambda captures this row's model, so a recycled holder gets a new listener on
            // each bind.
            holder.itemView.setOnClickListener(view -> clickChangeGift(data));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvTitle, tvXu, tvChangeGift;
            ImageView imgCover;

            /**
             * Looks up the row's views once and applies Global.tfHeader only when that typeface
             * has been loaded.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvXu = itemView.findViewById(R.id.tv_xu);
                imgCover = itemView.findViewById(R.id.img_cover);
                if (Global.tfHeader != null) {
                    if (tvTitle != null)
                        tvTitle.setTypeface(Global.tfHeader);
                    if (tvXu != null)
                        tvXu.setTypeface(Global.tfHeader);
                    if (tvChangeGift != null)
                        tvChangeGift.setTypeface(Global.tfHeader);
                }
            }
        }
    }

    /**
     * With 100 coins and weight "80", the confirmation opens with 0, 0 and accepting calls
     * changeGift; with weight "150" it opens with 1 and the shortfall 50. An empty weight opens
     * nothing, and a non-numeric weight ends in the catch block.
     */
    void clickChangeGift(GiftIdModel data) {
        try {
            if (!TextUtils.isEmpty(data.getWeight())) {
                if (dataUserModel.getCoins() >= Integer.parseInt(data.getWeight())) {
                    new GiftConfirmChangeGiftDialog(mActivity, data, new OnAcceptChangeGift() {
                        @Override
                        public void onAcceptChangeGift() {
                            changeGift(data);
                        }

                        @Override
                        public void onClickEarnCoin() {

                        }
                    }, 0, 0).show();
                } else {
                    // Not enough coins: offer to earn the missing amount
                    int coin = Integer.parseInt(data.getWeight()) - dataUserModel.getCoins();
                    new GiftConfirmChangeGiftDialog(mActivity, data, new OnAcceptChangeGift() {
                        @Override
                        public void onAcceptChangeGift() {
                        }

                        @Override
                        public void onClickEarnCoin() {
                            // makeCoin is created lazily and reused while it exists; its dismiss
                            // listener clears it, so the next request builds a new EarnCoinDialog
                            // with the current user model.
                            if (makeCoin == null) {
                                makeCoin = new EarnCoinDialog(mainActivity, mActivity, dataUserModel);
                                makeCoin.setOnDismissListener(new OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (makeCoin != null) {
                                            if (makeCoin.isShowing())
                                                makeCoin.dismiss();
                                            makeCoin = null;
                                        }
                                    }
                                });
                            }
                            if (makeCoin != null)
                                makeCoin.show();
                        }
                    }, 1, coin).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private EarnCoinDialog makeCoin;
    private MainActivity mainActivity;

    /**
     * Sends the redemption request with the saved SECRET_KEY and the gift id; the spinner stays up
     * until either callback runs.
     */
    void changeGift(GiftIdModel data) {
        Call<RedreemResult> redreemResultCall = QuaTangUtils.getQuaTangApi().redeem("YOUR_API_KEY", Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", ""), data.getId());

        kProgressHUD.show();

        redreemResultCall.enqueue(new Callback<RedreemResult>() {
            @Override
            public void onResponse(Call<RedreemResult> call, Response<RedreemResult> response) {
                kProgressHUD.dismiss();
                if (response.body() != null) {
                    // Status "1" means success: the KhamPha view gets updateGiftCoins(-1) and
                    // premium state is rechecked, but only when MainActivity.getInstance() is not
                    // null.
                    if ("1".equals(response.body().getStatus())) {
                        Toast.makeText(mActivity, "Đổi quà thành công", Toast.LENGTH_SHORT).show();
                        if (MainActivity.getInstance() != null) {
                            if (MainActivity.getInstance().getKhamPhaView() != null) {
                                MainActivity.getInstance().getKhamPhaView().updateGiftCoins(-1);
                            }
                            MainActivity.isShowEndOfDialog = false;
                            MainActivity.getInstance().checkPremium(false);
                        }

                        try {
                            // Only the label changes and dataUserModel keeps the old balance: with
                            // 200 coins and weight "150" the label shows 50, while later checks
                            // see 200 until updateInfoUser brings new data.
                            tvCoin.setText(String.valueOf(dataUserModel.getCoins() - Integer.parseInt(data.getWeight())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any status other than "1" shows the first entry of the server's error
                        // list.
                        Toast.makeText(mActivity, response.body().getError().get(0), Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(mActivity, R.string.msg_error_default, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<RedreemResult> call, Throwable t) {
                // A network failure shows the default error message after the spinner closes.
                kProgressHUD.dismiss();
                Toast.makeText(mActivity, R.string.msg_error_default, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
