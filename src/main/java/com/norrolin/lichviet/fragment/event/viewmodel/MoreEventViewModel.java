package com.norrolin.lichviet.fragment.event.viewmodel;

import android.view.View;

import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.LayoutAddFriendsMoreBinding;

/**
 * The "more" menu of an event: view the day, send a greeting card, show the count up/down; the
 * choice is reported when the menu closes.
 */
public class MoreEventViewModel extends BaseViewModel {
    private final LayoutAddFriendsMoreBinding binding;
    private final MoreEventDialog dialog;

    public MoreEventViewModel(LayoutAddFriendsMoreBinding binding, MoreEventDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    /** The day detail is offered only when isShowDetailDay; the count up/down only for an event with a date. */
    public void setView(boolean isShowDetailDay, EventModel eventModel) {
        binding.txtDetailDay.setVisibility(isShowDetailDay ? View.VISIBLE : View.GONE);
        binding.txtCountupCountdown.setVisibility(eventModel != null && eventModel.getCalStart() != null ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        if (view == binding.txtDetailDay) {
            dialog.setViewDetailDay(true);
        } else if (view == binding.txtSendCard) {
            dialog.setSendCard(true);
        } else if (view == binding.txtCountupCountdown) {
            dialog.setShowCC(true);
        }
        dialog.dismissAllowingStateLoss();
    }
}
