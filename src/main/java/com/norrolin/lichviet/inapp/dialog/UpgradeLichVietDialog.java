/*
 * Presents a full-screen dialog fragment with a vertical list of five drawable images and an
 * upgrade button. onCreateView builds the views in initUI and then fills the list in setData. The
 * back icon dismisses the fragment. The upgrade button dismisses it and then calls the IUpgradePro
 * delegate. A static field tracks the latest instance from newInstance and is cleared on dismiss.
 */
package com.norrolin.lichviet.inapp.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.inapp.adapter.AdapterUpgradePro;
import com.norrolin.lichviet.inapp.interfaces.IUpgradePro;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

public class UpgradeLichVietDialog extends DialogFragment {
    private TextView tvTitle, tvUpgrade;
    private ImageView imgBack;
    private IUpgradePro iUpgradePro;
    private RecyclerView recyclerView;
    /**
     * Set by newInstance and reset in onDismiss only when it still refers to the dismissed
     * instance.
     */
    private static UpgradeLichVietDialog upgradeLichVietDialog;

    public static UpgradeLichVietDialog newInstance() {
        return upgradeLichVietDialog = new UpgradeLichVietDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is set, so it is done on the dialog
        // as soon as it is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setDelegate(IUpgradePro iUpgradePro) {
        this.iUpgradePro = iUpgradePro;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, container, false);
        // setData must run after initUI because it uses the recyclerView found there, which
        // already has its layout manager.
        initUI(view);
        setData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initUI(View view) {
        imgBack = view.findViewById(R.id.id_icon_back);
        if (imgBack != null) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        }
        tvTitle = view.findViewById(R.id.id_title_upgrade);
        tvUpgrade = view.findViewById(R.id.id_tv_upgrade);
        if (tvUpgrade != null) {
            tvUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a delegate the upgrade tap does nothing, not even dismiss. With one,
                    // the fragment dismisses before the callback runs.
                    if (iUpgradePro != null) {
                        dismissAllowingStateLoss();
                        iUpgradePro.onClickUpgradePro();
                    }
                }
            });
        }

        recyclerView = view.findViewById(R.id.id_recyclerview);

        if (Global.tfHeader != null) {
            if (tvTitle != null) {
                tvTitle.setTypeface(Global.tfHeader);
            }
            if (tvUpgrade != null) {
                tvUpgrade.setTypeface(Global.tfHeader);
            }
        }

        // A default LinearLayoutManager lays the images out in a single vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    private void setData() {
        AdapterUpgradePro adapterUpgradePro = new AdapterUpgradePro();
        // The images appear in the order added, from thanhtoan_1 to thanhtoan_5.
        ArrayList<Integer> imgList = new ArrayList<>();
        imgList.add(R.drawable.thanhtoan_1);
        imgList.add(R.drawable.thanhtoan_2);
        imgList.add(R.drawable.thanhtoan_3);
        imgList.add(R.drawable.thanhtoan_4);
        imgList.add(R.drawable.thanhtoan_5);
        adapterUpgradePro.setData(imgList, getActivity());
        recyclerView.setAdapter(adapterUpgradePro);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The static reference is cleared only if it points at this dialog, so dismissing an older
        // instance leaves a newer one tracked.
        if (upgradeLichVietDialog == this) {
            upgradeLichVietDialog = null;
        }
    }
}
