/*
 * Shows a dialog for replying to a comment, backed by ReplyCommentViewModel. setData must come
 * first. The comment is given to the view model constructor in onCreateView, and the name, avatar,
 * phone, email, reply id and reply detail are passed to the view model 400 ms after the view
 * exists. addNewReply forwards a newly sent reply to the view model, and dismissal notifies the
 * delegate with no arguments.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ReplyCommentViewModel;
import com.norrolin.lichviet.fragment.event.viewmodel.ResponseReplyDetail;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutReplyCommentBinding;

public class ReplyCommentDialog extends DialogFragment {
    private ReplyCommentViewModel replyCommentViewModel;
    private CommentModel commentModel;
    public interface IDismissReplyCommentDialog{
        void onDismissReplyCommentDialog();
    }

    private IDismissReplyCommentDialog iDismissReplyCommentDialog;
    private String name,avatar;
    private String phone;
    private String email;
    private String replyId;
    private ResponseReplyDetail result;

    /**
     * The framework re-creates fragments through this no-arg constructor. Values given through
     * setData live only in fields and are not put in arguments.
     */
    public ReplyCommentDialog(){

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutReplyCommentBinding layoutReplyCommentBinding = DataBindingUtil.inflate(inflater,R.layout.layout_reply_comment,container,false);
        View root = layoutReplyCommentBinding.getRoot();
        // commentModel is read here, so setData must be called before the view is created.
        // Otherwise the view model receives null.
        replyCommentViewModel=new ReplyCommentViewModel(layoutReplyCommentBinding,this,commentModel);
        layoutReplyCommentBinding.setViewmodel(replyCommentViewModel);
        return root;
    }

    public void setData(CommentModel commentModel, String name, String avatar, String phone, String email, String replyid, ResponseReplyDetail result){
        this.commentModel = commentModel;
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.replyId = replyid;
        this.result = result;
    }

    public CommentModel getCommentModel(){
        return this.commentModel;
    }

    /**
     * Before onCreateView the view model is null, so the reply is dropped without effect.
     */
    public void addNewReply(CommentModel comment){
        if(replyCommentViewModel != null){
            replyCommentViewModel.updateUIAfterSendMessSuccessful(comment);
        }
    }

    public void setDelegate(IDismissReplyCommentDialog iDismissReplyCommentDialog){
        this.iDismissReplyCommentDialog=iDismissReplyCommentDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The other stored fields reach the view model only after this 400 ms delay, on the main
        // thread, and only if the view model exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (replyCommentViewModel != null){
                    replyCommentViewModel.setData(name, avatar, phone, email, replyId, result);
                }
            }
        }, 400);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(iDismissReplyCommentDialog != null){
            iDismissReplyCommentDialog.onDismissReplyCommentDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (replyCommentViewModel !=null){
            replyCommentViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the slide animation is set here. The window flags and status bar color are left at
        // their defaults.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);

    }

}
