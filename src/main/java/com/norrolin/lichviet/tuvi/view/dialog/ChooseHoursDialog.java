/*
 * Shows an hour picker as an undimmed dialog with a transparent background, backed by a
 * ChooseHoursViewModel through data binding. The caller supplies the current ZodiacModel with
 * setCurrentZodiac and a listener with setDelegate before showing it. onViewCreated forwards the
 * model to the view model, and onDismiss returns the dialog's zodiacModel field to the listener.
 * The view model receives this fragment and is destroyed along with it.
 */
package com.norrolin.lichviet.tuvi.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.tuvi.model.ZodiacModel;
import com.norrolin.lichviet.tuvi.viewmodel.ChooseHoursViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChooseHoursDialogBinding;

import javax.annotation.Nullable;

public class ChooseHoursDialog extends DialogFragment {

    private ChooseHoursDialogBinding chooseHoursDialogBinding;
    private ChooseHoursViewModel chooseHoursViewModel;
    private ZodiacModel zodiacModel;

    public interface IDismissChooseHoursDialog {
        void onDismissChooseHoursDialog(ZodiacModel zodiacModel);
    }

    private IDismissChooseHoursDialog iDismissChooseHoursDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns off background dimming and clears the window background so only the inflated
        // layout is visible.
        getDialog().getWindow().setDimAmount(0f);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chooseHoursDialogBinding = DataBindingUtil.inflate(inflater, R.layout.choose_hours_dialog, container, false);
        View view = chooseHoursDialogBinding.getRoot();
        // Created before binding so the layout's viewmodel variable points to a ready instance.
        chooseHoursViewModel = new ChooseHoursViewModel(chooseHoursDialogBinding, this);
        chooseHoursDialogBinding.setViewmodel(chooseHoursViewModel);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chooseHoursViewModel != null) {
            chooseHoursViewModel.destroy();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissChooseHoursDialog != null) {
            // Passes back the reference set through setCurrentZodiac, or null if it was never set.
            // With no listener, nothing is reported.
            iDismissChooseHoursDialog.onDismissChooseHoursDialog(zodiacModel);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (chooseHoursViewModel != null) {
            chooseHoursViewModel.setData(zodiacModel);
        }
    }

    /**
     * Must be called before onViewCreated for the view model to start from this value.
     */
    public void setCurrentZodiac(ZodiacModel zodiacInfo) {
        this.zodiacModel = zodiacInfo;
    }

    public void setDelegate(IDismissChooseHoursDialog iDismissChooseBirthdayDialog) {
        this.iDismissChooseHoursDialog = iDismissChooseBirthdayDialog;
    }
}
