/*
 * Fills a reply row once, when built: the avatar through ResponseEventViewModel.showAvatar, the
 * contact-aware name from ItemCommentViewModel.displayName, and the comment text. It keeps no
 * state.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemChildCommentBinding;

/**
 * A reply shown under its comment: avatar, name and text.
 */
public class ItemChildCommentViewModel extends BaseViewModel {

    public ItemChildCommentViewModel(ItemChildCommentBinding binding, CommentModel commentModel) {
        ResponseEventViewModel.showAvatar(binding.avatar, commentModel.getAvatar());
        binding.name.setText(ItemCommentViewModel.displayName(commentModel));
        binding.content.setText(commentModel.getComment());
    }
}
