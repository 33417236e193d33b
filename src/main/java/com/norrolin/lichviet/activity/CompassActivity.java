/*
 * Compass screen that turns orientation sensor readings into a rotating dial, a tilt marker and
 * two heading labels. onCreate binds the views, builds the sensor manager, dialogs, click handlers
 * and view pager, then loads the saved heading offset. onResume registers for orientation events
 * unless the compass is locked, and onPause unregisters. Each sensor event adds the offset to the
 * azimuth, rotates the fragment on the current page and writes the heading and its opposite. The
 * zoom state is static, so each newly selected page is zoomed or reverted to match it.
 */
package com.norrolin.lichviet.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norrolin.lichviet.adapter.CompassFragmentAdapter;
import com.norrolin.lichviet.dialog.CompassSettingDialog;
import com.norrolin.lichviet.dialog.GuideDialog;
import com.norrolin.lichviet.fragment.CompassFragment;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CorrectionView;
import com.minotro.lichvietnam.R;

public class CompassActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {

    private SensorManager sensorManager;
    private Sensor mAccelerometer;
    private ViewPager viewPagerCompass;
    private ImageView imgBack, imgQuestion, imgScreenshot, imgSetting, imgZoom, imgHieuChinh, imgLock;
    private TextView tvUpdate, tvUpdateOrientation;
    private String nhietdo = "°";
    private CompassFragmentAdapter pagerAdapterCompass;
    private CompassFragment currentFragment;
    private Activity currentActivity;
    /**
     * Static, so the zoom state outlives this instance and is applied to every page selected
     * later.
     */
    public static boolean isZoomed;
    private boolean isLocked = false;
    /**
     * Offset in degrees, read from preferences and added to the raw azimuth before anything is
     * drawn or labelled.
     */
    private int changeNumber = 0;
    private boolean isShowDirectionBar = true;
    /**
     * Pitch and roll from the last reading; drawXY negates them in place.
     */
    private float tillY, titlX;
    private CorrectionView correctionView;
    private CompassSettingDialog settingDialog;
    private GuideDialog guideDialog;
    private TabLayout tabLayout;
    /**
     * Raw azimuth of the last reading, kept so the dial can be redrawn when settings change while
     * no events arrive.
     */
    private float currentDegree = 0;
    private boolean isExists = false;

