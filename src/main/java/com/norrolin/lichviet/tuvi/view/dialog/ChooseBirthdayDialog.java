/*
 * Shows a birthday picker as an undimmed dialog with a transparent background, with its layout
 * driven by a ChooseBirthdayViewModel through data binding. The caller passes the starting
 * birthday, the solar flag, the change flag and the solar date through setBirthday, and a listener
 * through setDelegate, before the dialog appears. onViewCreated then pushes those values into the
 * view model. On dismissal the dialog reports the same four fields back to the listener, so the
 * result is whatever they hold at that moment. The view model receives this fragment and is
 * destroyed along with it.
 */
package com.norrolin.lichviet.tuvi.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.tuvi.viewmodel.ChooseBirthdayViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChooseBirthdayDialogBinding;

import javax.annotation.Nullable;

public class ChooseBirthdayDialog extends DialogFragment {

    private ChooseBirthdayDialogBinding chooseBirthdayDialogBinding;
    private ChooseBirthdayViewModel chooseBirthdayViewModel;

    private String birthday;
    private boolean isChangeBirthday;
    private boolean isSolarDate;
    private String solarDate;

    /**
     * Called from onDismiss. The argument order differs from setBirthday, which takes isSolar
     * before isChangeBirthday.
     */
    public interface IDismissChooseBirthdayDialog {
        void onDismissChooseBirthdayDialog(String birthday, boolean isChangeBir, boolean isSolar, String solarDate);
    }

    private IDismissChooseBirthdayDialog iDismissChooseBirthdayDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dim amount of zero leaves the screen behind the dialog undarkened, and the transparent
        // window background lets only the layout's own drawing show.
        getDialog().getWindow().setDimAmount(0f);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chooseBirthdayDialogBinding = DataBindingUtil.inflate(inflater, R.layout.choose_birthday_dialog, container, false);
        View view = chooseBirthdayDialogBinding.getRoot();
        // The view model is built here, so it exists before onViewCreated hands it the data.
        chooseBirthdayViewModel = new ChooseBirthdayViewModel(chooseBirthdayDialogBinding, this);
        chooseBirthdayDialogBinding.setViewmodel(chooseBirthdayViewModel);
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (chooseBirthdayViewModel != null){
            chooseBirthdayViewModel.destroy();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal reports nothing.
        if (iDismissChooseBirthdayDialog != null){
            iDismissChooseBirthdayDialog.onDismissChooseBirthdayDialog(birthday, isChangeBirthday, isSolarDate, solarDate);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (chooseBirthdayViewModel != null){
            chooseBirthdayViewModel.setData(birthday, solarDate, isSolarDate);
        }
    }

    /**
     * Must be called before onViewCreated for the view model to start from these values.
     */
    public void setBirthday(String birthday, boolean isSolar, boolean isChangeBirthday, String solar) {
        this.birthday = birthday;
        this.isChangeBirthday = isChangeBirthday;
        this.isSolarDate = isSolar;
        this.solarDate = solar;
    }

    public void setDelegate(IDismissChooseBirthdayDialog iDismissChooseBirthdayDialog) {
        this.iDismissChooseBirthdayDialog = iDismissChooseBirthdayDialog;
    }
}
