package com.norrolin.lichviet.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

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
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.dialog.VHVImageDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetEventFacebookCoverResult;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Detail screen for one EventModel. It also receives the callbacks of the dialogs it opens, of the
 * native ads and of login.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener,
		ChooseResponseStatusDialog.OnChooseResponseStatus, Toolbar.OnMenuItemClickListener,
		MoreEventDialog.IDismissMoreEventDialog,
		DetailFriendsDialog.IDismissDetailFriendsDialog,
		InviteFriendsDialog.IDismissInviteFriendsDialog,
		CommentEventDialog.IDismissCommentEventDialog, IClickNativeFacebook, IDismissFullscreenNativeAds,
		ChooseEventLoopDialog.OnChooseEventLoop,
		ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {
	View contentView;
	EventModel eventModel;
	CalendarListModel.CalendarModel calendarModel = null;
	private boolean isMode24;
	ImageView imgEventType, imgTime, imgLoop, imgNote, imgLocation, imgNotification, imgResponseStatus;
	TextView tvCalendarAvatar, tvCalendarName,
			tvNote, tvMoreNote, tvLocation, tvLoop, tvToolbarTitle,
			tvTimeCompact, tvTimeFull, tvResponseStatus;
	private TextView tvNotification;
	private TextView badgerComment;
	private View layoutNotification;
	ProgressBar progressBar;

	private ImageView imgEditNotification, imgCover;
	private TextView tvEventName;
	private Button btnDetail;
	private LinearLayout layoutNativeAds;

	private View fbnativeAds;


	/**
	 * Set to 73 for types 5 and 13, derived from the start date for types 6 and 14, and reset to
	 * -1 by the default action-bar branch. Types 90, 17 and 569 leave it at whatever it held
	 * before.
	 */
	private int specialCategoryId = -1;
	/**
	 * Only type 90 events read a stored value here; for every other type it keeps its initial
	 * value.
	 */
	private String currentConfigNotification = "";
	private boolean isPreview = false;
	/**
	 * Holds the note's full wrapped line count. It is 0 until the runnable posted on tvNote has
	 * run after layout.
	 */
	private int maxLineNote = 0;
	/**
	 * When true, the comment dialog opens automatically 300 ms after initUI finishes.
	 */
	private boolean isShowComment = false;

	/**
	 * Stays 0 until the toolbar's global layout listener has run. Only a positive status bar
	 * height is stored here.
	 */
	int heightStatusbar;

	/**
	 * Filled asynchronously from the config request, so it can still be 0 when the user acts
	 * before the response arrives. It also stays 0 if the body or its data is missing, because the
	 * exception is swallowed.
	 */
	private int disableEventFree = 0;

	// Binds the views and fills them from eventModel: action bar per event type, cover image,
	// time, location, note, loop, response status and sharing.
	private void initUI() {
		AppBarLayout appBarLayout = contentView.findViewById(R.id.app_bar_layout);
		CollapsingToolbarLayout collapsingToolbar = contentView.findViewById(R.id.collapsing_toolbar);
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			// The range is read once, on the first offset change, and never re-read afterwards.
			int scrollRange = -1;
			boolean isShow = false;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}
				// The title appears only when the bar is collapsed exactly to the toolbar. For
				// example, with a range of 500 and a status bar of 72, that is an offset of -428.
				// isShow makes the title clear once on leaving that position, not on every scroll.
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
		// This listener is never removed, so padding and height are re-applied on every layout
		// pass.
		if (toolbar != null && getActivity() != null && !getActivity().isFinishing()) {
			toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (getActivity() != null && !getActivity().isFinishing()) {
						int statusBarHeight = Utils.getStatusBarHeight(getActivity());
						if (statusBarHeight > 0) {
							heightStatusbar = statusBarHeight;
						}
						// Padding is applied even when the reported height is 0, while
						// heightStatusbar keeps its last positive value.
						toolbar.setPadding(0, statusBarHeight, 0, 0);
						CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
						// Height is the status bar plus a 56 dp bar. At density 3 with a 72 px
						// status bar: 72 + 168 = 240 px.
						params.height = statusBarHeight + Utils.convertDpToPixel(56, getActivity());
						toolbar.setLayoutParams(params);
					}
				}
			});
		}
		toolbar.setTitle("");

		// The result only feeds disableEventFree. The screen is built without waiting for it.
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

		// userConfig is a shared static. It is loaded here only if nothing has loaded it yet.
		if (MainActivity.userConfig == null) {
			MainActivity.userConfig = Utils.getUserConfig(getActivity());
		}
		int type_clock = MainActivity.userConfig.getTypeClock();
		// Only typeClock 1 selects 24-hour display; any other value gives 12-hour.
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
						// The loop does not stop at the first match, so if ids repeat, the last
						// matching calendar wins.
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
		// Category 1 events other than types 90 and 13 reserve room for two icons. Type 17 does so
		// only when its calendar is unknown or its access role is owner or writer. Everything else
		// reserves none. With no eventModel the count stays 2.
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

		// Right margin is 3 dp plus 56 dp per icon. At density 2 with two icons: 6 + 2 × 112 = 230
		// px.
		int contentInset = Utils.convertDpToPixel(3, getActivity()) + drawableToolbarCount * Utils.convertDpToPixel(56,
				getActivity());
		Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) tvToolbarTitle.getLayoutParams();
		layoutParams.rightMargin = contentInset;
		tvToolbarTitle.setLayoutParams(layoutParams);

		// The single-argument setTextAppearance exists from API 23; older versions need the
		// Context overload. Below 16 no style is applied.
		if (Build.VERSION.SDK_INT >= 23) {
			tvEventName.setTextAppearance(R.style.AppTheme_BigTitleTextStyle);
		} else if (Build.VERSION.SDK_INT >= 16) {
			tvEventName.setTextAppearance(getActivity(), R.style.AppTheme_BigTitleTextStyle);
		}

		imgCover = (ImageView) contentView.findViewById(R.id.img_cover);
		ImageView imgAvatar = (ImageView) contentView.findViewById(R.id.img_avatar);
		tvTimeCompact = (TextView) contentView.findViewById(R.id.tv_event_time_compact);
		tvTimeFull = (TextView) contentView.findViewById(R.id.tv_event_time_full);
		// The id belongs to the Facebook SDK's resources, so the layout must use that id. The bar
		// is hidden here only when there is no image URL.
		progressBar = (ProgressBar) contentView.findViewById(com.facebook.R.id.progress_bar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		if (eventModel != null && TextUtils.isEmpty(eventModel.getImageUrl())) {
			progressBar.setVisibility(View.GONE);
		}
		tvCalendarAvatar = (TextView) contentView.findViewById(R.id.tv_calendar_avatar);
		tvCalendarName = (TextView) contentView.findViewById(R.id.tv_calendar_name);
		tvLoop = (TextView) contentView.findViewById(R.id.tv_loop);

		badgerComment = (TextView) contentView.findViewById(R.id.tv_badger_comment);

		// Picks which action bar is shown. Any event with non-null shares uses the share action
		// layout, whatever its type.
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
				case 6:
				case 14: {
					// The start date must match "yyyy-MM-dd HH:mm:ss". Calendar.MONTH counts from
					// 0, hence the +1 (January 0 becomes 1).
					Calendar currentEventCal = TimeUtils.convertString2Calendar
							(eventModel.getStartDate(), "yyyy-MM-dd HH:mm:ss");
					int[] arrSolarFullEvent = new int[3];
					arrSolarFullEvent[0] = currentEventCal.get(Calendar.YEAR);
					arrSolarFullEvent[1] = currentEventCal.get(Calendar.MONTH) + 1;
					arrSolarFullEvent[2] = currentEventCal.get(Calendar.DATE);

					int[] arrLunarFullEvent = DateConvert.solar2lunar(currentEventCal);
					LunarDate lunarOfMonth = DateConvert.solar2lunar(new SolarDate(currentEventCal));
					// The length of the lunar month, taking the leap flag into account, is passed
					// together with both dates to pick the category.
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
				// default sits before case 569, but switch matches by value, so 569 still reaches
				// its own case. The default branch also resets specialCategoryId to -1.
				default: {
					//day la su kien khong phai ngay sinh nhat
					LinearLayout layoutAction;
					//day la layout action chia se
					if (eventModel.getShares() == null) {
						layoutAction = (LinearLayout) contentView.findViewById(R.id.bgr_event_action);
						layoutAction.findViewById(R.id.layout_open_facebook).setVisibility(View.GONE);
						layoutAction.findViewById(R.id.layout_response_status).setVisibility(View.GONE);
						// Type 1 is the only default-branch type without the send-card action.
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
				// For this type the plain action bar is hidden and no other action layout is made
				// visible.
				case 569: {
					// su kien quang cao
					contentView.findViewById(R.id.bgr_event_action).setVisibility(View.GONE);
				}
				break;
			}

			// The "more" action is hidden for types 91, 90, 13 and 17.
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

		// Second pass: type label, avatar and cover. Unlike the first switch, type 17 gets its own
		// calendar header instead of the normal type row.
		if (eventModel != null) {
			if (eventModel.getTypeId() == 17) {
				layoutGoogleCalendar.setVisibility(View.VISIBLE);
				layoutNormalType.setVisibility(View.GONE);
			} else {
				layoutGoogleCalendar.setVisibility(View.GONE);
				layoutNormalType.setVisibility(View.VISIBLE);
			}

			switch (eventModel.getTypeId()) {
				case 5:
				case 13:
					tvEventType.setText("Sinh nhật");
					imgAvatar.setImageResource(R.drawable.sukien_sinhnhat_compact);
					if (TextUtils.isEmpty(eventModel.getImageUrl())) {
						imgCover.setImageResource(R.drawable.cover_sk_sinhnhat);
					} else {
						String url = eventModel.getImageUrl();
						// Any URL containing "http" anywhere is used unchanged. Everything else is
						// treated as a path on the image host and prefixed.
						if (!url.contains("http")) {
							url = "http://cdn.calendar-images.example" + url;
						}
						try {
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
					if (eventModel.getTypeId() == 90) {
						// The cover is requested from the Graph API only when online and logged in
						// to Facebook. Otherwise the default Facebook cover set above remains.
						if (NetworkController.isNetworkConnected(getActivity()) && AccessToken
								.getCurrentAccessToken() != null) {
							String url = "/v2.8/" + eventModel.getFacebookId();
							Bundle params = new Bundle();
							params.putBoolean("redirect", false);
							// Limits the response to the cover field, which
							// GetEventFacebookCoverResult parses.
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
											// The callback can arrive after the views are gone,
											// hence the check on imgCover.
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
				// tvEventType and the avatar image are not set for this type. The calendar name
				// and colour are shown instead.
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
							// The name was checked non-empty, so substring(0, 1) always yields one
							// character.
							tvCalendarAvatar.setText(calendarName.substring(0, 1).toUpperCase());
							Drawable bgrCalendar = tvCalendarAvatar.getBackground();
							// The calendar colour is applied only when the avatar background is a
							// GradientDrawable; any other background keeps its own colour.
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
								// Unlike the other branches, the cover is loaded here without
								// imageLoadingListener.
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
				// Case 7 and any unlisted type share this branch. Cases 0 and 569 below still
				// match by value even though they follow default.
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
				// Metadata is read as JSON. advertiser and cta_button_title are optional and are
				// ignored when empty. If parsing fails, the button keeps its default text and gets
				// no click listener.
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
						// The button opens click_url with ACTION_VIEW. A missing key yields an
						// empty string, and any failure to start the activity is caught.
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
					String url = eventModel.getImageUrl();
					if (!url.contains("http")) {
						url = "http://cdn.calendar-images.example" + url;
					}
					try {
						imgCover.setOnClickListener((v) -> {
							// The dialog receives the URL as stored on the event, not the prefixed
							// one loaded into the cover.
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

		if (eventModel != null) {
			// Facebook events read their notification setting from shared preferences and have no
			// loop row.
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

				// Posted so that getLineCount reflects the wrapped text after layout. Three or
				// more lines pin the icon to the top with an 8 dp margin; fewer lines centre it.
				// The note and loop rows below follow the same rule.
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

			showNotificationConfig();

			//set note
			if (TextUtils.isEmpty(eventModel.getContent())) {
				contentView.findViewById(R.id.layout_note).setVisibility(View.GONE);
			} else {
				// Content is rendered as HTML except for types 90 and 17, whose content is shown
				// as plain text.
				if (eventModel.getTypeId() != 90 && eventModel
						.getTypeId() != 17) {
					tvNote.setText(Html.fromHtml(eventModel.getContent()), TextView.BufferType.SPANNABLE);
				} else {
					tvNote.setText(eventModel.getContent());
				}

			}
			tvMoreNote.setOnClickListener(this);
			// Posted even when the note row is hidden. Notes longer than 7 lines are cut to 7 and
			// the "more" link is shown; for example, 10 lines show 7. maxLineNote keeps the full
			// count for expanding.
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
			if (!isPreview) {
				contentView.findViewById(R.id.layout_response_status).setOnClickListener(this);
			}

			// Native ads are shown only for types 6 and 14. The ad view is inflated once and
			// reused if initUI runs again.
			switch (eventModel.getTypeId()) {
				case 6:
					//set ads
					if (fbnativeAds == null) {
						fbnativeAds = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_fb_ads, null);
					}
					layoutNativeAds = contentView.findViewById(R.id.id_native_ads);
					layoutNativeAds.setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
					// An unknown user counts as non-premium. Loading is delayed 100 ms after the
					// container is made visible.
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

			checkShowCC();

			//show cmt
			if (isShowComment) {
				// Delayed 300 ms so the dialog opens after the screen has been set up.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showCommentDialog(true);
					}
				}, 300);
			}

			checkShowBadger();
		}

		// Only types 6, 14 and 569 get the edit icon and a tap handler on the notification row.
		// For other types the row does not respond to taps.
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
}
