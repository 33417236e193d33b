/*
 * Shows one calendar event, handed in through setEventModel before the view exists, on a
 * collapsing-toolbar screen, and carries out the actions offered on it. onViewCreated reads the
 * preview flag and calls initUI, which uses the event's type id to pick the action panel, cover
 * image, type label and an optional native ad. initUI then fills the time, location, note, repeat,
 * reminder, response-status and invited-friends rows and starts a per-second count-up/count-down
 * card. Taps arrive in onClick and open dialogs whose dismiss callbacks null the matching field,
 * so each dialog can be opened again. Edits are saved in the local event database and, depending
 * on type, uploaded to the app server or pushed to Google Calendar on an AsyncTask; reminder edits
 * for some types first need a login through chooseWayLogin, checkPhone and onActivityResult.
 */
package com.norrolin.lichviet.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.CallbackManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.countupdown.interfaces.OnChangeStatusCCListener;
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
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.GetEventFacebookCoverResult;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import java.util.Calendar;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.norrolin.lichviet.constant.EventConstant;
import androidx.appcompat.app.AppCompatActivity;
import com.norrolin.lichviet.countupdown.dialog.DetailCCDialog;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.homeview.dialog.DialogShareCountUpCountDown;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.khamphaold.tinhngay.util.LunarConvertString;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.dialog.ChooseNotificationConfigDialog;
import com.norrolin.lichviet.dialog.PersonalCalendarDialog;
import com.norrolin.lichviet.model.AlertTypeModel;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdmobNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.AdxcorpNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.FacebookNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.MopubNativeAdView;
import com.norrolin.ppclinkads.sample.android.NativeAd.NorrolinNativeAdView;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import java.util.Arrays;
import java.util.HashMap;
import android.content.Context;
import android.util.Log;
import com.firebase.ui.auth.AuthUI;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.database.DataController;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.DialogShareHomeEvent;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.GoogleCalendarMetadata;
import com.norrolin.lichviet.model.ItemChooseEventModel;
import com.norrolin.lichviet.model.UploadListEventResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.network.EventController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.util.CalendarManager;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import androidx.appcompat.app.AlertDialog;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.detailday.DetailDayDialog;
import com.norrolin.lichviet.fragment.event.model.ResponseEventShareModel;
import com.norrolin.lichviet.model.EventFavourite;
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.norrolin.vdframework_android.notification.NotificationsHelper;
import com.norrolin.vdframework_android.utils.AppDataManager;
import java.util.Date;
import android.app.Activity;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleRefreshTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.dialog.EventSearchDialog;
import com.norrolin.lichviet.model.GetSignalListResult;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import android.graphics.Typeface;
import android.view.MenuItem;
import com.facebook.ads.NativeAd;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.norrolin.lichviet.model.UserArray;

