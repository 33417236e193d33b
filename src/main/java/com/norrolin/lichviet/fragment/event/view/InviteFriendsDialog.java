/*
 * Shows a full-screen dialog where the user picks friends to share an event with, and hands the
 * result back to a delegate when it closes. The caller fills the fields through setData,
 * setChoice, setUpdateEvent and setDelegate, and onViewCreated passes the stored values to
 * InviteFriendsViewModel.loadData. setData keeps a one-time snapshot of the list it first
 * receives. On dismissal, that snapshot decides the status string of each friend in the current
 * list before the delegate is called.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.viewmodel.InviteFriendsViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.InviteFriendsDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsDialog extends DialogFragment {
    private InviteFriendsDialogBinding inviteFriendsDialogBinding;
    private InviteFriendsViewModel inviteFriendsViewModel;
    public interface IDismissInviteFriendsDialog{
        void onDismissInviteFriendsDialog(boolean isRemind,boolean isAllowFriend,List<FriendModel> friendModels);
    }
    private IDismissInviteFriendsDialog iDismissInviteFriendsDialog;
    private boolean allowFriendShare = false;
    private List<FriendModel> friendModels;
    /**
     * Snapshot of clone() results from the first non-empty list given to setData. The live list
     * can then change without touching it, and onDismiss reads old statuses from it.
     */
    private List<FriendModel> oldFriendModels = new ArrayList<>();
    private boolean isEditEvent = false;
    private boolean updateEvent = false;
    private boolean isOwner = false;
    private String createBy;
    private boolean isFromDetail = false;

    /**
     * The flag goes into the fragment arguments rather than a field, so it is still there when the
     * framework re-creates the fragment. onCreateView reads it back.
     */
    public static InviteFriendsDialog newInstance(boolean isFromDetail) {
        InviteFriendsDialog fragment = new InviteFriendsDialog();
        Bundle args = new Bundle();
        args.putBoolean("from_detail", isFromDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inviteFriendsDialogBinding= DataBindingUtil.inflate(inflater,R.layout.invite_friends_dialog,container,false);
        final View root=inviteFriendsDialogBinding.getRoot();

        // This must run before onViewCreated, because loadData there reads isFromDetail.
        Bundle args = getArguments();
        if (args != null) {
            isFromDetail = args.getBoolean("from_detail", false);
        }

        inviteFriendsViewModel=new InviteFriendsViewModel(this.inviteFriendsDialogBinding,this);
        // Gives the binding a lifecycle owner, so lifecycle-aware data bound in the layout updates
        // the views.
        inviteFriendsDialogBinding.setLifecycleOwner(this);
        inviteFriendsDialogBinding.setViewmodel(inviteFriendsViewModel);
        Utils.setPaddingStatusBarLin(inviteFriendsDialogBinding.statusBar,getActivity());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData receives plain field values. setData must be called before the view is created,
        // or the view model gets false and null defaults.
        if (inviteFriendsViewModel!=null){
            inviteFriendsViewModel.loadData(allowFriendShare,friendModels,isEditEvent,isOwner,createBy,isFromDetail);
        }
    }

    public void setData(boolean allowFriendShare, List<FriendModel> friendModels,boolean isEditEvent,boolean isOwner,String createBy){
        this.allowFriendShare=allowFriendShare;
        this.friendModels=friendModels;
        this.isEditEvent=isEditEvent;
        this.isOwner=isOwner;
        this.createBy=createBy;
        // luu lai danh sach email gui luc dau
        if (oldFriendModels.size()==0){
            for (FriendModel friendModel:friendModels){
                oldFriendModels.add(friendModel.clone());
            }
        }
    }
    /** The picks and the share switch on "Xong", without a new snapshot. */
    public void setChoice(boolean allowFriendShare, List<FriendModel> friendModels){
        this.allowFriendShare=allowFriendShare;
        this.friendModels=friendModels;
    }
    /**
     * This flag reaches the delegate as its first argument on dismissal.
     */
    public void setUpdateEvent(boolean updateEvent){
        this.updateEvent=updateEvent;
    }

    public void setDelegate(IDismissInviteFriendsDialog iDismissInviteFriendsDialog){
        this.iDismissInviteFriendsDialog=iDismissInviteFriendsDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Friends matched by share-with value to the snapshot keep their old status, but only when
        // editing. Example: editing, the snapshot holds a with status "1", and the list holds a
        // and b. Then a keeps "1" and b becomes "0". When not editing, every friend becomes "0".
        if (friendModels!=null && friendModels.size()>0){
            for (FriendModel friendModel:friendModels){
                boolean isOldEmail=false;
                if(isEditEvent){
                    if (oldFriendModels!=null && oldFriendModels.size()>0){
                        for (FriendModel oldFriendModel:oldFriendModels){
                            if (friendModel.getShareWith().equals(oldFriendModel.getShareWith())){
                                friendModel.setStatus(oldFriendModel.getStatus());
                                isOldEmail=true;
                                break;
                            }
                        }
                    }
                }
                if (!isOldEmail)
                    friendModel.setStatus("0");

            }
        }
        // The delegate is called even when the list is null or empty, and always after the
        // statuses are adjusted.
        if (iDismissInviteFriendsDialog!=null){
            iDismissInviteFriendsDialog.onDismissInviteFriendsDialog(updateEvent,allowFriendShare,friendModels);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inviteFriendsViewModel!=null){
            inviteFriendsViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets a slide animation. On API 23 and later the dialog lays out under a status bar with
        // dark icons, and older versions use stable fullscreen layout. The bar is then drawn
        // transparent, and the statusBar view padded in onCreateView keeps content below it.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }
}
