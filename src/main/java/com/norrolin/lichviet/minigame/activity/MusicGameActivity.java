/*
 * Runs a one-question music quiz: it reads a question from the launching intent as JSON, streams
 * the question's audio, and lets the player tap one of four answers before the choice is sent to
 * the server. The audio is prepared asynchronously; when it is ready, a needle image swings onto a
 * record image, and at the end of that swing playback and a full record spin begin. The flags
 * isStoped, isPlayed and isClickButton are shared by the animation callbacks, the play button and
 * the answer handler, and decide when playback may start and when a tap is accepted. After a tap,
 * playback stops, the answers are colored and a wait animation runs; only when it ends is the
 * answer submitted. The server's reply picks a popup, and most of the dialog callbacks then finish
 * the screen.
 */
package com.norrolin.lichviet.minigame.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.minigame.UtilsDeviceId;
import com.norrolin.lichviet.minigame.dialog.DialogMessage;
import com.norrolin.lichviet.minigame.model.QuestionModel;
import com.norrolin.lichviet.minigame.model.ResponseSubmitAnswer;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicGameActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener, DialogMessage.IDismissDialogMessage {
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.answer1)
    TextView answerA;
    @BindView(R.id.answer2)
    TextView answerB;
    @BindView(R.id.answer3)
    TextView answerC;
    @BindView(R.id.answer4)
    TextView answerD;
    /**
     * True from the moment the needle's end callback starts the player until stopAnimation runs,
     * so a second needle animation cannot start the player again while a play is under way.
     */
    private boolean isPlayed;
    @BindView(R.id.image_dao)
    ImageView dao;
    @BindView(R.id.img_disk)
    ImageView imgDisk;
    @BindView(R.id.img_kim)
    ImageView imgKim;
    @BindView(R.id.bgr_disk)
    RelativeLayout bgrDisk;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    /**
     * Built fresh by rotateKim for each swing in; stopAnimation restarts this same object with a
     * ReverseInterpolator to swing the needle back out.
     */
    private Animation annimationKim;
    private Animation animationDisk;
    private Animation animationWaitAnswer;
    private MediaPlayer mediaPlayer;
    private String url;
    private QuestionModel questionModel;
    int screenWidth;
    /**
     * Set to true only in stopAnimation and back to false when playback starts or resumes; the
     * play button acts only while it is true, and stopAnimation runs its body only while it is
     * false, so it runs once per play.
     */
    private boolean isStoped = false;
    /**
     * Starts as the model's correct answer, but onClick overwrites it with the text of the tapped
     * answer, and that text is what gets compared and submitted.
     */
    private String correctAnswer;
    private DialogMessage dialogMessage;
    private ProgressDialog progressDialog;
    public static final String BASE_IMAGE_URL = "http://cdn.app.example";
    /**
     * Playback offset in milliseconds saved by onStop and used by onResume to seek; zero means
     * there is nothing to restore.
     */
    private int currentPosition;
    /**
     * Starts true, so answer taps are ignored until the needle callback starts playback and sets
     * it to false; the first tap then flips it back to true and every later tap returns early, so
     * only one answer is accepted.
     */
    private boolean isClickButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the light status bar flag gives dark status icons over the
        // full-screen layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Clearing the translucent flag and drawing the system bar background are both needed for
        // the transparent status bar color below to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        setContentView(R.layout.layout_music_game);
        ButterKnife.bind(this);
        // initUI must run after ButterKnife.bind, since it reads the bound views' layout params.
        initUI();
        getQuestion();
    }

    private void initUI() {
        // Sizes the views from the screen width; for a 1080 px wide screen the header image gets
        // 720 px wide and 720 * 392 / 1133 = 249 px high in integer math.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        RelativeLayout.LayoutParams paramsDao = (RelativeLayout.LayoutParams) dao.getLayoutParams();
        paramsDao.width = 2*screenWidth/3;
        paramsDao.height = paramsDao.width * 392/1133;
        dao.setLayoutParams(paramsDao);

        RelativeLayout.LayoutParams paramsDisk = (RelativeLayout.LayoutParams) imgDisk.getLayoutParams();
        // The record and its background are square at half the screen width, 540 by 540 px on a
        // 1080 px screen, so they stay aligned.
        paramsDisk.width = screenWidth/2;
        paramsDisk.height = screenWidth/2;
        imgDisk.setLayoutParams(paramsDisk);

        RelativeLayout.LayoutParams paramsBgrDisk = (RelativeLayout.LayoutParams) bgrDisk.getLayoutParams();
        paramsBgrDisk.width = screenWidth/2;
        paramsBgrDisk.height = screenWidth/2;
        bgrDisk.setLayoutParams(paramsBgrDisk);

        RelativeLayout.LayoutParams paramsKim = (RelativeLayout.LayoutParams) imgKim.getLayoutParams();
        paramsKim.width = Utils.convertDpToPixel(45,this);
        // Multiplying before dividing keeps precision in integer math: a 135 px wide needle gets
        // 135 * 577 / 188 = 414 px high.
        paramsKim.height = paramsKim.width * 577 / 188;
        imgKim.setLayoutParams(paramsKim);

        answerA.setOnClickListener(this);
        answerB.setOnClickListener(this);
        answerC.setOnClickListener(this);
        answerD.setOnClickListener(this);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button works only after a play has been stopped; it re-arms isClickButton
                // and swings the needle in again, which restarts the song only if the player was
                // kept, as it is after a natural completion.
                if (isStoped){
                    isClickButton = true;
                    rotateKim();
                    if (bgrDisk != null){
                        bgrDisk.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //hieu ung me kim mang queue tu dong
    private void rotateKim() {
        ImageView rotationImage = findViewById(R.id.img_kim);
        float fromDegree = 0.0f;
        float toDegree = 25.0f;
        // Rotates the needle from 0 to 25 degrees about a point 10% in from its top-left corner;
        // after the 700 ms start offset and 700 ms of motion, the swing ends about 1.4 s after it
        // is attached.
        annimationKim = new RotateAnimation(fromDegree, toDegree,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        annimationKim.setDuration(700);
        annimationKim.setRepeatCount(0);
        annimationKim.setStartOffset(700);
        annimationKim.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the needle resting at 25 degrees once the swing ends, instead of
        // snapping back.
        annimationKim.setFillAfter(true);
        rotationImage.setAnimation(annimationKim);

        annimationKim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.i("MusicGameActivity","annimationKim start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the swing is what starts playback, and only when a player exists, is
                // idle, has not been started for this play, and taps are still disarmed or
                // re-armed by the play button. The reversed swing from stopAnimation also ends
                // here, but isClickButton is then true only if the play button was pressed.
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && !isPlayed && isClickButton) {
                    animationForDisk();
                    mediaPlayer.start();
                    isStoped = false;
                    isPlayed = true;
                    isClickButton = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.i("MusicGameActivity","annimationKim Repeat");
            }
        });
    }

    private void animationForDisk() {
        // Spins the record one full turn about its centre.
        animationDisk = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        if (mediaPlayer != null) {
            // With a player, the single turn lasts exactly as long as the track, at constant speed
            // because of the linear interpolator; a 30000 ms track turns 12 degrees per second.
            int duration = mediaPlayer.getDuration(); // Returns the player duration in milliseconds
            animationDisk.setDuration(duration);
            animationDisk.setRepeatCount(0);
        } else {
            // Without a player it falls back to a 5000 ms turn repeated once, so two turns over 10
            // s.
            animationDisk.setDuration(5000);
            animationDisk.setRepeatCount(1);
        }
        animationDisk.setFillAfter(true);
        animationDisk.setInterpolator(new LinearInterpolator());
        imgDisk.setAnimation(animationDisk);
        animationDisk.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //set question
    private void getQuestion() {
        // The question arrives as a JSON string under "key_question"; without it questionModel
        // stays null and nothing is shown or played.
        if (getIntent() != null && getIntent().hasExtra("key_question")) {
            Gson gson = new Gson();
            String data = getIntent().getStringExtra("key_question");
            questionModel = gson.fromJson(data, QuestionModel.class);
        }

        if (questionModel != null) {
            // Empty fields leave the layout's own text in place rather than blanking the view.
            if (!TextUtils.isEmpty(questionModel.getQuestion()))
                tvQuestion.setText(questionModel.getQuestion());
            if (!TextUtils.isEmpty(questionModel.getAnswerA()))
                answerA.setText(questionModel.getAnswerA());
            if (!TextUtils.isEmpty(questionModel.getAnswerB()))
                answerB.setText(questionModel.getAnswerB());
            if (!TextUtils.isEmpty(questionModel.getAnswerC()))
                answerC.setText(questionModel.getAnswerC());
            if (!TextUtils.isEmpty(questionModel.getAnswerD()))
                answerD.setText(questionModel.getAnswerD());
            if (!TextUtils.isEmpty(questionModel.getAttachFile())){
                // Any value containing "http" is used as a full URL; anything else is treated as a
                // path and appended to BASE_IMAGE_URL, so "/song.mp3" becomes the base followed by
                // "/song.mp3".
                if (questionModel.getAttachFile().contains("http")) {
                    url = questionModel.getAttachFile();
                } else {
                    url = BASE_IMAGE_URL + questionModel.getAttachFile();
                }
            }

            if (!TextUtils.isEmpty(questionModel.getCorrectAnswer())) {
                correctAnswer = questionModel.getCorrectAnswer();
            }
            // playSong itself does nothing when no URL was built, so a question without an
            // attachment never starts the needle or enables answers.
            playSong();
        }
    }

    /**
     * prepareAsync() prepares the source in the background and the needle animation starts once
     * it is ready. Failures show an error message and close the screen.
     */
    private void playSong() {
        if (!TextUtils.isEmpty(url)) {
            // Listeners are set before setDataSource and prepareAsync so no callback can be
            // missed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    // Runs after the seek that onResume issues. It waits 200 ms without blocking
                    // the callback thread, then resumes playback.
                    imgDisk.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (MusicGameActivity.this.mediaPlayer != null) {
                                MusicGameActivity.this.mediaPlayer.start();
                                isStoped = false;
                            }
                        }
                    }, 200);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onSongError();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call onCompletion for this error.
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Errors after preparation keep going to onCompletion.
                    mp.setOnErrorListener(null);
                    //neu dang dung trong mediaplayer thi set hinh anh dia và phat animation dia

                    if (!mp.isPlaying()) {
                        // The needle swing is the only step that starts playback, so answers
                        // become tappable about 1.4 s after preparation.
                        rotateKim();
                    }
                }
            });

            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                onSongError();
            }
        }
    }

    private void onSongError() {
        // Releasing before finishing frees the native player; setting it to null makes every later
        // null check skip it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
       // Passing true shows the background over the record so the play button can be used to
       // replay; the player is kept, because it is no longer playing when stopAnimation checks it.
       stopAnimation(true);
       // Resetting the offset stops onResume from seeking into a song that has already ended.
       currentPosition = 0;
    }

    private void stopAnimation(boolean isComplete) {
        // Guarded by isStoped so the needle is swung back and the player torn down only once,
        // whether the stop comes from completion or an answer tap.
        if(!isStoped) {
            isStoped = true;
            isPlayed = false;
            if (isComplete && bgrDisk != null){
                bgrDisk.setVisibility(View.VISIBLE);
            }
            if (annimationKim != null) {
                // ReverseInterpolator makes the same 0 to 25 degree animation run from 25 back to
                // 0, so the needle lifts off the record.
                annimationKim.setInterpolator(new ReverseInterpolator());
                annimationKim.start();
            }
            if (animationDisk != null) {
                animationDisk.cancel();
            }
            // The player is stopped and released only while it is playing; after a natural
            // completion it is kept for replay, and onDestroy releases it later.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onClick(final View v) {
       if (!isClickButton){
           isClickButton = true;
       }else {
           return;
       }
        // Stopping with false leaves the record's background hidden and, since the player is
        // usually playing at a tap, releases it.
        stopAnimation(false);
        //hien thi dap an
        try {

            switch (v.getId()) {
                case R.id.answer1:
                    // Each branch records the tapped answer's text and highlights that button
                    // before the result colors are applied.
                    correctAnswer = questionModel.getAnswerA();
                    answerA.setBackgroundResource(R.drawable.btn_press_tro_choi_am_nhac);
                    answerA.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                    break;

                case R.id.answer2:
                    correctAnswer = questionModel.getAnswerB();
                    answerB.setBackgroundResource(R.drawable.btn_press_tro_choi_am_nhac);
                    answerB.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                    break;

                case R.id.answer3:
                    correctAnswer = questionModel.getAnswerC();
                    answerC.setBackgroundResource(R.drawable.btn_press_tro_choi_am_nhac);
                    answerC.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                    break;

                case R.id.answer4:
                    correctAnswer = questionModel.getAnswerD();
                    answerD.setBackgroundResource(R.drawable.btn_press_tro_choi_am_nhac);
                    answerD.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                    break;
                default:
                    break;
            }
            // If questionModel is null the getter above throws, the catch below swallows it, and
            // no answer is shown or submitted.
            showAnswer(v);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showAnswer(View v) {
        // Without both the tapped text and the model's correct answer, no coloring happens but the
        // wait animation still runs and the answer is still submitted.
        if (!(TextUtils.isEmpty(correctAnswer) || questionModel == null)) {
            if (!TextUtils.isEmpty(questionModel.getCorrectAnswer())) {
                // The comparison ignores case, so a tapped "Ha Noi" matches a correct answer of
                // "ha noi".
                if (correctAnswer.equalsIgnoreCase(questionModel.getCorrectAnswer())) {
                    if (MinigameActivity.getInstance() != null) {
                        MinigameActivity.getInstance().playSoundCorrect();
                    }
                    v.setBackgroundResource(R.drawable.bgr_correct_answer);
                } else {
                    v.setBackgroundResource(R.drawable.bgr_wrong_answer);
                    if (MinigameActivity.getInstance() != null) {
                        MinigameActivity.getInstance().playSoundIncorrect();
                    }
                    // On a wrong answer every button whose text equals the correct answer turns
                    // green and becomes v, so the wait animation plays on the right answer; if
                    // several match, the last one checked wins.
                    if (answerA.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
                        answerA.setBackgroundResource(R.drawable.bgr_correct_answer);
                        answerA.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        v = answerA;
                    }
                    if (answerB.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
                        answerB.setBackgroundResource(R.drawable.bgr_correct_answer);
                        answerB.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        v = answerB;
                    }
                    if (answerC.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
                        answerC.setBackgroundResource(R.drawable.bgr_correct_answer);
                        answerC.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        v = answerC;
                    }
                    if (answerD.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
                        answerD.setBackgroundResource(R.drawable.bgr_correct_answer);
                        answerD.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
                        v = answerD;
                    }
                }
            }
        }
        animationWaitAnswer(v);
    }

    private void animationWaitAnswer(final View v) {
        // Submission waits for this animation to end, which gives the player time to see the
        // colored answers.
        animationWaitAnswer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait_answer_test_game);
        v.startAnimation(animationWaitAnswer);
        animationWaitAnswer.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Alpha is set back to 1 because the animation may leave the view partly
                // transparent.
                v.setAlpha(1.0f);
                subMitAnswer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //submitAnswer question
    private void subMitAnswer() {
        showDialog();
        // An empty string is sent when no key has been saved.
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        UserController.submitAnswer(new Callback<ResponseSubmitAnswer>() {
            @Override
            public void onResponse(Call<ResponseSubmitAnswer> call, Response<ResponseSubmitAnswer> response) {
                dismissDialog();
                // With no body, the default error message is shown and the screen closes without
                // setting a result.
                if (response != null && response.body() != null) {
                    ResponseSubmitAnswer data = response.body();
                    if (data.isData()) {
                        showPopup(true);
                        Intent lastIntent = new Intent();
                        lastIntent.putExtra("extra_turn", true);
                        // RESULT_OK with "extra_turn" is set only on this branch, before any
                        // dialog callback finishes the screen.
                        setResult(RESULT_OK, lastIntent);
                        //log_event
                        Bundle param = new Bundle();
                        param.putInt("result", 1);
                        Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", param);
                    } else {
                        if (data.getError() != null && !data.getError().isEmpty()) {
                            // Only the first error code is looked up; if the local error table has
                            // no text for it, the default error string is shown instead.
                            String messProvider = ErrorDatabase.getInstance(MusicGameActivity.this).getContentFromCode(data.getError().get(0));
                            if (!TextUtils.isEmpty(messProvider)) {
                                // A dialog is created only when none is open, so repeated
                                // responses cannot stack dialogs.
                                if (dialogMessage == null && !TextUtils.isEmpty(messProvider)) {
                                    dialogMessage = new DialogMessage(MusicGameActivity.this,
                                            "Lỗi", messProvider,
                                            null, MusicGameActivity.this, false, false, null, false);
                                    dialogMessage.show();
                                }
                            } else {
                                String message = getString(R.string.msg_error_default);
                                if (dialogMessage == null && !TextUtils.isEmpty(message)) {
                                    dialogMessage = new DialogMessage(MusicGameActivity.this,
                                            "Lỗi", message,
                                            null, MusicGameActivity.this, false, false, null, false);
                                    dialogMessage.show();
                                }
                            }
                        } else {
                            //show dialog ket thuc
                            showPopup(false);
                            //log_event
                            Bundle param = new Bundle();
                            param.putInt("result", 0);
                            Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", param);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseSubmitAnswer> call, Throwable t) {
                Log.i("MusicGameActivity", "onFailure submitAnswer");
                dismissDialog();
                String message = getString(R.string.msg_error_default);
                Toast.makeText(MusicGameActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                finish();
            }
        }, UtilsDeviceId.getUniquePsuedoID(this), questionModel.getId(), correctAnswer, secretKey);
    }

    private void showPopup(boolean isTrue) {
        try {
            // Shows a popup only when none is open; both variants are skipped while the activity
            // is finishing, and any exception from building or showing one is swallowed.
            if (dialogMessage == null) {
                if (isTrue) {
                    dialogMessage = new DialogMessage(MusicGameActivity.this,
                            "Chúc mừng!",
                            "Chúc mừng bạn nhận được 01 lượt quay may mắn vì đã trả lời đúng câu hỏi của chương trình.",
                            "Tiếp tục",
                            MusicGameActivity.this, false, true, null, false);
                    if (!MusicGameActivity.this.isFinishing()) {
                        dialogMessage.show();
                    }
                } else {
                    dialogMessage = new DialogMessage(MusicGameActivity.this,
                            "Cố lên nhé!",
                            "Hãy mở Lịch Việt hàng ngày để trả lời câu hỏi và nhận được 01 lượt quay may mắn nhé. Thời gian chương trình:\n24/01/2022 - 06/02/2022",
                            "Tiếp tục",
                            MusicGameActivity.this, false, false, null, false);
                    if (!MusicGameActivity.this.isFinishing()) {
                        dialogMessage.show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismissDialogmessage(boolean result) {
        // Clearing the reference lets showPopup or the error branch create a new dialog later.
        if (dialogMessage != null){
            dialogMessage = null;
        }
        finish();
    }

    @Override
    public void onClickAction() {
        if (dialogMessage != null){
            dialogMessage = null;
        }
        finish();
    }

    @Override
    public void onClickExtraTurn() {
        if (dialogMessage != null){
            dialogMessage = null;
        }
        finish();
    }

    @Override
    public void onClickRequestExtraTurn() {
        // Unlike the other three callbacks, this one clears the dialog reference without finishing
        // the screen.
        if (dialogMessage != null){
            dialogMessage = null;
        }
    }


    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float paramFloat) {
            // Maps progress t to 1 - t for t in 0..1, so t = 0.25 yields 0.75 and the animation
            // runs backwards.
            return Math.abs(paramFloat - 1.0f);
        }
    }

    private class WaitShowAnswerRunnable implements Runnable {
        private View view;

        public WaitShowAnswerRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            showAnswer(view);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The position is saved only while playing. If paused, currentPosition keeps its old
        // value; onCompletion clears it when the song finishes.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The seek triggers the seek-complete listener set in playSong, which restarts playback;
        // at the first resume currentPosition is 0, so nothing is seeked.
        if (mediaPlayer != null && currentPosition != 0){
            mediaPlayer.seekTo(currentPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike stopAnimation, this releases the player in any state.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (imgDisk != null) {
            // Clearing the animations stops the record and needle from running on a destroyed
            // screen.
            imgDisk.clearAnimation();
        }
        if (annimationKim != null){
            annimationKim.cancel();
        }
        if (imgKim != null){
            imgKim.clearAnimation();
        }
    }

    private void showDialog() {
        // The same dialog is reused until dismissDialog nulls it; it cannot be cancelled, so the
        // user waits for the submit response.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Đang xử lý, vui lòng chờ trong giây lát");
        }
        progressDialog.show();
    }

    private void dismissDialog() {
        try {
            if (progressDialog != null && progressDialog.getWindow() != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        } finally {
            // Nulled in finally, even if dismiss throws, so the next showDialog builds a fresh
            // dialog.
            progressDialog = null;
        }
    }
}
