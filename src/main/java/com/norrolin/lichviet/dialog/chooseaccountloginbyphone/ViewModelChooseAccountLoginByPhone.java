/*
 * Screen-level view model for the account picker. setupData builds a vertical list with a fresh
 * adapter over the given accounts; the dialog calls it once its view exists. onClick dismisses the
 * dialog on the back button, which leaves no selection and makes the callback receive null.
 */
package com.norrolin.lichviet.dialog.chooseaccountloginbyphone;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChooseAccountLoginByPhoneBinding;

import java.util.List;

public class ViewModelChooseAccountLoginByPhone extends BaseViewModel {

    private ChooseAccountLoginByPhoneDialog dialog;
    private ChooseAccountLoginByPhoneBinding chooseAccountLoginByPhoneBinding;

    public ViewModelChooseAccountLoginByPhone(ChooseAccountLoginByPhoneDialog dialog, ChooseAccountLoginByPhoneBinding chooseAccountLoginByPhoneBinding) {
        this.dialog = dialog;
        this.chooseAccountLoginByPhoneBinding = chooseAccountLoginByPhoneBinding;
    }

    public void setupData(List<UserArray.UserModel> userModels) {

        // Without a context the dialog is not attached, for example when the delayed call fires
        // after it closed, so nothing is built.
        if (chooseAccountLoginByPhoneBinding != null && dialog != null && dialog.getContext() != null) {
            chooseAccountLoginByPhoneBinding.recyclerview.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
            // A new adapter is made on each call and filled before it is attached, so it needs no
            // change notification.
            ChooseAccountLoginByPhoneAdapter adapter = new ChooseAccountLoginByPhoneAdapter();
            adapter.setData(dialog, userModels);
            chooseAccountLoginByPhoneBinding.recyclerview.setAdapter(adapter);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (dialog != null) {
                    // Dismissing here leaves the dialog's position at -1.
                    dialog.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
