/*
 * A menu fragment with four buttons, each of which opens a dialog: the famous-people list, the
 * highest index, the lowest index, or the meaning explanation. The dialog fragments are shown
 * through the activity's support fragment manager, while the meaning screen is a plain Dialog. The
 * fragment registers itself as the famous-list dialog's dismiss delegate and drops its reference
 * when notified. onDestroy closes the list dialog and the meaning dialog if they are still
 * showing.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BioRhmthyFamousDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BioRhmthyIndexDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BioRhmthyMeaningDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BiorhmthyListFamousDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.interfaces.IDismissBiorhythmListFamousDialog;
import com.minotro.lichvietnam.R;

import javax.annotation.Nullable;

public class BioRhmthySpecialFragment extends Fragment implements View.OnClickListener, IDismissBiorhythmListFamousDialog {
    RelativeLayout bannerLayout, bannerBgr;
    View lineTopBanner;
    private LinearLayout llHighInext, llLowInext, llFamousPeople, llMeaning;
    /**
     * This is the activity's manager, so dialogs shown through it are not children of this
     * fragment. That is why onDestroy closes the list dialog and the meaning dialog explicitly.
     */
    private FragmentManager frgManager;
    private BiorhmthyListFamousDialog dialogListFamous;
    private Dialog dialog;
    private BioRhmthyIndexDialog dialogIndex;
    private BioRhmthyFamousDialog dialogFamous;
    private IDismissBiorhythmListFamousDialog iDismissBiorhythmListFamousDialog;


    private void findView(View view) {
        llHighInext = view.findViewById(R.id.btnMax);
        llLowInext = view.findViewById(R.id.btnMin);
        llFamousPeople = view.findViewById(R.id.btnFamous);
        llMeaning = view.findViewById(R.id.btnMeaning);
        bannerLayout = view.findViewById(R.id.id_bgr_banner_special);
        bannerBgr = view.findViewById(R.id.id_bgr_banner_special);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);

    }

    private void init() {
        // The manager is taken in onCreateView, where getActivity() refers to the host activity.
        frgManager = getActivity().getSupportFragmentManager();
    }

    private void setListen() {
        llHighInext.setOnClickListener(this);
        llLowInext.setOnClickListener(this);
        llFamousPeople.setOnClickListener(this);
        llMeaning.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id selects which dialog to open; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnFamous:
                dialogListFamous = new BiorhmthyListFamousDialog();
                // This fragment is passed as the delegate that receives
                // onDismissBiorhythmListFamousDialog.
                dialogListFamous.setDelegate(this);
                dialogListFamous.show(frgManager, "ListFamous");
                break;

            case R.id.btnMax:
                dialogIndex = new BioRhmthyIndexDialog();
                // Type 1 asks the index dialog for the highest index and type 0 for the lowest,
                // matching the Max_Index and Min_Index tags.
                dialogIndex.setType(1);
                dialogIndex.show(frgManager, "Max_Index");
                break;

            case R.id.btnMeaning:
                // The meaning dialog is a plain Dialog built on the activity, kept in the dialog
                // field so onDestroy can close it. Its dismiss listener does nothing.
                dialog = new BioRhmthyMeaningDialog(getActivity());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                });
                dialog.show();
                break;

            case R.id.btnMin:
                dialogIndex = new BioRhmthyIndexDialog();
                dialogIndex.setType(0);
                dialogIndex.show(frgManager, "Min_Index");

                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_biorhmthy, container, false);
        findView(view);
        init();
        setListen();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The list dialog is dismissed only while it is visible and the activity is not finishing,
        // and allowing state loss lets this run after state is saved.
        if (dialogListFamous != null && dialogListFamous.isVisible() && getActivity() != null && !getActivity().isFinishing())
            dialogListFamous.dismissAllowingStateLoss();

        // Only a showing dialog is dismissed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDismissBiorhythmListFamousDialog() {
        // The reference is cleared, so onDestroy no longer touches a list dialog that has already
        // closed.
        if (dialogListFamous != null) dialogListFamous = null;
    }

    public void setDelegate(IDismissBiorhythmListFamousDialog delegate) {
        // The given delegate is only stored in this field.
        this.iDismissBiorhythmListFamousDialog = delegate;
    }

}
