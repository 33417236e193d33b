/*
 * Shows a full-screen dialog listing the user's coin transactions, each row giving a title, icon,
 * formatted time and signed coin amount. The constructor sets the window animation and status-bar
 * flags, inflates the layout, binds views, logs a screen view, builds the list in initUI and then
 * passes the bound status bar view to a helper. Binding must come before initUI and that helper
 * because both use bound fields. The inner Adapter reads dataUserModel's transaction list on every
 * bind, so rows follow that shared object. The back button dismisses the dialog.
 */
package com.norrolin.lichviet.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class GiftHistoryDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.id_title_history)
    TextView titleHistory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * The context cast to BaseActivity; the constructor throws ClassCastException if it is not
     * one.
     */
    BaseActivity mActivity;
    GetListQuaTangResult.DataUserModel dataUserModel;

    public GiftHistoryDialog(Context context, GetListQuaTangResult.DataUserModel dataUserModel) {
        super(context, R.style.AppTheme);
        mActivity = (BaseActivity) context;
        this.dataUserModel = dataUserModel;
        getWindow().setWindowAnimations(R.style.DialogAnimation);

        // On API 23 and later the light-status-bar flag gives dark status icons; below that
        // LAYOUT_STABLE is used instead, and both let content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // setStatusBarColor take effect; the colour is a transparent resource so the layout shows
        // through.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (context != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        }
        setContentView(R.layout.dialog_gift_qua_tang);
        ButterKnife.bind(this);
        Utils.trackFirebaseScreen(context, "view_Rewards");
        initUI();
        Utils.setPaddingStatusBarLin(statusBar, mActivity);
    }

    void initUI() {
        // No adapter is set while the activity is finishing, so the list stays empty.
        if (recyclerView != null && mActivity != null && !mActivity.isFinishing()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new Adapter());
        }

        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
        if (titleHistory != null && Global.tfHeader != null) {
            titleHistory.setTypeface(Global.tfHeader);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.dismiss();
                break;
        }
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHoder> {

        @NonNull
        @Override
        public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_gift_qua_tang, parent, false);
            return new ViewHoder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHoder holder, int position) {
            // The bounds check skips positions past the list's current size; a skipped row keeps
            // whatever its recycled holder showed before.
            if (dataUserModel != null && dataUserModel.getTransactions() != null && position < dataUserModel.getTransactions().size()) {
                // Elements are cast to QuaTangModel; any other element type throws
                // ClassCastException.
                GetListQuaTangResult.QuaTangModel quaTangModel = (GetListQuaTangResult.QuaTangModel) dataUserModel.getTransactions().get(position);

                // Defaults are set first because holders are recycled and the branches below
                // override only some fields.
                holder.imgIcon.setImageResource(R.drawable.reward_ic_gift_default);
                holder.tvTitle.setText(quaTangModel.getTitle());
                // Reformats the time from year-first 24-hour form into day-first 12-hour form with
                // AM/PM; if parsing fails, for example on null or a differently shaped string, the
                // raw value is shown.
                try {
                    DateFormat inPut = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DateFormat outPut = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                    holder.tvDate.setText(outPut.format(inPut.parse(quaTangModel.getEventTime())));
                } catch (Exception e) {
                    holder.tvDate.setText(quaTangModel.getEventTime());
                }

                // A transaction carrying a gift counts as a purchase and shows the gift's name.
                // Otherwise the mission id is looked up and its title chooses the icon by
                // substring, tested in the order facebook, share text, video; a title matching
                // none keeps the default gift icon.
                if (quaTangModel.getGiftId() != null) {//mua qua tang
                    holder.tvTitle.setText(quaTangModel.getGiftId().getName());
                    holder.imgIcon.setImageResource(R.drawable.reward_ic_gift_buy);
                } else {
                    GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(quaTangModel.getMissionId());
                    if (phanThuongModel != null && !TextUtils.isEmpty(phanThuongModel.getTitle())) {
                        String title = phanThuongModel.getTitle();
                        holder.tvTitle.setText(title);
                        if (title.toLowerCase().contains("facebook")) {
                            holder.imgIcon.setImageResource(R.drawable.btn_fb);
                        } else if (title.toLowerCase().contains("chia sẻ")) {
                            holder.imgIcon.setImageResource(R.drawable.reward_ic_gift_share);
                        } else if (title.toLowerCase().contains("video")) {
                            holder.imgIcon.setImageResource(R.drawable.reward_ic_mission_video);
                        }
                    }
                }

                // Example: reward "50" shows "+50", "-30" stays "-30", and null or empty shows
                // "---"; the text is white in every case.
                String xu = quaTangModel.getReward();
                if (TextUtils.isEmpty(xu)) {
                    xu = "";
                }
                if (!TextUtils.isEmpty(xu)) {
                    if (xu.contains("-")) {
                        holder.tvXu.setTextColor(Color.WHITE);
                    } else {
                        xu = "+" + xu;
                        holder.tvXu.setTextColor(Color.WHITE);
                    }
                    holder.tvXu.setText("" + xu);
                } else {
                    holder.tvXu.setTextColor(Color.WHITE);
                    holder.tvXu.setText("---");
                }
            }
        }

        @Override
        public int getItemCount() {
            // Null data or a null list counts as zero rows.
            if (dataUserModel != null && dataUserModel.getTransactions() != null) {
                return dataUserModel.getTransactions().size();
            }
            return 0;
        }

        /**
         * Looks up the row's views once per inflated row, so binding does not search again.
         */
        class ViewHoder extends RecyclerView.ViewHolder {

            ImageView imgIcon;
            TextView tvTitle, tvXu, tvDate;

            public ViewHoder(@NonNull View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvXu = (TextView) itemView.findViewById(R.id.tv_xu);
                tvDate = (TextView) itemView.findViewById(R.id.tv_date);
                imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
                // The header typeface is applied only when Global has loaded it.
                if (tvXu != null && Global.tfHeader != null) {
                    tvXu.setTypeface(Global.tfHeader);
                }
            }
        }

    }
}
