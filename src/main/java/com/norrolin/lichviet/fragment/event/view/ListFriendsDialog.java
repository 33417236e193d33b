/*
 * Shows the user's friends in a full-screen dialog driven by ListFriendsViewModel, which is
 * created with the binding in onCreateView. The data load is posted 300 ms after the view exists.
 * The contacts-permission result is sent back to the view model. On dismissal the delegate learns
 * whether the view model saw an expired secret key, and onDestroy cancels any load still pending.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.viewmodel.ListFriendsViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ListFriendsDialogBinding;

public class ListFriendsDialog extends DialogFragment {
    private ListFriendsDialogBinding listFriendsDialogBinding;
    private ListFriendsViewModel listFriendsViewModel;
    /**
     * Kept as a field so onDestroy can remove a load that has not run yet.
     */
    private Handler loadHandler;
    public interface IDismissListFriendsDialog{
        void onDismiss(boolean isSecretKeyExpired);
    }
    private IDismissListFriendsDialog iDismissListFriendsDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listFriendsDialogBinding= DataBindingUtil.inflate(inflater,R.layout.list_friends_dialog,container,false);
        View root=listFriendsDialogBinding.getRoot();

        listFriendsViewModel=new ListFriendsViewModel(listFriendsDialogBinding,this);
        listFriendsDialogBinding.setViewmodel(listFriendsViewModel);
        Utils.setPaddingStatusBarLin(listFriendsDialogBinding.statusBar, getActivity());

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Handler built without a looper uses the looper of the current thread, here the main
        // thread. loadData therefore runs on the UI thread about 300 ms after view creation.
        loadHandler = new Handler();
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listFriendsViewModel!=null){
                    listFriendsViewModel.loadData();
                }
            }
        },300);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
        // No API-level branch here, so the status bar icons stay light on every version.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1003: contacts permission request
        if (requestCode == 1003){
            // An interrupted permission request can return an empty results array, so the length
            // check comes before reading index 0. Other request codes are ignored.
            if (grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listFriendsViewModel.checkNewContactInstallApp();
            }else{
                Toast.makeText(getActivity(), "No permission for contacts", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setDelegate(IDismissListFriendsDialog iDismissListFriendsDialog){
        this.iDismissListFriendsDialog=iDismissListFriendsDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissListFriendsDialog!=null){
            // The view model is read without a null check. This runs only when a delegate was set
            // through setDelegate.
            iDismissListFriendsDialog.onDismiss(listFriendsViewModel.isSecretKeyExpired());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadHandler != null) {
            // Passing null removes every pending post from this handler, so loadData cannot run
            // after the view model is destroyed below.
            loadHandler.removeCallbacksAndMessages(null);
        }
        if (listFriendsViewModel!=null){
            listFriendsViewModel.destroy();
        }
    }
}
