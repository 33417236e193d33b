/*
 * Word-guessing screen: it shows a question image, one empty slot per letter of the answer, and a
 * shuffled keyboard of those letters plus random filler letters. Taps move letters between the
 * keyboard array and the slot array. Clearing a slot or pressing delete moves letters back. When
 * no slot is left empty, the joined letters are submitted to the server. The server response picks
 * the popup, the activity result and an analytics event. Closing that popup finishes the activity.
 */
package com.norrolin.lichviet.minigame.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.minigame.UtilsDeviceId;
import com.norrolin.lichviet.minigame.dialog.DialogMessage;
import com.norrolin.lichviet.minigame.model.QuestionModel;
import com.norrolin.lichviet.minigame.model.ResponseSubmitAnswer;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every dialog callback except onClickRequestExtraTurn finishes the activity, so the result set in
 * submitAnswer reaches the caller only once the popup is closed.
 */
public class DhbcActivity extends BaseActivity implements DialogMessage.IDismissDialogMessage {

    @BindView(R.id.fblResult)
    FlexboxLayout fblResult;
    @BindView(R.id.fblKey)
    FlexboxLayout fblKey;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    /**
     * arrResult has one entry per answer character and arrKey one per keyboard button. An empty
     * string or null marks a free slot or a used key. A letter lives in exactly one of the two
     * arrays at a time, because each move writes one side and clears the other.
     */
    private String[] arrResult, arrKey;
    private String answer = "";
    /**
     * Slot that the next key press fills; -1 means every slot is full, and key presses then stop
     * moving letters.
     */
    private int index = 0;
    private QuestionModel questionModel;
    private ProgressDialog progressDialog;
    /**
     * Non-null while a popup is showing; this blocks a second popup from opening over the first.
     */
    private DialogMessage dialogMessage;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 23+ the light status bar flag gives dark icons over the transparent bar set
        // below.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        // The question arrives as a JSON string in the key_question extra and is parsed with Gson.
        if (getIntent() != null && getIntent().hasExtra("key_question")) {
            questionModel = new Gson().fromJson(getIntent().getStringExtra("key_question"), QuestionModel.class);
        }

        // The answer is uppercased so that the slot-by-slot comparison matches the uppercased
        // keyboard letters.
        if (questionModel != null && questionModel.getCorrectAnswer() != null && !questionModel.getCorrectAnswer().isEmpty()) {
            answer = questionModel.getCorrectAnswer().toUpperCase();
        } else {
            // Without a usable answer, the method returns before setContentView, so no views are
            // bound and the arrays stay null.
            return;
        }

        setContentView(R.layout.activity_dhbc);
        ButterKnife.bind(this);

        // Init result
        arrResult = new String[answer.length()];
        // Show thumb
        if (!TextUtils.isEmpty(questionModel.getAttachFile())) {
            // A value containing "http" is used as a full URL; anything else is treated as a path
            // on a fixed host.
            String imgUrl = questionModel.getAttachFile().contains("http") ? questionModel.getAttachFile() : "http://cdn.app-host.example" + questionModel.getAttachFile();
            Glide.with(this).load(imgUrl).into(ivThumb);
        }

        // arrResult must be allocated before this call, because addViewResult reads it for every
        // slot.
        addViewResult();

        // Fill list key
        List<String> listKey = new ArrayList<>();
        // Add char
        for (char charInput : answer.toCharArray()) {
            // Every answer letter goes on the keyboard, duplicates included, so the answer can
            // always be spelled.
            listKey.add(String.valueOf(charInput).toUpperCase());
        }
        // Add random char
        int randomConstant = 97;
        // Pads the keyboard to 7, 14 or 21 keys. For example, a 5-letter answer gets 2 filler keys
        // (total 7), and a 10-letter answer gets 4 (total 14).
        int size = answer.length() <= 7 ? 7 : (answer.length() <= 14) ? 14 : 21;
        // If the answer is longer than 21 letters, the loop adds nothing and the keyboard holds
        // only the answer letters.
        for (int i = answer.length(); i < size; i++) {
            // nextInt(26) + 97 gives a character from 'a' to 'z', which is then uppercased to
            // match the answer.
            listKey.add(String.valueOf((char) ((new Random().nextInt(26)) + randomConstant)).toUpperCase());
        }
        // Shuffling mixes the real letters in with the filler, so their positions give nothing
        // away.
        Collections.shuffle(listKey);
        arrKey = new String[listKey.size()];
        for (int i = 0; i < listKey.size(); i++) {
            arrKey[i] = listKey.get(i);
        }