    private void findView() {
        viewPagerCompass = (ViewPager) findViewById(R.id.viewpagerCompass);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        // Both fields point to the same view: drawXY measures it through imgHieuChinh and moves
        // the marker through correctionView.
        correctionView = (CorrectionView) findViewById(R.id.imgPonitUpdate);
        imgHieuChinh = (ImageView) findViewById(R.id.imgPonitUpdate);
        imgLock = (ImageView) findViewById(R.id.imgLock);
        imgQuestion = (ImageView) findViewById(R.id.imgQuestion);
        imgScreenshot = (ImageView) findViewById(R.id.imgScreenshot);
        imgSetting = (ImageView) findViewById(R.id.imgSetting);
        imgZoom = (ImageView) findViewById(R.id.imgZoom);
        tvUpdate = (TextView) findViewById(R.id.tvOrientation);
        tvUpdateOrientation = (TextView) findViewById(R.id.tvUpdateOrientation);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    private void initSettings() {
        // Called on create and again after the settings dialog closes, so changes to the offset or
        // bar visibility take effect at once.
        changeNumber = Utils.getSharedPreferences(this).getInt("CHANGE_NUMBER_KEY", 0);
        isShowDirectionBar = Utils.getSharedPreferences(this).getBoolean("IS_SHOW_DIRECTION_BAR", true);
        if (isShowDirectionBar) {
            correctionView.setVisibility(View.VISIBLE);
        } else {
            correctionView.setVisibility(View.GONE);
        }

    }

    private void onListener() {
        // Runs after findView, since the click handlers and pager setup use the bound views;
        // initSensor must run here so that onResume has a sensor manager.
        Utils.checkAndroid6(this);
        initSensor();
        initDialog();
        onClickView();
        initViewPager();
    }


    public String countDegree(float mDegree) {
        // Subtracts 360 once and returns the float as text, so an input of 365 yields "5.0";
        // negative values pass through unchanged.
        if (mDegree >= 360) {
            mDegree = mDegree - 360;
            return mDegree + "";
        }
        return mDegree + "";

    }

    public void drawXY() {
        // Maps tilt onto a point in the marker view, scaled by the view height over 174. For a
        // 174-pixel view, half is 87 and the ratio is 1; a pitch of 10 becomes -10, giving y = 77,
        // and a roll of -5 becomes 5, giving x = round(92) + 10 = 102.
        int halfHeight = (imgHieuChinh.getMeasuredHeight()) / 2;
        float ratio = imgHieuChinh.getMeasuredHeight() / 174f;
        // Negating the fields in place means this must run once per new reading, as
        // onSensorChanged does after overwriting them.
        tillY = -tillY;
        titlX = -titlX;
        int ptiltY = (int) (halfHeight + (tillY) * ratio);
        int ptitlX = Math.round(halfHeight + (titlX) * ratio) + 10;
        correctionView.setPoint(new Point(ptitlX, ptiltY));
    }


    public void initDialog() {
        guideDialog = new GuideDialog(this, R.style.AppTheme_NoActionBar);
        settingDialog = new CompassSettingDialog(this, R.style.AppTheme_NoActionBar);
        settingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Re-reads the offset and re-applies it to the last azimuth, so the dial updates
                // even when the compass is locked and no sensor events arrive.
                initSettings();
                float sumNumberDegree = currentDegree + changeNumber;
                // The current fragment may not be set yet if no page change or sensor event has
                // occurred, so it is looked up from the pager.
                if (currentFragment == null) {
                    currentFragment = pagerAdapterCompass.getRegisteredFragment(viewPagerCompass.getCurrentItem());
                }
                currentFragment.setRound(-sumNumberDegree);
            }
        });

    }

    public void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void initViewPager() {
        pagerAdapterCompass = new CompassFragmentAdapter(getSupportFragmentManager());
        viewPagerCompass.setAdapter(pagerAdapterCompass);
        viewPagerCompass.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page takes on the shared zoom state.
                currentFragment = pagerAdapterCompass.getRegisteredFragment(position);
                if(currentFragment != null) {
                    if (isZoomed) {
                        currentFragment.zoomView();
                    } else {
                        currentFragment.revert();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPagerCompass.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPagerCompass);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScreenshot:
                Utils.takeScreenshot(currentActivity);
                break;
            case R.id.imgSetting:
                settingDialog.show();
                break;
            case R.id.imgZoom:
                // The icon and the zoom flag flip together; the fragment is only updated if one
                // has been captured.
                if (!isZoomed) {
                    imgZoom.setImageResource(R.drawable.btn_zoom_in);
                    if (currentFragment != null) {
                        currentFragment.zoomView();
                    }
                    isZoomed = true;
                } else {
                    imgZoom.setImageResource(R.drawable.btn_zoom_out);
                    if (currentFragment != null) {
                        currentFragment.revert();
                    }
                    isZoomed = false;
                }

                break;
            case R.id.imgLock:
                // Locking unregisters this listener so the dial and labels freeze at the last
                // reading; unlocking registers for orientation events again at game rate.
                if (!isLocked) {
                    imgLock.setImageResource(R.drawable.btn_lock);
                    sensorManager.unregisterListener(this);
                    isLocked = true;
                } else {
                    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
                    imgLock.setImageResource(R.drawable.btn_unlock);
                    isLocked = false;
                }
                break;
            case R.id.imgQuestion:
                guideDialog.show();
                break;

            case R.id.imgBack:
                finish();
                break;
        }
    }

    public void onClickView() {
        imgScreenshot.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        imgQuestion.setOnClickListener(this);
        imgZoom.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compass);
        findView();
        // Lays the content out under the status bar and keeps the screen on while the compass is
        // open.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        onListener();
        // Stored for the screenshot button.
        currentActivity = this;
        // Runs after findView, because it sets the visibility of the bound correction view.
        initSettings();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters on every pause, locked or not; onResume registers again only when unlocked.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLocked) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For orientation events, values[0] is azimuth, values[1] is pitch and values[2] is roll,
        // all in degrees.
        tillY = event.values[1];
        titlX = event.values[2];
        drawXY();
        currentDegree = event.values[0];
        // The offset is added before display, and the dial is rotated by the negative of the sum
        // so the face turns against the heading.
        float sumChange = currentDegree + changeNumber;
        currentFragment = pagerAdapterCompass.getRegisteredFragment(viewPagerCompass.getCurrentItem());
        currentFragment.setRound(-sumChange);
        String fDegree = countDegree(Math.round(sumChange));
        // Computes the opposite heading: below 180, add 180; otherwise take the rounded |sum −
        // 180|. A sum of 90 gives 270, and a sum of 250 gives 70.
        float degreeSound = Math.abs(Math.round(sumChange)) < 180 ? (Math.round(sumChange))
                + 180 : Math.round(Math.abs(sumChange - 180));
        String fOrentaion = Utils.getOrientation(Math.abs(degreeSound));
        // The first label combines two Utils lookups on the absolute corrected heading with the
        // wrapped degree text; the second label shows the opposite heading.
        tvUpdate.setText(Utils.getOrientationName(Math.abs(sumChange)) + " (" + Utils.getOrientation(
                Math.abs(sumChange)) + ") " + fDegree + "°");
        tvUpdateOrientation.setText(fOrentaion + " " + degreeSound + nhietdo);
    }

}
