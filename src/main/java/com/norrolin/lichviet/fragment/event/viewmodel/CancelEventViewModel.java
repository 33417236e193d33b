/*
 * Drives the cancel-or-delete dialog: isCancel holds the current choice and showChoice mirrors it
 * on the two tick images. onClick either flips the choice or closes the dialog, reporting the
 * comment and the choice only on confirm.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.view.View;

import com.norrolin.lichviet.fragment.event.view.CancelEventDialog;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.CancelEventDialogBinding;

/**
 * Asks the owner of a shared event whether to cancel it (the invited see it cancelled) or delete
 * it, with a comment for the invited; "confirm" reports the choice.
 */
public class CancelEventViewModel extends BaseViewModel {
    private final CancelEventDialogBinding binding;
    private final CancelEventDialog dialog;
    private boolean isCancel = true;

    public CancelEventViewModel(CancelEventDialogBinding binding, CancelEventDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
        // Draws the default choice, cancel, before any tap.
        showChoice();
    }

    public void setupData(String avatar, String name) {
        ResponseEventViewModel.showAvatar(binding.avatar, avatar);
        binding.name.setText(name);
    }

    private void showChoice() {
        binding.rbtCancel.setImageResource(isCancel ? R.drawable.sukien_nhacnho_tick_blue : R.drawable.sukien_nhacnho_tick_white);
        binding.rbtDelete.setImageResource(isCancel ? R.drawable.sukien_nhacnho_tick_white : R.drawable.sukien_nhacnho_tick_blue);
    }

    public void onClick(View view) {
        if (view == binding.bgrCancelEvent || view == binding.bgrDeleteEvent) {
            // Tapping either row only changes the choice and keeps the dialog open.
            isCancel = view == binding.bgrCancelEvent;
            showChoice();
            return;
        }
        if (view == binding.confirm) {
            // The two flags are always opposite: cancel true and delete false, or the reverse.
            dialog.returnValue(binding.comment.getText().toString(), isCancel, !isCancel);
        }
        // Any other view, such as a close button, dismisses without calling returnValue.
        dialog.dismissAllowingStateLoss();
    }
}
