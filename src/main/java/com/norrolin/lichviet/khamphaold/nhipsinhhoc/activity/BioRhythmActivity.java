/*
 * Hosts a biorhythm screen with four tabs, chart, share, special and edit, and shows each tab by
 * swapping a fragment into one frame container. currentPosition records the active tab. onClick
 * dims the old tab's button, brightens the tapped one, replaces the fragment, sets the title, then
 * shows or hides the add and help icons for the new tab. Leaving the chart tab captures its graph
 * into bitmapShare, and the share tab later displays that bitmap. Users added through the add
 * dialog are saved, and then pushed into the chart or edit fragment depending on the active tab.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.AddUserBioDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog.BioRhmthyMeaningDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhmthyEditFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhmthySpecialFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhythmFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhythmItemFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment.BioRhythmShareFragment;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.interfaces.IDismissBiorhythmListFamousDialog;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.List;

public class BioRhythmActivity extends BaseActivity implements View.OnClickListener, IDismissBiorhythmListFamousDialog {

    private TextView tvTitle;
    private LinearLayout llBioRhythm, llShareBio, llSpecialBio, llEditBio;
    private ImageView imgAdd, imgHelp;
    private View imgBack;

    /**
     * Set in init; every tab switch replaces the content of R.id.frameLayout through this manager.
     */
    private FragmentManager frgManager;
    /**
     * A new instance is created each time the chart tab is selected. It is read when leaving the
     * chart tab to grab the graph, and by the add-user callback.
     */
    private BioRhythmFragment biorhythmFragment;
    private BioRhmthyEditFragment bioRhmthyEditFragment;

    /**
     * The last captured chart image. It stays null until the chart tab is left once, and a failed
     * capture keeps the previous image.
     */
    public Bitmap bitmapShare = null;

    /**
     * Active tab index: 0 chart, 1 share, 2 special, 3 edit. It is -1 only until init sets 0.
     */
    private int currentPosition = -1;

    /**
     * Users appended by the add-user callback while the chart tab is active; the list is handed to
     * the edit fragment when that fragment is built.
     */
    List<User> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before setContentView, because window features cannot
        // be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_biorhythm);

        // Draws content under the status bar with dark icons and makes the bar transparent; the
        // status_bar spacer sized in findView keeps the layout below it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));

        // findView must run first, because init and setListen both use the views it looks up.
        findView();
        init();

        setListen();
    }

    private void init() {
        frgManager = getSupportFragmentManager();
        biorhythmFragment = new BioRhythmFragment();
        biorhythmFragment.setActivityParent(this);
        frgManager.beginTransaction().replace(R.id.frameLayout, biorhythmFragment).commit();
        // Matches the chart fragment just committed, so the first tap on another tab dims
        // llBioRhythm.
        currentPosition = 0;

        llBioRhythm.setAlpha(1);
    }

    public void findView() {
        imgAdd = findViewById(R.id.imgAdd);
        imgHelp = findViewById(R.id.imgHelp);
        llBioRhythm = findViewById(R.id.llBioRhythm);
        llShareBio = findViewById(R.id.llShareBio);
        llSpecialBio = findViewById(R.id.llSpecialBio);
        llEditBio = findViewById(R.id.llEditBio);
        tvTitle = findViewById(R.id.tvTitle);
        imgBack = findViewById(R.id.imgBack);

        View statusbar = findViewById(R.id.status_bar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusbar.getLayoutParams();
        // A fixed 25 dp converted to pixels for this screen's density gives the spacer's height.
        layoutParams.height = Utils.convertDpToPixel(25, this);
        statusbar.setLayoutParams(layoutParams);
    }

    /**
     * Redraws the chart of the page currently shown, then renders the whole fragment to a bitmap.
     * If any step throws, for example when there is no current item fragment, it returns oldBitmap
     * unchanged.
     */
    public Bitmap getCurrentGraph(BioRhythmFragment fragment, Bitmap oldBitmap) {
        try {
            BioRhythmItemFragment itemFragment = fragment.getCurrentItemFragment();
            itemFragment.updateChartView();
            return fragment.createBitmap();
        } catch (Exception ignored) {
        }
        return oldBitmap;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dims the button of the tab being left. The matching case below sets the tapped button
        // back to alpha 1, so re-tapping the active tab dims it and then restores it.
        if (view == imgAdd || view == imgHelp) {
            // Add and help do not change the tab, so the active tab keeps its alpha.
        } else if (currentPosition == 0)
            llBioRhythm.setAlpha((float) 0.5);
        else if (currentPosition == 1) {
            llShareBio.setAlpha((float) 0.5);
        } else if (currentPosition == 2) {
            llSpecialBio.setAlpha((float) 0.5);
        } else if (currentPosition == 3) {
            llEditBio.setAlpha((float) 0.5);
        }

        switch (view.getId()) {
            case R.id.imgAdd:
                showDialogAddUser();
                break;
            case R.id.imgHelp:
                new BioRhmthyMeaningDialog(this).show();
                break;
            case R.id.llBioRhythm:
                llBioRhythm.setAlpha(1);
                // Re-tapping the active tab returns early, so the fragment is not rebuilt and the
                // icon visibility block at the end is skipped.
                if (currentPosition == 0)
                    return;
                currentPosition = 0;
                // Pops every back stack entry before the fresh chart fragment replaces the current
                // one, so the chart is rebuilt from scratch.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                biorhythmFragment = new BioRhythmFragment();
                biorhythmFragment.setActivityParent(this);
                frgManager.beginTransaction().replace(R.id.frameLayout, biorhythmFragment).commit();
                tvTitle.setText(R.string.biorhythm);
                break;
            case R.id.llShareBio:
                llShareBio.setAlpha(1);
                // The graph is captured before the same-tab check and only when leaving the chart
                // tab; coming from special or edit keeps the earlier bitmapShare.
                if (currentPosition == 0) {
                    if (biorhythmFragment != null) {
                        bitmapShare = getCurrentGraph(biorhythmFragment, bitmapShare);
                    }
                }
                if (currentPosition == 1)
                    return;
                currentPosition = 1;
                final BioRhythmShareFragment shareFragment = new BioRhythmShareFragment();
                try {
                    // commit() runs the transaction later on the main thread, so setImage is
                    // deferred 250 ms rather than called right after replace. bitmapShare is read
                    // when the runnable fires.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            shareFragment.setImage(bitmapShare);
                        }
                    }, 250);
                } catch (NullPointerException e) {
                }
                frgManager.beginTransaction().replace(R.id.frameLayout, shareFragment, "BiorhythmShare").commit();
                tvTitle.setText(R.string.share);
                break;
            case R.id.llSpecialBio:
                llSpecialBio.setAlpha(1);
                if (currentPosition == 0) {
                    if (biorhythmFragment != null) {
                        bitmapShare = getCurrentGraph(biorhythmFragment, bitmapShare);
                    }
                }
                if (currentPosition == 2)
                    return;
                currentPosition = 2;
                BioRhmthySpecialFragment specialFragment = new BioRhmthySpecialFragment();
                // The special fragment reports back through this activity's
                // IDismissBiorhythmListFamousDialog implementation.
                specialFragment.setDelegate(this);
                frgManager.beginTransaction().replace(R.id.frameLayout, specialFragment, "BiorhythmSpecial").commit();
                tvTitle.setText(R.string.special);
                break;
            case R.id.llEditBio:
                llEditBio.setAlpha(1);
                if (currentPosition == 0) {
                    if (biorhythmFragment != null) {
                        bitmapShare = getCurrentGraph(biorhythmFragment, bitmapShare);
                    }
                }
                if (currentPosition == 3)
                    return;
                currentPosition = 3;
                bioRhmthyEditFragment = new BioRhmthyEditFragment();
                // The edit fragment receives this activity's own users list, not a copy made here.
                bioRhmthyEditFragment.setUser(users);
                bioRhmthyEditFragment.setActivityParent(this);
                frgManager.beginTransaction().replace(R.id.frameLayout, bioRhmthyEditFragment, "BiorhythmEdit").commit();
                tvTitle.setText(R.string.edit);
                break;
        }
        // The chart tab shows both icons, the edit tab shows only add, and share and special show
        // neither. This block also runs after add or help taps, with currentPosition unchanged.
        if (currentPosition == 0) {
            imgAdd.setVisibility(View.VISIBLE);
            imgHelp.setVisibility(View.VISIBLE);
        } else if (currentPosition == 3) {
            imgAdd.setVisibility(View.VISIBLE);
            imgHelp.setVisibility(View.GONE);
        } else {
            imgAdd.setVisibility(View.GONE);
            imgHelp.setVisibility(View.GONE);
        }
    }

    public void setListen() {
        imgAdd.setOnClickListener(this);
        imgHelp.setOnClickListener(this);
        llBioRhythm.setOnClickListener(this);
        llShareBio.setOnClickListener(this);
        llSpecialBio.setOnClickListener(this);
        llEditBio.setOnClickListener(this);
        llBioRhythm.setAlpha(1);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * When the dialog returns a user, the callback persists it first. On the chart tab it then,
     * after 250 ms, appends the user to users and updates the chart. On the edit tab it refreshes
     * the edit fragment right away and switches to the chart tab 150 ms later. On share or special
     * the user is only persisted.
     */
    public void showDialogAddUser() {
        AddUserBioDialog addUserBioDialog = new AddUserBioDialog(BioRhythmActivity.this, user -> {
            User.addUser(user, getBaseContext());
            if (currentPosition == 0) {
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            users.add(user);
                            biorhythmFragment.update(user);
                        }
                    }, 250);
                } catch (NullPointerException e) {
                }
            } else if (currentPosition == 3) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Goes through the normal tab handler, so this rebuilds the chart fragment
                        // and restores the icons as if the chart tab were tapped.
                        onClick(llBioRhythm);
                    }
                }, 150);
                // Runs at once, before the delayed switch to the chart tab, so the edit fragment
                // still exists at this point.
                bioRhmthyEditFragment.updateUser(users);
            }
        });
        addUserBioDialog.show();
    }

    @Override
    public void onDismissBiorhythmListFamousDialog() {

    }
}
