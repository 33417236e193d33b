package com.norrolin.lichviet.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.EventConstant;
import com.norrolin.lichviet.countupdown.interfaces.OnChangeStatusCCListener;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailFragment extends BaseFragment implements View.OnClickListener,
		ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
		MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog,
		InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog,
		IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {
	EventModel eventModel;
	TextView tvTimeCompact;
	TextView tvTimeFull;

	boolean isChanged = false;
	private int specialCategoryId = -1;
	private InviteFriendsDialog inviteFriendsDialog;
	private boolean isInvitePerson = false;
	private boolean isAllowFriendShare = false;
	private boolean isOwner = true;

	private void inviteFriends() {
		// The non-null field stops a second dialog from opening. onDismissInviteFriendsDialog
		// clears it.
		if (inviteFriendsDialog == null && getActivity() != null && !getActivity().isFinishing()) {
			inviteFriendsDialog = InviteFriendsDialog.newInstance(true);
			inviteFriendsDialog.setDelegate(this);

			boolean isAddNew = eventModel.getId() != -1;
			boolean isShareFriend = !TextUtils.isEmpty(eventModel.getAllowFriendShare()) && eventModel.getAllowFriendShare().equalsIgnoreCase("1");
			if (!TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
				isOwner = false;
			}
			List<FriendModel> shares = new ArrayList<>();

			// An invitee sees the creator as a pre-selected first entry keyed by the creator id.
			if(!isOwner) {
				FriendModel owner = new FriendModel();
				owner.setName(eventModel.getOwnerName());
				owner.setAvatar(eventModel.getOwnerAvatar());
				owner.setChoose(true);
				owner.setShareWith(String.valueOf(eventModel.getCreateBy()));
				shares.add(owner);
			}

			shares.addAll(eventModel.getShares());

			for (FriendModel friendModel : shares) {
				friendModel.setChoose(true);
			}
			inviteFriendsDialog.setData(isShareFriend, shares, isAddNew, isOwner, String.valueOf(eventModel.getCreateBy()));
			inviteFriendsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
			inviteFriendsDialog.show(getActivity().getSupportFragmentManager(), InviteFriendsDialog.class.getSimpleName());
		}
	}

	@Override
	public void onDismissInviteFriendsDialog(boolean isSave, boolean isShareFriends, List<FriendModel> friends) {
		// Clearing the field lets inviteFriends open the dialog again.
		if (inviteFriendsDialog != null) {
			inviteFriendsDialog = null;
		}
		if (isSave) {
			List<FriendModel> shares = new ArrayList<>();
			// Works on clone() results rather than the dialog's own entries.
			for(FriendModel friendModel: friends) {
				shares.add(friendModel.clone());
			}

			// For an invitee, drop the creator entry that inviteFriends put first, so the creator
			// is not sent as a share target.
			if(eventModel != null && !isOwner) {
				for (FriendModel share : shares) {
					// Removing from the list inside the for-each is only safe because of the break
					// right after it; another pass would throw ConcurrentModificationException.
					if(!TextUtils.isEmpty(share.getShareWith())
							&& share.getShareWith().equalsIgnoreCase(String.valueOf(eventModel.getCreateBy()))) {
						shares.remove(share);
						break;
					}
				}
			}

			// Existing shares missing from the new list are appended, so saving never drops a
			// share. An entry with an empty shareWith never matches and is always kept.
			for (FriendModel model : eventModel.getShares()) {
				boolean isContains = false;
				for (FriendModel friendModel : shares) {
					if(!TextUtils.isEmpty(model.getShareWith())
							&& !TextUtils.isEmpty(friendModel.getShareWith())
							&& model.getShareWith().equalsIgnoreCase(friendModel.getShareWith())) {
						isContains = true;
						break;
					}
				}
				if(!isContains) {
					shares.add(model);
				}
			}
			// With nothing to share, return without touching allowFriendShare or shareWith.
			if(shares.isEmpty()) {
				return;
			}
			eventModel.setAllowFriendShare(isShareFriends ? "1" : "0");
			eventModel.setShares(shares);

			// Joins the share ids with commas, e.g. "12" and "34" become "12,34".
			StringBuilder shareWith = new StringBuilder();
			for (FriendModel share : shares) {
				if(!TextUtils.isEmpty(shareWith.toString())) {
					shareWith.append("," + share.getShareWith());
				}else {
					shareWith.append(share.getShareWith());
				}
			}
			eventModel.setShareWith(shareWith.toString());
			// The owner saves locally right away. An invitee must first get status 1 from
			// eventShare, and only then is the local event updated.
			if(isOwner) {
				updateInviteFriendsSuccessful();
			}else {
				inviteFriendsJoinEvent();
			}
		}
	}

	/**
	 * Order matters: persist the event first, then rebuild the EventUtil and CalendarManager
	 * caches so they read the saved data. Modifier is -1 when no user is logged in.
	 */
	private void updateInviteFriendsSuccessful() {
		updateDataShareFriends();
		eventModel.setModifyTime(TimeUtils
				.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		eventModel.setModifyBy(MainActivity.userInfo == null ? -1 : MainActivity.userInfo.getId());
		eventModel.setChangeType(1);
		DatabaseEventHelper.updateEvent(eventModel);

		EventUtil.clearData();
		EventUtil.init(getActivity());
		CalendarManager.init();
		// Called with isOwner false from the eventShare callback, so the main screen is then not
		// refreshed here.
		if(isOwner && MainActivity.getInstance() != null) {
			MainActivity.getInstance().updateEventData(eventModel
					.getStartDate());
		}
	}

	private void inviteFriendsJoinEvent() {
		if(getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Without a stored token or an event, no request is sent and nothing is saved.
		String accessToken = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
		if(TextUtils.isEmpty(accessToken) || eventModel == null) {
			return;
		}
		UserController.eventShare(new Callback<ResponseEventShareModel>() {
			@Override
			public void onResponse(Call<ResponseEventShareModel> call, Response<ResponseEventShareModel> response) {
				ResponseEventShareModel result = response.body();
				// Any other status, and onFailure, only log and leave the local event unchanged.
				if(result != null && result.getStatus() == 1) {
					updateInviteFriendsSuccessful();
					android.util.Log.d(TAG, "invite friends successfully");
				}
			}

			@Override
			public void onFailure(Call<ResponseEventShareModel> call, Throwable t) {
				android.util.Log.e(TAG, "=======> error while invite friends: " + t.getMessage());
			}
		}, "YOUR_CLIENT_SECRET_KEY", accessToken, String.valueOf(eventModel.getId()), eventModel.getShareWith());
	}

	private void showCountUpCountDown() {
		boolean isEventExists = false;
		boolean isChecked = false;
		String title = "Thêm vào đếm xuôi ngược yêu thích?";
		// No favourite row means insert. A disabled row is re-enabled. An enabled row is disabled,
		// or deleted when the event id is 0.
		EventFavourite eventFavourite = DatabaseEventHelper.getEventFavouriteByLocalId(eventModel.getLocalId());
		if(eventFavourite != null) {
			isEventExists = true;
			if(eventFavourite.getStatus() != EventConstant.EVENT_STATUS_DISABLE) {
				title = "Xóa khỏi đếm xuôi ngược yêu thích?";
				isChecked = true;
			}
		}
		// Final copies so the anonymous click listener can capture them.
		final boolean isFavourite = isChecked;
		final boolean isExist = isEventExists;

		new AlertDialog.Builder(getActivity())
				.setTitle("Đếm xuôi ngược")
				.setMessage(title)
				.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				int changeStatus;
				if(isFavourite) {
					changeStatus = EventConstant.EVENT_STATUS_DISABLE;
					if(eventModel.getId() != 0) {
						DatabaseEventHelper.updateEventFavouriteStatus(eventModel.getLocalId(), changeStatus, 1);
					}else {
						DatabaseEventHelper.deleteEventFavourite(eventModel.getLocalId());
					}
				}else {
					changeStatus = EventConstant.EVENT_STATUS_ENABLE;
					if(isExist) {
						DatabaseEventHelper.updateEventFavouriteStatus(eventModel.getLocalId(), changeStatus, 1);
					}else {
						DatabaseEventHelper.insertEventFavourite(eventModel.getLocalId(), eventModel.getId(), changeStatus, 1);
					}
				}
				// The listener gets the new status in both add and remove cases.
				if(onChangeStatusCCListener != null) {
					onChangeStatusCCListener.onChange(eventModel.getLocalId(), changeStatus);
				}
			}
		}).setNegativeButton("Hủy bỏ", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	private void showSendCard() {
		Intent intent = new Intent(getActivity(), GreetingCardActivity.class);
		intent.putExtra("category_id", specialCategoryId);
		startActivity(intent);
	}

	/**
	 * The ad gate applies only when MainActivity reports showMoreAds 1 and the user is not premium
	 * or not logged in. Every branch ends in readyShowDetailDay, directly or once the ad is
	 * dismissed.
	 */
	private void showDetailDay() {
		if((MainActivity.getInstance() != null && MainActivity.getInstance().getShowMoreAds() == 1
				&& ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser())  || MainActivity.userInfo == null))) {
			int type = Utils.getTypeFulLScreen();
			// Type 0 tries an interstitial and falls back to the full-screen native ad when none
			// is available.
			if(type == 0) {
				MediationAdHelper.getInstance().showInterstitialAd(new ICloseInterstitalAd() {
					@Override
					public void onCloseInterstitialAd() {
						readyShowDetailDay();
					}

					@Override
					public void onNotShowInterstitialAd() {
						readyShowDetailDay();
					}

					@Override
					public void onNoAdsToShowInterstitialAd() {
						showFullNative();
					}
				});
			}else {
				showFullNative();
			}
		}else {
			readyShowDetailDay();
		}
	}

	private void showFullNative() {
		int type = Utils.showNativeAdFullScreen();
		// If the activity is gone, skip the ad but still go on to the detail day, which checks the
		// activity again itself.
		if(getActivity() == null || getActivity().isFinishing()) {
			readyShowDetailDay();
			return;
		}

		// Type 1 shows mode 0 with no notification. Type 2 shows the NotificationsHelper native ad
		// in mode 1. Any other type, or a missing ad, goes straight to the detail day.
		if(type == 1) {
			Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 0, null, this);
			return;
		}else if(type == 2) {
			if(NotificationsHelper.getInstance() == null) {
				readyShowDetailDay();
				return;
			}
			Notification fullScreen = NotificationsHelper.getInstance().getNORROLINNativeAd();
			if(fullScreen == null) {
				readyShowDetailDay();
			}else {
				Utils.displayNativeFullscreen(getActivity().getSupportFragmentManager(), 1, fullScreen, this);
			}
			return;
		}
		readyShowDetailDay();
	}

	private void readyShowDetailDay() {
		// Layout is {year, month, day}. Calendar.MONTH starts at 0, so March (2) is stored as 3.
		int [] date = new int [3];
		Calendar current = eventModel.getCurrentStartDate();
		if(current != null && getActivity() != null && !getActivity().isFinishing()) {
			date[0] = current.get(Calendar.YEAR);
			date[1] = current.get(Calendar.MONTH) + 1;
			date[2] = current.get(Calendar.DAY_OF_MONTH);
			DetailDayDialog dialog = new DetailDayDialog(getActivity(), date, 1);
			dialog.show();
			dialog.setOnDismissListener(null);
		}
	}

	@Override
	public void onDismissFullscreenNativeAds() {
		readyShowDetailDay();
		Utils.dismissDialogNativeFulLScreen();
		AppDataManager.getInstance().saveInterstitialAdFreeExpiredDate(ServerConfig.getInstance().getFullScreenAdFreeBetweenAdShowMinTimeInterval() * 1000);
	}

	@Override
	public void onDismissFullscreenNativeAdsFromMainActivity() {
		onDismissFullscreenNativeAds();
	}

	private MoreEventDialog moreEventDialog;
	private void showMoreAddFriends() {
		if (moreEventDialog == null && getActivity() != null && !getActivity().isFinishing()) {
			moreEventDialog = new MoreEventDialog();
			// The second argument is true when the user was invited or friend sharing is allowed.
			moreEventDialog.setDelegate(this, isInvitePerson || isAllowFriendShare, eventModel);
			moreEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
			moreEventDialog.show(getActivity().getSupportFragmentManager(), MoreEventDialog.class.getSimpleName());
		}
	}

	@Override
	public void onDismissMoreEventDialog(boolean isDetailDay, boolean isCard, boolean isCountUpCountDown) {
		if (moreEventDialog != null) {
			moreEventDialog = null;
		}

		// The flags are checked on their own, so more than one action can run in this order.
		if (isDetailDay) {
			showDetailDay();
		}

		if (isCard) {
			showSendCard();
		}
		if(isCountUpCountDown) {
			showCountUpCountDown();
		}
	}

	private String commentId = null;
	private CommentEventDialog commentEventDialog;
	/**
	 * Needs a logged-in user, because the dialog is filled from MainActivity.userInfo. The field
	 * keeps it to one dialog at a time.
	 */
	private void showCommentDialog(boolean gotoComment) {
		if (commentEventDialog == null && getActivity() != null
				&& !getActivity().isFinishing()
				&& MainActivity.userInfo != null) {
			commentEventDialog = new CommentEventDialog();
			commentEventDialog.setDelegate(this);
			// A target comment id is passed only when asked to jump to a comment.
			if(!TextUtils.isEmpty(commentId) && gotoComment) {
				commentEventDialog.setCommentId(commentId);
			}
			commentEventDialog.setData(String.valueOf(eventModel.getId()),
					MainActivity.userInfo.getAvatar(), MainActivity.userInfo.getFullName(),
					MainActivity.userInfo.getPhone(),
					MainActivity.userInfo.getEmail());
			commentEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
			commentEventDialog.show(getActivity().getSupportFragmentManager(),
					CommentEventDialog.class.getSimpleName());

			// Reading this event's unread comment count and clearing it. The app badge is lowered
			// by that count, e.g. 7 total and 3 for this event leaves 4. This is skipped when the
			// total is 0 or below the event's count, so the badge never goes negative.
			SharedPreferences pre = Utils.getSharedPreferences(getContext());
			SharedPreferences.Editor editor = pre.edit();
			int commentCount = Utils.getSharedPreferences(getContext())
					.getInt("count_badge_comment_event_" + eventModel.getId(), 0);

			editor.putInt("count_badge_comment_event_" + eventModel.getId(), 0);

			int currentCount = pre.getInt("count_badge", 0);
			if(currentCount > 0 && currentCount >= commentCount) {
				currentCount = currentCount - commentCount;
				editor.putInt("count_badge", currentCount);
				NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
				Utils.showBadgerIconApp(getContext(), currentCount, notificationManager);
			}

			// One apply writes both the per-event reset and the new total.
			editor.apply();

			if(badgerComment != null) {
				badgerComment.setVisibility(View.GONE);
			}
			// The event tab badge is rechecked only while it is visible.
			if(MainActivity.getInstance() != null
					&& MainActivity.getInstance().getEventFragment() != null
					&& MainActivity.getInstance().getEventFragment().getTvBadger() != null
					&& MainActivity.getInstance().getEventFragment().getTvBadger().getVisibility() == View.VISIBLE) {
				MainActivity.getInstance().getEventFragment().checkShowBadger();
			}
		}
	}

	private TextView badgerComment;

	public CommentEventDialog getCommentEventDialog() {
		return commentEventDialog;
	}

	@Override
	public void onDismissCommentEventDialog() {
		if (commentEventDialog != null) {
			commentEventDialog = null;
		}
	}

	/**
	 * Returns the non-empty texts with the compact one first. The list is empty when both are
	 * blank.
	 */
	private ArrayList<String> getTimeInfoEvent(EventModel eventModel) {
		ArrayList<String> timeInfo = new ArrayList<>();
		String time;
		if(tvTimeCompact != null) {
			time = tvTimeCompact.getText().toString();
			if(!TextUtils.isEmpty(time)) {
				timeInfo.add(time);
			}
		}

		if(tvTimeFull != null) {
			time = tvTimeFull.getText().toString();
			if(!TextUtils.isEmpty(time)) {
				timeInfo.add(time);
			}
		}
		return timeInfo;
	}


	private OnChangeStatusCCListener onChangeStatusCCListener = null;
	@Override
	public void onChoose(String status) {
		// Picking the status already stored returns early, with no database write.
		if(status.equals(eventModel.getStatusConfirmed())) {
			return;
		}
		eventModel.setStatusAttendee(status);
		setResponseStatus();
		isChanged = true;
		eventModel.setChangeType(1);
		DatabaseEventHelper.updateEvent(eventModel);
		// type 17: event synced with Google Calendar
		if(eventModel.getTypeId() == 17 && NetworkController.isNetworkConnected(getActivity())) {
			updateGoogleCalendarEvent();
		}
	}
}
