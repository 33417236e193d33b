/*
 * Shows a reward popup for a consecutive-day app-opening mission. The mission id chooses how many
 * of seven bird icons appear completed and which streak message is shown. The constructor stores
 * the id, activity and user data, then inflates, binds and runs initUI. initUI sets typefaces,
 * marks birds 1 to N done and shows the mission's reward from QuaTangUtils. It also wires two
 * actions: continue only dismisses, while the change-gift panel dismisses and opens a
 * ChangeGiftDialog held on the main activity's KhamPha view, creating one only when none is held
 * yet.
 */
package com.norrolin.lichviet.reward.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.minotro.lichvietnam.R;

public class GiftQuaTangOpenLVDialog extends Dialog {
    BaseActivity mActivity;
    @BindView(R.id.tv_xu)
    TextView tvXu;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.img_bird1)
    ImageView imgBird1;
    @BindView(R.id.img_bird2)
    ImageView imgBird2;
    @BindView(R.id.img_bird3)
    ImageView imgBird3;
    @BindView(R.id.img_bird4)
    ImageView imgBird4;
    @BindView(R.id.img_bird5)
    ImageView imgBird5;
    @BindView(R.id.img_bird6)
    ImageView imgBird6;
    @BindView(R.id.img_bird7)
    ImageView imgBird7;
    /**
     * Mission id; 6 through 12 map to streaks of one to seven days, and it is also the key for the
     * reward lookup.
     */
    int id;
    @BindView(R.id.id_bgr_change_gift)
    LinearLayout bgrChangeGift;
    /**
     * Passed on to ChangeGiftDialog; the view lookups themselves go through
     * MainActivity.getInstance().
     */
    private MainActivity mainActivity;
    private GetListQuaTangResult.DataUserModel dataUserModel;

    /**
     * context is cast to BaseActivity, so it must be one or construction throws
     * ClassCastException.
     */
    public GiftQuaTangOpenLVDialog(MainActivity mainActivity, Context context, int idMission, GetListQuaTangResult.DataUserModel dataUserModel) {
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar_MinWidth);
        this.id = idMission;
        mActivity = (BaseActivity) context;
        this.mainActivity = mainActivity;
        this.dataUserModel = dataUserModel;

        setContentView(R.layout.dialog_quatang_open_lv);
        ButterKnife.bind(this);
        initUI();
    }

    void initUI() {
        // Typefaces are applied only when Global has them loaded, and only to views that were
        // bound.
        if (Global.tfMedium != null) {
            if (tvXu != null) {
                tvXu.setTypeface(Global.tfMedium);
            }
            if (tvInfo != null) {
                tvInfo.setTypeface(Global.tfMedium);
            }
        }
        if (Global.tfHeader != null) {
            if (tvDescription != null) {
                tvDescription.setTypeface(Global.tfHeader);
            }
            if (tvContinue != null) {
                tvContinue.setTypeface(Global.tfHeader);
            }
        }

        // Example: id 8 sets birds 1 to 3 to their done drawables and a three-day message; an id
        // outside 6 to 12 leaves every bird as laid out and the description empty.
        String description = "";
        switch (id) {
            case 6:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                description = "Mở ứng dụng Lịch Việt!";
                break;
            case 7:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                description = "2 ngày liên tiếp mở Lịch Việt!";
                break;
            case 8:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                imgBird3.setImageResource(R.drawable.icon_quatang_bird_3_done);
                description = "3 ngày liên tiếp mở Lịch Việt!";
                break;
            case 9:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                imgBird3.setImageResource(R.drawable.icon_quatang_bird_3_done);
                imgBird4.setImageResource(R.drawable.icon_quatang_bird_4_done);
                description = "4 ngày liên tiếp mở Lịch Việt!";
                break;
            case 10:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                imgBird3.setImageResource(R.drawable.icon_quatang_bird_3_done);
                imgBird4.setImageResource(R.drawable.icon_quatang_bird_4_done);
                imgBird5.setImageResource(R.drawable.icon_quatang_bird_5_done);
                description = "5 ngày liên tiếp mở Lịch Việt!";
                break;
            case 11:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                imgBird3.setImageResource(R.drawable.icon_quatang_bird_3_done);
                imgBird4.setImageResource(R.drawable.icon_quatang_bird_4_done);
                imgBird5.setImageResource(R.drawable.icon_quatang_bird_5_done);
                imgBird6.setImageResource(R.drawable.icon_quatang_bird_6_done);
                description = "6 ngày liên tiếp mở Lịch Việt!";
                break;
            case 12:
                imgBird1.setImageResource(R.drawable.icon_quatang_bird_1_done);
                imgBird2.setImageResource(R.drawable.icon_quatang_bird_2_done);
                imgBird3.setImageResource(R.drawable.icon_quatang_bird_3_done);
                imgBird4.setImageResource(R.drawable.icon_quatang_bird_4_done);
                imgBird5.setImageResource(R.drawable.icon_quatang_bird_5_done);
                imgBird6.setImageResource(R.drawable.icon_quatang_bird_6_done);
                imgBird7.setImageResource(R.drawable.icon_quatang_bird_7_done);
                description = "7 ngày liên tiếp mở Lịch Việt!";
                break;
        }
        tvDescription.setText(description);
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftQuaTangOpenLVDialog.this.dismiss();
            }
        });

        // Example: a reward of 10 shows "+10 XU"; without a matching reward model the coin text
        // keeps its layout value.
        GetListPhanThuongResult.PhanThuongModel phanThuongModel = QuaTangUtils.getPhanThuongWithId(id);
        if (phanThuongModel != null) {
            tvXu.setText("+" + phanThuongModel.getReward() + " XU");
        }

        if (bgrChangeGift != null) {
            bgrChangeGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored once the activity is finishing, so nothing opens on a
                    // closing screen.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    // This popup closes before the checks below, so an early return leaves no
                    // popup open.
                    GiftQuaTangOpenLVDialog.this.dismiss();
                    if (dataUserModel != null) {
                        if (MainActivity.getInstance() == null || MainActivity.getInstance().getKhamPhaView() == null) {
                            return;
                        }

                        // A ChangeGiftDialog already held on the view is neither replaced nor
                        // shown again here.
                        if (MainActivity.getInstance().getKhamPhaView().getChangeGiftDialog() == null) {//chua duoc khoi tao
                            MainActivity.getInstance().getKhamPhaView().setChangeGiftDialog(new ChangeGiftDialog(mainActivity, mActivity, dataUserModel));
                            if (MainActivity.getInstance().getKhamPhaView().getChangeGiftDialog() != null) {
                                MainActivity.getInstance().getKhamPhaView().getChangeGiftDialog().show();
                            }
                        }
                    } else {
                        // Without user data a short retry message is shown instead of the gift
                        // dialog.
                        Toast.makeText(mActivity, "Bạn vui lòng thử lại sau!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
