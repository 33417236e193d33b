/*
 * Shows one quiz question passed in as JSON, lets the user pick one of four answers, marks the
 * pick right or wrong, then submits it to the server and shows a result dialog. onCreate sets up
 * the window, binds the views, fills in the text from the model, then attaches click listeners. A
 * tap goes through onClick to showAnswer, which colours the views; animationWaitAnswer then
 * animates one view, and the end of that animation calls subMitAnswer. The server reply picks a
 * dialog, and the dialog callbacks close the screen. questionModel, correctAnswer and
 * dialogMessage are shared across these steps.
 */
package com.norrolin.lichviet.minigame.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class QuestionActivity extends AppCompatActivity implements View.OnClickListener, DialogMessage.IDismissDialogMessage {
  @BindView(R.id.tv_question) TextView question;
  private Animation animationWaitAnswer;
  @BindView(R.id.answer1) TextView answerA;
  @BindView(R.id.answer2) TextView answerB;
  @BindView(R.id.answer3) TextView answerC;
  @BindView(R.id.answer4) TextView answerD;
  /**
   * Holds the text of the answer the user tapped, which is compared with the model's correct
   * answer and sent to the server.
   */
  private String correctAnswer;
  /**
   * Non-null while a result or error dialog is open; each creation site checks it so that only one
   * dialog appears, and the dialog callbacks reset it.
   */
  private  DialogMessage dialogMessage;
  private  ProgressDialog progressDialog;
  private QuestionModel questionModel;
  /**
   * Set on the first tap and never reset, so only one answer can be chosen per screen.
   */
  private boolean isClickButton = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The light status bar flag needs API 23; older devices get a stable full-screen layout
    // instead.
    if (Build.VERSION.SDK_INT >= 23) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    Window window = getWindow();
    // Clears translucency and lets the window draw the status bar background so that the
    // transparent colour set next takes effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
    setContentView(R.layout.layout_question_minigame);
    // Views must be bound before getQuestion writes text into them.
    ButterKnife.bind(this);
    getQuestion();
    initUI();
  }

  private void getQuestion() {
    // Without the extra, questionModel stays null and the views keep the text from the layout.
    if (getIntent() != null && getIntent().hasExtra("key_question")) {
      Gson gson = new Gson();
      questionModel = gson.fromJson(getIntent().getStringExtra("key_question"), QuestionModel.class);
    }
    if (questionModel != null) {
      // Each text is set only when it is non-empty; an empty field leaves the layout's default
      // text in place.
      if (!TextUtils.isEmpty(questionModel.getQuestion())) {
        question.setText(questionModel.getQuestion());
      }
      if (!TextUtils.isEmpty(questionModel.getAnswerA())) {
        answerA.setText(questionModel.getAnswerA());
      }
      if (!TextUtils.isEmpty(questionModel.getAnswerB())) {
        answerB.setText(questionModel.getAnswerB());
      }
      if (!TextUtils.isEmpty(questionModel.getAnswerC())) {
        answerC.setText(questionModel.getAnswerC());
      }
      if (!TextUtils.isEmpty(questionModel.getAnswerD())) {
        answerD.setText(questionModel.getAnswerD());
      }
    }
  }

  private void initUI() {
    answerA.setOnClickListener(this);
    answerB.setOnClickListener(this);
    answerC.setOnClickListener(this);
    answerD.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Later taps are ignored while the first answer is processed.
    if (isClickButton) return;
    isClickButton = true;
    try {
      switch (v.getId()) {
        // Stores the tapped answer's text and gives that view the pressed style before it is
        // judged.
        case R.id.answer1:
          correctAnswer = questionModel.getAnswerA();
          answerA.setBackgroundResource(R.drawable.btn_press_hoi_xoay_dap_xoay);
          answerA.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          break;
        case R.id.answer2:
          correctAnswer = questionModel.getAnswerB();
          answerB.setBackgroundResource(R.drawable.btn_press_hoi_xoay_dap_xoay);
          answerB.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          break;
        case R.id.answer3:
          correctAnswer = questionModel.getAnswerC();
          answerC.setBackgroundResource(R.drawable.btn_press_hoi_xoay_dap_xoay);
          answerC.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          break;
        case R.id.answer4:
          correctAnswer = questionModel.getAnswerD();
          answerD.setBackgroundResource(R.drawable.btn_press_hoi_xoay_dap_xoay);
          answerD.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          break;
      }
      showAnswer(v);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showAnswer(View v) {
    // Colours are changed only when both the chosen text and the model's correct answer are
    // non-empty; otherwise the animation runs on the tapped view with no verdict shown.
    if (!TextUtils.isEmpty(correctAnswer) && questionModel != null
        && !TextUtils.isEmpty(questionModel.getCorrectAnswer())) {
      // The comparison ignores case, so a chosen "Ha Noi" matches a correct answer of "ha noi".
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
        // After a wrong pick, the displayed text of all four views is checked against the correct
        // answer; each match is coloured as correct and v moves to it. The animation then plays on
        // the correct view, and if several views match, the last one checked (D after C, and so
        // on) gets it.
        if (answerA.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
          answerA.setBackgroundResource(R.drawable.bgr_correct_answer);
          answerA.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          v = answerA;
        }
        if (answerB.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
          answerB.setBackgroundResource(R.drawable.bgr_correct_answer); answerB.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          v = answerB;
        }
        if (answerC.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
          answerC.setBackgroundResource(R.drawable.bgr_correct_answer); answerC.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          v = answerC;
        }
        if (answerD.getText().toString().equalsIgnoreCase(questionModel.getCorrectAnswer())) {
          answerD.setBackgroundResource(R.drawable.bgr_correct_answer); answerD.setTextColor(ContextCompat.getColor(this, androidx.media2.widget.R.color.white));
          v = answerD;
        }
      }
    }
    animationWaitAnswer(v);
  }

  private void animationWaitAnswer(final View v) {
    // A fresh animation is loaded on each call.
    animationWaitAnswer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wait_answer_test_game);
    v.startAnimation(animationWaitAnswer);
    animationWaitAnswer.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }
      @Override
      public void onAnimationEnd(Animation animation) {
        // Restores full opacity on the animated view; the submit starts only when the animation
        // ends, so the request waits for the animation.
        v.setAlpha(1f);
        subMitAnswer();
      }
      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  private void subMitAnswer() {
    // The progress dialog is shown before the request, and both callbacks dismiss it.
    showDialog();
    // Falls back to an empty key if none was ever stored in preferences.
    String SECRET_KEY = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
    Callback<ResponseSubmitAnswer> callback = new Callback<ResponseSubmitAnswer>() {
      @Override
      public void onResponse(Call<ResponseSubmitAnswer> call, Response<ResponseSubmitAnswer> response) {
        dismissDialog();
        // With no body, the default error message is shown and the screen closes without setting
        // a result.
        if (response == null || response.body() == null) {
          Toast.makeText(getApplicationContext(), getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
          finish();
          return;
        }
        ResponseSubmitAnswer data = response.body();
        // An accepted answer shows the congratulation popup, returns RESULT_OK with extra_turn
        // true to the caller, and logs result 1; the screen stays open until the popup is
        // dismissed.
        if (data.isData()) {
          showPopup(true);
          Intent intent = new Intent();
          intent.putExtra("extra_turn", true);
          setResult(RESULT_OK, intent);
          Bundle bundle = new Bundle();
          bundle.putInt("result", 1);
          Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", bundle);

        } else if (data.getError() != null && !data.getError().isEmpty()) {
          // Only the first error code is looked up; an unknown code, or one with no stored text,
          // falls back to the default error message.
          String code = data.getError().get(0);
          String errorMessage = ErrorDatabase.getInstance(QuestionActivity.this)
              .getContentFromCode(code);
          if (!TextUtils.isEmpty(errorMessage)) {
            if (dialogMessage == null) {
              if (!TextUtils.isEmpty(errorMessage)) {
                dialogMessage = new DialogMessage(QuestionActivity.this, "Lỗi", errorMessage,
                    null, QuestionActivity.this, false, false, null, false);
                dialogMessage.show();
              }
            }
          } else {
            errorMessage = getString(R.string.msg_error_default);
            if (dialogMessage == null) {
              if (!TextUtils.isEmpty(errorMessage)) {
                dialogMessage = new DialogMessage(QuestionActivity.this, "Lỗi", errorMessage,
                    null, QuestionActivity.this, false, false, null, false);
                dialogMessage.show();
              }
            }
          }
        } else {
          // A reply with no data and no errors shows the encouragement popup and logs result 0
          // without calling setResult, so the caller receives RESULT_CANCELED.
          showPopup(false);
          Bundle bundle = new Bundle();
          bundle.putInt("result", 0);
          Utils.logEvent_v2(getApplicationContext(), "gift_complete_challenge", bundle);
        }
      }

      @Override
      public void onFailure(Call<ResponseSubmitAnswer> call, Throwable t) {
        dismissDialog();
        Log.i("QuestionActivity", "onFailure submitAnswer");
        String errorMessage = getString(R.string.msg_error_default);
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        finish();
      }
    };
    // Sends the device id, question id, chosen answer text and stored key; this relies on
    // questionModel having been loaded from the intent.
    UserController.submitAnswer(callback, UtilsDeviceId.getUniquePsuedoID(this), questionModel.getId(), correctAnswer, SECRET_KEY);
  }

  private void showPopup( boolean isTrueAnswer) {
    // If a dialog is already open, no second popup is shown.
    if (dialogMessage == null) {
      if (isTrueAnswer) {
        dialogMessage = new DialogMessage(this, "Chúc mừng!", "Chúc mừng bạn nhận được 01 lượt quay may mắn vì đã trả lời đúng câu hỏi của chương trình.",
            "Tiếp tục", this, false, true, null, false);
        dialogMessage.show();
      } else {
        dialogMessage = new DialogMessage(this, "Cố lên nhé!", "Hãy mở Lịch Việt hàng ngày để trả lời câu hỏi và nhận được 01 lượt quay may mắn nhé. Thời gian chương trình:\n24/01/2022 - 06/02/2022",
            "Tiếp tục", this, false, false, null, false);
        dialogMessage.show();
      }
    }
  }

  @Override
  public void onDismissDialogmessage(boolean isKeepFloatingBadge) {
    // Dismissing the dialog, or using its action and extra turn buttons, clears the reference and
    // closes the screen.
    if (dialogMessage != null) {
      dialogMessage = null;
    }
    finish();
  }

  @Override
  public void onClickAction() {
    if (dialogMessage != null) {
      dialogMessage = null;
    }
    finish();
  }

  @Override
  public void onClickExtraTurn() {
    if (dialogMessage != null) {
      dialogMessage = null;
    }
    finish();
  }

  @Override
  public void onClickRequestExtraTurn() {
    // Unlike the other dialog callbacks, this one only clears the reference and leaves the screen
    // open.
    if (dialogMessage != null) {
      dialogMessage = null;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  private void showDialog() {
    // The progress dialog is created once, cannot be cancelled by back or an outside touch, and is
    // reused on later calls.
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
    // Dismisses only when the dialog exists, still has a window and is showing, so a reply that
    // arrives when nothing is showing does nothing.
    if (progressDialog != null && progressDialog.getWindow() != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Wraps a view so that showAnswer can be run for it from a Runnable.
   */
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

}
