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

/*
 * Fragment showing the details of a calendar event.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
        MoreEventDialog.IDismissMoreEventDialog, DetailFriendsDialog.IDismissDetailFriendsDialog, InviteFriendsDialog.IDismissInviteFriendsDialog, CommentEventDialog.IDismissCommentEventDialog,
        IClickNativeFacebook, IDismissFullscreenNativeAds, ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

    private static final String IS_PREVIEW = "IS_PREVIEW";
    View contentView;
    CalendarListModel.CalendarModel calendarModel = null;
    EventModel eventModel;
    /**
     * Stays false unless newInstance put the flag in the arguments.
     */
    private boolean isPreview = false;
    private boolean isInvitePerson = false;
    private boolean isAllowFriendShare = false;
    private boolean isOwner = true;
    private boolean isShowComment = false;
    private String commentId = null;
    private int maxLineNote = 0;
    private boolean isLoginUsingPhone = false;
    private int disableEventFree = 0;
    private ResponseEventAdapter adapter;
    private boolean isMode24;
    private TextView badgerComment;
    private RoundedImageView bgrCC;
    private LinearLayout bgrShareFriend;
    private Button btnDetail;
    private CommentEventDialog commentEventDialog;
    private DetailFriendsDialog detailFriendsDialog;
    private View fbnativeAds;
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
    private LinearLayout layoutNativeAds;
    private View layoutNotification;
    private View lineShareFriend;
    private MoreEventDialog moreEventDialog;
    private String originalNotification;
    private String password;
    ProgressBar progressBar;
    private ProgressDialog progressDialog;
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
    boolean isChanged = false;
    private int specialCategoryId = -1;
    /**
     * Starts empty rather than null, so it can be compared or displayed without a null check.
     */
    private String currentConfigNotification = "";
    /**
     * Starts as an empty list so callers never see null before friends are loaded.
     */
    private List<FriendModel> friendModels = new ArrayList<>();
    private OnChangeStatusCCListener onChangeStatusCCListener = null;

    // Shows the progress bar while the cover image loads and sets the loaded bitmap
    private ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // progressBar may not be bound yet when a load callback fires, so every callback
            // checks for null before touching it.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // On failure the progress bar is hidden but the image is left unchanged.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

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
     * Returns null until onCreateView has run at least once.
     */
    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    private CallbackManager callbackManager;

    public boolean isLoginUsingPhone() {
        return isLoginUsingPhone;
    }

    public LoginUtils getLoginUtils() {
        return loginUtils;
    }

    private LoginUtils loginUtils;

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public EventModel getEventModel() {
        return eventModel;
    }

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
     * The preview flag is stored in the arguments bundle rather than a field, so it survives when
     * the system recreates the fragment.
     */
    public static EventDetailFragment newInstance(boolean isPreview) {

        EventDetailFragment newFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_PREVIEW, isPreview);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls return the same view, so view
        // fields keep their state when the fragment's view is recreated, for example when it comes
        // back from the back stack.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_event_detail, container, false);
        }
        // A new CallbackManager is created on every onCreateView call and replaces the previous
        // one. Anything holding the old instance stops receiving results.
        callbackManager = CallbackManager.Factory.create();
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // If there are no arguments or the key is missing, isPreview keeps its default of false.
        // It is read before initUI so the UI is built in the right mode.
        if (bundle != null && bundle.containsKey(IS_PREVIEW)) {
            isPreview = bundle.getBoolean(IS_PREVIEW);
        }
        // This runs after the arguments are read, because initUI may depend on isPreview.
        initUI();
    }



}
