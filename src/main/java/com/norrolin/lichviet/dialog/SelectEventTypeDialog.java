/*
 * A dialog fragment for choosing an event category, or for connecting a Google account whose
 * calendars are then imported. A category tap passes a numeric code to the delegate and closes the
 * dialog. The Google path runs in order: the account picker (request 1000), Google sign-in with a
 * server auth code (12345), a background exchange of that code for a token, registration of the
 * account with the app server through UserController, and then MakeRequestTask, which loads
 * calendars and events into the local database and shared preferences. These steps share
 * mCredential, authCode, mGoogleApiClient, isNeedToUpdate and the preference keys
 * LIST_ACCOUNT_NAME and GOOGLE_CALENDAR_LIST. Request 1001 repeats the token step after a
 * recoverable auth error raised during the import.
 */
package com.norrolin.lichviet.dialog;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.ColorDefinition;
import com.google.api.services.calendar.model.Colors;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.ManageCalendarActivity;
import com.norrolin.lichviet.adapter.CalendarListAdapter;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.dialog.chooseaccountloginbyphone.ChooseAccountLoginByPhoneDialog;
import com.norrolin.lichviet.fragment.BaseDialogFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.model.CalendarListModel;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetAllSignalsResult;
import com.norrolin.lichviet.model.GetSignalListResult;
import com.norrolin.lichviet.model.GetSignalResult;
import com.norrolin.lichviet.model.SimpleResult;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.reward.qua_tang.OnAddMissionSuccess;
import com.norrolin.lichviet.util.CalendarManager;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LVLoginManager;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.minotro.lichvietnam.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * It listens to its own rows and buttons, to AddAccountDialog for account changes, and to the
 * auto-managed GoogleApiClient for connection failures.
 */
