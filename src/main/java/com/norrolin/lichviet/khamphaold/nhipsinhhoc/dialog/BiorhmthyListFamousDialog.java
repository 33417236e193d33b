/*
 * Lists famous people in an expandable list grouped under header letters, inside a full-screen
 * dialog. On the first run it fills a local database from the built-in famous-people data, then
 * reads each group back into parallel header and child collections. Tapping a child opens a detail
 * dialog; the search button opens a search dialog. Both child dialogs go through the child
 * fragment manager, and both are dismissed in onDestroy. Closing the dialog notifies a delegate,
 * if one was set.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.adapter.ExpandableFamousBiormthyAdapter;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.interfaces.IDismissBiorhythmListFamousDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.DataBase;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.DataFamousBiorhmthy;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

public class BiorhmthyListFamousDialog extends DialogFragment {
    RelativeLayout layoutBanner;
    RelativeLayout bgrBanner;

    View lineTopBanner;
    private ImageView imgSearch;
    /**
     * Maps each header to its group's child list, pairing listHeader and listObj by index. The
     * adapter reads it directly.
     */
    private HashMap listDataChild;
    private FragmentManager frgManager;
    private DataFamousBiorhmthy dataFamousPeople;
    private ArrayList listHeader, listObj;
    private ExpandableListView exlFamousPeople;
    private DataBase dataBase;
    private View imgBack;
    private BiorhmthySearchFamousDialog dialogSearch;
    private BioRhmthyFamousDetailDialog dialogFamousDetail;
    private BioRhmthyFamousDialog fragmentParent;
    private IDismissBiorhythmListFamousDialog iDismissBiorhythmListFamousDialog;
    private BioRhmthyFamousDetailDialog famousDetailDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_famous_birhmthy, container, false);
        findView(view);
        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());
        // init must run before setListen, because the adapter built there takes the header list
        // and map that setData fills.
        init();
        setListen();
        return view;
    }

    private void findView(View view) {
        imgSearch = view.findViewById(R.id.btnSearch);
        imgBack = view.findViewById(R.id.imgBack);
        exlFamousPeople = view.findViewById(R.id.exlFamousPeople);
        layoutBanner = view.findViewById(R.id.id_layout_banner_famous_biorhythm);
        bgrBanner = view.findViewById(R.id.id_bgr_banner_famous_biorhythm);
        lineTopBanner = view.findViewById(R.id.id_line_top_banner);
    }

    private void init() {
        dataBase = new DataBase(getContext());
        listObj = new ArrayList();
        listHeader = new ArrayList();
        listDataChild = new HashMap<String, Object>();
        dataFamousPeople = new DataFamousBiorhmthy();
        dataFamousPeople.instance();
        // Child dialogs are shown through this manager, so they are tied to this dialog rather
        // than the activity.
        frgManager = getChildFragmentManager();
        setData();
    }


    private void setListen() {
        // The adapter receives the same list and map objects, so a later setData call changes its
        // data in place.
        final ExpandableFamousBiormthyAdapter adapter = new ExpandableFamousBiormthyAdapter(getContext(), listHeader, listDataChild);
        exlFamousPeople.setAdapter(adapter);
        exlFamousPeople.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                User user = (User) adapter.getChild(groupPosition, childPosition);
                dialogFamousDetail = new BioRhmthyFamousDetailDialog();
                dialogFamousDetail.setData(user);
                dialogFamousDetail.show(frgManager, "DetailFamous");
                // Returning true marks the tap as handled.
                return true;
            }
        });
        // A null indicator removes the default expand arrow from the group rows.
        exlFamousPeople.setGroupIndicator(null);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSearch = new BiorhmthySearchFamousDialog();
                dialogSearch.show(frgManager, "SearchFamous");
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment_calendar);
    }


    /**
     * State may already be saved by now, so the child dialogs are dismissed allowing state loss,
     * and only while they are still added.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogSearch != null && dialogSearch.isAdded()) {
            dialogSearch.dismissAllowingStateLoss();
        }
        if (dialogFamousDetail != null && dialogFamousDetail.isAdded()) {
            dialogFamousDetail.dismissAllowingStateLoss();
        }
    }

    public void setData() {
        listHeader.clear();
        listDataChild.clear();
        listObj.clear();
        // CheckDatabaseEmpty returning false means rows already exist, so grouping reads them
        // without inserting again.
        if (!dataBase.CheckDatabaseEmpty()) {
            for (int i = 0; i < dataFamousPeople.arrHeader.size(); i++) {
                dataBase.groupName(dataFamousPeople.arrHeader.get(i), listHeader, listObj);
                // Pairing by i assumes each groupName call appends exactly one entry to listHeader
                // and one to listObj. After the i-th call, both lists must have an element at
                // index i.
                listDataChild.put(listHeader.get(i), listObj.get(i));
            }
        } else {
            for (int i = 0; i < dataFamousPeople.arrUser.size(); i++) {
                // The group key is the name's first character, with "Đ" replaced by "D". For
                // example, a name starting "Đ" is stored under "D". An empty name makes
                // substring(0, 1) throw StringIndexOutOfBoundsException.
                dataBase.insert(dataFamousPeople.arrUser.get(i).getName(), dataFamousPeople.arrUser.get(i).getBirthDay(), dataFamousPeople.arrUser.get(i).getName().substring(0, 1).replace("Đ", "D"));
            }
            // Groups only after all rows are inserted, so every header sees the full data set.
            for (int i = 0; i < dataFamousPeople.arrHeader.size(); i++) {
                dataBase.groupName(dataFamousPeople.arrHeader.get(i), listHeader, listObj);
                listDataChild.put(listHeader.get(i), listObj.get(i));
            }
        }
    }

    public void setParent(BioRhmthyFamousDialog fragmentParent) {
        // Stores the parent dialog reference; the methods here never read it.
        this.fragmentParent = fragmentParent;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Calls the delegate after the base dismissal, and only when setDelegate supplied one.
        super.onDismiss(dialog);
        if (iDismissBiorhythmListFamousDialog != null) {
            iDismissBiorhythmListFamousDialog.onDismissBiorhythmListFamousDialog();
        }
    }

    public void setDelegate(IDismissBiorhythmListFamousDialog iDismissBiorhythmListFamousDialog) {
        // Set this before showing the dialog, or a dismissal during display goes unreported.
        this.iDismissBiorhythmListFamousDialog = iDismissBiorhythmListFamousDialog;
    }

}