/*
 * Fragment showing the details of a calendar event.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
        MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog, InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog,
        IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    /**
     * Bundle key written by newInstance and read in onViewCreated. When the flag is true, initUI
     * registers no click listeners on the action bar or the response-status row, and
     * showNotificationConfig registers none on the Facebook reminder row.
     */
    private static final String IS_PREVIEW = "IS_PREVIEW";
    /**
     * Root view, inflated once in onCreateView and reused if the fragment's view is created again.
     * Nearly every view lookup in this class searches inside it, so it has to exist before initUI
     * runs.
     */
    View contentView;
    /**
     * Google calendar entry whose id matches the event's calendar id, looked up in initUI for type
     * 17 events only. A null value is treated the same as owner or writer access, both when sizing
     * the toolbar title and when allowing a response-status change.
     */
    CalendarListModel.CalendarModel calendarModel = null;
    /**
     * Event being shown. initUI, setTime and the click handlers read it directly, and
     * updateEventData replaces it, so it has to be set before the view is created.
     */
    EventModel eventModel;
    /**
     * Copied from the arguments in onViewCreated; it stays false when the fragment was built
     * without newInstance.
     */
    private boolean isPreview = false;
    /**
     * Set by checkShowActionEventShare when the event has neither an owner name nor an owner
     * avatar and is not cancelled. Together with isAllowFriendShare it decides whether
     * MoreEventDialog offers inviting friends.
     */
    private boolean isInvitePerson = false;
    /**
     * Set by checkShowActionEventShare when an owner is present, the allow-friend-share flag is
     * "1" and the event is not cancelled.
     */
    private boolean isAllowFriendShare = false;
    /**
     * Starts true and becomes false in inviteFriends once the event carries both an owner avatar
     * and an owner name. Afterwards a saved invite list goes through the share endpoint in
     * inviteFriendsJoinEvent instead of only the local database.
     */
    private boolean isOwner = true;
    /**
     * When set before initUI, the comment dialog opens automatically 300 ms after setup.
     */
    private boolean isShowComment = false;
    /**
     * Comment to jump to. It is used only for the automatic open triggered by isShowComment, not
     * when the user taps the comment action.
     */
    private String commentId = null;
    /**
     * Full line count of the note, measured after layout; the "more" toggle switches tvNote
     * between this count and 7 lines.
     */
    private int maxLineNote = 0;
    /**
     * True while the phone-number login is in progress; onActivityResult then skips handing the
     * result to LoginUtils first.
     */
    private boolean isLoginUsingPhone = false;
    /**
     * Server flag fetched in initUI. A value of 1 sends non-premium users to the upgrade dialog
     * instead of the reminder editor. It stays 0 until the request returns, and also when the
     * response cannot be read.
     */
    private int disableEventFree = 0;
    /**
     * Adapter of the invited-friends list, rebuilt on every updateDataShareFriends call;
     * updateResponseEventShare refreshes single rows through it.
     */
    private ResponseEventAdapter adapter;
    /**
     * True for the 24-hour clock (user config type clock 1). setTime passes it to every time
     * formatter and drops the SA/CH suffix when it is set.
     */
    private boolean isMode24;
    private TextView badgerComment;
    private RoundedImageView bgrCC;
    private LinearLayout bgrShareFriend;
    private Button btnDetail;
    /**
     * Non-null while the comment dialog is open; showCommentDialog refuses to open a second one
     * until onDismissCommentEventDialog clears it. The friends, invite and more dialog fields
     * below follow the same pattern.
     */
    private CommentEventDialog commentEventDialog;
    private DetailFriendsDialog detailFriendsDialog;
    /**
     * Ad template inflated only for event types 6 and 14; setupNORROLINNativeAd returns at once
     * while it is null.
     */
    private View fbnativeAds;
    /**
     * Last positive status-bar height in pixels, set by the toolbar layout listener. The app-bar
     * offset listener subtracts it to detect a fully collapsed bar.
     */
    int heightStatusbar;
    private ImageView iconShareCC;
    private ImageView iconTypeCC;
    private ImageView imgCover;
    private ImageView imgEditNotification;
    ImageView imgEventType;
    ImageView imgLocation;
    ImageView imgLoop;
    ImageView imgNote;
    ImageView imgNotification;
    ImageView imgResponseStatus;
    ImageView imgTime;
    private InviteFriendsDialog inviteFriendsDialog;
    private RelativeLayout layoutCC;
    /**
     * Container for native ads, bound in initUI only for types 6 and 14; the ad views from
     * loadNativeAd and setupNORROLINNativeAd are placed into it.
     */
    private LinearLayout layoutNativeAds;
    private View layoutNotification;
    private View lineShareFriend;
    private MoreEventDialog moreEventDialog;
    /**
     * Alert type saved before the reminder editor opens, and only when the event had no alert
     * info. After a successful upload it is written back as the alert info.
     */
    private String originalNotification;
    /**
     * Password returned with request code 1008 and stored by phoneLogin.
     */
    private String password;
    ProgressBar progressBar;
    /**
     * Progress dialog for the Google Calendar sync tasks. It is created once, reused, and also
     * dismissed in onDestroy.
     */
    private ProgressDialog progressDialog;
    /**
     * Progress dialog shared by the phone check and the reminder upload; it is created on first
     * use and then reused.
     */
    ProgressDialog progressLoginDialog;
    private RecyclerView rvInviteFriend;
    private TextView titleCC;
    TextView tvCalendarAvatar;
    TextView tvCalendarName;
    private TextView tvDateCC;
    private TextView tvDayNumberCC;
    private TextView tvDescriptionInviteFriend;
    private TextView tvEventName;
    private TextView tvHoursNumberCC;
    TextView tvLocation;
    TextView tvLoop;
    private TextView tvMinuteNumberCC;
    private TextView tvMonthNumberCC;
    TextView tvMoreNote;
    TextView tvNote;
    private TextView tvNotification;
    TextView tvResponseStatus;
    private TextView tvSecondNumberCC;
    TextView tvTimeCompact;
    TextView tvTimeFull;
    private TextView tvTitleInviteFriend;
    TextView tvToolbarTitle;
    private TextView tvYearNumberCC;
    private View viewNativeAds;
    private int requestCode = -1;
    /**
     * Set to true when the user changes the response status in onChoose.
     */
    boolean isChanged = false;
    /**
     * Card category passed to GreetingCardActivity: 73 for types 5 and 13, derived from the solar
     * and lunar start date for types 6 and 14, and -1 for the remaining types.
     */
    private int specialCategoryId = -1;
    /**
     * Facebook reminder config last read from shared preferences. The reminder dialog's dismiss
     * handler compares against it, so only a real change is saved.
     */
    private String currentConfigNotification = "";
    /**
     * Rows of the invited-friends list: an optional owner row with status "-1", followed by clones
     * of the shares. Positions here are adapter positions, so an owner row shifts every share down
     * by one.
     */
    private List<FriendModel> friendModels = new ArrayList<>();
    /**
     * Notified with the event's local id and new status after the favourite count card is toggled.
     */
    private OnChangeStatusCCListener onChangeStatusCCListener = null;
    /**
     * Main-looper handler that drives the one-second count-up/down ticks. onDestroy removes all of
     * its callbacks, and that is what stops the self-rescheduling loop.
     */
    private final Handler ccHandler = new Handler(Looper.getMainLooper());

    // Shows the progress bar while the cover image loads and sets the loaded bitmap
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        // The progress bar is shown while the cover downloads; the other three callbacks hide it
        // on failure, cancel or completion.
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        // The loaded bitmap is set on the target view here. Every displayImage call that passes
        // this listener targets imgCover, so the cast to ImageView holds.
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ((ImageView) view).setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Lets the host activity reach the Facebook CallbackManager; it is null until onCreateView has
     * run.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    private CallbackManager callbackManager;

    public boolean isLoginUsingPhone() {
        return isLoginUsingPhone;
    }

    /**
     * Current LoginUtils, replaced by chooseWayLogin and by the cancelled-1006 branch of
     * onActivityResult; null until a login is started.
     */
    public LoginUtils getLoginUtils() {
        return loginUtils;
    }

    private LoginUtils loginUtils;

    /**
     * Must be called before the view is created, because initUI reads the model once while
     * building the screen. Later changes should go through updateEventData so the rows are
     * redrawn.
     */
    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public EventModel getEventModel() {
        return eventModel;
    }

    /**
     * Takes effect only if set before initUI runs, since the delayed open is scheduled there.
     */
    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Only the preview flag goes into the arguments bundle and survives recreation. The event
     * itself is not stored there and must be supplied with setEventModel.
     */
    public static EventDetailFragment newInstance(boolean isPreview) {

        EventDetailFragment newFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_PREVIEW, isPreview);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    /**
     * A second call reuses the existing contentView instead of inflating again, so widgets and
     * their state stay as they were. A new CallbackManager is created on each call and replaces
     * the previous one.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_event_detail, container, false);
        }
        callbackManager = CallbackManager.Factory.create();
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or without the key, isPreview keeps its default of false.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(IS_PREVIEW)) {
            isPreview = bundle.getBoolean(IS_PREVIEW);
        }
        initUI();
    }

	// Binds the views and fills them from eventModel: action bar per event type, cover image,
	// time, location, note, loop, response status and sharing.
	private void initUI() {
		// Most of what follows depends on eventModel; with a null model mostly view binding, the
		// toolbar setup and the config request run.
		AppBarLayout appBarLayout = contentView.findViewById(R.id.app_bar_layout);
		CollapsingToolbarLayout collapsingToolbar = contentView.findViewById(R.id.collapsing_toolbar);
		// Shows the event title in the toolbar only when the app bar is fully collapsed.
		// verticalOffset runs from 0 down to minus the scroll range. With a 600 px range and a 72
		// px status bar, the title appears at offset -528, because 600 - 528 - 72 = 0.
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			// Read on the first callback and then cached; -1 means the range has not been read
			// yet.
			int scrollRange = -1;
			boolean isShow = false;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
				if (scrollRange + verticalOffset - heightStatusbar == 0) {
					if (eventModel != null) {
						tvToolbarTitle.setText(eventModel.getTitle());
					}
					isShow = true;
				} else if (isShow) {
					tvToolbarTitle.setText("");
					isShow = false;
				}
			}
		});

		final Toolbar toolbar = contentView.findViewById(R.id.tool_bar);
		// This listener is never removed, so padding is re-applied on every layout pass.
		if (toolbar != null && getActivity() != null && !getActivity().isFinishing()) {
			toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (getActivity() != null && !getActivity().isFinishing()) {
						int statusBarHeight = Utils.getStatusBarHeight(getActivity());
						if (statusBarHeight > 0) {
							heightStatusbar = statusBarHeight;
						}
						toolbar.setPadding(0, statusBarHeight, 0, 0);
						CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
						// Height is the status bar plus a 56 dp bar. At density 3 with a 72 px
						// status bar: 72 + 168 = 240 px. Set only on a change: setLayoutParams lays
						// out again, which calls this again.
						if (params.height != statusBarHeight + Utils.convertDpToPixel(56, getActivity())) {
							params.height = statusBarHeight + Utils.convertDpToPixel(56, getActivity());
							toolbar.setLayoutParams(params);
						}
					}
				}
			});
		}
		// The built-in title stays empty; tvToolbarTitle, filled by the offset listener, shows the
		// name instead.
		toolbar.setTitle("");

		// Asynchronous fetch. Until it returns, disableEventFree is still 0, so a reminder edit
		// started earlier is not gated. A null body or data throws inside the try and is
		// swallowed, which leaves the flag unchanged.
		QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
			@Override
			public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
				try {
					disableEventFree = response.body().getData().getDisable_create_event_for_free();
					Timber.e("disableEventFree: " + disableEventFree);
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Call<GetConfigListResult> call, Throwable t) {
				Timber.e("error disableEventFree: " + t.toString());
			}
		}, getActivity().getPackageName(), Global.versionName);

		// The shared user config is loaded here when MainActivity has not set it yet; its clock
		// type decides isMode24.
		if (MainActivity.userConfig == null) {
			MainActivity.userConfig = Utils.getUserConfig(getActivity());
		}
		int type_clock = MainActivity.userConfig.getTypeClock();
		isMode24 = type_clock == 1;

		//tim calendar model neu la su kien google calendar
		if (eventModel != null && eventModel.getTypeId() == 17) {
			String calendarId = eventModel.getCalendarId();
			if (!TextUtils.isEmpty(calendarId)) {
				CalendarListModel calendarListModel = Utils.getMapCalendarList(getActivity())
						.get(eventModel.getAccountId());
				if (calendarListModel != null) {
					List<CalendarListModel.CalendarModel> listCalendar = calendarListModel.getListCalendar();
					if (listCalendar != null) {
						for (CalendarListModel.CalendarModel calendar : listCalendar) {
							if (TextUtils.equals(calendar.getId(), calendarId)) {
								calendarModel = calendar;
							}
						}
					}
				}
			}
		}

		tvEventName = contentView.findViewById(R.id.tv_event_name);
		TextView tvEventType = contentView.findViewById(R.id.tv_event_type);
		tvResponseStatus = contentView.findViewById(R.id.tv_response_status);
		imgResponseStatus = contentView.findViewById(R.id.img_response_status);
		tvToolbarTitle = contentView.findViewById(R.id.tv_toolbar_title);
		tvNote = contentView.findViewById(R.id.tv_note);
		tvNotification = contentView.findViewById(R.id.tv_notification);
		tvLocation = contentView.findViewById(R.id.tv_location);
		layoutNotification = contentView.findViewById(R.id.layout_notification);
		tvMoreNote = contentView.findViewById(R.id.tv_more_note);
		imgEventType = contentView.findViewById(R.id.img_event_avatar);
		imgTime = contentView.findViewById(R.id.img_time);
		imgLoop = contentView.findViewById(R.id.img_loop);
		imgNote = contentView.findViewById(R.id.img_note);
		imgLocation = contentView.findViewById(R.id.img_location);
		imgNotification = contentView.findViewById(R.id.img_notification);
		btnDetail = contentView.findViewById(R.id.btnDetail);
		if (eventModel != null && tvEventName != null && eventModel.getTitle() != null) {
			tvEventName.setText(eventModel.getTitle());
		}
		// number of toolbar icons the title has to leave room for
		int drawableToolbarCount = 2;
		// Category 1 events other than types 90 and 13 keep room for two toolbar icons. A type 17
		// event keeps that room only when its calendar is unknown or its role is owner or writer.
		// Every other case leaves no room.
		if (eventModel != null) {
			if (eventModel.getCategoryId() == 1 && eventModel.getTypeId() != 90
					&& eventModel.getTypeId() != 13) {
				if (eventModel.getTypeId() == 17) {
					if (calendarModel == null || ("owner".equals(calendarModel.getAccessRole()) || "writer"
							.equals(calendarModel.getAccessRole()))) {
						drawableToolbarCount = 2;
					} else {
						drawableToolbarCount = 0;
					}
				} else {
					drawableToolbarCount = 2;
				}
			} else {
				drawableToolbarCount = 0;
			}
		}

		// Right margin of the title: 3 dp plus 56 dp per toolbar icon. At density 3 with two icons
		// this is 9 + 2 × 168 = 345 px.
		int contentInset = Utils.convertDpToPixel(3, getActivity()) + drawableToolbarCount * Utils.convertDpToPixel(56,
				getActivity());
		Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) tvToolbarTitle.getLayoutParams();
		layoutParams.rightMargin = contentInset;
		tvToolbarTitle.setLayoutParams(layoutParams);

		// API 23 added setTextAppearance without a Context; older releases use the Context
		// overload, and below API 16 the style is not applied here.
		if (Build.VERSION.SDK_INT >= 23) {
			tvEventName.setTextAppearance(R.style.AppTheme_BigTitleTextStyle);
		} else if (Build.VERSION.SDK_INT >= 16) {
			tvEventName.setTextAppearance(getActivity(), R.style.AppTheme_BigTitleTextStyle);
		}

		imgCover = (ImageView) contentView.findViewById(R.id.img_cover);
		ImageView imgAvatar = (ImageView) contentView.findViewById(R.id.img_avatar);
		tvTimeCompact = (TextView) contentView.findViewById(R.id.tv_event_time_compact);
		tvTimeFull = (TextView) contentView.findViewById(R.id.tv_event_time_full);
		// The progress bar id comes from the Facebook SDK's resource class, so the layout has to
		// declare that id. The indeterminate drawable is tinted white with MULTIPLY.
		progressBar = (ProgressBar) contentView.findViewById(com.facebook.R.id.progress_bar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		// With no image URL, no loader callback would ever hide the bar, so it is hidden here and
		// bundled covers show without a spinner.
		if (eventModel != null && TextUtils.isEmpty(eventModel.getImageUrl())) {
			progressBar.setVisibility(View.GONE);
		}
		tvCalendarAvatar = (TextView) contentView.findViewById(R.id.tv_calendar_avatar);
		tvCalendarName = (TextView) contentView.findViewById(R.id.tv_calendar_name);
		tvLoop = (TextView) contentView.findViewById(R.id.tv_loop);

		badgerComment = (TextView) contentView.findViewById(R.id.tv_badger_comment);

		// Chooses the action panel by type. For types other than 13 and 569, a non-null shares
		// list switches to the shared-event panel, configured by checkShowActionEventShare.
		// Otherwise each type shows its own panel with specific rows turned on or off.
		if (eventModel != null) {
			switch (eventModel.getTypeId()) {
				case 5: {
					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_birthday_action);
					} else {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_share_event_action);
						checkShowActionEventShare(layoutAction);
					}
					layoutAction.setVisibility(View.VISIBLE);

					contentView.findViewById(R.id.layout_open_detail_day).setVisibility(View.VISIBLE);
					// Birthday types send the fixed card category 73 to GreetingCardActivity.
					specialCategoryId = 73;
				}
				break;
				case 13: {
					contentView.findViewById(R.id.bgr_birthday_action).setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.layout_open_detail_day).setVisibility(View.VISIBLE);
					specialCategoryId = 73;
				}
				break;
				case 90: {
					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_event_action);
						// Facebook events without shares show the open-in-Facebook and
						// response-status rows and hide the card and detail-day rows.
						layoutAction.findViewById(R.id.layout_open_facebook).setVisibility(View.VISIBLE);
						layoutAction.findViewById(R.id.layout_response_status).setVisibility(View.VISIBLE);
						layoutAction.findViewById(R.id.layout_send_card_event).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_event_open_detail_day).setVisibility(View.GONE);
					} else {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_share_event_action);
						checkShowActionEventShare(layoutAction);
					}
					layoutAction.setVisibility(View.VISIBLE);
				}
				break;
				case 17: {
					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_event_action);
						layoutAction.findViewById(R.id.layout_open_facebook).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_response_status).setVisibility(View.VISIBLE);
						layoutAction.findViewById(R.id.layout_send_card_event).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_event_open_detail_day).setVisibility(View.GONE);
					} else {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_share_event_action);
						checkShowActionEventShare(layoutAction);
					}
					layoutAction.setVisibility(View.VISIBLE);
				}
				break;
				// Computes the card category from the start date. The inputs are the solar year,
				// month and day (Calendar.MONTH is zero-based, hence +1), the lunar date, and the
				// day count of that lunar month, whose leap flag comes from a second conversion
				// through SolarDate.
				case 6:
				case 14: {
					Calendar currentEventCal = TimeUtils.convertString2Calendar
							(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
					int[] arrSolarFullEvent = new int[3];
					arrSolarFullEvent[0] = currentEventCal.get(Calendar.YEAR);
					arrSolarFullEvent[1] = currentEventCal.get(Calendar.MONTH) + 1;
					arrSolarFullEvent[2] = currentEventCal.get(Calendar.DATE);

					int[] arrLunarFullEvent = DateConvert.solar2lunar(currentEventCal);
					LunarDate lunarOfMonth = DateConvert.solar2lunar(new SolarDate(currentEventCal));
					int dayOfMonth = DateConvert.getNumDayLunarMonth(arrLunarFullEvent[0], arrLunarFullEvent[1],
							lunarOfMonth.getLeap());
					specialCategoryId = Utils.getCategorySpecialDay(arrSolarFullEvent, arrLunarFullEvent, dayOfMonth);

					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_event_action);
						layoutAction.findViewById(R.id.layout_send_card_event).setVisibility(View.VISIBLE);
						layoutAction.findViewById(R.id.layout_response_status).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_event_open_detail_day).setVisibility(View.VISIBLE);
						layoutAction.findViewById(R.id.layout_open_facebook).setVisibility(View.GONE);
					} else {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_share_event_action);
						checkShowActionEventShare(layoutAction);
					}
					layoutAction.setVisibility(View.VISIBLE);
				}
				break;
				// Any type not matched by another case ends here, including types 0 to 4, 7, 543
				// and 568. Without shares, only type 1 hides the send-card row.
				default: {
					//day la su kien khong phai ngay sinh nhat
					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_event_action);
						layoutAction.findViewById(R.id.layout_open_facebook).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_response_status).setVisibility(View.GONE);
						if (eventModel.getTypeId() == 1) {
							layoutAction.findViewById(R.id.layout_send_card_event).setVisibility(View.GONE);
						} else {
							layoutAction.findViewById(R.id.layout_send_card_event).setVisibility(View.VISIBLE);
						}
						layoutAction.findViewById(R.id.layout_event_open_detail_day).setVisibility(View.VISIBLE);
					} else {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_share_event_action);
						checkShowActionEventShare(layoutAction);
					}
					layoutAction.setVisibility(View.VISIBLE);
					specialCategoryId = -1;
				}
				break;
				// Although written after default, 569 is matched exactly like any other case,
				// because case order does not change which label applies. Sponsored events
				// therefore hide the normal action panel instead of running default.
				case 569: {
					// su kien quang cao
					contentView.findViewById(R.id.bgr_event_action).setVisibility(View.GONE);
				}
				break;
			}

			// Types 91, 90, 13 and 17 hide the "more" entry of the normal panel; every other type
			// shows it.
			if (eventModel.getTypeId() == 91 ||
					eventModel.getTypeId() == 90 ||
					eventModel.getTypeId() == 13 ||
					eventModel.getTypeId() == 17) {
				contentView.findViewById(R.id.layout_event_more).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.layout_event_more).setVisibility(View.VISIBLE);
			}

			//set on click cho toan bo action bar
			if (!isPreview) {
				contentView.findViewById(R.id.share_action).setOnClickListener(this);
				contentView.findViewById(R.id.sendcard_birthday_action).setOnClickListener(this);
				contentView.findViewById(R.id.layout_send_card_event).setOnClickListener(this);
				contentView.findViewById(R.id.birthday_share_action).setOnClickListener(this);
				contentView.findViewById(R.id.layout_open_facebook).setOnClickListener(this);
				contentView.findViewById(R.id.layout_open_detail_day).setOnClickListener(this);
				contentView.findViewById(R.id.layout_event_open_detail_day).setOnClickListener(this);
				contentView.findViewById(R.id.layout_event_more).setOnClickListener(this);
				contentView.findViewById(R.id.layout_birthday_more).setOnClickListener(this);
				contentView.findViewById(R.id.layout_add_friends_comment_action).setOnClickListener(this);
				contentView.findViewById(R.id.layout_add_friends_detail_day).setOnClickListener(this);
				contentView.findViewById(R.id.layout_add_friends).setOnClickListener(this);
				contentView.findViewById(R.id.layout_add_friends_share_action).setOnClickListener(this);
				contentView.findViewById(R.id.layout_add_friends_more).setOnClickListener(this);
			}
		}
		//set loai su kien va anh bia
		LinearLayout layoutGoogleCalendar = (LinearLayout) contentView.findViewById(R.id.layout_type_google_calendar);
		LinearLayout layoutNormalType = (LinearLayout) contentView.findViewById(R.id.layout_normal_type);

		// Google Calendar events show the calendar chip row instead of the type label row.
		if (eventModel != null) {
			if (eventModel.getTypeId() == 17) {
				layoutGoogleCalendar.setVisibility(View.VISIBLE);
				layoutNormalType.setVisibility(View.GONE);
			} else {
				layoutGoogleCalendar.setVisibility(View.GONE);
				layoutNormalType.setVisibility(View.VISIBLE);
			}

			// Each type sets the label, the small avatar icon and the cover. Without an image URL
			// a bundled cover is shown. Otherwise the URL is loaded with that type's display
			// options, and a URL that does not contain "http" is treated as a path and prefixed
			// with the image host.
			switch (eventModel.getTypeId()) {
				case 5:
				case 13:
					tvEventType.setText("Sinh nhật");
					imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
					} else {
						String url = eventModel.getImageUrl();
						// Any URL containing "http" anywhere is used unchanged; a value such as
						// "/covers/a.jpg" gets the host prepended.
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							// A missing ImageLoader instance or a loader exception leaves the
							// cover empty instead of crashing the screen.
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverSinhNhat, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 6:
					tvEventType.setText("Ngày lễ Việt Nam");
					imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_khac);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverKhac, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 14:
					tvEventType.setText("Ngày rằm - Mùng một");
					imgAvatar.setImageResource(R.drawable.sukien_ngayle_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_khac);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverKhac, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 1:
					tvEventType.setText("Ngày giỗ");
					imgAvatar.setImageResource(R.drawable.sukien_ngaygio_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_ngaygio);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverNgayGio, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 90:
					tvEventType.setText("Facebook");
					imgAvatar.setImageResource(R.drawable.i_facebook_compact);
					imgCover.setImageResource(R.drawable.cover_sk_facebook);
					// Asks the Graph API for the cover only when online and when a Facebook access
					// token exists. Otherwise the bundled Facebook cover set just above stays.
					if (eventModel.getTypeId() == 90) {
						if (NetworkController.isNetworkConnected(getActivity()) && AccessToken
								.getCurrentAccessToken() != null) {
							// Requests only the cover field of the event's Graph node.
							String url = "/v2.8/" + eventModel.getFacebookId();
							Bundle params = new Bundle();
							params.putBoolean("redirect", false);
							params.putString("fields", "cover");
							new GraphRequest(
									AccessToken.getCurrentAccessToken(),
									url,
									params,
									HttpMethod.GET,
									new GraphRequest.Callback() {
										@Override
										public void onCompleted(GraphResponse response) {
											String coverUrl = "";
											if (response != null) {
												String json = response.getRawResponse();
												GetEventFacebookCoverResult getEventFacebookCoverResult = new Gson()
														.fromJson
																(json, GetEventFacebookCoverResult.class);
												if (getEventFacebookCoverResult != null && getEventFacebookCoverResult
														.getCover() != null) {
													coverUrl = getEventFacebookCoverResult.getCover().source;
												}
											}
											if (imgCover != null) {
												try {
													if (ImageLoader.getInstance() != null) {
														ImageLoader.getInstance().displayImage(coverUrl,
																imgCover, Utils
																		.optionsEventCoverFacebook);
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
									}
							).executeAsync();
						}
					}
					break;
				case 543:
					tvEventType.setText("Hẹn hò");
					imgAvatar.setImageResource(R.drawable.sukien_henho_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_henho);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverDating, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// Looks the calendar up again to get its name and colour. The chip shows the first
				// letter upper-cased, so "work" gives "W", and its GradientDrawable background is
				// tinted with the calendar colour. tvEventType is not set because its row is
				// hidden for type 17.
				case 17:
					//tim ten va mau calendar google
					String calendarIdGC = eventModel.getCalendarId();
					CalendarListModel calendarListModelGC = Utils.getMapCalendarList(getActivity())
							.get(eventModel.getAccountId());
					CalendarListModel.CalendarModel calendarModelGC = null;
					if (calendarListModelGC != null) {
						List<CalendarListModel.CalendarModel> listCalendar = calendarListModelGC.getListCalendar();
						if (listCalendar != null) {
							for (CalendarListModel.CalendarModel calendar : listCalendar) {
								if (TextUtils.equals(calendar.getId(), calendarIdGC)) {
									calendarModelGC = calendar;
								}
							}
						}
					}
					if (calendarModelGC != null) {
						String calendarName = calendarModelGC.getName();
						if (!TextUtils.isEmpty(calendarName)) {
							tvCalendarName.setText(calendarName);
							tvCalendarAvatar.setText(calendarName.substring(0, 1).toUpperCase());
							Drawable bgrCalendar = tvCalendarAvatar.getBackground();
							if (bgrCalendar instanceof GradientDrawable) {
								((GradientDrawable) bgrCalendar).setColor(calendarModelGC.getColor());
							}
						}
					}
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_congviec);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								// This load passes no loading listener, so the progress bar is not
								// updated by it.
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverCongViec);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 4:
					tvEventType.setText("Công việc");
					imgAvatar.setImageResource(R.drawable.sukien_congviec_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_congviec);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverCongViec, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 568:
					tvEventType.setText("Kỉ niệm");
					imgAvatar.setImageResource(R.drawable.sukien_kyniem_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_kyniem);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverMemory, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 2:
					tvEventType.setText("Cá nhân");
					imgAvatar.setImageResource(R.drawable.sukien_canhan_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_canhan);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverCaNhan, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 3:
					tvEventType.setText("Gia đình");
					imgAvatar.setImageResource(R.drawable.sukien_giadinh_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_giadinh);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverGiaDinh, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// Type 7 and every unlisted type share the "Khác" label, icon and generic cover.
				case 7:
				default:
					tvEventType.setText("Khác");
					imgAvatar.setImageResource(R.drawable.sukien_khac_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_khac);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverKhac, imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// Placed after default, but still selected only by an exact 0.
				case 0:
					tvEventType.setText("Việc hỷ");
					imgAvatar.setImageResource(R.drawable.sukien_viechy_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_viechy);
					} else {
						String url = eventModel.getImageUrl();
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
							if (ImageLoader.getInstance() != null) {
								ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverViecHy,
										imageLoadingListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				// Sponsored event: the label and button come from the event's metadata JSON.
				// "advertiser" extends the label, "cta_button_title" replaces the button text, and
				// "click_url" is opened with ACTION_VIEW on tap. If the JSON cannot be parsed, the
				// button is still visible but gets no click handler.
				case 569: {
					tvEventType.setText("Được tài trợ");
					btnDetail.setVisibility(View.VISIBLE);
					try {
						JSONObject json = new JSONObject(eventModel.getMetadata());
						if(json.has("advertiser") && !json.optString("advertiser").isEmpty()){
							tvEventType.setText("Được tài trợ bởi " + json.optString("advertiser"));
						}
						if(json.has("cta_button_title") && !json.optString("cta_button_title").isEmpty()){
							btnDetail.setText(json.optString("cta_button_title"));
						}
						btnDetail.setOnClickListener((view) -> {
							try {
								Intent myIntent = new Intent(Intent.ACTION_VIEW);
								myIntent.setData(Uri.parse(json.optString("click_url")));
								startActivity(myIntent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
					}
					imgAvatar.setImageResource(R.drawable.event_ads);
					// Unlike the other types, a null URL is passed on to displayImage, and a tap
					// on the cover opens the stored URL in VHVImageDialog rather than the prefixed
					// one.
					String url = eventModel.getImageUrl();
					if (url != null && !url.contains("http")) {
						url = "http://cdn.calendar-images.example" + url;
					}
					try {
						imgCover.setOnClickListener((v) -> {
							new VHVImageDialog(getActivity(), eventModel.getImageUrl(), -1).show();
						});
						if (ImageLoader.getInstance() != null) {
							ImageLoader.getInstance().displayImage(url, imgCover, Utils.optionsEventCoverMemory, imageLoadingListener);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}

		// Facebook events read the shared Facebook reminder config and hide the repeat row; every
		// other type shows it.
		if (eventModel != null) {
			if (eventModel.getTypeId() == 90) {
				currentConfigNotification = Utils.getSharedPreferences(getActivity())
						.getString("CONFIG_NOTIFICATION_FACEBOOK", "");
				contentView.findViewById(R.id.layout_loop).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.layout_loop).setVisibility(View.VISIBLE);
			}

			//set time
			setTime();

			//set location
			if (TextUtils.isEmpty(eventModel.getLocation())) {
				contentView.findViewById(R.id.layout_location).setVisibility(View.GONE);
			} else {
				tvLocation.setText(eventModel.getLocation());

				// Posted so it runs after layout, when getLineCount is known. Three or more lines
				// pin the icon to the top with an 8 dp margin; fewer lines centre it. The note,
				// repeat, reminder and title rows use the same pattern.
				tvLocation.post(new Runnable() {
					@Override
					public void run() {
						if (tvLocation != null && imgLocation != null) {
							if (tvLocation.getLineCount() >= 3) {
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLocation.getLayoutParams();
								params.gravity = Gravity.TOP;
								params.topMargin = Utils.convertDpToPixel(8, getActivity());
								imgLocation.setLayoutParams(params);
							} else {
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLocation.getLayoutParams();
								params.gravity = Gravity.CENTER_VERTICAL;
								params.topMargin = 0;
								imgLocation.setLayoutParams(params);
							}
						}
					}
				});
			}

			// Must run before the block at the end of initUI. For types other than 90 it clears
			// the reminder row's listeners, and that block adds one back for types 6, 14 and 569.
			showNotificationConfig();

			//set note
			if (TextUtils.isEmpty(eventModel.getContent())) {
				contentView.findViewById(R.id.layout_note).setVisibility(View.GONE);
			} else {
				if (eventModel.getTypeId() != 90 && eventModel
						.getTypeId() != 17) {
					tvNote.setText(Html.fromHtml(eventModel.getContent()), TextView.BufferType.SPANNABLE);
				} else {
					tvNote.setText(eventModel.getContent());
				}

			}
			// The more/less toggle is wired even when the note row is hidden.
			tvMoreNote.setOnClickListener(this);
			// After layout, decides how much of the note to show. A 10-line note shows 7 lines
			// plus the "more" link, a 5-line note shows all 5, and a 2-line note shows both lines
			// with the icon centred. The full count is kept in maxLineNote for expanding.
			tvNote.post(new Runnable() {
				@Override
				public void run() {
					if (tvNote != null && imgNote != null) {
						int countLine = tvNote.getLineCount();
						maxLineNote = countLine;
						if (countLine >= 3) {
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgNote.getLayoutParams();
							params.gravity = Gravity.TOP;
							params.topMargin = Utils.convertDpToPixel(8, getActivity());
							imgNote.setLayoutParams(params);

							if (countLine > 7) {
								tvNote.setLines(7);
								tvMoreNote.setVisibility(View.VISIBLE);
							} else {
								tvNote.setLines(countLine);
								tvMoreNote.setVisibility(View.GONE);
							}
						} else {
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgNote.getLayoutParams();
							params.gravity = Gravity.CENTER_VERTICAL;
							params.topMargin = 0;
							imgNote.setLayoutParams(params);
							tvNote.setLines(countLine);
							tvMoreNote.setVisibility(View.GONE);
						}
					}
				}
			});

			//set loopinfo
			tvLoop.setText(EventUtil.getStringLoopInfo(getActivity(), eventModel.getLoopInfo()));
			tvLoop.post(new Runnable() {
				@Override
				public void run() {
					if (tvLoop != null && imgLoop != null) {
						if (tvLoop.getLineCount() >= 3) {
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
							params.gravity = Gravity.TOP;
							params.topMargin = Utils.convertDpToPixel(8, getActivity());
							imgLoop.setLayoutParams(params);
						} else {
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
							params.gravity = Gravity.CENTER_VERTICAL;
							params.topMargin = 0;
							imgLoop.setLayoutParams(params);
						}
					}
				}
			});

			//set trang thai phan hoi
			setResponseStatus();
			// The response-status row is clickable outside preview for every type, but onClick
			// acts on it only for Google Calendar events.
			if (!isPreview) {
				contentView.findViewById(R.id.layout_response_status).setOnClickListener(this);
			}

			// Types 6 and 14 get a native ad. The template is inflated once, the container and
			// divider are shown, and the ad is requested 100 ms later only when no user is logged
			// in or the user is not premium.
			switch (eventModel.getTypeId()) {
				case 6:
					//set ads
					if (fbnativeAds == null) {
						fbnativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_fb_ads, null);
					}
					layoutNativeAds = contentView.findViewById(R.id.id_native_ads);
					layoutNativeAds.setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
					if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadNativeAd();
							}
						}, 100);

					}
					break;
				case 14:
					//set ads
					if (fbnativeAds == null) {
						fbnativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_fb_ads, null);
					}
					layoutNativeAds = contentView.findViewById(R.id.id_native_ads);
					layoutNativeAds.setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
					if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadNativeAd();
							}
						}, 100);
					}
					break;
			}

			//set cho chia se su kien
			setDataShareFriends(contentView, eventModel);

			// Shows the count-up/down card or hides it, depending on whether the event is shared
			// with the logged-in user.
			checkShowCC();

			//show cmt
			if (isShowComment) {
				// Opens 300 ms after setup. showCommentDialog also needs a logged-in user, so
				// without one nothing opens.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showCommentDialog(true);
					}
				}, 300);
			}

			// Shows the unread-comment badge for this event from the stored counts.
			checkShowBadger();
		}

		// Types 6, 14 and 569 get the edit pencil and a clickable reminder row; this listener is
		// added regardless of preview mode.
		if (eventModel != null) {
			switch (eventModel.getTypeId()) {
				case 6:
				case 14:
				case 569:
					imgEditNotification = (ImageView) contentView.findViewById(R.id.img_edit_notification);
					imgEditNotification.setVisibility(View.VISIBLE);
					layoutNotification.setOnClickListener(this);
					break;
			}
		}
	}

    /**
     * Reads the unread-comment count stored under the key prefix plus the event id and shows it on
     * the badge, as "99+" above 99. A count of 0, or no stored value, hides the badge. The work is
     * posted to the UI thread and skipped when the activity is gone, so callers off the main
     * thread can use it.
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

    /**
     * Chooses between the invite row and the detail-day row in the shared-event panel. With no
     * owner name or no owner avatar, invite is offered unless the event is cancelled, and
     * isInvitePerson records this. With both present, invite is offered only when
     * allow-friend-share is "1" and the event is not cancelled, recorded in isAllowFriendShare.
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
     * The card needs a non-null shares list, a logged-in user whom one of the share entries names,
     * and an owner name or avatar. Otherwise the layout is hidden.
     */
    private void checkShowCC() {
        // Stays false unless a share entry's shareWith equals the logged-in user's id, compared as
        // strings ignoring case.
        boolean isShowCC = false;
        if(eventModel.getShares() != null && !TextUtils.isEmpty(eventModel.getShareWith())) {
            // shown only when the event is shared with the logged-in user
            if (!TextUtils.isEmpty(eventModel.getShareWith()) && !TextUtils.isEmpty(String.valueOf(eventModel.getCreateBy())) && MainActivity.userInfo != null) {
                for (FriendModel model : eventModel.getShares()) {
                    if (String.valueOf(MainActivity.userInfo.getId()).equalsIgnoreCase(model.getShareWith())) {
                        isShowCC = true;
                        break;
                    }
                }
            }
        }

        // Needs an owner name or an owner avatar. Note that checkShowActionEventShare takes its
        // owner branch only when both are present.
        if((!TextUtils.isEmpty(eventModel.getOwnerName()) || !TextUtils.isEmpty(eventModel.getOwnerAvatar())) && isShowCC) {
            setDataCountUpCountDown();
        }else{
            hideLayoutCC();
        }
    }

    /**
     * Binds the invited-friends section (actionPanel is contentView here) and wires the "more"
     * link to DetailFriendsDialog. The dialog field blocks a second copy until
     * onDismissDetailFriendsDialog clears it.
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

    /**
     * Clears the reference so the "more" link can open the dialog again.
     */
    @Override
    public void onDismissDetailFriendsDialog() {
        if(detailFriendsDialog != null) {
            detailFriendsDialog = null;
        }
    }

    /**
     * Leaves the section untouched when shares is null. The title counts shares only, never the
     * owner row.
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

            // Status "0" counts as waiting, "1" as maybe, "2" as yes and "3" as no; any other
            // value is not counted.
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

            // Joins the non-zero counts in yes, maybe, no, waiting order, with commas only between
            // parts that are present. For 2 yes, 0 maybe, 1 no and 3 waiting, the text becomes "2
            // có, 1 không, 3 chờ phản hồi". With no counts, the text after "Tham gia: " is empty.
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
            // Rebuilds the list and adapter each time, and only while the activity is alive.
            // friendModels is cleared, the owner row is added only when both owner avatar and name
            // are set, and then each share is cloned in.
            if(getActivity() != null && !getActivity().isFinishing()) {
                rvInviteFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new ResponseEventAdapter();
                boolean isShowOwner = false;
                if(!TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
                    isShowOwner = true;
                }
                if (friendModels != null) {
                    friendModels.clear();
                }
                if (isShowOwner) {
                    FriendModel ownerModel = new FriendModel();
                    ownerModel.setName(eventModel.getOwnerName());
                    ownerModel.setAvatar(eventModel.getOwnerAvatar());
                    ownerModel.setPhone(eventModel.getOwnerPhone());
                    ownerModel.setEmail(eventModel.getOwnerEmail());
                    ownerModel.setStatus("-1");
                    friendModels.add(ownerModel);
                }
                for(FriendModel share : eventModel.getShares()) {
                    friendModels.add(share.clone());
                }
                adapter.setData(friendModels, getActivity());
                rvInviteFriend.setAdapter(adapter);
            }
        }
    }

    /**
     * Applies a new response for one invitee to both the adapter rows and eventModel's shares. It
     * matches shareWith ignoring case and stops at the first hit. MAYBE_EVENT is stored as "1",
     * SKIP_EVENT as "3", and any other status string as given. The position counts the owner row,
     * so with one the second share is position 2. If nothing matches, position 0 is refreshed.
     */
    public void updateResponseEventShare(String shareWith, String status) {
        int findPos = 0;
        int index = 0;

        for (FriendModel friendModel : friendModels) {
            if(!TextUtils.isEmpty(friendModel.getShareWith()) && friendModel.getShareWith().equalsIgnoreCase(shareWith)) {
                findPos = index;
                if(status.equalsIgnoreCase(EventConstant.MAYBE_EVENT)) {
                    friendModel.setStatus("1");
                } else if (status.equalsIgnoreCase(EventConstant.SKIP_EVENT)) {
                    friendModel.setStatus("3");
                } else {
                    friendModel.setStatus(status);
                }
                break;
            }
            index++;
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

        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int finalFindPos = findPos;
        // The adapter refresh is posted to the UI thread so the method can be called from a
        // network callback.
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
     * Binds the count card views, applies the header and medium typefaces when they are loaded,
     * and then fills the card through updateDataCC, which needs these fields.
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
     * Looks the card up again because checkShowCC can call this before setDataCountUpCountDown has
     * ever bound it.
     */
    public void hideLayoutCC() {
        layoutCC = (RelativeLayout) contentView.findViewById(R.id.bgr_cc);
        layoutCC.setVisibility(View.GONE);
    }

	/**
	 * Converts the event to DemNgayData and fills the card: background by type (bgr_dxn when the
	 * lookup gives 0), title, date text and the starting difference. nguocxuoi 2 counts down from
	 * now to the target; any other value counts up from the target to now, and a negative total is
	 * set to zero. When check is 1 or -1, the difference is zero and the digits are left as they
	 * were.
	 */
	private void updateDataCC() {
		final DemNgayData data = EventUtil.convertEventToDemNgay(eventModel);
		DateTime timeNow = new DateTime();
		final DateTime dateTime;
		int resBgr = Utils.getResourceBgrDxnHome(data.getTypeId());

		bgrCC.setCornerRadius(0, 0, 0, 0);
		if (resBgr != 0) {
			bgrCC.setImageResource(resBgr);
		} else {
			bgrCC.setImageResource(R.drawable.bgr_dxn);
		}
		// For birthday types the prefix "Sinh nhật của"/"sinh nhật của" is stripped. "Sinh nhật
		// của Hoa" becomes "Hoa", shown as "SINH NHẬT CỦA HOA" when counting down and "CUỘC ĐỜI
		// CỦA HOA" when counting up.
		if (data.getTypeId() == 5 || data.getTypeId() == 13) {
			String title = data.getTitle();
			if (title.contains("Sinh nhật của") || title.contains("sinh nhật của")) {
				title = title.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
			}
			if (data.getNguocxuoi() == 2) {
				titleCC.setText("SINH NHẬT CỦA " + title.toUpperCase());
			} else {
				titleCC.setText("CUỘC ĐỜI CỦA " + title.toUpperCase());
			}
		} else if (!TextUtils.isEmpty(data.getTitle())) {
			titleCC.setText(data.getTitle().toUpperCase());
		}
		if (data.getDateTimeInList() != null) {
			tvDateCC.setText(data.toDateStringInList());
		} else {
			tvDateCC.setText(data.toDateTitleString());
		}

		// Both non-zero check values get a zero difference, and neither tick loop changes the
		// digits while check stays non-zero.
		if (data.check == 1) {
			dateTime = new DateTime(0, 0, 0, 0, 0, 0);
			dateTime.setTotalSecond(0);
		} else if (data.check == -1) {
			dateTime = new DateTime(0, 0, 0, 0, 0, 0);
			dateTime.setTotalSecond(0);
		} else {
			DateTime d = data.getDateTime();
			if (data.getNguocxuoi() == 2) {
				iconTypeCC.setImageResource(R.drawable.icon_count_down);
				dateTime = d.minusDateTime(timeNow);
				dateTime.setTotalSecond(d.getSecondBetwen2Day(timeNow));
				if (dateTime.getTotalSecond() < 0) {
					dateTime.setZero();
				}
			} else {
				iconTypeCC.setImageResource(R.drawable.icon_count_up);
				dateTime = timeNow.minusDateTime(d);
				dateTime.setTotalSecond(timeNow.getSecondBetwen2Day(d));
				if (dateTime.getTotalSecond() < 0) {
					dateTime.setZero();
				}
			}
			// Each value is shown as two digits
			tvYearNumberCC.setText("" + dateTime.getYear() / 10 + dateTime.getYear() % 10);
			tvMonthNumberCC.setText("" + dateTime.getMonth() / 10 + dateTime.getMonth() % 10);
			tvDayNumberCC.setText("" + dateTime.getDay() / 10 + dateTime.getDay() % 10);
			tvHoursNumberCC.setText("" + dateTime.getHour() / 10 + dateTime.getHour() % 10);
			tvMinuteNumberCC.setText("" + dateTime.getMinute() / 10 + dateTime.getMinute() % 10);
			tvSecondNumberCC.setText("" + dateTime.getSecond() / 10 + dateTime.getSecond() % 10);
		}

		// The share icon opens DialogShareCountUpCountDown with the same DemNgayData the card
		// shows.
		iconShareCC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						DialogShareCountUpCountDown dialog = new DialogShareCountUpCountDown();
						dialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
						dialog.setData(getActivity(), data);
						dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
						Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Home", "Đếm xuôi ngược - Chia sẻ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// A tap on the card opens DetailCCDialog with a one-item list and the favourite flag read
		// from the database for this entry.
		layoutCC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					try {
						ArrayList<DemNgayData> listData = new ArrayList<DemNgayData>();
						listData.add(data);
						DetailCCDialog dialog = new DetailCCDialog();
						dialog.setListDemNgayData(listData, 0);
						dialog.showActivity(false);
						dialog.setDelegate(null);
						dialog.setFavorite(DatabaseEventHelper.isEventFavouriteActiveExist(data.getID()),
								eventModel.getId());
						dialog.setStyle(1, android.R.style.Theme_Holo_Light_NoActionBar);
						dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), DetailCCDialog.class.getSimpleName());
					} catch (Exception e) {
						e.printStackTrace();
					}
					Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Home", "Đếm xuôi ngược");
				}
			}
		});

		// Starts the ticking loop in the card's direction. The loop mutates the DateTime computed
		// above, so the digits continue from the starting difference.
		if (data.getNguocxuoi() == 2) {
			updateTimeDown(data, dateTime);
		} else {
			updateTimeUp(data, dateTime);
		}

		if (layoutCC != null) {
			// Match the background image height to the laid-out card
			layoutCC.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first so the listener runs once; setLayoutParams triggers another
					// layout pass, which would otherwise call it again.
					layoutCC.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					int height = layoutCC.getHeight();
					if (height > 0) {
						RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) bgrCC.getLayoutParams();
						laParams.height = height;
						bgrCC.setLayoutParams(laParams);
					}
				}

			});
		}
	}

	/**
	 * Reschedules itself every 1000 ms on ccHandler while data.check is 0, adding one second and
	 * redrawing on each tick. It stops the first time check is not 0, and onDestroy's
	 * removeCallbacksAndMessages stops it otherwise.
	 */
	public void updateTimeUp(DemNgayData data, DateTime dateTime) {
		ccHandler.postDelayed(new Runnable() {

			public void run() {
				if (data.check == 0) {
					plusSecond(dateTime);
					updateTimeUp(data, dateTime);
				}
			}
		}, 1000);
	}

	/**
	 * Subtracts one second per tick while check is 0 and time remains. Once time has run out, a
	 * repeating event (getLoop() 1) gets data.setDateTime() and the loop keeps scheduling; a
	 * non-repeating one stops.
	 */
	public void updateTimeDown(DemNgayData data, DateTime dateTime) {
		ccHandler.postDelayed(new Runnable() {

			public void run() {
				if (data.check == 0 && dateTime.getTotalSecond() > 0) {
					minusSecond(dateTime);
					updateTimeDown(data, dateTime);
				} else if (dateTime.getTotalSecond() <= 0 && data.getLoop() == 1) {
					data.setDateTime();
					updateTimeDown(data, dateTime);
				}
			}
		}, 1000);
	}

	/**
	 * Mutates d in place, so the next tick continues from the new value, and then redraws all six
	 * two-digit fields.
	 */
	public void minusSecond(DateTime d) {
		d.minusSecond(1);
		tvYearNumberCC.setText("" + d.getYear() / 10 + d.getYear() % 10);
		tvMonthNumberCC.setText("" + d.getMonth() / 10 + d.getMonth() % 10);
		tvDayNumberCC.setText("" + d.getDay() / 10 + d.getDay() % 10);
		tvHoursNumberCC.setText("" + d.getHour() / 10 + d.getHour() % 10);
		tvMinuteNumberCC.setText("" + d.getMinute() / 10 + d.getMinute() % 10);
		tvSecondNumberCC.setText("" + d.getSecond() / 10 + d.getSecond() % 10);
	}

	public void plusSecond(DateTime d) {
		d.plusSecond(1);
		tvYearNumberCC.setText("" + d.getYear() / 10 + d.getYear() % 10);
		tvMonthNumberCC.setText("" + d.getMonth() / 10 + d.getMonth() % 10);
		tvDayNumberCC.setText("" + d.getDay() / 10 + d.getDay() % 10);
		tvHoursNumberCC.setText("" + d.getHour() / 10 + d.getHour() % 10);
		tvMinuteNumberCC.setText("" + d.getMinute() / 10 + d.getMinute() % 10);
		tvSecondNumberCC.setText("" + d.getSecond() / 10 + d.getSecond() % 10);
	}

    /**
     * Fills the compact relative label and the full time line. It works on clones of the current
     * start and end, so Calendar.add below never shifts eventModel's own calendars. The signed day
     * gap to the current start picks one of three bands: -1 to 1 (yesterday, today, tomorrow
     * wording), 2 to 14 (weekday, next week or days left), and everything else (an absolute date
     * range). Lunar events (date type 1) add the lunar date.
     */
    private void setTime() {

        if (eventModel == null) return;
        Calendar currentCal = Calendar.getInstance();

        Calendar startOriginal = eventModel.getCurrentStartDate();
        Calendar endOriginal = eventModel.getCalEnd();

        Calendar start = null;
        Calendar end = null;
        if (startOriginal != null) {
            start = (Calendar) startOriginal.clone();
        }
        if (endOriginal != null) {
            end = (Calendar) endOriginal.clone();
        }

        // Without a current start, nothing is written and the rows keep their earlier text.
        if (start == null) return;

        // Copy of the stored start, not of the current occurrence; zero-duration events count as
        // in progress between it and the end.
        Calendar endCalendar = (Calendar) eventModel.getCalStart().clone();
        // ngay ket thuc = ngay bat dau + so ngay dien ra
        Calendar endCalendarEndDate = (Calendar) start.clone();
        // The end date is the start plus the duration in days. A start on the 30th of a 30-day
        // month with duration 2 lands on the 2nd of the next month, which in the absolute-date
        // band takes the different-month branch.
        endCalendarEndDate.add(Calendar.DATE, eventModel.getDuration());

        // ngay
        int numberDayRemain = EventUtil.getDayBetWeen2Calendar(currentCal, startOriginal);
        if (numberDayRemain == -1 || numberDayRemain == 0 || numberDayRemain == 1) {
            String remainDay = "Hôm nay";
            String cellText = "Đang diễn ra";
            if (numberDayRemain == -1) {

                // An event that started yesterday still reads "Đang diễn ra" while now lies
                // between its start and its original end, as with a two-day event.
                if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= endOriginal.getTimeInMillis()) {
                    remainDay = "Đang diễn ra";
                } else {
                    remainDay = "Hôm qua";
                }
            } else if (numberDayRemain == 0) {

                // Today: a multi-day event is in progress once it has started, while a
                // zero-duration one is in progress only between its stored start and end times.
                if (eventModel.getDuration() > 0) {
                    if (currentCal.getTimeInMillis() >= start.getTimeInMillis()) {
                        remainDay = "Đang diễn ra";
                    }
                } else {
                    if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                        remainDay = "Đang diễn ra";
                    }
                }

            } else if (numberDayRemain == 1) {
                remainDay = "Ngày mai";
            }

            // A lunar multi-day event that does not start today keeps the in-progress label while
            // it is running, or tomorrow's label for a gap of 1. Otherwise the lunar date is
            // appended, for example "Hôm qua, 15 tháng 8, " followed by the year name from
            // LunarConvertString.
            if (eventModel.getDateType() == 1 && numberDayRemain != 0 && eventModel.getDuration() > 0) {
                if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                    if (numberDayRemain == 1) {
                        cellText = remainDay;
                    }
                } else {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    cellText = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
            } else {
                cellText = remainDay;
            }

            tvTimeCompact.setText(cellText);
        } else if (numberDayRemain >= 2 && numberDayRemain <= 14) {
            //trong vong 2 tuan
            String remainDay;
            // The same week number as today shows the weekday name. In the following week, the
            // weekday is kept when the event is at most 6 days away and falls on day 1
            // (Calendar.SUNDAY), or when today is a Sunday; otherwise the label is "Tuần sau".
            // Week numbers follow the default locale's first day of week.
            if (start.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR)) {
                remainDay = TimeUtils.getWeekday(start.get(Calendar.DAY_OF_WEEK));
                if (eventModel.getDateType() == 1) {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
                tvTimeCompact.setText(remainDay);
            } else if (start.get(Calendar.WEEK_OF_YEAR) == currentCal.get(Calendar.WEEK_OF_YEAR) + 1) {
                if ((numberDayRemain <= 6 && start.get(Calendar.DAY_OF_WEEK) == 1) || currentCal.get(Calendar.DAY_OF_WEEK) == 1) {
                    remainDay = TimeUtils.getWeekday(start.get(Calendar.DAY_OF_WEEK));
                } else {
                    remainDay = "Tuần sau";
                }
                if (eventModel.getDateType() == 1) {
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                }
                tvTimeCompact.setText(remainDay);
            } else {

                // Beyond next week but within 14 days, the count is shown: a gap of 10 gives "10
                // ngày nữa", with the lunar date appended for lunar events.
                if (eventModel.getDateType() == 0) {
                    remainDay = numberDayRemain + " ngày nữa";
                    tvTimeCompact.setText(remainDay);
                } else {
                    remainDay = numberDayRemain + " ngày nữa";
                    int[] dateLunar = DateConvert.solar2lunar(start);
                    remainDay = remainDay + ", " + dateLunar[2] + " tháng " + dateLunar[1] + ", " + LunarConvertString.getAmLich(dateLunar[0]);
                    tvTimeCompact.setText(remainDay);
                }
            }
        } else {
            //da qua hoac con hon 2 tuan
            if (eventModel.getDateType() == 0) {
                // Solar events within one month: a multi-day event shows "3 - 5 tháng 5, " plus
                // the year for day 3 with duration 2, or the in-progress label while running; a
                // single-day event shows one day. The month shown is the end month, which equals
                // the start month here.
                if (start.get(Calendar.MONTH) == endCalendarEndDate.get(Calendar.MONTH) && start.get(Calendar.YEAR) == endCalendarEndDate.get(Calendar.YEAR)) {
                    //cung thang
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    } else {
                        if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    }
                } else if (start.get(Calendar.YEAR) == endCalendarEndDate.get(Calendar.YEAR)) {
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (start.get(Calendar.MONTH) + 1) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    } else {
                        if (currentCal.getTimeInMillis() >= endCalendar.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                        }
                    }
                } else {
                    // Different years: both ends carry their own year, and this branch has no
                    // in-progress check.
                    if (eventModel.getDuration() != 0) {
                        tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (start.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR) + " - " + endCalendarEndDate.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + endCalendarEndDate.get(Calendar.YEAR));
                    } else {
                        tvTimeCompact.setText(start.get(Calendar.DATE) + " tháng " + (endCalendarEndDate.get(Calendar.MONTH) + 1) + ", " + start.get(Calendar.YEAR));
                    }
                }
            } else {
                // Lunar arrays are [year, month, day], as the string building shows. Months and
                // years are compared on the lunar values, so a solar month change inside one lunar
                // month still takes the first branch.
                int[] startLunar = DateConvert.solar2lunar(start);
                int[] endLunar = DateConvert.solar2lunar(endCalendarEndDate);
                if (startLunar[1] == endLunar[1] && startLunar[0] == endLunar[0]) {
                    //diff day
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(startLunar[2] + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                        }
                    } else {
                        tvTimeCompact.setText(startLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                    }
                } else if (startLunar[0] == endLunar[0]) {
                    // diff month
                    if (eventModel.getDuration() != 0) {
                        if (currentCal.getTimeInMillis() >= start.getTimeInMillis() && currentCal.getTimeInMillis() <= end.getTimeInMillis()) {
                            tvTimeCompact.setText("Đang diễn ra");
                        } else {
                            tvTimeCompact.setText(startLunar[2] + " tháng " + startLunar[1] + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                        }
                    } else {
                        tvTimeCompact.setText(startLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]));
                    }
                } else {

                    tvTimeCompact.setText(startLunar[2] + " tháng " + startLunar[1] + ", " + LunarConvertString.getAmLich(startLunar[0]) + " - " + endLunar[2] + " tháng " + endLunar[1] + ", " + LunarConvertString.getAmLich(endLunar[0]));
                }
            }
        }

        // time
        if (eventModel.getDuration() == 0 && eventModel.getAllDay() == 1) {
            tvTimeFull.setText(TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
        } else if (eventModel.getAllDay() == 0) {
            if (eventModel.getDuration() > 0) {
                tvTimeFull.setText(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)) + " " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy") + " - " + Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) + " " + TimeUtils.convertDateToString(endCalendarEndDate.getTime(), "dd/MM/yyyy"));
            } else {
                if (TimeUtils.isSameGrub(eventModel.getCalStart(), eventModel.getCalEnd())) {
                    tvTimeFull.setText(Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY))
                            + " - "
                            + Utils.getTimeFormatWithoutGrub(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY))
                            + " "
                            + (!isMode24 ? (start.get(Calendar.AM_PM) == Calendar.AM ? "SA" : "CH") : "")
                            + ", "
                            + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
                } else {
                    tvTimeFull.setText(Utils.getFormatTime(isMode24, eventModel.getCalStart().get(Calendar.MINUTE), eventModel.getCalStart().get(Calendar.HOUR_OF_DAY)) + " - " + Utils.getFormatTime(isMode24, eventModel.getCalEnd().get(Calendar.MINUTE), eventModel.getCalEnd().get(Calendar.HOUR_OF_DAY)) + ", " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy"));
                }
            }
        } else {
            tvTimeFull.setText("Từ " + TimeUtils.convertDateToString(start.getTime(), "dd/MM/yyyy") + " đến " + TimeUtils.convertDateToString(endCalendarEndDate.getTime(), "dd/MM/yyyy"));
        }

        // Aligns the clock icon after layout using the combined line count of both time rows:
        // three or more lines pin it to the top, and fewer centre it.
        tvTimeCompact.post(new Runnable() {
            @Override
            public void run() {
                if (tvTimeCompact != null && tvTimeFull != null) {
                    int numberLine = tvTimeCompact.getLineCount() + tvTimeFull.getLineCount();
                    if (imgTime != null) {
                        if (numberLine >= 3) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgTime.getLayoutParams();
                            // removeRule exists from API 17; older releases clear the rule by
                            // setting it to 0.
                            if (Build.VERSION.SDK_INT >= 17) {
                                param.removeRule(RelativeLayout.CENTER_VERTICAL);
                            } else {
                                param.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                            }
                            param.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgTime.setLayoutParams(param);
                        } else {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imgTime.getLayoutParams();
                            param.addRule(RelativeLayout.CENTER_VERTICAL);
                            param.topMargin = 0;
                            imgTime.setLayoutParams(param);
                        }
                    }
                }
            }
        });

    }

    /**
     * Replaces the shown event, resets its current start to the stored start, and redraws only the
     * time, repeat and title. Location, note, cover and the other rows keep their earlier values.
     * A null event is ignored.
     */
    public void updateEventData(EventModel eventModel) {
        if (eventModel == null) return;
        this.eventModel = eventModel;
        this.eventModel.setCurrentStartDate(eventModel.getCalStart());

        if (tvTimeCompact != null && tvTimeFull != null) {
            setTime();
        }

        if (tvLoop != null) {
            tvLoop.setText(EventUtil.getStringLoopInfo(getActivity(), eventModel.getLoopInfo()));
            tvLoop.post(new Runnable() {
                @Override
                public void run() {
                    if (tvLoop != null && imgLoop != null) {
                        if (tvLoop.getLineCount() >= 3) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            params.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgLoop.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLoop.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.topMargin = 0;
                            imgLoop.setLayoutParams(params);
                        }
                    }
                }
            });

        }

        // The toolbar title is replaced only when it is currently shown, which is while the app
        // bar is collapsed.
        if (tvToolbarTitle != null && !TextUtils.isEmpty(tvToolbarTitle.getText())) {
            tvToolbarTitle.setText(eventModel.getTitle());
        }
        if (tvEventName != null) {
            tvEventName.setText(eventModel.getTitle());
            tvEventName.post(new Runnable() {
                @Override
                public void run() {
                    if (tvEventName != null && imgEventType != null) {
                        if (tvEventName.getLineCount() >= 3) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgEventType.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            params.topMargin = Utils.convertDpToPixel(8, getActivity());
                            imgEventType.setLayoutParams(params);
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgEventType.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.topMargin = 0;
                            imgEventType.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }



    /**
     * Fills the reminder row from the alert list. For Facebook events an empty list shows a
     * prompt, and the row is clickable outside preview. For other types the listeners are removed
     * and the formatted text is shown, so any listener must be added after this runs.
     */
    private void showNotificationConfig() {
        if (eventModel != null) {
            ArrayList<AlertTypeModel> listAlerts = eventModel.getAlertModels();
            String notification = EventUtil.getStringFromNotify(listAlerts, eventModel.getAllDay() == 1);

            if (eventModel.getTypeId() == 90) {
                if (!isPreview) {
                    layoutNotification.setOnClickListener(this);
                    tvNotification.setOnClickListener(this);
                }
                if (listAlerts == null || listAlerts.size() == 0) {
                    tvNotification.setText("Không nhắc. Nhấn để tạo thông báo nhắc nhở khi sự kiện diễn ra.");
                } else {
                    tvNotification.setText(notification);
                }

                tvNotification.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvNotification != null && imgNotification != null) {
                            if (tvNotification.getLineCount() >= 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity = Gravity.TOP;
                                layoutParams.topMargin = Utils.convertDpToPixel(8, getActivity());
                                imgNotification.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity =  Gravity.CENTER_VERTICAL;
                                layoutParams.topMargin = 0;
                                imgNotification.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            } else {
                layoutNotification.setOnClickListener(null);
                tvNotification.setOnClickListener(null);
                tvNotification.setText(notification);
                tvNotification.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvNotification != null && imgNotification != null) {
                            if (tvNotification.getLineCount() >= 3) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity = Gravity.TOP;
                                layoutParams.topMargin = Utils.convertDpToPixel(8, getActivity());
                                imgNotification.setLayoutParams(layoutParams);
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgNotification.getLayoutParams();
                                layoutParams.gravity =  Gravity.CENTER_VERTICAL;
                                layoutParams.topMargin = 0;
                                imgNotification.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs 100 ms after initUI posted it, so it returns if the activity is already gone. One
     * template view is shared by the Facebook and in-house wrappers; the Mopub, Admob and Adxcorp
     * wrappers get only the container, and all five go to MediationAdHelper.showNativeAd.
     */
    private void loadNativeAd() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LayoutInflater inflaterNative = LayoutInflater.from(getActivity());
        View adView = inflaterNative.inflate(R.layout.view_native_ads, null);
        adView.findViewById(R.id.layout_why_ads).setVisibility(View.GONE);

        // The Facebook and norrolin views share one inflated adView and the same child views.
        FacebookNativeAdView fbNativeAdView = new FacebookNativeAdView(layoutNativeAds,
                (NativeAdLayout) adView.findViewById(R.id.native_ad_layout),
                adView,
                (TextView) adView.findViewById(R.id.tv_content),
                (TextView) adView.findViewById(R.id.tv_install),
                (LinearLayout) adView.findViewById(R.id.img_adchoices),
                (MediaView) adView.findViewById(R.id.img_cover),
                (ImageView) adView.findViewById(R.id.img_cover_native_ppc),
                (TextView) adView.findViewById(R.id.tv_title),
                (TextView) adView.findViewById(R.id.tv_sponsored),
                this,
                null);
        fbNativeAdView.setIcon((MediaView) adView.findViewById(R.id.img_avatar));

        MopubNativeAdView mopubNativeAdView = new MopubNativeAdView(layoutNativeAds, null, null);
        AdmobNativeAdView admobNativeAdView = new AdmobNativeAdView(layoutNativeAds, null);
        AdxcorpNativeAdView adxcorpNativeAdView = new AdxcorpNativeAdView(layoutNativeAds, null);
        NorrolinNativeAdView norrolinNativeAdView = new NorrolinNativeAdView(layoutNativeAds,
                adView,
                (TextView) adView.findViewById(R.id.tv_content),
                (TextView) adView.findViewById(R.id.tv_install),
                (LinearLayout) adView.findViewById(R.id.img_adchoices),
                (MediaView) adView.findViewById(R.id.img_cover),
                (ImageView) adView.findViewById(R.id.img_cover_native_ppc),
                (TextView) adView.findViewById(R.id.tv_title),
                (TextView) adView.findViewById(R.id.tv_sponsored),
                this,
                null);

        if (MediationAdHelper.getInstance() != null) {
            MediationAdHelper.getInstance().showNativeAd(
                        fbNativeAdView,
                        mopubNativeAdView,
                        admobNativeAdView,
                        adxcorpNativeAdView,
                        norrolinNativeAdView,
                        false, false);

        }
    }

    /**
     * Google status strings and Facebook RSVP strings each map to one of four icon, label and
     * colour sets, and an unknown value leaves the earlier display. Facebook metadata is parsed
     * first so that getFbEventRsvp has a value. Other types are not touched.
     */
    private void setResponseStatus() {
        if (eventModel.getTypeId() == 17) {// Đây là sự kiện google
            switch (eventModel.getStatusConfirmed()) {
                case "accepted":
                    imgResponseStatus.setImageResource(R.drawable.btn_thamgia);
                    tvResponseStatus.setText("Tham gia");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    break;
                case "needsAction":
                    imgResponseStatus.setImageResource(R.drawable.btn_xacnhan);
                    tvResponseStatus.setText("Xác nhận");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                    break;
                case "tentative":
                    imgResponseStatus.setImageResource(R.drawable.btn_cothe_thamgia);
                    tvResponseStatus.setText("Có thể");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                    break;
                case "declined":
                    imgResponseStatus.setImageResource(R.drawable.btn_tuchoi);
                    tvResponseStatus.setText("Từ chối");
                    tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                    break;
            }
        } else if (eventModel.getTypeId() == 90) {// Đây là sự kiện facebook
            eventModel.getFacebookEventInfoFromMetadata();
            if (!TextUtils.isEmpty(eventModel.getFbEventRsvp())) {
                switch (eventModel.getFbEventRsvp()) {
                    case "unsure":
                    case "maybe":
                        imgResponseStatus.setImageResource(R.drawable.btn_cothe_thamgia);
                        tvResponseStatus.setText("Có thể");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                        break;
                    case "not_replied":
                        imgResponseStatus.setImageResource(R.drawable.btn_xacnhan);
                        tvResponseStatus.setText("Xác nhận");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                        break;
                    case "attending":
                    case "created":
                        imgResponseStatus.setImageResource(R.drawable.btn_thamgia);
                        tvResponseStatus.setText("Tham gia");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_blue));
                        break;
                    case "declined":
                        imgResponseStatus.setImageResource(R.drawable.btn_tuchoi);
                        tvResponseStatus.setText("Từ chối");
                        tvResponseStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray_3));
                        break;
                }
            }
        }

    }

    /**
     * Builds a Branch short link tagged "su_kien:chi_tiet" with the event's title, image and
     * parameters; the created URL is only written to the log.
     */
    private void shareDeepLinkEventDetail() {
        TimeUtils.convertDateToString(TimeUtils.getToday());
        HashMap params = EventUtil.getParametersEvent("su_kien:chi_tiet", eventModel);

        Utils.createBranchUniversalObject(getActivity(),
                "Lịch sự kiện",
                "Xem chi tiết sự kiện " + eventModel.getTitle(),
                eventModel.getImageUrl(), params)
                .generateShortUrl(getActivity(), Utils.createLinkProperties(),
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        Log.e(TAG, "===========> url : " + url);
                    }
                });
    }


    /**
     * Routes the action rows registered in initUI and showNotificationConfig; ids not listed here
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_action:
            case R.id.layout_add_friends_share_action:
            case R.id.birthday_share_action:
                // Shares only when both storage permissions are granted. Otherwise it asks for
                // both, and onRequestPermissionsResult shares once the first one is granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    shareEvents();
                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue());
                }

                Utils.logEvent(getActivity(), "Tapped", "Chi tiết sự kiện", "Chia sẻ sự kiện");
                break;

            case R.id.layout_open_facebook:
                String facebookId = eventModel.getFacebookId();
                Utils.openEventFacebook(getActivity(), facebookId);
                break;
            case R.id.layout_notification:
            case R.id.tv_notification:
                // Reminder editing for types 6, 569 and 14 needs a logged-in user. Otherwise the
                // login flow starts, and on success successLogin, onLoginByPhoneSuccessful or the
                // 1006 result reopens the editor.
                if (eventModel.getTypeId() == 6 || eventModel.getTypeId() == 569 || eventModel.getTypeId() == 14) {
                    if (MainActivity.userInfo != null) {
                        showDialogEditNotification();
                    } else {
                        chooseWayLogin(true);
                    }
                } else {
                    // Other types open the Facebook reminder config dialog. On dismiss, the stored
                    // config is compared with the last one seen, and only a change updates the
                    // alert type, redraws the row and saves it through
                    // UpdateFacebookConfigAsyncTask on the thread-pool executor.
                    ChooseNotificationConfigDialog choosenotificationdialog = new ChooseNotificationConfigDialog(getActivity(), R.style.AppTheme_NoActionBar, 0);
                    choosenotificationdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if(getActivity() != null && !getActivity().isFinishing()) {
                                String config = Utils.getSharedPreferences(getActivity()).getString("CONFIG_NOTIFICATION_FACEBOOK", "");
                                if (!TextUtils.equals(config, currentConfigNotification)) {
                                    android.util.Log.e(TAG, "=======> config: " + config);
                                    currentConfigNotification = config;
                                    if(eventModel != null){
                                        eventModel.setAlertType(currentConfigNotification);
                                        showNotificationConfig();
                                    }
                                    new PersonalCalendarDialog.UpdateFacebookConfigAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentConfigNotification);
                                }
                            }
                        }
                    });
                    choosenotificationdialog.show();
                }
                break;
            case R.id.layout_response_status:// Chọn trạng thái phản hồi của một sự kiện
                // Only Google Calendar events react. Metadata is parsed first so the creator is
                // known; when the creator's email equals the event's account id, a message is
                // shown instead of the picker.
                if (eventModel.getTypeId() == 17) {
                    eventModel.getGoogleEventInfoFromMetadata();


                    if (eventModel.getCreator() != null && TextUtils.equals(eventModel.getCreator().getEmail(), eventModel.getAccountId())) {
                        Toast.makeText(getActivity(), getString(R.string.msg_modify_status_attendee), Toast.LENGTH_SHORT).show();
                    } else {
                        // The picker opens only when the calendar is unknown or its role is owner
                        // or writer; any other role gets a no-permission toast.
                        if(calendarModel == null || "owner".equals(calendarModel.getAccessRole()) || "writer".equals(calendarModel.getAccessRole())){
                            List<String> statusList = Arrays.asList(getString(R.string.status_confirmed)
                                    , getString(R.string.status_tentative)
                                    , getString(R.string.status_declined));
                            ChooseResponseStatusDialog dialog = null;
                            if (Build.VERSION.SDK_INT >= 21) {
                                dialog = new ChooseResponseStatusDialog(getActivity(), statusList,
                                        this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                            } else {
                                dialog = new ChooseResponseStatusDialog(getActivity(), statusList,
                                        this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                            }
                            // The label currently displayed is passed as the current status, and
                            // the choice returns in onChoose.
                            dialog.setCurrentStatus(tvResponseStatus.getText().toString());
                            Window window = dialog.getWindow();
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER);
                            window.setDimAmount(0.5f);
                            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
                            dialog.getWindow().setAttributes(wlp);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            dialog.show();
                        }else{
                            Toast.makeText(getActivity(), getString(R.string.msg_no_permission_to_create_edit), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.layout_add_friends_more:
                showMoreAddFriends();
                break;
            case R.id.layout_add_friends_comment_action: //Hiển thị dialog thêm bình luận
                showCommentDialog(false);
                Utils.logEvent(getActivity(), "Tapped", "Chi tiết Sự Kiện", "Bình luận");
                break;
            case R.id.layout_birthday_more:
            case R.id.layout_event_more:// Hiển thị đếm ngược
                showCountUpCountDown();
                break;

            case R.id.layout_add_friends://Mời bạn bè
                inviteFriends();
                Utils.logEvent(getActivity(), "Tapped", "Chi tiết Sự Kiện", "Mời bạn");
                break;
            case R.id.layout_send_card_event:
            case R.id.sendcard_birthday_action:
                showSendCard();
                break;
            case R.id.layout_event_open_detail_day://Mở trang chi tiết ngày
            case R.id.layout_add_friends_detail_day:
            case R.id.layout_open_detail_day://Mở trang chi tiết ngày
                showDetailDay();
                break;
            case R.id.tv_more_note:
                // Relies on the label text: "Xem thêm" expands the note to maxLineNote lines and
                // switches the label to "Rút gọn"; any other text collapses it to 7 lines.
                if ("Xem thêm".equals(tvMoreNote.getText().toString())) {
                    tvMoreNote.setText("Rút gọn");
                    tvNote.setLines(maxLineNote);
                } else {
                    tvMoreNote.setText("Xem thêm");
                    tvNote.setLines(7);
                }
                break;
        }
    }

    /**
     * Gated by the server flag: with a value of 1, non-premium users get the upgrade dialog.
     * Otherwise ChooseEventLoopDialog opens with option 1 and a list built from the current
     * alerts, and the selection comes back in onChooseEventLoop.
     */
    private void showDialogEditNotification() {
        if (disableEventFree == 1 && !MainActivity.isPremiumUser()) {
            showAlertUpgrade();
        } else {
            // Remembers the alert type only when the alert info is empty, so uploadToServer can
            // copy it into the alert info after success.
            if(TextUtils.isEmpty(eventModel.getAlertInfo())){
                originalNotification = eventModel.getAlertType();
            }
            ChooseEventLoopDialog dialog = null;
            if (Build.VERSION.SDK_INT >= 21) {
                dialog = new ChooseEventLoopDialog(getActivity(), EventUtil.getListEventNotification(eventModel.getAlertModels(), eventModel.getAllDay() == 1, eventModel.getTypeId()), 1, this, android.R.style.Theme_Material_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventModel.getTypeId(), getChildFragmentManager());
            } else {
                dialog = new ChooseEventLoopDialog(getActivity(), EventUtil.getListEventNotification(eventModel.getAlertModels(), eventModel.getAllDay() == 1, eventModel.getTypeId()), 1, this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, eventModel.getAllDay() == 1, eventModel.getTypeId(), getChildFragmentManager());
            }
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0.5f);
            WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(wlp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    /**
     * Needs the CallbackManager from onCreateView, so nothing happens before it exists. Any
     * previous LoginUtils is destroyed and replaced. The method the user picks sets
     * isLoginUsingPhone, which onActivityResult reads. Every call passing false comes from a
     * re-prompt after a failed or declined attempt.
     */
    private void chooseWayLogin(boolean cancelable) {
        if (callbackManager != null) {
            if (loginUtils != null) {
                loginUtils.onDestroy();
            }

            loginUtils = new LoginUtils(getActivity());
            loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(LoginMethod loginOption, String countryCode, String phoneNumber, String countryCodeIso) {
                    if (NetworkController.isNetworkConnected(getActivity())) {
                        if (loginOption == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                            isLoginUsingPhone = false;
                            loginUtils.loginFacebook(callbackManager);
                        }else if (loginOption == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                            isLoginUsingPhone = true;
                            checkPhone(countryCode, phoneNumber, countryCodeIso);
                        }else if (loginOption == LoginMethod.GOOGLE) {
                            isLoginUsingPhone = false;
                            loginUtils.loginGoogle();
                        }
                    } else {
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            },  getActivity(), null, this, -1, null, false, cancelable);
        }
    }

    /**
     * The server check decides the phone login route. Not registered and no password: a register
     * message, then the chooser. Registered with no password, Facebook or Google id: FirebaseUI
     * OTP with request 99, or an error and the chooser when MainActivity is missing or OTP is
     * stopped. Registered with a password: LoginByPhoneActivity with request 1006. Registered with
     * only Facebook or Google: a message, then the chooser. Any other combination, or missing
     * data, gives a generic error toast.
     */
    public void checkPhone(final String countryCode, final String phoneNumber, final String countryCodeIso) {
        showProgressLoginDialog("Đang xử lý");
        final String TAG = ResponseCheckPhone.class.getSimpleName();

        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                // A null response or body, or an activity that is gone, ends here; the toast is
                // shown only while the activity is alive.
                if (response == null || response.body() == null || getActivity() == null || getActivity().isFinishing()) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                if (response.body().getData() != null) {
                    ResponseCheckPhone.DataResponseCheckPhone data = response.body().getData();
                    boolean hasPassword = data.isHasPassword();
                    boolean registered = data.isRegistered();
                    boolean hasFbId = data.isHasFbId();
                    boolean hasGgId = data.isHasGgId();

                    if(!registered && !hasPassword) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        }
                        return;
                    }

                    if(registered && !hasPassword && !hasFbId && !hasGgId) { // Đăng nhập bằng OTP
                        if (MainActivity.getInstance() == null || MainActivity.getInstance().getStopVerifyPhoneOtp() == 1){
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                    @Override
                                    public void onDismissAlertDialog() {
                                        chooseWayLogin(false);
                                    }
                                });
                            }
                            return;
                        }
                        ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
                        providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(countryCode + phoneNumber).build());

                        Intent i = AuthUI.getInstance().createSignInIntentBuilder()
                                .setAvailableProviders(providers)
                                .build();
                        startActivityForResult(i, 99);
                        return;
                    }

                    if(registered && hasPassword) { // Đăng nhập bằng mật khẩu
                        Intent loginIntent = new Intent(getActivity(), LoginByPhoneActivity.class);
                        loginIntent.putExtra("type_login", 1);
                        loginIntent.putExtra("phone_number", phoneNumber);
                        loginIntent.putExtra("country_code", countryCode);
                        loginIntent.putExtra("country_code_iso", countryCodeIso);
                        loginIntent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                        loginIntent.putExtra("has_fb_id", data.isHasFbId());
                        loginIntent.putExtra("has_google_id", data.isHasGgId());
                        startActivityForResult(loginIntent, 1006);
                        return;
                    }

                    if(registered && (hasFbId || hasGgId)) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Utils.showDialog(getActivity(), getString(R.string.title_notification), getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        }
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                dismissProgressLoginDialog();
                Log.e(TAG, "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_CHECK_PHONE_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * Created once and reused; the message is applied only on creation, so later calls keep the
     * first message text.
     */
    private void showProgressLoginDialog(String message) {
        if(progressLoginDialog == null && getActivity() != null && !getActivity().isFinishing()) {
            progressLoginDialog = new ProgressDialog(getActivity());
            progressLoginDialog.setMessage(message);
            progressLoginDialog.setIndeterminate(true);
            progressLoginDialog.setCancelable(false);
        }

        progressLoginDialog.show();
    }

    private void dismissProgressLoginDialog() {
        if(progressLoginDialog != null) {
            progressLoginDialog.dismiss();
        }
    }

    /**
     * Upgrade prompt: the upgrade button opens BuyInAppActivity for a result with request code 7,
     * while the close and show-ads actions do nothing.
     */
    public void showAlertUpgrade() {
        ModelUpgrade mModelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT,
                "Lịch Viet Pro",
                R.drawable.icon_su_kien_upgrade_pro,
                "Bạn vui lòng nâng cấp lên Lịch Việt PRO để tạo mới hoặc chỉnh sửa các sự kiện đã lưu. Ngoài ra, bạn sẽ được sử dụng các tính năng độc quyền khác của Lịch Việt như: Tắt quảng cáo, Luận giải lá số Tử Vi trọn đời theo Bát Tự, Cá nhân hóa trang chủ và Ưu tiên hỗ trợ giải đáp thắc mắc. Hãy nâng cấp lên thành viên PRO để trải nghiệm ngay nhé. Cảm ơn bạn!");

        CheckShowGooddayDialog mCheckShowGoodDayDialog = new CheckShowGooddayDialog(requireActivity(), new IActionCheckShowGoodday() {
            @Override
            public void onClickUpgrade() {
                Intent intent = new Intent(requireActivity(), BuyInAppActivity.class);
                startActivityForResult(intent, 7);
            }

            @Override
            public void onCLickClose() {

            }

            @Override
            public void onClickShowAds() {

            }
        }, mModelUpgrade);
        mCheckShowGoodDayDialog.show();
    }

    @Override
    public void onChooseEventLoop(int option, ArrayList<ItemChooseEventModel> mListEventLoop) {
        // The two loops share the index i, so the second resumes right after the item that set the
        // text. The first choice gets no separator; each later one adds a newline in the text and
        // a comma in the type list, so chosen items 2 and 4 give their two types joined as "x,y".
        // With nothing chosen, the text and the type both become empty strings and are still
        // uploaded.
        ArrayList<GoogleCalendarMetadata.EventReminder> listReminders = new ArrayList<>();
        String message = "";
        String typeAlert = "";

        int i = 0;
        // The first chosen option sets the text ("Không nhắc" for the first item)
        for (; (message == null || message.length() == 0) && i < mListEventLoop.size(); i++) {
            if (mListEventLoop.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(mListEventLoop.get(i).getIdItem());
                message = i > 0 ? EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1) : "Không nhắc";
                // The type comes from the item's index, using a separate all-day table whose
                // Google flag is set for type 17. "OTHER" is replaced by the item's own id.
                String alertType = eventModel.getAllDay() == 1 ?
                        EventUtil.getTypeNotificationAllDay(i, eventModel.getTypeId() == 17) :
                        EventUtil.getTypeNotification(i);

                if (!TextUtils.isEmpty(alertType) && alertType.equalsIgnoreCase("OTHER")) {
                    alertType = mListEventLoop.get(i).getIdItem();
                }
                typeAlert = alertType;

                GoogleCalendarMetadata.EventReminder reminder = new GoogleCalendarMetadata.EventReminder();
                reminder.setMethod("popup");
                reminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                listReminders.add(reminder);
            }
        }

        // The remaining chosen options are appended
        for (; i < mListEventLoop.size(); i++) {
            if (mListEventLoop.get(i).isChoosed()) {
                AlertTypeModel alertTypeModel = new AlertTypeModel(mListEventLoop.get(i).getIdItem());
                message = message + "\n" + EventUtil.getStringEventNotify(alertTypeModel, eventModel.getAllDay() == 1);
                String alertType = eventModel.getAllDay() == 1 ?
                        EventUtil.getTypeNotificationAllDay(i, eventModel.getTypeId() == 17) :
                        EventUtil.getTypeNotification(i);
                if (!TextUtils.isEmpty(alertType) && alertType.equalsIgnoreCase("OTHER")) {
                    alertType = mListEventLoop.get(i).getIdItem();
                }

                typeAlert = typeAlert + "," + alertType;

                GoogleCalendarMetadata.EventReminder reminder = new GoogleCalendarMetadata.EventReminder();
                reminder.setMethod("popup");
                reminder.setMinutes(alertTypeModel.getMinutes() + (alertTypeModel.getHours() * 60) + (alertTypeModel.getDays() * 24));
                listReminders.add(reminder);
            }
        }

        // The row text and the model change right away, before the upload result is known.
        eventModel.setAlertType(typeAlert);
        tvNotification.setText(message);
        uploadToServer();
    }

    /**
     * Needs the stored secret key; without it the method returns and the new reminders stay only
     * in memory. A clone converted by DataController is sent. A null body or a status other than
     * "1" shows an error. Per-event errors show the text for the first error code found, looked up
     * in ErrorDatabase, with the default message as fallback.
     */
    private void uploadToServer() {
        String secretKey = getActivity().getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE).getString("SECRET_KEY", "");
        if (TextUtils.isEmpty(secretKey))
            return;

        ArrayList<EventModel> listEvent = new ArrayList<>();
        listEvent.add(DataController.convertLocalEventShares(eventModel.clone()));
        for (EventModel event : listEvent) {
            event.setEventId();
        }

        showProgressLoginDialog("Đang cập nhật dữ liệu, vui lòng chờ.");

        EventController.updateListEvent(new Callback<UploadListEventResult>() {
            @Override
            public void onResponse(Call<UploadListEventResult> call, Response<UploadListEventResult> response) {
                dismissProgressLoginDialog();
                UploadListEventResult uploadListEventResult = response.body();

                if (uploadListEventResult == null) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!"1".equals(String.valueOf(uploadListEventResult.getStatus()))) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    return;
                }

                ArrayList<UploadListEventResult.EventDataErrorModel> dataError = uploadListEventResult.getDataError();
                if (dataError != null && dataError.size() > 0) {
                    String errorCode = null;

                    for (int i = 0; i < dataError.size(); i++) {
                        if (dataError.get(i).getError() != null && dataError.get(i).getError().size() > 0) {
                            errorCode = dataError.get(i).getError().get(0);
                            break;
                        }
                    }

                    String contentFromCode = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errorCode);
                    if (TextUtils.isEmpty(contentFromCode)) {
                        contentFromCode = getString(R.string.msg_error_default);
                    }
                    Toast.makeText(getActivity(), contentFromCode, Toast.LENGTH_SHORT).show();
                } else {
                    // On success the remembered alert type becomes the alert info, the event is
                    // saved locally, the EventUtil and CalendarManager caches are rebuilt, and
                    // MainActivity refreshes the affected date.
                    if (!TextUtils.isEmpty(originalNotification)) {
                        eventModel.setAlertInfo(originalNotification);
                    }

                    DatabaseEventHelper.updateEvent(eventModel);

                    EventUtil.clearData();
                    EventUtil.init(getActivity());
                    CalendarManager.init();

                    if (MainActivity.getInstance() != null) {
                        // Types 6, 569 and 14 refresh by the current occurrence's date in
                        // EventUtil's format; other types refresh by the stored start date.
                        if (eventModel.getTypeId() == 6 || eventModel.getTypeId() == 569 || eventModel.getTypeId() == 14) {
                            MainActivity.getInstance().updateEventData(EventUtil.convertDateToString(eventModel.getCurrentStartDate().getTime(), EventUtil.dateFormat));
                        } else {
                            MainActivity.getInstance().updateEventData(eventModel.getStartDate());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UploadListEventResult> call, Throwable t) {
                dismissProgressLoginDialog();
                Log.e(TAG, "===========> error when update notification event: " + t.getMessage());

                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }
        }, secretKey, listEvent, MainActivity.userInfo.getId());
    }

    /**
     * The share dialog gets the two time strings currently shown in the time rows, not freshly
     * computed ones.
     */
    private void shareEvents() {
        DialogShareHomeEvent dialog = new DialogShareHomeEvent();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME,
                android.R.style.Theme_Holo_Light_NoActionBar);
        dialog.setData(getActivity(), null, eventModel, getTimeInfoEvent(eventModel));
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

	/**
	 * Opens the invite dialog only if it is not already open. isAddNew is true for any id other
	 * than -1. When the user is not the owner, an entry for the creator is put first. Every entry
	 * is then marked chosen, and because addAll copies references, the event's own share objects
	 * are marked too.
	 */
	private void inviteFriends() {
		if (inviteFriendsDialog == null && getActivity() != null && !getActivity().isFinishing()) {
			inviteFriendsDialog = InviteFriendsDialog.newInstance(true);
			inviteFriendsDialog.setDelegate(this);

			boolean isAddNew = eventModel.getId() != -1;
			boolean isShareFriend = !TextUtils.isEmpty(eventModel.getAllowFriendShare()) && eventModel.getAllowFriendShare().equalsIgnoreCase("1");
			if (!TextUtils.isEmpty(eventModel.getOwnerAvatar()) && !TextUtils.isEmpty(eventModel.getOwnerName())) {
				isOwner = false;
			}
			List<FriendModel> shares = new ArrayList<>();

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

	/**
	 * Runs on dismiss; nothing else happens unless the user saved.
	 */
	@Override
	public void onDismissInviteFriendsDialog(boolean isSave, boolean isShareFriends, List<FriendModel> friends) {
		if (inviteFriendsDialog != null) {
			inviteFriendsDialog = null;
		}
		if (isSave) {
			List<FriendModel> shares = new ArrayList<>();
			for(FriendModel friendModel: friends) {
				shares.add(friendModel.clone());
			}

			// When the user is not the owner, drops the creator's entry added in inviteFriends,
			// matched by shareWith equal to the creator id.
			if(eventModel != null && !isOwner) {
				for (FriendModel share : shares) {
					if(!TextUtils.isEmpty(share.getShareWith())
							&& share.getShareWith().equalsIgnoreCase(String.valueOf(eventModel.getCreateBy()))) {
						shares.remove(share);
						break;
					}
				}
			}

			// Adds back any existing share missing from the result, so saving never removes an
			// earlier invitee. If the merged list is empty, the event is left unchanged.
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
			if(shares.isEmpty()) {
				return;
			}
			eventModel.setAllowFriendShare(isShareFriends ? "1" : "0");
			eventModel.setShares(shares);

			// shareWith becomes the comma-joined ids in list order; ids 12 and 34 give "12,34".
			StringBuilder shareWith = new StringBuilder();
			for (FriendModel share : shares) {
				if(!TextUtils.isEmpty(shareWith.toString())) {
					shareWith.append("," + share.getShareWith());
				}else {
					shareWith.append(share.getShareWith());
				}
			}
			eventModel.setShareWith(shareWith.toString());
			if(isOwner) {
				updateInviteFriendsSuccessful();
			}else {
				inviteFriendsJoinEvent();
			}
		}
	}

	/**
	 * Redraws the list, stamps the modify time and user (-1 without a logged-in user), marks
	 * change type 1, saves locally and rebuilds the EventUtil and CalendarManager caches.
	 * MainActivity refreshes only for the owner.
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
		if(isOwner && MainActivity.getInstance() != null) {
			MainActivity.getInstance().updateEventData(eventModel
					.getStartDate());
		}
	}

	/**
	 * Needs the stored secret key. Only a status of 1 runs the local save; a failure is only
	 * logged, while eventModel keeps the new shares in memory.
	 */
	private void inviteFriendsJoinEvent() {
		if(getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		String accessToken = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
		if(TextUtils.isEmpty(accessToken) || eventModel == null) {
			return;
		}
		UserController.eventShare(new Callback<ResponseEventShareModel>() {
			@Override
			public void onResponse(Call<ResponseEventShareModel> call, Response<ResponseEventShareModel> response) {
				ResponseEventShareModel result = response.body();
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

	/**
	 * Toggles the event among the favourite count cards. An existing row that is not disabled gets
	 * the remove prompt, and confirming disables it, or deletes it when the event id is 0.
	 * Otherwise confirming enables an existing row or inserts a new one. The listener then
	 * receives the new status.
	 */
	private void showCountUpCountDown() {
		boolean isEventExists = false;
		boolean isChecked = false;
		String title = "Thêm vào đếm xuôi ngược yêu thích?";
		EventFavourite eventFavourite = DatabaseEventHelper.getEventFavouriteByLocalId(eventModel.getLocalId());
		if(eventFavourite != null) {
			isEventExists = true;
			if(eventFavourite.getStatus() != EventConstant.EVENT_STATUS_DISABLE) {
				title = "Xóa khỏi đếm xuôi ngược yêu thích?";
				isChecked = true;
			}
		}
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

	/**
	 * Opens the greeting card screen with the category chosen in initUI.
	 */
	private void showSendCard() {
		Intent intent = new Intent(getActivity(), GreetingCardActivity.class);
		intent.putExtra("category_id", specialCategoryId);
		startActivity(intent);
	}

	/**
	 * Ad gate: when MainActivity's show-more-ads flag is 1 and the user is not premium or not
	 * logged in, an interstitial (full-screen type 0) or a full-screen native ad comes first. Each
	 * branch leads to readyShowDetailDay, the native one through onDismissFullscreenNativeAds.
	 */
	private void showDetailDay() {
		if((MainActivity.getInstance() != null && MainActivity.getInstance().getShowMoreAds() == 1
				&& ((MainActivity.userInfo != null && !MainActivity.userInfo.isPremiumUser())  || MainActivity.userInfo == null))) {
			int type = Utils.getTypeFulLScreen();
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

	/**
	 * Type 1 shows the mediated full-screen native ad, and type 2 shows the in-house Notification
	 * ad when one is available. Any other type, a gone activity or a missing ad opens the day
	 * directly.
	 */
	private void showFullNative() {
		int type = Utils.showNativeAdFullScreen();
		if(getActivity() == null || getActivity().isFinishing()) {
			readyShowDetailDay();
			return;
		}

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

	/**
	 * Opens the day view for the current occurrence as [year, month 1-based, day]. Nothing happens
	 * without a current start or when the activity is gone.
	 */
	private void readyShowDetailDay() {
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

	/**
	 * After a full-screen native ad, opens the day, closes the ad and records an ad-free period
	 * from the server interval converted from seconds to milliseconds, so 60 s becomes 60000.
	 */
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
	/**
	 * Inviting is offered in the menu when either share flag set by checkShowActionEventShare is
	 * true.
	 */
	private void showMoreAddFriends() {
		if (moreEventDialog == null && getActivity() != null && !getActivity().isFinishing()) {
			moreEventDialog = new MoreEventDialog();
			moreEventDialog.setDelegate(this, isInvitePerson || isAllowFriendShare, eventModel);
			moreEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
			moreEventDialog.show(getActivity().getSupportFragmentManager(), MoreEventDialog.class.getSimpleName());
		}
	}

	/**
	 * Runs each action chosen in the menu, in the order detail day, card, count card.
	 */
	@Override
	public void onDismissMoreEventDialog(boolean isDetailDay, boolean isCard, boolean isCountUpCountDown) {
		if (moreEventDialog != null) {
			moreEventDialog = null;
		}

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
	/**
	 * Needs a logged-in user. Opens the comment dialog, jumping to commentId only on the automatic
	 * open. It then clears this event's unread count and subtracts it from the app-wide badge: 5
	 * overall with 3 for this event leaves 2 and updates the launcher icon. When the overall count
	 * is 0 or smaller than this event's, it is left as is.
	 */
	private void showCommentDialog(boolean gotoComment) {
		if (commentEventDialog == null && getActivity() != null
				&& !getActivity().isFinishing()
				&& MainActivity.userInfo != null) {
			commentEventDialog = new CommentEventDialog();
			commentEventDialog.setDelegate(this);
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

			editor.apply();

			if(badgerComment != null) {
				badgerComment.setVisibility(View.GONE);
			}
			// Asks the events tab to recount only when its badge is currently visible.
			if(MainActivity.getInstance() != null
					&& MainActivity.getInstance().getEventFragment() != null
					&& MainActivity.getInstance().getEventFragment().getTvBadger() != null
					&& MainActivity.getInstance().getEventFragment().getTvBadger().getVisibility() == View.VISIBLE) {
				MainActivity.getInstance().getEventFragment().checkShowBadger();
			}
		}
	}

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
	 * Collects the texts currently shown in the compact and full time rows, in that order,
	 * skipping empty ones.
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
	/**
	 * A status equal to the current one returns early. Otherwise the attendee status is stored,
	 * the row redrawn, the event marked as changed (change type 1) and saved locally; Google
	 * Calendar events are then pushed when online.
	 */
	@Override
	public void onChoose(String status) {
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

    /**
     * Needs the app secret key and a calendar for the event's account; otherwise nothing happens.
     * In the background it finds the stored Google account entry ("email_" plus the account id, or
     * the id alone). It refreshes an access token, using the token stored on that entry as the
     * refresh token and the client secrets from the app assets, deletes the event through the
     * Calendar API and removes it locally. A 4xx response repeats the whole sequence once.
     */
    public void deleteGoogleCalendarEvent(){

        SharedPreferences sp = Utils.getSharedPreferences(getActivity());

        if (TextUtils.isEmpty(sp.getString("SECRET_KEY", ""))) {
            return;
        }

        String calendarId = eventModel.getCalendarId();

        CalendarListModel calendarListModel = Utils.getMapCalendarList(getActivity()).get(eventModel.getAccountId());

        CalendarListModel.CalendarModel selectedCalendar = null;

        if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
            for (CalendarListModel.CalendarModel calendarModel : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(calendarModel.getId(), calendarId)) {
                    selectedCalendar = calendarModel;
                }
            }
        }

        final String email = eventModel.getAccountId();

        if (selectedCalendar != null) {

            final Context mContext = getActivity().getApplicationContext();

            new AsyncTask<Void, String, Void>() {

                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    SharedPreferences sp = Utils.getSharedPreferences(mContext);

                    String listAccountNameJSON = sp.getString("LIST_ACCOUNT_NAME", "");

                    if (!TextUtils.isEmpty(listAccountNameJSON)) {
                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType();
                        listSignalModel = new Gson().fromJson(listAccountNameJSON, type);
                    }

                    if (listSignalModel != null) {

                        for (int i = 0; i < listSignalModel.size(); i++) {

                            GetSignalListResult.SignalModel candidate = listSignalModel.get(i);

                            if (TextUtils.equals(candidate.getSignal(), "email_" + eventModel.getAccountId())
                                    || TextUtils.equals(candidate.getSignal(), eventModel.getAccountId())) {
                                signalModel = candidate;
                                break;
                            }
                        }
                    }

                    // Without a stored account entry nothing is sent, but onPostExecute still
                    // closes the screen.
                    if (signalModel == null) {
                        return null;
                    }

                    final com.google.api.client.http.HttpTransport mTransport = AndroidHttp
                            .newCompatibleTransport();
                    final com.google.api.client.json.JsonFactory mJsonFactory = JacksonFactory
                            .getDefaultInstance();

                    InputStream clientSecretStream = null;

                    try {

                        clientSecretStream = mContext.getAssets().open("client_secret.json");
                        GoogleClientSecrets googleClientSecrets = null;
                        googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));
                        clientSecretStream.close();

                        GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                        if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                            GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                            GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {


                                String accessToken = tokenResponse.getAccessToken();

                                GoogleCredential cred = new GoogleCredential.Builder()
                                        .setTransport(mTransport)
                                        .setClientSecrets(googleClientSecrets)
                                        .setJsonFactory(mJsonFactory)
                                        .build()
                                        .setRefreshToken(signalModel.getAccessToken())
                                        .setAccessToken(accessToken);

                                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                        mTransport, mJsonFactory, cred)
                                        .setApplicationName(mContext.getString(R.string.app_name)).build();

                                mService.events().delete(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                EventUtil.onDeleteEvent(getActivity(), eventModel);

                                DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                            }
                        }

                    } catch (GoogleJsonResponseException e) {
                        // Status code of the Google error; only 4xx codes lead to the single retry
                        // below.
                        int code = e.getStatusCode();

                        android.util.Log.e(TAG, "===========> gg json response ex: " + e.getMessage());

                        e.printStackTrace();
                        // On a client error, refresh the token once more and retry the delete
                        if (code >= 400 && code < 500) {


                            if (mContext != null) {

                                try {

                                    clientSecretStream = mContext.getAssets().open("client_secret.json");
                                    GoogleClientSecrets googleClientSecrets = null;
                                    googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));
                                    clientSecretStream.close();

                                    GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                                        GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                                        GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {


                                            String accessToken = tokenResponse.getAccessToken();

                                            GoogleCredential cred = new GoogleCredential.Builder()
                                                    .setTransport(mTransport)
                                                    .setClientSecrets(googleClientSecrets)
                                                    .setJsonFactory(mJsonFactory)
                                                    .build()
                                                    .setRefreshToken(signalModel.getAccessToken())
                                                    .setAccessToken(accessToken);

                                            android.util.Log.e(TAG, "=======> email: " + email);

                                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                                    mTransport, mJsonFactory, cred)
                                                    .setApplicationName(mContext.getString(R.string.app_name)).build();

                                            mService.events().delete(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                            EventUtil.onDeleteEvent(getActivity(), eventModel);
                                            DatabaseEventHelper.deleteEventCompletely(eventModel.getLocalId());
                                        }
                                    }

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    android.util.Log.e(TAG, "========> io exception: " + e1.getMessage());
                                }

                            }
                        }
                    } catch (IOException e) {
                        android.util.Log.e(TAG, "========> error while insert " + eventModel.getTitle() + ": " + e.getMessage());
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);

                    String email = values[0];

                    if (mContext != null && !TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, "Không thể lấy sự kiện google calendar từ tài khoản " + email + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                    }
                }

                // Runs whether or not the delete succeeded. It returns RESULT_OK, finishes the
                // activity, refreshes the open calendar and search lists, flags the deletion on
                // MainActivity and rebuilds CalendarManager.
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    dismissProgressDialog();

                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    EventUtil.clearData();
                    EventUtil.init(getActivity());
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    getActivity().finish();

                    if (PersonalCalendarDialog.getInstance() != null) {
                        PersonalCalendarDialog.getInstance().updateData();
                    }

                    if(EventSearchDialog.getInstance() != null){
                        EventSearchDialog.getInstance().updateData();
                    }

                    if (MainActivity.getInstance() != null) {
                        MainActivity.getInstance().setDeleteEvent(true);
                    }

                    CalendarManager.init();
                }
            }.execute();
        }
    }


    /**
     * Same token flow as the delete, except that the account entry must equal the account id
     * exactly. It fetches the remote event, merges the local fields with
     * EventUtil.updateGoogleEvent, sends the update, and stores the returned event under the same
     * local id with change type 0. A 4xx response repeats the sequence once. Unlike the delete,
     * the screen stays open.
     */
    private void updateGoogleCalendarEvent() {

        SharedPreferences sp = Utils.getSharedPreferences(getActivity());

        if (TextUtils.isEmpty(sp.getString("SECRET_KEY", ""))) {
            return;
        }

        String calendarId = eventModel.getCalendarId();

        CalendarListModel calendarListModel = Utils.getMapCalendarList(getActivity()).get(eventModel.getAccountId());
        CalendarListModel.CalendarModel selectedCalendar = null;

        if (calendarListModel != null && calendarListModel.getListCalendar() != null) {
            for (CalendarListModel.CalendarModel calendarModel : calendarListModel.getListCalendar()) {
                if (TextUtils.equals(calendarModel.getId(), calendarId)) {
                    selectedCalendar = calendarModel;
                }
            }
        }

        if (selectedCalendar != null) {

            final Context mContext = getActivity().getApplicationContext();
            // Kept for building the local EventModel from the updated Google event inside the
            // task.
            final CalendarListModel.CalendarModel finalSelectedCalendar = selectedCalendar;

            new AsyncTask<Void, String, Void>() {

                ArrayList<GetSignalListResult.SignalModel> listSignalModel = new ArrayList<>();
                GetSignalListResult.SignalModel signalModel = null;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    showProgressDialog();
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    SharedPreferences sp = Utils.getSharedPreferences(mContext);

                    String listAccountNameJSON = sp.getString("LIST_ACCOUNT_NAME", "");

                    if (!TextUtils.isEmpty(listAccountNameJSON)) {
                        Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
                        }.getType();
                        listSignalModel = new Gson().fromJson(listAccountNameJSON, type);
                    }

                    if (listSignalModel != null) {

                        for (int i = 0; i < listSignalModel.size(); i++) {

                            GetSignalListResult.SignalModel candidate = listSignalModel.get(i);

                            if (TextUtils.equals(candidate.getSignal(), eventModel.getAccountId())) {
                                signalModel = candidate;
                                break;
                            }
                        }
                    }

                    if (signalModel == null) {
                        return null;
                    }

                    final com.google.api.client.http.HttpTransport mTransport = AndroidHttp
                            .newCompatibleTransport();
                    final com.google.api.client.json.JsonFactory mJsonFactory = JacksonFactory
                            .getDefaultInstance();

                    InputStream clientSecretStream = null;

                    try {

                        clientSecretStream = mContext.getAssets().open("client_secret.json");
                        GoogleClientSecrets googleClientSecrets = null;
                        googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));
                        clientSecretStream.close();

                        GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                        if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                            GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                            GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                            if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {

                                String accessToken = tokenResponse.getAccessToken();

                                GoogleCredential cred = new GoogleCredential.Builder()
                                        .setTransport(mTransport)
                                        .setClientSecrets(googleClientSecrets)
                                        .setJsonFactory(mJsonFactory)
                                        .build()
                                        .setRefreshToken(signalModel.getAccessToken())
                                        .setAccessToken(accessToken);

                                com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                        mTransport, mJsonFactory, cred)
                                        .setApplicationName(mContext.getString(R.string.app_name)).build();

                                com.google.api.services.calendar.model.Event googleEvent = mService.events().get(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                if (googleEvent != null) {
                                    android.util.Log.i("EventUtil", "updateGoogleEvent4444444444444444444");

                                    com.google.api.services.calendar.model.Event mergedEvent = EventUtil.updateGoogleEvent(eventModel, googleEvent);

                                    com.google.api.services.calendar.model.Event updatedEvent = mService.events().update(eventModel.getCalendarId(), mergedEvent.getId(), mergedEvent).execute();

                                    if (updatedEvent != null) {
                                        int localId = eventModel.getLocalId();

                                        // The local copy is rebuilt from what Google returned, so
                                        // the database row matches the server after the update.
                                        EventModel syncedEvent = new EventModel(updatedEvent, finalSelectedCalendar, eventModel.getAccountId());

                                        syncedEvent.setChangeType(0);

                                        syncedEvent.setLocalId(localId);

                                        DatabaseEventHelper.updateEvent(syncedEvent);
                                    }
                                }
                            }
                        }

                    } catch (GoogleJsonResponseException e) {
                        int code = e.getStatusCode();

                        android.util.Log.e(TAG, "===========> gg json response ex: " + e.getMessage());

                        e.printStackTrace();
                        // On a client error, refresh the token once more and retry the update
                        if (code >= 400 && code < 500) {


                            if (mContext != null) {

                                try {

                                    clientSecretStream = mContext.getAssets().open("client_secret.json");
                                    GoogleClientSecrets googleClientSecrets = null;
                                    googleClientSecrets = GoogleClientSecrets.load(JacksonFactory.getDefaultInstance(), new BufferedReader(new InputStreamReader(clientSecretStream)));
                                    clientSecretStream.close();

                                    GoogleClientSecrets.Details details = googleClientSecrets.getDetails();

                                    if (details != null && !TextUtils.isEmpty(signalModel.getAccessToken())) {

                                        GoogleRefreshTokenRequest refreshTokenRequest = new GoogleRefreshTokenRequest(mTransport, mJsonFactory, signalModel.getAccessToken(), details.getClientId(), details.getClientSecret());

                                        GoogleTokenResponse tokenResponse = refreshTokenRequest.execute();

                                        if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getAccessToken())) {

                                            String accessToken = tokenResponse.getAccessToken();

                                            GoogleCredential cred = new GoogleCredential.Builder()
                                                    .setTransport(mTransport)
                                                    .setClientSecrets(googleClientSecrets)
                                                    .setJsonFactory(mJsonFactory)
                                                    .build()
                                                    .setRefreshToken(signalModel.getAccessToken())
                                                    .setAccessToken(accessToken);

                                            android.util.Log.e(TAG, "=======> email: " + eventModel.getAccountId());

                                            com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(
                                                    mTransport, mJsonFactory, cred)
                                                    .setApplicationName(mContext.getString(R.string.app_name)).build();

                                            com.google.api.services.calendar.model.Event googleEvent = mService.events().get(eventModel.getCalendarId(), eventModel.getGoogleCalendarId()).execute();

                                            if (googleEvent != null) {
                                                android.util.Log.i("EventUtil", "updateGoogleEvent5555555555555555");

                                                com.google.api.services.calendar.model.Event mergedEvent = EventUtil.updateGoogleEvent(eventModel, googleEvent);

                                                com.google.api.services.calendar.model.Event updatedEvent = mService.events().update(eventModel.getCalendarId(), mergedEvent.getId(), mergedEvent).execute();

                                                if (updatedEvent != null) {
                                                    int localId = eventModel.getLocalId();

                                                    EventModel syncedEvent = new EventModel(updatedEvent, finalSelectedCalendar, eventModel.getAccountId());

                                                    syncedEvent.setChangeType(0);
                                                    syncedEvent.setLocalId(localId);

                                                    DatabaseEventHelper.updateEvent(syncedEvent);
                                                }
                                            }
                                        }
                                    }

                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    android.util.Log.e(TAG, "========> io exception: " + e1.getMessage());
                                }

                            }
                        }
                    } catch (IOException e) {
                        android.util.Log.e(TAG, "========> error while update " + eventModel.getTitle() + ": " + e.getMessage());
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onProgressUpdate(String... values) {
                    super.onProgressUpdate(values);

                    String email = values[0];

                    if (mContext != null && !TextUtils.isEmpty(email)) {
                        Toast.makeText(mContext, "Không thể lấy sự kiện google calendar từ tài khoản " + email + ". Vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    dismissProgressDialog();

                    // The caches are rebuilt with the application context, so this still runs
                    // after the activity is gone; only setResult needs the activity.
                    if (mContext == null) {
                        return;
                    }

                    EventUtil.clearData();
                    EventUtil.init(mContext);
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, new Intent());
                    }

                    if (PersonalCalendarDialog.getInstance() != null) {
                        PersonalCalendarDialog.getInstance().updateData();
                    }

                    if(EventSearchDialog.getInstance() != null){
                        EventSearchDialog.getInstance().updateData();
                    }

                    CalendarManager.init();
                }
            }.execute();
        }
    }

    /**
     * Created once with a fixed message and reused; skipped when the activity is gone.
     */
    private void showProgressDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
        }

        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows an in-house ad in the pre-inflated template. The view is detached from any earlier
     * parent before being added, the Facebook media and AdChoices views are hidden, and the custom
     * images are shown. fbnativeAds exists only for types 6 and 14, so other types return at once.
     * Each display advances the stored notification index by one.
     */
    public void setupNORROLINNativeAd(Notification notification) {
        if (notification == null || fbnativeAds == null)
            return;

        if (layoutNativeAds != null) {
            layoutNativeAds.removeAllViews();

            try {
                // A view can have only one parent, and adding it while it is still attached would
                // throw IllegalStateException.
                ViewGroup parent = (ViewGroup) fbnativeAds.getParent();
                if (parent != null) {
                    parent.removeView(fbnativeAds);
                }

                layoutNativeAds.addView(fbnativeAds);
            } catch (Exception e) {
                e.printStackTrace();
            }

            layoutNativeAds.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutNativeAds.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;
            layoutNativeAds.setLayoutParams(layoutParams);
        }

        final TextView tv_content = fbnativeAds.findViewById(R.id.tv_content);
        TextView tv_install_install = fbnativeAds.findViewById(R.id.tv_install);

        LinearLayout img_adchoices = fbnativeAds.findViewById(R.id.img_adchoices);
        img_adchoices.setVisibility(View.GONE);
        MediaView img_cover = fbnativeAds
                .findViewById(R.id.img_cover);
        img_cover.setVisibility(View.GONE);
        RoundedImageView img_cover_custom = fbnativeAds
                .findViewById(R.id.img_cover_native_ppc);
        img_cover_custom.setVisibility(View.VISIBLE);
        MediaView img_avatar = fbnativeAds
                .findViewById(R.id.img_avatar);
        img_avatar.setVisibility(View.GONE);
        RoundedImageView img_avatar_custom = fbnativeAds
                .findViewById(R.id.img_avatar_native_ppc);

        img_avatar_custom.setVisibility(View.VISIBLE);
        final TextView tv_title = fbnativeAds.findViewById(R.id.tv_title);
        View layout_why = fbnativeAds.findViewById(R.id.layout_why_ads);
        layout_why.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= 21) {
            Typeface typeface = Typeface.create("sans-serif-medium",
                    Typeface.NORMAL);
            tv_title.setTypeface(typeface);
        }

        if (!TextUtils.isEmpty(notification.getAdImage())) {
            if (ImageLoader.getInstance() != null) {
                ImageLoader.getInstance().displayImage(notification.getAdImage(), img_avatar_custom, Utils.optionsCoverEvent);
            }
        }
        if (!TextUtils.isEmpty(notification.getTitle())) {
            tv_title.setText(notification.getTitle());
        }

        String description = "";
        if (!TextUtils.isEmpty(notification.getDescription())) {
            description = notification.getDescription();
        }

        // An unfilled template placeholder is shown as empty text
        if (!TextUtils.isEmpty(description) && description.equals("{{product.description}}")) {
            description = "";
        }

        tv_content.setText(description);
        // The action button gets its text and click handler only when a try-now text is present; a
        // tap opens the ad URL when that URL is non-empty.
        if (!TextUtils.isEmpty(notification.getTryNowText())) {
            tv_install_install.setText(notification.getTryNowText());
            View layout_action_button = fbnativeAds.findViewById(R.id.layout_install);
            layout_action_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(notification.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(norrolinAds);
                        }
                    }
                }
            });
        }
        // When present, the rectangle image is loaded into the custom cover and opens the same URL
        // on tap.
        if (!TextUtils.isEmpty(notification.getAdRectangle())) {
            ImageLoader.getInstance().displayImage(notification.getAdRectangle(), img_cover_custom, Utils.optionsCoverEvent);
            img_cover_custom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(notification.getURL())) {
                        Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(notification.getURL()));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().startActivity(norrolinAds);
                        }
                    }

                }
            });
        }

        // Moves the stored index to the next in-house notification after each display.
        int index = AppDataManager.getInstance().getCurrentIndexNotification();
        index = index + 1;
        AppDataManager.getInstance().saveCurrentIndexNotification(index);

    }


    /**
     * Opens the ad's URL in a viewer, and only while the activity is alive.
     */
    @Override
    public void onClickNativeNorrolin(Notification notification) {
        if (!TextUtils.isEmpty(notification.getURL())) {
            Intent norrolinAds = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(notification.getURL()));
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().startActivity(norrolinAds);
            }
        }
    }

    private void getBackFillNativeAd() {
    }

    /**
     * Dismisses the sync dialog and removes every pending count tick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        ccHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The item with id btn_favorite deletes the event after confirmation. A Google Calendar event
     * that has a remote id is then deleted online by deleteGoogleCalendarEvent when connected, and
     * that method closes the screen itself; otherwise the screen closes here with RESULT_OK.
     * btn_edit opens the editor only when the local row still exists. Both return false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.btn_favorite:
                new AlertDialog.Builder(getActivity())
                        .setTitle("XÁC NHẬN")
                        .setMessage(getActivity().getApplicationContext().getString(R.string.btn_ok_alert))
                        .setPositiveButton(getActivity().getApplicationContext().getString(R.string.btn_ok_alert), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                EventUtil.onDeleteEvent(getActivity(), eventModel);
                                DatabaseEventHelper.deleteEvent(eventModel);
                                if (DatabaseEventHelper.isEventFavouriteExist(eventModel.getLocalId())) {
                                    DatabaseEventHelper.updateEventFavourite(eventModel.getLocalId(), eventModel.getId(), EventConstant.EVENT_STATUS_DISABLE, 1);
                                }
                                EventUtil.onDeleteEvent(getActivity(), eventModel);
                                if (eventModel.getTypeId() == 17 && !TextUtils.isEmpty(eventModel.getGoogleCalendarId()) && NetworkController.isNetworkConnected(getActivity())) {
                                    deleteGoogleCalendarEvent();
                                } else {
                                    EventUtil.clearData();
                                    EventUtil.init(getActivity());

                                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                                    getActivity().finish();

                                    if (PersonalCalendarDialog.getInstance() != null) {
                                        PersonalCalendarDialog.getInstance().updateData();
                                    }

                                    if (EventSearchDialog.getInstance() != null) {
                                        EventSearchDialog.getInstance().updateData();
                                    }

                                    if (MainActivity.getInstance() != null) {
                                        MainActivity.getInstance().setDeleteEvent(true);
                                    }

                                    // Update again CalendarManager
                                    CalendarManager.init();
                                }
                            }
                        })
                        .setNegativeButton(getActivity().getApplicationContext().getString(R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                Utils.logEvent(getActivity(),"Action","Chi tiết sự kiện","Xóa sự kiện");
                break;
            case R.id.btn_edit:
                if (DatabaseEventHelper.isEventAvailable(eventModel.getLocalId() + "")) {
                    EventUtil.startActivityEditEvent(getActivity(), eventModel);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.msg_event_not_exist), Toast.LENGTH_SHORT).show();
                }
                Utils.logEvent(getActivity(),"Action","Chi tiết sự kiện","Chỉnh sửa sự kiện");
                break;
        }
        return false;
    }

    public void setOnChangeStatusCCListener(OnChangeStatusCCListener onChangeStatusCCListener) {
        this.onChangeStatusCCListener = onChangeStatusCCListener;
    }

    /**
     * Shares after the storage request when the first requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_REQUEST_CODE.STORAGE.getValue()) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareEvents();
            }
        }
    }

    /**
     * The Facebook callback manager always sees the result first; LoginUtils then consumes it
     * unless a phone login is in progress. Request 99 is the OTP flow from checkPhone, 999 is the
     * one from phoneLogin, 1006 is LoginByPhoneActivity, and 1008 is a phone and password result
     * that starts phoneLogin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (!isLoginUsingPhone) {
            if (loginUtils != null && loginUtils.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                // Forces a fresh Firebase ID token. A cancelled task reopens the login chooser,
                // and an empty token shows an error.
                firebaseUser.getIdToken(true).addOnCompleteListener((Task<GetTokenResult> task) -> {
                    if (task.isCanceled()) {
                        chooseWayLogin(false);
                    } else if (task.isSuccessful()) {
                        String accessToken = task.getResult().getToken();
                        String phoneNumber = firebaseUser.getPhoneNumber();

                        if (TextUtils.isEmpty(accessToken)) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (loginUtils != null) {
                                loginUtils.loginByPhone(getActivity(), phoneNumber, "", this, accessToken);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                // Same as request 99, except that a cancelled token task returns without reopening
                // the chooser.
                firebaseUser.getIdToken(true).addOnCompleteListener((Task<GetTokenResult> task) -> {
                    if (task.isCanceled()) {
                        return;
                    } else if (task.isSuccessful()) {
                        String accessToken = task.getResult().getToken();
                        String phoneNumber = firebaseUser.getPhoneNumber();

                        if (TextUtils.isEmpty(accessToken)) {
                            Toast.makeText(getContext(), getContext().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (requestCode == 999) {
                                if (loginUtils != null) {
                                    loginUtils.loginByPhone(getActivity(), phoneNumber, "", this, accessToken);
                                }
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1006) {
            // A successful 1006 login completes through LoginUtils when the status, secret key and
            // device-limit extras are present, and then opens the reminder editor.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    if (typeLogin == 1 || typeLogin == 2) {
                        if (data.hasExtra("data_user")) {
                            Gson gson = new Gson();
                            UserArray.UserModel userModel = gson.fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);

                            if (data.hasExtra("secretKey") && data.hasExtra("status") && data.hasExtra("max_devices")) {

                                if (loginUtils != null) {
                                    loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey"), new ArrayList<>(), userModel, data.getBooleanExtra("max_devices", false));
                                    showDialogEditNotification();
                                }
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled 1006 either reopens the chooser (when "not_login" is present) or
                // restarts LoginUtils with the Facebook or Google method named in
                // type_other_login.
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    String typeOtherLogin = data.getStringExtra("type_other_login");

                    if (typeLogin == 1 && getActivity() != null && !getActivity().isFinishing()) {
                        // login as facebook, google or any other thing

                        if (data.hasExtra("not_login")) {
                            // not login
                            chooseWayLogin(false);
                        } else {

                            if (loginUtils != null){
                                loginUtils.onDestroy();
                            }

                            loginUtils = new LoginUtils(getActivity());
                            loginUtils.initLogin(null, this, -1, null, false);

                            if (typeOtherLogin.equals("facebook")) {
                                loginUtils.loginFacebook(callbackManager);
                                Utils.logEvent(getContext(),"Tapped","Onboarding","Đăng nhập Facebook");
                            } else if (typeOtherLogin.equals("google")) {
                                isLoginUsingPhone = false;
                                loginUtils.loginGoogle();
                            }
                        }
                    }
                }
            }
        }

        // An if of its own, outside the else-if chain. A 1008 result starts phoneLogin with the
        // returned phone number and password, each left empty when its extra is missing.
        if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String phoneNumber = "";
                String password = "";

                if (data.hasExtra("phone_number")) {
                    phoneNumber = data.getStringExtra("phone_number");
                }

                if (data.hasExtra("password")) {
                    password = data.getStringExtra("password");
                }

                phoneLogin(phoneNumber, password);
            }
        }
    }

    /**
     * Any successful login reopens the reminder editor, the action that started the login.
     */
    @Override
    public void successLogin(int typeLogin, String status, boolean isFirstTimeInitLogin, boolean isNewLogin) {
        showDialogEditNotification();
    }

    @Override
    public void cancelLogin(int cancelType, String msgContent) {

    }

    /**
     * Keeps the password and starts FirebaseUI phone sign-in with MainActivity's dial code
     * prefixed to the number; the result comes back as request 999.
     */
    public void phoneLogin(String phoneNumber, String password) {
        this.password = password;

        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(MainActivity.getInstance().dialCode + phoneNumber).build());

        Intent signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .build();
        startActivityForResult(signInIntent, 999);
    }

    /**
     * Completing the phone login reopens the reminder editor.
     */
    @Override
    public void onLoginByPhoneSuccessful() {
        showDialogEditNotification();
    }
    @Override
    public void onClickNativeFacebook(NativeAd ad) {}



}
