/*
 * Shows the user's lucky-wheel turn history by paging through the gift-history endpoint. onCreate
 * binds the views, gives the adapter the shared list, shows a progress dialog and starts the first
 * request. Each successful non-empty page is appended to that list, the adapter is refreshed and
 * the next page is requested.
 */
package com.norrolin.lichviet.minigame.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.adapter.HistoryLuckyWheelAdapter;
import com.norrolin.lichviet.minigame.model.ResponseHistory;
import com.norrolin.lichviet.network.UserController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryLuckyWheelActivity extends BaseActivity {
    private View mBtnBack;
    private TextView tvTitle;
    private RecyclerView rvItem;
    private HistoryLuckyWheelAdapter adapter;
    /**
     * page is the 1-based page sent with the next request, and limit is the page size. With 250
     * entries, pages 1, 2 and 3 return data and an empty page 4 ends loading.
     */
    private int page = 1, limit = 100;
    /**
     * Passed to the adapter in onCreate; the callback appends each page here before notifying the
     * adapter.
     */
    private List<ResponseHistory.History> list = new ArrayList<>();
    ProgressDialog progressDialog;

    /**
     * The dialog is created on first use and reused after that, so repeated calls show the same
     * indeterminate dialog.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(HistoryLuckyWheelActivity.this);
            progressDialog.setMessage("Đồng bộ dữ liệu");
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    private void dismissProgressDialogProcess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_luckywheel);
        mBtnBack = findViewById(R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);
        rvItem = findViewById(R.id.rv_item);
        adapter = new HistoryLuckyWheelAdapter(HistoryLuckyWheelActivity.this, list);
        rvItem.setAdapter(adapter);
        mBtnBack.setOnClickListener(view -> {
            finish();
        });
        tvTitle.setText("Lịch sử quay");
        showProgressDialog();
        getHistoryTurn();
    }

    private void getHistoryTurn() {
        // Falls back to an empty string when no token is stored; the token is sent with every page
        // request.
        String token = Utils.getSharedPreferences(HistoryLuckyWheelActivity.this).getString("SECRET_KEY", "");
        UserController.giftHistory(new Callback<ResponseHistory>() {
            @Override
            public void onResponse(Call<ResponseHistory> call, Response<ResponseHistory> response) {
                // The dialog is dismissed on the first response, so later pages fetched by the
                // recursive call load without it.
                dismissProgressDialogProcess();
                if (response != null && response.body() != null) {
                    ResponseHistory res = response.body();
                    if (res.getStatus() == 1) {
                        // Keep requesting the next page until the server returns an empty one
                        if (res.getData() != null && res.getData().size() > 0) {
                            // The page number is advanced before the recursive call so that the
                            // next request asks for the following page.
                            page++;
                            list.addAll(res.getData());
                            adapter.notifyDataSetChanged();
                            getHistoryTurn();
                        }
                    } else {
                        // For any status other than 1, only the first error message is shown and
                        // paging stops.
                        if (res.getError() != null && !res.getError().isEmpty()) {
                            String error = res.getError().get(0);
                            if (!TextUtils.isEmpty(error)) {
                                Toast.makeText(HistoryLuckyWheelActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHistory> call, Throwable t) {
                // A failure on any page ends paging; rows already appended stay in the list.
                dismissProgressDialogProcess();
                Toast.makeText(HistoryLuckyWheelActivity.this, "Lỗi kết nối server!", Toast.LENGTH_SHORT).show();
            }
        }, page, limit, token);
    }
}
