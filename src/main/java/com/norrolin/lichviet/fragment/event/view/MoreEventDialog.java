/*
 * Shows a small options dialog for an event and reports three choices back when it closes.
 * setDelegate must be called before the view is created, because onViewCreated passes
 * isShowDetailDay and the event to MoreEventViewModel.setView. The three result flags start false,
 * change only through their setters, and are delivered to the delegate in onDismiss.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.viewmodel.MoreEventViewModel;
import com.norrolin.lichviet.model.EventModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutAddFriendsMoreBinding;

public class MoreEventDialog extends DialogFragment {
    private LayoutAddFriendsMoreBinding layoutAddFriendsMoreBinding;
    private MoreEventViewModel moreEventViewModel;
    public interface IDismissMoreEventDialog{
        void onDismissMoreEventDialog(boolean isViewDetailDay,boolean isSendCard,boolean isShowCC);
    }
    private IDismissMoreEventDialog iDismissMoreEventDialog;
    private boolean isSendCard=false;//check gui thiep
    private boolean isShowCC=false;//check co hien thong bao thong tin cho nguoi muon
    private boolean isViewDetailDay=false;//check co hien thi chi tiet ngay
    /**
     * No initializer, so it stays false until setDelegate sets it.
     */
    private boolean isShowDetailDay;
    private EventModel eventModel;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutAddFriendsMoreBinding= DataBindingUtil.inflate(inflater,R.layout.layout_add_friends_more,container,false);
        View root=layoutAddFriendsMoreBinding.getRoot();

        moreEventViewModel=new MoreEventViewModel(layoutAddFriendsMoreBinding,this);
        layoutAddFriendsMoreBinding.setViewmodel(moreEventViewModel);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (moreEventViewModel !=null){
            moreEventViewModel.setView(isShowDetailDay,eventModel);
        }
    }

    /**
     * Stores the listener together with the display inputs that setView reads in onViewCreated.
     */
    public void setDelegate(IDismissMoreEventDialog iDismissMoreEventDialog,boolean isShowDetailDay,EventModel eventModel){
        this.iDismissMoreEventDialog=iDismissMoreEventDialog;
        this.isShowDetailDay=isShowDetailDay;
        this.eventModel=eventModel;
    }

    public void setSendCard(boolean sendCard){
        isSendCard=sendCard;
    }

    public void setViewDetailDay(boolean viewDetailDay){
        isViewDetailDay=viewDetailDay;
    }



    public void setShowCC(boolean showCC){
        isShowCC=showCC;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (iDismissMoreEventDialog!=null){
            // Argument order is view-detail-day, send-card, show-CC, matching the interface. A
            // flag whose setter was never called arrives as false.
            iDismissMoreEventDialog.onDismissMoreEventDialog(isViewDetailDay,isSendCard,isShowCC);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (moreEventViewModel !=null){
            moreEventViewModel.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so getDialog() can supply it here. A fade is used
        // instead of the slide the other dialogs use.
        getDialog().getWindow().setWindowAnimations(R.style.DialogFadeAnimation);
    }

}
