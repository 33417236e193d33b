package com.norrolin.lichviet.fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.fragment.event.view.adapter.ResponseEventAdapter;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one event. It shows the share/invite panel, the count-up/count-down card and
 * the comment badge, and it receives the callbacks from the dialogs it opens.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus,
        Toolbar.OnMenuItemClickListener, MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog, InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog,
        IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    EventModel eventModel;

    private ImageView iconTypeCC, iconShareCC;
    private TextView titleCC, tvDateCC, tvDayNumberCC, tvMonthNumberCC, tvYearNumberCC, tvHoursNumberCC, tvMinuteNumberCC, tvSecondNumberCC, tvTitleInviteFriend, tvDescriptionInviteFriend;
    View contentView;
    private RecyclerView rvInviteFriend;
    private ResponseEventAdapter adapter;
    private RelativeLayout layoutCC;
    private RoundedImageView bgrCC;
    private DetailFriendsDialog detailFriendsDialog;
    private LinearLayout bgrShareFriend;
    private View lineShareFriend;
    private TextView badgerComment;

    /**
     * Reads the unread-comment count stored under "count_badge_comment_event_" plus the event id.
     * The badge is hidden at 0 and capped at "99+", so 150 shows "99+". The work is posted to the
     * UI thread so callers on other threads can use it.
     */
    public void checkShowBadger() {
        if(getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int countBadger = Utils.getSharedPreferences(getContext()).getInt("count_badge_comment_event_" + eventModel.getId(), 0);
                    if (countBadger > 0) {
                        badgerComment.setVisibility(View.VISIBLE);
                        if (countBadger > 99) {
                            badgerComment.setText("99+");
                        }else{
                            badgerComment.setText(countBadger + "");
                        }
                    } else {
                        badgerComment.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private boolean isInvitePerson = false;
    private boolean isAllowFriendShare = false;

    private List<FriendModel> friendModels = new ArrayList<>();

    /**
     * There are two cases. With no owner name or avatar, only isInvitePerson is set. With both
     * present, only isAllowFriendShare is set, and it is true only when allowFriendShare is "1"
     * (any case). A cancelled event always shows the day layout instead of the add-friends layout.
     * The two layouts are always toggled as a pair, so exactly one of them is visible.
     */
    private void checkShowActionEventShare(LinearLayout actionPanel) {
        if(TextUtils.isEmpty(eventModel.getOwnerName()) || TextUtils.isEmpty(eventModel.getOwnerAvatar())) {
            if (eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                isInvitePerson = false;
                actionPanel.findViewById(R.id.layout_add_friends_detail_day).setVisibility(View.VISIBLE);
                actionPanel.findViewById(R.id.layout_add_friends).setVisibility(View.GONE);
            } else {
                isInvitePerson = true;
                actionPanel.findViewById(R.id.layout_add_friends_detail_day).setVisibility(View.GONE);
                actionPanel.findViewById(R.id.layout_add_friends).setVisibility(View.VISIBLE);
            }
        } else {
            isInvitePerson = false;
            if(!TextUtils.isEmpty(eventModel.getAllowFriendShare()) && eventModel.getAllowFriendShare().equalsIgnoreCase("1")) {
                if(eventModel.getStatus() == EventConstant.EVENT_STATUS_CANCEL) {
                    isAllowFriendShare = false;
                    actionPanel.findViewById(R.id.layout_add_friends_detail_day).setVisibility(View.VISIBLE);
                    actionPanel.findViewById(R.id.layout_add_friends).setVisibility(View.GONE);
                } else {
                    isAllowFriendShare = true;
                    actionPanel.findViewById(R.id.layout_add_friends_detail_day).setVisibility(View.GONE);
                    actionPanel.findViewById(R.id.layout_add_friends).setVisibility(View.VISIBLE);
                }
            }else{
                isAllowFriendShare = false;
                actionPanel.findViewById(R.id.layout_add_friends_detail_day).setVisibility(View.VISIBLE);
                actionPanel.findViewById(R.id.layout_add_friends).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The card needs a non-null shares list, a logged-in user whose id appears within shareWith,
     * and an owner name or avatar. Otherwise the layout is hidden.
     */
    private void checkShowCC() {
        boolean isShowCC = false;
        if(eventModel.getShares() != null && !TextUtils.isEmpty(eventModel.getShareWith())) {
            // shown only when the event is shared with the logged-in user
            if (!TextUtils.isEmpty(eventModel.getShareWith()) && !TextUtils.isEmpty(String.valueOf(eventModel.getCreateBy())) && MainActivity.userInfo != null
                    && eventModel.getShareWith().contains(String.valueOf(MainActivity.userInfo.getId()))) {
                isShowCC = true;
            }
        }

        if((!TextUtils.isEmpty(eventModel.getOwnerName()) || !TextUtils.isEmpty(eventModel.getOwnerAvatar())) && isShowCC) {
            setDataCountUpCountDown();
        }else{
            hideLayoutCC();
        }
    }

    /**
     * The panel views are looked up here, and updateDataShareFriends depends on them. Calling it
     * before this method would dereference null views.
     */
    private void setDataShareFriends(View actionPanel, EventModel eventModel) {
        bgrShareFriend = actionPanel.findViewById(R.id.layout_invite_friend);
        lineShareFriend = actionPanel.findViewById(R.id.line_invite_friend);
        tvTitleInviteFriend = (TextView) actionPanel.findViewById(R.id.tv_title_invite);
        tvDescriptionInviteFriend = (TextView) actionPanel.findViewById(R.id.tv_description_invite_friend);
        rvInviteFriend = (RecyclerView) actionPanel.findViewById(R.id.recycler_view_friends);

        actionPanel.findViewById(R.id.tv_more_invite_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check stops a second tap from stacking another dialog.
                // onDismissDetailFriendsDialog clears the field so the dialog can open again.
                if(detailFriendsDialog == null && getActivity() != null && !getActivity().isFinishing()) {
                    detailFriendsDialog = new DetailFriendsDialog();
                    detailFriendsDialog.setDelegate(EventDetailFragment.this);
                    detailFriendsDialog.setData(eventModel);
                    detailFriendsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
                    detailFriendsDialog.show(getActivity().getSupportFragmentManager(), DetailFriendsDialog.class.getSimpleName());
                    Utils.logEvent(getActivity(), "Tapped", "Chi tiết Sự Kiện", "Xem tất cả bạn bè");
                }
            }
        });

        updateDataShareFriends();
    }

    public DetailFriendsDialog getDetailFriendsDialog() {
        return detailFriendsDialog;
    }

    @Override
    public void onDismissDetailFriendsDialog() {
        if(detailFriendsDialog != null) {
            detailFriendsDialog = null;
        }
    }

    /**
     * Nothing changes when shares is null, so the panel keeps whatever visibility it already had.
     * The title counts every share, including those with an unrecognised status. It never counts
     * the owner row.
     */
    public void updateDataShareFriends() {
        if(eventModel.getShares() != null) {
            bgrShareFriend.setVisibility(View.VISIBLE);
            lineShareFriend.setVisibility(View.VISIBLE);
            tvTitleInviteFriend.setText(eventModel.getShares().size() + " người được mời");

            List<FriendModel> waitingReplyList = new ArrayList<>();
            List<FriendModel> mayBeList = new ArrayList<>();
            List<FriendModel> yesList = new ArrayList<>();
            List<FriendModel> noList = new ArrayList<>();

            // Status codes are "0" waiting, "1" maybe, "2" yes and "3" no. Any other value is left
            // out of the summary counts but still appears in the list below.
            for (FriendModel friendModel : eventModel.getShares()) {
                switch (friendModel.getStatus()) {
                    case "0":
                        waitingReplyList.add(friendModel);
                        break;

                    case "1":
                        mayBeList.add(friendModel);
                        break;

                    case "2":
                        yesList.add(friendModel);
                        break;

                    case "3":
                        noList.add(friendModel);
                        break;

                    default:
                        break;
                }
            }

            // Parts are joined in the order yes, maybe, no, waiting, with a comma only after the
            // first non-empty part. For example, 2 yes, 0 maybe, 1 no and 3 waiting give "2 có, 1
            // không, 3 chờ phản hồi". With no recognised statuses the text ends right after "Tham
            // gia: ".
            StringBuilder description = new StringBuilder();
            if (yesList.size() > 0) {
                description.append(yesList.size() + " có" );
            }

            if (!TextUtils.isEmpty(description.toString())) {
                if (mayBeList.size() > 0) {
                    description.append(", " + mayBeList.size() + " có thể" );
                }
            } else {
                if (mayBeList.size() > 0) {
                    description.append(mayBeList.size() + " có thể" );
                }
            }

            if (!TextUtils.isEmpty(description.toString())) {
                if (noList.size() > 0) {
                    description.append(", " + noList.size() + " không" );
                }
            } else {
                if (noList.size() > 0) {
                    description.append(noList.size() + " không" );
                }
            }

            if (!TextUtils.isEmpty(description.toString())) {
                if (waitingReplyList.size() > 0) {
                    description.append(", " + waitingReplyList.size() + " chờ phản hồi" );
                }
            } else {
                if (waitingReplyList.size() > 0) {
                    description.append(waitingReplyList.size() + " chờ phản hồi" );
                }
            }

            tvDescriptionInviteFriend.setText("Tham gia: " + description.toString());
            if(getActivity() != null && !getActivity().isFinishing()) {
                // The layout manager, adapter and list are rebuilt from scratch on every call, so
                // repeated updates never duplicate rows.
                rvInviteFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new ResponseEventAdapter();
                boolean isShowOwner = false;
                if(!TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
                    isShowOwner = true;
                }
                if (friendModels != null) {
                    friendModels.clear();
                }
                // The owner row is added only when both name and avatar are present. It always
                // sits at position 0 and carries status "-1", which none of the summary buckets
                // match.
                if (isShowOwner) {
                    FriendModel ownerModel = new FriendModel();
                    ownerModel.setName(eventModel.getOwnerName());
                    ownerModel.setAvatar(eventModel.getOwnerAvatar());
                    ownerModel.setPhone(eventModel.getOwnerPhone());
                    ownerModel.setEmail(eventModel.getOwnerEmail());
                    ownerModel.setStatus("-1");
                    friendModels.add(ownerModel);
                }
                // The rows are clone() results held in friendModels, not the objects in the shares
                // list. This is why updateResponseEventShare writes the status into both lists.
                for(FriendModel share : eventModel.getShares()) {
                    friendModels.add(share.clone());
                }
                adapter.setData(friendModels, getActivity());
                rvInviteFriend.setAdapter(adapter);
            }
        }
    }

    /**
     * status must be non-null. Only the first share whose shareWith matches (any case) is changed
     * in each list. MAYBE_EVENT is stored as "1" and SKIP_EVENT as "3", and any other value is
     * stored unchanged.
     */
    public void updateResponseEventShare(String shareWith, String status) {
        int findPos = 0;

        for (FriendModel friendModel : friendModels) {
            if(!TextUtils.isEmpty(friendModel.getShareWith()) && friendModel.getShareWith().equalsIgnoreCase(shareWith)) {
                findPos = 1;
                if(status.equalsIgnoreCase(EventConstant.MAYBE_EVENT)) {
                    friendModel.setStatus("1");
                } else if (status.equalsIgnoreCase(EventConstant.SKIP_EVENT)) {
                    friendModel.setStatus("3");
                } else {
                    friendModel.setStatus(status);
                }
                break;
            }
        }
        if(eventModel.getShares() != null) {
            for (FriendModel friendModel : eventModel.getShares()) {
                if(!TextUtils.isEmpty(friendModel.getShareWith()) && friendModel.getShareWith().equalsIgnoreCase(shareWith)) {
                    if(status.equalsIgnoreCase(EventConstant.MAYBE_EVENT)) {
                        friendModel.setStatus("1");
                    } else if (status.equalsIgnoreCase(EventConstant.SKIP_EVENT)) {
                        friendModel.setStatus("3");
                    } else {
                        friendModel.setStatus(status);
                    }
                    break;
                }
            }
        }

        // The model lists have already been updated by this point. Only the on-screen refresh is
        // skipped when the activity is gone.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int finalFindPos = findPos;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(adapter != null) {
                    adapter.notifyItemChanged(finalFindPos);
                }
            }
        });
    }

    /**
     * Needs contentView. The views are looked up again on every call, and each typeface is applied
     * only if it has been loaded. The values are filled in last by updateDataCC.
     */
    public void setDataCountUpCountDown() {
        layoutCC = (RelativeLayout) contentView.findViewById(R.id.bgr_cc);
        layoutCC.setVisibility(View.VISIBLE);
        bgrCC = (RoundedImageView) contentView.findViewById(R.id.id_img_bgr);
        titleCC = (TextView) contentView.findViewById(R.id.id_title_cc);
        tvDateCC = (TextView) contentView.findViewById(R.id.id_time_cc);
        iconTypeCC = (ImageView) contentView.findViewById(R.id.id_img_type);
        tvYearNumberCC = (TextView) contentView.findViewById(R.id.tv_year_number);
        tvMonthNumberCC = (TextView) contentView.findViewById(R.id.tv_month_number);
        tvDayNumberCC = (TextView) contentView.findViewById(R.id.tv_date_number);
        tvHoursNumberCC = (TextView) contentView.findViewById(R.id.tv_hour_number);
        tvMinuteNumberCC = (TextView) contentView.findViewById(R.id.tv_minute_number);
        tvSecondNumberCC = (TextView) contentView.findViewById(R.id.tv_second_number);
        iconShareCC = (ImageView) contentView.findViewById(R.id.id_img_share_cc);

        if (Global.tfHeader != null) {
            if(titleCC != null) {
                titleCC.setTypeface(Global.tfHeader);
            }
            if(tvMonthNumberCC != null) {
                tvMonthNumberCC.setTypeface(Global.tfHeader);
            }
            if(tvDayNumberCC != null) {
                tvDayNumberCC.setTypeface(Global.tfHeader);
            }
            if(tvYearNumberCC != null) {
                tvYearNumberCC.setTypeface(Global.tfHeader);
            }
            if(tvHoursNumberCC != null) {
                tvHoursNumberCC.setTypeface(Global.tfHeader);
            }
            if(tvMinuteNumberCC != null) {
                tvMinuteNumberCC.setTypeface(Global.tfHeader);
            }
            if(tvSecondNumberCC != null) {
                tvSecondNumberCC.setTypeface(Global.tfHeader);
            }
        }
        if (Global.tfMedium != null) {
            if(tvDateCC != null) {
                tvDateCC.setTypeface(Global.tfMedium);
            }
        }
        updateDataCC();
    }

    /**
     * Needs contentView, like setDataCountUpCountDown.
     */
    public void hideLayoutCC() {
        layoutCC = (RelativeLayout) contentView.findViewById(R.id.bgr_cc);
        layoutCC.setVisibility(View.GONE);
    }

}
