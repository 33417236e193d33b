/*
 * Sorts an event's shares into four groups by invite status and shows each group as a
 * FriendsFragment page in a tabbed ViewPager inside the dialog. setData builds the fragments in
 * the same order as the tab titles: accepted, maybe, declined, then waiting. The pager adapter
 * reads friendsFragments by position. The adapter is attached on the UI thread, and the back
 * button dismisses the dialog.
 */
package com.norrolin.lichviet.fragment.event.viewmodel;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norrolin.lichviet.fragment.event.model.FriendModel;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.FriendsFragment;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.LayoutDetailFriendsBinding;

import java.util.ArrayList;
import java.util.List;

public class DetailFriendsViewModel extends BaseViewModel {
    private LayoutDetailFriendsBinding binding;
    private DetailFriendsDialog dialog;
    private List<FriendsFragment> friendsFragments = new ArrayList<>();

    public DetailFriendsViewModel(LayoutDetailFriendsBinding binding, DetailFriendsDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    public void setData(EventModel eventModel) {
        // Cleared first, so an early return leaves no pages from an earlier event.
        friendsFragments.clear();
        if (binding == null || dialog == null || eventModel ==null || eventModel.getShares() == null) return;

        List<FriendModel> acceptFriends = new ArrayList<>();
        List<FriendModel> waitingFriends = new ArrayList<>();
        List<FriendModel> canceledFriends = new ArrayList<>();
        List<FriendModel> maybeFriends = new ArrayList<>();

        List<FriendModel> shares = eventModel.getShares();
        for (FriendModel friend: shares) {
            // Status "0" is waiting, "1" maybe, "2" accepted and "3" declined; any other string is
            // left out of every tab.
            switch (friend.getStatus()) {
                case "0":
                    waitingFriends.add(friend);
                    break;
                case "2":
                    acceptFriends.add(friend);
                    break;
                case "3":
                    canceledFriends.add(friend);
                    break;
                case "1":
                    maybeFriends.add(friend);
                    break;
            }
        }

        // The order of the four adds must match getPageTitle's positions 0 to 3 and getCount's
        // fixed 4, since getItem returns fragments by index.
        FriendsFragment acceptFragment = new FriendsFragment();
        acceptFragment.setData(acceptFriends);
        friendsFragments.add(acceptFragment);

        FriendsFragment maybeFragment = new FriendsFragment();
        maybeFragment.setData(maybeFriends);
        friendsFragments.add(maybeFragment);

        FriendsFragment notAcceptFragment = new FriendsFragment();
        notAcceptFragment.setData(canceledFriends);
        friendsFragments.add(notAcceptFragment);

        FriendsFragment waitingFragment = new FriendsFragment();
        waitingFragment.setData(waitingFriends);
        friendsFragments.add(waitingFragment);

        // A limit of 4 covers every other page, so no page is destroyed while swiping between
        // them.
        binding.viewpager.setOffscreenPageLimit(4);
        FragmentStatePagerAdapter myAdapter = new FragmentStatePagerAdapter(dialog.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return friendsFragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at four, matching the four fragments added above.
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title = "";
                switch (position) {
                    case 0:
                        title = "Tham gia";
                        break;
                    case 1:
                        title = "Có thể";
                        break;
                    case 2:
                        title = "Không tham gia";
                        break;
                    // Position 3, the waiting group, falls to the default, as would any higher
                    // position.
                    default:
                        title = "Chờ phản hồi";
                        break;
                }
                return title;
            }
        };

        // If the activity is gone or finishing, the adapter is never attached and the tabs stay
        // empty.
        if (dialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            dialog.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.viewpager.setAdapter(myAdapter);
                    binding.slidingTabs.setupWithViewPager(binding.viewpager);
                    // The first colour is for unselected tab text, the second for the selected
                    // tab.
                    binding.slidingTabs.setTabTextColors(Color.parseColor("#9B9FA5"), Color.parseColor("#4C91F6"));
                }
            });
        }
    }

    public void onClick(View view) {
        // Only the back button is handled; other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
        }
    }
}
