/*
 * Builds the invite list in allFriends: first copies of the already-invited friends, all ticked,
 * then, after an optional friend-list request, the server's friends not yet present, unticked. The
 * rows toggle the choose flag on these objects. tvDone rewrites the caller's friendModels list
 * with the ticked entries and reports it, with the share switch, through the dialog. btnBack and
 * tvDone both dismiss.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.model.ResponseGetFriendList;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.InviteFriendsAdapter;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.InviteFriendsDialogBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's friends (from the server) with those already invited ticked; "Xong" makes the
 * ticked friends the event's invited list, with the owner's choice of letting friends share it.
 */
public class InviteFriendsViewModel extends BaseViewModel {
    private final InviteFriendsDialogBinding binding;
    private final InviteFriendsDialog dialog;
    /**
     * Every row shown, in order: invited friends first, then server friends in response order.
     */
    private final List<FriendModel> allFriends = new ArrayList<>();
    /**
     * The list given to loadData, or a new one for null; tvDone clears and refills this same
     * object.
     */
    private List<FriendModel> friendModels;
    private boolean isEditEvent;

    public InviteFriendsViewModel(InviteFriendsDialogBinding binding, InviteFriendsDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteFriendsViewModel.this.onClick(v);
            }
        };
        binding.tvDone.setOnClickListener(listener);
        binding.btnBack.setOnClickListener(listener);
    }

    public void loadData(boolean allowFriendShare, List<FriendModel> friendModels, boolean isEditEvent, boolean isOwner, String createBy, boolean isFromDetail) {
        this.friendModels = friendModels != null ? friendModels : new ArrayList<FriendModel>();
        this.isEditEvent = isEditEvent;
        binding.switchAllowFriend.setChecked(allowFriendShare);
        // From the event detail only the owner may change the share switch; opened from elsewhere
        // it is always editable.
        binding.switchAllowFriend.setEnabled(isOwner || !isFromDetail);
        for (FriendModel invited : this.friendModels) {
            // Rows work on copies from clone(), each marked chosen.
            FriendModel friend = invited.clone();
            friend.setChoose(true);
            allFriends.add(friend);
        }
        showFriends();
        String secretKey = Utils.getSharedPreferences(dialog.getActivity()).getString("SECRET_KEY", "");
        // Without a stored secret key no request is made, and only the invited friends are listed.
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        listCall.add(UserController.getListFriends(new Callback<ResponseGetFriendList>() {
            @Override
            public void onResponse(Call<ResponseGetFriendList> call, Response<ResponseGetFriendList> response) {
                binding.progressBar.setVisibility(View.GONE);
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }
                for (FriendModel friend : response.body().getData()) {
                    // A friend without shareWith is keyed by its phone, so it can match an invited
                    // entry by phone. Example: an invited shareWith "x" and a server friend with
                    // empty shareWith and phone "x"; the friend gets "x", indexOf returns 0, and
                    // it is skipped.
                    if (TextUtils.isEmpty(friend.getShareWith())) {
                        friend.setShareWith(friend.getPhone());
                    }
                    // Skipping keys already present also drops repeats within the response itself,
                    // since each added friend is searched on the next pass.
                    if (indexOf(friend.getShareWith()) < 0) {
                        friend.setChoose(false);
                        allFriends.add(friend);
                    }
                }
                showFriends();
            }

            @Override
            public void onFailure(Call<ResponseGetFriendList> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
            }
        }, "YOUR_API_KEY", secretKey));
    }

    /**
     * Linear search of allFriends by shareWith, where TextUtils.equals treats two nulls as equal;
     * returns -1 when absent.
     */
    private int indexOf(String shareWith) {
        for (int i = 0; i < allFriends.size(); i++) {
            if (TextUtils.equals(allFriends.get(i).getShareWith(), shareWith)) {
                return i;
            }
        }
        return -1;
    }

    private void showFriends() {
        binding.bgrNoData.setVisibility(allFriends.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on each call, so the whole list is redrawn from allFriends.
        InviteFriendsAdapter adapter = new InviteFriendsAdapter();
        adapter.setData(allFriends, dialog.getContext(), isEditEvent, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    public void onClick(View view) {
        if (view == binding.tvDone) {
            // Only ticked entries survive; previously invited friends appear as their clones.
            friendModels.clear();
            for (FriendModel friend : allFriends) {
                if (friend.isChoose()) {
                    friendModels.add(friend);
                }
            }
            dialog.setChoice(binding.switchAllowFriend.isChecked(), friendModels);
            dialog.setUpdateEvent(true);
        }
        dialog.dismissAllowingStateLoss();
    }
}
