/*
 * Full-screen dialog fragment that shows one user's biorhythm chart under their name. setData must
 * supply the user before the view is created. onCreateView then inflates the layout, embeds a
 * BioRhythmItemFragment through the child fragment manager, and draws its graph 150 ms later. The
 * share button redraws the chart, renders the content container to a bitmap and opens a share
 * dialog with that bitmap. onActivityCreated gives the dialog window a transparent status bar with
 * dark icons.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhythmItemFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class BioRhmthyFamousDetailDialog extends DialogFragment {

    private FragmentManager frgManager;

    private TextView tvName;
    private View imgBack;
    private ImageView imgShare;
    private LinearLayout layoutContent;

    /**
     * Created in init and held here so the delayed graph call and the share button reach the same
     * instance.
     */
    private BioRhythmItemFragment fragmentItemFamous;
    private ArrayList<User> arrUser = new ArrayList<>();
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Brought back by the system without the user setData gave it, it has nothing to show.
        if (user == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(R.layout.fragment_famous_detail_biorhmthy, container, false);
        findView(v);
        // Content is laid out under the status bar, so the spacer view is padded to keep the
        // header below it.
        Utils.setPaddingStatusBarLin(v.findViewById(R.id.status_bar), getActivity());
        init();
        setListen();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style takes effect before the dialog and its window are
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialogfragment_calendar);

    }

    private void findView(View view) {
        tvName = view.findViewById(R.id.tvName);
        imgBack = view.findViewById(R.id.imgBack);
        imgShare = view.findViewById(R.id.btnShare);
        layoutContent = view.findViewById(R.id.container);
    }

    private void init() {

        // The child manager ties the item fragment's lifecycle to this dialog rather than to the
        // activity.
        frgManager = getChildFragmentManager();
        fragmentItemFamous = new BioRhythmItemFragment();
        fragmentItemFamous.setDataUser(user);
        // setDataUser runs before the commit, so the fragment holds the user before it builds its
        // views.
        frgManager.beginTransaction().replace(R.id.frameLayout, fragmentItemFamous).commit();

        // The commit runs later, so initGraph is deferred 150 ms rather than called on a fragment
        // whose view is not built yet.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                fragmentItemFamous.initGraph();
            }
        }, 150);
        tvName.setText(user.getName());

    }

    /**
     * Must be called before the dialog's view is created. init() passes user to the item fragment
     * and calls user.getName(); without a user the dialog closes before init() runs.
     */
    public void setData(User user) {
        this.user = user;
    }

    private void setListen() {
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chart is redrawn before the capture so the bitmap reflects its current
                // state.
                fragmentItemFamous.updateChartView();
                BiorhmthyShareFamousDialog famousDialog = new BiorhmthyShareFamousDialog(getContext());
                // Renders the container view, not just the chart fragment, into the bitmap handed
                // to the share dialog.
                Bitmap bitmap = CommonUtils.createBitmap(layoutContent);
                famousDialog.setBitmap(bitmap);
                famousDialog.show();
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
        // The dialog and its window exist once the view is created, so the status bar styling is
        // applied here instead of in onCreate.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }
}
