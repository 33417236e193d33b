/*
 * Feeds a RecyclerView from a list of FeatureVideoModel items and picks each row's layout from the
 * item's id. The loading and login ids get their own holders, and every other id becomes a YouTube
 * video row tied to the shared YouTubePlayerManager. setData keeps the caller's list itself and
 * may insert a login placeholder into it. setLoading appends or removes a loading placeholder at
 * its tail, so both methods change the same list that getItemCount and getItemViewType read.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.minotro.lichvietnam.R;

import im.ene.toro.ToroUtil;

import java.util.ArrayList;

final class YouTubePlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final YouTubePlayerManager manager;
  private LayoutInflater inflater;
  private Context context;

  /**
   * Starts empty and is then replaced by the exact list passed to setData, which may be null;
   * getItems covers that case.
   */
  private ArrayList<FeatureVideoModel> data = new ArrayList<>();

  /**
   * View types and item ids share the values 1 to 5, but getItemViewType maps only the loading and
   * login ids to their own types.
   */
  public static final int VIEW_TYPE_YOUTUBE_VIDEO = 1;
  public static final int VIEW_TYPE_BANNERVIEW = 2;
  public static final int VIEW_TYPE_LOADING = 3;
  public static final int VIEW_TYPE_LOGIN = 4;
  public static final int VIEW_TYPE_NATIVE_ADS = 5;

  public static final int ID_TYPE_YOUTUBE_VIDEO = 1;
  public static final int ID_TYPE_BANNERVIEW = 2;
  public static final int ID_TYPE_LOADING = 3;
  public static final int ID_TYPE_LOGIN = 4;
  public static final int ID_TYPE_NATIVE_ADS = 5;

  private boolean isShowBanner = false;
  private boolean isAddBanner = false;
  private boolean isLoading = false;
  private boolean isAddLoading = false;
  /**
   * True while no loading row is appended, so the first setLoading(true) adds one.
   */
  private boolean isRemoveLoading = true;
  public boolean isLoading() {
    return isLoading;
  }
  private int heightBanner;

  YouTubePlaylistAdapter(YouTubePlayerManager manager, Context context) {
    this.manager = ToroUtil.checkNotNull(manager);
    this.context = context;
  }

  public void setData(ArrayList<FeatureVideoModel> listData) {

    this.data = listData;
    // The login row is added only when MainActivity exists and has no user info. It goes into the
    // caller's own list: with 5 items it lands at index 2 as the third of 6 rows; with 2 or fewer
    // it is appended.
    if (MainActivity.getInstance() != null && MainActivity.userInfo == null && listData != null) {
      if (listData.size() > 2) {
        FeatureVideoModel featureVideoModel = new FeatureVideoModel();
        featureVideoModel.setId(ID_TYPE_LOGIN);
        listData.add(2, featureVideoModel);
      } else {
        FeatureVideoModel featureVideoModel = new FeatureVideoModel();
        featureVideoModel.setId(ID_TYPE_LOGIN);
        listData.add(listData.size(), featureVideoModel);
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    RecyclerView.ViewHolder holder = null;

    switch (type) {

      case VIEW_TYPE_LOGIN:
        holder = FacebookLoginViewHolder.createViewHolder(context, parent);
        break;

      case VIEW_TYPE_LOADING:
        holder = LoadingViewHolder.createViewHolder(context, parent);

        break;

      case VIEW_TYPE_YOUTUBE_VIDEO:
        // The inflater is cached and rebuilt only when the parent's context changes, so layouts
        // inflate with the current context.
        if (inflater == null || inflater.getContext() != parent.getContext()) {
          inflater = LayoutInflater.from(parent.getContext());
        }

        View layout = inflater.inflate(R.layout.view_holder_youtube_player_full, parent, false);
        holder = new YouTubeVideoViewHolder(manager, layout);

        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only video rows receive item data; login and loading holders are bound by nothing here.
    if (holder instanceof YouTubeVideoViewHolder) {
      ((YouTubeVideoViewHolder) holder).bind(getItem(position), context);
    }
  }

  @Override
  public int getItemViewType(int position) {

    // Any id other than loading or login is shown as a video; a null item gets type 0
    int viewType = VIEW_TYPE_YOUTUBE_VIDEO;
    if (data.get(position) != null) {
      switch (data.get(position).getId()) {

        case ID_TYPE_LOADING:
          viewType = VIEW_TYPE_LOADING;
          break;
        case ID_TYPE_LOGIN:
          viewType = VIEW_TYPE_LOGIN;
          break;
      }
    } else {
      viewType = 0;
    }

    return viewType;
  }

  FeatureVideoModel getItem(int position) {
    return (getItems()).get(position);
  }

  private ArrayList<FeatureVideoModel> getItems() {
    // A null list reads as empty, so getItemCount returns 0.
    return data == null ? new ArrayList<>() : data;
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  public void updateBannerView(int heightBanner, boolean isShowBanner) {
    this.heightBanner = heightBanner;
    this.isShowBanner = isShowBanner;
  }

  public void setLoading(boolean isLoading) {

    // A call with the current state does nothing, so repeated true calls cannot stack rows.
    if (isLoading != this.isLoading) {
      this.isLoading = isLoading;

      if (isLoading) {

        // Guards against a second loading row while one is still at the tail.
        if (isRemoveLoading) {
          FeatureVideoModel featureVideoModel = new FeatureVideoModel();
          featureVideoModel.setId(ID_TYPE_LOADING);
          data.add(featureVideoModel);
          // After the add the size is at least 1, so this notifies the new last position.
          if (data.size() > 0) notifyItemInserted(data.size() - 1);
          isRemoveLoading = false;
        }
        isAddLoading = true;
      } else {
        int pos = data.size();

        if (pos > 0) {
          // Only a loading placeholder in the last slot is removed; any other tail item is left
          // untouched.
          if (data.get(pos - 1) != null && data.get(pos - 1).getId() == ID_TYPE_LOADING) {
            data.remove(pos - 1);
            notifyItemRemoved(pos - 1);
            isRemoveLoading = true;
          }
        }

        pos = data.size();
      }
    }
  }
}
