/*
 * Runs a server-driven lucky-wheel minigame: it fetches the user's remaining spins, asks the
 * server which gift a spin wins, aims the wheel at a matching slot and, once the wheel stops,
 * shows the reward and writes any premium grant into the user profile held by MainActivity. Extra
 * spins come from question activities started for a result; a positive KEY_EXTRA_TURN result makes
 * it fetch the count again. Tapping start while logged out leads through LoginUtils, a phone check
 * and Firebase phone sign-in to log the user in or attach a phone number. The flags isRotate and
 * isShowGift, the count numberOfTurn and the single dialogMessage slot are shared by these
 * callbacks and keep spins and dialogs from overlapping.
 */
package com.norrolin.lichviet.minigame.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.facebook.CallbackManager;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.lixi.model.GetGiftResult;
import com.norrolin.lichviet.lixi.model.GiftModel;
import com.norrolin.lichviet.login.activity.LoginByPhoneActivity;
import com.norrolin.lichviet.minigame.UtilsDeviceId;
import com.norrolin.lichviet.minigame.dialog.DialogMessage;
import com.norrolin.lichviet.minigame.dialog.DistichDialog;
import com.norrolin.lichviet.minigame.dialog.GuideMinigameDialog;
import com.norrolin.lichviet.minigame.dialog.LoginMinigameDialog;
import com.norrolin.lichviet.minigame.model.DataRequestGetTurn;
import com.norrolin.lichviet.minigame.model.QuestionModel;
import com.norrolin.lichviet.minigame.model.ResponseGetNumberOfTurn;
import com.norrolin.lichviet.minigame.model.ResponseRequestGetTurn;
import com.norrolin.lichviet.model.LinkAccountResult;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.UserArray;
import com.norrolin.lichviet.model.UserResult;
import com.norrolin.lichviet.model.login.ResponseCheckPhone;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own Retrofit Callback<UserResult>: updatePhone passes this to
 * UserController.updateUserPhone, so the phone-update reply arrives in onResponse and onFailure
 * below. The dialog and login interfaces route button taps and dismissals back here, and each
 * dismissal clears the matching dialog field so that dialog can be shown again.
 */
public class MinigameActivity extends AppCompatActivity implements DialogMessage.IDismissDialogMessage, DistichDialog.IDismissDistichDialog, GuideMinigameDialog.IDismissGuideMinigameDialog, LoginMinigameDialog.ILoginMinigameDialog, ILoginUtils, IFinishGetListFilmFollow, LoginUtils.ILoginByPhoneSuccessful, Callback<UserResult> {
    /**
     * These three codes mark question-game launches from showQuestion. onActivityResult treats
     * them the same and only checks the returned KEY_EXTRA_TURN flag, so a new game type needs its
     * code added to that case.
     */
    public static final int REQUEST_CODE_DHBC = 1002;
    public static final int REQUEST_CODE_MUSIC_GAME = 1003;
    public static final int REQUEST_CODE_QUESTION_GAME = 1004;
    /**
     * The intent extra under this key holds the QuestionModel serialized as JSON with Gson, and
     * each game activity gets exactly one question this way.
     */
    public static final String KEY_QUESTION = "key_question";
    /**
     * Gates beginRotate: true lets a new spin start. beginRotate clears it when a spin begins, and
     * it becomes true again only when the turn count is positive: after a reward, after a failed
     * gift request, after a count refetch or through updateTotalTurn.
     */
    private boolean isRotate = true;

    private LuckyWheel lw;
    private DialogMessage dialogMessage;
    private DistichDialog distichDialog;
    private GuideMinigameDialog guideMinigameDialog;
    private LoginMinigameDialog loginMinigameDialog;

    /**
     * The order of these items defines the slot numbers that sendRequestOpenGift and randomDistich
     * pass to rotateWheelTo, so reordering initWheel changes which picture each gift lands on.
     */
    ArrayList<WheelItem> wheelItems = new ArrayList<>();
    private int indexReward = 0;

    /**
     * Filled by the gift response in sendRequestOpenGift and read later by showReward and
     * setupPremium when the wheel stops. A response with no new premium data leaves the previous
     * values in place.
     */
    private GiftModel currentGiftModel;
    GetGiftResult.PremiumModel currentPremiumModel;
    private int statusPremium;
    private TextView tvNumberTurn;
    private ImageView imgBack;
    private ImageView imgGuide;
    /**
     * Result extra read in onActivityResult; when true, the turn count is fetched again from the
     * server.
     */
    public static final String KEY_EXTRA_TURN = "extra_turn";

    /**
     * Holds the instance most recently created by onCreate, returned by getInstance; it is null
     * until the first onCreate.
     */
    private static MinigameActivity minigameActivity;
    /**
     * Server-reported spins left. showReward lowers it locally by one per finished spin instead of
     * asking the server again.
     */
    private int numberOfTurn;
    private int screenWidth;
    private ImageView border;
    private ImageView bgrWheelView;

    private LoginUtils loginUtils;
    private CallbackManager callbackManager;
    private String clientId;
    /**
     * Replaced by each successful requestGetTurn. showQuestion only launches the first entry.
     */
    private ArrayList<QuestionModel> questionModels = new ArrayList<>();

    private static final int MAX_STREAMS = 5;
    private final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Turns true on the first load-complete callback from the pool. The status and sample id are
     * not checked, so one finished sample enables both play methods.
     */
    private boolean loaded;
    private SoundPool soundPool;
    private AudioManager audioManager;
    private float volume;
    /**
     * -1 means no sample id yet; the play methods skip the call while the id is still -1.
     */
    private int soundIdCorrect = -1;
    private int soundIdIncorrect = -1;

    public static MinigameActivity getInstance() {
        return minigameActivity;
    }

    /**
     * progressDialog is created once and reused with a fixed message. progressLoginDialog is set
     * to null on every dismiss, so the next showProgressLoginDialog builds a new one carrying that
     * call's message.
     */
    ProgressDialog progressDialog;
    ProgressDialog progressLoginDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 23 the light status-bar flag makes status icons dark to suit the light
        // background; older versions only get the fullscreen layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // setStatusBarColor only takes effect when the translucent flag is cleared and the window
        // draws system bar backgrounds, so these two lines must come before the color call.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(MinigameActivity.this, R.color.transparent));

        setContentView(R.layout.activity_main_minigame);
        // Set before any network call so other code reaching getInstance during the first requests
        // finds this activity.
        minigameActivity = this;

        // chooseWayLogin does nothing while callbackManager is null, and onActivityResult forwards
        // every result to it, so it must exist before any login starts. clientId goes with every
        // turn request.
        callbackManager = CallbackManager.Factory.create();
        clientId = UtilsDeviceId.getUniquePsuedoID(this);

        // Must run before initUI, which hands wheelItems to lw.addWheelItems; with the order
        // reversed the wheel would be given an empty list.
        initWheel();

        initUI();

        getNumberOfTurn();

        initSoundPool();

