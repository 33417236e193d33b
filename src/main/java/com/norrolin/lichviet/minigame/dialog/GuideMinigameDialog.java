/*
 * Presents a full-screen minigame guide page whose title and body come from the server as HTML.
 * Construction makes the window draw behind the status bar, binds the views and starts the request
 * at once. A progress bar shows while loading, and failures reveal a retry button that runs the
 * same request again. When the server answers without data, the first error code is looked up in
 * ErrorDatabase and shown in a DialogMessage, for which this class is the listener. Closing by
 * back arrow, done button or back key notifies IDismissGuideMinigameDialog.
 */
package com.norrolin.lichviet.minigame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.minigame.model.ResponseGuide;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideMinigameDialog extends Dialog implements View.OnClickListener, DialogMessage.IDismissDialogMessage {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_try_again)
    TextView tryAgain;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.line_bottom)
    View lineBottom;

    /**
     * The id comes from com.facebook.R, not the app's R, so the layout must use that same id for
     * the lookup to find the bar.
     */
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;

    private Context context;
    private IDismissGuideMinigameDialog iDismissGuideMinigameDialog;
    /**
     * Holds the error dialog while it is open. While it is non-null, no second error dialog is
     * created; each DialogMessage callback sets it back to null.
     */
    private DialogMessage dialogMessage;

    public GuideMinigameDialog(Activity context, IDismissGuideMinigameDialog iDismissGuideMinigameDialog) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.iDismissGuideMinigameDialog = iDismissGuideMinigameDialog;

        // From Android M, the light status bar flag gives dark status icons. Both branches let the
        // layout extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Dropping the translucent-status flag and enabling system bar backgrounds lets
        // setStatusBarColor take effect. Here the colour is transparent, so the dialog's own
        // content shows through.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.transparent));
        // Binding must follow setContentView. The status bar helper and getGuide both use bound
        // views, so this order is required.
        setContentView(R.layout.layout_guide_minigame);
        ButterKnife.bind(this);
        initUI();
        Utils.setPaddingStatusBarLin(statusBar, context);
        getGuide();
    }


    private void initUI() {
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }
        if (tvDone != null) {
            tvDone.setOnClickListener(this);
        }
        if (tryAgain != null) {
            tryAgain.setOnClickListener(this);
        }
    }

    /**
     * Each call resets the screen to a loading state, with retry hidden and progress shown. It
     * runs from the constructor and from the retry button.
     */
    private void getGuide() {
        if (tryAgain != null)
            tryAgain.setVisibility(View.GONE);
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        UserController.getGuide(new Callback<ResponseGuide>() {
            @Override
            public void onResponse(Call<ResponseGuide> call, Response<ResponseGuide> response) {

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

                // A body with data fills the texts and shows the done button and bottom line. A
                // body without data shows retry and possibly a server error. No body, as Retrofit
                // gives for a non-2xx reply, shows retry and a generic toast.
                if (response != null && response.body() != null) {
                    ResponseGuide guide = response.body();
                    if (guide.getData() != null) {
                        // An empty title or content leaves the layout's text in place rather than
                        // clearing it.
                        if (!TextUtils.isEmpty(guide.getData().getTitle())) {
                            // Html.fromHtml with a mode flag needs API 24 (N); older devices use
                            // the one-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                tvTitle.setText(Html.fromHtml(guide.getData().getTitle(), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                tvTitle.setText(Html.fromHtml(guide.getData().getTitle()));
                            }
                        }
                        if (!TextUtils.isEmpty(guide.getData().getContent())) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                tvContent.setText(Html.fromHtml(guide.getData().getContent(), Html.FROM_HTML_MODE_COMPACT));
                            } else {
                                tvContent.setText(Html.fromHtml(guide.getData().getContent()));
                            }
                        }
                        if (lineBottom != null)
                            lineBottom.setVisibility(View.VISIBLE);

                        if (tvDone != null)
                            tvDone.setVisibility(View.VISIBLE);

                    } else {
                        if (tryAgain != null)
                            tryAgain.setVisibility(View.VISIBLE);

                        // Only the first error code is looked up. If it maps to no text, the retry
                        // button is the only sign of the problem.
                        if (guide.getError() != null && !guide.getError().isEmpty()) {
                            String message = ErrorDatabase.getInstance(context).getContentFromCode(guide.getError().get(0));
                            if (!TextUtils.isEmpty(message))
                                showError(message);
                        }
                    }
                } else {
                    if (tryAgain != null)
                        tryAgain.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseGuide> call, Throwable t) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (tryAgain != null)
                    tryAgain.setVisibility(View.VISIBLE);

                Toast.makeText(getContext(), getContext().getString(R.string.msg_error_default), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * At most one error dialog is open at a time. It has a fixed title and no action button,
     * because action is null, and all its flags are false, so closing it reports finish as false.
     */
    private void showError(String message) {
        if (dialogMessage == null && !TextUtils.isEmpty(message)) {
            dialogMessage = new DialogMessage(context, "Lỗi", message, null,
                    this, false, false, null, false);
            dialogMessage.show();
        }
    }

    @Override
    public void onDismissDialogmessage(boolean finish) {
        if (dialogMessage != null)
            dialogMessage = null;
    }

    @Override
    public void onClickAction() {
        if (dialogMessage != null)
            dialogMessage = null;
    }

    @Override
    public void onClickExtraTurn() {
        if (dialogMessage != null)
            dialogMessage = null;
    }

    @Override
    public void onClickRequestExtraTurn() {
        if (dialogMessage != null)
            dialogMessage = null;
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the done button share one path: notify the listener, then leave the
        // switch to reach dismiss().
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.tv_done: {
                if (iDismissGuideMinigameDialog != null)
                    iDismissGuideMinigameDialog.onDismissGuideMinigameDialog();
            }
            break;
            case R.id.tv_try_again:
                // Retry keeps the dialog open to show the reloaded guide
                getGuide();
                return;
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (iDismissGuideMinigameDialog != null)
            iDismissGuideMinigameDialog.onDismissGuideMinigameDialog();
    }

    public interface IDismissGuideMinigameDialog {
        void onDismissGuideMinigameDialog();

    }
}
