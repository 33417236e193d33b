/*
 * Keeps the replies under one comment in a list that backs a RecyclerView, with the send box
 * beneath it. setData must run first: it stores the sender's details and replyId, then either
 * shows a page it is handed or fetches one. Later pages come from bgrLoadMore taps, each asking
 * for LIMIT replies after lastPageId. Sending adds a placeholder row with id "-2" at once; the
 * server's copy replaces it on success, and on failure it is removed. Page loads and sends both go
 * through UserController and are added to listCall.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.model.ResponseSendComment;
import com.norrolin.lichviet.fragment.event.view.ReplyCommentDialog;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ItemReplyCommentBinding;
import com.minotro.lichvietnam.databinding.LayoutReplyCommentBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The replies to one comment, loaded a page at a time (oldest first), and the box to send a
 * reply; a reply shows at once and is replaced by the server's copy once sent.
 */
public class ReplyCommentViewModel extends BaseViewModel {
    /**
     * Page size. A page of exactly this many rows keeps the load-more row visible.
     */
    private static final int LIMIT = 10;
    private final LayoutReplyCommentBinding binding;
    private final ReplyCommentDialog dialog;
    private final CommentModel commentModel;
    private final ObservableField<String> message = new ObservableField<>("");
    private final List<CommentModel> replies = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Sender details and the id of the comment being answered, all unset until setData.
     */
    private String name, avatar, phone, email, replyId;
    /**
     * Id of the last reply of the newest non-empty page, sent as the start of the next request;
     * empty before any page arrives.
     */
    private String lastPageId = "";

