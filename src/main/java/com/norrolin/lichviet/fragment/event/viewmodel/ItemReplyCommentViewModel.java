/*
 * Binds one reply in the reply screen with its like controls hidden, and sends any click to the
 * owning ReplyCommentViewModel's focusMessage.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemReplyCommentBinding;

/**
 * A reply in the reply screen; its comment button starts another reply.
 */
public class ItemReplyCommentViewModel extends BaseViewModel {
    private final CommentModel commentModel;
    private final ReplyCommentViewModel replyCommentViewModel;

    public ItemReplyCommentViewModel(ItemReplyCommentBinding binding, CommentModel commentModel, ReplyCommentViewModel replyCommentViewModel) {
        this.commentModel = commentModel;
        this.replyCommentViewModel = replyCommentViewModel;
        ResponseEventViewModel.showAvatar(binding.avatar, commentModel.getAvatar());
        binding.bgrLike.setVisibility(View.GONE);
        binding.btnLike.setVisibility(View.GONE);
    }

    public Spanned getComment() {
        // A null comment becomes an empty string; the text is parsed as HTML, so tags inside it
        // render as formatting.
        return Html.fromHtml(commentModel.getComment() == null ? "" : commentModel.getComment());
    }

    public String getName() {
        return ItemCommentViewModel.displayName(commentModel);
    }

    public void onClick(View view) {
        // Every clicked view leads here; the view is not checked.
        replyCommentViewModel.focusMessage();
    }
}
