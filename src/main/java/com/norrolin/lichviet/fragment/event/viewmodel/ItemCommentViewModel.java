/*
 * Binds one comment row and owns its replies: replies starts empty and grows through addNewReply,
 * and the ChildCommentAdapter shows them under the comment. The reply button and
 * showReplayCommentDialog open at most one ReplyCommentDialog at a time. That dialog is tracked in
 * replyCommentDialog and cleared by its dismiss callback, and getReplyCommentDialog lets callers
 * reach it. name, avatar, phone and email are only passed on to that dialog.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.view.ReplyCommentDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.ChildCommentAdapter;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemCommentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment of an event with the replies received while the screen is open; "Trả lời" (or a tap
 * on a reply) opens the reply screen of the comment.
 */
public class ItemCommentViewModel extends BaseViewModel {
    private final Activity activity;
    private final Context context;
    private final ItemCommentBinding binding;
    private final CommentModel commentModel;
    private final String name, avatar, phone, email;
    /**
     * Replies added while this row exists; none are loaded from the comment itself.
     */
    private final List<CommentModel> replies = new ArrayList<>();
    private final ChildCommentAdapter adapter = new ChildCommentAdapter();
    private ReplyCommentDialog replyCommentDialog;

    public ItemCommentViewModel(Activity activity, Context context, CommentEventViewModel commentEventViewModel, ItemCommentBinding binding,
                                CommentModel commentModel, String name, String avatar, String phone, String email) {
        this.activity = activity;
        this.context = context;
        this.binding = binding;
        this.commentModel = commentModel;
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        ResponseEventViewModel.showAvatar(binding.avatar, commentModel.getAvatar());
        binding.name.setText(displayName(commentModel));
        binding.content.setText(commentModel.getComment());
        // "-2" is the comment still being sent: it cannot be answered yet
        binding.reply.setVisibility("-2".equals(commentModel.getId()) ? View.GONE : View.VISIBLE);
        binding.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplayCommentDialog();
            }
        });
        adapter.setData(replies, context, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    /** The name saved in the phone's contacts for the comment's author, else the name sent. */
    static String displayName(CommentModel commentModel) {
        // Example: if getFriendName returns empty for the author's phone and email, the row shows
        // commentModel.getName() unchanged.
        String friendName = Utils.getFriendName(commentModel.getPhone(), commentModel.getEmail(), commentModel.getName());
        return TextUtils.isEmpty(friendName) ? commentModel.getName() : friendName;
    }

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public ReplyCommentDialog getReplyCommentDialog() {
        return replyCommentDialog;
    }

    public void addNewReply(CommentModel reply) {
        replies.add(reply);
        // The new reply is the last element, so its index is size minus one; the third reply
        // notifies position 2.
        adapter.notifyItemInserted(replies.size() - 1);
    }

    public void showReplayCommentDialog() {
        // Three guards: a dialog already open, a comment still being sent, or an activity without
        // a support fragment manager to show on.
        if (replyCommentDialog != null || "-2".equals(commentModel.getId()) || !(activity instanceof FragmentActivity)) {
            return;
        }
        replyCommentDialog = new ReplyCommentDialog();
        // Passes the comment, the values given to the constructor, the comment's id and null.
        replyCommentDialog.setData(commentModel, name, avatar, phone, email, commentModel.getId(), null);
        replyCommentDialog.setDelegate(new ReplyCommentDialog.IDismissReplyCommentDialog() {
            @Override
            public void onDismissReplyCommentDialog() {
                // Clearing the field on dismiss lets the next tap open a new dialog.
                replyCommentDialog = null;
            }
        });
        replyCommentDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
        // Shown on the activity's support fragment manager, tagged with the class's simple name.
        replyCommentDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), ReplyCommentDialog.class.getSimpleName());
    }
}
