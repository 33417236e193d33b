/*
 * Runs a full-screen dialog that shows the friends of one EventModel through a data-bound view
 * model. Unlike the other dialogs here, it hands the stored model to the view model directly in
 * onViewCreated, with no delay. updateResponseFriends sends the same stored reference again, so
 * changes to the shown data must be made on that object. A later setData alone does not refresh
 * the view. The window draws a transparent status bar whose flags depend on the API level.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.viewmodel.DetailFriendsViewModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutDetailFriendsBinding;

public class DetailFriendsDialog extends DialogFragment {

    private LayoutDetailFriendsBinding binding;
    private DetailFriendsViewModel detailFriendsViewModel;
    private IDismissDetailFriendsDialog iDismissDetailFriendsDialog;
    private EventModel eventModel;

    public DetailFriendsDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_detail_friends,
                container, false);
        View v = binding.getRoot();
        detailFriendsViewModel = new DetailFriendsViewModel(binding, this);
        binding.setViewmodel(detailFriendsViewModel);
        Utils.setPaddingStatusBarLin(binding.statusBar, getActivity());
        return v;
    }

    /**
     * Only stores the reference; call before the view is created, or follow with
     * updateResponseFriends.
     */
    public void setData(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public void setDelegate(IDismissDetailFriendsDialog iDismissDetailFriendsDialog) {
        this.iDismissDetailFriendsDialog = iDismissDetailFriendsDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model exists once onCreateView has run, so eventModel must already be set here.
        if (detailFriendsViewModel != null) {
            detailFriendsViewModel.setData(eventModel);
        }
    }

    /**
     * Does nothing before onCreateView; afterwards it re-sends the stored eventModel, so a new
     * object given to setData is also picked up.
     */
    public void updateResponseFriends() {
        if (detailFriendsViewModel != null)
            detailFriendsViewModel.setData(eventModel);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissDetailFriendsDialog != null)
            iDismissDetailFriendsDialog.onDismissDetailFriendsDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(detailFriendsViewModel != null){
            detailFriendsViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
        // Layout behind the status bar; dark status bar icons where supported
        if (Build.VERSION.SDK_INT >= 23) {
            // API 23 is the first level that accepts this flag combination; older levels get the
            // plain layout flags.
            getDialog().getWindow().getDecorView().setSystemUiVisibility(0x00002400);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(0x00000500);
        }
        // Clearing the translucent flag and drawing the system bar background let the transparent
        // colour below show the content behind the bar.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    public interface IDismissDetailFriendsDialog {
        void onDismissDetailFriendsDialog();
    }
}
