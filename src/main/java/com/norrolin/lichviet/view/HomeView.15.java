package com.norrolin.lichviet.view;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrolin.lichviet.activity.GreetingCardActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.adapter.KhamPhaRecyclerViewAdapter;
import com.norrolin.lichviet.callback.OnDateSelectedListener;
import com.norrolin.lichviet.dialog.ChooseSettingDialog;
import com.norrolin.lichviet.dialog.webview.WebViewDialog;
import com.norrolin.lichviet.film.activity.FilmDetailActivity;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IHomeFeatureVideo;
import com.norrolin.lichviet.interfaces.IDialogCungHoangDao;
import com.norrolin.lichviet.interfaces.IFilmHomeView;
import com.norrolin.lichviet.interfaces.IFinishGetListFilmFollow;
import com.norrolin.lichviet.interfaces.IHomeFeatureVideoFragment;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.interfaces.IPushFollowFilmToServer;
import com.norrolin.lichviet.interfaces.ITuViBoiToanDialog;
import com.norrolin.lichviet.model.CinemaChainsModel;
import com.norrolin.lichviet.model.FilmModel;
import com.norrolin.lichviet.model.LocationCinemaModel;
import com.norrolin.lichviet.model.home.ItemTopSliderModel;
import com.norrolin.lichviet.todayinhistory.interfaces.IHomeTodayInHistory;
import com.norrolin.lichviet.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen view. It holds the top card slider and loads cached film and cinema data, and it
 * receives the callbacks of the dialogs, lists and features it hosts.
 */
