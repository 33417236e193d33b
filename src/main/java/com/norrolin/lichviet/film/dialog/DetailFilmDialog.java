/*
 * Shows a film's details in a dialog with tabbed pages, either full screen with its own header or
 * anchored to the bottom of the screen, and lets the user follow or unfollow the film from that
 * header. A press on the follow button flips filmModel's following flag and the labels at once. If
 * a user is signed in, it then pushes the change to the server; if not, it opens a login chooser
 * (Facebook, Google or phone), and the result comes back through the login callbacks and
 * onActivityResult before the push. The server and login callbacks flip the flag back when the
 * push or the login does not go through, and pushSuccess copies the new state into the home
 * screen's film lists. setData must run before the view is built, because the layout, the starting
 * tab and the window height depend on it. On dismiss the dialog reports to its delegate and the
 * optional push-success listener, and removes its banner ad.
 */
package com.norrolin.lichviet.film.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.firebase.ui.auth.AuthUI;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.DetailFilmAdapter;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.fragment.FilmCalendarFragment;
import com.norrolin.lichviet.interfaces.IDetailFilm;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.FilmUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.HomeView;
import com.norrolin.ppclinkads.sample.android.delegate.IListenerBannerAds;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailFilmDialog extends DialogFragment
        implements View.OnTouchListener, SpringListener, DialogInterface.OnDismissListener, IPushFollowFilmToServer, ILoginUtils, IFinishGetListFilmFollow, LoginUtils.ILoginByPhoneSuccessful {

    private FilmModel filmModel;
    /**
     * Page index the ViewPager opens on, set through setData.
     */
    private int tabs = 0;
    private ImageView close;
    private RelativeLayout bgr_follow;
    private ImageView imgFollow;
    private TextView tvFollow;
    private Spring mSpring;
    private View bgrFollow;
    private ViewPager mViewPager;
    private DetailFilmAdapter moviesFilmAdapter;
    /**
     * Becomes true once the follow button has been released at least once, whatever the server
     * outcome; it is handed to delegate.dismissDialog when the dialog closes.
     */
    private boolean updateFollow = false;
    private RelativeLayout bgr_header;
    /**
     * When true the layout shows its own header with the close and follow controls and a
     * status-bar spacer. When false, the window is resized to sit above a bottom area of the
     * parent screen instead.
     */
    public boolean isShowHeader;
    private IDetailFilm delegate;
    private CallbackManager callbackManager;
    private ProgressDialog progressDialog;
    ProgressDialog progressLoginDialog;
    /**
     * Picks which top bar the delegate restores on dismiss: 0 for the view type, 1 for the list
     * type, and any other value for neither.
     */
    private int type;
    private LoginUtils loginUtils;
    private Activity mActivity;
    private boolean isFinishSuatChieuDetailActivity = false;
    /**
     * -1 means no position was given; onDismiss asks the delegate to finish the showtime screen
     * only for values above -1.
     */
    private int positionCurrentItem = -1;
    /**
     * Height in pixels of the host screen, used to size the window when isShowHeader is false; it
     * stays 0 unless setParentHeight is called.
     */
    private int parentHeight;
    private OnPushSuccessListener onPushSuccessListener = null;
    /**
     * Set by pushSuccess and reset in onCreateDialog, so onPushSuccessListener fires on dismiss
     * only when a follow change reached the server during this showing.
     */
    private boolean isChangeFollow=false;
    RelativeLayout layoutBannerView;
    View lineTopBanner;
    RelativeLayout bgrBanner;
    private DetailFilmDialog detailFilmDialog;
    /**
     * True while a phone-number login is in progress, so that onActivityResult does not let
     * loginUtils consume results meant for the phone flow.
     */
    private boolean isLoginUsingPhone = false;
    /**
     * Records that dismissing this dialog should also close the showtime detail screen at the
     * given item; both values are read only in onDismiss.
     */
    public void setFinishSuatChieuDetailActivity(boolean finishSuatChieuDetailActivity, int positionCurrentItem) {
        isFinishSuatChieuDetailActivity = finishSuatChieuDetailActivity;
        this.positionCurrentItem = positionCurrentItem;
    }

    /**
     * Builds a fresh dialog and sets callbackManager on both the receiver and the returned
     * instance.
     */
    public DetailFilmDialog newInstance() {
        // The receiver keeps a reference to the new dialog in detailFilmDialog, while the returned
        // dialog's own detailFilmDialog field stays null.
        detailFilmDialog = new DetailFilmDialog();
        callbackManager = CallbackManager.Factory.create();
        detailFilmDialog.callbackManager = CallbackManager.Factory.create();
        return detailFilmDialog;
    }

    public void setOnPushSuccessListener(OnPushSuccessListener onPushSuccessListener) {
        this.onPushSuccessListener = onPushSuccessListener;
    }

    /**
     * Asks the adapter's pages to start loading showtimes. It does nothing before onCreateView has
     * built the adapter, or when the activity is missing or finishing.
     */
    public void beginLoadShowtimes(){
        if (moviesFilmAdapter!=null&&mActivity!=null&&!mActivity.isFinishing()){
            moviesFilmAdapter.beginLoadData();
        }
    }

    /**
     * Returns the same object that the follow toggles change, so callers see the current following
     * state after the dialog is used.
     */
    public FilmModel getFilmModel() {
        return filmModel;
    }

    /**
     * Must be called before the dialog is shown, since initUI reads filmModel, tabs and
     * isShowHeader and the follow flows use mActivity. The activity is held directly rather than
     * taken from getActivity.
     */
    public void setData(FilmModel filmModel, int tabs, IDetailFilm delegate, int type, View bgrFollow, boolean isShowHeader, Activity mActivity) {
        this.filmModel = filmModel;
        this.tabs = tabs;
        this.delegate = delegate;
        this.type = type;
        this.bgrFollow = bgrFollow;
        this.isShowHeader = isShowHeader;
        this.mActivity = mActivity;
    }

    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setParentHeight(int height) {
        parentHeight = height;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Sets the enter and exit animation of the window, then lets content lay out under the
            // status bar and gives the bar a transparent colour.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogDetailFilmAnimation;
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getDialog().getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The colour lookup needs a live activity as context, so it is skipped when the
            // activity is gone or finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own background and rounded or partial
        // areas show as drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Resetting here makes each showing of the dialog start with no successful push recorded.
        isChangeFollow=false;
        // Window features must be requested before the dialog gets its content, which is why this
        // happens here, right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This listener is never removed, so the height is checked on every layout pass of the
        // dialog view; it is set only when it differs, as setting it lays the window out again.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int statusBarHeight = Utils.getStatusBarHeight(getActivity());
                if (!isShowHeader) {
                    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                    // Example: with parentHeight 1800, 56dp converting to 168 px and a 72 px
                    // status bar, the window becomes 1800 - 168 + 72 = 1704 px tall and sits at
                    // the bottom of the screen.
                    int heightWindow = parentHeight - Utils.convertDpToPixel(56F, getActivity()) + statusBarHeight;
                    if (params.height == heightWindow) return;
                    params.height = heightWindow;
                    params.gravity = Gravity.BOTTOM;
                    getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
                }

            }
        });
        // Deferred to the main looper so it runs after the current setup. FLAG_NOT_TOUCH_MODAL
        // lets touches outside the dialog window reach the windows behind it, and clearing
        // FLAG_DIM_BEHIND stops the screen behind from being dimmed.
        getView().post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL); // set bit flag
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // clear bit flag
                }
                getView().invalidate();

            }
        });
        // Runs after onCreateView has already assigned layoutBannerView in initUI, so the banner
        // container is there when the ad is attached.
        addBannerAds();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_detail_film, container, false);
        initUI(view);
        // The status-bar spacer is only needed when the dialog draws its own header at the top of
        // the screen.
        if (isShowHeader) {
            View status_bar = view.findViewById(R.id.status_bar);
            status_bar.setVisibility(View.VISIBLE);
            Utils.setPaddingStatusBarLin(status_bar, getActivity());
        }
        Utils.trackFirebaseScreen(getActivity(), "view_FilmDetail");
        return view;
    }

    private void initUI(View view) {
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.id_tablayout_detail_film);
        mViewPager = (ViewPager) view.findViewById(R.id.id_viewpager_detail_film);
        // Uses the child fragment manager because the tab pages are fragments nested inside this
        // dialog fragment.
        moviesFilmAdapter = new DetailFilmAdapter(getChildFragmentManager(), getContext(), filmModel);
        moviesFilmAdapter.setData(filmModel);
        mViewPager.setAdapter(moviesFilmAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Called after setupWithViewPager so the tab strip and the pager agree on the opening
        // page; ViewPager clamps an out-of-range index to the available pages.
        mViewPager.setCurrentItem(tabs);
        // The close button, the follow controls and the spring animation exist only with the
        // header. imgFollow, tvFollow, bgr_follow and mSpring stay null otherwise, and the follow
        // methods rely on them.
        if (isShowHeader) {
            close = (ImageView) view.findViewById(R.id.id_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            bgr_follow = (RelativeLayout) view.findViewById(R.id.id_bgr_follow);
            imgFollow = (ImageView) view.findViewById(R.id.id_img_follow);
            tvFollow = (TextView) view.findViewById(R.id.id_txt_follow);
            SpringSystem springSystem = SpringSystem.create();
            mSpring = springSystem.createSpring();
            mSpring.addListener(this);
            // Rebound spring with tension 100 and friction 30; it drives the press scale in
            // onSpringUpdate.
            SpringConfig config = new SpringConfig(100, 30);
            mSpring.setSpringConfig(config);
            bgr_follow.setOnTouchListener(this);
            bgr_header = (RelativeLayout) view.findViewById(R.id.id_bgr_header);
            bgr_header.setVisibility(View.VISIBLE);
            bgr_header.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
            mViewPager.requestLayout();
            updateUIFollow();
        }
        layoutBannerView = view.findViewById(R.id.id_layout_banner_detail_film);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_detail_film);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
    }

    /**
     * Shows the following label and hides the icon when filmModel says the film is followed, and
     * the follow label with the icon otherwise. Needs the header views, so it only works when
     * isShowHeader is true.
     */
    public void updateUIFollow() {
        if (filmModel.isFollowing()) {
            imgFollow.setVisibility(View.GONE);
            tvFollow.setText("Đang theo dõi");
        } else {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("Theo dõi");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener;
            // without it, ACTION_UP would never arrive here. Other actions return false.
            case MotionEvent.ACTION_DOWN:
                mSpring.setEndValue(1);
                return true;
            // The change is optimistic: the model and labels flip before any server call.
            // isCheckFollow is true when the film is now being followed and false when it is being
            // unfollowed.
            case MotionEvent.ACTION_UP:
                mSpring.setEndValue(0);
                updateFollow = true;
                boolean isCheckFollow = true;
                if (filmModel.isFollowing()) {
                    imgFollow.setVisibility(View.VISIBLE);
                    tvFollow.setText("Theo dõi");
                    filmModel.setFollowing(false);
                    isCheckFollow = false;
                } else {
                    imgFollow.setVisibility(View.GONE);
                    tvFollow.setText("Đang theo dõi");
                    filmModel.setFollowing(true);
                }
                // A signed-in user triggers the push at once; otherwise the login chooser opens
                // with the pending follow flag, and successLogin pushes after login.
                if (MainActivity.userInfo != null) {
                    followFilm(isCheckFollow, false);
                } else {
                    chooseWayLogin(isCheckFollow,true);
                }
                return true;
        }
        return false;
    }
    /**
     * Tears down any earlier LoginUtils first, so only one login helper is active. It passes this
     * dialog as the login and list listener with request code 0, which is the only code
     * successLogin and cancelLogin act on.
     */
    private void chooseWayLogin(final boolean isCheckFollow,boolean isShowLoginDialog) {
        //option login dialog
        if (loginUtils != null)
            loginUtils.onDestroy();
        loginUtils = new LoginUtils(getActivity());
        loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
            @Override
            public void onDismiss(LoginMethod loginMethod, String phone, String phoneWithoutPlus, String isoCode) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (NetworkController.isNetworkConnected(getActivity())) {
                    // Facebook login needs callbackManager, which only newInstance sets. Phone
                    // login sets isLoginUsingPhone and checks the number with the server; Google
                    // login clears that flag. When offline it only shows a toast, and the flipped
                    // follow state is left as it is.
                    if (loginMethod == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                        loginUtils.loginFacebook(callbackManager);
                    } else if (loginMethod == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                        isLoginUsingPhone = true;
                        checkPhone(phone, phoneWithoutPlus, isoCode);
                    } else if (loginMethod == LoginMethod.GOOGLE) {
                        isLoginUsingPhone = false;
                        loginUtils.loginGoogle();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        }, mActivity, this, this, 0, null, isCheckFollow,isShowLoginDialog);
    }

    /**
     * Asks the server what the account behind the number can use and picks the next login step
     * from the answer. The branch order matters: a registered number with a password goes to
     * password login even if Facebook or Google is also linked. An unregistered number that has a
     * password matches no branch and shows the default error toast.
     */
    public void checkPhone(String countryCode, String phoneNumber, String countryShortCode) {
        showProgressLoginDialog();
        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCheckPhone> call, @NonNull Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        ResponseCheckPhone.DataResponseCheckPhone dataResponseCheckPhone = response.body().getData();
                        boolean isVerifiedPhoneNumber = dataResponseCheckPhone.isHasPassword();
                        boolean isRegister = dataResponseCheckPhone.isRegistered();
                        boolean hasFbId = dataResponseCheckPhone.isHasFbId();
                        boolean hasGgId = dataResponseCheckPhone.isHasGgId();
                        // Each of the notice dialogs below flips the follow state and labels once
                        // more when it is closed, then reopens the chooser without the initial
                        // login dialog. For example, a film marked as followed becomes unfollowed,
                        // and isCheckFollow false is passed on.
                        if (!isRegister && !isVerifiedPhoneNumber) {
                            //chưa đăng ký tài khoản, hiển thị dialog mời đăng ký tài khoản,
                            if (getActivity() == null || getActivity().isFinishing())
                                return;

                            Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                    getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                        @Override
                                        public void onDismissAlertDialog() {
                                            boolean isCheckFollow = true;
                                            if (filmModel.isFollowing()) {
                                                imgFollow.setVisibility(View.VISIBLE);
                                                tvFollow.setText("Theo dõi");
                                                filmModel.setFollowing(false);
                                                isCheckFollow = false;
                                            } else {
                                                imgFollow.setVisibility(View.GONE);
                                                tvFollow.setText("Đang theo dõi");
                                                filmModel.setFollowing(true);
                                            }
                                            chooseWayLogin(isCheckFollow,false);
                                        }
                                    });
                        } else if (isRegister && !isVerifiedPhoneNumber && !hasFbId && !hasGgId) {
                            //đã đăng ký trước đó, nhưng chưa thiết lập login
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                                ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
                                providers.add(new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(countryCode + phoneNumber).build());
                                Intent intent = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build();
                                startActivityForResult(intent, 99);
                            } else {
                                Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                        getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                            @Override
                                            public void onDismissAlertDialog() {
                                                boolean isCheckFollow = true;
                                                if (filmModel.isFollowing()) {
                                                    imgFollow.setVisibility(View.VISIBLE);
                                                    tvFollow.setText("Theo dõi");
                                                    filmModel.setFollowing(false);
                                                    isCheckFollow = false;
                                                } else {
                                                    imgFollow.setVisibility(View.GONE);
                                                    tvFollow.setText("Đang theo dõi");
                                                    filmModel.setFollowing(true);
                                                }
                                                chooseWayLogin(isCheckFollow,false);
                                            }
                                        });
                            }
                        } else if (isRegister && isVerifiedPhoneNumber) {
                            //đã đăng ký rồi, tiến hành login bằng phone pass
                            Intent intent = new Intent(getActivity(), LoginByPhoneActivity.class);
                            // type_login 1 asks LoginByPhoneActivity for password login; its
                            // result returns under request code 1006 and is handled in
                            // onActivityResult.
                            intent.putExtra("type_login", 1);
                            intent.putExtra("phone_number", phoneNumber);
                            intent.putExtra("country_code", countryCode);
                            intent.putExtra("country_code_iso", countryShortCode);
                            intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                            intent.putExtra("has_fb_id", dataResponseCheckPhone.isHasFbId());
                            intent.putExtra("has_google_id", dataResponseCheckPhone.isHasGgId());

                            startActivityForResult(intent, 1006);

                        } else if (isRegister && (hasFbId || hasGgId)) {
                            //đã đăng ký liên kết bằng fb hoặc google, yêu cầu đăng nhập bằng fb hoặc gg
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            Utils.showDialog(getActivity(), getString(R.string.title_notification),
                                    getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                        @Override
                                        public void onDismissAlertDialog() {
                                            boolean isCheckFollow = true;
                                            if (filmModel.isFollowing()) {
                                                imgFollow.setVisibility(View.VISIBLE);
                                                tvFollow.setText("Theo dõi");
                                                filmModel.setFollowing(false);
                                                isCheckFollow = false;
                                            } else {
                                                imgFollow.setVisibility(View.GONE);
                                                tvFollow.setText("Đang theo dõi");
                                                filmModel.setFollowing(true);
                                            }
                                            chooseWayLogin(isCheckFollow,false);
                                        }
                                    });

                        } else {
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (getActivity() == null || getActivity().isFinishing())
                        return;
                    Toast.makeText(getActivity(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                // On a network failure the progress dialog closes and the error is only logged;
                // the follow state set by onTouch is left as it is.
                dismissProgressLoginDialog();
                Log.e(ResponseCheckPhone.class.getSimpleName(), "=======> error check phone: " + t.getMessage());
            }
        }, "YOUR_CHECK_PHONE_SECRET_KEY", phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * Created lazily once with the activity current at first use, then reused for later phone
     * checks.
     */
    private void showProgressLoginDialog() {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(getActivity());
            progressLoginDialog.setMessage("Đang xử lý");
            progressLoginDialog.setIndeterminate(true);
        }
        progressLoginDialog.show();
    }

    private void dismissProgressLoginDialog() {
        if (progressLoginDialog != null) {
            progressLoginDialog.dismiss();
        }
    }

    /**
     * isCheckFollow true asks the server to follow, false to unfollow; the result comes back
     * through pushSuccess, pushStatusFail or pushFail with request code 0. Offline, it flips
     * filmModel back at once and leaves the labels unchanged.
     */
    private void followFilm(boolean isCheckFollow, boolean isFilmHome) {
        if (NetworkController.isNetworkConnected(mActivity.getApplicationContext())) {
            showProgressDialog();
            FilmUtil.pushFollowFilmToServer(mActivity.getApplicationContext(), filmModel.getId(), isCheckFollow, this, 0);
        } else {
            filmModel.setFollowing(!filmModel.isFollowing());
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_network_not_available), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Built once from mActivity and reused, so every push in this dialog shows the same progress
     * dialog.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Xử lý dữ liệu");
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The scale grows linearly with the spring value: at rest (0) the button is 1.0x, at the
        // pressed end value (1) it is 1.5x, and overshoot between them scales in proportion.
        float mappedValue = (float) spring.getCurrentValue();
        float scale = 1f + (mappedValue * 0.5f);
        bgr_follow.setScaleX(scale);
        bgr_follow.setScaleY(scale);
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (MainActivity.getInstance() != null) {
            // Registers MainActivity as the Facebook login callback on MainActivity's own
            // CallbackManager, so Facebook login results go there again once this dialog is gone.
            LoginManager.getInstance().registerCallback(MainActivity.getInstance().getCallBackManager(), MainActivity.getInstance());
        }
        // Page index 1 is expected to be the showtime calendar. Its background showtime task is
        // cancelled so it does not keep running after the dialog closes.
        if (mViewPager!=null&&mViewPager.getAdapter()!=null
                &&mViewPager.getAdapter() instanceof DetailFilmAdapter
                &&((DetailFilmAdapter) mViewPager.getAdapter()).getItem(1)!=null
                &&((DetailFilmAdapter) mViewPager.getAdapter()).getItem(1) instanceof FilmCalendarFragment){
            FilmCalendarFragment filmCalendarFragment=(FilmCalendarFragment)((DetailFilmAdapter) mViewPager.getAdapter()).getItem(1);
            if (filmCalendarFragment!=null&&filmCalendarFragment.getGetDataShowTimeAsyn()!=null){
                filmCalendarFragment.cancelAsynTask();
            }
        }
        Utils.removeBannerView();
        if (delegate != null) {
            // The delegate gets updateFollow before the top bar is restored and before the
            // optional request to finish the showtime screen.
            delegate.dismissDialog(updateFollow);
            if (type == 0)
                delegate.showTopBarTypeView();
            else if (type == 1)
                delegate.showTopBarTypeList();

            if (isFinishSuatChieuDetailActivity) {
                if (positionCurrentItem > -1) {
                    delegate.finishSuatChieuDetailActivity(positionCurrentItem);
                }
            }
        }
        // Fires only if pushSuccess ran during this showing.
        if (isChangeFollow){
            if (onPushSuccessListener!=null){
                onPushSuccessListener.onPushSuccess();
            }
        }
    }

    @Override
    public void pushSuccess(String currentTime, boolean isCheckFollow, int requestCode) {
        dismissProgressDialog();
        // Persists the new follow state locally and sets isChangeFollow so that onDismiss notifies
        // onPushSuccessListener.
        Utils.updateSharePreferenceFilmFollow(isCheckFollow, filmModel, getActivity());
        isChangeFollow=true;

        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().updateFollowFilm = true;
            HomeView homeView = MainActivity.getInstance().getHomeView();
            if (homeView != null) {
                if (homeView.getListRecentFilm() != null) {
                    // Copies the new state into the home screen's recent and coming-soon lists so
                    // they match without a reload. Films are matched by id, and only the first
                    // match in each list is updated.
                    for (FilmModel filmModel : homeView.getListRecentFilm()) {
                        if (filmModel.getId().equals(this.filmModel.getId())) {
                            filmModel.setFollowing(isCheckFollow);
                            break;
                        }
                    }

                }
                if (homeView.getListComingSoonFilm() != null) {
                    for (FilmModel filmModel : homeView.getListComingSoonFilm()) {
                        if (filmModel.getId().equals(this.filmModel.getId())) {
                            filmModel.setFollowing(isCheckFollow);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void pushStatusFail(ArrayList<String> arrCodeError, String currentTime, int requestCode) {
        dismissProgressDialog();
        // Flips filmModel back to its state before the press; the labels are not touched here.
        filmModel.setFollowing(!filmModel.isFollowing());
        if (arrCodeError != null && arrCodeError.size() > 0) {
            // Only the first error code is looked up. Its message from ErrorDatabase is shown, or
            // the default error text when the lookup gives an empty or null string.
            String content = ErrorDatabase.getInstance(mActivity.getApplicationContext()).getContentFromCode(arrCodeError.get(0));
            if (!TextUtils.isEmpty(content)) {
                Toast.makeText(mActivity.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pushFail(String currentTime, int requestCode) {
        dismissProgressDialog();
        // A failed push with no error codes also flips filmModel back and shows the default error
        // message.
        filmModel.setFollowing(!filmModel.isFollowing());
        Toast.makeText(mActivity.getApplicationContext(), mActivity.getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();

    }


    @Override
    public void successLogin(int requestCode, String fromLogin, boolean isCheckFollow, boolean isFilmHome) {
        // Request code 0 marks a login started from the follow button, so the pending follow or
        // unfollow is pushed now; other codes are ignored.
        if (requestCode == 0) {
            //follow
            followFilm(isCheckFollow, false);
        }
    }
    @Override
    public void finishGetListFilmFollow(int requestCode, String fromLogin, boolean isCheckFollow) {
        // Finishing the fetch of the followed-film list counts as a successful login, with the
        // home-film flag forced to false.
        successLogin(requestCode,fromLogin,isCheckFollow,false);
    }

    @Override
    public void cancelLogin(int requestCode, String fromLogin) {
        // A cancelled follow login flips filmModel back; other request codes are ignored.
        if (requestCode == 0) {
            //follow
            filmModel.setFollowing(!filmModel.isFollowing());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is used without a null check. It is only set by newInstance, on the
        // object newInstance is called on and on the one it returns, so this instance must come
        // from newInstance or have had it run before any result arrives.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (!isLoginUsingPhone) {
            // Outside the phone flow, loginUtils gets the result first (for example from Google
            // sign-in), and a result it reports as handled ends the method here.
            if (loginUtils != null && loginUtils.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        // Firebase phone sign-in started in checkPhone. A null intent or a result other than OK
        // skips the whole step.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                FirebaseUser firebaseUser=FirebaseAuth.getInstance().getCurrentUser();
                // getIdToken(true) forces a fresh token from Firebase. A cancelled task flips the
                // follow state and reopens the chooser; a success with a non-empty token signs in
                // to the app's server through loginByPhone, with this dialog as the listener.
                firebaseUser.getIdToken(true).addOnCompleteListener(task -> {
                    if (task.isCanceled()) {
                        boolean isCheckFollow = true;
                        if (filmModel.isFollowing()) {
                            imgFollow.setVisibility(View.VISIBLE);
                            tvFollow.setText("Theo dõi");
                            filmModel.setFollowing(false);
                            isCheckFollow = false;
                        } else {
                            imgFollow.setVisibility(View.GONE);
                            tvFollow.setText("Đang theo dõi");
                            filmModel.setFollowing(true);
                        }
                        chooseWayLogin(isCheckFollow,false);
                        return;
                    }
                    if (task.isSuccessful()) {
                        String id_token = task.getResult().getToken();
                        String phoneNumber = firebaseUser.getPhoneNumber();
                        if (TextUtils.isEmpty(id_token)) {
                            Toast.makeText(getContext(), getContext().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (loginUtils != null&&mActivity!=null&&!mActivity.isFinishing()) {
                            loginUtils.loginByPhone(mActivity, phoneNumber, "", this, id_token);
                        }
                    } else {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        Toast.makeText(getActivity(), getActivity().getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }
        // Result of LoginByPhoneActivity started in checkPhone. On RESULT_OK, type_login 1 or 2
        // with data_user, secretKey and status extras present completes the login and pushes the
        // follow; any missing extra ends the step with nothing done.
        if (requestCode == 1006) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("type_login")) {
                        int typeLogin = data.getIntExtra("type_login", 0);
                        if(typeLogin == 1 || typeLogin == 2) {
                            if (data.hasExtra("data_user")) {
                                Gson gson = new Gson();
                                String dataUser = data.getStringExtra("data_user");
                                // data_user holds the user as JSON, parsed here with Gson into
                                // UserArray.UserModel.
                                UserArray.UserModel userInfo = gson.fromJson(dataUser, UserArray.UserModel.class);
                                if (data.hasExtra("secretKey") && data.hasExtra("status")) {
                                    String singleToken = data.getStringExtra("secretKey");
                                    String status = data.getStringExtra("status");
                                    if (loginUtils != null) {
                                        loginUtils.loginByPhoneSuccessful(status, singleToken, new ArrayList<>(), userInfo, data.getBooleanExtra("max_devices", false));
                                        // actionAfterLogin flips the follow state once more before
                                        // pushing, so the value sent is the opposite of the one in
                                        // filmModel on entry.
                                        actionAfterLogin();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    if (data.hasExtra("type_login")) {
                        int typeLogin = data.getIntExtra("type_login", 0);
                        String typeOtherLogin = data.getStringExtra("type_other_login");
                        if(typeLogin == 1){
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            if (data.hasExtra("not_login")) {
                                boolean isCheckFollow = true;
                                if (filmModel.isFollowing()) {
                                    imgFollow.setVisibility(View.VISIBLE);
                                    tvFollow.setText("Theo dõi");
                                    filmModel.setFollowing(false);
                                    isCheckFollow = false;
                                } else {
                                    imgFollow.setVisibility(View.GONE);
                                    tvFollow.setText("Đang theo dõi");
                                    filmModel.setFollowing(true);
                                }
                                chooseWayLogin(isCheckFollow,false);
                            } else {
                                if (loginUtils != null)
                                    loginUtils.onDestroy();
                                loginUtils = new LoginUtils(getActivity());
                                loginUtils.initLogin(this, this, -1, null, false);
                                if (typeOtherLogin.equals("facebook")) {
                                    loginUtils.loginFacebook(callbackManager);
                                    Utils.logEvent(getActivity(), "Tapped", "Onboarding", "Đăng nhập Facebook");
                                } else if (typeOtherLogin.equals("google")) {
                                    isLoginUsingPhone = false;
                                    loginUtils.loginGoogle();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the active login helper, for login steps that request
        // permissions.
        if (loginUtils != null)
            loginUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLoginByPhoneSuccessful() {
        actionAfterLogin();
    }
    /**
     * Flips filmModel and the labels and then pushes the new state. Example: with the film marked
     * as followed on entry, it becomes unfollowed and followFilm is sent isCheckFollow false.
     */
    private void actionAfterLogin() {
        boolean isCheckFollow = true;
        if (filmModel.isFollowing()) {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("Theo dõi");
            filmModel.setFollowing(false);
            isCheckFollow = false;
        } else {
            imgFollow.setVisibility(View.GONE);
            tvFollow.setText("Đang theo dõi");
            filmModel.setFollowing(true);
        }
        followFilm(isCheckFollow, false);
    }

    /**
     * Clears the banner container first, so repeated calls do not stack views. It then registers
     * for ad-loaded events and also tries to attach at once, in case an ad is already loaded.
     */
    private void addBannerAds() {
        if (layoutBannerView != null) {
            layoutBannerView.removeAllViews();
            if (MediationAdHelper.getInstance() != null) {
                MediationAdHelper.getInstance().initBannerView(new IListenerBannerAds() {
                    @Override
                    public void onAdLoaded() {
                        updateBanner();
                    }

                    @Override
                    public void onAdFailedToLoad() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                updateBanner();

            }
        }
    }

    private void updateBanner() {
        // Attaches only when MainActivity reports a banner as loaded; otherwise it waits for a
        // later onAdLoaded call.
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isBannerLoaded()) {
            addBanner();
        }
    }

    private void addBanner() {
        // The ad view is shared through MediationAdHelper. A view can have only one parent and
        // addView throws otherwise, so the ad is first removed from wherever it was shown before.
        View currentView = MediationAdHelper.getInstance().getAdView();
        if (currentView != null) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            if (layoutBannerView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutBannerView.addView(currentView, lp);
                if (bgrBanner != null) {
                    bgrBanner.setVisibility(View.VISIBLE);
                    // One-shot listener: it removes itself on the first layout, then sets the
                    // divider above the banner to the banner's measured width, if that width is
                    // positive.
                    currentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            currentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int bannerWidth = currentView.getWidth();


                            if (bannerWidth > 0) {
                                if (lineTopBanner != null) {
                                    RelativeLayout.LayoutParams params =
                                            (RelativeLayout.LayoutParams) lineTopBanner.getLayoutParams();
                                    params.width = bannerWidth;
                                    lineTopBanner.setLayoutParams(params);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Called on dismiss when a follow change reached the server during this showing.
     */
    public interface OnPushSuccessListener {
        void onPushSuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loginUtils != null)
            loginUtils.onDestroy();
    }
}
