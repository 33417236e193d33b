/*
 * Builds and runs the discovery tab: a LinearLayout that inflates its layout, wires its buttons
 * and shortcut grids, and shows a horizontal strip of top cards, a rotating banner pager and a
 * user header with a coin count. Most of its data comes from static state on MainActivity
 * (userInfo, click counters, home-view lists), from ServerConfig lists, from two Retrofit calls
 * started in initTopSlider and from the coin call in updateGiftCoins. Those callbacks change
 * listTopSlider and push it into the nested TopSliderAdapter, which keeps its own filtered copy.
 * Taps go through onClick, the item callbacks and the card listener, and either start activities
 * on the host activity or show dialog fragments on the manager passed to setFragmentManager, which
 * must be set before those dialogs open. updateUserInfo is the main refresh entry; it arranges the
 * header, ads, suggestion box and top cards by login and premium state.
 */
package com.norrolin.lichviet.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.catviet.lichviet.core.LVNCore;
import com.facebook.AccessToken;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.ChangePasswordActivity;
import com.norrolin.lichviet.activity.CompassActivity;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.GuideActivity;
import com.norrolin.lichviet.activity.HoroscopsActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.activity.UpdateAccountActivity;
import com.norrolin.lichviet.adapter.KhamPhaItemAdapter;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.adapter.MoreAppKhamPhaAdapter;
import com.norrolin.lichviet.adapter.MoreAppNewHomeAdapter;
import com.norrolin.lichviet.changeday.dialog.ChangeDayDialog;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.countupdown.activity.CCActivity;
import com.norrolin.lichviet.dialog.CungHoangDaoDialog;
import com.norrolin.lichviet.dialog.DanhNgonDialog;
import com.norrolin.lichviet.dialog.DetailMoreGameDialog;
import com.norrolin.lichviet.dialog.SettingDialog;
import com.norrolin.lichviet.dialog.discover.AccountOptionDialog;
import com.norrolin.lichviet.dialog.webview.WebViewDialog;
import com.norrolin.lichviet.fragment.AdBannerImageFragment;
import com.norrolin.lichviet.homeview.feature_article.view.DialogListFeatureArticle;
import com.norrolin.lichviet.homeview.funfact.view.FunFactActivity;
import com.norrolin.lichviet.homeview.photoreportage.view.DialogListPhotoReportage;
import com.norrolin.lichviet.homeview.relax.view.DialogRelax;
import com.norrolin.lichviet.horoscope.activity.HoroscopeActivity;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.interfaces.IUpgradePro;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.dialog.TuViBoiToanDialog;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.thuocloban8.activity.ThuocLoBanActivity;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.model.GetListPhotoGreetingCard;
import com.norrolin.lichviet.model.ItemKhamPhaModel;
import com.norrolin.lichviet.model.NumberItemKhamPhaClick;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.home.GetConfigListResult;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.model.qua_tang.GetListPhanThuongResult;
import com.norrolin.lichviet.model.qua_tang.GetListQuaTangResult;
import com.norrolin.lichviet.network.GreetingCardController;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.reward.dialog.ChangeGiftDialog;
import com.norrolin.lichviet.reward.dialog.GiftQuaTangOpenLVDialog;
import com.norrolin.lichviet.todayinhistory.activity.TodayInHistoryActivity;
import com.norrolin.lichviet.tuviboitoan.giaimong.GiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.giaimong.IDismissGiaiMongDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IActionCheckShowGoodday;
import com.norrolin.lichviet.tuviboitoan.ngaytot.interfaces.IDismissGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.model.ModelUpgrade;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.CheckShowGooddayDialog;
import com.norrolin.lichviet.tuviboitoan.ngaytot.view.NgayTotDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.interfaces.IDismissTinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tinhduyen.view.TinhDuyenDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.IDismissTuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvinam.TuViDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.IDismissTuViTronDoiDialog;
import com.norrolin.lichviet.tuviboitoan.tuvitrondoi.TuViTronDoi;
import com.norrolin.lichviet.tuviboitoan.xemsao.IDismissXemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xemsao.XemSaoDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.IDismissXongDatDialog;
import com.norrolin.lichviet.tuviboitoan.xongdat.XongDatDialog;
import com.norrolin.lichviet.util.QuaTangUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.vanhoaviet.activity.VHVActivity;
import com.norrolin.lichviet.vankhan.dialog.VanKhanDialog;
import com.norrolin.ppclinkads.sample.android.delegate.OnWatchedAdsListener;
import com.norrolin.ppclinkads.sample.android.utils.Log;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.vdframework_android.data.ServerConfig;
import com.norrolin.vdframework_android.notification.Notification;
import com.minotro.lichvietnam.R;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.disposables.CompositeDisposable;

import it.sephiroth.android.library.xtooltip.Tooltip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides showing the screen, the view receives the dismiss, back-press and upgrade callbacks of
 * the dialogs it opens, so it can clear the field that holds each dialog. It also answers clicks
 * from the shortcut adapters and the more-app list.
 */
