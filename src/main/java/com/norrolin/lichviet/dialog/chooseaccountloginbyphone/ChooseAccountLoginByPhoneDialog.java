/*
 * A dialog fragment that lists accounts and reports which one the user picked when it closes. The
 * caller must call setData before showing it, since the list, callback, token and activity all
 * come from there. onCreateView builds the screen view model, and onViewCreated hands it the list
 * after a 300 ms delay. A row tap stores its index through setPosition and dismisses; onDismiss
 * then passes the chosen model, or null when nothing was picked, together with the stored token
 * and activity to the callback.
 */
package com.norrolin.lichviet.dialog.chooseaccountloginbyphone;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.model.UserArray;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChooseAccountLoginByPhoneBinding;

import java.util.List;

public class ChooseAccountLoginByPhoneDialog extends DialogFragment {

    //binding
    private ChooseAccountLoginByPhoneBinding chooseAccountLoginByPhoneBinding;

    //info
    private List<UserArray.UserModel> data;
    private IDismissChooseAccountLoginByPhone iDismissChooseAccountLoginByPhone;
    /**
     * -1 means no row was chosen; it stays -1 when the dialog closes through the back button, so
     * onDismiss reports null.
     */
    private int position = -1;
    private Activity activity;
    private String tokenFirebase;

    private ViewModelChooseAccountLoginByPhone viewModelChooseAccountLoginByPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        chooseAccountLoginByPhoneBinding = DataBindingUtil.inflate(inflater, R.layout.choose_account_login_by_phone, container, false);
        View view = chooseAccountLoginByPhoneBinding.getRoot();
        // The view model gets the dialog so it can read its context and dismiss it.
        viewModelChooseAccountLoginByPhone = new ViewModelChooseAccountLoginByPhone(this, chooseAccountLoginByPhoneBinding);
        chooseAccountLoginByPhoneBinding.setViewmodel(viewModelChooseAccountLoginByPhone);
        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Handler uses the current thread's looper, the main thread here, so setupData runs on
        // the UI thread 300 ms after the view exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModelChooseAccountLoginByPhone != null) {
                    viewModelChooseAccountLoginByPhone.setupData(data);
                }
            }
        }, 300);
    }

    /**
     * data is the same list the adapter shows, so a row position indexes it directly in onDismiss.
     */
    public void setData(Activity activity, List<UserArray.UserModel> userModels, IDismissChooseAccountLoginByPhone iDismissChooseAccountLoginByPhone, String tokenFirebase) {
        data = userModels;
        this.activity = activity;
        this.iDismissChooseAccountLoginByPhone = iDismissChooseAccountLoginByPhone;
        this.tokenFirebase = tokenFirebase;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissChooseAccountLoginByPhone != null) {
            // Example: tapping the third row sets position 2, and the callback receives
            // data.get(2).
            iDismissChooseAccountLoginByPhone.onDismissChooseAccountLoginByPhone(position != -1 ? data.get(position) : null, tokenFirebase, activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelChooseAccountLoginByPhone != null) {
            // Teardown is handed to the view model.
            viewModelChooseAccountLoginByPhone.destroy();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists by this point, so its animation style can be set here.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
    }

    /**
     * Implemented by the caller to receive the chosen account, or null, after the dialog closes.
     */
    public interface IDismissChooseAccountLoginByPhone {
        void onDismissChooseAccountLoginByPhone(UserArray.UserModel userModel, String tokenFirebase, Activity activity);
    }
}