        // Opened with the "gift:cau_hoi" screen extra, the activity asks for extra turns and
        // questions straight away. The null check comes first so a missing extra skips the request
        // without an exception.
        if (getIntent().getStringExtra("screen") != null && getIntent().getStringExtra("screen").equals("gift:cau_hoi")) {
            requestGetTurn();
        }
    }

    /**
     * Prepares a SoundPool for the answer sounds. API 21 and later use the builder with game and
     * sonification attributes; older versions use the deprecated constructor on the music stream.
     * Both allow up to MAX_STREAMS sounds at once. Loading runs in the background, so the ids
     * returned by load are stored now and played only after the load flag is set.
     */
    private void initSoundPool() {
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        audioManager.getStreamVolume(streamType);
        audioManager.getStreamMaxVolume(streamType);
        volume = 0.5f;
        // Hardware volume keys on this screen change the music stream that the sounds play on.
        this.setVolumeControlStream(streamType);

        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        }
        // for Android SDK < 21
        else {
            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }

        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });

        soundIdCorrect = soundPool.load(this, R.raw.dung_answer, 1);
        soundIdIncorrect = soundPool.load(this, R.raw.sai, 1);
    }

    /**
     * Does nothing until a sample has loaded. Each channel plays at volume 0.5 with priority 1;
     * loop 0 plays once and rate 1f is normal speed.
     */
    public void playSoundCorrect() {
        if (loaded) {
            float leftVolumn = volume;
            float rightVolumn = volume;
            // Play sound.
            if (soundPool != null && soundIdCorrect != -1)
                soundPool.play(soundIdCorrect, leftVolumn, rightVolumn, 1, 0, 1f);
        }
    }

    /**
     * Same checks and play settings as playSoundCorrect, using the incorrect-answer sample.
     */
    public void playSoundIncorrect() {
        if (loaded) {
            float leftVolumn = volume;
            float rightVolumn = volume;
            // Play sound.
            if (soundPool != null && soundIdIncorrect != -1)
                soundPool.play(soundIdIncorrect, leftVolumn, rightVolumn, 1, 0, 1f);
        }
    }

    /**
     * Asks the server for the remaining spin count, keyed by the device clientId and the stored
     * secret key, under the reusable progress dialog. Status 1 stores the count and shows it; any
     * other status looks up the first error code in ErrorDatabase and shows its text in a
     * DialogMessage. A network failure only logs, leaving the count and the shown number
     * unchanged.
     */
    private void getNumberOfTurn() {
        showProgressDialog();

        SharedPreferences sharedPreferences = Utils.getSharedPreferences(this);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");

        UserController.getNumberOfTurn(new Callback<ResponseGetNumberOfTurn>() {
            @Override
            public void onResponse(Call<ResponseGetNumberOfTurn> call, Response<ResponseGetNumberOfTurn> response) {
                dismissProgressDialog();
                if (response != null) {
                    ResponseGetNumberOfTurn responseGetNumberOfTurn = response.body();
                    if (responseGetNumberOfTurn != null) {
                        if (responseGetNumberOfTurn.getStatus() == 1) {
                            numberOfTurn = responseGetNumberOfTurn.getData();

                            // Only raises the gate. A count of 0 leaves isRotate as it was, so a
                            // spin already in progress keeps it false.
                            if (numberOfTurn > 0) {
                                isRotate = true;
                            }

                            if (tvNumberTurn != null) {
                                tvNumberTurn.setText("" + numberOfTurn);
                            }
                        } else if (responseGetNumberOfTurn.getError() != null && !responseGetNumberOfTurn.getError().isEmpty()) {
                            // Only the first error code is looked up. The dialog appears only if
                            // no other dialogMessage is open, the stored text is not empty and the
                            // activity is not finishing; otherwise nothing is shown.
                            String code = responseGetNumberOfTurn.getError().get(0);
                            if (!TextUtils.isEmpty(code)) {
                                ErrorDatabase errorDatabase = ErrorDatabase.getInstance(MinigameActivity.this);
                                String content = errorDatabase.getContentFromCode(code);
                                if (dialogMessage == null && !TextUtils.isEmpty(content) && !isFinishing()) {
                                    dialogMessage = new DialogMessage(MinigameActivity.this, "Lỗi", content, null, MinigameActivity.this, false, false, null, false);
                                    dialogMessage.show();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetNumberOfTurn> call, Throwable t) {
                dismissProgressDialog();
                Log.i("MainActivity", "onFailure getNumberOfTurn");
            }
        }, clientId, secretKey);
    }

    /**
     * Asks the server for free turns and questions. On success the question list is replaced and
     * freeTurnAndQuestion picks the dialog or game to show. On a rejected reply the first error
     * code's stored text goes in a DialogMessage, or the default error text in a toast when no
     * text is found; a network failure shows the same toast.
     */
    private void requestGetTurn() {
        showProgressLoginDialog("Đang tải");

        SharedPreferences sharedPreferences = Utils.getSharedPreferences(this);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");

        UserController.requestGetTurn(new Callback<ResponseRequestGetTurn>() {
            @Override
            public void onResponse(Call<ResponseRequestGetTurn> call, Response<ResponseRequestGetTurn> response) {
                dismissProgressLoginDialog();
                if (response != null) {
                    ResponseRequestGetTurn responseRequestGetTurn = response.body();
                    if (responseRequestGetTurn != null) {
                        if (responseRequestGetTurn.getStatus() == 1 && responseRequestGetTurn.getData() != null) {
                            DataRequestGetTurn dataRequestGetTurn = responseRequestGetTurn.getData();
                            int freeTurn = dataRequestGetTurn.getFreeTurn();
                            int questionTurn = dataRequestGetTurn.getQuestionTurn();
                            questionModels.clear();
                            questionModels.addAll(dataRequestGetTurn.getQuestions());

                            freeTurnAndQuestion(freeTurn, questionTurn, questionModels);
                        } else {
                            String content = null;
                            if (responseRequestGetTurn.getError() != null && !responseRequestGetTurn.getError().isEmpty()) {
                                String code = responseRequestGetTurn.getError().get(0);
                                ErrorDatabase errorDatabase = ErrorDatabase.getInstance(MinigameActivity.this);
                                content = errorDatabase.getContentFromCode(code);
                            }

                            // With no stored text a toast is used, so an open dialogMessage does
                            // not block the message. With text, a dialog is shown only if the slot
                            // is free.
                            if (TextUtils.isEmpty(content)) {
                                content = getString(R.string.msg_error_default);
                                Toast.makeText(MinigameActivity.this, content, Toast.LENGTH_SHORT).show();
                            } else if (dialogMessage == null) {
                                dialogMessage = new DialogMessage(MinigameActivity.this, "Lỗi", content, null, MinigameActivity.this, false, false, null, false);
                                dialogMessage.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseRequestGetTurn> call, Throwable t) {
                dismissProgressLoginDialog();
                Toast.makeText(MinigameActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                Log.i("MainActivity", "onFailure requestGetTurn");
            }
        }, clientId, secretKey);
    }

    /**
     * Chooses what follows a turn request. With freeTurn 2 and no questions, a congratulation
     * dialog with a spin button appears; with freeTurn 2 and questions, the same dialog also
     * mentions questionTurn and offers to answer; with freeTurn 0 and questions, the first game
     * starts directly; with freeTurn 0 and no questions, a no-turns-left dialog appears. The first
     * two cases replace dialogMessage without checking the slot, while the last only shows when
     * the slot is empty.
     */
    private void freeTurnAndQuestion(int freeTurn, int questionTurn, ArrayList<QuestionModel> questionModels) {
        if (freeTurn > 0) {
            if (questionModels == null || questionModels.isEmpty()) {
                dialogMessage = new DialogMessage(MinigameActivity.this, "Chúc mừng", "Lịch Việt tặng bạn thêm " + freeTurn + " lượt quay may mắn vì đã tham gia chương trình",
                        "Quay", MinigameActivity.this, false, true, null, false);
                dialogMessage.show();
            } else {
                dialogMessage = new DialogMessage(MinigameActivity.this, "Chúc mừng", "Lịch Việt tặng bạn thêm " + freeTurn + " lượt quay may mắn vì đã tham gia chương trình & sẽ nhận thêm " + questionTurn + " lượt quay khi trả lời đúng câu hỏi của chương trình",
                        "Trả lời câu hỏi", MinigameActivity.this, true, true, null, false);
                dialogMessage.show();
            }
        } else {
            if (questionModels != null && !questionModels.isEmpty()) {
                showQuestion();
            } else if (dialogMessage == null) {
                dialogMessage = new DialogMessage(MinigameActivity.this, "Hết lượt", "Bạn đã hết lượt trả lời câu hỏi ngày hôm nay. Hãy mở ứng dụng Lịch Việt vào ngày mai để được thêm lượt nhé!",
                        null, MinigameActivity.this, false, false, null, false);
                dialogMessage.show();
            }
        }
    }

    /**
     * Frees the single dialog slot so later dialogs can be shown. When the dialog asks to change
     * activity, the minigame closes with RESULT_OK for its caller.
     */
    @Override
    public void onDismissDialogmessage(boolean isChangeActivity) {
        if (dialogMessage != null) {
            dialogMessage = null;
        }

        if (isChangeActivity) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The dialog's action button leads to the first stored question; with an empty list
     * showQuestion does nothing.
     */
    @Override
    public void onClickAction() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }
        showQuestion();
    }

    /**
     * Launches the game matching the first question's category for a result, passing the question
     * as JSON under KEY_QUESTION. Any category other than the three listed starts nothing. The
     * question stays in the list; it is only replaced by the next requestGetTurn.
     */
    private void showQuestion() {
        if (questionModels != null && !questionModels.isEmpty()) {
            QuestionModel questionModel = questionModels.get(0);

            // Category ids: 262 picture puzzle, 263 text question, 264 music question
            switch (questionModel.getCategoryId()) {
                case 262:
                    Intent intent = new Intent(this, DhbcActivity.class);
                    intent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                    startActivityForResult(intent, REQUEST_CODE_DHBC);

                    Utils.trackFirebaseScreen(getApplicationContext(), "view_gift_challenge");
                    break;

                case 263:
                    Intent questionIntent = new Intent(this, QuestionActivity.class);
                    questionIntent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                    startActivityForResult(questionIntent, REQUEST_CODE_QUESTION_GAME);

                    Utils.trackFirebaseScreen(getApplicationContext(), "view_gift_challenge");
                    break;

                case 264:
                    Intent musicGameIntent = new Intent(this, MusicGameActivity.class);
                    musicGameIntent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                    startActivityForResult(musicGameIntent, REQUEST_CODE_MUSIC_GAME);

                    Utils.trackFirebaseScreen(getApplicationContext(), "view_gift_challenge");
                    break;
            }
        }
    }

    /**
     * Refetches the count from the server instead of trusting a local value.
     */
    @Override
    public void onClickExtraTurn() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }

        getNumberOfTurn();
    }

    /**
     * Same request as the extra-turn text button in initUI, and it logs the same event name, so
     * both routes show up alike in analytics.
     */
    @Override
    public void onClickRequestExtraTurn() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }

        requestGetTurn();

        Bundle bundle = new Bundle();
        Utils.logEvent_v2(getApplicationContext(), "gift_tapped_them_luot", bundle);
    }

    /**
     * Wires the history, back, guide, start and extra-turn controls, then sizes the wheel and
     * decorative images from the screen width. Each guide and login dialog is guarded by its
     * field, so repeated taps open only one copy until its dismiss callback clears the field.
     */
    private void initUI() {

        findViewById(R.id.iv_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MinigameActivity.this, HistoryLuckyWheelActivity.class));
            }
        });

        tvNumberTurn = findViewById(R.id.number_turn_remain);
        imgBack = findViewById(R.id.back);
        imgGuide = findViewById(R.id.guide);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guideMinigameDialog == null) {
                    guideMinigameDialog = new GuideMinigameDialog(MinigameActivity.this, MinigameActivity.this);
                    guideMinigameDialog.show();

                    Utils.trackFirebaseScreen(getApplicationContext(), "view_Gift_TheLe");
                }
            }
        });

        lw = findViewById(R.id.lwv);
        // The wheel is square and 120 dp narrower than Global.screenWidth. For example, with a
        // 1080 px screen and 120 dp converting to 330 px, the wheel is 750 px wide and tall.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lw.getLayoutParams();
        layoutParams.width = Global.screenWidth - Utils.convertDpToPixel(120, this);
        layoutParams.height = layoutParams.width;
        lw.setLayoutParams(layoutParams);

        border = findViewById(R.id.border);
        ConstraintLayout.LayoutParams layoutParamsBorder = (ConstraintLayout.LayoutParams) border.getLayoutParams();
        // The border and background squares are 40 dp wider than the wheel, leaving a 20 dp ring
        // on each side if they are centred; in the example above, 750 + 110 gives 860 px.
        layoutParamsBorder.width = layoutParams.width + Utils.convertDpToPixel(40, this);
        layoutParamsBorder.height = layoutParamsBorder.width;
        border.setLayoutParams(layoutParamsBorder);

        bgrWheelView = findViewById(R.id.bgr_wheel_view);
        ConstraintLayout.LayoutParams layoutParamsBgr = (ConstraintLayout.LayoutParams) bgrWheelView.getLayoutParams();
        layoutParamsBgr.width = layoutParams.width + Utils.convertDpToPixel(40, this);
        layoutParamsBgr.height = layoutParamsBgr.width;
        bgrWheelView.setLayoutParams(layoutParamsBgr);

        lw.addWheelItems(wheelItems);
        // The library's own arrow is hidden; the pointer comes from the layout's images.
        if (lw.getArrow() != null) {
            lw.getArrow().setVisibility(View.GONE);
        }

        // Called whenever the wheel stops. Only spins whose gift reply arrived set isShowGift, so
        // idle landings from randomDistich after an error neither show a reward nor use up a turn.
        lw.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget() {
                if (isShowGift) {
                    showReward();
                }

            }
        });

        // A logged-in user (MainActivity.userInfo set) spins; otherwise one login dialog is
        // offered. The tap event is logged in both cases.
        Button start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.userInfo != null) {
                    beginRotate();
                } else {
                    if (loginMinigameDialog == null) {
                        loginMinigameDialog = new LoginMinigameDialog(MinigameActivity.this, MinigameActivity.this);
                        loginMinigameDialog.show();
                    }
                }

                Bundle bundle = new Bundle();
                Utils.logEvent_v2(getApplicationContext(), "gift_tapped_quay", bundle);
            }
        });

        TextView extraTurn = findViewById(R.id.extra_turn);
        extraTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestGetTurn();

                Bundle bundle = new Bundle();
                Utils.logEvent_v2(getApplicationContext(), "gift_tapped_them_luot", bundle);
            }
        });

        // The decorative images use the display's real pixel width read here, while the wheel
        // above uses Global.screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        ImageView imgCong = findViewById(R.id.cong);
        RelativeLayout.LayoutParams lpCong = (RelativeLayout.LayoutParams) imgCong.getLayoutParams();
        lpCong.width = screenWidth;
        // Height keeps the image's 886:1242 ratio, and the negative bottom margin hides 6/11 of it
        // below the edge. With screenWidth 1080, height is 1080*886/1242 = 770 and the margin is
        // -770*6/11 = -420 under integer division.
        lpCong.height = screenWidth * 886 / 1242;
        lpCong.bottomMargin = -lpCong.height * 6 / 11;
        imgCong.setLayoutParams(lpCong);

        ImageView imgDao = findViewById(R.id.dao);
        RelativeLayout.LayoutParams lpDao = (RelativeLayout.LayoutParams) imgDao.getLayoutParams();
        // Two thirds of the width with a 351:995 ratio: at 1080 px the width is 720 and the height
        // 720*351/995 = 253 after truncation.
        lpDao.width = 2 * screenWidth / 3;
        lpDao.height = lpDao.width * 351 / 995;
        lpDao.bottomMargin = -Utils.convertDpToPixel(20, this);
        imgDao.setLayoutParams(lpDao);

        ImageView imgMay = findViewById(R.id.may);
        RelativeLayout.LayoutParams lpMay = (RelativeLayout.LayoutParams) imgMay.getLayoutParams();
        lpMay.width = screenWidth;
        // Full width with a 390:1242 ratio: at 1080 px the height is 421200/1242, truncated to
        // 339.
        lpMay.height = screenWidth * 390 / 1242;
        imgMay.setLayoutParams(lpMay);

        RelativeLayout rlBgrTurnRemain = findViewById(R.id.bgr_turn_remain);
        RelativeLayout.LayoutParams lpRlBgr = (RelativeLayout.LayoutParams) rlBgrTurnRemain.getLayoutParams();
        lpRlBgr.width = Utils.convertDpToPixel(180, this);
        // A 180 dp wide box with a 176:514 ratio; if 180 dp converts to 495 px, the height is
        // 87120/514, truncated to 169.
        lpRlBgr.height = lpRlBgr.width * 176 / 514;
        rlBgrTurnRemain.setLayoutParams(lpRlBgr);

        // The boy, girl and grass images get fixed dp widths with heights taken from their pixel
        // ratios, and negative margins make them overlap the neighbouring views.
        ImageView imgBoy = findViewById(R.id.boy);
        RelativeLayout.LayoutParams lpBoy = (RelativeLayout.LayoutParams) imgBoy.getLayoutParams();
        lpBoy.width = Utils.convertDpToPixel(100, this);
        lpBoy.height = lpBoy.width * 492 / 424;
        lpBoy.bottomMargin = -Utils.convertDpToPixel(40, this);
        imgBoy.setLayoutParams(lpBoy);

        ImageView imgGirl = findViewById(R.id.girl);
        RelativeLayout.LayoutParams lpGirl = (RelativeLayout.LayoutParams) imgGirl.getLayoutParams();
        lpGirl.width = Utils.convertDpToPixel(85, this);
        lpGirl.height = lpGirl.width * 498 / 333;
        lpGirl.bottomMargin = -Utils.convertDpToPixel(40, this);
        imgGirl.setLayoutParams(lpGirl);

        ImageView imgGrassLeft = findViewById(R.id.grass_left);
        RelativeLayout.LayoutParams lpGrassLeft = (RelativeLayout.LayoutParams) imgGrassLeft.getLayoutParams();
        lpGrassLeft.width = Utils.convertDpToPixel(100, this);
        lpGrassLeft.height = lpGrassLeft.width * 271 / 461;
        lpGrassLeft.topMargin = -Utils.convertDpToPixel(70, this);
        imgGrassLeft.setLayoutParams(lpGrassLeft);

        ImageView imgGrassRight = findViewById(R.id.grass_right);
        RelativeLayout.LayoutParams lpGrassRight = (RelativeLayout.LayoutParams) imgGrassRight.getLayoutParams();
        lpGrassRight.width = Utils.convertDpToPixel(100, this);
        lpGrassRight.height = lpGrassRight.width * 171 / 358;
        lpGrassRight.topMargin = -Utils.convertDpToPixel(70, this);
        imgGrassRight.setLayoutParams(lpGrassRight);
    }

    /**
     * A cancelled login does nothing here; the user can tap start again to open the login dialog.
     */
    @Override
    public void cancelLogin(int loginMethod, String error) {
    }

    @Override
    public void finishGetListFilmFollow(int total, String message, boolean isRefreshToken) {
    }

    /**
     * Clears the field so the start button can open the login dialog again.
     */
    @Override
    public void onDismissLoginMinigameDialog() {
        if (loginMinigameDialog != null) {
            loginMinigameDialog = null;
        }
    }

    /**
     * Frees the login dialog slot before the login chooser opens without asking for a result to be
     * set.
     */
    @Override
    public void onCLickLogin() {
        if (loginMinigameDialog != null) {
            loginMinigameDialog = null;
        }

        chooseWayLogin(false);
    }

    @Override
    public void onDismissGuideMinigameDialog() {
        if (guideMinigameDialog != null) {
            guideMinigameDialog = null;
        }
    }

    /**
     * Starts one of three games, picked with equal odds, using a locally built QuestionModel.
     * startActivity is used instead of startActivityForResult, so these games send nothing back to
     * onActivityResult and cannot add turns.
     */
    private void randomGame() {
        int random = new Random().nextInt(3);
        QuestionModel questionModel = new QuestionModel();
        switch (random) {
            case 0:
                Intent intent = new Intent(this, DhbcActivity.class);
                questionModel.setCorrectAnswer("ô mai");
                questionModel.setId("1");
                intent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                startActivity(intent);
                break;

            case 1:
                Intent questionIntent = new Intent(this, QuestionActivity.class);
                questionModel.setQuestion("Loại cây đặc trưng cho ngày tết, không hoa, không trái mà ma quỷ rất sợ?");
                questionModel.setAnswerA("Cây nêu");
                questionModel.setAnswerB("Cây đa");
                questionModel.setAnswerC("Cây hành ta");
                questionModel.setAnswerD("Cây đu đủ");
                questionModel.setCorrectAnswer("Cây nêu");
                questionModel.setId("2");
                questionIntent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                startActivity(questionIntent);
                break;

            case 2:
                Intent musicGameIntent = new Intent(this, MusicGameActivity.class);
                questionModel.setQuestion("Bài hát được trình bày bởi ca sĩ nào?");
                questionModel.setAnswerA("Mỹ Linh");
                questionModel.setAnswerB("Sơn Tùng M-TP");
                questionModel.setAnswerC("Tóc Tiên");
                questionModel.setAnswerD("Hồng Nhung");
                questionModel.setCorrectAnswer("Mỹ Linh");
                questionModel.setId("3");
                questionModel.setAttachFile("\\/upload\\/lichviet\\/2020\\/12\\/10\\/questions\\/attach_file\\/1607582990_dkVv2.mp3");
                musicGameIntent.putExtra(KEY_QUESTION, new Gson().toJson(questionModel, QuestionModel.class));
                startActivity(musicGameIntent);
                break;

        }
    }

    /**
     * Starts a spin only when the gate is open and turns remain. The wheel begins turning before
     * the server replies, and sendRequestOpenGift then aims it at the slot for the gift won. With
     * turns left but the gate closed (for example mid-spin), a tap only shows the default error
     * toast; with no turns, a dialog offering more turns appears if the slot is free.
     */
    private void beginRotate() {
        if (isRotate) {
            if (numberOfTurn > 0) {
                isRotate = false;
                isShowGift = false;

                // Guarding on isRotate() keeps a second tap from restarting an animation that is
                // already running.
                if (lw != null && !lw.isRotate()) {
                    lw.rotateWheelToV2(0);
                }
                // The key is read straight from the "LICH_VIET_PREF" file here, while the turn
                // requests read it through Utils.getSharedPreferences.
                SharedPreferences sharedPreferences = this.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
                String secretKey = sharedPreferences.getString("SECRET_KEY", "");
                if (!TextUtils.isEmpty(secretKey)) {
                    sendRequestOpenGift(secretKey);
                } else {
                    // With no key the spin is stopped and sent to an idle slot. isRotate stays
                    // false on this path, so later taps reach the else branch below until a count
                    // refetch or updateTotalTurn opens the gate again.
                    Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    if (lw != null) {
                        lw.setRotate(false);
                        lw.clearAnimation();
                    }
                    randomDistich();
                }
            } else if (dialogMessage == null) {
                dialogMessage = new DialogMessage(MinigameActivity.this, "Hết lượt quay", "Bạn đã hết lượt quay.",
                        "Thêm lượt", MinigameActivity.this, false, false, null, false);
                dialogMessage.setRequestExtraTurn(true);
                dialogMessage.show();
            }


        } else {
            if (numberOfTurn > 0) {
                Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            } else if (dialogMessage == null) {
                dialogMessage = new DialogMessage(MinigameActivity.this, "Hết lượt quay", "Bạn đã hết lượt quay.",
                        "Thêm lượt", MinigameActivity.this, false, false, null, false);
                dialogMessage.setRequestExtraTurn(true);
                dialogMessage.show();
            }
        }
    }

    /**
     * Only one LoginUtils is kept: the previous one is destroyed before a new one opens the method
     * chooser. The chosen method runs only with a network connection; otherwise a toast shows.
     * Phone login sets isLoginUsingPhone so onActivityResult passes results to this class's own
     * handling instead of LoginUtils.
     */
    private void chooseWayLogin(boolean setResult) {
        if (callbackManager != null) {
            if (loginUtils != null) {
                loginUtils.onDestroy();
            }

            loginUtils = new LoginUtils(this);
            loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
                @Override
                public void onDismiss(LoginMethod method, String countryCode, String phoneNumber, String countryCodeIso) {
                    if (NetworkController.isNetworkConnected(MinigameActivity.this)) {
                        if (method == LoginMethod.FACEBOOK && callbackManager != null && loginUtils != null) {
                            loginUtils.loginFacebook(callbackManager);
                        } else if (method == LoginMethod.PHONE_NUMBER && loginUtils != null) {
                            isLoginUsingPhone = true;
                            checkPhone(countryCode, phoneNumber, countryCodeIso);
                        } else if (method == LoginMethod.GOOGLE) {
                            isLoginUsingPhone = false;
                            loginUtils.loginGoogle();
                        }
                    } else {
                        Toast.makeText(MinigameActivity.this, getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }, this, this, this, -1, null, false, setResult);
        }
    }

    /**
     * Asks the server how this phone number can log in, then branches: unregistered with no
     * password shows a notice and reopens the chooser; registered with no password or linked
     * accounts starts Firebase phone sign-in (code 99) unless MainActivity has OTP checks turned
     * off; registered with a password opens LoginByPhoneActivity (code 1006); registered with a
     * Facebook or Google link shows a notice and reopens the chooser. Any other reply shows the
     * default error toast.
     */
    public void checkPhone(String countryCode, String phoneNumber, String countryCodeIso) {
        showProgressLoginDialog("Đang xử lý");
        String app_key = "YOUR_APP_KEY";

        UserController.checkPhone(new Callback<ResponseCheckPhone>() {
            @Override
            public void onResponse(Call<ResponseCheckPhone> call, final Response<ResponseCheckPhone> response) {
                dismissProgressLoginDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getData() != null) {
                        ResponseCheckPhone.DataResponseCheckPhone data = response.body().getData();
                        boolean hasPassword = data.isHasPassword();
                        boolean isRegistered = data.isRegistered();
                        boolean isHasFbId = data.isHasFbId();
                        boolean isHasGgId = data.isHasGgId();

                        if (!isRegistered && !hasPassword) {
                            Utils.showDialog(MinigameActivity.this, getString(R.string.title_notification), MinigameActivity.this.getString(R.string.msg_register), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else if (isRegistered && !hasPassword && !isHasFbId && !isHasGgId) {
                            // The Firebase UI phone screen is prefilled with the country code and
                            // number joined together; its result returns to onActivityResult under
                            // code 99.
                            if (MainActivity.getInstance() != null && MainActivity.getInstance().getStopVerifyPhoneOtp() != 1) {
                                ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
                                providers.add(
                                        new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(countryCode + phoneNumber).build());

                                // Create and launch sign-in intent
                                startActivityForResult(
                                        AuthUI.getInstance()
                                                .createSignInIntentBuilder()
                                                .setAvailableProviders(providers)
                                                .build(),
                                        99);
                            } else {
                                Utils.showDialog(MinigameActivity.this, getString(R.string.title_notification), getString(R.string.msg_error_service), new Utils.IDismissAlertDialog() {
                                    @Override
                                    public void onDismissAlertDialog() {
                                        chooseWayLogin(false);
                                    }
                                });
                            }
                        } else if (isRegistered && hasPassword) {
                            // The number, country data, dial code and linked-account flags go to
                            // LoginByPhoneActivity, whose reply is handled under request code
                            // 1006.
                            Intent intent = new Intent(MinigameActivity.this, LoginByPhoneActivity.class);
                            intent.putExtra("type_login", 1);
                            intent.putExtra("phone_number", phoneNumber);
                            intent.putExtra("country_code", countryCode);
                            intent.putExtra("country_code_iso", countryCodeIso);
                            intent.putExtra("dial_code", MainActivity.getInstance().dialCode);
                            intent.putExtra("has_fb_id", data.isHasFbId());
                            intent.putExtra("has_google_id", data.isHasGgId());
                            startActivityForResult(intent, 1006);
                        } else if (isRegistered && (isHasFbId || isHasGgId)) {
                            Utils.showDialog(MinigameActivity.this, getString(R.string.title_notification), MinigameActivity.this.getString(R.string.msg_login_fb_gg), new Utils.IDismissAlertDialog() {
                                @Override
                                public void onDismissAlertDialog() {
                                    chooseWayLogin(false);
                                }
                            });
                        } else {
                            Toast.makeText(MinigameActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MinigameActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MinigameActivity.this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckPhone> call, Throwable t) {
                dismissProgressLoginDialog();
                // On a network failure the progress dialog closes and the error is only logged, so
                // the user sees no message and no chooser.
                Log.e(ResponseCheckPhone.class.getSimpleName(), "=======> error check phone: " + t.getMessage());
            }
        }, app_key, phoneNumber, MainActivity.getInstance().dialCode);
    }

    /**
     * After any login, an account holding a lifetime premium is told that the minigame's rewards
     * do not apply to it.
     */
    @Override
    public void successLogin(int method, final String secretKey, boolean isNewAccount, boolean isFailMaxDevice) {
        if (checkBeginRotate()) {
            finishGame();
        }
    }

    /**
     * Shows the lifetime-premium notice only if no other message dialog is open. The dialog is
     * built with its change-activity flag set, which leads through onDismissDialogmessage to
     * finishing the minigame.
     */
    public void finishGame() {
        if (dialogMessage == null) {
            dialogMessage = new DialogMessage(MinigameActivity.this, "Thông báo", "Phần thưởng của trò chơi là các gói Lịch Việt Pro nên sẽ không áp dụng cho tài khoản đã mua Lịch Việt Pro Trọn đời. Cảm ơn Quý khách!",
                    null, MinigameActivity.this, true, false, null, true);
            dialogMessage.show();
        }
    }

    /**
     * True only when the first premium entry of the logged-in user ends in a year after 2100 and
     * the user is flagged premium; other entries are ignored. No user, an empty list, an empty end
     * time or an unparsable date all give false.
     */
    public boolean checkBeginRotate() {
        if (MainActivity.userInfo != null && MainActivity.userInfo.getArrayPremium() != null && MainActivity.userInfo.getArrayPremium().size() > 0) {
            PremiumResult.PremiumModel premiumModel = MainActivity.userInfo.getArrayPremium().get(0);
            if (!TextUtils.isEmpty(premiumModel.getEndTime())) {
                Calendar calendar = TimeUtils.convertString2Calendar(premiumModel.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                // An end year past 2100 marks a lifetime premium
                if (calendar != null && calendar.get(Calendar.YEAR) > 2100) {
                    return MainActivity.userInfo.isPremiumUser();
                }
            }
        }

        return false;
    }

    /**
     * Built once, reused and only hidden, so its message stays fixed. Back presses and outside
     * touches cannot cancel it, so each request must dismiss it on every path.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(MinigameActivity.this);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * The message is applied only when the dialog is created; since dismissProgressLoginDialog
     * clears the field, each show creates a fresh dialog with the new message.
     */
    private void showProgressLoginDialog(String message) {
        if (progressLoginDialog == null) {
            progressLoginDialog = new ProgressDialog(MinigameActivity.this);
            progressLoginDialog.setMessage(message);
            progressLoginDialog.setIndeterminate(true);
            progressLoginDialog.setCancelable(false);
            progressLoginDialog.setCanceledOnTouchOutside(false);
        }
        progressLoginDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Any exception from dismiss, such as one raised after the window has gone, is ignored. The
     * field is cleared in finally whatever happens.
     */
    private void dismissProgressLoginDialog() {
        try {
            if (progressLoginDialog != null && progressLoginDialog.isShowing()) {
                progressLoginDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            progressLoginDialog = null;
        }
    }

    /**
     * Eight slots in a fixed order. Gift types 246, 247 and 248 are aimed at slot numbers 5, 1 and
     * 7, the slots added with the text_pro images, and the other numbers 2, 3, 4, 6 and 8, the
     * i_qua slots, serve for gift types 249 and 254 and for idle landings.
     */
    private void initWheel() {
        wheelItems.add(new WheelItem(Color.parseColor("#F52C38"), BitmapFactory.decodeResource(getResources(), R.drawable.text_pro_6_thang)));
        wheelItems.add(new WheelItem(Color.parseColor("#F55CB8"), BitmapFactory.decodeResource(getResources(), R.drawable.i_qua_hong)));
        wheelItems.add(new WheelItem(Color.parseColor("#994EBE"), BitmapFactory.decodeResource(getResources(), R.drawable.i_qua_tim)));
        wheelItems.add(new WheelItem(Color.parseColor("#1680D4"), BitmapFactory.decodeResource(getResources(), R.drawable.i_qua_xanh_nhat)));
        wheelItems.add(new WheelItem(Color.parseColor("#21CF73"), BitmapFactory.decodeResource(getResources(), R.drawable.text_pro_1_thang)));
        wheelItems.add(new WheelItem(Color.parseColor("#395EE3"), BitmapFactory.decodeResource(getResources(), R.drawable.i_qua_xanh_dam)));
        wheelItems.add(new WheelItem(Color.parseColor("#F8E149"), BitmapFactory.decodeResource(getResources(), R.drawable.text_pro_tron_doi)));
        wheelItems.add(new WheelItem(Color.parseColor("#FF9F00"), BitmapFactory.decodeResource(getResources(), R.drawable.i_qua_cam)));
    }

    /**
     * Asks the server for the gift this spin wins while the wheel is already turning. On success
     * it stores the gift and any premium grant and aims the wheel; isShowGift then lets
     * onReachTarget show the reward. On a rejected reply, an empty body or a network failure, it
     * stops the spin, lands it on an idle slot, reports the error and reopens the gate if turns
     * remain. No turn is deducted on these failure paths.
     */
    private void sendRequestOpenGift(String secretKey) {
        if (!TextUtils.isEmpty(secretKey)) {

            UserController.getRandomGiftV2(new Callback<GetGiftResult>() {
                @Override
                public void onResponse(Call<GetGiftResult> call, Response<GetGiftResult> response) {
                    GetGiftResult result = response.body();

                    if (result != null) {

                        // The status arrives as a string and only "true" counts as success.
                        if (result.getStatus().equals("true") && result.getData() != null) {
                            GiftModel giftModel = null;
                            GetGiftResult.PremiumModel premiumModel = null;
                            int statusPremium = -1;

                            if (result.getData() != null) {
                                giftModel = result.getData();
                            }
                            GetGiftResult.PremiumStatus premiumStatus = result.getPremiumData();

                            if (premiumStatus != null) {
                                statusPremium = premiumStatus.getPremium();
                                premiumModel = premiumStatus.getPremiumModel();

                                // The fields change only for status 1 with a model present; the
                                // local statusPremium shadows the field until that point.
                                if (statusPremium == 1 && premiumModel != null) {
                                    currentPremiumModel = premiumModel;
                                    MinigameActivity.this.statusPremium = statusPremium;
                                }
                            }

                            if (giftModel != null) {
                                currentGiftModel = giftModel;

                            }
                            // The gift type decides the target slot. 246, 247 and 248 each have a
                            // fixed slot; 249 and 254 land on one of the five other slots at
                            // random.
                            if (currentGiftModel != null) {
                                switch (currentGiftModel.getType()) {
                                    case 246:
                                        lw.rotateWheelTo(5, 0);
                                        break;

                                    case 247:
                                        lw.rotateWheelTo(1, 0);
                                        break;

                                    case 248:
                                        lw.rotateWheelTo(7, 0);
                                        break;

                                    case 249:
                                    case 254:
                                        Random random = new Random();
                                        // nextInt(5) yields 0 to 4, so each of the five slots in
                                        // the switch below comes up with equal odds.
                                        int randomAngle = random.nextInt(5 - 0) + 0;
                                        switch (randomAngle) {
                                            case 0:
                                                lw.rotateWheelTo(2, 0);
                                                break;

                                            case 1:
                                                lw.rotateWheelTo(3, 0);
                                                break;

                                            case 2:
                                                lw.rotateWheelTo(4, 0);
                                                break;

                                            case 3:
                                                lw.rotateWheelTo(6, 0);
                                                break;

                                            case 4:
                                                lw.rotateWheelTo(8, 0);
                                                break;

                                            default:
                                                lw.rotateWheelTo(2, 0);
                                                break;
                                        }
                                        break;
                                }

                                // Set even when the type matches no case; then the wheel is not
                                // aimed here but the reward is still shown when it stops.
                                isShowGift = true;
                            }
                        } else {
                            // randomDistich acts only when lw.isRotate() is false, so the running
                            // spin is stopped and its animation cancelled before the idle landing
                            // is requested.
                            if (lw != null && lw.isRotate()) {
                                lw.onFinishRotation();
                                if (lw.getWheelView() != null) {
                                    if (lw.getWheelView().getAnimationWheelView() != null) {
                                        lw.getWheelView().getAnimationWheelView().cancel();
                                    }
                                }
                                lw.clearAnimation();
                            }
                            randomDistich();

                            // The first error code's stored text goes in a dialog if the slot is
                            // free and the activity is not finishing; with no stored text, or no
                            // codes at all, a toast shows.
                            if (result.getError() != null && !result.getError().isEmpty()) {
                                String code = result.getError().get(0);
                                ErrorDatabase errorDatabase = ErrorDatabase.getInstance(MinigameActivity.this);
                                String content = errorDatabase.getContentFromCode(code);
                                if (!TextUtils.isEmpty(content)) {
                                    if (dialogMessage == null && !TextUtils.isEmpty(content) && !isFinishing()) {
                                        dialogMessage = new DialogMessage(MinigameActivity.this, "Lỗi", content, null, MinigameActivity.this, false, false, null, false);
                                        dialogMessage.show();
                                    }
                                } else {
                                    Toast.makeText(MinigameActivity.this, "Lỗi hệ thống. Quý khách vui lòng thử quay lại", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MinigameActivity.this, "Lỗi hệ thống. Quý khách vui lòng thử quay lại", Toast.LENGTH_SHORT).show();
                            }

                            // Failure paths reopen the gate only while turns remain, so a user
                            // with turns left can try again right away.
                            if (numberOfTurn > 0) {
                                isRotate = true;
                            }
                        }
                    } else {
                        Toast.makeText(MinigameActivity.this, "Lỗi hệ thống. Quý khách vui lòng thử quay lại", Toast.LENGTH_SHORT).show();
                        if (lw != null && lw.isRotate()) {
                            lw.onFinishRotation();
                            if (lw.getWheelView() != null) {
                                if (lw.getWheelView().getAnimationWheelView() != null) {
                                    lw.getWheelView().getAnimationWheelView().cancel();
                                }
                            }
                            lw.clearAnimation();
                        }
                        randomDistich();
                        if (numberOfTurn > 0) {
                            isRotate = true;
                        }
                    }
                }

                // Network failure: same stop, idle landing and gate reset as the empty-body path
                // above.
                @Override
                public void onFailure(Call<GetGiftResult> call, Throwable t) {
                    Toast.makeText(MinigameActivity.this, "Lỗi hệ thống. Quý khách vui lòng thử quay lại", Toast.LENGTH_SHORT).show();
                    if (lw != null && lw.isRotate()) {
                        lw.onFinishRotation();
                        if (lw.getWheelView() != null) {
                            if (lw.getWheelView().getAnimationWheelView() != null) {
                                lw.getWheelView().getAnimationWheelView().cancel();
                            }
                        }
                        lw.clearAnimation();
                    }
                    randomDistich();
                    if (numberOfTurn > 0) {
                        isRotate = true;
                    }
                }

            }, secretKey);
        }

    }

    /**
     * Lands the wheel on one of the five non-premium slots, picked with equal odds, with 1 as the
     * second argument instead of the 0 used for real gifts. It does nothing while the wheel
     * reports it is rotating. isShowGift is untouched, so the landing shows no reward.
     */
    public void randomDistich() {
        if (lw != null && !lw.isRotate()) {
            Random random = new Random();
            int randomAngle = random.nextInt(5 - 0) + 0;

            switch (randomAngle) {
                case 0:
                    lw.rotateWheelTo(2, 1);
                    break;

                case 1:
                    lw.rotateWheelTo(3, 1);
                    break;

                case 2:
                    lw.rotateWheelTo(4, 1);
                    break;

                case 3:
                    lw.rotateWheelTo(6, 1);
                    break;

                case 4:
                    lw.rotateWheelTo(8, 1);
                    break;

                default:
                    lw.rotateWheelTo(2, 1);
                    break;
            }
        }
    }

    /**
     * Set only after a gift reply has aimed the wheel, and cleared when each spin starts; it
     * decides whether onReachTarget calls showReward.
     */
    private boolean isShowGift = false;

    /**
     * Unlike the other count updates, this setter also closes the gate when the total is 0, so the
     * next tap gets the out-of-turns dialog.
     */
    public void updateTotalTurn(int total) {
        numberOfTurn = total;
        if (tvNumberTurn != null) {
            tvNumberTurn.setText("" + numberOfTurn);
        }

        if (numberOfTurn > 0) {
            isRotate = true;
        } else {
            isRotate = false;
        }
    }

    /**
     * Runs when a gift spin stops. It shows the dialog for the stored gift type, applies premium
     * grants, then deducts one turn locally whatever the type. For example, with 3 turns the label
     * becomes 2 and the gate reopens; going from 1 to 0 leaves the gate closed as beginRotate left
     * it.
     */
    private void showReward() {
        if (currentGiftModel != null) {
            switch (currentGiftModel.getType()) {
                case 246:
                case 247:
                case 248:
                    if (dialogMessage == null && !isFinishing()) {
                        String endTime = "";
                        // The premium end time is shown as a fixed lifetime label when its year is
                        // past 2100; otherwise it is reformatted from yyyy-MM-dd HH:mm:ss to
                        // HH:mm:ss dd/MM/yyyy. Without a premium end time the dialog is built
                        // without that line.
                        if (currentPremiumModel != null && !TextUtils.isEmpty(currentPremiumModel.getEndTime())) {
                            endTime = currentPremiumModel.getEndTime();
                            Calendar calendar = TimeUtils.convertString2Calendar(endTime, "yyyy-MM-dd HH:mm:ss");
                            if (calendar != null && calendar.get(Calendar.YEAR) > 2100) {
                                endTime = "Trọn đời";
                            } else {
                                endTime = TimeUtils.convertDateToDate(endTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss dd/MM/yyyy");
                            }

                            dialogMessage = new DialogMessage(MinigameActivity.this, "Thật tuyệt vời",
                                    currentGiftModel.getContent(), null, MinigameActivity.this, true, false, endTime, false);
                            dialogMessage.show();
                        } else {
                            dialogMessage = new DialogMessage(MinigameActivity.this, "Thật tuyệt vời",
                                    currentGiftModel.getContent(), null, MinigameActivity.this, true, false, null, false);
                            dialogMessage.show();
                        }
                    }

                    // Runs even when the dialog was not shown because another was open, so the
                    // premium grant is still written to the profile.
                    setupPremium();

                    break;

                // Types 249 and 254 only show their content; neither changes the profile.
                case 249:
                    if (distichDialog == null && !isFinishing()) {
                        distichDialog = new DistichDialog(MinigameActivity.this, currentGiftModel.getContent(), MinigameActivity.this);
                        distichDialog.show();
                    }
                    break;

                case 254:
                    if (dialogMessage == null) {
                        dialogMessage = new DialogMessage(MinigameActivity.this, "Chúc mừng!", currentGiftModel.getContent(),
                                "Tiếp tục", MinigameActivity.this, false, true, null, false);
                        dialogMessage.show();
                    }
                    break;

                default:
                    break;
            }
        }

        // Deducted whatever the gift type and even when no gift model is stored; the server count
        // is not fetched again here.
        numberOfTurn = numberOfTurn - 1;
        if (tvNumberTurn != null) {
            tvNumberTurn.setText("" + numberOfTurn);
        }
        if (numberOfTurn > 0) {
            isRotate = true;
        }
    }

    @Override
    public void onDismissDistichDialog() {
        if (distichDialog != null) {
            distichDialog = null;
        }
    }

    /**
     * Replaces the user's premium list with one entry built from the won premium, stores the
     * received premium status, saves the profile and asks MainActivity to refresh its premium
     * views. Setting the premium-user flag to false makes checkBeginRotate return false
     * afterwards. Nothing changes without a MainActivity instance, a won premium or a logged-in
     * user.
     */
    private void setupPremium() {
        if (MainActivity.getInstance() != null) {
            if (currentPremiumModel != null && MainActivity.userInfo != null) {
                PremiumResult.PremiumModel premiumModel = new PremiumResult.PremiumModel(currentPremiumModel.userId, currentPremiumModel.getPremiumTypeId(), currentPremiumModel.getStartTime(), currentPremiumModel.getEndTime(), currentPremiumModel.getRenewalDate(), currentPremiumModel.getId());
                ArrayList<PremiumResult.PremiumModel> premiumList = new ArrayList<>();
                premiumList.add(premiumModel);
                MainActivity.userInfo.setArrayPremium(premiumList);
                MainActivity.userInfo.setIsPremium(statusPremium);
                MainActivity.userInfo.setPremiumUser(false);
                Utils.updateUserInfo(this, MainActivity.userInfo);
                if (MainActivity.getInstance() != null) {
                    if (MainActivity.getInstance().getKhamPhaView() != null) {
                        MainActivity.getInstance().getKhamPhaView().updateUserInfo();
                    }

                    MainActivity.getInstance().updatePremium();
                    MainActivity.getInstance().checkCanSeeDetailOrAddAccount();
                }
            }
        }
    }

    /**
     * Every result goes first to the Facebook callback manager. When the login is not by phone,
     * LoginUtils then gets a chance and, if it handles the result, nothing below runs. The
     * remaining handling splits by request code: game results, Firebase phone sign-in (99 for
     * login, 999 for attaching a phone), the phone-password screen (1006) and the
     * phone-and-password reply (1008).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (!isLoginUsingPhone) {
            if (loginUtils != null) {
                if (loginUtils.onActivityResult(requestCode, resultCode, data)) {
                    return;
                }
            }
        }

        switch (requestCode) {
            case REQUEST_CODE_DHBC:
            case REQUEST_CODE_MUSIC_GAME:
            case REQUEST_CODE_QUESTION_GAME:
                // A game grants turns only through a RESULT_OK with the flag set; the count is
                // then fetched again instead of being increased locally.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.hasExtra(KEY_EXTRA_TURN)) {
                        boolean isExtraTurn = data.getBooleanExtra(KEY_EXTRA_TURN, false);
                        if (isExtraTurn) {
                            getNumberOfTurn();
                        }
                    }
                }
                break;
        }

        // Firebase phone sign-in for login. getIdToken(true) forces a fresh token from Firebase; a
        // cancelled request reopens the login chooser, an empty token shows a login error, and a
        // valid token logs in by phone with an empty password.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK && data != null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                user.getIdToken(true)
                        .addOnCompleteListener(result -> {
                            if (result.isCanceled()) {
                                chooseWayLogin(false);
                            } else if (result.isSuccessful()) {
                                String idToken = result.getResult().getToken();
                                String phoneNumber = user.getPhoneNumber();

                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(MinigameActivity.this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (loginUtils != null) {
                                        loginUtils.loginByPhone(this, phoneNumber, "", MinigameActivity.this, idToken);
                                    }
                                }
                            }
                        });
            }
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK && data != null) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                user.getIdToken(true)
                        .addOnCompleteListener(result -> {
                            if (!result.isCanceled() && result.isSuccessful()) {
                                String idToken = result.getResult().getToken();
                                String phoneNumber = user.getPhoneNumber();

                                if (TextUtils.isEmpty(idToken)) {
                                    Toast.makeText(MinigameActivity.this, getString(R.string.msg_default_error_login), Toast.LENGTH_SHORT).show();
                                } else {
                                    if (requestCode == 99) {
                                        if (loginUtils != null) {
                                            loginUtils.loginByPhone(this, phoneNumber, "", MinigameActivity.this, idToken);
                                        }
                                    } else if (requestCode == 999) {
                                        updatePhone(phoneNumber);
                                        if (checkBeginRotate()) {
                                            finishGame();
                                        }
                                    }
                                }
                            }
                        });
            }
        } else if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    if (typeLogin == 1 || typeLogin == 2) {
                        if (data.hasExtra("data_user")) {
                            Gson gson = new Gson();
                            UserArray.UserModel userModel = gson.fromJson(data.getStringExtra("data_user"), UserArray.UserModel.class);
                            if (data.hasExtra("secretKey") && data.hasExtra("status") && data.hasExtra("max_devices")) {
                                if (loginUtils != null) {
                                    loginUtils.loginByPhoneSuccessful(data.getStringExtra("status"), data.getStringExtra("secretKey"), new ArrayList<>(),
                                            userModel, data.getBooleanExtra("max_devices", false));

                                    if (checkBeginRotate()) {
                                        finishGame();
                                    }
                                }
                            }
                        }

                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("type_login")) {
                    int typeLogin = data.getIntExtra("type_login", 0);
                    String otherLogin = data.getStringExtra("type_other_login");

                    if (typeLogin == 1) {
                        if (data.hasExtra("not_login")) {
                            chooseWayLogin(false);
                        } else {
                            if (loginUtils != null) {
                                loginUtils.onDestroy();
                            }

                            loginUtils = new LoginUtils(this);
                            loginUtils.initLogin(this, this, -1, null, false);

                            if (otherLogin.equals("facebook")) {
                                loginUtils.loginFacebook(callbackManager);
                                Utils.logEvent(this, "Tapped", "Onboarding", "Đăng nhập Facebook");
                            } else if (otherLogin.equals("google")) {
                                isLoginUsingPhone = false;
                                loginUtils.loginGoogle();
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1008) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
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
            } else if (resultCode == RESULT_CANCELED) {
                if (data != null) {

                    boolean hasDelegate = false;
                    if (data.hasExtra("has_delegate")) {
                        hasDelegate = data.getBooleanExtra("has_delegate", false);
                    }

                    if (hasDelegate) {
                        if (checkBeginRotate()) {
                            finishGame();
                        }
                    }
                }
            }
        }

    }

    /**
     * True while a phone login is in progress, which keeps LoginUtils from taking results in
     * onActivityResult. Google logins reset it to false.
     */
    private boolean isLoginUsingPhone = false;
    /**
     * Kept from phoneLogin for linkAccountWithPhone, which runs later if the phone update reports
     * code "088".
     */
    private String password;

    /**
     * Opens Firebase phone sign-in prefilled with MainActivity's dial code and the number; the
     * result returns under code 999.
     */
    public void phoneLogin(String phoneNumber, String password) {

        this.password = password;

        ArrayList<AuthUI.IdpConfig> providers = new ArrayList<>();
        providers.add(
                new AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(MainActivity.getInstance().dialCode + phoneNumber).build());

        // Create and launch sign-in intent
        startActivityForResult(
                AuthUI.getInstance()
                        .createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .build(),
                999);
    }

    /**
     * The number last sent by updatePhone; the "088" link flow and the link success path reuse it.
     */
    private String currentPhoneNumber = "";

    /**
     * Sends the verified number to the account and shows the progress dialog; the reply arrives in
     * onResponse. With an empty secret key nothing is sent and no dialog appears.
     */
    private void updatePhone(String phoneNumber) {
        SharedPreferences sharedPreferences = this.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        currentPhoneNumber = phoneNumber;

        if (!TextUtils.isEmpty(secretKey)) {
            showProgressDialog();
            UserController.updateUserPhone(this, secretKey, MainActivity.userInfo.getId(), phoneNumber);
        }
    }

    /**
     * A finished phone login runs the same lifetime-premium check as other logins.
     */
    @Override
    public void onLoginByPhoneSuccessful() {
        if (checkBeginRotate()) {
            finishGame();
        }
    }

    /**
     * Reply to updatePhone. On status 1 the new secret key and user JSON are stored, the session
     * is marked valid and MainActivity is refreshed. Code "088" offers to link the number using
     * the stored phone and password, code "099" reports the number as used elsewhere, and other
     * codes show their ErrorDatabase text or a generic failure.
     */
    @Override
    public void onResponse(Call<UserResult> call, Response<UserResult> response) {
        UserResult userResult = response.body();
        dismissProgressDialog();
        if (userResult != null) {
            // getStatus is turned into a string so the check accepts a status of 1 whatever its
            // declared type.
            if ("1".equals(String.valueOf(userResult.getStatus()))) {
                String secretKey = userResult.getSecretKey();
                UserArray.UserModel user = userResult.getData();
                String data = new Gson().toJson(user);
                SharedPreferences sharedPreferences = this.getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("SECRET_KEY", secretKey);
                editor.putString("USER_INFO_KEY", data);
                editor.putBoolean("IS_SESSION_EXPIRED", false);
                editor.apply();

                MainActivity.userInfo.setPhone(user.getPhone());

                if (checkBeginRotate()) {
                    finishGame();
                }
                Toast.makeText(this, getString(R.string.msg_update_information_success), Toast.LENGTH_SHORT).show();
                refreshUserInfoAfterLinkSuccessfully();
            } else {
                ArrayList<String> listError = userResult.getError();
                if (listError != null && listError.size() > 0) {
                    if ("088".equals(listError.get(0))) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.title_notification)
                                .setMessage(R.string.msg_connect_phone_number_email)
                                .setNegativeButton(R.string.btn_cancel_event, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setPositiveButton(R.string.btn_connect, (dialog, which) -> {
                                    dialog.dismiss();
                                    showProgressDialog();
                                    linkAccountWithPhone(currentPhoneNumber, password);
                                })
                                .show();
                    } else if ("099".equals(listError.get(0))) {
                        Toast.makeText(this, getString(R.string.msg_phone_number_has_been_used_in_another_account), Toast.LENGTH_LONG).show();
                    } else {
                        String content = ErrorDatabase.getInstance(this).getContentFromCode(listError.get(0));
                        if (!TextUtils.isEmpty(content)) {
                            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks MainActivity, if it still exists and is not finishing, to reload its lists, premium
     * state and linked accounts so the phone change shows there.
     */
    private void refreshUserInfoAfterLinkSuccessfully() {
        if (MainActivity.getInstance() != null && !MainActivity.getInstance().isFinishing()) {
            MainActivity.getInstance().updateSignalList(true, null);
            MainActivity.getInstance().checkPremium(true);
            MainActivity.getInstance().getAllLinkAccount();
        }
    }

    /**
     * Gets a fresh Firebase token, then asks the server to link the phone and password to the
     * account. The progress dialog opened by the connect button closes when the token task ends
     * and reopens for the link request. A cancelled task or an empty token shows the default
     * error.
     */
    private void linkAccountWithPhone(String phoneNumber, String password) {
        SharedPreferences sharedPreferences = Utils.getSharedPreferences(this);
        String secretKey = sharedPreferences.getString("SECRET_KEY", "");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        user.getIdToken(true)
                .addOnCompleteListener(result -> {
                    dismissProgressDialog();
                    if (result.isCanceled()) {
                        Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    } else if (result.isSuccessful()) {
                        String idToken = result.getResult().getToken();
                        if (TextUtils.isEmpty(idToken)) {
                            Toast.makeText(this, getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                        } else {
                            showProgressDialog();
                            UserController.linkWithPhone(new Callback<LinkAccountResult>() {
                                @Override
                                public void onResponse(Call<LinkAccountResult> call, Response<LinkAccountResult> response) {
                                    LinkAccountResult linkAccountResult = response.body();
                                    dismissProgressDialog();
                                    if (linkAccountResult != null) {
                                        // Success updates only the phone on the in-memory user and
                                        // rewrites the stored user JSON; the stored secret key is
                                        // left unchanged.
                                        if ("1".equals(linkAccountResult.getStatus())) {
                                            MainActivity.userInfo.setPhone(currentPhoneNumber);
                                            String data = new Gson().toJson(MainActivity.userInfo);
                                            SharedPreferences sharedPreferences = getSharedPreferences("LICH_VIET_PREF", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putString("USER_INFO_KEY", data);
                                            editor.putBoolean("IS_SESSION_EXPIRED", false);
                                            editor.apply();

                                            if (checkBeginRotate()) {
                                                finishGame();
                                            }
                                            refreshUserInfoAfterLinkSuccessfully();
                                        } else {
                                            String messageShow = "";
                                            if (linkAccountResult.getError() != null && !linkAccountResult.getError().isEmpty()) {
                                                String code = linkAccountResult.getError().get(0);
                                                // Codes "088" and "099" show the same used-elsewhere
                                                // message; other codes get their text from
                                                // UserController.getError.
                                                if ("088".equals(code)) {
                                                    messageShow = getString(R.string.msg_phone_number_has_been_used_in_another_account);
                                                } else if ("099".equals(code)) {
                                                    messageShow = getString(R.string.msg_phone_number_has_been_used_in_another_account);
                                                } else {
                                                    messageShow = UserController.getError(MinigameActivity.this, linkAccountResult);
                                                }
                                            } else {
                                                messageShow = getString(R.string.msg_fail_to_link_account);
                                            }


                                            Toast.makeText(MinigameActivity.this, messageShow, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(MinigameActivity.this, getString(R.string.msg_fail_to_link_account), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<LinkAccountResult> call, Throwable t) {
                                    dismissProgressDialog();
                                    Toast.makeText(MinigameActivity.this, R.string.msg_connect_phone_fail, Toast.LENGTH_SHORT).show();
                                }
                            }, secretKey, phoneNumber, "", password, idToken);
                        }
                    }
                });
    }

    /**
     * Network failure of the phone update: the progress dialog closes and a failure toast shows.
     */
    @Override
    public void onFailure(Call<UserResult> call, Throwable t) {
        dismissProgressDialog();
        Toast.makeText(this, getString(R.string.msg_update_information_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * A wheel still turning when the activity is destroyed has its animation cleared and the
     * reference dropped; an idle wheel is left as it is.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lw != null) {
            if (lw.isRotate()) {
                lw.clearAnimation();
                lw = null;
            }
        }
    }
}