    public ReplyCommentViewModel(LayoutReplyCommentBinding binding, ReplyCommentDialog dialog, CommentModel commentModel) {
        this.binding = binding;
        this.dialog = dialog;
        this.commentModel = commentModel;
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemReplyCommentBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_reply_comment, parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item.getRoot()) {
                };
                // The item binding rides on the row's tag under R.id.reply, so onBindViewHolder
                // can reach it without a holder subclass.
                item.getRoot().setTag(R.id.reply, item);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemReplyCommentBinding item = (ItemReplyCommentBinding) holder.itemView.getTag(R.id.reply);
                // Each bind makes a new row view model for that position and passes this view
                // model to it.
                item.setViewmodel(new ItemReplyCommentViewModel(item, replies.get(position), ReplyCommentViewModel.this));
            }

            @Override
            public int getItemCount() {
                return replies.size();
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        binding.recyclerView.setAdapter(adapter);
        // With no comment the header avatar keeps its layout image; showAvatar also skips an empty
        // URL.
        if (commentModel != null) {
            ResponseEventViewModel.showAvatar(binding.avatar, commentModel.getAvatar());
        }
        // The like controls and the forward load-more row are hidden here, and nothing in this
        // class shows them again.
        binding.bgrLike.setVisibility(View.GONE);
        binding.btnLike.setVisibility(View.GONE);
        binding.bgrLoadMoreNext.setVisibility(View.GONE);
    }

    public String getComment() {
        return commentModel != null ? commentModel.getComment() : "";
    }

    public String getName() {
        return commentModel != null ? ItemCommentViewModel.displayName(commentModel) : "";
    }

    public ObservableField<String> getMessage() {
        return message;
    }

    public TextWatcher watcherMessage() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps message in step with every edit and swaps the send icon: the focused one
                // while any text is there, the plain one when the box is empty.
                message.set(s.toString());
                binding.btnSend.setImageResource(TextUtils.isEmpty(s) ? R.drawable.btn_send : R.drawable.btn_send_focus);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * Must come before any loading, because loadReplies and sendReply read replyId and the sender
     * fields stored here. A result with data is shown without a request; a null result, or one
     * with null data, starts the first fetch while lastPageId is still empty.
     */
    public void setData(String name, String avatar, String phone, String email, String replyId, ResponseReplyDetail result) {
        this.name = name;
        this.avatar = avatar;
        this.phone = phone;
        this.email = email;
        this.replyId = replyId;
        if (result != null && result.getData() != null) {
            showReplies(result.getData());
        } else {
            loadReplies();
        }
    }

    private String secretKey() {
        // Gives an empty key when the dialog has no activity, and loading and sending both stop
        // early on an empty key.
        return dialog.getActivity() == null ? "" : Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
    }

    private void loadReplies() {
        // Without a key or a reply id no request is made, and the spinner and load-more row are
        // hidden.
        if (TextUtils.isEmpty(secretKey()) || TextUtils.isEmpty(replyId)) {
            binding.progressbar.setVisibility(View.GONE);
            binding.bgrLoadMore.setVisibility(View.GONE);
            return;
        }
        // lastPageId is sent as the start, so each request continues after the last reply already
        // shown.
        String startId = lastPageId;
        listCall.add(UserController.getListReplyComment(new Callback<ResponseReplyDetail>() {
            @Override
            public void onResponse(Call<ResponseReplyDetail> call, Response<ResponseReplyDetail> response) {
                binding.progressbar.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                // A missing body or list is treated as an empty page, which hides the load-more
                // row and leaves lastPageId as it was.
                showReplies(response.body() != null && response.body().getData() != null ? response.body().getData() : new ArrayList<CommentModel>());
            }

            @Override
            public void onFailure(Call<ResponseReplyDetail> call, Throwable t) {
                binding.progressbar.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                // On failure the load-more label comes back and bgrLoadMore keeps its visibility,
                // so a tap asks again from the same lastPageId.
                binding.loadMoreComment.setVisibility(View.VISIBLE);
            }
        }, "YOUR_API_KEY", secretKey(), replyId, LIMIT, startId));
    }

    private void showReplies(List<CommentModel> page) {
        binding.progressbar.setVisibility(View.GONE);
        // Rows from start onward are the new ones reported to the adapter below.
        int start = replies.size();
        if (!page.isEmpty()) {
            // The page's last id is kept even when that reply is skipped as a duplicate, so paging
            // still moves past it.
            lastPageId = page.get(page.size() - 1).getId();
        }
        // A reply sent from here is already shown when a later page brings it again.
        for (CommentModel reply : page) {
            if (!isShown(reply.getId())) {
                replies.add(reply);
            }
        }
        // Counts only the rows actually added. A page of 10 with 2 already shown inserts 8 from
        // start; a page made only of duplicates inserts none.
        adapter.notifyItemRangeInserted(start, replies.size() - start);
        // With LIMIT 10, a page of 10 keeps load-more visible and a page of 7 hides it, so a final
        // page of exactly 10 needs one more empty fetch before the row goes away.
        binding.bgrLoadMore.setVisibility(page.size() == LIMIT ? View.VISIBLE : View.GONE);
        binding.loadMoreComment.setVisibility(View.VISIBLE);
    }

    void focusMessage() {
        binding.edtComment.requestFocus();
    }

    /**
     * Dispatches on which bound view was tapped; any other view is ignored.
     */
    public void onClick(View view) {
        if (view == binding.btnBack) {
            dialog.dismissAllowingStateLoss();
        } else if (view == binding.btnSend) {
            sendReply();
        } else if (view == binding.bgrLoadMore) {
            // Swaps the load-more label for the small spinner until loadReplies' callback hides it
            // again.
            binding.loadMoreComment.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            loadReplies();
        } else if (view == binding.btnComment) {
            focusMessage();
        }
    }

    private void sendReply() {
        // The text is read before the box is cleared below, so the request still carries it.
        final String text = message.get();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(secretKey())) {
            return;
        }
        // Placeholder row shown before the server answers. Its id "-2" is what
        // updateUIAfterSendMessSuccessful looks for.
        final CommentModel temp = new CommentModel();
        temp.setId("-2");
        temp.setComment(text);
        temp.setAvatar(avatar);
        String userName = Utils.getFriendName(phone, email, name);
        // Falls back to the raw name when Utils.getFriendName returns nothing.
        temp.setName(TextUtils.isEmpty(userName) ? name : userName);
        replies.add(temp);
        adapter.notifyItemInserted(replies.size() - 1);
        message.set("");
        binding.edtComment.setText("");
        Utils.hideSoftKeyboard(dialog.getContext(), binding.edtComment);
        listCall.add(UserController.sendReplyComment(new Callback<ResponseSendComment>() {
            @Override
            public void onResponse(Call<ResponseSendComment> call, Response<ResponseSendComment> response) {
                ResponseSendComment result = response.body();
                // Only status 1 with data counts as sent. Any other answer removes the placeholder
                // and shows the default error toast.
                if (result != null && result.getStatus() == 1 && result.getData() != null) {
                    updateUIAfterSendMessSuccessful(result.getData());
                } else {
                    removePending(temp);
                    // The dialog may be detached by the time the answer arrives, so the toast
                    // waits on a context check.
                    if (dialog.getContext() != null) {
                        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseSendComment> call, Throwable t) {
                removePending(temp);
                if (dialog.getContext() != null) {
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }
        }, "YOUR_API_KEY", secretKey(), replyId, text));
    }

    /**
     * Linear scan by id, so each page costs rows times page-size comparisons. TextUtils.equals
     * lets two null ids match.
     */
    private boolean isShown(String id) {
        for (CommentModel reply : replies) {
            if (TextUtils.equals(reply.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by identity, not by id, so only this send's placeholder is removed even when other
     * "-2" rows are waiting.
     */
    private void removePending(CommentModel temp) {
        for (int i = 0; i < replies.size(); i++) {
            if (replies.get(i) == temp) {
                replies.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    /** Shows reply in place of the one being sent (or after the others when it comes from elsewhere). */
    public void updateUIAfterSendMessSuccessful(CommentModel reply) {
        // Replaces the first "-2" row, so with two sends in flight the older placeholder takes
        // whichever answer returns first.
        for (int i = 0; i < replies.size(); i++) {
            if ("-2".equals(replies.get(i).getId())) {
                replies.set(i, reply);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        replies.add(reply);
        adapter.notifyItemInserted(replies.size() - 1);
    }
}
