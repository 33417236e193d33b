/*
 * Runs a full-screen dialog that shows one contact's phone, name and avatar through a data-bound
 * view model, and tells a listener on dismissal whether a contact was added. The caller passes the
 * data and listener to setData before showing the dialog. The fields are handed to the view model
 * 300 ms after the view is created. setAddContact records the outcome that onDismiss reports. The
 * window is then set to draw its own transparent status bar background.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.model.ContactModel;
import com.norrolin.lichviet.fragment.event.viewmodel.AddNewContactViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.AddNewContactBinding;

public class AddNewContactDialog extends DialogFragment {

    private AddNewContactBinding addNewContactBinding;
    private AddNewContactViewModel addNewContactViewModel;
    private IDismissAddNewContactDialog iDismissAddNewContactDialog;
    /**
     * Stored by setData and read only when the delayed setup in onViewCreated runs.
     */
    private String phone, name, avatar;
    private boolean isShowIntroduce = false;
    /**
     * Reported on dismissal; unless setAddContact runs first, the listener receives false and a
     * null contact.
     */
    private boolean isAddContact = false;
    private ContactModel newContact = null;
    private boolean isCheckInstallApp = false;

    public interface IDismissAddNewContactDialog {
        void onDismissAddNewContactDialog(boolean isAddContact, ContactModel contact);
    }

    public AddNewContactDialog() {

    }

    /**
     * Each call overwrites the earlier outcome; only the values present at dismissal reach the
     * listener.
     */
    public void setAddContact(boolean isAdd, ContactModel contact) {
        isAddContact = isAdd;
        newContact =  contact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        addNewContactBinding = DataBindingUtil.inflate(inflater, R.layout.add_new_contact,
                container, false);
        View v = addNewContactBinding.getRoot();
        addNewContactViewModel = new AddNewContactViewModel(addNewContactBinding, this);
        addNewContactBinding.setViewmodel(addNewContactViewModel);
        // Applies the viewmodel variable to the views now rather than on the next frame.
        addNewContactBinding.executePendingBindings();
        Utils.setPaddingStatusBarLin(addNewContactBinding.statusBar, getActivity());
        return v;
    }

    /**
     * Only stores the values; the view model reads them in the delayed setup, so a call made after
     * that setup has already run does not change a dialog on screen.
     */
    public void setData(IDismissAddNewContactDialog iDismissAddNewContact, String phone, boolean isShowIntroduce,
                        String name, String avatar, boolean isCheckInstallApp) {
        iDismissAddNewContactDialog = iDismissAddNewContact;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
        this.isShowIntroduce = isShowIntroduce;
        this.isCheckInstallApp = isCheckInstallApp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posts to the looper of the creating thread; the fields are read when the runnable runs,
        // 300 ms later, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (addNewContactViewModel != null)
                    addNewContactViewModel.setupData(phone, isShowIntroduce, name, avatar, isCheckInstallApp);
            }
        }, 300);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissAddNewContactDialog != null)
            iDismissAddNewContactDialog.onDismissAddNewContactDialog(isAddContact, newContact);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(addNewContactViewModel != null){
            addNewContactViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getDialog() already returns the dialog
        // whose window is customized here.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
        // Layout behind the status bar
        getDialog().getWindow().getDecorView().setSystemUiVisibility(0x00000500);
        // Clearing the translucent flag and letting the window draw the system bar background are
        // both needed for the transparent colour set next to take effect.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

}
