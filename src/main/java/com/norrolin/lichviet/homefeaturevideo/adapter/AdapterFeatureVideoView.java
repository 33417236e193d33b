/*
 * Backs a RecyclerView feed that mixes video rows with placeholder rows: a login-prompt marker, an
 * ad marker, and null rows for loading and banner. The constructor inserts the markers into the
 * caller's list. setLoading and updateBannerView append or remove null rows at the tail.
 * getItemViewType turns rows into view types for onCreateViewHolder. Player calls forward to a
 * MediaPlayerManagerImpl, but startPlayback first waits for an idle scroll. The boolean flags must
 * stay in step with the list's tail.
 */
package com.norrolin.lichviet.homefeaturevideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.homefeaturevideo.interfaces.IPlaybackControl;
import com.norrolin.lichviet.homefeaturevideo.interfaces.OnItemClickListener;
import com.norrolin.lichviet.homefeaturevideo.model.FeatureVideoModel;
import com.norrolin.lichviet.homefeaturevideo.toro.MediaPlayerManager;
import com.norrolin.lichviet.homefeaturevideo.toro.MediaPlayerManagerImpl;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroAdapter;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroPlayer;
import com.norrolin.lichviet.homefeaturevideo.toro.ToroScrollListener;
import com.norrolin.lichviet.homefeaturevideo.youtube.FacebookLoginViewHolder;
import com.norrolin.lichviet.homefeaturevideo.youtube.LoadingViewHolder;

import java.util.ArrayList;

