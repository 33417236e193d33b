/*
 * Full-screen dialog fragment that serves as the backdrop for the famous-people list. On view
 * creation it opens BiorhmthyListFamousDialog as a child dialog under the tag "ListFamous", unless
 * one with that tag already exists. The back button dismisses it. Its window gets the same
 * transparent status bar with dark icons as the biorhythm screen.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.annotation.Nullable;

public class BioRhmthyFamousDialog extends DialogFragment {

    private FragmentManager frgManager;

    /**
     * Captured in onAttach before super is called. The cast fails with ClassCastException if the
     * host activity is not a FragmentActivity.
     */
    private FragmentActivity frgActivity;

    private int type = 1;

    private int timeLive;
    private int currentTimeLive;
    private String currentDay;
    private ImageView imgSearch;
    private TextView tvTitle;
    private View imgBack;
    private ArrayList<User> arrUser = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_famous_biorhmthy, container, false);
        findView(v);
        Utils.setPaddingStatusBarLin(v.findViewById(R.id.status_bar), getActivity());
        init();
        setListen();
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        frgActivity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment_calendar);

    }

    private void findView(View view) {
        imgBack = view.findViewById(R.id.imgBack);
        tvTitle = view.findViewById(R.id.tvTitle);
    }

    private void init() {
        frgManager = getChildFragmentManager();

        // Today's date as two-digit day, two-digit month and four-digit year separated by slashes,
        // formatted with the device's default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        currentDay = dateFormat.format(new Date(System.currentTimeMillis()));

        // The tag check keeps onCreateView from opening a second list dialog when the child
        // fragment manager has already restored one after recreation.
        if (frgManager.findFragmentByTag("ListFamous") == null) {
            BiorhmthyListFamousDialog listFamousDialog = new BiorhmthyListFamousDialog();
            listFamousDialog.show(frgManager, "ListFamous");
        }

    }

    private void setListen() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after the view exists, so getDialog() returns the dialog whose window is restyled
        // here.
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

}