public class KhamPhaView extends LinearLayout
    implements HeaderDelegate, View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
    IDialogCungHoangDao, ITuViBoiToanDialog,
    MoreAppKhamPhaAdapter.OnClickMoreAppKhamPha,
    IDismissGooddayDialog, IDismissTinhDuyenDialog,
    IDismissTuViDialog, IDismissXemSaoDialog, IDismissXongDatDialog, IDismissGiaiMongDialog,
    IDismissTuViTronDoiDialog, IUpgradePro {
  private static final String TAG = "KhamPhaView";
  BaseActivity mActivity;
  private LinearLayout layoutLoadMore;
  RecyclerView recyclerViewTienIch;
  RecyclerView recyclerViewVHV;
  RecyclerView recyclerViewGame;
  TextView tvLogin;
  TextView tvCoins;
  View layoutLogin;
  View layoutGift;
  ImageView imgAvatar;
  View layoutUserInfo;
  TextView tvUserName;
  ViewPager viewPager;
  /**
   * Timer that advances the banner pager. It is replaced on each updateViewPager call, and the old
   * one is cancelled first so two timers never run at once.
   */
  CountDownTimer countDownTimer;
  private ViewPager.OnPageChangeListener pageChangeListener;

  CungHoangDaoDialog cungHoangDaoDialog;
  /**
   * Held so onBackPressTuViBoiToan can drop the reference. showTuViBoiToan replaces it on every
   * call instead of reusing it.
   */
  public TuViBoiToanDialog dialogFragmentTuViBoiToan = null;
  ArrayList<ItemKhamPhaModel> listTienIch;
  ArrayList<ItemKhamPhaModel> listVHV = new ArrayList<>();
  ArrayList<Notification> listNotification = new ArrayList<>();
  /**
   * Once set to true this flag is never set back to false here, so the "today in history" item
   * stays enabled for the life of the view after history events have been seen once.
   */
  public boolean isAddTodayInHistory = false;
  private Handler mHandler = new Handler();
  public boolean enableOnClickItemKhamPha = true;
  /**
   * Master list of top cards. The adapter shows only a filtered copy, so any change to this list
   * must be followed by topSliderAdapter.updateData (or a notify) before it appears. The config
   * callback replaces this list with a new instance.
   */
  public ArrayList<ItemTopSliderModel> listTopSlider = new ArrayList<>();
  private RelativeLayout layoutRate;
  private RelativeLayout layoutUpgrade;
  private RelativeLayout layoutUserSuggestion;
  private LinearLayout layoutMoreGame;
  private PopupWindow popupOptions;
  private ChangeGiftDialog changeGiftDialog;
  private View layoutDim;
  private View toolbar;
  private View btnSetting;
  private View layoutBtnSetting1;
  private ImageView btnSetting1;
  private SettingDialog settingDialog;
  private ObservableNestedScrollView scrollView;
  private FragmentManager fragmentManager;
  private TuViDialog tuViDialog;
  private TinhDuyenDialog tinhDuyenDialog;
  private XemSaoDialog xemSaoDialog;
  private XongDatDialog xongDatDialog;
  private GiaiMongDialog giaiMongDialog;
  private NgayTotDialog ngayTotDialog;
  private TuViTronDoi tuViTronDoi;
  /**
   * Position in ServerConfig's more-app list of the app whose rectangle image was put on the
   * other-app card. The card click opens the detail dialog at this index, reset to 0 if it falls
   * outside listNotification.
   */
  private int indexNotifiInTopCard = 0;
  private VanKhanDialog vanKhanDialog;
  private ProgressDialog logOutDialog;
  private LinearLayout layoutScrollView;
  private TextView tvGood, tvNotGood;
  private TextView tvUpgrade;
  private NestedRecyclerView recyclerDiscoveryMenu;
  /**
   * Counts drags on the top-card strip so the swipe analytics event is sent only the first time.
   */
  int numSwipeDiscoveryMenu = 0;
  /**
   * Set by checkShowGreetingCard when today matches a greeting-card occasion. titleCard and
   * cateCard then hold that occasion's card title and category; cateCard stays 0 when nothing
   * matched, and the card click tests for that.
   */
  boolean showGreetingAddOn = false;
  String titleCard = "";
  int cateCard = 0;
  /**
   * Becomes true only after the config response has rebuilt listTopSlider. The greeting-photo
   * callback checks it to decide whether it must insert the greeting card itself or leave that to
   * the config callback.
   */
  boolean finishUpdateTopCardFollowConfig = false;
  //Data card
  ArrayList<GetListPhotoGreetingCard.GreatingCardPhoToModel> listPhoto = new ArrayList<>();
  /**
   * Response of the greeting-photo request; its URL prefix plus the first photo's id and extension
   * form the greeting card's cover image.
   */
  GetListPhotoGreetingCard dataCard = null;

  public boolean isupgrade() {
    return isupgrade;
  }

  public void setIsupgrade(boolean isupgrade) {
    this.isupgrade = isupgrade;
  }

  /**
   * Plain flag exposed through isupgrade and setIsupgrade; nothing in this class reads it.
   */
  private boolean isupgrade = false;

  public VanKhanDialog getVanKhanDialog() {
    return vanKhanDialog;
  }

  public void setVanKhanDialog(VanKhanDialog vanKhanDialog) {
    this.vanKhanDialog = vanKhanDialog;
  }

  public KhamPhaView(Context context) {
    super(context);
    // The context must be a BaseActivity, or this cast throws ClassCastException; activities are
    // started and fragment managers fetched through this reference.
    mActivity = (BaseActivity) context;
    inflate(context, R.layout.view_kham_pha, this);
    // initData must come first because it looks up every view that updateUserInfo and
    // initTopSlider then use; in reverse order those fields would still be null.
    this.initData();
    this.updateUserInfo();
    initTopSlider();
    // On Android M and later, padding is added to the status-bar area through
    // Utils.setPaddingStatusBarRel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      RelativeLayout rlStatusBar = findViewById(R.id.status_bar);
      Utils.setPaddingStatusBarRel(rlStatusBar, mActivity);
    }
  }

  /**
   * Shows the gift tooltip for a logged-in user or the login tooltip for a guest, first removing
   * the other one so the two never appear together. When MainActivity exists, nothing happens
   * unless its current tab position is 3. Exceptions from the tooltip helpers are caught and
   * printed so a tooltip failure cannot break the caller.
   */
  public void showToolTip() {
    try {
      if (MainActivity.getInstance() != null) {
        if (MainActivity.getInstance().getCurrentPosition() != 3) {
          return;
        }
      }
      if (MainActivity.userInfo != null) {
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(16));
        // The gift tooltip is anchored to layoutGift, so it is shown only while that view is
        // visible; a user with zero coins has it INVISIBLE.
        if (layoutGift.getVisibility() == View.VISIBLE) {
          QuaTangUtils.showDiscoverToolTip(mActivity, layoutGift, QuaTangUtils.getToolTipWithId(15), Tooltip.Gravity.BOTTOM);
        }
      } else {
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(15));
        QuaTangUtils.showDiscoverToolTip(mActivity, layoutLogin, QuaTangUtils.getToolTipWithId(16), Tooltip.Gravity.BOTTOM);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Looks up the views, sets up the three recycler views and registers this class as click
   * listener for the header, settings, gift, load-more, upgrade and rating controls. No data is
   * loaded here.
   */
  private void initData() {
    scrollView = (ObservableNestedScrollView) findViewById(R.id.scroll_view);
    recyclerDiscoveryMenu = findViewById(R.id.recycler_topcard_discovery);
    recyclerViewTienIch = (RecyclerView) findViewById(R.id.recycler_tien_ich);
    // Four-column grid. Nested scrolling is turned off below so the outer scroll view scrolls the
    // page as a whole instead of the grid scrolling inside it.
    recyclerViewTienIch.setLayoutManager(new GridLayoutManager(getContext(), 4));
    recyclerViewTienIch.setHasFixedSize(true);
    recyclerViewTienIch.setNestedScrollingEnabled(false);
    recyclerViewVHV = (RecyclerView) findViewById(R.id.recycler_vhv);
    recyclerViewVHV.setLayoutManager(new GridLayoutManager(getContext(), 4));
    recyclerViewVHV.setHasFixedSize(true);
    recyclerViewVHV.setNestedScrollingEnabled(false);
    recyclerViewGame = (RecyclerView) findViewById(R.id.recycler_game);
    recyclerViewGame.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerViewGame.setNestedScrollingEnabled(false);
    // Both side margins are (screenWidth − 220 dp) / 8 − 10 dp in pixels, with integer division.
    // For example, if 220 dp is 660 px and 10 dp is 30 px on a 1080 px screen, (1080 − 660) / 8 =
    // 52, and 52 − 30 = 22 px per side. A narrow screen can make this negative.
    LinearLayout.LayoutParams layPara =
        (LinearLayout.LayoutParams) recyclerViewGame.getLayoutParams();
    layPara.leftMargin =
        (Global.screenWidth - Utils.convertDpToPixel(220, mActivity)) / 8 - Utils.convertDpToPixel(10, mActivity);
    layPara.rightMargin =
        (Global.screenWidth - Utils.convertDpToPixel(220, mActivity)) / 8 - Utils.convertDpToPixel(10, mActivity);
    recyclerViewGame.setLayoutParams(layPara);

    tvCoins = findViewById(R.id.tv_khampha_gift);
    TextView tvPro = findViewById(R.id.tv_pro);
    TextView tvTitleTuViBoiToan = findViewById(R.id.id_title_tuviboitoan);
    TextView tvThuVienNoiDung = findViewById(R.id.id_tv_thuviennoidung);
    TextView tvTxtGame = findViewById(R.id.id_txt_game);
    // Global.tfHeader may not be loaded yet; in that case the text views keep their default
    // typeface.
    if (Global.tfHeader != null) {
      tvCoins.setTypeface(Global.tfHeader);
      tvPro.setTypeface(Global.tfHeader);
      tvTitleTuViBoiToan.setTypeface(Global.tfHeader);
      tvThuVienNoiDung.setTypeface(Global.tfHeader);
      tvTxtGame.setTypeface(Global.tfHeader);
    }
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    tvUserName = findViewById(R.id.tv_user_name);
    tvLogin = findViewById(R.id.tv_login);
    layoutLogin = findViewById(R.id.layout_login);
    layoutGift = findViewById(R.id.layout_gift);
    imgAvatar = findViewById(R.id.img_avatar);
    layoutUserInfo = findViewById(R.id.layout_user_info);
    layoutLogin.setOnClickListener(this);
    layoutDim = findViewById(R.id.layout_dim);
    toolbar = findViewById(R.id.tool_bar);
    btnSetting = findViewById(R.id.btn_setting);
    layoutBtnSetting1 = findViewById(R.id.layout_btn_setting1);
    btnSetting1 = findViewById(R.id.btn_setting1);
    findViewById(R.id.layout_user_info).setOnClickListener(this);
    btnSetting.setOnClickListener(this);
    btnSetting1.setOnClickListener(this);
    layoutGift.setOnClickListener(this);
    layoutLoadMore = findViewById(R.id.id_loadmore);
    layoutLoadMore.setOnClickListener(this);
    layoutMoreGame = findViewById(R.id.layout_bgr_moregame);
    layoutRate = findViewById(R.id.layout_rate);
    layoutUpgrade = findViewById(R.id.layout_upgrade);
    layoutScrollView = findViewById(R.id.id_layout_scrollview);
    layoutUserSuggestion = findViewById(R.id.id_layout_user_suggestion);
    TextView tvTitleUpgrade = findViewById(R.id.id_title_upgrade);
    TextView tvGuideApp = findViewById(R.id.id_tv_guide_app);
    if (tvTitleUpgrade != null) {
      // The text is passed through Html.fromHtml so the bold tags render. The "\n" is plain text
      // in HTML and does not by itself force a line break.
      tvTitleUpgrade.setText(Html.fromHtml("Bạn muốn trải nghiệm Lịch Việt tốt hơn và\n" + "<b>không bị quảng cáo làm phiền?<b>"));
    }
    tvUpgrade = findViewById(R.id.id_button_upgrade);
    tvUpgrade.setOnClickListener(this);
    if (Global.tfHeader != null) {
      tvUpgrade.setTypeface(Global.tfHeader);
      tvGuideApp.setTypeface(Global.tfHeader);
    }
    tvNotGood = findViewById(R.id.id_not_good_yet);
    tvNotGood.setOnClickListener(this);
    tvGood = findViewById(R.id.id_good);
    tvGood.setOnClickListener(this);
    findViewById(R.id.id_bgr_guide_app).setOnClickListener(this);
  }

  /**
   * The adapter is built only once. isAddTodayInHistory is read only at that moment, so if the
   * flag changes later, the later calls only send notifyDataSetChanged to the adapter that already
   * exists.
   */
  public void updateListTienIch() {
    if (this.recyclerViewTienIch.getAdapter() != null) {
      this.recyclerViewTienIch.getAdapter().notifyDataSetChanged();
    } else {
      if (MainActivity.getInstance() != null && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
        isAddTodayInHistory = true;
      }
      KhamPhaRecyclerViewAdapter adapter = new KhamPhaRecyclerViewAdapter(isAddTodayInHistory);
      adapter.setDelegate(this);
      this.recyclerViewTienIch.setAdapter(adapter);
    }
  }

  public RecyclerView getRecyclerViewTienIch() {
    return recyclerViewTienIch;
  }

  /**
   * Rebuilds the culture-shortcut list from scratch on each call. Items tied to content held by
   * MainActivity's home view (videos, films, relax items, photo reports, fun fact, featured
   * articles) are added only when that content is present, so the grid grows as that content
   * arrives.
   */
  public void updateListVanHoaViet() {
    // listVHV is cleared and refilled in place, never reassigned. The adapter created below keeps
    // this same list object, and the later notifyDataSetChanged calls depend on that.
    listVHV.clear();
    if (MainActivity.getInstance() != null && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
      isAddTodayInHistory = true;
    }
    if (isAddTodayInHistory) {
      listVHV.add(new ItemKhamPhaModel(18, R.drawable.i_nnnx, "Ngày này năm xưa", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getListFeatureVideoModel() != null
        && MainActivity.getInstance().getNewHomeView().getListFeatureVideoModel().size() > 0) {
      listVHV.add(
          new ItemKhamPhaModel(19, R.drawable.i_videos, "Video hay", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getListRecentFilm() != null
        && MainActivity.getInstance().getNewHomeView().getListRecentFilm().size() > 0) {
      listVHV.add(new ItemKhamPhaModel(20, R.drawable.i_lichphim, "Lịch phim", 0));
    }
    listVHV.add(new ItemKhamPhaModel(1, R.drawable.i_danhngon, "Danh Ngôn", 0));
    listVHV.add(new ItemKhamPhaModel(8, R.drawable.icon_vhv_lehoi, "Lễ hội", 0));
    listVHV.add(new ItemKhamPhaModel(7, R.drawable.icon_vhv_phongtuc, "Phong tục", 0));
    listVHV.add(new ItemKhamPhaModel(10, R.drawable.icon_vhv_hatru, "Hát ru", 0));
    listVHV.add(new ItemKhamPhaModel(9, R.drawable.icon_vhv_dongdao, "Đồng dao", 0));
    listVHV.add(new ItemKhamPhaModel(3, R.drawable.i_guithiep, "Gửi Thiệp", 0));
    listVHV.add(new ItemKhamPhaModel(4, R.drawable.i_demxuoinguoc, "Đếm\n" + "Xuôi Ngược", 0));
    listVHV.add(new ItemKhamPhaModel(13, R.drawable.i_truyentieulam, "Truyện\n" + "tiếu lâm", 0));
    listVHV.add(new ItemKhamPhaModel(11, R.drawable.i_trochoidangian, "Trò chơi", 0));
    // solar2lunar is called twice on the same calendar; index 1 is read as the lunar month and
    // index 2 as the lunar day.
    Calendar calendar = Calendar.getInstance();
    int month = DateConvert.solar2lunar(calendar)[1];
    int dayLunar = DateConvert.solar2lunar(calendar)[2];
    // The seasonal item (id 29) appears in lunar months 1 and 12 and on day 1 of lunar month 2.
    // For example, lunar month 2 day 1 adds it, while lunar month 2 day 2 does not.
    if (month == 1 || month == 12 || (month == 2 && dayLunar == 1)) {
      listVHV.add(new ItemKhamPhaModel(29, R.drawable.i_chuctet, "Lời chúc Tết", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getCurrentRelaxModels() != null
        && MainActivity.getInstance().getNewHomeView().getCurrentRelaxModels().size() > 0
        && !TextUtils.isEmpty(MainActivity.getInstance().getNewHomeView().getCurrentRelaxModels().get(0).getImageUrl())) {
      listVHV.add(new ItemKhamPhaModel(30, R.drawable.ic_gocthugian, "Góc\n" + "thư giãn", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getCurrentPhotoReportageModels() != null
        && MainActivity.getInstance().getNewHomeView().getCurrentPhotoReportageModels().size() > 0
        && !TextUtils.isEmpty(MainActivity.getInstance().getNewHomeView().getCurrentPhotoReportageModels().get(0).getImageUrl())) {
      listVHV.add(new ItemKhamPhaModel(31, R.drawable.ic_phongsuanh, "Phóng\n" + "sự ảnh", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getCurrentFunFact() != null) {
      listVHV.add(new ItemKhamPhaModel(32, R.drawable.ic_cothebanchuabiet, "Có thể bạn\n" + "chưa biết", 0));
    }
    if (MainActivity.getInstance() != null
        && MainActivity.getInstance().getNewHomeView() != null
        && MainActivity.getInstance().getNewHomeView().getListFeatureArticles() != null
        && MainActivity.getInstance().getNewHomeView().getListFeatureArticles().size() > 0) {
      listVHV.add(new ItemKhamPhaModel(33, R.drawable.ic_bai_viet_truyen_cam_hung, "Bài viết\n" + "truyền cảm hứng", 0));
    }

    // Only the first call creates the adapter, with type 1; that type is passed back to callBack
    // and selects listVHV as the source of the tapped id.
    if (this.recyclerViewVHV.getAdapter() != null) {
      this.recyclerViewVHV.getAdapter().notifyDataSetChanged();
    } else {
      KhamPhaItemAdapter adapter = new KhamPhaItemAdapter(listVHV, callBack, 1);
      this.recyclerViewVHV.setAdapter(adapter);
    }
  }

  /**
   * Click handler for the shortcut grids. The adapter reports a position and a list type; the id
   * stored on the item at that position, not the position itself, chooses the action, so
   * reordering listVHV does not change what each item does.
   */
  private KhamPhaItemAdapter.OnItemClick callBack = new KhamPhaItemAdapter.OnItemClick() {
    @Override
    public void onItemClick(int pos, int type) {
      // Type 0 reads ids from listTienIch and type 1 from listVHV, so the type the adapter was
      // built with must match the list it displays.
      if (type == 0) {
        int id = listTienIch.get(pos).getIdItem();
        switch (id) {
          case 0:
            showTuViBoiToan();
            if (mActivity != null && !mActivity.isFinishing()) {
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Tử vi bói toán");
            }
            break;
          case 2:
            if (mActivity != null && !mActivity.isFinishing()) {
              Intent intent = new Intent(mActivity, HoroscopsActivity.class);
              mActivity.startActivity(intent);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Cung hoàng đạo");
            }

            break;
          case 5:
            if (mActivity != null && !mActivity.isFinishing()) {
              Intent intent = new Intent(mActivity, BioRhythmActivity.class);
              mActivity.startActivity(intent);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Nhịp sinh học");
            }
            break;
        }
      } else if (type == 1) {
        // Ids that updateListVanHoaViet never adds (6, 12, 17, 21) are still handled below; they
        // do nothing unless some other list with type 1 holds them.
        int id = listVHV.get(pos).getIdItem();
        switch (id) {
          case 1:
            if (mActivity != null && !mActivity.isFinishing()) {
              showDanhngonDialog(-1);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Danh ngôn");
            }
            break;
          case 3:
            if (mActivity != null && !mActivity.isFinishing()) {
              Intent intent = new Intent(mActivity, GreetingCardActivity.class);
              mActivity.startActivity(intent);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Thiệp chúc mừng");
            }
            break;
          case 4:
            showDemXuoiNguoc(null);
            if (mActivity != null && !mActivity.isFinishing()) {
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Đếm xuôi đếm ngược");
            }
            break;
          case 6:
            if (mActivity != null && !mActivity.isFinishing()) {
              // The per-feature counter in MainActivity.itemKhamPhaClick is decreased by one on
              // each tap and never goes below zero; a counter already at 0 stays 0.
              int labanClick = MainActivity.itemKhamPhaClick.getLabanClick();
              if (labanClick > 0) {
                MainActivity.itemKhamPhaClick.setLabanClick(labanClick - 1);
              }

              // Both the compass and accelerometer sensors must be present; if either is missing,
              // a toast is shown and the compass activity is not started.
              if (Utils.isCompassSensorAvailable(mActivity)
                  && Utils.isAcceleraterSensorAvailable(mActivity)) {
                Intent intent = new Intent(mActivity, CompassActivity.class);
                mActivity.startActivity(intent);
              } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.msg_compass_not_available),
                    Toast.LENGTH_SHORT).show();
              }
            }
            break;
          case 7:
            showPhongTuc(-1, -1);
            break;
          case 8:
            showLeHoi(-1, -1, -1);
            break;
          case 9:
            showDongdao(-1, -1);
            break;
          case 10:
            showHatRu(-1, -1);
            break;
          case 11:
            showTroChoi(-1, 6);
            break;
          case 12:
            // When the prayer dialog is dismissed, this listener calls its onDismiss and clears
            // vanKhanDialog, so the next open builds a new instance.
            showVanKhan(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                    if (vanKhanDialog != null) {
                      vanKhanDialog.onDismiss();
                      vanKhanDialog = null;
                    }
                  }
            });
            break;
          case 13:
            showTruyenCuoi(-1, -1);
            break;
          case 17:
            if (mActivity != null && !mActivity.isFinishing()) {
              int thuoclobanClick = MainActivity.itemKhamPhaClick.getThuoclobanClick();
              if (thuoclobanClick > 0) {
                MainActivity.itemKhamPhaClick.setThuoclobanClick(thuoclobanClick - 1);
              }
              Intent intent = new Intent(mActivity, ThuocLoBanActivity.class);
              mActivity.startActivity(intent);
            }
            break;
          case 18:
            // The flag blocks repeat opens until MainActivity's resume sets it back to true.
            if (enableOnClickItemKhamPha) {
              enableOnClickItemKhamPha = false;
              int ngaynaynamxuaClick = MainActivity.itemKhamPhaClick.getNgaynaynamxuaClick();
              if (ngaynaynamxuaClick > 0) {
                MainActivity.itemKhamPhaClick.setNgaynaynamxuaClick(ngaynaynamxuaClick - 1);
              }
              // The flag above is already cleared before this check, so when there are no history
              // events the tap does nothing and further taps stay blocked until the flag is reset
              // elsewhere.
              if (MainActivity.getInstance() != null
                  && MainActivity.getInstance().eventModelsTodayInHistory != null
                  && MainActivity.getInstance().eventModelsTodayInHistory.size() > 0) {
                if (mActivity != null && !mActivity.isFinishing()) {
                  Intent intent = new Intent(mActivity, TodayInHistoryActivity.class);
                  Bundle bundle = new Bundle();
                  // The list is serialized to JSON with its full generic type and passed as a
                  // string extra; Gson accepts any java.lang.reflect.Type, here taken from Guava's
                  // TypeToken. The receiving activity has to parse the same key.
                  Type listType = new TypeToken<ArrayList<EventModel>>() {}.getType();
                  bundle.putString("events_todayinhistory", new Gson().toJson(
                      MainActivity.getInstance().eventModelsTodayInHistory,
                      listType));
                  intent.putExtras(bundle);
                  // Started for result with request code 18 so the host activity can react when
                  // the history screen closes.
                  mActivity.startActivityForResult(intent, 18);
                }
              }
            }

            break;
          case 19:
            if (MainActivity.getInstance() != null) {
              if (MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().showVideoHay();
              }
            }
            break;
          case 20:
            if (MainActivity.getInstance() != null) {
              if (MainActivity.getInstance().getNewHomeView() != null) {
                MainActivity.getInstance().getNewHomeView().showLichPhim(null);
              }
            }
            break;
          case 21: // Hướng dẫn sử dụng
            Intent intent = new Intent(mActivity, GuideActivity.class);
            mActivity.startActivity(intent);
            break;
          case 29:
            if (mActivity != null && !mActivity.isFinishing()) {
              Intent intentGreeting = new Intent(mActivity, GreetingCardActivity.class);
              intentGreeting.putExtra("type", 29);
              mActivity.startActivity(intentGreeting);
            }
            break;
          case 30:
            // Like the next two cases, this opens a dialog fragment in the no-frame Holo light
            // style on the activity's support fragment manager, with the current list from the
            // home view, and logs the tap.
            if (mActivity != null && !mActivity.isFinishing() &&
                MainActivity.getInstance().getNewHomeView().getCurrentRelaxModels() != null) {
              DialogRelax dialogRelax = new DialogRelax();
              dialogRelax = DialogRelax.newInstance();
              dialogRelax.setData(MainActivity.getInstance().getNewHomeView().getCurrentRelaxModels());
              dialogRelax.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
              dialogRelax.show(mActivity.getSupportFragmentManager(), "");
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Góc thư giãn");
            }
            break;
          case 31:
            if (mActivity != null && !mActivity.isFinishing() &&
                MainActivity.getInstance().getNewHomeView().getCurrentPhotoReportageModels() != null) {
              DialogListPhotoReportage dialogListPhotoReportage = new DialogListPhotoReportage();
              dialogListPhotoReportage = DialogListPhotoReportage.newInstance();
              dialogListPhotoReportage.setData(MainActivity.getInstance().getNewHomeView().getCurrentPhotoReportageModels());
              dialogListPhotoReportage.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
              dialogListPhotoReportage.show(mActivity.getSupportFragmentManager(), "");
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Phóng sự ảnh");
            }
            break;
          case 32:
            if (mActivity != null && !mActivity.isFinishing() &&
                MainActivity.getInstance().getNewHomeView().getCurrentFunFact() != null) {
              Intent intentFunFact = new Intent(mActivity, FunFactActivity.class);
              intentFunFact.putExtra("type", 7);
              intentFunFact.putExtra("van_hoa_viet_item_id", -1);
              intentFunFact.putExtra("van_hoa_viet_cate_id", -1);
              // Request code 1300; the two -1 extras are the same "no item / no category"
              // sentinels the show* methods use.
              mActivity.startActivityForResult(intentFunFact, 1300);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "CoTheBanChuaBiet");
            }
            break;
          case 33:
            if (mActivity != null && !mActivity.isFinishing() &&
                MainActivity.getInstance().getNewHomeView() != null &&
                MainActivity.getInstance().getNewHomeView().getListFeatureArticles() != null
                ) {
              DialogListFeatureArticle dialogListFeatureArticle = new DialogListFeatureArticle();
              dialogListFeatureArticle = DialogListFeatureArticle.newInstance();
              dialogListFeatureArticle.setData(MainActivity.getInstance().getNewHomeView().getListFeatureArticles());
              dialogListFeatureArticle.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
              dialogListFeatureArticle.show(mActivity.getSupportFragmentManager(), "");
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "FeatureArticle");
            }
            break;
        }
      }
    }
  };

  /**
   * Refills listNotification in place from ServerConfig's more-app list and shows or hides the
   * more-app section to match. The adapter is created once and keeps this same list object, so
   * refilling in place is what makes notifyDataSetChanged show the new entries.
   */
  public void updateListGame() {
    listNotification.clear();
    listNotification.addAll(ServerConfig.getInstance().getListMoreApp());
    // With an empty list the whole more-app block is hidden; with at least one entry the block and
    // the load-more control are shown.
    if (listNotification.size() > 0) {
      layoutMoreGame.setVisibility(View.VISIBLE);
      if (layoutLoadMore != null) {
        if (listNotification.size() > 3) {
          layoutLoadMore.setVisibility(View.VISIBLE);
        } else {
          layoutLoadMore.setVisibility(View.VISIBLE);
        }
      }
    } else {
      layoutMoreGame.setVisibility(View.GONE);
    }
    if (this.recyclerViewGame.getAdapter() != null) {
      this.recyclerViewGame.getAdapter().notifyDataSetChanged();
    } else {
      MoreAppNewHomeAdapter adapter = new MoreAppNewHomeAdapter(listNotification, this);
      this.recyclerViewGame.setAdapter(adapter);
    }
  }

  /**
   * Picks at most one of two prompts in the suggestion box: a rating prompt and an upgrade prompt.
   * A rating only counts as given if the stored version code equals Global.versionCode, so a new
   * app version asks again.
   */
  public void updateUserSuggestion() {
    int current_count_code = Utils.getSharedPreferences(getContext()).getInt("current_version_code", 0);
    boolean isRateKhampha = Utils.getSharedPreferences(getContext()).getBoolean("rate_khampha", false);
    boolean isRateKhamPhaSession = false;
    int numberCountSuggestion = 2;
    if (current_count_code != 0) {
      if (current_count_code == Global.versionCode && isRateKhampha == true) {
        isRateKhamPhaSession = true;
      }
    }

    // numberCountSuggestion is how many prompts are eligible. A premium user starts at 1 (rating
    // only) and goes to 0 once rated. Non-premium users and guests start at 2 and go to 1 once
    // rated, which leaves only the upgrade prompt.
    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.isPremiumUser()) {
        numberCountSuggestion = 1;
        if (isRateKhamPhaSession) {
          numberCountSuggestion = 0;
        }
      } else {
        if (isRateKhamPhaSession) {
          numberCountSuggestion = 1;
        }
      }
    } else {
      if (isRateKhamPhaSession) {
        numberCountSuggestion = 1;
      }
    }

    if (numberCountSuggestion > 0) {
      Random rand = new Random();
      // nextInt(n) returns 0..n−1. With n = 2, 0 shows rating and 1 shows upgrade, roughly half
      // the time each. With n = 1 the result is always 0, and isRateKhamPhaSession then decides:
      // not yet rated gives rating, already rated gives upgrade.
      int number = rand.nextInt(numberCountSuggestion);
      switch (number) {
        case 0:
          if (!isRateKhamPhaSession) { // hiện rate
            layoutUserSuggestion.setVisibility(View.VISIBLE);
            layoutRate.setVisibility(View.VISIBLE);
            layoutUpgrade.setVisibility(View.GONE);
          } else { // hiện pro
            layoutUserSuggestion.setVisibility(View.VISIBLE);
            layoutUpgrade.setVisibility(View.VISIBLE);
            layoutRate.setVisibility(View.GONE);
          }
          break;
        case 1:// hiện pro
          layoutUserSuggestion.setVisibility(View.VISIBLE);
          layoutUpgrade.setVisibility(View.VISIBLE);
          layoutRate.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    } else {
      // With no eligible prompt the box is hidden, but only if it is currently visible; otherwise
      // its state is left as it is.
      if (layoutUserSuggestion != null && layoutUserSuggestion.getVisibility() == View.VISIBLE) {
        layoutUserSuggestion.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Main refresh after login, logout or a premium change. It fills the header, switches between
   * the two settings buttons, shows or hides ads and the more-app block, then refreshes the
   * suggestion box, the upgrade and gift top cards, the horoscope fragment's user info and the
   * Tet-game check on the home view.
   */
  public void updateUserInfo() {
    // A stored expired-session flag makes a logged-in user look like a guest here, even while
    // MainActivity.userInfo is still set.
    boolean isSessionExpired = Utils.getSharedPreferences(mActivity).getBoolean("IS_SESSION_EXPIRED", false);
    if (MainActivity.userInfo != null && !isSessionExpired) {
      layoutUserInfo.setVisibility(View.VISIBLE);
      layoutBtnSetting1.setVisibility(View.GONE);
      btnSetting.setVisibility(View.VISIBLE);
      String avatar = MainActivity.userInfo.getAvatar();
      // An empty or relative avatar path gets a fixed host prefix so the image loader receives an
      // absolute URL.
      if (TextUtils.isEmpty(avatar) || !avatar.startsWith("http")) {
        avatar = "http://cdn.app-host.example" + avatar;
      }
      ImageLoader.getInstance().displayImage(avatar, imgAvatar, Utils.displayImageOptions);
      tvUserName.setVisibility(View.VISIBLE);
      String firstName = MainActivity.userInfo.getFirstName();
      String lastName = MainActivity.userInfo.getLastName();
      // Both null and the literal text "null" count as missing, so a serialized null never shows
      // up in the name.
      if (firstName == null || firstName.equals("null")) {
        firstName = "";
      }
      if (lastName == null || lastName.equals("null")) {
        lastName = "";
      }
      // Name fallback chain: full name, then "last first", then phone, then email, then the
      // default name string. For example, with full name empty, last "B" and first "A", the text
      // is "B A". With both parts empty it becomes " ", which trims to empty and falls through to
      // the phone.
      String fullName = MainActivity.userInfo.getFullName();
      if (TextUtils.isEmpty(fullName)) {
        fullName = lastName + " " + firstName;
      }
      if (!TextUtils.isEmpty(fullName)) {
        if (!TextUtils.isEmpty(fullName.trim())) {
          // Any '#' in the name is shown as a space.
          tvUserName.setText(fullName.trim().replace("#", " "));
        } else {
          if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
            tvUserName.setText(MainActivity.userInfo.getPhone());
          } else if (!TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
            tvUserName.setText(MainActivity.userInfo.getEmail());
          } else {
            if (getContext() != null) {
              tvUserName.setText(getContext().getString(R.string.name_user_default));
            } else {
              tvUserName.setText("");
            }
          }
        }
      } else {
        if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
          tvUserName.setText(MainActivity.userInfo.getPhone());
        } else if (!TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
          tvUserName.setText(MainActivity.userInfo.getEmail());
        } else {
          if (getContext() != null) {
            tvUserName.setText(getContext().getString(R.string.name_user_default));
          } else {
            tvUserName.setText("");
          }
        }
      }
      // For a premium user, the PRO badge is shown and both the banner pager and the more-app
      // block are hidden. Otherwise updateViewPager restarts the banner ads.
      if (MainActivity.userInfo.isPremiumUser()) {
        layoutUserInfo.findViewById(R.id.tv_pro).setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        if (this.layoutMoreGame != null) {
          this.layoutMoreGame.setVisibility(GONE);
        }
        updateUserSuggestion();
      } else {
        layoutUserInfo.findViewById(R.id.tv_pro).setVisibility(View.GONE);
        updateViewPager();
        this.updateUserSuggestion();
        // A view cannot be added while it still has a parent, so it is removed before being added
        // back at child index 3. layoutScrollView must have at least three other children at that
        // point, or addView throws.
        if (layoutScrollView != null && this.layoutMoreGame != null) {
          this.layoutMoreGame.setVisibility(VISIBLE);
          this.layoutScrollView.removeView(this.layoutMoreGame);
          this.layoutScrollView.addView(this.layoutMoreGame, 3);
        }
      }
      layoutLogin.setVisibility(View.GONE);
      updateGiftCoins(-1);
    } else {
      // Guest layout: only the login row and the second settings button are shown. The gift layout
      // is made INVISIBLE, not GONE, so the header keeps its size.
      layoutLogin.setVisibility(View.VISIBLE);
      layoutUserInfo.setVisibility(View.GONE);
      this.layoutGift.setVisibility(View.INVISIBLE);
      layoutBtnSetting1.setVisibility(View.VISIBLE);
      btnSetting.setVisibility(View.GONE);
      updateViewPager();
      this.updateUserSuggestion();
      if (layoutScrollView != null && this.layoutMoreGame != null) {
        this.layoutScrollView.removeView(this.layoutMoreGame);
        this.layoutScrollView.addView(this.layoutMoreGame, 3);
      }
    }
    // Runs after the header branch because both top-card updates read MainActivity.userInfo and
    // the premium list that this call has just shown.
    updateUpgradeProTopCard();
    checkUpdateViewWithProLife();

    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().getHoroscopeFragment() != null) {
        MainActivity.getInstance().getHoroscopeFragment().updateInfoUser();
      }
      // Check lịch tết khi update userInfo
      if (MainActivity.getInstance().getNewHomeView() != null) {
        MainActivity.getInstance().getNewHomeView().checkShowHideTetGame();
      }
    }
  }

  /**
   * Only toggles the PRO badge from the current premium state, without the rest of
   * updateUserInfo's work.
   */
  public void updatePro() {
    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.isPremiumUser()) {
        layoutUserInfo.findViewById(R.id.tv_pro).setVisibility(View.VISIBLE);
      } else {
        layoutUserInfo.findViewById(R.id.tv_pro).setVisibility(View.GONE);
      }
    } else {
      layoutUserInfo.findViewById(R.id.tv_pro).setVisibility(View.GONE);
    }
  }

  /**
   * Gives the other-app card a random more-app rectangle image if it has none yet. Since an image
   * is only chosen while the background is empty, later calls keep the first choice. The adapter
   * is updated only when something changed.
   */
  public void updateOtherAppTopCard() {
    if (this.mActivity == null || this.mActivity.isFinishing()) return;
    if (listTopSlider != null && this.topSliderAdapter != null) {
      boolean isUpdateOtherApp = false;
      for (int i = 0; i < listTopSlider.size(); i++) {
        if (listTopSlider.get(i).getLink().equals("lichviet://other_app")) {
          if (TextUtils.isEmpty(listTopSlider.get(i).getBackground())) {
            if (ServerConfig.getInstance() != null && ServerConfig.getInstance().getListMoreApp() != null) {
              ArrayList<Notification> listNotifi = ServerConfig.getInstance().getListMoreApp();
              if (listNotifi.size() > 0) {
                Random random = new Random();
                // index is drawn from 0..size−1, which is always inside the list; it is saved in
                // indexNotifiInTopCard so that tapping the card opens that same app.
                int index = random.nextInt(listNotifi.size());
                if (index < listNotifi.size()) {
                  Notification notification = listNotifi.get(index);
                  if (notification != null && !TextUtils.isEmpty(notification.getAdRectangle())) {
                    indexNotifiInTopCard = index;
                    listTopSlider.get(i).setBackground(notification.getAdRectangle());
                    isUpdateOtherApp = true;
                  }
                } else {
                  Notification notification = listNotifi.get(0);
                  indexNotifiInTopCard = 0;
                  if (notification != null && !TextUtils.isEmpty(notification.getAdRectangle())) {
                    listTopSlider.get(i).setBackground(notification.getAdRectangle());
                    isUpdateOtherApp = true;
                  }
                }
              }
            }
          }
          // Only the first card with the other-app link is looked at.
          break;
        }
      }
      if (isUpdateOtherApp) {
        topSliderAdapter.updateData(listTopSlider);
      }
    }
  }

  /**
   * Sets the label on the first upgrade card from the first premium entry. If there is no user, no
   * premium entry or no end time, the label is "Nâng cấp bản Pro". If an end time is present, the
   * label is "Gia hạn bản Pro". The card is removed when the parsed end year is beyond the cutoff.
   * A card with no background resource also gets the pro cover image.
   */
  private void updateUpgradeProTopCard() {
    if (this.mActivity == null || this.mActivity.isFinishing()) return;
    if (this.topSliderAdapter != null && this.listTopSlider != null) {
      boolean isUpdate = false;
      for (int i = 0; i < listTopSlider.size(); i++) {
        if (listTopSlider.get(i).getLink().equals("lichviet://upgrade_pro")) {
          // The two branches differ only in whether the cover resource is set as well; when it is
          // already non-zero, only the text is changed.
          if (listTopSlider.get(i).getBackgroundResource() == 0) {
            if (MainActivity.getInstance() != null) {
              if (MainActivity.userInfo != null) {
                if (MainActivity.userInfo.getArrayPremium() != null &&
                    MainActivity.userInfo.getArrayPremium().size() > 0) {
                  PremiumResult.PremiumModel premium = MainActivity.userInfo.getArrayPremium().get(0);
                  if (!TextUtils.isEmpty(premium.getEndTime())) {
                    Calendar expiredCalendar = TimeUtils.convertString2Calendar(premium.getEndTime(),
                        "yyyy-MM-dd HH:mm:ss");
                    if (expiredCalendar != null) {
                      // An end year below 2100 keeps the card with the renewal label; 2100 or
                      // later removes it. The else-branch further down uses ≤ 2100, so an end year
                      // of exactly 2100 keeps the card there.
                      if (expiredCalendar.get(Calendar.YEAR) < 2100) {
                        listTopSlider.get(i).
                            setBackgroundResource(R.drawable.cover_home_pro);
                        listTopSlider.get(i).setText("Gia hạn bản Pro");
                        isUpdate = true;
                      } else {
                        // The loop breaks right after the removal, so the shifted index is never
                        // read again.
                        listTopSlider.remove(i);
                        isUpdate = true;
                      }
                    } else {
                      listTopSlider.get(i).
                          setBackgroundResource(R.drawable.cover_home_pro);
                      listTopSlider.get(i).setText("Gia hạn bản Pro");
                      isUpdate = true;
                    }
                  } else {
                    listTopSlider.get(i).
                        setBackgroundResource(R.drawable.cover_home_pro);
                    listTopSlider.get(i).setText("Nâng cấp bản Pro");
                    isUpdate = true;
                  }
                } else {
                  listTopSlider.get(i).
                      setBackgroundResource(R.drawable.cover_home_pro);
                  listTopSlider.get(i).setText("Nâng cấp bản Pro");
                  isUpdate = true;
                }
              } else {
                listTopSlider.get(i).
                    setBackgroundResource(R.drawable.cover_home_pro);
                listTopSlider.get(i).setText("Nâng cấp bản Pro");
                isUpdate = true;
              }
            } else {
              listTopSlider.get(i).
                  setBackgroundResource(R.drawable.cover_home_pro);
              listTopSlider.get(i).setText("Nâng cấp bản Pro");
              isUpdate = true;
            }
          } else {
            if (MainActivity.userInfo != null) {
              if (MainActivity.userInfo.getArrayPremium() != null &&
                  MainActivity.userInfo.getArrayPremium().size() > 0) {
                PremiumResult.PremiumModel premium = MainActivity.userInfo.getArrayPremium().get(0);
                if (!TextUtils.isEmpty(premium.getEndTime())) {
                  Calendar expiredCalendar = TimeUtils.convertString2Calendar(premium.getEndTime(),
                      "yyyy-MM-dd HH:mm:ss");
                  if (expiredCalendar != null) {
                    if (expiredCalendar.get(Calendar.YEAR) <= 2100) {
                      listTopSlider.get(i).setText("Gia hạn bản Pro");
                      isUpdate = true;
                    } else {
                      listTopSlider.remove(i);
                      isUpdate = true;
                    }
                  } else {
                    listTopSlider.get(i).setText("Gia hạn bản Pro");
                    isUpdate = true;
                  }
                } else {
                  listTopSlider.get(i).setText("Nâng cấp bản Pro");
                  isUpdate = true;
                }
              } else {
                listTopSlider.get(i).setText("Nâng cấp bản Pro");
                isUpdate = true;
              }
            } else {
              listTopSlider.get(i).setText("Nâng cấp bản Pro");
              isUpdate = true;
            }
          }
          break;
        }
      }

      // Only pushes the list to the adapter when a card changed; updateData filters again and
      // refreshes the whole strip.
      if (isUpdate) {
        topSliderAdapter.updateData(listTopSlider);
      }
    }
  }

  /**
   * Fetches the coin balance with no gift popup: -1 means no mission.
   */
  public void updateGiftCoins(final int missionId) {
    updateGiftCoins(missionId,true);
  }

  /**
   * Loads the user's coins and gift data, then updates the coin label, the gift icon, the gift top
   * card and any open gift dialog. When missionId is not -1 and isShowGiftPopUp is true, it also
   * opens the mission-reward popup. Nothing is requested for guests or for premium users whose
   * first premium end year is above 2100.
   */
  public void updateGiftCoins(final int missionId, final boolean isShowGiftPopUp) {
    boolean isShowIcon = true;
    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.getArrayPremium() != null &&
          MainActivity.userInfo.getArrayPremium().size() > 0) {
        PremiumResult.PremiumModel premium = MainActivity.userInfo.getArrayPremium().get(0);
        if (premium != null) {
          if (!TextUtils.isEmpty(premium.getEndTime())) {
            Calendar expiredCalendar = TimeUtils.convertString2Calendar(premium.getEndTime(),
                "yyyy-MM-dd HH:mm:ss");
            if (expiredCalendar != null) {
              if (expiredCalendar.get(Calendar.YEAR) > 2100) {
                if (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
                  isShowIcon = false;
                }
              }
            }
          }
        }
      }
    }
    // Any request still in flight is cancelled before a new one starts, so only the latest
    // response updates the screen. onFailure checks isCanceled so that cancelling does not open a
    // popup.
    if (MainActivity.userInfo != null && isShowIcon) {
      if (this.getListQuaTangCall != null) {
        this.getListQuaTangCall.cancel();
      }
      if (mActivity != null && !mActivity.isFinishing()) {
        // The stored secret key, or an empty string when none is saved, is sent with the gift-list
        // request.
        this.getListQuaTangCall = QuaTangUtils.getQuaTangApi().getListQuaTang(
            Utils.getSharedPreferences(mActivity).getString("SECRET_KEY", ""));
        this.getListQuaTangCall.enqueue(new Callback<GetListQuaTangResult>() {
          @Override
          public void onResponse(Call<GetListQuaTangResult> call,
                                 Response<GetListQuaTangResult> response) {
            // Status "1" marks success; any other status or an empty body leaves the screen as it
            // was.
            if (response.body() != null && "1".equals(response.body().getStatus())) {
              // The user may have logged out while the request was running; in that case the
              // response is dropped.
              if (MainActivity.userInfo == null) return;
              dataUserModel = response.body().getData();
              tvCoins.setText(String.valueOf(dataUserModel.getCoins()));
              if (layoutGift != null) {
                if (dataUserModel.getCoins() > 0) {
                  layoutGift.setVisibility(View.VISIBLE);
                } else {
                  layoutGift.setVisibility(View.INVISIBLE);
                }
              }
              if (MainActivity.getInstance() != null) {
                if (MainActivity.getInstance().getCurrentPosition() == 3
                    && mActivity != null && !mActivity.isFinishing()) {
                  QuaTangUtils.showDiscoverToolTip(mActivity, layoutGift,
                      QuaTangUtils.getToolTipWithId(15),
                      Tooltip.Gravity.BOTTOM);
                }
                // When the user has coins, the gift card is made visible in the strip. An existing
                // card without a background gets the gift image. A missing card is created at the
                // front. The adapter is refreshed unless the card already had a background.
                if (listTopSlider != null) {
                  if (dataUserModel.getCoins() > 0) {
                    boolean isAdded = false;
                    boolean daDoiQua = false;
                    // Cards are matched by their text, not their link. The config callback's
                    // renewal label change does not touch this text, but a server card whose text
                    // equals the gift label would also match.
                    for (ItemTopSliderModel item : listTopSlider) {
                      if (item.getText().equals("Đổi quà")) {
                        isAdded = true;
                        if (item.getBackgroundResource() == 0) {
                          item.setBackgroundResource(R.drawable.homefeed_ic_doiqua);
                        } else {
                          daDoiQua = true;
                        }
                        break;
                      }
                    }

                    if (MainActivity.userInfo != null) {
                      if (!isAdded) {
                        ItemTopSliderModel gift = new ItemTopSliderModel("Đổi quà",
                            "lichviet://doi_qua", 0,
                            R.drawable.homefeed_ic_doiqua);
                        listTopSlider.add(0, gift);
                      }
                      if (!daDoiQua) {
                        if (topSliderAdapter != null) {
                          topSliderAdapter.updateData(listTopSlider);
                        }
                      }
                    }
                  }
                }
              }
              // If the gift dialog is open, it receives the new data so its coin count matches the
              // header.
              if (changeGiftDialog != null && changeGiftDialog.isShowing()) {
                changeGiftDialog.updateInfoUser(dataUserModel);
              }
              try {
                if (missionId != -1) {
                  if (getContext() != null && isShowGiftPopUp) {
                    GiftQuaTangOpenLVDialog dialog = new GiftQuaTangOpenLVDialog(
                        (MainActivity) getContext(), getContext(),
                        missionId, dataUserModel);
                    dialog.show();
                  }
                }

              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }
          }

          // On failure the mission popup still opens, using whatever dataUserModel holds from an
          // earlier successful call.
          @Override
          public void onFailure(Call<GetListQuaTangResult> call, Throwable t) {
            try {
              if (missionId != -1) {
                if (getContext() != null && isShowGiftPopUp && !call.isCanceled()) {
                  GiftQuaTangOpenLVDialog dialog = new GiftQuaTangOpenLVDialog(
                      (MainActivity) getContext(), getContext(),
                      missionId, dataUserModel);
                  dialog.show();
                }
              }

            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
      }
    }
  }

  /**
   * Decides whether the gift icon and the other-app and gift top cards should be shown. They are
   * hidden only for a logged-in premium user whose first premium end year is above 2100; everyone
   * else gets the other-app card added at the front if it is missing.
   */
  public void checkUpdateViewWithProLife() {
    boolean isShowIcon = true;
    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.getArrayPremium() != null &&
          MainActivity.userInfo.getArrayPremium().size() > 0) {
        PremiumResult.PremiumModel premium = MainActivity.userInfo.getArrayPremium().get(0);
        if (!TextUtils.isEmpty(premium.getEndTime())) {
          Calendar expiredCalendar = TimeUtils.convertString2Calendar(premium.getEndTime(),
              "yyyy-MM-dd HH:mm:ss");
          if (expiredCalendar != null) {
            if (expiredCalendar.get(Calendar.YEAR) > 2100) {
              if (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser()) {
                isShowIcon = false;
              }
            }
          }
        }
      }
    }
    if (isShowIcon) { // show đổi quà, ứng dụng hay
      if (MainActivity.userInfo != null) {
        if (layoutGift != null) {
          // With an expired session the gift icon stays INVISIBLE even though userInfo exists,
          // matching the guest look set in updateUserInfo.
          boolean isSessionExpired = Utils.getSharedPreferences(mActivity).getBoolean("IS_SESSION_EXPIRED", false);
          if (isSessionExpired) {
            layoutGift.setVisibility(View.INVISIBLE);
          } else {
            layoutGift.setVisibility(View.VISIBLE);
          }
        }
      }
      boolean isAdded = false;
      for (ItemTopSliderModel item : listTopSlider) {
        if (!TextUtils.isEmpty(item.getText()) &&
            item.getText().equals("Ứng dụng hay")) {
          isAdded = true;
          break;
        }
      }
      // Added with no background, so the adapter filter hides this card until
      // updateOtherAppTopCard gives it an image.
      if (!isAdded) {
        ItemTopSliderModel gift = new ItemTopSliderModel("Ứng dụng hay",
            "lichviet://other_app", 0, 0);
        listTopSlider.add(0, gift);
        if (topSliderAdapter != null) {
          topSliderAdapter.notifyDataSetChanged();
        }
      }

    } else { // hide đổi quà, ứng dụng hay
      boolean isRemoveGift = false;
      if (layoutGift != null) {
        layoutGift.setVisibility(View.INVISIBLE);
      }
      // Each for-each loop removes one element and breaks at once. Continuing the iteration after
      // changing the list would throw ConcurrentModificationException.
      for (ItemTopSliderModel item : listTopSlider) {
        if (!TextUtils.isEmpty(item.getText()) &&
            item.getText().equals("Ứng dụng hay")) {
          listTopSlider.remove(item);
          isRemoveGift = true;
          break;
        }
      }

      for (ItemTopSliderModel item : listTopSlider) {
        if (!TextUtils.isEmpty(item.getText()) &&
            item.getText().equals("Đổi quà")) {
          listTopSlider.remove(item);
          isRemoveGift = true;
          break;
        }
      }

      if (isRemoveGift) {
        if (topSliderAdapter != null) {
          topSliderAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * Changes the cached coin count locally, without a network call. A negative amount can lower it;
   * at 0 or below the gift icon becomes INVISIBLE. Nothing happens before the first successful
   * updateGiftCoins, because dataUserModel is still null then.
   */
  public void updateGiftCoinsFromGift(int addCoins) {
    if (dataUserModel != null) {
      dataUserModel.setCoins(dataUserModel.getCoins() + addCoins);
      if (tvCoins != null) {
        tvCoins.setText("" + dataUserModel.getCoins());
        if (layoutGift != null) {
          if (dataUserModel.getCoins() > 0) {
            layoutGift.setVisibility(View.VISIBLE);
          } else {
            layoutGift.setVisibility(View.INVISIBLE);
          }
        }
      }
    }
  }

  /**
   * Latest gift-list request, kept so updateGiftCoins can cancel it before starting another.
   */
  Call<GetListQuaTangResult> getListQuaTangCall;
  /**
   * Cached coin and user gift data from the last successful gift-list response. showGiftForYou and
   * the reward popups use it.
   */
  GetListQuaTangResult.DataUserModel dataUserModel;
  ArrayList<GetListPhanThuongResult.PhanThuongModel> listPhanThuong;

  /**
   * Builds the banner pager from ServerConfig's ad-banner list and starts it rotating. This needs
   * MainActivity and its discoverFragment, whose child fragment manager holds the banner
   * fragments. With no banners the pager is not changed.
   */
  public void updateViewPager() {
    if (MainActivity.getInstance() != null) {
      if (MainActivity.getInstance().discoverFragment != null) {
        final ArrayList<Notification> listNotification =
            ServerConfig.getInstance().getListAdbanner();
        if (listNotification != null && listNotification.size() > 0) {
          viewPager.setVisibility(View.VISIBLE);
          // A new FragmentStatePagerAdapter is created on each call, with one
          // AdBannerImageFragment per banner; getCount reads the list captured here, so later
          // changes to ServerConfig are picked up only by the next call.
          final FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(
              MainActivity.getInstance().discoverFragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
              AdBannerImageFragment fragment = new AdBannerImageFragment();
              fragment.setNotification(listNotification.get(position));
              return fragment;
            }

            @Override
            public int getCount() {
              return listNotification.size();
            }
          };
          viewPager.setAdapter(pagerAdapter);

          if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
          }
          // A single 5-second countdown; onFinish moves the pager and calls start() again, so it
          // repeats until cancelled. For example, with 3 pages it goes 0→1→2→0. With one page it
          // stays on 0 and just restarts.
          this.countDownTimer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
              int index = viewPager.getCurrentItem();
              if (index < pagerAdapter.getCount() - 1) {
                viewPager.setCurrentItem(index + 1, true);
              } else {
                if (pagerAdapter.getCount() > 1) {
                  viewPager.setCurrentItem(0, true);
                }
              }
              this.start();
            }
          };
          this.countDownTimer.start();
          // The old listener is removed before a new one is added, otherwise each refresh would
          // stack another listener that restarts the timer.
          if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
          }
          pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
              // Any page change, automatic or by swipe, restarts the full 5 seconds, so a manual
              // swipe delays the next automatic move.
              countDownTimer.cancel();
              countDownTimer.start();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
          };
          viewPager.addOnPageChangeListener(pageChangeListener);
        }
      }
    }
  }

  /**
   * A lighter form of updateUserInfo's header code: it fills avatar and name and toggles the login
   * row. Unlike updateUserInfo it does not check the expired-session flag or treat the text "null"
   * as missing, and it leaves ads and top cards as they are.
   */
  public void updateUserInfoNotPremium() {
    if (MainActivity.userInfo != null) {
      layoutUserInfo.setVisibility(View.VISIBLE);
      String avatar = MainActivity.userInfo.getAvatar();
      if (TextUtils.isEmpty(avatar) || !avatar.startsWith("http")) {
        avatar = "http://cdn.app-host.example" + avatar;
      }
      ImageLoader.getInstance().displayImage(avatar, imgAvatar, Utils.displayImageOptions);
      tvUserName.setVisibility(View.VISIBLE);
      String firstName = MainActivity.userInfo.getFirstName();
      String lastName = MainActivity.userInfo.getLastName();
      if (firstName == null) {
        firstName = "";
      }
      if (lastName == null) {
        lastName = "";
      }
      String fullName = MainActivity.userInfo.getFullName();
      if (TextUtils.isEmpty(fullName)) {
        fullName = lastName + " " + firstName;
      }
      if (!TextUtils.isEmpty(fullName)) {
        if (!TextUtils.isEmpty(fullName.trim())) {
          tvUserName.setText(fullName.trim().replace("#", " "));
        } else {
          if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
            tvUserName.setText(MainActivity.userInfo.getPhone());
          } else if (!TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
            tvUserName.setText(MainActivity.userInfo.getEmail());
          } else {
            if (getContext() != null) {
              tvUserName.setText(getContext().getString(R.string.name_user_default));
            } else {
              tvUserName.setText("");
            }
          }
        }
      } else {
        if (!TextUtils.isEmpty(MainActivity.userInfo.getPhone())) {
          tvUserName.setText(MainActivity.userInfo.getPhone());
        } else if (!TextUtils.isEmpty(MainActivity.userInfo.getEmail())) {
          tvUserName.setText(MainActivity.userInfo.getEmail());
        } else {
          if (getContext() != null) {
            tvUserName.setText(getContext().getString(R.string.name_user_default));
          } else {
            tvUserName.setText("");
          }
        }
      }
      layoutLogin.setVisibility(View.GONE);
    } else {
      layoutLogin.setVisibility(View.VISIBLE);
      layoutUserInfo.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the banner pager and the more-app block. The null checks let this run even if initData
   * has not run.
   */
  public void hideAdvertisment() {
    if (viewPager != null) {
      viewPager.setVisibility(View.GONE);
    }
    if (layoutMoreGame != null) {
      this.layoutMoreGame.setVisibility(View.GONE);
    }
  }

  @Override
  public void onItemClickMoreAppKhamPha(int position) {
    if (this.mActivity == null || this.mActivity.isFinishing()) return;
    DetailMoreGameDialog dialog = DetailMoreGameDialog.newInstance();
    // The dialog gets the whole more-app list and opens on the tapped position; the load-more
    // button calls this with position 0.
    dialog.setData(this.mActivity.getSupportFragmentManager(), listNotification, position);
    dialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
    dialog.show(this.mActivity.getSupportFragmentManager(), "");
  }

  public void showNhipSinhHoc() {
    if (mActivity != null && !mActivity.isFinishing()) {
      Intent intent = new Intent(mActivity, BioRhythmActivity.class);
      mActivity.startActivity(intent);
    }
  }

  /**
   * The eventModel argument is not read; this always opens the countdown screen, with request code
   * 1003.
   */
  public void showDemXuoiNguoc(EventModel eventModel) {
    Intent intent = new Intent(mActivity, CCActivity.class);
    mActivity.startActivityForResult(intent, 1003);
  }

  /**
   * This and the following show* methods open the same culture activity with a different "type"
   * value. Passing -1 for an id or category leaves that extra out entirely rather than sending -1.
   */
  public void showTruyenCuoi(int itemId, int categoryId) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 6);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    mActivity.startActivity(intent);
  }

  /**
   * Each call drops the old reference and shows a new dialog. The listener is attached after
   * show(); the callers' listeners clear vanKhanDialog on dismiss.
   */
  public void showVanKhan(final DialogInterface.OnDismissListener listener) {
    if (vanKhanDialog != null) {
      vanKhanDialog = null;
    }
    if (mActivity == null || mActivity.isFinishing()) return;

    vanKhanDialog = new VanKhanDialog(mActivity);
    vanKhanDialog.show();
    vanKhanDialog.setOnDismissListener(listener);
  }

  public void showHatRu(int itemId, int categoryId) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 3);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    mActivity.startActivity(intent);
  }

  public void showDongdao(int itemId, int categoryId) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 2);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    mActivity.startActivity(intent);
  }

  public void showTroChoi(int itemId, int categoryId) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 4);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    mActivity.startActivity(intent);
  }

  /**
   * Also forwards a tab index, again only when it is not -1.
   */
  public void showLeHoi(int itemId, int categoryId, int tabIndex) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 1);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    if (tabIndex != -1) {
      intent.putExtra("tab_index", tabIndex);
    }
    mActivity.startActivity(intent);
  }

  public void showPhongTuc(int itemId, int categoryId) {
    Intent intent = new Intent(mActivity, VHVActivity.class);
    intent.putExtra("type", 0);
    if (itemId != -1) {
      intent.putExtra("van_hoa_viet_item_id", itemId);
    }
    if (categoryId != -1) {
      intent.putExtra("van_hoa_viet_cate_id", categoryId);
    }
    mActivity.startActivity(intent);
  }

  public TuViBoiToanDialog getDialogFragmentTuViBoiToan() {
    return dialogFragmentTuViBoiToan;
  }

  /**
   * Always builds a new dialog, with this view as delegate, and shows it on the fragment manager
   * set by setFragmentManager.
   */
  public void showTuViBoiToan() {
    if (dialogFragmentTuViBoiToan != null) {
      dialogFragmentTuViBoiToan = null;
    }
    dialogFragmentTuViBoiToan = new TuViBoiToanDialog();
    dialogFragmentTuViBoiToan.setData(getContext(), null);
    dialogFragmentTuViBoiToan.setDelegate(this);
    dialogFragmentTuViBoiToan.setStyle(DialogFragment.STYLE_NO_FRAME,
        android.R.style.Theme_Holo_Light_NoActionBar);
    dialogFragmentTuViBoiToan.show(fragmentManager, "");
  }

  /**
   * Each single-instance dialog below is shown only while its field is null. The matching
   * onDismiss callback clears the field, so the next tap can open a new one. Unlike the others,
   * this one uses the activity's support fragment manager.
   */
  public void showTuViTronDoi() {
    if (tuViTronDoi == null) {
      tuViTronDoi = new TuViTronDoi();
      tuViTronDoi.setDelegate(KhamPhaView.this);
      tuViTronDoi.setStyle(DialogFragment.STYLE_NO_FRAME,
          android.R.style.Theme_Holo_Light_NoActionBar);
      tuViTronDoi.show(mActivity.getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onDismissTuViTronDoi() {
    if (tuViTronDoi != null) {
      tuViTronDoi = null;
    }
  }

  /**
   * Premium users open the good-day dialog directly. Others need the stored flag that is set after
   * a rewarded ad was watched; once it is true they also go straight to the dialog on later calls.
   * Guests follow the same flag rule.
   */
  public void checkShowGoodday() {
    boolean isShowGoodDay =
        Utils.getSharedPreferences(mActivity).getBoolean("show_goodday_after_click_ads", false);

    if (MainActivity.userInfo != null) {
      if (MainActivity.userInfo.isPremiumUser()) {
        showNgaytot();
      } else {
        if (!isShowGoodDay) {
          showAlertUpgradeToShowGoodday();
        } else {
          showNgaytot();
        }
      }

    } else {
      if (!isShowGoodDay) {
        showAlertUpgradeToShowGoodday();
      } else {
        showNgaytot();
      }
    }
  }

  /**
   * Shows the upsell dialog for the good-day feature with two options: upgrade, or watch a
   * rewarded ad to unlock it. Closing does nothing.
   */
  public void showAlertUpgradeToShowGoodday() {
    if (this.mActivity == null || this.mActivity.isFinishing()) return;

    final ModelUpgrade modelUpgrade = new ModelUpgrade(ModelUpgrade.TYPE_UPGRADE.NGAY_TOT,
        "XEM NGÀY TỐT", R.drawable.i_xemngaytot,
        mActivity.getString(R.string.content_upgrade_goodday));
    new CheckShowGooddayDialog(getContext(), new IActionCheckShowGoodday() {
      @Override
      public void onClickUpgrade() {
        showDialogUpgrade();
      }

      @Override
      public void onClickShowAds() {
        // If no rewarded ad is ready, the user gets a toast and the feature stays locked.
        if (MediationAdHelper.getInstance() != null && MediationAdHelper.getInstance().isRewardedAdAvailable()) {
          MediationAdHelper.getInstance().showRewardedVideo(new OnWatchedAdsListener() {
            @Override
            public void onWatched() {
              // The dialog opens first, then the unlock flag is saved; commit writes it
              // synchronously, so a later checkShowGoodday sees it at once.
              showNgaytot();
              if (mActivity !=null && !mActivity.isFinishing()) {
                Utils.getSharedPreferences(mActivity).edit().putBoolean("show_goodday_after_click_ads", true).commit();
              }
            }
          });
        }else {
          if (mActivity != null && !mActivity.isFinishing()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.no_reward_ads),
                    Toast.LENGTH_SHORT).show();
          }
        }
      }

      @Override
      public void onCLickClose() {

      }
    }, modelUpgrade).show();
  }

  /**
   * Guarded by the field like the other dialogs; the fragment manager is also passed in through
   * setData.
   */
  public void showNgaytot() {
    if (ngayTotDialog == null) {
      ngayTotDialog = new NgayTotDialog();
      ngayTotDialog.setDelegate(KhamPhaView.this);
      ngayTotDialog.setData(fragmentManager, null);
      ngayTotDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      ngayTotDialog.show(fragmentManager, "");
    }
  }

  @Override
  public void onDismissGooddayDialog() {
    if (ngayTotDialog != null) {
      ngayTotDialog = null;
    }
  }

  /**
   * Opens the year-fortune dialog once; onDismissTuViDialog clears the field.
   */
  public void showTuViNam() {
    if (tuViDialog == null) {
      tuViDialog = new TuViDialog();
      tuViDialog.setDelegate(KhamPhaView.this);
      tuViDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      tuViDialog.show(fragmentManager, "");
    }
  }

  @Override
  public void onDismissTuViDialog() {
    if (tuViDialog != null) {
      tuViDialog = null;
    }
  }

  /**
   * Also receives the view's context through setData before being shown.
   */
  public void showTinhDuyen() {
    if (tinhDuyenDialog == null) {
      tinhDuyenDialog = new TinhDuyenDialog();
      tinhDuyenDialog.setDelegate(KhamPhaView.this);
      tinhDuyenDialog.setData(getContext());
      tinhDuyenDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
          android.R.style.Theme_Holo_Light_NoActionBar);
      tinhDuyenDialog.show(fragmentManager, "");
    }
  }

  @Override
  public void onDismissTinhDuyenDialog() {
    if (tinhDuyenDialog != null) {
      tinhDuyenDialog = null;
    }
  }

  /**
   * Single-instance dialog; onDismissXemSaoDialog clears the field.
   */
  public void showXemSao() {
    if (xemSaoDialog == null) {
      xemSaoDialog = new XemSaoDialog();
      xemSaoDialog.setDelegate(KhamPhaView.this);
      xemSaoDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      xemSaoDialog.show(fragmentManager, "");
    }
  }

  @Override
  public void onDismissXemSaoDialog() {
    if (xemSaoDialog != null) {
      xemSaoDialog = null;
    }
  }

  /**
   * Single-instance dialog; onDismissXongDatDialog clears the field.
   */
  public void showXongDat() {
    if (xongDatDialog == null) {
      xongDatDialog = new XongDatDialog();
      xongDatDialog.setDelegate(KhamPhaView.this);
      xongDatDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      xongDatDialog.show(fragmentManager, "");
    }
  }

  /**
   * Single-instance dialog; onDismissGiaiMongDialog clears the field.
   */
  public void showGiaiMong() {
    if (giaiMongDialog == null) {
      giaiMongDialog = new GiaiMongDialog();
      giaiMongDialog.setDelegate(KhamPhaView.this);
      giaiMongDialog.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_NoActionBar);
      giaiMongDialog.show(fragmentManager, "");
    }
  }

  @Override
  public void onDismissXongDatDialog() {
    if (xongDatDialog != null) {
      xongDatDialog = null;
    }
  }

  @Override
  public void onDismissGiaiMongDialog() {
    if (giaiMongDialog != null) {
      giaiMongDialog = null;
    }
  }

  public CungHoangDaoDialog getCungHoangDaoDialog() {
    return cungHoangDaoDialog;
  }

  /**
   * The argument goes to DanhNgonDialog.newInstance; the grid passes -1. Both this and
   * showDanhNgonDialog use the tag "DanhNgonDialog" and do not check for an open copy, so fast
   * repeat calls can stack dialogs.
   */
  public void showDanhngonDialog(int loaiDanhXung) {
    DanhNgonDialog dialogFragmentVHV = DanhNgonDialog.newInstance(loaiDanhXung);
    dialogFragmentVHV.setStyle(DialogFragment.STYLE_NO_TITLE,
        android.R.style.Theme_Holo_Light_NoActionBar);
    dialogFragmentVHV.show(fragmentManager, "DanhNgonDialog");
  }

  public void showDanhNgonDialog() {
    DanhNgonDialog dialogFragmentVHV = new DanhNgonDialog();
    dialogFragmentVHV.setStyle(DialogFragment.STYLE_NO_TITLE,
        android.R.style.Theme_Holo_Light_NoActionBar);
    dialogFragmentVHV.show(fragmentManager, "DanhNgonDialog");
  }

  /**
   * Dispatches clicks from the header, the settings buttons, the gift icon, load-more, the guide
   * banner, the upgrade button and the two rating buttons. The two popup-option ids are also
   * handled here.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_setting:
      case R.id.btn_setting1: {
        // Both settings buttons are disabled for 500 ms so a double tap cannot open two settings
        // dialogs. The handler turns them back on later.
        btnSetting.setOnClickListener(null);
        btnSetting1.setOnClickListener(null);
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if(btnSetting!=null){
              btnSetting.setOnClickListener(KhamPhaView.this);
              btnSetting1.setOnClickListener(KhamPhaView.this);
            }

          }
        }, 500);
        settingDialog = new SettingDialog();
        settingDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
            android.R.style.Theme_Holo_Light_NoActionBar);
        settingDialog.show(fragmentManager, "SettingDialog");
        break;
      }

      case R.id.layout_login:
        QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(16));
        if (MainActivity.getInstance() != null) {
          MainActivity.getInstance().chooseWayLogin(MainActivity.getInstance());
        }
        break;

      case R.id.layout_gift:
        showGiftForYou();
        break;
      case R.id.layout_user_info:
        showAccountOptionMenu();
        if (mActivity != null && !mActivity.isFinishing()) {
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Tên tài khoản");
        }
        break;
      // Load-more opens the more-app detail dialog at the first entry.
      case R.id.id_loadmore:
        onItemClickMoreAppKhamPha(0);
        break;
      case R.id.id_bgr_guide_app:
        if (mActivity != null && !mActivity.isFinishing()) {
          Intent intent = new Intent(mActivity, GuideActivity.class);
          mActivity.startActivity(intent);
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Hướng dẫn sử dụng");
        }
        break;
      // Logged-in users go straight to the purchase screen with request code 7; guests go through
      // showDialogUpgrade, which in the end starts the same screen. Either way the suggestion box
      // is hidden.
      case R.id.id_button_upgrade:
        if (mActivity != null && !mActivity.isFinishing()) {
          if (MainActivity.userInfo != null) {
            Intent intent = new Intent(mActivity, BuyInAppActivity.class);
            mActivity.startActivityForResult(intent, 7);
          } else {
            showDialogUpgrade();
          }
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Nâng cấp ngay");
          if (layoutUserSuggestion != null) {
            layoutUserSuggestion.setVisibility(View.GONE);
          }
        }
        break;
      // The feedback email subject is the feedback title resource, a fixed app version string, the
      // Android release and Global.deviceName.
      case R.id.id_not_good_yet:
        if (mActivity != null && !mActivity.isFinishing()) {
          String subject = mActivity.getString(R.string.titleFeedback) + " 6.8.2 - Android " + Build.VERSION.RELEASE + "/" + Global.deviceName;
          String message = "Bạn chưa hài lòng ở điểm nào? Xin hãy góp ý với chúng tôi để giúp Lịch Việt ngày một tốt hơn";
          String emailSupport = mActivity.getString(R.string.emailSupprt);
          Utils.sendEmail(mActivity, emailSupport, subject, message);
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Không hài lòng");
          // Writing both the rated flag and the current version code is what updateUserSuggestion
          // checks. After the next version change, the rating prompt becomes eligible again.
          Utils.getSharedPreferences(mActivity).edit().putBoolean("rate_khampha", true).commit();
          Utils.getSharedPreferences(mActivity).edit().putInt("current_version_code", Global.versionCode).commit();
          if (this.layoutUserSuggestion != null) {
            this.layoutUserSuggestion.setVisibility(View.GONE);
          }
        }
        break;
      case R.id.id_good:
        if (mActivity != null && !mActivity.isFinishing()) {
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Hài lòng");
          Utils.getSharedPreferences(mActivity).edit().putBoolean("rate_khampha", true).commit();
          Utils.getSharedPreferences(mActivity).edit().putInt("current_version_code", Global.versionCode).commit();
          if (this.layoutUserSuggestion != null) {
            this.layoutUserSuggestion.setVisibility(GONE);
          }
        }
        break;
      // These ids belong to the account popup. The popup is dismissed after the activity starts;
      // request codes 1 and 5 tell the two results apart.
      case R.id.layout_change_info:
        mActivity.startActivityForResult(new Intent(mActivity, UpdateAccountActivity.class), 1);
        if (null != this.popupOptions) {
          this.popupOptions.dismiss();
        }
        break;
      case R.id.layout_change_password:
        mActivity.startActivityForResult(new Intent(mActivity, ChangePasswordActivity.class), 5);
        if (null != this.popupOptions) {
          this.popupOptions.dismiss();
        }
        break;
    }
  }

  /**
   * Before logging in, any current Facebook access token is cleared so the login flow starts
   * fresh. The flag set on MainActivity asks it to refresh the user's events after login. Only
   * runs when the host is a MainActivity.
   */
  private void loginFacebook() {
    if (mActivity == null || mActivity.isFinishing()) return;
    if (mActivity instanceof MainActivity) {
      MainActivity activity = (MainActivity) mActivity;
      activity.setEnableUpdateEventUserHome(true);
      if (AccessToken.getCurrentAccessToken() != null) {
        AccessToken.setCurrentAccessToken(null);
      }
      activity.loginFacebook();
    }
  }

  private void showDialogUpgrade() {
    onClickUpgradePro();
  }

  /**
   * Opens the purchase screen with request code 7; it is also reached through showDialogUpgrade
   * from the upsell dialogs and the upgrade card.
   */
  @Override
  public void onClickUpgradePro() {
    Intent intent = new Intent(mActivity, BuyInAppActivity.class);
    mActivity.startActivityForResult(intent, 7);
  }

  public void setListPhanThuong(ArrayList<GetListPhanThuongResult.PhanThuongModel> listPhanThuong) {
    this.listPhanThuong = listPhanThuong;
  }

  /**
   * Opens the gift-exchange dialog, or shows a "loading" toast while the reward list or the cached
   * coin data is still missing. The dialog is created once and kept in changeGiftDialog until it
   * is dismissed, so repeat taps show the same dialog instead of creating another.
   */
  public void showGiftForYou() {
    QuaTangUtils.removeToolTip(QuaTangUtils.getToolTipWithId(15));
    if (QuaTangUtils.getRewardList() == null || QuaTangUtils.getRewardList().size() <= 0
        || dataUserModel == null) {
      Toast.makeText(mActivity ,"Đang tải dữ liệu, vui lòng thử lại!", Toast.LENGTH_SHORT).show();
    } else {
      if (dataUserModel != null) {
        if (mActivity != null && !mActivity.isFinishing()) {
          if (changeGiftDialog == null) {
            changeGiftDialog =
                new ChangeGiftDialog((MainActivity) getContext(), mActivity, dataUserModel);
            changeGiftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
              @Override
              public void onDismiss(DialogInterface dialog) {
                // On dismiss the field is cleared, so the next open builds a dialog with fresh
                // dataUserModel.
                if (changeGiftDialog != null) {
                  if (changeGiftDialog.isShowing()) {
                    changeGiftDialog.dismiss();
                  }
                  changeGiftDialog = null;
                }
              }
            });
          }
          if (changeGiftDialog != null) {
            changeGiftDialog.show();
          }
        }
      }
      Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá",
          "TopCards - Đổi quà");
    }
  }

  public ChangeGiftDialog getChangeGiftDialog() {
    return changeGiftDialog;
  }

  public void setChangeGiftDialog(ChangeGiftDialog changeGiftDialog) {
    this.changeGiftDialog = changeGiftDialog;
  }

  /**
   * Returns the last settings dialog, or null after resetSettingDialog.
   */
  public SettingDialog getSettingDialog() {
    if (this.settingDialog != null) {
      return this.settingDialog;
    }
    return null;
  }

  /**
   * Opens the account options dialog; each option either starts an account activity (request codes
   * 1 and 5), starts the upgrade, or asks MainActivity to link a login method. The link options
   * call MainActivity.getInstance() without a null check.
   */
  private void showAccountOptionMenu() {
    AccountOptionDialog optionDialog = new AccountOptionDialog(mActivity, new AccountOptionDialog.OnAccountOption() {
      @Override
      public void changeInfo() {
        mActivity.startActivityForResult(new Intent(mActivity, UpdateAccountActivity.class), 1);
      }

      @Override
      public void changePassword() {
        mActivity.startActivityForResult(new Intent(mActivity, ChangePasswordActivity.class), 5);
      }

      @Override
      public void buyPro() {
        showDialogUpgrade();
      }

      @Override
      public void onConnectFb() {
        MainActivity.getInstance().loginFacebook();
        MainActivity.getInstance().setAddingSignal(true);
        MainActivity.getInstance().setLoginByPhone(false);
      }

      @Override
      public void onConnectGoogle() {
        MainActivity.getInstance().loginWithGoogle();
        MainActivity.getInstance().setAddingSignal(true);
      }

      @Override
      public void onConnectPhoneNumber() {
        MainActivity.getInstance().setupPhoneNumber();
      }

      @Override
      public void onConfirmPhoneNumber() {
        MainActivity.getInstance().setupPhoneNumber();
      }
    });
    optionDialog.show();
  }

  /**
   * Closes the account popup and disposes the shared CompositeDisposable. After dispose, that
   * CompositeDisposable also disposes anything added to it later.
   */
  void onDestroy() {
    dismissPopUpWindow();
    mDisposable.dispose();
  }

  public void dismissPopUpWindow() {
    if (this.popupOptions != null && this.popupOptions.isShowing()) {
      this.popupOptions.dismiss();
    }
  }

  public void resetSettingDialog() {
    if (settingDialog != null) {
      settingDialog = null;
    }
  }


  /**
   * Always creates and shows a new settings dialog and keeps it for getSettingDialog and
   * hideAdOnSettings.
   */
  public void showSettingsDialog() {
    if (settingDialog != null) {
      settingDialog = null;
    }
    settingDialog = new SettingDialog();
    settingDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
        android.R.style.Theme_Holo_Light_NoActionBar);
    settingDialog.show(fragmentManager, "SettingDialog");
  }

  /**
   * Hides ads both here and in the settings dialog, but the dialog is told only while it is
   * visible.
   */
  public void hideAdOnSettings() {
    if (this.settingDialog != null) {
      if (this.settingDialog.isVisible()) {
        this.settingDialog.hideAdvertisment();
      }
    }
    hideAdvertisment();
  }

  /**
   * Fills the header directly from the given values instead of from MainActivity.userInfo; an
   * empty name falls back to the default name string.
   */
  public void updateUserInfo(String imageUrl, String email, String name) {
    findViewById(R.id.tv_login).setVisibility(View.GONE);
    findViewById(R.id.layout_user_info).setVisibility(View.VISIBLE);
    ImageView imgAvatar = (ImageView) findViewById(R.id.img_avatar);
    Utils.loadImageFromUrl(getContext(), imageUrl, imgAvatar);
    TextView tvEmail = (TextView) findViewById(R.id.tv_user_email);
    tvEmail.setText(email);
    TextView tvUserName = (TextView) findViewById(R.id.tv_user_name);
    if (!TextUtils.isEmpty(name)) {
      tvUserName.setText(name);
    } else {
      if (getContext() != null) {
        tvUserName.setText(getContext().getString(R.string.name_user_default));
      } else {
        tvUserName.setText("");
      }
    }
  }

  /**
   * Adapter for the horizontal top-card strip. It keeps its own list of the cards that can be
   * shown, so the master list can change freely until updateData copies it again. Taps are decoded
   * from each card's link: app id, in-app scheme, in-app web page or external URL.
   */
  public class TopSliderAdapter extends RecyclerView.Adapter<TopSliderAdapter.ViewHolder> {
    ArrayList<ItemTopSliderModel> listItem = new ArrayList<>();

    /**
     * A card is kept only if its session count is not 0 and it has either a remote background URL
     * or a background resource. Cards added with neither, such as the other-app card before it
     * gets an image, stay hidden.
     */
    public TopSliderAdapter(ArrayList<ItemTopSliderModel> listData) {
      if (listData != null) {
        listItem.clear();
        for (int i = 0; i < listData.size(); i++) {
          ItemTopSliderModel itemTopSliderModel = listData.get(i);
          if (itemTopSliderModel.getMaxSession() == 0) {
            continue;
          }
          if (!TextUtils.isEmpty(itemTopSliderModel.getBackground()) ||
              itemTopSliderModel.getBackgroundResource() != 0) {
            listItem.add(itemTopSliderModel);
          }
        }
      }
    }

    /**
     * Clears listItem before reading listData. Callers must therefore never pass listItem itself;
     * the click listener copies it first for this reason.
     */
    public void updateData(ArrayList<ItemTopSliderModel> listData) {
      if (listData != null) {
        listItem.clear();
        for (int i = 0; i < listData.size(); i++) {
          ItemTopSliderModel itemTopSliderModel = listData.get(i);
          if (itemTopSliderModel.getMaxSession() == 0) {
            continue;
          }
          if (!TextUtils.isEmpty(itemTopSliderModel.getBackground()) ||
              itemTopSliderModel.getBackgroundResource() != 0) {
            listItem.add(itemTopSliderModel);
          }
        }
        notifyDataSetChanged();
      }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_recycler_top_slider, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
      if (listItem != null && position < listItem.size()) {
        ItemTopSliderModel item = listItem.get(position);
        if (!TextUtils.isEmpty(item.getText())) {
          holder.tvTitle.setText(item.getText());
        }
        // A card without a background resource gets a default cover first. If it has a remote URL,
        // the image loader below replaces that cover when the download completes.
        if (item.getBackgroundResource() == 0) {
          holder.imgCover.setImageResource(R.drawable.cover_sk_khac);
        } else {
          holder.imgCover.setImageResource(item.getBackgroundResource());
        }

        RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Outer cards get 12 dp on their outer edge and 6 dp inside, inner cards 6 dp on both
        // sides, so neighbouring cards end up 12 dp apart. A single card is position 0 and takes
        // the first branch, so it gets 12 dp left and 6 dp right.
        if (position == 0) {
          params.leftMargin = Utils.convertDpToPixel(12, getContext());
          params.rightMargin = Utils.convertDpToPixel(6, getContext());
        } else if (position == listItem.size() - 1) {
          params.leftMargin = Utils.convertDpToPixel(6, getContext());
          params.rightMargin = Utils.convertDpToPixel(12, getContext());
        } else {
          params.leftMargin = Utils.convertDpToPixel(6, getContext());
          params.rightMargin = Utils.convertDpToPixel(6, getContext());
        }

        if (params != null && holder.itemView != null) {
          holder.itemView.setLayoutParams(params);
        }

        if (!TextUtils.isEmpty(item.getBackground())) {
          DisplayImageOptions optionsCover = Utils.optionsCoverEvent;
          // Two links use their own display options; all other remote covers use the event cover
          // options.
          if (item.getLink().equals("lichviet://today_in_history")) {
            optionsCover = Utils.optionsCoverTodayInHistoryTopcard;
          } else if (item.getLink().equals("lichviet://video_cam_hung")) {
            optionsCover = Utils.optionsCoverFeatureVideoTopcard;
          }

          try {
            if (ImageLoader.getInstance() != null) {
              ImageLoader.getInstance().displayImage(item.getBackground(), holder.imgCover, optionsCover);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }

        holder.itemView.setTag(new Integer(position));
        holder.itemView.setOnClickListener(listener);
      }
    }

    /**
     * One listener is shared by all cards. It turns itself off on the tapped view for 1000 ms so a
     * double tap runs once. The session count is then updated, and the action is chosen in this
     * order: app id, in-app scheme, in-app web page, any other URL.
     */
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        view.setOnClickListener(null);
        mHandler.postDelayed(() -> view.setOnClickListener(TopSliderAdapter.this.listener), 1000);
        int pos = (Integer) view.getTag();
        if (listItem != null && listItem.size() > 0 && pos < listItem.size()) {
          ItemTopSliderModel itemTopSliderModel = listItem.get(pos);
          JSONObject objParams = new JSONObject();

          // A positive session count is lowered and saved under the card's link, the same key the
          // config callback reads back. When it reaches 0 the refresh below removes the card. A
          // count of -1 is never changed, so such a card is never removed this way. For example, 3
          // taps on a card starting at 3 remove it.
          if (itemTopSliderModel.getMaxSession() > 0) {
            itemTopSliderModel.setMaxSession(itemTopSliderModel.getMaxSession() - 1);
            Utils.getSharedPreferences(mActivity).edit().putInt(itemTopSliderModel.getLink(),
                itemTopSliderModel.getMaxSession()).commit();
            // listItem is copied first because updateData clears listItem before iterating its
            // argument.
            final ArrayList<ItemTopSliderModel> listCurrent = new ArrayList<>();
            for (ItemTopSliderModel itemTopSliderModel1 : listItem) {
              listCurrent.add(itemTopSliderModel1);
            }
            TopSliderAdapter.this.updateData(listCurrent);
          }

          if (!TextUtils.isEmpty(itemTopSliderModel.getAppid())) {
            final String appPackageName = itemTopSliderModel.getAppid();
            // If the app is installed it is launched; otherwise the store app is opened. If no
            // activity can handle that intent, startActivity throws and the catch opens the web
            // store page instead.
            Intent launchIntent = mActivity.getPackageManager().getLaunchIntentForPackage(appPackageName);
            if (launchIntent != null) {
              launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              mActivity.startActivity(launchIntent);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "TopCards-" + itemTopSliderModel.getText());
            } else {
              try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                mActivity.startActivity(intent);
              } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                mActivity.startActivity(intent);
              }
            }
          } else if (itemTopSliderModel.getLink().contains("lichviet://")) {
            // The scheme prefix is removed with a quoted pattern so the text is matched literally,
            // and the rest is tested with contains, so any link that contains a keyword matches
            // its branch.
            String content = itemTopSliderModel.getLink().replaceAll(Pattern.quote("lichviet://"), "");
            if (content.contains("gui_thiep")) {
              // The greeting card opens only when checkShowGreetingCard found an occasion today;
              // otherwise cateCard is 0 and the tap does nothing.
              if (cateCard != 0) {
                if (mActivity != null && !mActivity.isFinishing()) {
                  Intent intent = new Intent(mActivity, GreetingCardActivity.class);
                  intent.putExtra("category_id", cateCard);
                  mActivity.startActivity(intent);
                  Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "TopCards - Gửi thiệp");
                }
              }
            } else if (content.contains("doi_qua")) { // đổi quà
              // show dialog đổi quà
              if (MainActivity.userInfo != null) {
                showGiftForYou();
              }
            } else if (content.contains("other_app")) {
              if (mActivity != null && !mActivity.isFinishing()) {
                DetailMoreGameDialog dialog = DetailMoreGameDialog.newInstance();
                // listNotification is filled by updateListGame while the index was picked from
                // ServerConfig in updateOtherAppTopCard, so it is reset to 0 when out of range.
                if (indexNotifiInTopCard >= listNotification.size()) {
                  indexNotifiInTopCard = 0;
                }
                dialog.setData(mActivity.getSupportFragmentManager(), listNotification,
                    indexNotifiInTopCard);
                dialog.setStyle(DialogFragment.STYLE_NO_FRAME,
                    android.R.style.Theme_Holo_Light_NoActionBar);
                dialog.show(mActivity.getSupportFragmentManager(), "");
              }
            } else if (content.contains("upgrade_pro")) {
              showDialogUpgrade();
            } else {
              // Other in-app links become a deep-link JSON object for MainActivity. The path
              // before '?' is the screen and each key=value pair becomes a field. For example,
              // "screen_a?x=1&y=2" gives {x:"1", y:"2", screen:"screen_a"}. A pair without '=' is
              // skipped.
              String link = content;
              try {
                String[] arrs1 = content.split(Pattern.quote("?"));
                if (arrs1.length > 1) {
                  link = arrs1[0];

                  String[] arrParams = arrs1[1].split(Pattern.quote("&"));
                  for (int i = 0; i < arrParams.length; i++) {
                    int pos1 = arrParams[i].indexOf("=");
                    if (pos1 >= 0) {
                      String key = arrParams[i].substring(0, pos1);
                      String value = arrParams[i].substring(pos1 + 1);
                      objParams.put(key, value);
                    }
                  }
                }
                // "screen" is written after the query pairs, so a query parameter called screen
                // cannot replace the path.
                objParams.put("screen", link);
              } catch (JSONException e) {
                e.printStackTrace();
              }
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().handleDeeplink(objParams);
              }
              // Analytics is sent only for the listed screen names; other links open without a log
              // event.
              if (!TextUtils.isEmpty(link)) {
                String label = "";
                switch (link) {
                  case "lich_ngay:thoi_tiet":
                    label = "Thời tiết";
                    break;
                  case "lich_ngay:chi_tiet_ngay":
                    label = "Chi tiết ngày";
                    break;
                  case "video_cam_hung":
                    label = "Video hay";
                    break;
                  case "lich_chieu_phim":
                    label = "Lịch chiếu phim";
                    break;
                  case "cung_hoang_dao":
                    label = "Cung hoàng đạo";
                    break;
                  case "whyads":
                    label = "WhyAds";
                    break;
                  case "today_in_history":
                    label = "Ngày này năm xưa";
                    break;
                }
                if (!TextUtils.isEmpty(label)) {
                  Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "TopCards - " + label);
                }
              }
            }
          } else {
            if (itemTopSliderModel.getLink().startsWith("inapp_http://") ||
                itemTopSliderModel.getLink().startsWith("inapp_https://")) {
              if (mActivity != null) {
                Intent intent = new Intent(mActivity, WebViewDialog.class);
                String url = itemTopSliderModel.getLink().substring(6);
                intent.putExtra("url", url);
                intent.putExtra("title", itemTopSliderModel.getText());
                mActivity.startActivity(intent);
                Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "TopCards - " + itemTopSliderModel.getText());
              }
            } else if (mActivity != null) {
              // Any other link goes to the system as an ACTION_VIEW intent; if nothing can handle
              // it, startActivity throws.
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemTopSliderModel.getLink()));
              mActivity.startActivity(intent);
              Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "TopCards - " + itemTopSliderModel.getText());
            }
          }
        }
      }
    };

    /**
     * The position is used as the item id; this value is not stable, because updateData rebuilds
     * the list.
     */
    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getItemCount() {
      if (listItem != null) {
        return listItem.size();
      }
      return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
      ImageView imgCover;
      TextView tvTitle;

      public ViewHolder(View itemView) {
        super(itemView);
        imgCover = itemView.findViewById(R.id.img_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        if (Global.tfMedium != null) {
          tvTitle.setTypeface(Global.tfMedium);
        }
      }
    }
  }

  public TopSliderAdapter topSliderAdapter;

  /**
   * Builds the default card list and the strip, then makes two requests whose responses can arrive
   * in either order: greeting photos (only when today is an occasion) and the server config that
   * replaces the card list. finishUpdateTopCardFollowConfig makes sure only one of them inserts
   * the greeting card.
   */
  void initTopSlider() {
    // Must run first, because showGreetingAddOn, titleCard and cateCard decide whether the photo
    // request is made and which category it asks for.
    this.checkShowGreetingCard();
    if (showGreetingAddOn) {
      GreetingCardController.getListPhotoGreetingCard(new Callback<GetListPhotoGreetingCard>() {
        @Override
        public void onResponse(Call<GetListPhotoGreetingCard> call, Response<GetListPhotoGreetingCard> response) {
          if (response != null) {
            if (response.body() != null) {
              // Photos are collected in any case, but the card is inserted here only if the config
              // callback has already finished. Otherwise the config callback inserts it from
              // listPhoto later.
              if (listPhoto != null) {
                dataCard = response.body();
                listPhoto.addAll(response.body().getPhotos());
              }
              if (finishUpdateTopCardFollowConfig == true) {
                if (listPhoto != null && listPhoto.size() > 0) {
                  if (dataCard != null) {
                    if (dataCard.getUrl() != null) {
                      if (titleCard != null) {
                        // The cover URL is the response prefix + photoId + "/" + photoId + "_" +
                        // width + "." + extension. For example, id 123 with a width value w and
                        // extension jpg gives prefix + "123/123_w.jpg".
                        String urlCard = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() +
                            "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                        ItemTopSliderModel itemTopGiftCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep",
                            0, 0);
                        itemTopGiftCard.setBackground(urlCard);
                        listTopSlider.add(0, itemTopGiftCard);
                        topSliderAdapter.updateData(listTopSlider);
                      }
                    }
                  }
                }
              }
            }
          }
        }

        @Override
        public void onFailure(Call<GetListPhotoGreetingCard> call, Throwable t) {
        }
      }, cateCard, 1, 0, 0, 1);
    }

    // Default cards added in this order. Several start with no background and stay hidden by the
    // adapter filter until another call gives them a background resource or image.
    ItemTopSliderModel itemTopWhatsNew = new ItemTopSliderModel("Trang chủ có gì mới?",
        "inapp_https://whatsnew.app-host.example/home", 0, 0);
    listTopSlider.add(itemTopWhatsNew);
    LVNCore.setCurrentHourDate();
    LVNCore.setCurrentDateSolar();

    ItemTopSliderModel itemTopUpgrade = new ItemTopSliderModel("Nâng cấp", "lichviet://upgrade_pro",
        0, 0);
    listTopSlider.add(itemTopUpgrade); // cover nâng cấp

    ItemTopSliderModel itemTopGift = new ItemTopSliderModel("Đổi quà", "lichviet://doi_qua",
        0, 0);
    listTopSlider.add(itemTopGift); // cover đổi quà

    ItemTopSliderModel itemTopOtherApp = new ItemTopSliderModel("Ứng dụng hay", "lichviet://other_app",
        0, 0);
    listTopSlider.add(itemTopOtherApp);// cover ứng dụng khác

    ItemTopSliderModel itemTopToDayInHistory = new ItemTopSliderModel("Ngày này năm xưa",
        "lichviet://today_in_history", R.drawable.icon_top_slider_nnnx, 0);
    listTopSlider.add(itemTopToDayInHistory);

    ItemTopSliderModel itemTopVideoCamHung = new ItemTopSliderModel("Video hay", "lichviet://video_cam_hung",
        R.drawable.icon_top_slider_video, 0);
    listTopSlider.add(itemTopVideoCamHung);

    ItemTopSliderModel itemTopCHD = new ItemTopSliderModel("Cung hoàng đạo", "lichviet://cung_hoang_dao",
        0, 0);
    listTopSlider.add(itemTopCHD);

    ItemTopSliderModel itemTopHD = new ItemTopSliderModel("Hướng dẫn sử dụng", "inapp_http://help.app-host.example",
        R.drawable.icon_top_slider_huong_dan, R.drawable.newfeed_hdsd);
    listTopSlider.add(itemTopHD);

    ItemTopSliderModel itemTopWhyAds = new ItemTopSliderModel("Vì sao bạn thấy quảng cáo", "lichviet://whyads",
        R.drawable.icon_top_slider_quang_cao, R.drawable.homefeed_ic_whyads);
    listTopSlider.add(itemTopWhyAds);
    // Horizontal strip; the adapter keeps its own filtered copy of listTopSlider from this moment.
    recyclerDiscoveryMenu.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
    topSliderAdapter = new TopSliderAdapter(listTopSlider);
    recyclerDiscoveryMenu.setAdapter(topSliderAdapter);
    // Only the first drag on the strip during this view's life is logged.
    recyclerDiscoveryMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          if (numSwipeDiscoveryMenu == 0) {
            if (mActivity != null && !mActivity.isFinishing()) {
              numSwipeDiscoveryMenu = numSwipeDiscoveryMenu + 1;
              Utils.logEvent(mActivity, "Swiped", "Home", "Top Cards NEW");
            }
          }
        }
      }
    });
    // Config response: copies server percentages and flags to MainActivity and shared preferences,
    // then replaces the card list with the server's cards plus the local upgrade, gift and
    // other-app cards. Until it returns, the default list stays in place.
    QuaTangController.getConfigListResult(new Callback<GetConfigListResult>() {
      @Override
      public void onResponse(Call<GetConfigListResult> call, Response<GetConfigListResult> response) {
        if (response.body() != null && "1".equals(response.body().getStatus())) {
          if (response.body().getData() != null) {
            String lichNgayNativeFullPercent = response.body().getData().getLichNgayNativeFullPercent();
            if (!TextUtils.isEmpty(lichNgayNativeFullPercent)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setPercentNativeFullLichNgay(Integer.parseInt(lichNgayNativeFullPercent));
              }
            }
            String adInterstitialNativePercent = response.body().getData().getAdInterstitialNativePercent();
            if (!TextUtils.isEmpty(adInterstitialNativePercent)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setPercentAdInterstitialNative(Integer.parseInt(adInterstitialNativePercent));
              }
            }

            String showMoreAds = response.body().getData().getShowMoreAds();
            if (!TextUtils.isEmpty(showMoreAds)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setShowMoreAds(Integer.parseInt(showMoreAds));
              }
            }

            // A value of "0" is ignored here, so the stored popup setting keeps its previous value
            // instead of being set to 0.
            String updateShowPopupAddLoginMethodFromServer = response.body().getData().getShowPopupAddLoginMethod();
            if (!TextUtils.isEmpty(updateShowPopupAddLoginMethodFromServer)) {
              if (!updateShowPopupAddLoginMethodFromServer.equalsIgnoreCase("0")) {
                if (MainActivity.getInstance() != null) {
                  MainActivity.getInstance().setShowPopupAddLoginMethod(Integer.parseInt(updateShowPopupAddLoginMethodFromServer));
                  Utils.getSharedPreferences(getContext()).edit().putInt("showPopupAddLoginMethod", Integer.parseInt(updateShowPopupAddLoginMethodFromServer)).commit();
                }
              }
            }
            String showPopupAddPhone = response.body().getData().getShowPopupAddPhone();
            if (!TextUtils.isEmpty(showPopupAddPhone)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setShowPopupAddPhone(Integer.parseInt(showPopupAddPhone));
                Utils.getSharedPreferences(getContext()).edit().putInt("showPopupAddPhone", Integer.parseInt(showPopupAddPhone)).commit();
              }
            }

            String stopVerifyPhoneOtpServer = response.body().getData().getStopVerifyPhoneOtp();
            if (!TextUtils.isEmpty(stopVerifyPhoneOtpServer)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setStopVerifyPhoneOtp(Integer.parseInt(stopVerifyPhoneOtpServer));
                Utils.getSharedPreferences(getContext()).edit().putInt("stopVerifyPhoneOtp", Integer.parseInt(stopVerifyPhoneOtpServer)).commit();
              }
            }
            final String isOpenApiTestServer = response.body().getData().getSettingsShowOnOffTestMode();
            if (!TextUtils.isEmpty(isOpenApiTestServer)) {
              if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setSettingsOnOffTestMode(Integer.parseInt(isOpenApiTestServer));
                Utils.getSharedPreferences(getContext()).edit().putInt("settingsonofftestmode", Integer.parseInt(isOpenApiTestServer)).commit();
                // When the test-mode setting parses to 0, the shared Constant.BASE_URL is
                // overwritten for every later request in the app.
                if (Integer.parseInt(isOpenApiTestServer) == 0) {
                  Constant.BASE_URL = "https://api.app-host.example";
                }

              }
            }
          }
          // The server list becomes the new master list; without a list in the response, the
          // default cards stay.
          final ArrayList<ItemTopSliderModel> listUpdate = response.body().getListTopSliderDiscovery();
          if (listUpdate != null) {
            for (int i = 0; i < listUpdate.size(); i++) {
              // A server count of 0 is turned into -1, which the adapter keeps and the click
              // handler never lowers, so such a card has no session limit. A count saved in
              // preferences under the link overrides the server's count.
              if (listUpdate.get(i).getMaxSession() == 0) {
                listUpdate.get(i).setMaxSession(-1);
              }
              int sessionOld = Utils.getSharedPreferences(mActivity).getInt(listUpdate.get(i).getLink(),
                  listUpdate.get(i).getMaxSession());
              listUpdate.get(i).setMaxSession(sessionOld);

              // Cards are matched by link; a server card takes over the local card's background
              // resource and icon, and also its image URL unless the server sent one.
              for (int j = 0; j < listTopSlider.size(); j++) {
                if (listTopSlider.get(j).getLink().equals(listUpdate.get(i).getLink())) {
                  listUpdate.get(i).setBackgroundResource(listTopSlider.get(j).getBackgroundResource());
                  listUpdate.get(i).setIconResource(listTopSlider.get(j).getIconResource());
                  if(TextUtils.isEmpty(listUpdate.get(i).getBackground())){
                    listUpdate.get(i).setBackground(listTopSlider.get(j).getBackground());
                  }
                  break;
                }
              }
            }

            // add topcard Ứng dụng hay
            for (ItemTopSliderModel item : listTopSlider) {
              // These three blocks each put a local card at index 0, so the final order starts
              // with upgrade, then gift, then other-app, followed by the server's cards.
              if (!TextUtils.isEmpty(item.getLink()) && item.getLink().equals("lichviet://other_app")) {
                listUpdate.add(0, item);
                break;
              }
            }

            // add topcard Đổi quà
            for (ItemTopSliderModel item : listTopSlider) {
              if (!TextUtils.isEmpty(item.getLink()) && item.getLink().equals("lichviet://doi_qua")) {
                listUpdate.add(0, item);
                break;
              }
            }

            // add topcard upgrade
            for (ItemTopSliderModel item : listTopSlider) {
              // Uses the same end-time rules as updateUpgradeProTopCard, except that the card is
              // simply left out when the end year is 2100 or later.
              if (!TextUtils.isEmpty(item.getLink()) && item.getLink().equals("lichviet://upgrade_pro")) {
                if (MainActivity.userInfo != null) {
                  if (MainActivity.userInfo.getArrayPremium() != null &&
                      MainActivity.userInfo.getArrayPremium().size() > 0) {
                    PremiumResult.PremiumModel premium = MainActivity.userInfo.getArrayPremium().get(0);
                    if (!TextUtils.isEmpty(premium.getEndTime())) {
                      Calendar expiredCalendar = TimeUtils.convertString2Calendar(premium.getEndTime(),
                          "yyyy-MM-dd HH:mm:ss");
                      if (expiredCalendar != null) {
                        if (expiredCalendar.get(Calendar.YEAR) < 2100) {
                          item.setText("Gia hạn bản Pro");
                          listUpdate.add(0, item);
                        }
                      } else {
                        item.setText("Gia hạn bản Pro");
                        listUpdate.add(0, item);
                      }
                    } else {
                      item.setText("Nâng cấp bản Pro");
                      listUpdate.add(0, item);
                    }
                  } else {
                    item.setText("Nâng cấp bản Pro");
                    listUpdate.add(0, item);
                  }
                } else {
                  item.setText("Nâng cấp bản Pro");
                  listUpdate.add(0, item);
                }
                break;
              }
            }

            // The rebuilt list replaces the master list; from here on the local default cards that
            // were not re-added are gone.
            listTopSlider = listUpdate;
            // Inserts the greeting card if the photo response arrived first, unless the list
            // already has a greeting card, so there is never a duplicate.
            boolean isAddedGuiThiep = false;
            for (ItemTopSliderModel item : listTopSlider) {
              if (item.getLink() != null && item.getLink().equals("lichviet://gui_thiep")) { // cover thiệp không trùng
                isAddedGuiThiep = true;
                break;
              }
            }
            if (isAddedGuiThiep != true) {
              if (listPhoto != null && listPhoto.size() > 0) {
                if (dataCard != null) {
                  if (dataCard.getUrl() != null) {
                    if (titleCard != null) {
                      String urlCard = dataCard.getUrl() + listPhoto.get(0).getPhotoId() + "/" + listPhoto.get(0).getPhotoId() +
                          "_" + GreetingCardActivity.getSizeWidthImage(Global.screenWidth) + "." + listPhoto.get(0).getPhotoExt();
                      ItemTopSliderModel itemTopGiftCard = new ItemTopSliderModel(titleCard, "lichviet://gui_thiep",
                          0, 0);
                      itemTopGiftCard.setBackground(urlCard);
                      listTopSlider.add(0, itemTopGiftCard);
                      topSliderAdapter.updateData(listTopSlider);
                    }
                  }
                }
              }
            }
            topSliderAdapter.updateData(listTopSlider);
            // From this point, a late greeting-photo response adds its card itself.
            finishUpdateTopCardFollowConfig = true;
          }
        }
      }

      @Override
      public void onFailure(Call<GetConfigListResult> call, Throwable t) {
        android.util.Log.e("Debug", "error");

      }
    }, mActivity.getPackageName(), Global.versionName);
  }

  /**
   * Sets the greeting occasion fields from the device's current time, but only while online. Lunar
   * Tet covers the last two days of lunar month 12 and the first three days of lunar month 1. Each
   * solar occasion also counts from 20:00 on the evening before.
   */
  private void checkShowGreetingCard() {
    if (mActivity != null && !mActivity.isFinishing()) {
      boolean isNetworkConnected = NetworkController.isNetworkConnected(mActivity);
      if (isNetworkConnected) {
        Calendar cal_server = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is added to get the 1–12 month that SolarDate uses.
        SolarDate solarDate = new SolarDate(
            cal_server.get(Calendar.YEAR),
            cal_server.get(Calendar.MONTH) + 1,
            cal_server.get(Calendar.DAY_OF_MONTH), cal_server.get(Calendar.HOUR_OF_DAY),
            cal_server.get(Calendar.MINUTE), cal_server.get(Calendar.SECOND));

        int solarMonth = solarDate.getMonth();
        int solarDay = solarDate.getDay();
        int solarHour = solarDate.getHour();

        LunarDate lunarDate = DateConvert.solar2lunar(solarDate);
        int maxDayLunarMonth = lunarDate.GetNumDayMonth();
        int lunarMonth = lunarDate.getMonth();
        int lunarDay = lunarDate.getDay();
        // For example, in a 30-day lunar month 12, days 29 and 30 match; in lunar month 1, days
        // 1–3 match.
        if (lunarMonth == 12) {
          if (lunarDay == maxDayLunarMonth || lunarDay == maxDayLunarMonth - 1) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp chúc Tết";
            cateCard = 70;
          }
        } else if (lunarMonth == 1) {
          if (lunarDay < 4) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp chúc Tết";
            cateCard = 70;
          }
        }

        // Solar occasions are checked only when no Tet window matched. && binds tighter than ||,
        // so each test reads as "on the day" or "on the day before at hour 20 or later".
        if (!showGreetingAddOn) {
          // 8/3, Valentine, Noel, 20/11, 20/10, Halloween
          if (solarDay == 8 && solarMonth == 3 || (solarDay == 7 && solarMonth == 3 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp 8 / 3";
            cateCard = 71;
          } else if (solarDay == 14 && solarMonth == 2 ||
              (solarDay == 13 && solarMonth == 2 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp Valentine";
            cateCard = 69;

          } else if (solarDay == 25 && solarMonth == 12 ||
              (solarDay == 24 && solarMonth == 12 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp Noel";
            cateCard = 74;

          } else if (solarDay == 20 && solarMonth == 11 ||
              (solarDay == 19 && solarMonth == 11 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp 20 - 11";
            cateCard = 80;

          } else if (solarDay == 20 && solarMonth == 10 ||
              (solarDay == 19 && solarMonth == 10 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp 20 - 10";
            cateCard = 78;

          } else if (solarDay == 31 && solarMonth == 10 ||
              (solarDay == 30 && solarMonth == 10 && solarHour >= 20)) {
            showGreetingAddOn = true;
            titleCard = "Gửi thiệp Halloween";
            cateCard = 79;
          }
        }
      }
    }
  }

  /**
   * Drops the intro card and the why-ads card once their global "seen" flags are set. Only the
   * first match of each is removed, then the adapter is refreshed.
   */
  public void updateTopSlider() {
    if (Global.isWatchIntroduce == true) {
      for (int i = 0; i < listTopSlider.size(); i++) {
        if (listTopSlider.get(i).getLink().equals("lichviet://watch_introduce")) {
          listTopSlider.remove(i);
          break;
        }
      }
    }
    if (Global.isOpenWhyAds == true) {
      for (int i = 0; i < listTopSlider.size(); i++) {
        if (listTopSlider.get(i).getLink().equals("lichviet://whyads")) {
          listTopSlider.remove(i);
          break;
        }
      }
    }
    topSliderAdapter.updateData(listTopSlider);
  }

  /**
   * These three HeaderDelegate callbacks are implemented as no-ops.
   */
  @Override
  public void onClickCreateEvent(SolarDate date) {

  }

  @Override
  public void onclickChitiet(String s, SolarDate date) {

  }

  @Override
  public void onclickSaovaHan() {

  }

  /**
   * Handles taps on the utility grid. A 500 ms lock ignores fast repeat taps. Each case lowers its
   * feature counter in MainActivity.itemKhamPhaClick (never below 0) before opening the feature.
   * The updated counters are saved at the end in every case.
   */
  @Override
  public void onHomeKhamPhaClick(ItemKhamPhaModel itemKhamPhaModel) {
    if (isTienIchClick) {
      return;
    }
    isTienIchClick = true;
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        isTienIchClick = false;
      }
    }, 500);
    // A local alias for the shared counter object, so the changes made below go to
    // MainActivity.itemKhamPhaClick itself and are saved by the last line.
    NumberItemKhamPhaClick itemKhamPhaClick = MainActivity.itemKhamPhaClick;
    int id = itemKhamPhaModel.getIdItem();
    switch (id) {
      case 0:
        int tuviClick = itemKhamPhaClick.getTuViClick();
        if (tuviClick > 0) {
          itemKhamPhaClick.setTuViClick(tuviClick - 1);
        }
        showTuViBoiToan();
        break;
      case 21: {
        int ngaytotClick = itemKhamPhaClick.getNgayTotClick();
        if (ngaytotClick > 0) {
          itemKhamPhaClick.setNgayTotClick(ngaytotClick - 1);
        }
        checkShowGoodday();
        break;
      }
      case 22: {
        int tunamClick = itemKhamPhaClick.getTuViNamClick();
        if (tunamClick > 0) {
          itemKhamPhaClick.setTuViNamClick(tunamClick - 1);
        }
        showTuViNam();
        break;
      }
      case 23: {
        int tinhduyenClick = itemKhamPhaClick.getTinhDuyenClick();
        if (tinhduyenClick > 0) {
          itemKhamPhaClick.setTinhDuyenClick(tinhduyenClick - 1);
        }
        showTinhDuyen();
        break;
      }

      case 24: {
        // The variable name aside, this holds the dream-reading counter.
        int loaiDanhXung = itemKhamPhaClick.getGiaiMongClick();
        if (loaiDanhXung > 0) {
          itemKhamPhaClick.setGiaiMongClick(loaiDanhXung - 1);
        }
        showGiaiMong();
        break;
      }

      case 25: {
        int loaiXemsao = itemKhamPhaClick.getXemsaoClick();
        if (loaiXemsao > 0) {
          itemKhamPhaClick.setXemsaoClick(loaiXemsao - 1);
        }
        showXemSao();
        break;
      }
      case 26: {
        int loaiXongDat = itemKhamPhaClick.getXongDataClick();
        if (loaiXongDat > 0) {
          itemKhamPhaClick.setXongDataClick(loaiXongDat - 1);
        }
        showXongDat();
        break;
      }
      case 27: {
        int loaiTunam = itemKhamPhaClick.getTuViTronDoiClick();
        if (loaiTunam > 0) {
          itemKhamPhaClick.setTuViTronDoiClick(loaiTunam - 1);
        }
        showTuViTronDoi();
        break;
      }
      case 1: {
        int loaiDanhngon = itemKhamPhaClick.getIdiomClick();
        if (loaiDanhngon > 0) {
          itemKhamPhaClick.setIdiomClick(loaiDanhngon - 1);
        }
        showDanhNgonDialog();
        break;
      }
      case 12:
        showVanKhan(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (vanKhanDialog != null) {
              vanKhanDialog.onDismiss();
              vanKhanDialog = null;
            }
          }
        });

        break;
      case 14: {
        ChangeDayDialog changeDayDialog = new ChangeDayDialog();
        changeDayDialog.setStyle(DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_Holo_Light_NoActionBar);
        changeDayDialog.show(fragmentManager, ChangeDayDialog.class.getSimpleName());
        if (mActivity != null && !mActivity.isFinishing()) {
          Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Khám phá", "Đổi ngày");
        }
        break;
      }
      case 6:
        if (mActivity != null && !mActivity.isFinishing()) {
          int labanClick = itemKhamPhaClick.getLabanClick();
          if (labanClick > 0) {
            itemKhamPhaClick.setLabanClick(labanClick - 1);
          }

          if (Utils.isCompassSensorAvailable(mActivity)
              && Utils.isAcceleraterSensorAvailable(mActivity)) {
            Intent intent = new Intent(mActivity, CompassActivity.class);
            mActivity.startActivity(intent);
          } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.msg_compass_not_available),
                Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case 5:
        int nhipSinhHocClick = itemKhamPhaClick.getNhipSinhHocClick();
        if (nhipSinhHocClick > 0) {
          itemKhamPhaClick.setNhipSinhHocClick(nhipSinhHocClick - 1);
        }
        // Declared here without braces, so this intent variable is in scope for the whole switch;
        // case 17 assigns to it instead of declaring a new one.
        Intent intent = new Intent(mActivity, BioRhythmActivity.class);
        mActivity.startActivity(intent);
        break;
      case 3: {
        int thiepClick = itemKhamPhaClick.getThiepClick();
        if (thiepClick > 0) {
          itemKhamPhaClick.setThiepClick(thiepClick - 1);
        }
        Intent intentCard = new Intent(mActivity, GreetingCardActivity.class);
        mActivity.startActivity(intentCard);
      }
      break;
      case 4: {
        int demxuoinguocClick = itemKhamPhaClick.getDemXuoiNguocClick();
        if (demxuoinguocClick > 0) {
          itemKhamPhaClick.setDemXuoiNguocClick(demxuoinguocClick - 1);
        }
        Intent intentDemXuoiNguoc = new Intent(mActivity, CCActivity.class);
        mActivity.startActivityForResult(intentDemXuoiNguoc, 1003);
      }
      break;
      case 2: {
        int chuDoClick = itemKhamPhaClick.getChdClick();
        if (chuDoClick > 0) {
          itemKhamPhaClick.setChdClick(chuDoClick - 1);
        }
        Intent intentChd = new Intent(mActivity, HoroscopeActivity.class);
        mActivity.startActivityForResult(intentChd, 2);
      }
      break;

      case 17: {
        if (mActivity != null && !mActivity.isFinishing()) {
          int thuoclobanClick = itemKhamPhaClick.getThuoclobanClick();
          if (thuoclobanClick > 0) {
            itemKhamPhaClick.setThuoclobanClick(thuoclobanClick - 1);
          }
          intent = new Intent(mActivity, ThuocLoBanActivity.class);
          mActivity.startActivity(intent);
        }
      }
      break;
    }


    // Runs after every tap, including ids with no case, and saves the counters as they are now.
    Utils.updateItemKhamPhaClick(mActivity, itemKhamPhaClick);
  }

  /**
   * This and the next two methods build a Branch short link with a screen parameter and only log
   * the resulting URL; nothing is shared or returned.
   */
  private void shareDeepLinkSettings() {
    // The current date is formatted as a string for the settings link's date parameter.
    LVNCore.getCurrentDate();
    String value = TimeUtils.convertDateToString(LVNCore.getCurrentDate());

    HashMap<String, String> params = new HashMap<>();
    params.put("screen", "settings");
    params.put("date", value);
    Utils.createBranchUniversalObject(mActivity, "Settings",
            "Cài đặt tùy chọn", "", params)
        .generateShortUrl(mActivity, Utils.createLinkProperties(),
        new Branch.BranchLinkCreateListener() {
          @Override
          public void onLinkCreate(String url, BranchError error) {
            Log.e(TAG, "===========> url : " + url);
          }
        });
  }

  private void shareDeepLinkHoroscope() {
    HashMap<String, String> params = new HashMap<>();
    params.put("screen", "kham_pha:cung_hoang_dao");
    Utils.createBranchUniversalObject(mActivity, "Khám phá",
            "Khám phá cung hoàng đạo", "", params)
        .generateShortUrl(mActivity, Utils.createLinkProperties(),
        new Branch.BranchLinkCreateListener() {
          @Override
          public void onLinkCreate(String url, BranchError error) {
            Log.e(TAG, "===========> url : " + url);
          }
        });
  }

  private void shareDeepLinkBioRhythm(int tab) {
    HashMap<String, String> params = new HashMap<>();
    params.put("screen", "kham_pha:nhip_sinh_hoc");
    // The tab index is sent as text in the link parameters.
    params.put("tab_index", tab + "");
    Utils.createBranchUniversalObject(mActivity, "Nhịp sinh học",
            "Khám phá nhịp sinh học", "", params)
        .generateShortUrl(mActivity, Utils.createLinkProperties(),
        new Branch.BranchLinkCreateListener() {
          @Override
          public void onLinkCreate(String url, BranchError error) {
            Log.e(TAG, "===========> url : " + url);

          }
        });
  }

  /**
   * Disposed in onDestroy; nothing in this class adds to it.
   */
  private CompositeDisposable mDisposable = new CompositeDisposable();
  /**
   * Lock used by onHomeKhamPhaClick; a posted runnable clears it 500 ms after each accepted tap.
   */
  boolean isTienIchClick = false;

  /**
   * Must be called before any dialog that uses the fragmentManager field is shown; until then
   * those show calls receive a null manager.
   */
  public void setFragmentManager(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * Builds the download popup from the notification's description, URL (passed as the package
   * name) and rectangle image. Nothing is shown if the activity is gone.
   */
  public void showPopup(Notification notification) {
    String description = notification.getDescription();
    String packageName = notification.getURL();
    String imageLink = notification.getAdRectangle();
    if (this.mActivity == null || this.mActivity.isFinishing()) return;
    DownloadGamePopup popup =
        new DownloadGamePopup(mActivity, description, packageName, imageLink);
    popup.show();
  }

  /**
   * Shows a full-screen dialog with a dimmed backdrop and a centred notice image. Tapping anywhere
   * closes it, and on dismiss the drawables are unbound.
   */
  public void showPendingDialog() {
    RelativeLayout bgrResult = new RelativeLayout(mActivity);
    bgrResult.setBackgroundColor(Color.BLACK);
    // Alpha 30 out of 255 gives a light black tint over the screen.
    bgrResult.getBackground().setAlpha(30);
    RelativeLayout.LayoutParams laParam =
        new RelativeLayout.LayoutParams(Global.screenWidth, Global.screenHeight);

    Animation animFadeIn = AnimationUtils.loadAnimation(mActivity, R.anim.fade_in);
    bgrResult.startAnimation(animFadeIn);
    bgrResult.setLayoutParams(laParam);

    ImageView imgPending = new ImageView(mActivity);
    imgPending.setBackgroundResource(R.drawable.thongbao);
    // The width is 10/11 of the screen width and the height is width·8590/11/1079 in integer
    // steps. For example, a 1100 px screen gives width 1000 and height 1100·8590 = 9,449,000 → /11
    // = 859,000 → /1079 = 796.
    int width = Global.screenWidth * 10 / 11;
    int height = Global.screenWidth * 8590 / 11 / 1079;
    RelativeLayout.LayoutParams laLayoutParams = new RelativeLayout.LayoutParams(width, height);
    laLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    imgPending.setLayoutParams(laLayoutParams);
    bgrResult.addView(imgPending);
    final Dialog dialog_game = new Dialog(mActivity);
    dialog_game.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog_game.setContentView(bgrResult);
    dialog_game.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The window size is set on the attributes object returned by getAttributes before show().
    WindowManager.LayoutParams lp = dialog_game.getWindow().getAttributes();
    lp.height = Global.screenHeight;
    lp.width = Global.screenWidth;
    dialog_game.show();
    dialog_game.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        if (bgrResult != null) {
          Utils.unbindDrawable(bgrResult);
        }
      }
    });

    bgrResult.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        dialog_game.dismiss();
      }
    });

  }

  /**
   * The scroll is posted so it runs after any layout still pending; stopNestedScroll ends a fling
   * in progress first.
   */
  public void scrollToTop() {
    if (this.scrollView == null) return;
    this.scrollView.post(new Runnable() {
      @Override
      public void run() {
        scrollView.stopNestedScroll();
        scrollView.smoothScrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
      }
    });
  }

  /**
   * Back-press callback from the zodiac dialog; it only clears the field, so it does not close the
   * dialog itself.
   */
  @Override
  public void onBackPressCungHoangDao() {
    if (cungHoangDaoDialog != null) {
      cungHoangDaoDialog = null;
    }
  }

  /**
   * Clears the held reference so the next showTuViBoiToan starts without a link to the old dialog.
   */
  @Override
  public void onBackPressTuViBoiToan() {
    if (dialogFragmentTuViBoiToan != null) {
      dialogFragmentTuViBoiToan = null;
    }
  }
}
