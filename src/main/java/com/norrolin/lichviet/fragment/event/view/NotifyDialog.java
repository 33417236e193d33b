/*
 * Shows a full-screen notification dialog backed by NotifyViewModel. The view model is created
 * with the binding in onCreateView and can be reached through getNotifyViewModel. Its setData is
 * posted 300 ms after the view is created. On dismissal the delegate receives the view model's
 * secret-key-expired flag, and onDestroy destroys the view model.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.viewmodel.NotifyViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.NotifyDialogBinding;

public class NotifyDialog extends DialogFragment {
    private NotifyDialogBinding notifyDialogBinding;
    private NotifyViewModel notifyViewModel;
    private IDismissNotifyDialog iDismissNotifyDialog;
    public interface IDismissNotifyDialog{
        void onDismissNotifyDialog(boolean isSecretKeyExpired);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public NotifyViewModel getNotifyViewModel() {
        return notifyViewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        notifyDialogBinding= DataBindingUtil.inflate(inflater,R.layout.notify_dialog,container,false);
        final View root=notifyDialogBinding.getRoot();

        notifyViewModel=new NotifyViewModel(notifyDialogBinding,this);
        notifyDialogBinding.setViewmodel(notifyViewModel);
        Utils.setPaddingStatusBarLin(notifyDialogBinding.statusBar,getActivity());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Handler is created in a lifecycle callback on the main thread, so setData runs there
        // 300 ms later. The Handler is not stored, so onDestroy cannot remove this post.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notifyViewModel!=null){
                    notifyViewModel.setData();
                }
            }
        },300);
    }

    public void setDelegate(IDismissNotifyDialog iDismissNotifyDialog){
        this.iDismissNotifyDialog=iDismissNotifyDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissNotifyDialog!=null){
            // Reads the view model without a null check, and only when a delegate is set.
            iDismissNotifyDialog.onDismissNotifyDialog(notifyViewModel.isSecretKeyExpired());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notifyViewModel!=null){
            notifyViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
        // API 23 and later get dark status bar icons over a layout that extends under the bar.
        // Older versions use stable fullscreen layout, because light-status-bar mode needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }
}
