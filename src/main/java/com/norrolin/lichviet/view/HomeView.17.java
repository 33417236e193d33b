package com.norrolin.lichviet.view;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick, IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog, OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory, ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    Activity mActivity;

    /**
     * Serialises a list of films to JSON and writes it to a cache file.
     */
    class CacheFileListFilmAsyncTask extends AsyncTask<ArrayList<FilmModel>, Void, Void> {
        Context context;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The application context is taken on the UI thread so that the background work holds
            // no reference to the Activity. If mActivity is null, context stays null and nothing
            // is written.
            if (mActivity != null)
                context = mActivity.getApplicationContext();
        }

        @Override
        protected Void doInBackground(ArrayList<FilmModel>... lists) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<FilmModel> at
            // runtime, so Gson serialises each element as a FilmModel.
            Type type = new TypeToken<ArrayList<FilmModel>>() {
            }.getType();
            // Only the first list passed to execute() is cached; any others are ignored.
            String jsonFilm = new Gson().toJson(lists[0], type);
            if (!TextUtils.isEmpty(jsonFilm) && context != null) {
                String appPath = context.getFilesDir().getAbsolutePath() + File.separator + "film";
                File appDir = new File(appPath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                File fileFilm = new File(appPath, "film_list.txt");
                // createNewFile() returns false for an existing file, so the old cache is deleted
                // first or the new list would never be written.
                if (fileFilm.exists())
                    fileFilm.delete();
                FileOutputStream out = null;
                try {
                    if (fileFilm.createNewFile()) {
                        out = new FileOutputStream(fileFilm);
                        // On Android, getBytes() uses the platform default charset, which is
                        // UTF-8.
                        out.write(jsonFilm.getBytes());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed even when the write fails. IO errors are only printed,
                    // and the task still completes normally.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }

}
