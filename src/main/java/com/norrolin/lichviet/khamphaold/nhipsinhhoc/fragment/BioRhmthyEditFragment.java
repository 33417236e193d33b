/*
 * A fragment lists users for editing and deleting, and keeps each user's stored event record in
 * step with the list. setUser must be called before the view is created, because init reads
 * listUser. An edit or delete changes listUser and the EventModel at the same index in the static
 * User.listEventModel, saves the change through DatabaseEventHelper, and then hands listUser to
 * the adapter with swapData. The empty label and the list swap visibility depending on whether
 * listUser is empty.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.R;
import com.google.gson.Gson;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity.BioRhythmActivity;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.adapter.RecycleViewBioRhmthyEditAdapter;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.AddUserBioDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

public class BioRhmthyEditFragment extends Fragment {
    RelativeLayout layoutBanner ,bgrBanner ;
    View lineTopBanner;
    private RecyclerView recycleView;
    private TextView tvEmpty;

    private Activity activityParent;
    /**
     * Positions in listUser are also used as indexes into User.listEventModel, so the two lists
     * must stay in the same order.
     */
    private ArrayList<User> listUser;
    public RecycleViewBioRhmthyEditAdapter listUserAdaper;

    private void findView(View view) {
        recycleView = view.findViewById(R.id.listView);
        tvEmpty = view.findViewById(com.minotro.lichvietnam.R.id.tvEmpty);

        layoutBanner = view.findViewById(com.minotro.lichvietnam.R.id.id_layout_banner_edit_user);
        bgrBanner = view.findViewById(com.minotro.lichvietnam.R.id.id_bgr_banner_edit_user);
        lineTopBanner = view.findViewById(com.minotro.lichvietnam.R.id.id_line_top_banner);
    }

    private void init() {
        // The adapter starts from a shallow clone, so it holds its own list object, and it
        // receives this fragment as well. Later changes reach the adapter only through swapData.
        listUserAdaper = new RecycleViewBioRhmthyEditAdapter((ArrayList<User>) listUser.clone(), getActivity(), this);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(listUserAdaper);

        // Exactly one of the empty label and the list is visible.
        if (listUser.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }

    }

    private void setListen() {
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BioRhythmActivity) activityParent).showDialogAddUser();
            }
        });
    }

    public void editUser(int position) {
        // The add-user dialog opens pre-filled with the user at this position, and onPicked
        // returns the edited user.
        new AddUserBioDialog(getActivity(), listUser.get(position), new AddUserBioDialog.OnPickedListener() {
            @Override
            public void onPicked(User user) {
                listUser.set(position, user);

                // -- update event model edit user

                if (position < User.listEventModel.size()) {
                    EventModel eventModel = User.listEventModel.get(position);

                    if (eventModel != null) {
                        Gson gson = new Gson();
                        // The whole edited user is serialized to JSON and stored as the event's
                        // metadata.
                        String userJson = gson.toJson(user, User.class);
                        eventModel.setMetadata(userJson);

                        // The pattern gives a 24-hour timestamp of the form year-month-day
                        // hour:minute:second.
                        String currDate = TimeUtils.convertDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        eventModel.setModifyTime(currDate);

                        // A change type of 1 marks this event as edited before it is written back.
                        int changed = 1;
                        eventModel.setChangeType(changed);
                        DatabaseEventHelper.updateEvent(eventModel);
                    }
                }

                // The adapter receives listUser itself here, not a clone.
                listUserAdaper.swapData(listUser);
                if (listUser.size() == 0)
                    tvEmpty.setVisibility(View.VISIBLE);
                else
                    tvEmpty.setVisibility(View.GONE);
            }
        }).show();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.minotro.lichvietnam.R.layout.fragment_edit_user, container, false);
        findView(view);
        init();
        setListen();
        return view;
    }

    public void setActivityParent(Activity actParent) {
        this.activityParent = actParent;
    }

    /**
     * setUser copies the given users, so later edits do not change the caller's list.
     */
    public void setUser(List<User> user) {
        listUser = new ArrayList<>();
        listUser.addAll(user);
    }

    public void showDialogDelete(final int position) {
        // The confirmation message has the user's name formatted into it.
        CommonUtils.showOkCancelDialog(getActivity(), getContext().getString(com.minotro.lichvietnam.R.string.delete), getString(com.minotro.lichvietnam.R.string.delete_user_confirm, listUser.get(position).getName()), getString(com.minotro.lichvietnam.R.string.btn_ok_alert), getString(com.minotro.lichvietnam.R.string.btn_cancel_alert), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the OK button deletes anything; Cancel leaves both lists unchanged.
                if (which == DialogInterface.BUTTON_POSITIVE) { // positive
                    // The size guard skips removal when the position is already out of range.
                    if (position < listUser.size())
                        listUser.remove(position);

                    // -- update event model delete user

                    if (position < User.listEventModel.size()) {
                        // The event is removed from the static list and from the database. Both
                        // lists shift later entries down by one, so indexes stay aligned: deleting
                        // position 1 of 3 moves the old entry 2 to position 1 in each list.
                        EventModel eventModelDelete = User.listEventModel.get(position);

                        if (eventModelDelete != null) {
                            User.listEventModel.remove(position);
                            DatabaseEventHelper.deleteEvent(eventModelDelete);
                        }

                    }

                    // -- end update

                    listUserAdaper.swapData(listUser);
                    if (listUser.size() == 0)
                        tvEmpty.setVisibility(View.VISIBLE);
                    else
                        tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * updateUser replaces the list with a copy of userList. The adapter receives the new list only
     * when it is non-empty.
     */
    public void updateUser(List<User> userList) {
        listUser = new ArrayList<>();
        listUser.addAll(userList);

        if (listUser == null) {
            return;
        }
        // An empty list shows the empty label in place of the RecyclerView.
        if (listUser.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);

        } else {
            tvEmpty.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            listUserAdaper.swapData(listUser);
        }


    }

}