public class AdapterFeatureVideoView extends
        ToroAdapter<ToroAdapter.ViewHolder>
        implements MediaPlayerManager {

    public static final int TYPE_FACEBOOK_VIDEO = 1;
    public static final int TYPE_YOUTUBE_VIDEO = 2;
    /**
     * Marker ids set on placeholder models, and they also serve as view types: a model with
     * ID_LOGIN_FACEBOOK yields view type ID_NATIVE_ADS, while view type ID_LOGIN_FACEBOOK marks
     * the banner null row.
     */
    public static final int ID_LOGIN_FACEBOOK = -1;
    public static final int ID_NATIVE_ADS = -2;
    private Context mContext;
    private ArrayList<FeatureVideoModel> featureVideoModels = new ArrayList<>();
    /**
     * setLoading changes this and adds or removes rows; setStatusLoading changes it without
     * touching rows.
     */
    private boolean isLoading = false;
    private ToroScrollListener toroScrollListener;
    private ItemClickListener onItemClickListener;
    /**
     * isShowBanner means a banner is wanted, isAddBanner means a banner null row is in the list,
     * isAddLoading means a load has started before, and isRemoveLoading means no loading null row
     * is present.
     */
    private boolean isShowBanner = false;
    private boolean isAddBanner = false;
    private boolean isAddLoading = false;
    private boolean isRemoveLoading = true;
    private IPlaybackControl iPlaybackControl;
    MediaPlayerManager delegate;
    private int heightBanner;

    public AdapterFeatureVideoView(Context context, ArrayList<FeatureVideoModel> featureVideoModels, IPlaybackControl iPlaybackControl) {
        mContext = context;
        delegate = new MediaPlayerManagerImpl();
        this.featureVideoModels = featureVideoModels;
        // The login marker is added only when MainActivity exists and no user is signed in. It
        // goes at index 2, or at the end of a list with two or fewer rows. The caller's list is
        // changed in place.
        if (MainActivity.getInstance() != null && MainActivity.userInfo == null) {
            if (this.featureVideoModels != null) {
                if (this.featureVideoModels.size() > 2) {
                    FeatureVideoModel model = new FeatureVideoModel();
                    model.setId(ID_LOGIN_FACEBOOK);
                    this.featureVideoModels.add(2, model);
                } else {
                    FeatureVideoModel model = new FeatureVideoModel();
                    model.setId(ID_LOGIN_FACEBOOK);
                    this.featureVideoModels.add(this.featureVideoModels.size(), model);
                }
            }
        }

        // Signed-out and non-premium users get an ad marker at index 1, which shifts the login
        // marker one place. With rows A to E and no user, the list becomes A,B,L,C,D,E and then
        // A,Ad,B,L,C,D,E.
        if (MainActivity.userInfo == null || !MainActivity.userInfo.isPremiumUser()) {
            if (this.featureVideoModels != null && this.featureVideoModels.size() >= 1) {
                FeatureVideoModel model = new FeatureVideoModel();
                model.setId(ID_NATIVE_ADS);
                this.featureVideoModels.add(1, model);
            }
        }
        this.iPlaybackControl = iPlaybackControl;
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public FeatureVideoModel getItem(int position) {
        return featureVideoModels.get(position);
    }

    public abstract static class ItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder target, View view, int position, long id) {
        }
    }

    public void setRecyclerViewListener(ToroScrollListener toroScrollListener) {
        this.toroScrollListener = toroScrollListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ToroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ID_NATIVE_ADS is the view type returned for the login marker, so that marker gets the
        // FacebookLoginViewHolder.
        if (viewType == ID_NATIVE_ADS)
            return FacebookLoginViewHolder.createViewHolder(mContext, parent);
        if (viewType == ID_LOGIN_FACEBOOK || viewType == 0) {
            if (viewType == ID_LOGIN_FACEBOOK) {
                return BannerViewHolder.createViewHolder(mContext, parent);
            } else {
                return LoadingViewHolder.createViewHolder(mContext, parent);
            }
        }
        // Video types and the -3 type of the ad marker reach VideoViewHolder here, which receives
        // the type.
        return VideoViewHolder.createViewHolder(mContext, parent, viewType, iPlaybackControl, toroScrollListener);
    }

    @Override
    public int getItemCount() {
        if (featureVideoModels != null) {
            return featureVideoModels.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: a login-id model maps to ID_NATIVE_ADS, an ad-id model maps to -3, and
        // other models use their own type. Null rows fall through to the loading holder, except
        // the banner row at the tail.
        if (featureVideoModels.get(position) != null) {
            if (featureVideoModels.get(position).getId() == ID_LOGIN_FACEBOOK) {
                return ID_NATIVE_ADS;
            }
        }
        if (featureVideoModels.get(position) != null) {
            if (featureVideoModels.get(position).getId() == ID_NATIVE_ADS) {
                return -3;
            }
        }
        if (featureVideoModels.get(position) != null) {
            return featureVideoModels.get(position).getType();
        } else {
            // Both placeholders are null, so their roles follow position. If a loading row is
            // appended after a banner row, the loading row is now last and takes the banner type.
            return (isAddBanner && position == featureVideoModels.size() - 1) ? -1 : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so inserting a placeholder gives every later row a new id.
        return position;
    }

    @Override
    public ToroPlayer getPlayer() {
        return delegate.getPlayer();
    }

    @Override
    public void setPlayer(ToroPlayer player) {
        delegate.setPlayer(player);
    }

    @Override
    public void onRegistered() {
        delegate.onRegistered();
    }

    @Override
    public void onUnregistered() {
        delegate.onUnregistered();
    }

    @Override
    public void startPlayback() {
        if (toroScrollListener != null) {
            // Playback starts only when a scroll listener is set and the list is not scrolling;
            // otherwise the call is ignored.
            if (toroScrollListener.getCurrentState() == RecyclerView.SCROLL_STATE_IDLE) {
                delegate.startPlayback();
            }
        }
    }

    @Override
    public void pausePlayback() {
        delegate.pausePlayback();
    }

    @Override
    public void stopPlayback() {
        delegate.stopPlayback();
    }

    @Override
    public void saveVideoState(String videoId, Long position, long duration) {
        delegate.saveVideoState(videoId, position, duration);
    }

    @Override
    public void restoreVideoState(String videoId) {
        delegate.restoreVideoState(videoId);
    }

    @Override
    public Long getSavedPosition(String videoId) {
        return delegate.getSavedPosition(videoId);
    }

    public void setLoading(boolean v) {
        // Only a change of value acts, so repeated calls do nothing.
        if (v != isLoading) {
            isLoading = v;
            if (isLoading) {
                if (isRemoveLoading) {
                    featureVideoModels.add(null);
                    if (featureVideoModels.size() > 0) {
                        notifyItemInserted(featureVideoModels.size() - 1);
                    }
                    isRemoveLoading = false;
                }
                // isAddLoading is still false during the first load, so a banner row is appended
                // here only from the second load on.
                if (isShowBanner && isAddLoading && !isAddBanner) {
                    isAddBanner = true;
                    featureVideoModels.add(null);
                    if (featureVideoModels.size() > 0) {
                        notifyItemInserted(featureVideoModels.size() - 1);
                    }
                }
                isAddLoading = true;
            } else {
                int size = featureVideoModels.size();
                // The trailing null is removed first, then a second trailing null if a banner row
                // was added, so both rows go and the flags reset.
                if (size > 0 && featureVideoModels.get(size - 1) == null) {
                    featureVideoModels.remove(size - 1);
                    notifyItemRemoved(size - 1);
                    isRemoveLoading = true;
                }
                size = featureVideoModels.size();
                if (isAddBanner && size > 0 && featureVideoModels.get(size - 1) == null) {
                    featureVideoModels.remove(size - 1);
                    notifyItemRemoved(size - 1);
                    isAddBanner = false;
                }
            }
        }
    }

    /**
     * Stores the banner height and wish. The first call that wants a banner appends a banner null
     * row, and later calls add none until setLoading removes it.
     */
    public void updateBannerView(int heightroot, boolean ifShowBanner) {
        heightBanner = heightroot;
        isShowBanner = ifShowBanner;
        if (isShowBanner && !isAddBanner) {
            isAddBanner = true;
            featureVideoModels.add(null);
            if (featureVideoModels.size() > 0) {
                notifyItemInserted(featureVideoModels.size() - 1);
            }
        }
    }

    /**
     * Setting the flag directly means a following setLoading with the same value does nothing:
     * setStatusLoading(true) then setLoading(true) adds no loading row.
     */
    public void setStatusLoading(boolean v) {
        isLoading = v;
    }

    /**
     * The current list is cleared first unless it is the list passed in. The
     * current list may be the caller's list from the constructor, which the caller then sees
     * emptied. The clone is shallow and gets no placeholders.
     */
    public void swapData(ArrayList<FeatureVideoModel> newData) {
        if (featureVideoModels != null && featureVideoModels != newData) {
            featureVideoModels.clear();
        }
        featureVideoModels = (ArrayList<FeatureVideoModel>) newData.clone();
        notifyDataSetChanged();
    }

    public int firstVideoPosition() {
        return 0;
    }
}
