/*
 * Runs a dialog that shows an avatar and a name, and collects a cancel or delete choice with an
 * optional comment. setData supplies the listener and the display values. The view model receives
 * the display values 300 ms after the view is created. returnValue stores the choice, and
 * onDismiss passes the stored choice to the listener. If returnValue never ran, the listener
 * receives false, false and a null comment.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.viewmodel.CancelEventViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.CancelEventDialogBinding;

public class CancelEventDialog extends DialogFragment {

    private CancelEventDialogBinding cancelEventDialogBinding;
    private CancelEventViewModel cancelEventViewModel;
    private IDismissCancelEventDialog iDismissCancelEventDialog;
    private String avatar, name, comment;
    /**
     * Defaults reported when the dialog is dismissed without a call to returnValue.
     */
    private boolean isCancel = false;
    private boolean isDelete = false;

    public interface IDismissCancelEventDialog {
        void onDismissCancelEventDialog(boolean isCancel, boolean isDelete, String comment);
    }

    public CancelEventDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        cancelEventDialogBinding = DataBindingUtil.inflate(inflater, R.layout.cancel_event_dialog,
                container, false);
        View v = cancelEventDialogBinding.getRoot();
        cancelEventViewModel = new CancelEventViewModel(cancelEventDialogBinding, this);
        cancelEventDialogBinding.setViewmodel(cancelEventViewModel);
        return v;
    }

    /**
     * Call before the view is created; the values are read only by the delayed setup in
     * onViewCreated.
     */
    public void setData(IDismissCancelEventDialog iDismissCancelEventDialog, String avatar, String name) {
        this.iDismissCancelEventDialog = iDismissCancelEventDialog;
        this.avatar = avatar;
        this.name = name;
    }

    /**
     * Nothing is sent here; each call overwrites the previous choice, and the last one is
     * delivered in onDismiss.
     */
    public void returnValue(String comment, boolean isCancel, boolean isDelete) {
        this.isCancel = isCancel;
        this.isDelete = isDelete;
        this.comment = comment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check skips setup when onCreateView has not built the view model.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cancelEventViewModel != null)
                    cancelEventViewModel.setupData(avatar, name);
            }
        }, 300);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports the stored choice after the framework's own dismissal handling; without a
        // listener the choice is dropped.
        super.onDismiss(dialog);
        if (iDismissCancelEventDialog != null)
            iDismissCancelEventDialog.onDismissCancelEventDialog(isCancel, isDelete, comment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(cancelEventViewModel != null){
            cancelEventViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This dialog sets only the slide animation and leaves the status bar flags at their
        // defaults.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
    }

}
