/*
 * Drives the event comment dialog: setupData stores the viewer's identity and the event id, then
 * loads the newest page of comments, and the load-more button fetches older pages that are put in
 * front of listComments. Sending adds a placeholder comment at once and clears the input. The
 * placeholder is then swapped for the server's copy, or removed if the send fails. Every change
 * goes through listComments, is followed by an adapter notification or a new adapter, and ends
 * with a scroll to the newest entry. Loading and sending both need a non-empty SECRET_KEY in
 * shared preferences, and each network call is added to listCall.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.fragment.event.model.CommentModel;
import com.norrolin.lichviet.fragment.event.model.ResponseSendComment;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.ParentCommentAdapter;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutCommentBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentEventViewModel extends BaseViewModel {
    private LayoutCommentBinding binding;
    private CommentEventDialog dialog;
    private ObservableField<String> comment = new ObservableField<>();
    /**
     * Counts the loads started; 1 marks the first load, which appends and scrolls the whole
     * dialog, while higher values insert older comments at the front.
     */
    private int page = 0;
    /**
     * Page size sent with each request; a reply holding exactly this many comments keeps the
     * load-more button visible.
     */
    private int limit = 10;
    /**
     * Empty for the first request; every later request sends the id of the comment at startIndex.
     */
    private String startId = "";
    /**
     * Stays 0, and older pages are inserted at index 0, so this always points at the oldest
     * comment loaded so far.
     */
    private int startIndex = 0;
    private int orderType = 1;
    private String avatar;
    private String name;
    private String eventId;
    private String phone;
    private String email;
    /**
     * Comments in display order, oldest first; it is passed to every ParentCommentAdapter built
     * here, and each change to it is followed by a notification or a new adapter.
     */
    private List<CommentModel> listComments = new ArrayList<>();
    public CommentEventViewModel(LayoutCommentBinding binding, CommentEventDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    /**
     * Null until the first non-empty page or the first send; a new adapter replaces it after every
     * loaded page.
     */
    private ParentCommentAdapter adapter;

    public ParentCommentAdapter getAdapter() {
        return adapter;
    }

    /**
     * May be called off the UI thread. The list change, adapter update and scroll are posted to
     * the UI thread. If the activity is finishing, only the list is changed, on the caller's
     * thread.
     */
    public void updateNewComment(final CommentModel newComment) {
        if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            dialog.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appending puts the new comment at size() - 1, the position notified next.
                    listComments.add(newComment);
                    if (adapter != null)
                        adapter.notifyItemInserted(listComments.size()-1);
                    scrollToBottomScrollView();
                }
            });
        } else {
            listComments.add(newComment);
        }
    }

    public void setupData(String eventId,String avatar, String name, String phone, String email) {
        this.eventId = eventId;
        this.avatar = avatar;
        this.name = name;
        this.phone = phone;
        this.email = email;
        // The identity fields are stored even without views, so later sends still use them; only
        // loading needs the binding and the dialog.
        if (binding == null || dialog == null) return;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        getListComment();

    }

    private void getListComment() {
        if (dialog == null || dialog.getActivity() == null || dialog.getActivity().isFinishing()) return;
        String token = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
        // With no stored key no request is made, and the progress views are left as they are.
        if (TextUtils.isEmpty(token))
            return;
        // Incremented before the request, so the callback sees the number of this load, 1 for the
        // first.
        page++;
        // Example: the first page of 10 is stored oldest first, so get(0) is the oldest and its id
        // becomes startId for the next page; on the first load the list is empty and startId stays
        // "".
        if (listComments.size() > 0) {
            startId = listComments.get(startIndex).getId();
        }

        Call<ResponseListComment> listComment = UserController.getListComment(new Callback<ResponseListComment>() {
            @Override
            public void onResponse(Call<ResponseListComment> call, Response<ResponseListComment> response) {
                if (binding != null && binding.progressbar != null)
                    binding.progressbar.setVisibility(View.GONE);
                ResponseListComment comments = response.body();
                // A missing body or missing data shows the load-more button so the user can retry;
                // an empty list means no older comments, so the whole load-more area is hidden.
                if (comments == null || comments.getData() == null) {
                    showTVLoadMore();
                } else {
                    List<CommentModel> commentDatas = comments.getData();
                    if (!commentDatas.isEmpty()) {
                        showComment(commentDatas);
                    } else {
                        hideTVLoadMore();
                    }
                }

                // Only the first load scrolls the whole dialog to the newest comment; older pages
                // land above it.
                if (page == 1)
                    scrollToBottomScrollView();
            }

            @Override
            public void onFailure(Call<ResponseListComment> call, Throwable t) {
                Log.e(CommentEventViewModel.class.getSimpleName(), "=======> error while getListComment: " + t.getMessage());
                if (dialog != null && dialog.getContext() != null)
                    Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                // As with an empty body, a failure brings back the load-more button for a retry.
                showTVLoadMore();
                if (binding != null)
                    binding.progressbar.setVisibility(View.GONE);
            }
        }, "YOUR_API_KEY", token, eventId, limit, startId, orderType);
        listCall.add(listComment);
    }

    public void scrollToBottomScrollView() {
        if (binding != null) {
            // Posting runs the scroll after the current layout work, so the content height
            // includes rows just added; the RecyclerView is then moved to its last item as well.
            binding.nestedscrollview.post(new Runnable() {
                @Override
                public void run() {
                    binding.nestedscrollview.fullScroll(View.FOCUS_DOWN);
                    scrollToBottomRecyclerView();
                }
            });
        }
    }
    /**
     * Shows the button and hides its spinner; the bgrLoadMore container is not changed, so the
     * button is only seen while that container is visible.
     */
    private void showTVLoadMore(){
        if (binding != null) {
            binding.loadMoreComment.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Hides the whole load-more container, button included.
     */
    private void hideTVLoadMore(){
        if (binding != null) {
            binding.bgrLoadMore.setVisibility(View.GONE);
        }
    }
    private void showComment(List<CommentModel> comments) {
        // Example: the list holds c11..c20 and the second page returns c1..c10, so insertion at 0
        // gives c1..c20 and keeps the oldest-first order.
        if (page == 1)
            listComments.addAll(comments);
        else {
            listComments.addAll(0, comments);
        }
        if (binding == null || dialog == null) return;
        // show button load more if still have comment
        if (comments.size() == limit) {
            binding.bgrLoadMore.setVisibility(View.VISIBLE);
            showTVLoadMore();
        } else {
            binding.bgrLoadMore.setVisibility(View.GONE);
        }
        // A new adapter over the whole list is set after each page, which also covers a prepend,
        // where every existing position shifts.
        adapter = new ParentCommentAdapter();
        adapter.setData(dialog.getActivity(), this, listComments, dialog.getContext(), name, avatar, phone, email);

        binding.recyclerView.setAdapter(adapter);
        scrollToBottomRecyclerView();
    }

    public void onClick(View view) {
        // Views with other ids are ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.load_more_comment:
                if (binding != null) {
                    // Replaces the button with its spinner until the load callback hides the
                    // spinner.
                    binding.loadMoreComment.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                getListComment();
                break;
        }
    }

    public ObservableField<String> getComment() {
        return comment;
    }

    public TextWatcher watcherComment() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the text field on every change; the send icon shows its focus image only
                // while the text is non-empty.
                comment.set(s.toString());
                if (binding != null) {
                    if (!TextUtils.isEmpty(comment.get().toString())) {
                        binding.btnSend.setImageResource(R.drawable.btn_send_focus);
                    } else {
                        binding.btnSend.setImageResource(R.drawable.btn_send);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private void sendComment() {
        // A null value counts as empty, and an empty message sends nothing.
        String msg = comment.get() != null ? comment.get() : "";
        if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(msg)) {
                //temp send message
                final CommentModel tempMessage = new CommentModel();
                tempMessage.setComment(msg);
                tempMessage.setAvatar(avatar);
                String userName = Utils.getFriendName(phone, email, name);
                if (!TextUtils.isEmpty(userName)) {
                    tempMessage.setName(userName);
                } else {
                    tempMessage.setName(name);
                }
                // The id "-2" marks the placeholder, which updateUIAfterSendMessSuccessful later
                // finds by this id.
                tempMessage.setId("-2");
                listComments.add(tempMessage);

                // A send before any page has loaded has no adapter yet, so one is built over the
                // list that now holds the placeholder.
                if (adapter != null) {
                    adapter.notifyItemInserted(listComments.size() - 1);
                } else {
                    adapter = new ParentCommentAdapter();
                    adapter.setData(dialog.getActivity(), this, listComments, dialog.getContext(), name, avatar, phone, email);
                    binding.recyclerView.setAdapter(adapter);
                }

                // msg was read above, so clearing the field does not change the text that is sent.
                comment.set("");

                if (binding != null)
                    Utils.hideSoftKeyboard(dialog.getContext(), binding.edtComment);

                scrollToBottomScrollView();
                // The placeholder is already shown before the key is checked.
                String token = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
                if (TextUtils.isEmpty(token))
                    return;
                //send message
                Call<ResponseSendComment> sendCall = UserController.sendComment(new Callback<ResponseSendComment>() {
                    @Override
                    public void onResponse(Call<ResponseSendComment> call, Response<ResponseSendComment> response) {
                        ResponseSendComment responseSendComment = response.body();
                        // A reply counts as a success only when it has status 1 and comment data.
                        // Any other reply removes the placeholder and shows the default error.
                        if (responseSendComment != null && responseSendComment.getStatus() == 1 && responseSendComment.getData() != null) {
                            updateUIAfterSendMessSuccessful(responseSendComment.getData());
                        } else {
                            // The exact placeholder object made for this send is removed before
                            // the error is shown.
                            removePending(tempMessage);
                            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                        scrollToBottomScrollView();
                    }

                    @Override
                    public void onFailure(Call<ResponseSendComment> call, Throwable t) {
                        Log.e(CommentEventViewModel.class.getSimpleName(), "=======> error while sendComment: " + t.getMessage());
                        // Same cleanup as a rejected reply: the placeholder goes and the default
                        // error is shown.
                        removePending(tempMessage);
                        if (dialog != null && dialog.getContext() != null)
                            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        scrollToBottomRecyclerView();
                    }
                }, "YOUR_API_KEY", token, eventId, msg);
                listCall.add(sendCall);
            }
        }
    }

    private void updateUIAfterSendMessSuccessful(CommentModel message) {
        // Prefers the name resolved from the sender's phone and email, and otherwise keeps the
        // name sent by the server.
        String friendName = Utils.getFriendName(message.getPhone(), message.getEmail(), message.getName());
        if (!TextUtils.isEmpty(friendName)) {
            message.setName(friendName);
        } else {
            message.setName(message.getName());
        }
        // Removes the first item whose id is "-2", ignoring case; the break is needed because
        // removing inside a for-each loop throws ConcurrentModificationException on the next step.
        for (CommentModel item : listComments) {
            if (!TextUtils.isEmpty(item.getId()) && item.getId().equalsIgnoreCase("-2")) {
                listComments.remove(item);
                break;
            }
        }
        // The server's copy goes at the end, where the placeholder was added.
        listComments.add(message);

        if (adapter != null) {
            adapter.notifyItemChanged(listComments.size() - 1);
        }
        scrollToBottomRecyclerView();
    }

    private void removePending(CommentModel temp) {
        // indexOf compares with equals; -1 means the item is no longer in the list, and then
        // nothing changes.
        int index = listComments.indexOf(temp);
        if (index >= 0) {
            listComments.remove(index);
            if (adapter != null)
                adapter.notifyItemRemoved(index);
        }
    }

    private void scrollToBottomRecyclerView() {
        if (binding != null)
            if (binding.recyclerView != null)
                binding.recyclerView.scrollToPosition(listComments.size() - 1);
    }
}