public class HomeView extends RelativeLayout implements View.OnClickListener, KhamPhaRecyclerViewAdapter.OnHomeKhamPhaClick,
        IFilmHomeView, IPushFollowFilmToServer, ILoginUtils, IDialogCungHoangDao, ITuViBoiToanDialog,
        OnDateSelectedListener, IHomeFeatureVideo, IHomeFeatureVideoFragment, IHomeTodayInHistory,
        ChooseSettingDialog.OnChooseSettingDialog, DatePickerViewDialog.ISelectDayPopup {

    private static final String TAG;

    Activity mActivity;
    ArrayList<FilmModel> listRecentFilm = new ArrayList<>();
    ArrayList<FilmModel> listComingSoonFilm = new ArrayList<>();
    /**
     * 0 means no greeting card category is known yet.
     */
    int cateCard = 0;
    /**
     * Created with the view on the main thread. It is used to put the slider click listener back
     * after the debounce delay.
     */
    private Handler mHandler = new Handler();

    // Top slider
    public class TopSliderAdapter extends RecyclerView.Adapter<TopSliderAdapter.ViewHolder> {
        ArrayList<ItemTopSliderModel> listItem = new ArrayList<>();

        public TopSliderAdapter(ArrayList<ItemTopSliderModel> listItem) {
            if (listItem != null) {
                this.listItem.clear();
                for (int i = 0; i < listItem.size(); i++) {
                    ItemTopSliderModel item = listItem.get(i);
                    // Only cards with sessions left (maxSession other than 0) and some background,
                    // either a URL or a drawable resource, are shown. updateData applies the same
                    // filter, so both places must stay in step.
                    if (item.getMaxSession() != 0 && (!TextUtils.isEmpty(item.getBackground()) || item.getBackgroundResource() != 0)) {
                        this.listItem.add(item);
                    }
                }
            }
        }

        public void updateData(ArrayList<ItemTopSliderModel> listItem) {
            if (listItem != null) {
                this.listItem.clear();
                for (int i = 0; i < listItem.size(); i++) {
                    ItemTopSliderModel item = listItem.get(i);
                    if (item.getMaxSession() != 0 && (!TextUtils.isEmpty(item.getBackground()) || item.getBackgroundResource() != 0)) {
                        this.listItem.add(item);
                    }
                }
                // Only updateData notifies. The constructor fills the list before the adapter is
                // attached.
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(com.minotro.lichvietnam.R.layout.item_recycler_top_slider, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (listItem != null && position < listItem.size()) {
                ItemTopSliderModel item = listItem.get(position);
                if (!TextUtils.isEmpty(item.getText())) {
                    holder.tvTitle.setText(item.getText());
                }
                // A card without a drawable resource shows a placeholder cover. A background URL,
                // when present, is loaded over it further down.
                if (item.getBackgroundResource() == 0) {
                    holder.imgCover.setImageResource(com.minotro.lichvietnam.R.drawable.cover_sk_khac);
                } else {
                    holder.imgCover.setImageResource(item.getBackgroundResource());
                }

                // Margins are set in every branch because holders are recycled. The outer edges
                // get 12dp and inner edges 6dp, so neighbouring cards sit 12dp apart. With a
                // single card the position 0 branch applies, giving 12dp left and 6dp right.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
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
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().displayImage(item.getBackground(), holder.imgCover);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // The bundled icon is shown first and is replaced only if the remote icon finishes
                // loading.
                holder.imgIcon.setImageResource(item.getIconResource());

                if (!TextUtils.isEmpty(item.getIcon())) {
                    try {
                        if (ImageLoader.getInstance() != null) {
                            ImageLoader.getInstance().loadImage(item.getIcon(), new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    holder.imgIcon.setImageBitmap(loadedImage);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {

                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Only the weather card's icon is tinted white. Other links clear the filter so a
                // recycled holder doesn't keep the tint.
                if (!TextUtils.isEmpty(item.getLink())) {
                    if (item.getLink().equals("lichviet://thoi_tiet")) {
                        holder.imgIcon.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), androidx.media2.widget.R.color.white));
                    } else {
                        holder.imgIcon.setColorFilter(null);
                    }
                }

                // The position is stored for the shared click listener, which reads it back from
                // the tag.
                holder.itemView.setTag(new Integer(position));
                holder.itemView.setOnClickListener(listener);
            }
        }

        @Override
        public int getItemCount() {
            return listItem.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCover;
            ImageView imgIcon;
            TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                imgCover = (ImageView) itemView.findViewById(com.minotro.lichvietnam.R.id.img_cover);
                imgIcon = (ImageView) itemView.findViewById(com.minotro.lichvietnam.R.id.img_icon);
                tvTitle = (TextView) itemView.findViewById(com.minotro.lichvietnam.R.id.tv_title);
            }
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Debounces repeated taps. The listener is removed for 1000 ms and then put back
                // through mHandler, so a double tap can't open the target twice or spend two
                // sessions.
                view.setOnClickListener(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setOnClickListener(listener);
                    }
                }, 1000);

                // The tag is the adapter position set in onBindViewHolder. The size check covers a
                // tag that is out of date after updateData has shrunk the list.
                int position = (Integer) view.getTag();
                if (listItem != null && listItem.size() > 0 && position < listItem.size()) {
                    ItemTopSliderModel item = listItem.get(position);
                    JSONObject jsonParams = new JSONObject();

                    // A tap spends one session and saves the remaining count under the item's
                    // link. When the count reaches 0, the refilter in updateData drops the card. A
                    // negative count is never decremented, so that card stays for good. The local
                    // item is still used below after it has been removed.
                    if (item.getMaxSession() > 0) {
                        item.setMaxSession(item.getMaxSession() - 1);
                        Utils.getSharedPreferences(mActivity).edit().putInt(item.getLink(), item.getMaxSession()).commit();

                        // updateData clears listItem before reading its argument, so the list is
                        // copied first. Passing listItem itself would clear it and leave the
                        // slider empty.
                        ArrayList<ItemTopSliderModel> tmpListItem = new ArrayList<>();
                        for (ItemTopSliderModel tmpItem : listItem ){
                            tmpListItem.add(tmpItem);
                        }

                        updateData(tmpListItem);
                    }

                    // A set appid wins over the link. The installed app is launched if there is
                    // one. Otherwise the store page opens through the market scheme, and the web
                    // store URL is used when no app handles that scheme and startActivity throws.
                    if (!TextUtils.isEmpty(item.getAppid())) {
                        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(item.getAppid());
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + "-" + item.getText());
                        } else {
                            try {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("market://details?id=" + item.getAppid()));
                                mActivity.startActivity(intent);

                            } catch (Exception e) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + item.getAppid()));
                                mActivity.startActivity(intent);
                            }
                        }
                    } else if (item.getLink().contains("lichviet://")) {

                        String deeplink = item.getLink().replaceAll(Pattern.quote("lichviet://"), "");

                        if (deeplink.contains("gui_thiep")) {
                            // cateCard 0 means no card category is known, so the tap does nothing
                            // here apart from the session already spent.
                            if (cateCard != 0) {
                                if (mActivity != null && !mActivity.isFinishing()) {
                                    Intent intent = new Intent(mActivity, GreetingCardActivity.class);
                                    intent.putExtra("category_id", cateCard);
                                    mActivity.startActivity(intent);

                                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + "Gửi thiệp");
                                }
                            }
                        } else {

                            try {
                                String[] arrMain = deeplink.split(Pattern.quote("?"));
                                if (arrMain.length > 1) {
                                    deeplink = arrMain[0];
                                    String params = arrMain[1];

                                    String[] arrParams = params.split(Pattern.quote("&"));
                                    for (int i = 0; i < arrParams.length; i++) {
                                        int flagIndex = arrParams[i].indexOf("=");
                                        if (flagIndex >= 0) {
                                            jsonParams.put(arrParams[i].substring(0, flagIndex), arrParams[i].substring(flagIndex + 1));
                                        }
                                    }
                                }
                                jsonParams.put("screen", deeplink);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Every non-card deeplink goes to MainActivity, including screens
                            // without an analytics label. The label switch below only decides what
                            // gets logged.
                            if (MainActivity.getInstance() != null) {
                                MainActivity.getInstance().handleDeeplink(jsonParams);
                            }

                            if (!TextUtils.isEmpty(deeplink)) {
                                String label = "";

                                switch (deeplink) {
                                    case "lich_chieu_phim":
                                        label = "Lịch chiếu phim";
                                        break;
                                    case "lich_ngay:chi_tiet_ngay":
                                        label = "Chi tiết ngày";
                                        break;
                                    case "lich_ngay:thoi_tiet":
                                        label = "Thời tiết";
                                        break;
                                    case "whyads":
                                        label = "WhyAds";
                                        break;
                                    case "cung_hoang_dao":
                                        label = "Cung hoàng đạo";
                                        break;
                                    case "today_in_history":
                                        label = "Ngày này năm xưa";
                                        break;
                                    case "video_cam_hung":
                                        label = "Video hay";
                                        break;
                                }

                                if (!TextUtils.isEmpty(label)) {
                                    Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + label);
                                }
                            }
                        }
                    } else if (item.getLink().startsWith("inapp_http://") || item.getLink().startsWith("inapp_https://")) {
                        if (mActivity != null) {
                            Intent intent = new Intent(mActivity, WebViewDialog.class);
                            intent.putExtra("url", item.getLink().substring(6));
                            intent.putExtra("title", item.getText());
                            mActivity.startActivity(intent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + item.getText());
                        }
                    } else {
                        if (mActivity != null) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
                            mActivity.startActivity(browserIntent);

                            Utils.logEvent(mActivity.getApplicationContext(), "Tapped", "Home", "TopCards" + " - " + item.getText());
                        }
                    }
                }
            }
        };
    }

    class ReadFileListFilmAsyncTask extends AsyncTask<File, Void, Void> {
        ArrayList<FilmModel> tmpListRecentFilm = new ArrayList<>();
        ArrayList<FilmModel> tmpListComingSoonFilm = new ArrayList<>();

        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadFileRecentFilmAsyn");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type listType = new TypeToken<ArrayList<FilmModel>>() {
                            }.getType();
                            ArrayList<FilmModel> arrFilm = new Gson().fromJson(jsonStr, listType);
                            if (arrFilm != null) {
                                Iterator<FilmModel> filmIterator = arrFilm.iterator();
                                while (filmIterator.hasNext()) {
                                    FilmModel filmModel = filmIterator.next();
                                    // Status "0" marks a film as showing now. Any other status,
                                    // including a missing one, counts as coming soon.
                                    if ("0".equals(filmModel.getStatus())) {
                                        tmpListRecentFilm.add(filmModel);
                                    } else {
                                        tmpListComingSoonFilm.add(filmModel);
                                    }
                                }
                            }
                            // Showing-now films are sorted with descendingComparator and
                            // coming-soon films with ascendingComparator.
                            Collections.sort(tmpListRecentFilm, descendingComparator);
                            Collections.sort(tmpListComingSoonFilm, ascendingComparator);
                        }
                    } finally {
                        fis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread. The fields receive copies, so these working lists are never
            // shared with the view.
            listRecentFilm = (ArrayList<FilmModel>) tmpListRecentFilm.clone();
            listComingSoonFilm = (ArrayList<FilmModel>) tmpListComingSoonFilm.clone();
            if (mActivity != null && !mActivity.isFinishing()) {
                showLichChieuPhim();
                // Followed films are fetched only for a logged-in user.
                if (MainActivity.userInfo != null) {
                    getFilmFollow(null, null, 0, "", false);
                }

                getLocationCinemas();

                // Assumes the host activity is MainActivity.
                MainActivity mainActivity = (MainActivity) mActivity;
                // A pending deep link to the film list waits until at least one list has films.
                // The flag is reset before opening the first film, so the detail screen opens only
                // once.
                if (mainActivity.isShowFilmListFromDeepLink() && (listRecentFilm.size() > 0 || listComingSoonFilm.size() > 0)) { // da co danh sach phim
                    mainActivity.setShowFilmListFromDeepLink(false); // reset

                    Intent intent = new Intent(mainActivity, FilmDetailActivity.class);
                    intent.putExtra("position", 0);
                    // Request code 11 identifies this result in the activity.
                    mainActivity.startActivityForResult(intent, 11);
                }
            }
        }
    }

    class ReadFileCacheLocationCinemaAsyn extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadFileCacheLocationCinemaAsyn");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type type = new TypeToken<HashMap<String, HashMap<String, LocationCinemaModel>>>() {
                            }.getType();
                            // Lenient parsing accepts slightly malformed JSON in the cached file.
                            Gson gson = new GsonBuilder().setLenient().create();
                            if (MainActivity.getInstance() != null) {
                                // The parsed map replaces the activity's field directly from the
                                // background thread. Nothing is done in onPostExecute.
                                MainActivity.getInstance().locationListCinemas = gson.fromJson(jsonStr, type);
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    class ReadCinemaChainsAsyncTask extends AsyncTask<File, Void, Void> {
        @Override
        protected Void doInBackground(File... params) {
            Log.e(TAG, "ReadCinemaChainsAsyncTask");

            File file = params[0];

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Type listType = new TypeToken<HashMap<String, CinemaChainsModel>>() {
                            }.getType();

                            if (MainActivity.getInstance() != null) {
                                // The cinema chain map is written the same way, straight into
                                // MainActivity from the background thread.
                                MainActivity.getInstance().listCinemaChains = new Gson().fromJson(jsonStr, listType);
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    class ReadFileFollowingFilmAsyn extends AsyncTask<Void, Void, Void> {
        private ILoginUtils iLoginUtils;
        private IFinishGetListFilmFollow iFinishGetListFilmFollow;
        private int type;
        private String filmId;
        private boolean isFollowing;
        private Context context;

        /**
         * Keeps the application context rather than the activity, so the task can read files after
         * the activity goes away.
         */
        public ReadFileFollowingFilmAsyn(IFinishGetListFilmFollow iFinishGetListFilmFollow, ILoginUtils iLoginUtils, int type, String filmId, boolean isFollowing) {
            this.iLoginUtils = iLoginUtils;
            this.iFinishGetListFilmFollow = iFinishGetListFilmFollow;
            this.type = type;
            this.filmId = filmId;
            this.isFollowing = isFollowing;

            if (mActivity != null) {
                context = mActivity.getApplicationContext();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            String subPath = "film";

            String basePath = context.getFilesDir().getAbsolutePath() + File.separator + subPath;
            // The following list is cached as JSON in "film/listfilmfollowing.txt" under the app's
            // files directory.
            File file = new File(basePath, "listfilmfollowing.txt");

            if (file.exists()) {
                try {
                    byte[] bytes = new byte[(int) file.length()];
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        fis.read(bytes);
                        String jsonStr = new String(bytes);
                        if (!TextUtils.isEmpty(jsonStr)) {

                            Type type = new TypeToken<HashMap<String, HashMap<String, Object>>>() {
                            }.getType();

                            if (MainActivity.getInstance() != null) {
                                if (MainActivity.getInstance().hashMapFilmFollowing != null) {
                                    // The old map is cleared before it is replaced, which also
                                    // empties it for anyone still holding that reference.
                                    MainActivity.getInstance().hashMapFilmFollowing.clear();
                                }
                                MainActivity.getInstance().hashMapFilmFollowing = new Gson().fromJson(jsonStr, type);
                            }
                        }
                    } finally {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs whether or not the cached file existed, so the server list is always requested
            // after the cache is loaded. The thread pool lets it run alongside other AsyncTasks
            // instead of waiting on the default serial executor.
            GetListFilmFollowAsyn getListFilmFollowAsyn = new GetListFilmFollowAsyn(iFinishGetListFilmFollow, iLoginUtils, type, filmId, isFollowing);
            getListFilmFollowAsyn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
