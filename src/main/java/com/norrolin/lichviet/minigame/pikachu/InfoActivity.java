/*
 * Shows a game guide as HTML in a WebView, full screen under a transparent status bar. On create
 * it renders any guide already cached in shared preferences under "term_game" at once, and shows
 * the spinner only when nothing is cached. It then always requests the guide over Retrofit, caches
 * the new content and reloads the page. The back icon closes the screen.
 */
package com.norrolin.lichviet.minigame.pikachu;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.minigame.MiniGameApi;
import com.norrolin.lichviet.minigame.model.ResponseGuide;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoActivity extends BaseActivity {
    private KProgressHUD kProgressHUD;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the light-status-bar flag gives dark status icons over the transparent
        // bar; older versions, which lack that flag, use the stable layout flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // Clearing the translucent flag and adding the draw-backgrounds flag is what lets the
        // window's own status bar color, set just below, take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        setContentView(R.layout.activity_game_info);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout; rlHeader and webView are null until then.
        ButterKnife.bind(this);

        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setMaxProgress(100);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.convertDpToPixel(60, this));
        // The fullscreen layout draws under the status bar, so the 60dp header is pushed down by
        // the bar height plus 40dp; for example, a 48px bar at density 2 gives 48 + 80 = 128px.
        params.setMargins(0, Utils.getStatusBarHeight(this) + Utils.convertDpToPixel(40, this), 0, 0);
        rlHeader.setLayoutParams(params);

        // Show the cached guide right away; otherwise wait for the network
        if (!Utils.getSharedPreferences(this).getString("term_game", "").isEmpty()) {
            webView.loadDataWithBaseURL(null, Utils.getSharedPreferences(this).getString("term_game", ""), "text/html; charset=utf-8", "UTF-8", "");
        } else {
            kProgressHUD.show();
        }

        MiniGameApi miniGameApi = NetworkController.getRetrofitHasHeader(Constant.BASE_URL).create(MiniGameApi.class);
        // The request runs even when a cached page is already showing, so each visit refreshes the
        // guide.
        miniGameApi.getGuide("YOUR_MINIGAME_TOKEN", 4000).enqueue(new Callback<ResponseGuide>() {
            @Override
            public void onResponse(Call<ResponseGuide> call, Response<ResponseGuide> response) {
                kProgressHUD.dismiss();
                // A missing body or data throws inside this block and is swallowed, which leaves
                // any cached page on screen.
                try {
                    // The content is cached before it is displayed, so the next visit can show it
                    // without waiting.
                    Utils.getSharedPreferences(InfoActivity.this).edit().putString("term_game", response.body().getData().getContent()).apply();
                    webView.loadDataWithBaseURL(null, response.body().getData().getContent(), "text/html; charset=utf-8", "UTF-8", "");
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ResponseGuide> call, Throwable t) {
                // On failure a cached guide stays visible; with no cache the WebView stays blank.
                kProgressHUD.dismiss();
            }
        });
    }

    @OnClick(R.id.ivBack)
    void clickBack() {
        finish();
    }
}
