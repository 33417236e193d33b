/*
 * Full-screen editor for the home screen's settings: calendar type, default tab, city and a set of
 * section toggles. The constructor loads a SettingHomeModel from JSON in shared preferences,
 * falling back to defaults when the data is empty or the user is not premium, then binds the views
 * and fills them via initUI. Week/month, tab and city picks go into the model at once, but switch
 * states are read back only in onDismiss, which saves the model as JSON under the same key and
 * passes it to the delegate. A city pick also updates MainActivity.userConfig and reloads weather.
 */
package com.norrolin.lichviet.dialog.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.dialog.ChooseDefaultTabDialog;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.model.CityModel;
import com.norrolin.lichviet.model.home.SettingHomeModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

/**
 * Serves as its own click handler, as the result listener for the city and default-tab choosers,
 * and as its own dismiss listener.
 */
public class EditHomeDialog extends Dialog implements View.OnClickListener, ChooseSettingDialog.OnChooseSettingDialog, DialogInterface.OnDismissListener, ChooseDefaultTabDialog.IDismissChooseDefaultTabDialog {

    @BindView(R.id.tv_default_tab)
    TextView tvDefaultTab;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layout_city)
    View layoutCity;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    /**
     * Bound to btn_restore; clicking it resets every setting to the model's defaults.
     */
    @BindView(R.id.btn_restore)
    View tvBackUp;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.sw_show_hoang_dao)
    SwitchCompat swShowHoangDao;
    @BindView(R.id.sw_show_hac_dao)
    SwitchCompat swShowHacDao;
    @BindView(R.id.sw_show_ram)
    SwitchCompat swShowRam;
    @BindView(R.id.sw_show_tet)
    SwitchCompat swShowTet;
    @BindView(R.id.sw_show_persional_calendar)
    SwitchCompat swPersionalCalendar;
    @BindView(R.id.sw_tuviboitoan)
    SwitchCompat swTuViBoiToan;
    @BindView(R.id.sw_show_cung_hoang_dao)
    SwitchCompat swCungHoangDao;
    @BindView(R.id.sw_show_nhip_sinh_hoc)
    SwitchCompat swNhipSinhHoc;
    @BindView(R.id.sw_show_dem_xn)
    SwitchCompat swShowDemXN;
    /**
     * Hosting activity, used for shared preferences, the status-bar colour, the city chooser and
     * screen tracking.
     */
    Activity activity;
    @BindView(R.id.sw_show_film)
    SwitchCompat swShowFilm;
    @BindView(R.id.sw_show_video)
    SwitchCompat swShowVideo;
    @BindView(R.id.sw_show_todayinhisotry)
    SwitchCompat swShowTodayInHistory;
    @BindView(R.id.sw_relax)
    SwitchCompat swShowRelax;
    @BindView(R.id.sw_show_funfact)
    SwitchCompat swShowFunfact;
    @BindView(R.id.sw_show_greetingcard)
    SwitchCompat swShowGreetingCard;
    @BindView(R.id.sw_show_feature_article)
    SwitchCompat swShowFeatureArticle;
    @BindView(R.id.sw_show_photo_reportage)
    SwitchCompat swShowPhotoReportage;
    @BindView(R.id.sw_important_event)
    SwitchCompat swImportantEvent;
    @BindView(R.id.sw_list_game)
    SwitchCompat swGameList;
    @BindView(R.id.sw_info_day)
    SwitchCompat swInfoDay;
    @BindView(R.id.sw_quotation)
    SwitchCompat swQuotation;

    /**
     * Working copy that the UI edits. It is replaced entirely on restore and persisted on dismiss.
     */
    SettingHomeModel settingHomeModel;

    @BindView(R.id.bgr_default_tab)
    LinearLayout bgrDefaultTab;

    public EditHomeDialog(Activity activity, OnSettingHomeChange delegate) {
        super(activity, R.style.AppTheme);
        getWindow().setWindowAnimations(R.style.DialogAnimation);

        this.activity = activity;

        // From API 23 the light-status-bar flag gives dark icons over the transparent bar; older
        // versions only get a stable full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // setStatusBarColor takes effect only with translucent status cleared and system-bar
        // background drawing enabled, so these two lines must precede it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));

        // Saved home settings only apply to premium users
        String data = Utils.getSharedPreferences(activity).getString("home_view_setting_key", "");
        if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) data = "";

        // An empty string, whether from no saved data or a non-premium user, yields a default
        // model; otherwise the saved JSON is parsed.
        if (TextUtils.isEmpty(data))
            settingHomeModel = new SettingHomeModel();
        else
            settingHomeModel = new Gson().fromJson(data, SettingHomeModel.class);

        this.delegate = delegate;
        // Registered so that every dismissal, through btn_back or the system back key, runs the
        // save in onDismiss.
        this.setOnDismissListener(this);
        // setContentView must come before ButterKnife.bind, and bind before initUI, because initUI
        // touches bound views.
        setContentView(R.layout.dialog_edit_home);
        ButterKnife.bind(this);
        initUI();

        Utils.setPaddingStatusBarLin(findViewById(R.id.status_bar), activity);

        setListener();
        Utils.trackFirebaseScreen(activity, "view_SuaTrangChu");
    }

    void initUI() {
        // Type 0 means week and any other value means month; only one of the two labels is ever
        // selected.
        if (settingHomeModel.getTypeCalendar() == 0) {
            tvWeek.setSelected(true);
            tvMonth.setSelected(false);
        } else {
            tvWeek.setSelected(false);
            tvMonth.setSelected(true);
        }
        setValueDefaultTab();
        swShowHoangDao.setChecked(settingHomeModel.isShowHoangDao());
        swShowHacDao.setChecked(settingHomeModel.isShowHacDao());
        swShowRam.setChecked(settingHomeModel.isShowRam());
        swShowTet.setChecked(settingHomeModel.isShowTet());
        swPersionalCalendar.setChecked(settingHomeModel.isShowPersionalEvent());
        swImportantEvent.setChecked(settingHomeModel.isShowImportantEvent());
        swGameList.setChecked(settingHomeModel.isShowGameList());
        swInfoDay.setChecked(settingHomeModel.isShowInfoDay());
        swQuotation.setChecked(settingHomeModel.isShowQuotation());
        swTuViBoiToan.setChecked(settingHomeModel.isShowTuViBoiToan());
        // The city shown comes from the shared user config, not from the saved model. A non-null
        // config city overwrites the model's city, and null shows the same label as the position-0
        // choice in onChooseSetting.
        CityModel model = MainActivity.userConfig.getCityModel();
        if (model == null) {
            tvCity.setText("Tự động");
        } else {
            tvCity.setText(model.getName());
            settingHomeModel.setCity(model);
        }
        swCungHoangDao.setChecked(settingHomeModel.isShowCungHoangDao());
        swNhipSinhHoc.setChecked(settingHomeModel.isShowNhipSinhHoc());
        swShowDemXN.setChecked(settingHomeModel.isShowDemXN());
        swShowFilm.setChecked(settingHomeModel.isShowFilm());
        swShowVideo.setChecked(settingHomeModel.isShowVideo());
        swShowTodayInHistory.setChecked(settingHomeModel.isShowTodayInHistory());
        swShowRelax.setChecked(settingHomeModel.isShowRelax());
        swShowFunfact.setChecked(settingHomeModel.isShowFunfact());
        swShowGreetingCard.setChecked(settingHomeModel.isShowGreetingCard());
        swShowFeatureArticle.setChecked(settingHomeModel.isShowFeatureArticle());
        swShowPhotoReportage.setChecked(settingHomeModel.isShowPhotoReportage());
    }

    /**
     * Maps tab indexes 0 to 3 to labels; any other value leaves the current text unchanged. The
     * null checks make an early call harmless.
     */
    private void setValueDefaultTab() {
        if (settingHomeModel != null && tvDefaultTab != null) {
            switch (settingHomeModel.getDefaultTab()) {
                case 0: {
                    tvDefaultTab.setText("Trang chủ");
                }
                break;
                case 1: {
                    tvDefaultTab.setText("Lịch ngày");
                }
                break;
                case 2: {
                    tvDefaultTab.setText("Sự kiện");
                }
                break;
                case 3: {
                    tvDefaultTab.setText("Tử vi");
                }
                break;
            }
        }
    }

    void setListener() {
        btnBack.setOnClickListener(this);
        tvBackUp.setOnClickListener(this);
        layoutCity.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        bgrDefaultTab.setOnClickListener(this);
        tvDefaultTab.setOnClickListener(this);
    }

    OnSettingHomeChange delegate;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bgr_default_tab:
            case R.id.tv_default_tab: {
                // Only one default-tab chooser opens at a time. dialog stays non-null until
                // onDismissChooseDefaultTabDialog clears it, so repeated taps do nothing.
                if (dialog == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        dialog = new ChooseDefaultTabDialog(getContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar, this, settingHomeModel.getDefaultTab());
                    else
                        dialog = new ChooseDefaultTabDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, this, settingHomeModel.getDefaultTab());

                    Window window = dialog.getWindow();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    window.setLayout(-1, -2);
                    window.setGravity(Gravity.CENTER);
                    window.setDimAmount(0.5F);
                    WindowManager.LayoutParams wlp = dialog.getWindow()
                            .getAttributes();
                    dialog.getWindow().setAttributes(wlp);
                    dialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.windowAnimations = R.style.DialogAnimation;
                    dialog.show();

                }
            }
            break;
            case R.id.btn_back: {
                dismiss();
            }
            break;
            case R.id.btn_restore: {
                // Resets only the in-memory model, and initUI then re-fills every switch. A city
                // held in user config is put back by initUI, so the city survives a restore.
                // Nothing is saved until dismiss.
                settingHomeModel = new SettingHomeModel();
                initUI();
            }
            break;
            case R.id.layout_city: {
                ChooseSettingDialog dialog = new ChooseSettingDialog(activity, android.R.style.Theme_Holo_Light_NoActionBar
                        , this);
                // The chooser receives the full city list and the current city, and returns its
                // pick through onChooseSetting.
                dialog.setListCity(Global.getListCityModel(), settingHomeModel.getCity(), ChooseSettingDialog.TYPE_CHOOSE_ONE_CITY, false);
                dialog.initData();
                dialog.setTitle("Chọn địa điểm");
                dialog.show();
            }
            break;
            case R.id.tv_week: {
                tvWeek.setSelected(true);
                tvMonth.setSelected(false);
                // Written to the model at once and saved along with everything else on dismiss.
                settingHomeModel.setTypeCalendar(0);
            }
            break;
            case R.id.tv_month: {
                tvWeek.setSelected(false);
                tvMonth.setSelected(true);
                settingHomeModel.setTypeCalendar(1);
            }
            break;
        }
    }

    ChooseDefaultTabDialog dialog;

    @Override
    public void onDismissChooseDefaultTabDialog(int tab) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (settingHomeModel != null) {
            settingHomeModel.setDefaultTab(tab);
        }
        setValueDefaultTab();
    }

    @Override
    public void onChooseSetting(int settingType, int position) {
        // Position 0 is the automatic entry placed ahead of the city list, so position n maps to
        // list index n - 1. For example, position 3 selects index 2, the third city.
        if (position == 0) {
            settingHomeModel.setCity(null);
            tvCity.setText("Tự động");
            MainActivity.userConfig.setCityModel(null);
        } else {
            CityModel model = Global.getListCityModel().get(position - 1);
            tvCity.setText(model.getName());
            settingHomeModel.setCity(model);
            MainActivity.userConfig.setCityModel(Global.getListCityModel().get(position - 1));
        }
        // Weather depends on the chosen city, so it is reloaded whenever a MainActivity instance
        // exists.
        if(MainActivity.getInstance() != null)
            MainActivity.getInstance().loadDataWeather(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Switches are read back only here, so a toggle reaches the model only when the dialog
        // closes.
        settingHomeModel.setShowHoangDao(swShowHoangDao.isChecked());
        settingHomeModel.setShowHacDao(swShowHacDao.isChecked());
        settingHomeModel.setShowRam(swShowRam.isChecked());
        settingHomeModel.setShowTet(swShowTet.isChecked());
        settingHomeModel.setShowPersionalEvent(swPersionalCalendar.isChecked());
        settingHomeModel.setShowImportantEvent(swImportantEvent.isChecked());
        settingHomeModel.setShowGameList(swGameList.isChecked());
        settingHomeModel.setShowInfoDay(swInfoDay.isChecked());
        settingHomeModel.setShowRelax(swShowRelax.isChecked());
        settingHomeModel.setShowTodayInHistory(swShowTodayInHistory.isChecked());
        settingHomeModel.setShowQuotation(swQuotation.isChecked());
        settingHomeModel.setShowTuViBoiToan(swTuViBoiToan.isChecked());
        settingHomeModel.setShowCungHoangDao(swCungHoangDao.isChecked());
        settingHomeModel.setShowNhipSinhHoc(swNhipSinhHoc.isChecked());
        settingHomeModel.setShowDemXN(swShowDemXN.isChecked());
        settingHomeModel.setShowFilm(swShowFilm.isChecked());
        settingHomeModel.setShowVideo(swShowVideo.isChecked());
        settingHomeModel.setShowFunfact(swShowFunfact.isChecked());
        settingHomeModel.setShowGreetingCard(swShowGreetingCard.isChecked());
        settingHomeModel.setShowFeatureArticle(swShowFeatureArticle.isChecked());
        settingHomeModel.setShowPhotoReportage(swShowPhotoReportage.isChecked());
        Gson gson = new Gson();
        String data = gson.toJson(settingHomeModel);
        // Saved even for non-premium users, though the constructor ignores the saved data for
        // them. The delegate then receives this same model instance.
        Utils.getSharedPreferences(activity).edit().putString("home_view_setting_key", data).apply();
        delegate.onSettingHomeChange(settingHomeModel);
    }

    public interface OnSettingHomeChange {
        void onSettingHomeChange(SettingHomeModel settingHomeModel);
    }


}