        // Show key to keyboard
        addViewKeyboard();
    }

    /**
     * Rebuilds the whole slot row from arrResult and index, so after any change to either one this
     * must be called again to refresh the screen.
     */
    private void addViewResult() {
        int width = convertDpToPx(40);
        int height = convertDpToPx(40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));

        fblResult.removeAllViews();

        for (int i = 0; i < answer.length(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.btn_result);
            if (index == i) {
                textView.setBackgroundResource(R.drawable.btn_result_select);
            }

            int finalI = i;
            // Tapping a slot selects it. If the slot holds a letter, the letter goes back to the
            // first empty keyboard position, and the keyboard is redrawn.
            textView.setOnClickListener(view -> {

                vibrate();

                index = finalI;
                if (arrResult[index] != null && !arrResult[index].isEmpty()) {
                    for (int j = 0; j < arrKey.length; j++) {
                        if (arrKey[j] == null || arrKey[j].isEmpty()) {
                            arrKey[j] = arrResult[index];
                            addViewKeyboard();
                            break;
                        }
                    }
                }
                // The slot is cleared even if it was already empty, so the tapped slot becomes the
                // target for the next key press.
                arrResult[index] = "";
                addViewResult();
            });

            if (arrResult[i] != null && !arrResult[i].isEmpty()) {
                textView.setText(String.valueOf(arrResult[i]));
            }

            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            fblResult.addView(textView);
        }

        // Create view delete
        boolean isShowViewDeleted = false;
        // The delete button is added only when at least one slot holds a letter.
        for (int i = 0; i < arrResult.length; i++) {
            String s = arrResult[i];
            if (s != null && !s.isEmpty()) {
                isShowViewDeleted = true;
                break;
            }
        }

        if (isShowViewDeleted) {
            ImageView ivDel = new ImageView(this);
            ivDel.setImageResource(R.drawable.btn_del);
            ivDel.setLayoutParams(layoutParams);
            // Delete sends every placed letter back to the first free keyboard positions, in slot
            // order. It then empties all slots and selects the first slot.
            ivDel.setOnClickListener(view -> {

                vibrate();

                for (int i = 0; i < arrResult.length; i++) {
                    String s = arrResult[i];
                    if (s != null && !s.isEmpty()) {
                        for (int j = 0; j < arrKey.length; j++) {
                            if (arrKey[j] == null || arrKey[j].isEmpty()) {
                                arrKey[j] = arrResult[i];
                                break;
                            }
                        }
                        arrResult[i] = "";
                    }
                }
                index = 0;
                addViewResult();
                addViewKeyboard();
            });
            fblResult.addView(ivDel);
        }
    }

    /**
     * Releases any previous player before creating a new one, so rapid taps never leave several
     * players holding audio resources.
     */
    public void playSound(int soundId) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
    }

    @Override
    protected void onDestroy() {
        // Releases the player here so that a sound still playing does not outlive the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the keyboard from arrKey. Used keys (null or empty) get the done background and
     * show no letter.
     */
    private void addViewKeyboard() {
        int width = convertDpToPx(40);
        int height = convertDpToPx(40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(convertDpToPx(5), convertDpToPx(5), convertDpToPx(5), convertDpToPx(5));

        fblKey.removeAllViews();
        for (int i = 0; i < arrKey.length; i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.btn_key);
            textView.setLayoutParams(layoutParams);
            textView.setText(arrKey[i]);
            if (arrKey[i] != null && !arrKey[i].isEmpty()) {
                textView.setBackgroundResource(R.drawable.btn_key);
            } else {
                textView.setBackgroundResource(R.drawable.btn_key_done);
            }
            int finalI = i;
            textView.setOnClickListener(view -> {
                playSound(R.raw.keyboard);

                vibrate();

                // Once index is -1 the tap still plays the sound and vibrates, but it moves no
                // letter.
                if (index != -1) {

                    // Only the tapped view is updated here; the keyboard is not rebuilt on a key
                    // press.
                    textView.setText("");
                    textView.setBackgroundResource(R.drawable.btn_key_done);

                    arrResult[index] = arrKey[finalI];
                    arrKey[finalI] = "";

                    // Searches from the start for the next empty slot, so earlier cleared slots
                    // fill before later ones. For example, with slots [A, "", C, ""] index becomes
                    // 1.
                    index = -1;
                    for (int j = 0; j < arrResult.length; j++) {
                        if (arrResult[j] == null || arrResult[j].isEmpty()) {
                            index = j;
                            break;
                        }
                    }

                    addViewResult();
                    // When no slot is empty, the letters are checked slot by slot against the
                    // answer. This check only picks the sound; the joined string is submitted
                    // either way, and the server's reply decides the outcome.
                    if (index == -1) {
                        boolean isRightAnswer = true;
                        StringBuilder result = new StringBuilder();
                        for (int j = 0; j < arrResult.length; j++) {
                            if (arrResult[j] == null || arrResult[j].isEmpty() || !arrResult[j].equals(String.valueOf(answer.charAt(j)))) {
                                isRightAnswer = false;
                            }
                            result.append(arrResult[j]);
                        }

                        if (isRightAnswer) {
                            playSound(R.raw.dung_answer);
                        } else {
                            playSound(R.raw.sai);
                        }
                        submitAnswer(result.toString());

                    }
                }
            });
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(20);
            textView.setTextColor(Color.parseColor("#712007"));
            fblKey.addView(textView);
        }
    }

    /**
     * Blocks the screen with the progress dialog, reads the stored secret key (empty string when
     * absent) and sends the answer. Every outcome ends in a popup, an error dialog or finish().
     */
    private void submitAnswer(String userAnswer) {
        showDialog();
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        Callback<ResponseSubmitAnswer> callback = new Callback<ResponseSubmitAnswer>() {

            @Override
            public void onResponse(Call<ResponseSubmitAnswer> call, Response<ResponseSubmitAnswer> response) {
                dismissDialog();
                if (response != null && response.body() != null) {
                    ResponseSubmitAnswer answerApi = response.body();
                    // data true means correct. RESULT_OK with extra_turn is set now, but it is
                    // delivered only when the popup closes and finishes the activity.
                    if (answerApi.isData()) { // tra loi dung
                        showPopup(true);
                        Intent intent = new Intent();
                        intent.putExtra("extra_turn", true);
                        setResult(Activity.RESULT_OK, intent);
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 1);
                        Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", bundle);

                    } else if (answerApi.getError() != null && !answerApi.getError().isEmpty()) {
                        String msgError = ErrorDatabase.getInstance(DhbcActivity.this).getContentFromCode(answerApi.getError().get(0));
                        if (TextUtils.isEmpty(msgError)) {
                            msgError = getString(R.string.msg_error_default);
                        }

                        // The error dialog opens only if no other popup is already showing; its
                        // dismissal then finishes the activity like the others.
                        if (dialogMessage == null && !TextUtils.isEmpty(msgError)) {
                            dialogMessage = new DialogMessage(DhbcActivity.this, "Lỗi", msgError, null, DhbcActivity.this, false, false, null, false);
                            dialogMessage.show();
                        }
                    } else { // tra loi sai
                        showPopup(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", 0);
                        Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", bundle);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                    DhbcActivity.this.finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseSubmitAnswer> call, Throwable t) {
                dismissDialog();
                Log.i("DhbcActivity", "onFailure submitAnswer");
                String messageError = getString(R.string.msg_error_default);
                Toast.makeText(getApplicationContext(), messageError, Toast.LENGTH_SHORT).show();
                DhbcActivity.this.finish();
            }
        };
        // The device-derived ID from UtilsDeviceId is sent as the client identity along with the
        // question ID.
        UserController.submitAnswer(callback, UtilsDeviceId.getUniquePsuedoID(this), questionModel.getId(), userAnswer, secretKey);
    }

    /**
     * Builds one of two fixed popups, depending on isRight. It does nothing if a popup already
     * exists, so repeated responses cannot stack dialogs.
     */
    private void showPopup(boolean isRight) {
        if (dialogMessage == null) {
            if (isRight) {
                dialogMessage = new DialogMessage(this, "Chúc mừng!", "Chúc mừng bạn nhận được 01 lượt quay may mắn vì đã trả lời đúng câu hỏi của chương trình.", "Tiếp tục", this, false, true, null, false);
                dialogMessage.show();
            } else {
                dialogMessage = new DialogMessage(this, "Cố lên nhé!", "Hãy mở Lịch Việt hàng ngày để trả lời câu hỏi và nhận được 01 lượt quay may mắn nhé. Thời gian chương trình:\n24/01/2022 - 06/02/2022", "Tiếp tục", this, false, false, null, false);
                dialogMessage.show();
            }
        }
    }

    @Override
    public void onDismissDialogmessage(boolean dismiss) {
        if (dialogMessage != null) {
            dialogMessage = null;
        }
        DhbcActivity.this.finish();
    }

    @Override
    public void onClickAction() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }
        DhbcActivity.this.finish();
    }

    @Override
    public void onClickExtraTurn() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }
        DhbcActivity.this.finish();
    }

    @Override
    public void onClickRequestExtraTurn() {
        if (dialogMessage != null) {
            dialogMessage = null;
        }
    }

    /**
     * Reuses a single non-cancelable ProgressDialog, so the user cannot tap letters while a
     * request is in flight.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(DhbcActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Đang xử lý, vui lòng chờ trong giây lát");
        }
        progressDialog.show();
    }

    private void dismissDialog() {
        // The window and isShowing checks make the call a no-op when the dialog was never shown or
        // is already gone.
        if (progressDialog != null && progressDialog.getWindow() != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Gives a 100 ms buzz: API 26+ uses VibrationEffect and older devices use the legacy duration
     * call.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            vibrator.vibrate(100);
        }
    }

    /**
     * Scales by display density and truncates to int; for example, 40 dp at density 2.0 gives 80
     * px.
     */
    private int convertDpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
