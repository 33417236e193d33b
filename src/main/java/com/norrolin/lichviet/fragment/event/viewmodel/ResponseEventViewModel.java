/*
 * Turns one FriendModel into the name, status label and avatar of a people row. The name prefers
 * what Utils.getFriendName finds for the phone and email, and otherwise uses the model's own name.
 * ReplyCommentViewModel also uses showAvatar for its header picture.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.databinding.ItemResponseEventBinding;

/**
 * A row of the people of a shared event: the owner ("-1") or an invited friend with the answer.
 */
public class ResponseEventViewModel extends BaseViewModel {
    private final FriendModel friendModel;

    public ResponseEventViewModel(ItemResponseEventBinding binding, FriendModel friendModel) {
        this.friendModel = friendModel;
        showAvatar(binding.avatar, friendModel.getAvatar());
    }

    static void showAvatar(android.widget.ImageView view, String url) {
        // Does nothing for an empty URL or before ImageLoader is initialised, leaving whatever
        // image the view already had.
        if (!TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, view, Utils.displayImageOptions);
        }
    }

    public String getName() {
        String name = Utils.getFriendName(friendModel.getPhone(), friendModel.getEmail(), friendModel.getName());
        return TextUtils.isEmpty(name) ? friendModel.getName() : name;
    }

    public String getStatus() {
        return statusText(friendModel.getStatus());
    }

    /**
     * Maps "-1" to creator, "1" to maybe, "2" to going and "3" to not going. Any other value, null
     * included, reads as still awaiting an answer.
     */
    static String statusText(String status) {
        if ("-1".equals(status)) {
            return "Người tạo";
        } else if ("1".equals(status)) {
            return "Có thể tham gia";
        } else if ("2".equals(status)) {
            return "Tham gia";
        } else if ("3".equals(status)) {
            return "Không tham gia";
        }
        return "Chờ phản hồi";
    }

    public boolean isCreateBy() {
        return "-1".equals(friendModel.getStatus());
    }
}
