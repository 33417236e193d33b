/*
 * Runs a dialog that shows comments for one event through a data-bound view model. setData stores
 * the event id, avatar, name, phone and email, which reach the view model 300 ms after the view is
 * created. updateNewComment forwards a comment to the view model if it exists.
 * getCommentEventViewModel also exposes the view model directly. commentId is a slot that callers
 * set and read, and no method of this class uses it. On dismissal the optional listener is
 * notified without data.
 */
package com.norrolin.lichviet.fragment.event.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.viewmodel.CommentEventViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutCommentBinding;

public class CommentEventDialog extends DialogFragment {

    private LayoutCommentBinding layoutCommentBinding;
    private CommentEventViewModel commentEventViewModel;
    private IDismissCommentEventDialog iDismissCommentEventDialog;
    private String avatar, name, phone, email;
    private String eventId;
    private String commentId;

    public interface IDismissCommentEventDialog {
        void onDismissCommentEventDialog();
    }

    public CommentEventDialog() {

    }

    /**
     * Returns null until onCreateView has run.
     */
    public CommentEventViewModel getCommentEventViewModel() {
        return commentEventViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutCommentBinding = DataBindingUtil.inflate(inflater, R.layout.layout_comment,
                container, false);
        View v = layoutCommentBinding.getRoot();
        commentEventViewModel = new CommentEventViewModel(layoutCommentBinding, this);
        layoutCommentBinding.setViewmodel(commentEventViewModel);
        return v;
    }

    public void setDelegate(IDismissCommentEventDialog iDismissCommentEventDialog) {
        this.iDismissCommentEventDialog = iDismissCommentEventDialog;
    }

    /**
     * Returns whatever setCommentId stored last, or null if it was never set.
     */
    public String getCommentId(){
        return commentId;
    }

    public void setCommentId(String cmtId){
        commentId = cmtId;
    }

    /**
     * Only stores the values; call it before the view is created so the delayed setup can read
     * them.
     */
    public void setData(String eventId, String avatar, String name, String phone, String email) {
        this.eventId = eventId;
        this.avatar = avatar;
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    /**
     * The comment is dropped when the view has not been created yet, because the view model is
     * built only in onCreateView.
     */
    public void updateNewComment(CommentModel commentModel) {
        if (commentEventViewModel != null)
            commentEventViewModel.updateNewComment(commentModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defers setup by 300 ms on the creating thread's looper and reads the fields at that
        // moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commentEventViewModel != null)
                    commentEventViewModel.setupData(eventId, avatar, name, phone, email);
            }
        }, 300);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // setDelegate may never be called, so the listener is checked for null.
        if (iDismissCommentEventDialog != null)
            iDismissCommentEventDialog.onDismissCommentEventDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(commentEventViewModel != null){
            commentEventViewModel.destroy();
        }
    }

    @Override
    public void onActivityCreated(final @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimationLeftRight);
    }
}