public class SelectEventTypeDialog extends BaseDialogFragment
		implements View.OnClickListener, AddAccountDialog.OnAccountChangeListener,
		GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = SelectEventTypeDialog.class.getSimpleName();
	/**
	 * A static flag shared across instances; when true, onActivityResult handles request codes
	 * itself and does not offer them to lvLoginManager first.
	 */
	public static boolean isLoginByPhone;

	/**
	 * Receives the chosen category code, the login request and the dismiss notice; every use is
	 * null-checked, so the dialog works without it.
	 */
	ChooseEventTypeDialog.OnChooseEventType	delegate;
	AddAccountDialog.OnAccountChangeListener onAccountChangeListener;
	private ChooseAccountLoginByPhoneDialog chooseAccountLoginByPhoneDialog;
	String userEmail = "";
	int oldType = -1;
	View btnAddAccount;
	boolean isShowGoogleAccount = true; // mặc định là có chỗ đồng bộ google calendar

	private GoogleAccountCredential mCredential;
	private ProgressDialog progressDialog;
	/**
	 * Created when the fragment is constructed, so it is bound to the main looper; it holds only
	 * the 60-second progress timeout, which is why clearing all of its callbacks is enough to
	 * cancel that timeout.
	 */
	private Handler mHandlerProgress = new Handler();
	private ProgressDialog progressTokenDialog;
	/**
	 * Replaced by every selectAccount call; the old client is stopped and disconnected first, and
	 * onDestroy releases the last one.
	 */
	private GoogleApiClient mGoogleApiClient;
	Activity activity;
	private CallbackManager callbackManager;

	CalendarListAdapter.OnClickCalendarListListener calendarListListener;
	LinearLayout layoutConnectGoogle;
	View layoutSyncGoogleAccount;
	LinearLayout layoutCalendarList;
	private LVLoginManager lvLoginManager;
	private ProgressDialog progressLoginDialog;
	/**
	 * Set by clickGoogle so that the results of the Google flow skip lvLoginManager in
	 * onActivityResult; nothing in the shown code resets it.
	 */
	private boolean onClickGoogle = false;
	/**
	 * Raised when an account was stored and an import started; MakeRequestTask.onPostExecute
	 * clears it and then rebuilds the calendar list once.
	 */
	private boolean isNeedToUpdate = false;
	/**
	 * Captured in onCreateView so that the import task can still resolve a colour and show toasts
	 * after getActivity() has become null.
	 */
	Context appContext;

	public SelectEventTypeDialog() {
	}

	/**
	 * The flag goes into the arguments under the key that initView reads, so it survives
	 * recreation; passing false hides all four Google sections.
	 */
	public static SelectEventTypeDialog newInstance(boolean isShowGoogleAccount) {
		SelectEventTypeDialog fragment = new SelectEventTypeDialog();
		Bundle args = new Bundle();
		args.putBoolean("IS_SHOW_GOOGLE_ACCOUNT", isShowGoogleAccount);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs after the view exists; the status-bar colour is set only while the activity is alive,
	 * because resolving the colour needs a live context.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
		getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (getActivity() != null && !getActivity().isFinishing()) {
			getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
		}
	}

	public void setDelegate(ChooseEventTypeDialog.OnChooseEventType delegate, CalendarListAdapter.OnClickCalendarListListener calendarListListener) {
		this.delegate = delegate;
		this.calendarListListener = calendarListListener;
	}

	public void setData(int oldType, String userEmail) {
		this.userEmail = userEmail;
		this.oldType = oldType;
	}
	
	/**
	 * activity must be assigned before initView, because initView passes it to the status-bar
	 * padding helper; callbackManager stays null when MainActivity has no instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_choose_event_type, container, false);
		lvLoginManager = new LVLoginManager(this);
		if (MainActivity.getInstance() != null) {
			callbackManager = MainActivity.getInstance().getCallBackManager();
		}
		activity = getActivity();
		initView(v, inflater);
		setListener(v);
		if (getActivity() != null && !getActivity().isFinishing()) {
			appContext = getActivity().getApplicationContext();
		}
		return v;
	}
	
	/**
	 * Views are looked up before they are used: the calendar container comes before
	 * initCalendarList, and all four Google views are found before hideGoogleAccount may hide
	 * them.
	 */
	private void initView(View v, LayoutInflater inflater){
		layoutCalendarList = (LinearLayout) v.findViewById(R.id.layout_google_calendar);
		layoutSyncGoogleAccount = v.findViewById(R.id.layout_sync_google_account);
		btnAddAccount = v.findViewById(R.id.btn_add_account);
		initCalendarList(inflater);
		layoutConnectGoogle = (LinearLayout) v.findViewById(R.id.layout_connect_google);
		if (layoutConnectGoogle != null) {
			layoutConnectGoogle.setOnClickListener(this);
		}

		// A missing bundle or key leaves the Google sections visible.
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("IS_SHOW_GOOGLE_ACCOUNT")) {
			boolean isShow = bundle.getBoolean("IS_SHOW_GOOGLE_ACCOUNT");
			if (!isShow) {
				hideGoogleAccount();
			}
		}

		Utils.setPaddingStatusBarLin(v.findViewById(R.id.status_bar), activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		return dialog;
	}

	/**
	 * Every view here must exist in the layout, because the lookups are not null-checked; only
	 * layout_connect_google is wired separately and guarded in initView.
	 */
	private void setListener(View v){
		v.findViewById(R.id.layout_viec_hy).setOnClickListener(this);
		v.findViewById(R.id.layout_ngay_gio).setOnClickListener(this);
		v.findViewById(R.id.layout_ca_nhan).setOnClickListener(this);
		v.findViewById(R.id.layout_gia_dinh).setOnClickListener(this);
		v.findViewById(R.id.layout_cong_viec).setOnClickListener(this);
		v.findViewById(R.id.layout_sinh_nhat).setOnClickListener(this);
		v.findViewById(R.id.layout_khac).setOnClickListener(this);
		v.findViewById(R.id.btn_add_account).setOnClickListener(this);
		v.findViewById(R.id.btn_back).setOnClickListener(this);
		v.findViewById(R.id.layout_dating).setOnClickListener(this);
		v.findViewById(R.id.layout_memory).setOnClickListener(this);
	}

	/**
	 * Rebuilds the per-account calendar rows from the JSON stored under GOOGLE_CALENDAR_LIST. An
	 * account gets a row only if at least one of its calendars is selected and has the access role
	 * owner or writer. For example, an account with a selected owner calendar, a selected reader
	 * calendar and an unselected writer calendar gets one row listing only the owner calendar. A
	 * missing or empty preference returns early without clearing, so the rows already shown stay
	 * in place.
	 */
	public void initCalendarList(LayoutInflater inflater) {
		String json = Utils.getSharedPreferences(getActivity()).getString("GOOGLE_CALENDAR_LIST", null);
		if (!TextUtils.isEmpty(json)) {
			// Clearing first lets onAccountChange call this again without duplicating rows.
			layoutCalendarList.removeAllViews();
			Type type = new TypeToken<ArrayList<CalendarListModel>>() {}.getType();
			ArrayList<CalendarListModel> calendarListModels = new Gson().fromJson(json, type);
			// Gson returns null for a stored "null" value, so that case is treated like an empty
			// list.
			if (calendarListModels != null && calendarListModels.size() > 0) {
				for (CalendarListModel calendarListModel : calendarListModels) {
					String email = calendarListModel.getEmail();
					ArrayList<CalendarListModel.CalendarModel> calendarModels = calendarListModel.getListCalendar();
					ArrayList<CalendarListModel.CalendarModel> list = new ArrayList<>();
					if (calendarModels != null) {
						for (CalendarListModel.CalendarModel calendarModel : calendarModels) {
							if (calendarModel.isSelected() && ("owner".equals(calendarModel.getAccessRole()) || "writer".equals(calendarModel.getAccessRole()))) {
								list.add(calendarModel);
							}
						}
					}
					if (list.size() > 0) {
						View child = inflater.inflate(R.layout.layout_gg_calendar_item, null);
						((TextView) child.findViewById(R.id.tv_account_name)).setText(email);
						RecyclerView recyclerView = (RecyclerView) child.findViewById(R.id.recycler_view_calendar);
						LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
						recyclerView.setLayoutManager(layoutManager);
						CalendarListAdapter adapter = new CalendarListAdapter(getActivity(), list, email, calendarListListener);
						recyclerView.setAdapter(adapter);
						layoutCalendarList.addView(child);
					}
				}
			}
		}
	}

	/**
	 * Category taps send codes 0 to 5, 7, 543 and 568 and then dismiss the dialog even when no
	 * delegate is set; dismissAllowingStateLoss avoids an exception if the state was already
	 * saved.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_viec_hy:
			if (delegate != null) {
				delegate.onChooseEventType(0);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_ngay_gio:
			if (delegate != null) {
				delegate.onChooseEventType(1);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_ca_nhan:
			if (delegate != null) {
				delegate.onChooseEventType(2);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_gia_dinh:
			if (delegate != null) {
				delegate.onChooseEventType(3);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_cong_viec:
			if (delegate != null) {
				delegate.onChooseEventType(4);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_sinh_nhat:
			if (delegate != null) {
				delegate.onChooseEventType(5);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_dating:
			if (delegate != null) {
				delegate.onChooseEventType(543);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_memory:
			if (delegate != null) {
				delegate.onChooseEventType(568);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_khac:
			if (delegate != null) {
				delegate.onChooseEventType(7);
			}
			dismissAllowingStateLoss();
			break;
		case R.id.layout_connect_google:
			clickGoogle();
			break;
		// This dialog becomes the account-change listener, so a change there rebuilds the rows
		// here through onAccountChange.
		case R.id.btn_add_account:
			final AddAccountDialog addAccountDialog = new AddAccountDialog();
			addAccountDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
			addAccountDialog.setAccountChangeListener(this);
			if (MainActivity.getInstance() != null) {
				addAccountDialog.setCallbackManager(MainActivity.getInstance().getCallBackManager());
			}
			addAccountDialog.show(getActivity().getSupportFragmentManager(), AddAccountDialog.class.getSimpleName());
			break;
		case R.id.btn_back:
			dismissAllowingStateLoss();
			break;
		default:
			break;
		}
	}

	/**
	 * Requires a signed-in app user (MainActivity.userInfo). Allowed users go straight to the
	 * account picker. Other users need a network connection and must finish the upgrade dialog,
	 * whose onWatched callback builds the same credential. A user who is not signed in is asked to
	 * log in instead.
	 */
	public void clickGoogle() {
		if (MainActivity.userInfo != null) {
			// Set before any branch, so later activity results are handled by this dialog's own
			// switch.
			onClickGoogle = true;
			if (GlobalData.isCanSeeDetailOrAddAccount) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					// The credential must exist before chooseAccount, which builds the picker
					// intent from it; the later import also authenticates through it.
					mCredential = GoogleAccountCredential.usingOAuth2(
							getActivity().getApplicationContext(), Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
							.setBackOff(new ExponentialBackOff());
					chooseAccount();
				}
			} else {
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (NetworkController.isNetworkConnected(getActivity())) {
						// The credential is built only inside onWatched, so a closed upgrade
						// dialog leaves the flow where it started.
						EventUtil.showUpgradeProDialog(getActivity(), new OnWatchedAdsListener() {
							@Override
							public void onWatched() {
								mCredential = GoogleAccountCredential.usingOAuth2(
										getActivity().getApplicationContext(), Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT))
										.setBackOff(new ExponentialBackOff());
								chooseAccount();
							}
						});
					} else {
						Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			if (getActivity() != null && !getActivity().isFinishing()) {
				// On "yes" the login request goes to the delegate, and this dialog closes only
				// when a delegate exists to receive it.
				new AlertDialog.Builder(getActivity())
						.setTitle("Lịch Việt")
						.setMessage("Để sử dụng tính năng này bạn phải đăng nhập. Bạn có muốn đăng nhập?")
						.setPositiveButton("Có", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (delegate != null) {
									delegate.onClickLogin();
									dismissAllowingStateLoss();
								}
							}
						}).setNegativeButton("Không", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			}
		}
	}

	/**
	 * Shows the Play Services error dialog for the status code taken from a
	 * GooglePlayServicesAvailabilityIOException in MakeRequestTask.onCancelled.
	 */
	void showGooglePlayServicesAvailabilityErrorDialog(
			final int connectionStatusCode) {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		Dialog dialog = apiAvailability.getErrorDialog(
				getActivity(),
				connectionStatusCode,
				1002);
		dialog.show();
	}

	/**
	 * The dialog is created once and reused. A call while it is already showing does nothing, so
	 * at most one timeout is pending at a time.
	 */
	private void showProgressDialog() {
		if (progressDialog == null && getActivity() != null && !getActivity().isFinishing()) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("Đồng bộ dữ liệu");
			progressDialog.setCancelable(false);
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			// This is a 60-second timeout. If the dialog is still up by then, it is closed and the
			// default error is shown. dismissProgressDialog and onDestroy remove the pending
			// runnable.
			mHandlerProgress.postDelayed(new Runnable() {
				@Override
				public void run() {
					dismissProgressDialog();
					if (getActivity() != null && !getActivity().isFinishing()) {
						Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
					}
				}
			}, 60000);
			progressDialog.show();
		}
	}

	/**
	 * Removing every callback on mHandlerProgress also cancels the pending timeout, so a dialog
	 * closed in time produces no error toast later.
	 */
	private void dismissProgressDialog() {
		mHandlerProgress.removeCallbacksAndMessages(null);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * mCredential must already be set; the chosen account comes back as request 1000.
	 */
	private void chooseAccount() {
		startActivityForResult(mCredential.newChooseAccountIntent(), 1000);
	}

	private String fbId;
	private String fbAvatar;
	private String fbFullName;
	private String fbUsername;
	private String fbFirstName;
	private String fbLastName;
	private String fbEmail;
	private String fbGender;
	private String fbBirthday;
	/**
	 * Written by the sign-in result (12345) and read again by the retry path (1001).
	 */
	private String authCode;

	/**
	 * Requests the calendar, profile and email scopes for the picked account, plus a server auth
	 * code with forceCodeForRefreshToken set to true so the exchange can return a refresh token.
	 * Any previous auto-managed client, both this dialog's and MainActivity's, is stopped first,
	 * because a FragmentActivity allows only one auto-managed client with the same client id. The
	 * sign-in result arrives as request 12345.
	 */
	private void selectAccount(String accountName) {
		String serverClientId = getString(R.string.server_client_id);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
				GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestProfile()
				.requestId()
				.requestServerAuthCode(serverClientId, true)
				.setAccountName(accountName)
				.requestScopes(new Scope("https://www.googleapis.com/auth/calendar"),
						new Scope("https://www.googleapis.com/auth/userinfo.profile"),
						new Scope("https://www.googleapis.com/auth/userinfo.email"))
				.build();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.stopAutoManage(getActivity());
			mGoogleApiClient.disconnect();
		}
		MainActivity.getInstance().disconnectGoogleApiClient();
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.enableAutoManage(getActivity(), this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();
		startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient),
				12345);
	}

	public void setOnAccountChangeListener(AddAccountDialog.OnAccountChangeListener onAccountChangeListener) {
		this.onAccountChangeListener = onAccountChangeListener;
	}

	/**
	 * Must run after initView has found all four views; otherwise it throws a
	 * NullPointerException.
	 */
	private void hideGoogleAccount() {
		layoutCalendarList.setVisibility(View.GONE);
		btnAddAccount.setVisibility(View.GONE);
		layoutConnectGoogle.setVisibility(View.GONE);
		layoutSyncGoogleAccount.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the rows only while the captured activity is alive, but always forwards the change
	 * to the outer listener.
	 */
	@Override
	public void onAccountChange() {
		if (activity != null && !activity.isFinishing()) {
			initCalendarList(LayoutInflater.from(activity));
		}
		if (onAccountChangeListener != null) {
			onAccountChangeListener.onAccountChange();
		}
	}

	/**
	 * Releases the sign-in client and the progress dialog; the timeout is cleared again even
	 * though dismissProgressDialog already cleared it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.stopAutoManage(getActivity());
			mGoogleApiClient.disconnect();
		}
		dismissProgressDialog();
		mHandlerProgress.removeCallbacksAndMessages(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Because of short-circuiting, lvLoginManager is not even called when isLoginByPhone or
		// onClickGoogle is set; otherwise it sees the result first, and the switch runs only if it
		// returns false.
		if (isLoginByPhone || onClickGoogle || !lvLoginManager.onActivityResult(requestCode, resultCode, data)) {
			switch (requestCode) {
				case 1000:
					// The account picker returns the account name under
					// AccountManager.KEY_ACCOUNT_NAME; a cancelled pick does nothing.
					if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
						String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
						selectAccount(email);
					}
					break;
				case 1001:
					if (resultCode == Activity.RESULT_OK) {
						String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
						// Without an auth code from an earlier sign-in, or without the stored
						// secret key, the retry stops silently and no progress dialog appears.
						if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(secretKey)) {
							showGetTokenDialog();
							new AsyncTask<Void, Void, String>() {
								@Override
								protected String doInBackground(Void... params) {
									String accessToken = null;
									try {
										// The code from the last sign-in was already exchanged and
										// is single-use, so a silent sign-in fetches a fresh one;
										// if it fails, the old code is tried.
										if (mGoogleApiClient != null) {
											GoogleSignInResult signInResult = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient).await();
											if (signInResult != null && signInResult.isSuccess() && signInResult.getSignInAccount() != null) {
												authCode = signInResult.getSignInAccount().getServerAuthCode();
											}
										}
										GoogleClientSecrets clientSecrets;
										// try-with-resources closes the asset stream once the
										// client secrets are parsed.
										try (InputStream inputStream = getActivity().getAssets().open("client_secret.json")) {
											clientSecrets = GoogleClientSecrets.load(
													JacksonFactory.getDefaultInstance(),
													new BufferedReader(new InputStreamReader(inputStream))
											);
										}
										// Exchanges the auth code through the authorization-code
										// flow with offline access and forced approval. execute()
										// throws an IOException on a network or token error, which
										// is caught and turns the result into null.
										GoogleTokenResponse token = new GoogleAuthorizationCodeFlow.Builder(
												new NetHttpTransport(),
												JacksonFactory.getDefaultInstance(),
												clientSecrets,
												Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT)
										)
												.setApprovalPrompt("force")
												.setAccessType("offline")
												.build()
												.newTokenRequest(authCode)
												.set("access_type", "offline")
												.set("approval_prompt", "force")
												.setGrantType("authorization_code")
												.execute();
										// The refresh token from the response, not the short-lived
										// access token, is what is returned; it is later sent to
										// the server and stored as the account's token.
										accessToken = token.getRefreshToken();
									} catch (IOException e) {
										Log.e(TAG, "=======> fail to get accessToken");
										e.printStackTrace();
									}
									return accessToken;
								}

								// Runs on the main thread and closes the token dialog first; a
								// null or empty token ends in the default error toast.
								@Override
								protected void onPostExecute(String accessToken) {
									Log.e(TAG, "Access token retrieved");
									dismissTokenDialog();
									if (!TextUtils.isEmpty(accessToken)) {
										showProgressDialog();
										// On status "1", the account is saved locally and the
										// import starts; any other status shows the message mapped
										// from the first error code, and an empty error list shows
										// nothing.
										UserController.editSignal(new Callback<SimpleResult>() {
											@Override
											public void onResponse(final Call<SimpleResult> call, Response<SimpleResult> response) {
												SimpleResult result = response.body();
												dismissProgressDialog();
												if (result != null) {
													ArrayList<String> errors = result.getError();
													if ("1".equals(result.getStatus())) {
														String json = Utils.getSharedPreferences(getActivity()).getString("LIST_ACCOUNT_NAME", "");
														Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
														}.getType();
														ArrayList<GetSignalListResult.SignalModel> list;
														if (!TextUtils.isEmpty(json)) {
															list = new Gson().fromJson(json, type);
														} else {
															list = new ArrayList<>();
														}
														// Gson returns null for the stored text "null", so
														// the list falls back to an empty one.
														if (list == null) {
															list = new ArrayList<>();
														}
														// Keyed by the account name held in mCredential,
														// because this path has no fresh sign-in account to
														// read the email from.
														GetSignalListResult.SignalModel signalModel = new GetSignalListResult.SignalModel(
																mCredential.getSelectedAccountName(),
																GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(),
																MainActivity.userInfo.getId(),
																accessToken,
																1);
														// Upserts by signal. With a stored list of a@x and
														// b@x, saving b@x replaces index 1, while c@x is
														// appended.
														boolean isExist = false;
														for (int i = 0; i < list.size(); i++) {
															if (TextUtils.equals(list.get(i).getSignal(), signalModel.getSignal())) {
																list.set(i, signalModel);
																isExist = true;
																break;
															}
														}
														if (!isExist) {
															list.add(signalModel);
														}
														Utils.getSharedPreferences(getActivity()).edit().putString("LIST_ACCOUNT_NAME", new Gson().toJson(list, type)).apply();
														isNeedToUpdate = true;
														// isNeedToUpdate is raised before the import, so the
														// task's onPostExecute rebuilds the rows once it
														// finishes.
														new MakeRequestTask(mCredential, mCredential.getSelectedAccountName()).execute();
														// Mission 32 is credited after the account was
														// added; the reward toast appears only if the reward
														// model is found.
														QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
															@Override
															public void onAddMissionSuccess(int itemId) {
																GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(itemId);
																if (model != null) {
																	Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", model.getReward(), model.getTitle()), Toast.LENGTH_SHORT).show();
																}
															}

															@Override
															public void onAddMissionError(int itemId) {

															}
														});
													} else {
														// The first error code is mapped to text through
														// ErrorDatabase, with the default message as
														// fallback.
														if (errors != null && errors.size() > 0 && getActivity() != null && !getActivity().isFinishing()) {
															String msg = ErrorDatabase.getInstance(getActivity()).getContentFromCode(errors.get(0));
															if (!TextUtils.isEmpty(msg)) {
																Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
															} else {
																Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
															}
														}
													}
												} else {
													if (getActivity() != null && !getActivity().isFinishing()) {
														Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
													}
												}
											}

											@Override
											public void onFailure(Call<SimpleResult> call, Throwable t) {
												Log.e(TAG, "==============> error while add signal: " + t.getMessage());
												if (getActivity() != null && !getActivity().isFinishing()) {
													dismissProgressDialog();
													Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
												}
											}
										}, secretKey, mCredential.getSelectedAccountName(), GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), accessToken, 1);
									} else {
										Toast.makeText(getActivity(), getActivity().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
									}
								}
							}.execute();
						}
					}
					break;
				case 12345:
					// The result is read from the returned intent; failure or cancellation ends in
					// the toast in the else branch.
					GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
					if (result != null && result.isSuccess()) {
						GoogleSignInAccount account = result.getSignInAccount();
						if (account != null) {
							final String email = account.getEmail();
							// The photo URL is optional; null is stored when the account has none.
							final String photoUri = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null;
							// Kept in the field so that a later 1001 retry can start from this
							// code.
							authCode = account.getServerAuthCode();
							final String secretKey = Utils.getSharedPreferences(getActivity()).getString("SECRET_KEY", "");
							// Returns before any dialog is shown, so a missing secret key ends the
							// flow with no feedback.
							if (TextUtils.isEmpty(secretKey)) {
								return;
							}
							showGetTokenDialog();
							// This local copy shadows the field; the background work and the
							// server callbacks use it so that they do not depend on the fragment
							// still being attached.
							final Context appContext = getActivity().getApplicationContext();
							new AsyncTask<Void, Void, String>() {
								@Override
								protected String doInBackground(Void... params) {
									String accessToken = null;
									// The same exchange as in case 1001 but without the silent
									// re-sign-in, because this auth code comes fresh from the
									// sign-in that just finished.
									if (appContext == null) {
										return null;
									}
									try {
										GoogleClientSecrets clientSecrets;
										try (InputStream inputStream = appContext.getAssets().open("client_secret.json")) {
											clientSecrets = GoogleClientSecrets.load(
													JacksonFactory.getDefaultInstance(),
													new BufferedReader(new InputStreamReader(inputStream))
											);
										}
										GoogleTokenResponse token = new GoogleAuthorizationCodeFlow.Builder(
												new NetHttpTransport(),
												JacksonFactory.getDefaultInstance(),
												clientSecrets,
												Arrays.asList(ManageCalendarActivity.SCOPES_ADD_ACCOUNT)
										)
												.setApprovalPrompt("force")
												.setAccessType("offline")
												.build()
												.newTokenRequest(authCode)
												.set("access_type", "offline")
												.set("approval_prompt", "force")
												.setGrantType("authorization_code")
												.execute();
										accessToken = token.getRefreshToken();
									} catch (IOException e) {
										Log.e(TAG, "=======> fail to get accessToken");
										e.printStackTrace();
									}
									return accessToken;
								}

								@Override
								protected void onPostExecute(String accessToken) {
									Log.e(TAG, "Access token retrieved");
									dismissTokenDialog();
									if (!TextUtils.isEmpty(accessToken)) {
										showProgressDialog();
										// addSignal registers the new account with the server;
										// success saves it with its photo, starts the import and
										// refreshes the main screen.
										UserController.addSignal(new Callback<SimpleResult>() {
											@Override
											public void onResponse(final Call<SimpleResult> call, Response<SimpleResult> response) {
												SimpleResult result = response.body();
												dismissProgressDialog();
												if (appContext != null) {
													if (result != null) {
														ArrayList<String> errors = result.getError();
														if ("1".equals(result.getStatus())) {
															String json = Utils.getSharedPreferences(appContext).getString("LIST_ACCOUNT_NAME", "");
															Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
															}.getType();
															ArrayList<GetSignalListResult.SignalModel> list;
															if (!TextUtils.isEmpty(json)) {
																list = new Gson().fromJson(json, type);
															} else {
																list = new ArrayList<>();
															}
															if (list == null) {
																list = new ArrayList<>();
															}
															// Keyed by the signed-in email; the photo is set
															// separately because the constructor does not take
															// it.
															GetSignalListResult.SignalModel signalModel = new GetSignalListResult.SignalModel(
																email,
																GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(),
																MainActivity.userInfo.getId(),
																accessToken,
																1);
															signalModel.setPhotoUri(photoUri);
															boolean isExist = false;
															for (int i = 0; i < list.size(); i++) {
																if (TextUtils.equals(list.get(i).getSignal(), signalModel.getSignal())) {
																	list.set(i, signalModel);
																	isExist = true;
																	break;
																}
															}
															if (!isExist) {
																list.add(signalModel);
															}
															Utils.getSharedPreferences(appContext).edit().putString("LIST_ACCOUNT_NAME", new Gson().toJson(list, type)).apply();
															if (getActivity() != null && !getActivity().isFinishing()) {
																Toast.makeText(getActivity(), "Thêm tài khoản thành công", Toast.LENGTH_SHORT).show();
															}
															isNeedToUpdate = true;
															// The Calendar service in MakeRequestTask
															// authenticates as the credential's selected
															// account, so this must be set to the signed-in
															// email before the task is built; mCredential itself
															// was set in clickGoogle before the picker opened.
															mCredential.setSelectedAccountName(email);
															new MakeRequestTask(mCredential, email).execute();
															QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
																@Override
																public void onAddMissionSuccess(int itemId) {
																	GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(itemId);
																	if (model != null) {
																		try {
																			Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", model.getReward(), model.getTitle()), Toast.LENGTH_SHORT).show();
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																	}
																}

																@Override
																public void onAddMissionError(int itemId) {

																}
															});
															// The event caches and both calendar menus are
															// rebuilt now, before the import runs, so the new
															// account shows at once; the import refreshes them
															// again when it completes.
															if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
																EventUtil.clearData();
																EventUtil.init(MainActivity.getInstance());
																CalendarManager.init();
																MainActivity.getInstance().updateEventData();
																if (MainActivity.getInstance().getEventFragment() != null) {
																	MainActivity.getInstance().getEventFragment().initFacebookCalendarMenu();
																	MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
																}
															}
														} else {
															if (errors != null && errors.size() > 0 && appContext != null) {
																String msg = ErrorDatabase.getInstance(appContext).getContentFromCode(errors.get(0));
																if (!TextUtils.isEmpty(msg)) {
																	Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
																} else {
																	Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
																}
															}
														}
													} else {
														if (appContext != null) {
															Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
														}
													}
												}
											}

											@Override
											public void onFailure(Call<SimpleResult> call, Throwable t) {
												Log.e(TAG, "==============> error while add signal: " + t.getMessage());
												dismissProgressDialog();
												if (appContext != null) {
													Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
												}
											}
										}, secretKey, email, GetAllSignalsResult.SignalType.SocialLoginTypeGG.getValue(), accessToken, 1);
									} else {
										// No token came back, so this path fetches the signal the
										// server already holds for this email and sends it back
										// through editSignal with the server's stored token,
										// instead of adding a new one.
										showProgressDialog();
										UserController.getSignal(new Callback<GetSignalResult>() {
											@Override
											public void onResponse(Call<GetSignalResult> call, Response<GetSignalResult> response) {
												GetSignalResult result = response.body();
												// A null body only closes the progress dialog and
												// shows no message.
												if (result != null) {
													dismissProgressDialog();
													ArrayList<String> errors = result.getError();
													if (errors != null && errors.size() > 0) {
														if (appContext != null) {
															String msg = ErrorDatabase.getInstance(appContext).getContentFromCode(errors.get(0));
															if (!TextUtils.isEmpty(msg)) {
																Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
															} else {
																Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
															}
														}
													} else {
														// The server's stored model is reused, so its signal
														// and token are what get saved locally.
														final GetSignalListResult.SignalModel signalModel = result.getData();
														if (signalModel != null) {
															UserController.editSignal(new Callback<SimpleResult>() {
																@Override
																public void onResponse(Call<SimpleResult> call, Response<SimpleResult> response) {
																	dismissProgressDialog();
																	if (response.body() == null) {
																		if (appContext != null) {
																			Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
																		}
																		return;
																	}
																	// The body is checked for null above, as in the
																	// other callbacks.
																	ArrayList<String> errors = response.body().getError();
																	if (errors != null && errors.size() > 0) {
																		if (appContext != null) {
																			String msg = ErrorDatabase.getInstance(appContext).getContentFromCode(errors.get(0));
																			if (!TextUtils.isEmpty(msg)) {
																				Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
																			} else {
																				Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
																			}
																		}
																	} else {
																		if (appContext != null) {
																			Toast.makeText(appContext, "Thêm tài khoản thành công", Toast.LENGTH_SHORT).show();
																			String json = Utils.getSharedPreferences(appContext).getString("LIST_ACCOUNT_NAME", "");
																			Type type = new TypeToken<ArrayList<GetSignalListResult.SignalModel>>() {
																			}.getType();
																			ArrayList<GetSignalListResult.SignalModel> list;
																			if (!TextUtils.isEmpty(json)) {
																				list = new Gson().fromJson(json, type);
																			} else {
																				list = new ArrayList<>();
																			}
																			if (list == null) {
																				list = new ArrayList<>();
																			}
																			// Marked as syncing before the upsert, so the saved
																			// entry has sync enabled whatever the server
																			// returned.
																			signalModel.setSyncEvent(1);
																			boolean isExist = false;
																			// canSync becomes true only when a local entry for
																			// this signal already had syncEvent 1. For example,
																			// a stored entry with syncEvent 0 gives false, so
																			// the list is saved and the import runs; a stored
																			// entry with 1 gives true, and the dialog just
																			// closes.
																			boolean canSync = false;
																			for (int i = 0; i < list.size(); i++) {
																				GetSignalListResult.SignalModel model = list.get(i);
																				if (TextUtils.equals(model.getSignal(), signalModel.getSignal())) {
																					canSync = model.getSyncEvent() == 1;
																					list.set(i, signalModel);
																					isExist = true;
																					break;
																				}
																			}
																			QuaTangUtils.addMission(getActivity(), 32, new OnAddMissionSuccess() {
																				@Override
																				public void onAddMissionSuccess(int itemId) {
																					GetListPhanThuongResult.PhanThuongModel model = QuaTangUtils.getPhanThuongWithId(itemId);
																					if (model != null) {
																						try {
																							Toast.makeText(getContext(), String.format("Bạn được tặng %s xu vì đã hoàn thành nhiệm vụ %s", model.getReward(), model.getTitle()), Toast.LENGTH_SHORT).show();
																						} catch (Exception e) {
																							e.printStackTrace();
																						}
																					}
																				}

																				@Override
																				public void onAddMissionError(int itemId) {

																				}
																			});
																			// The append happens after the mission call but
																			// before the save, so a signal new to this device is
																			// part of the saved list.
																			if (!isExist) {
																				list.add(signalModel);
																			}
																			// When canSync is true the list is not written
																			// again, since the stored entry was already syncing.
																			if (!canSync) {
																				Utils.getSharedPreferences(appContext).edit().putString("LIST_ACCOUNT_NAME", new Gson().toJson(list, type)).apply();
																				isNeedToUpdate = true;
																				mCredential.setSelectedAccountName(email);
																				new MakeRequestTask(mCredential, email).execute();
																			} else {
																				dismissAllowingStateLoss();
																			}
																		}
																	}
																}

																@Override
																public void onFailure(Call<SimpleResult> call, Throwable t) {
																	Log.e(TAG, "=========> error while edit signal: " + t.getMessage());
																	dismissProgressDialog();
																	if (appContext != null) {
																		Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
																	}
																}
															}, secretKey, signalModel.getSignal(), 2, signalModel.getAccessToken(), 1);
														} else {
															if (appContext != null) {
																dismissProgressDialog();
																Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
															}
														}
													}
												} else {
													dismissProgressDialog();
												}
											}

											@Override
											public void onFailure(Call<GetSignalResult> call, Throwable t) {
												Log.e(TAG, "============> fail to get signal: " + t.getMessage());
												dismissProgressDialog();
												try {
													if (appContext != null) {
														Toast.makeText(appContext, appContext.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}, secretKey, email);
									}
								}
							}.execute();
						}
					} else {
						Toast.makeText(getActivity(), "Tài khoản Google của bạn hiện không thể đăng nhập. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
					}
			}
		}
	}

	/**
	 * Imports every calendar of one Google account, with its events from 1970 on, into the local
	 * event database, and replaces that account's entry in GOOGLE_CALENDAR_LIST. It must be built
	 * on the main thread while the fragment is attached, because the constructor reads a string
	 * resource.
	 */
	private class MakeRequestTask extends AsyncTask<Void, Void, List<EventModel>> {
		private Calendar mService = null;
		private Exception mLastError = null;
		private String email;

		public MakeRequestTask(GoogleAccountCredential credential, String email) {
			HttpTransport transport = AndroidHttp.newCompatibleTransport();
			JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
			// The service and the email are set only while the fragment is added; otherwise both
			// stay null.
			if (isAdded()) {
				mService = new Calendar.Builder(transport, jsonFactory, credential)
						.setApplicationName(getString(R.string.app_name))
						.build();
				this.email = email;
			}
		}

		/**
		 * Background task to call Google Calendar API.
		 * @param params no parameters needed for this task.
		 */
		@Override
		protected List<EventModel> doInBackground(Void... params) {
			// Any exception is stored and the task cancels itself, so onCancelled runs instead of
			// onPostExecute and decides how to react.
			try {
				return getDataFromApi();
			} catch (Exception e) {
				mLastError = e;
				cancel(true);
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Loads the account's calendars and their events, stores the events locally
		 * and saves the calendar list of the account.
		 * @return the events that were loaded.
		 * @throws IOException
		 */
		private List<EventModel> getDataFromApi() throws IOException {
			// java.util.Calendar months start at zero, so month 1 makes the lower bound 1 February
			// 1970, 00:00:00 local time; events that end before it are not listed.
			java.util.Calendar cal = java.util.Calendar.getInstance();
			cal.set(java.util.Calendar.YEAR, 1970);
			cal.set(java.util.Calendar.MONTH, 1);
			cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
			cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
			cal.set(java.util.Calendar.MINUTE, 0);
			cal.set(java.util.Calendar.SECOND, 0);
			DateTime timeMin = new DateTime(cal.getTime(), TimeZone.getDefault());
			// The calendar list and the colour palette are fetched once per run, before the
			// per-calendar loop.
			CalendarList calendarListItems = mService.calendarList().list().execute();
			Colors colors = mService.colors().get().execute();
			List<CalendarListEntry> list = calendarListItems.getItems();
			List<EventModel> result = new ArrayList<>();
			if (list != null) {
				ArrayList<CalendarListModel.CalendarModel> models = new ArrayList<>();
				for (CalendarListEntry entry: list) {
					String calendarId = entry.getId();
					Log.e(TAG, "==========> id: " + calendarId);
					// These holiday and contacts calendars are skipped, so they are neither
					// imported nor saved in the calendar list.
					if ("en.vietnamese#holiday@group.v.calendar.google.com".equals(calendarId)
							|| "vi.vietnamese#holiday@group.v.calendar.google.com".equals(calendarId)
							|| "#contacts@group.v.calendar.google.com".equals(calendarId)) {
						continue;
					}
					// The fallback colour is primary_blue, resolved through the live activity,
					// else through appContext, else 0. A background hex string from the calendar
					// palette for the entry's colour id replaces it, parsed by Color.parseColor.
					int color = getActivity() != null && !getActivity().isFinishing() ?
							ContextCompat.getColor(getActivity(), R.color.primary_blue) : appContext != null ?
							ContextCompat.getColor(appContext, R.color.primary_blue) : 0;
					if (colors != null && colors.getCalendar() != null) {
						ColorDefinition colorDefinition = colors.getCalendar().get(entry.getColorId());
						if (colorDefinition != null) {
							String hex = colorDefinition.getBackground();
							if (!TextUtils.isEmpty(hex)) {
								color = Color.parseColor(hex);
							}
						}
					}
					CalendarListModel.CalendarModel model = new CalendarListModel.CalendarModel(entry.getId(), entry.getSummary(), color, entry.getAccessRole());
					String nextPageToken = null;
					String nextSyncToken = null;
					// Pages of up to 2000 events each. The loop ends when no next-page token is
					// left, when a page is empty, or on a Google JSON error; other IOExceptions
					// leave getDataFromApi and cancel the whole task.
					do {
						try {
							Events events = mService.events().list(calendarId)
									.setMaxResults(2000)
									.setTimeMin(timeMin)
									.setPageToken(nextPageToken)
									.execute();
							List<Event> items = events.getItems();
							// an empty page ends the paging of this calendar
							if (items == null || items.size() <= 0) {
								break;
							}
							for (Event event : items) {
								EventModel mEvent = new EventModel(event, model, email);
								result.add(mEvent);
								// Each event is inserted, the returned row id is narrowed to int
								// and kept as the local id, and the event is passed to
								// EventUtil.onCreateEvent while MainActivity is alive.
								mEvent.setLocalId((int) DatabaseEventHelper.insertEvent(mEvent));
								if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
									EventUtil.onCreateEvent(MainActivity.getInstance(), mEvent);
								}
							}
							nextPageToken = events.getNextPageToken();
							// The server returns a sync token only on the last page, so the value
							// left after the loop is the calendar's token; an early break leaves
							// the last value read, or null.
							nextSyncToken = events.getNextSyncToken();
							Log.e(TAG, "============> next Sync token: " + nextSyncToken);
						} catch (GoogleJsonResponseException e) {
							// This runs on a worker thread, so the 403 toast is posted to the main
							// looper; the loop stops for this calendar either way, and the next
							// calendar still loads.
							if (e.getStatusCode() == 403) {
								Log.e(TAG, "============> token is invalid, login again");
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										if (appContext != null) {
											Toast.makeText(appContext, "Đã có lỗi xảy ra, vui lòng đăng nhập lại tài khoản google và thử lại", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}
							break;
						}
					} while (nextPageToken != null);
					model.setNextSyncToken(nextSyncToken);
					models.add(model);
				}

				// Stored only while MainActivity is alive; otherwise events are imported, but the
				// account's calendar list is not saved.
				CalendarListModel calendarListModel = new CalendarListModel(email, models, calendarListItems.getNextSyncToken());
				if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
					String json = Utils.getSharedPreferences(MainActivity.getInstance()).getString("GOOGLE_CALENDAR_LIST", "");
					Type type = new TypeToken<ArrayList<CalendarListModel>>(){}.getType();
					ArrayList<CalendarListModel> calendarList = null;
					if (!TextUtils.isEmpty(json)) {
						calendarList = new Gson().fromJson(json, type);
					}
					if (calendarList == null) {
						calendarList = new ArrayList<>();
					}
					// Walks backwards so removals do not shift the elements still to be visited;
					// stored entries for the accounts a, b and a with email a leave b, and the
					// fresh entry for a is then appended.
					for (int i = calendarList.size() - 1; i >=0 ; i--) {
						if (TextUtils.equals(calendarList.get(i).getEmail(), email)) {
							calendarList.remove(i);
						}
					}
					calendarList.add(calendarListModel);
					String calendarListJson = new Gson().toJson(calendarList, type);
					Utils.getSharedPreferences(MainActivity.getInstance()).edit().putString("GOOGLE_CALENDAR_LIST", calendarListJson).apply();
					Utils.loadCalendarListModel(calendarList);
				}
			}
			// The event caches are reset and reloaded only when at least one event was imported.
			if (result.size() > 0) {
				if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
					EventUtil.clearData();
					EventUtil.init(MainActivity.getInstance());
					CalendarManager.init();
				}
			}
			return result;
		}

		/**
		 * Shows the shared progress dialog, which also arms the 60-second timeout.
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}

		/**
		 * Refreshes MainActivity, closes the progress dialog, and then, if an account was just
		 * stored, clears the flag and calls onAccountChange. That rebuilds the rows from the
		 * GOOGLE_CALENDAR_LIST saved in the background and notifies the outer listener.
		 */
		@Override
		protected void onPostExecute(List<EventModel> output) {
			if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
				MainActivity.getInstance().updateEventData();
				if (MainActivity.getInstance().getEventFragment() != null) {
					MainActivity.getInstance().getEventFragment().initGoogleCalendarMenu();
				}
			}
			dismissProgressDialog();
			if (isNeedToUpdate) {
				isNeedToUpdate = false;
				onAccountChange();
			}
		}

		/**
		 * Reached after doInBackground cancels itself on an exception, or on an outside cancel, in
		 * which case mLastError is null.
		 */
		@Override
		protected void onCancelled() {
			dismissProgressDialog();
			if (mLastError != null) {
				if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
					showGooglePlayServicesAvailabilityErrorDialog(
							((GooglePlayServicesAvailabilityIOException) mLastError)
									.getConnectionStatusCode());
				} else if (mLastError instanceof UserRecoverableAuthIOException) {
					// Request code 1001 brings the user back to case 1001. That case fetches a
					// fresh auth code by silent sign-in and does nothing if the last sign-in left
					// no authCode or the stored secret key is empty.
					startActivityForResult(
							((UserRecoverableAuthIOException) mLastError).getIntent(),
							1001);
				} else {
					Log.e(TAG, "The following error occurred:\n"
							+ mLastError.getMessage());
					mLastError.printStackTrace();
				}
			} else {
				Log.e(TAG, "===========> cancel google calendar");
			}
		}
	}

	/**
	 * Skips an empty birthday and the all-zero placeholder; otherwise it converts the format, for
	 * example "1990-05-20 00:00:00" to "20/05/1990", and inserts a bio-rhythm event for "Bản thân"
	 * with id -1 and change type 0.
	 */
	public void createBioRhythm() {
		if (MainActivity.userInfo != null) {
			String birthday = MainActivity.userInfo.getBirthday();
			if (!TextUtils.isEmpty(birthday) && !"0000-00-00 00:00:00".equals(birthday)) {
				String birthdayConvert = TimeUtils.convertDateToDate(birthday, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
				User bioRhythmUser = new User("Bản thân", birthdayConvert);
				EventModel mdl = new EventModel(bioRhythmUser);
				mdl.setId(-1);
				mdl.setChangeType(0);
				DatabaseEventHelper.insertEvent(mdl);
			}
		}
	}

	/**
	 * Called by the auto-managed sign-in client when it cannot connect; it shows the network
	 * message only while the activity is alive.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created once and reused for both the 1001 and the 12345 token exchanges; dismissTokenDialog
	 * closes it in onPostExecute.
	 */
	private void showGetTokenDialog() {
		if (progressTokenDialog == null) {
			progressTokenDialog = new ProgressDialog(getActivity());
			progressTokenDialog.setMessage("Đăng nhập");
			progressTokenDialog.setIndeterminate(true);
		}
		progressTokenDialog.show();
	}

	private void dismissTokenDialog() {
		if (progressTokenDialog != null) {
			progressTokenDialog.dismiss();
		}
	}

	/**
	 * Runs for every way the dialog closes; after a category tap the delegate first receives the
	 * category code and then this dismiss notice.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (delegate != null) {
			delegate.onDismissDialog();
		}
	}

}
