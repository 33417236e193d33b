/*
 * Runs the in-app purchase screen. It starts the billing helper first, and only after setup
 * succeeds and a network is available does it fetch the premium type list, sort it, index it by
 * store id in premiumInfo and build a two-page pager. A confirmed choice launches the purchase
 * flow. A verified purchase whose SKU is in premiumInfo is consumed and reported to the server
 * through createPremium, whose Retrofit callback is this activity. Server success updates the
 * user, reschedules a premium notification and shows the success page; server failure saves the
 * request as JSON in shared preferences under a retry key.
 */
package com.norrolin.lichviet.inapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.billing.utils.IabHelper;
import com.android.billing.utils.IabResult;
import com.android.billing.utils.Inventory;
import com.android.billing.utils.Purchase;
import com.google.gson.Gson;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.constant.Constant;
import com.norrolin.lichviet.constant.GlobalData;
import com.norrolin.lichviet.database.ErrorDatabase;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.fragment.BuySuccessFragment;
import com.norrolin.lichviet.inapp.dialog.SupportUserDialog;
import com.norrolin.lichviet.inapp.fragment.BuyInAppFragment;
import com.norrolin.lichviet.inapp.model.ModelCreatePremium;
import com.norrolin.lichviet.model.PremiumResult;
import com.norrolin.lichviet.model.PremiumTypeResult;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.network.PremiumController;
import com.norrolin.lichviet.util.TimeUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.MyViewPager;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for billing query, purchase and consume results, for the createPremium
 * Retrofit callback and for the back button, so all of these callbacks share the fields below.
 */
public class BuyInAppActivity extends BaseActivity implements IabHelper.QueryInventoryFinishedListener, IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener, Callback<PremiumResult>, View.OnClickListener {
    private static final String TAG = BuyInAppActivity.class.getSimpleName();
    /**
     * Static, so it outlives this activity and other classes can read it. It is replaced, not
     * filled in place, and only when the server returns a nonempty list, so an older list can
     * remain after an empty reply. showConfirmDialog indexes it by position in its ascending
     * getNumbM order.
     */
    public static ArrayList<PremiumTypeResult.PremiumTypeModel> mListPremiumType = new ArrayList<>();
    /**
     * Set to null in onDestroy; every billing callback returns early when it is null, so results
     * that arrive after teardown do nothing.
     */
    IabHelper mHelper;
    ProgressBar mProgressBar;
    RelativeLayout bgrProgressBar;
    MyViewPager mViewPager;
    FragmentStatePagerAdapter mPagerAdapter;
    ArrayList<BaseFragment> mListFragment;
    /**
     * Maps store id (the purchased SKU) to its premium type; models with an empty store id are
     * left out, and a purchase whose SKU has no entry is ignored in onIabPurchaseFinished.
     */
    private HashMap<String, PremiumTypeResult.PremiumTypeModel> premiumInfo = new HashMap<>();
    private AlertDialog confirmDialog = null;
    private ProgressDialog progressDialog = null;
    private PremiumTypeResult.PremiumTypeModel currentBuyModel = null;
    /**
     * Kept so onDestroy can cancel the list request, and so its onFailure can tell a cancellation
     * apart and stay silent.
     */
    private Call<PremiumTypeResult> callPremiumType = null;
    /**
     * Holds the fields sent by updatePremiumUser; serialized for retry when the server call fails
     * and cleared when it succeeds.
     */
    private ModelCreatePremium currentModelCreatePremium = null;
    /**
     * Application context, used for the package name sent with the purchase and for scheduling the
     * premium notification.
     */
    private Context appContext;
    View imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_in_app);
        //======== change status_bar_color =========================
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, the light status bar flag draws status icons dark; the layout
            // flags let content extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR //set status text  dark
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Clearing the translucent flag and enabling system bar backgrounds is what lets
        // setStatusBarColor take effect, here with a transparent colour.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        //============================================================================
        initIabHelper();
        initView();
        appContext = getApplicationContext();
    }

    private void initView() {
        mProgressBar = (ProgressBar) findViewById(com.facebook.R.id.progress_bar);
        bgrProgressBar = (RelativeLayout) findViewById(R.id.bgr_progress_bar);
        mViewPager = findViewById(R.id.view_pager);
        imgBack = findViewById(R.id.btn_back);
        // Swiping is disabled, so pages change only through setCurrentItem, as onResponse does
        // after the server confirms a purchase.
        mViewPager.setPagingEnabled(false);
        imgBack.setOnClickListener(this);
        Utils.trackFirebaseScreen(getApplicationContext(), "view_NangCapPro");
        Utils.setPaddingStatusBarRel(findViewById(R.id.status_bar), this);
    }

    /**
     * Called only once a nonempty premium list is known. Page 0 is the purchase list and page 1
     * the success page; onResponse relies on index 1 being BuySuccessFragment.
     */
    private void initViewPager() {
        mListFragment = new ArrayList<>();
        mListFragment.add(BuyInAppFragment.newInstance());
        mListFragment.add(BuySuccessFragment.newInstance());

        // The adapter hands back the prebuilt instances instead of creating new ones, so
        // mListFragment holds the same fragments the activity later calls into.
        mPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mListFragment.get(position);
            }

            @Override
            public int getCount() {
                return mListFragment.size();
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Control runs setup result, then network check, then the premium type request; each failure
     * hides the loading background (where shown), reveals the no-loading layout and shows the same
     * fail toast.
     */
    public void initIabHelper() {
        mHelper = new IabHelper(this, getString(R.string.base64_encoded_key));
        if (mHelper != null) {
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    Log.e(TAG, "Setup iab finished.");

                    // A failed setup only toasts and stops; no product list is requested.
                    if (!result.isSuccess()) {
                        Log.e(TAG, "Problem setting up in-app billing: " + result);
                        Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;

                    // Offline: nothing is requested; the toast is skipped while the activity is
                    // finishing.
                    if (!NetworkController.isNetworkConnected(BuyInAppActivity.this)) {
                        if (bgrProgressBar != null) {
                            bgrProgressBar.setVisibility(View.GONE);
                            findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                        }
                        if (!isFinishing()) {
                            Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The request is stored in callPremiumType so onDestroy can cancel it.
                        callPremiumType = PremiumController.getPremiumTypeList(new Callback<PremiumTypeResult>() {
                            @Override
                            public void onResponse(Call<PremiumTypeResult> call, Response<PremiumTypeResult> response) {
                                if (response != null && response.body() != null) {
                                    ArrayList<PremiumTypeResult.ItemInfoModel> data = response.body().getData();
                                    if (data != null && data.size() > 0) {
                                        for (PremiumTypeResult.ItemInfoModel itemInfoModel : data) {
                                            // Only the item whose id equals
                                            // Constant.PREMIUM_TYPE_LIST_ID is used; the first
                                            // match ends the loop through the return or break
                                            // below.
                                            if (itemInfoModel.getId() == Constant.PREMIUM_TYPE_LIST_ID) {
                                                ArrayList<PremiumTypeResult.PremiumTypeModel> premiumTypeList = itemInfoModel.getObjects();
                                                if (premiumTypeList != null && premiumTypeList.size() > 0) {
                                                    mListPremiumType = premiumTypeList;
                                                    // Sorts ascending by getNumbM; for values 12, 1, 6
                                                    // the order becomes 1, 6, 12. Ties compare as 0, and
                                                    // Collections.sort is stable, so they keep server
                                                    // order.
                                                    Collections.sort(mListPremiumType, new Comparator<PremiumTypeResult.PremiumTypeModel>() {
                                                        @Override
                                                        public int compare(PremiumTypeResult.PremiumTypeModel p0, PremiumTypeResult.PremiumTypeModel p1) {
                                                            if (p0.getNumbM() > p1.getNumbM()) {
                                                                return 1;
                                                            } else if (p0.getNumbM() < p1.getNumbM()) {
                                                                return -1;
                                                            }
                                                            return 0;
                                                        }
                                                    });

                                                    for (PremiumTypeResult.PremiumTypeModel model : mListPremiumType) {
                                                        String storeId = model.getStoreId();
                                                        if (!TextUtils.isEmpty(storeId)) {
                                                            if (premiumInfo == null) {
                                                                premiumInfo = new HashMap<>();
                                                            }
                                                            // A repeated store id overwrites the earlier entry,
                                                            // so the later one in sorted order wins.
                                                            premiumInfo.put(storeId, model);
                                                        }
                                                    }
                                                }

                                                if (bgrProgressBar != null) {
                                                    bgrProgressBar.setVisibility(View.GONE);
                                                }
                                                if (mViewPager != null) {
                                                    // Checks the static list rather than
                                                    // premiumTypeList, so an empty reply still opens the
                                                    // pager when an earlier list is held.
                                                    if (mListPremiumType == null || mListPremiumType.size() == 0) {
                                                        mViewPager.setVisibility(View.GONE);
                                                        findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                                                    } else {
                                                        mViewPager.setVisibility(View.VISIBLE);
                                                        initViewPager();
                                                        findViewById(R.id.layout_no_loading).setVisibility(View.GONE);
                                                    }
                                                    return;
                                                }
                                                // Reached only when mViewPager is null; the break
                                                // leads to the error display below.
                                                break;
                                            }
                                        }

                                        // Runs when no item carries the list id, or when the
                                        // matching item was found but mViewPager was null.
                                        bgrProgressBar.setVisibility(View.GONE);
                                        findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                                        Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                                    } else {
                                        bgrProgressBar.setVisibility(View.GONE);
                                        findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                                        Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    bgrProgressBar.setVisibility(View.GONE);
                                    findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                                    Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<PremiumTypeResult> call, Throwable t) {
                                // A request canceled by onDestroy also ends here; checking
                                // isCanceled keeps it from touching views or toasting after
                                // teardown.
                                if (callPremiumType != null && !callPremiumType.isCanceled()) {
                                    if (bgrProgressBar != null) {
                                        bgrProgressBar.setVisibility(View.GONE);
                                        findViewById(R.id.layout_no_loading).setVisibility(View.VISIBLE);
                                    }

                                    if (!isFinishing()) {
                                        Toast.makeText(BuyInAppActivity.this, getString(R.string.msg_get_product_info_fail), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, 1, 0, "id", "");
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The confirm dialog is dismissed, the helper disposed with any exception ignored, and
        // mHelper cleared so late billing callbacks return early.
        dismissDialog();
        try {
            if (mHelper != null) {
                mHelper.dispose();
            }
        } catch (Exception e) {

        }
        mHelper = null;

        if (callPremiumType != null) {
            callPremiumType.cancel();
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        Log.e(TAG, "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (mHelper == null) return;
        if (result.isFailure()) {
            Log.e(TAG, "Failed to query inventory: " + result);
            return;
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Failure and a payload mismatch both toast and open the support dialog without contacting
        // the server; only a verified purchase goes on to the SKU lookup.
        Log.e(TAG, "Purchase finished: " + result + ", purchase: " + purchase + ", code: " + result.getResponse());

        // if we were disposed of in the meantime, quit.
        if (mHelper == null) return;
        if (result.isFailure()) {
            Toast.makeText(this, getString(R.string.msg_upgrade_fail), Toast.LENGTH_SHORT).show();
            SupportUserDialog supportUserDialog = new SupportUserDialog(this);
            supportUserDialog.show();
            return;
        } else if (!verifyDeveloperPayload(purchase)) {
            Log.e(TAG, "=======> Error purchasing. Authenticity verification failed.");
            Toast.makeText(this, getString(R.string.msg_upgrade_verification_fail), Toast.LENGTH_SHORT).show();
            SupportUserDialog supportUserDialog = new SupportUserDialog(this);
            supportUserDialog.show();
            return;
        }

        PremiumTypeResult.PremiumTypeModel model = premiumInfo.get(purchase.getSku());
        // A purchase whose SKU is not in premiumInfo is neither consumed nor reported.
        if (model != null) {
            //============= consume item, in-app purchase has been handled =======================
            if (purchase != null) {
                // Consuming lets the same SKU be bought again; its outcome arrives in
                // onConsumeFinished.
                mHelper.consumeAsync(purchase, this);
            }

            // RESULT_OK is set as soon as the store purchase succeeds, before the server has
            // confirmed it.
            setResult(Activity.RESULT_OK);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(purchase.getPurchaseTime());

            // Sends the premium type id, order id, the fixed form "Online", the package name as
            // bundle id, the SKU and the purchase token.
            updatePremiumUser(model.getId(), purchase.getOrderId(), "Online", appContext.getPackageName(), purchase.getSku(), purchase.getToken());

            Utils.logEvent(getApplicationContext(), "Tapped", "Buy Inapp", "Buy Success" + model.getStoreId());
            Utils.trackFirebaseScreen(getApplicationContext(), "view_NangCapProThanhCong");
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        Log.e(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

        // if we were disposed of in the meantime, quit.
        if (mHelper == null) return;

        if (result.isSuccess()) {
            Log.e(TAG, "Consumption successful. Provisioning.");
        } else {
            Log.e(TAG, "Error while consuming: " + result);
        }

        Log.e(TAG, "End consumption flow.");
    }

    /**
     * False for a null purchase or an empty payload; otherwise the payload must exactly equal
     * R.string.payload_iab, the same string buyProduct passes to launchPurchaseFlow.
     */
    public boolean verifyDeveloperPayload(Purchase p) {
        return p != null && !TextUtils.isEmpty(p.getDeveloperPayload()) && p.getDeveloperPayload().equals(getString(R.string.payload_iab));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the result first; results it does not handle go to the superclass.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e(TAG, "onActivityResult handled by IABUtil.");
        }
        // The current page is then checked, and if it is BuyInAppFragment the result also goes to
        // that fragment's callback manager, and, when phone login is not in use, to its login
        // utils, whose return value is ignored.
        if (mViewPager.getCurrentItem() < mListFragment.size() && mListFragment.get(mViewPager.getCurrentItem()) instanceof BuyInAppFragment) {
            BuyInAppFragment fragment = (BuyInAppFragment) mListFragment.get(mViewPager.getCurrentItem());
            if (fragment != null && fragment.getCallbackManager() != null) {
                fragment.getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }
            if (fragment != null && !fragment.isLoginUsingPhone()) {
                if (fragment.getLoginUtils() != null && fragment.getLoginUtils().onActivityResult(requestCode, resultCode, data)) {
                }
            }
        }
    }

    /**
     * Sends nothing unless a nonempty SECRET_KEY is stored and MainActivity.userInfo is set. In
     * that case no progress dialog appears and currentModelCreatePremium stays unset, so nothing
     * is saved for retry. The saved model mirrors the request except for bundleId.
     */
    private void updatePremiumUser(int premiumId, String orderId, String from, String bundleId, String productId, String purchaseToken) {
        String secretKey = Utils.getSharedPreferences(this).getString("SECRET_KEY", "");
        if (!TextUtils.isEmpty(secretKey) && MainActivity.userInfo != null) {
            showProgressDialog();
            currentModelCreatePremium = new ModelCreatePremium();
            currentModelCreatePremium.setSecretKey(secretKey);
            currentModelCreatePremium.setUserId(MainActivity.userInfo.getId());
            currentModelCreatePremium.setPremiumType(premiumId);
            currentModelCreatePremium.setTransactionId(orderId);
            currentModelCreatePremium.setTransactionForm(from);
            currentModelCreatePremium.setProductId(productId);
            currentModelCreatePremium.setPurchaseToken(purchaseToken);
            // Passing this makes onResponse and onFailure below receive the result.
            PremiumController.createPremium(this, secretKey, MainActivity.userInfo.getId(), premiumId, orderId, from, bundleId, productId, purchaseToken);
        }
    }

    /**
     * The position indexes mListPremiumType; the positive button buys it only when it is in range,
     * and the negative button opens the support dialog with the given context.
     */
    public void showConfirmDialog(int position, Context context) {
        confirmDialog = new AlertDialog.Builder(this).setTitle("Xác nhận thanh toán").setMessage(getString(R.string.msg_confirm_buy_in_app)).setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                confirmDialog.dismiss();
                if (mListPremiumType != null && position < mListPremiumType.size()) {
                    buyProduct(mListPremiumType.get(position));
                }
            }
        }).setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                confirmDialog.dismiss();
                SupportUserDialog supportUserDialog = new SupportUserDialog(context);
                supportUserDialog.show();
            }
        }).show();
    }

    /**
     * The payload string sent here is the one verifyDeveloperPayload compares against, and
     * model.getId() is passed as the request code.
     */
    private void buyProduct(PremiumTypeResult.PremiumTypeModel model) {
        currentBuyModel = model;

        if (mHelper != null) mHelper.flagEndAsync();
        mHelper.launchPurchaseFlow(this, model.getStoreId(), model.getId(), this, getString(R.string.payload_iab));
    }

    private void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<PremiumResult> call, Response<PremiumResult> response) {
        // The progress dialog is closed before branching; a status of "1" is the success path,
        // anything else the error path.
        PremiumResult premiumResult = response.body();
        String status = premiumResult.getStatus();
        dismissProgressDialog();
        if ("1".equals(status)) {

            PremiumResult.PremiumModel model = premiumResult.getData();

            if (model != null) {
                ArrayList<PremiumResult.PremiumModel> premiums = new ArrayList<>();
                premiums.add(model);

                //============ UserInfo not null ==================================
                if (GlobalData.getUserInfo(getApplicationContext()) != null) {

                    MainActivity.userInfo.setArrayPremium(premiums);
                    MainActivity.userInfo.setPremiumUser(true);

                    if (!isFinishing()) {
                        Utils.updateUserInfo(this, MainActivity.userInfo);
                    }
                }

                Calendar endTimePremium = TimeUtils.convertString2Calendar(model.getEndTime(), "yyyy-MM-dd HH:mm:ss");

                if (endTimePremium != null) {
                    if (!isFinishing() && MainActivity.userInfo != null) {
                        // The notification id is the user id times 1001, so the old reminder is
                        // canceled under the same id the new one is scheduled with.
                        Utils.cancelPremiumNotification(this, MainActivity.userInfo.getId() * 1001);
                    }

                    // Reminds at noon three days after the end time, or four days when the end
                    // time is past 12:00. An end at 15:30 becomes noon four days later; 09:00 and
                    // exactly 12:00 give noon three days later; 12:00:30 has minute 0, so it stays
                    // three days and is reset to 12:00:00.
                    endTimePremium.add(Calendar.DATE, 3);
                    if (endTimePremium.get(Calendar.HOUR_OF_DAY) > 12 || (endTimePremium.get(Calendar.HOUR_OF_DAY) == 12 && endTimePremium.get(Calendar.MINUTE) > 0)) {
                        endTimePremium.add(Calendar.DATE, 1);
                    }

                    endTimePremium.set(Calendar.HOUR_OF_DAY, 12);
                    endTimePremium.set(Calendar.MINUTE, 0);
                    endTimePremium.set(Calendar.SECOND, 0);
                    endTimePremium.set(Calendar.MILLISECOND, 0);

                    if (!isFinishing() && MainActivity.userInfo != null) {
                        Utils.enablePremiumNotification(appContext, MainActivity.userInfo.getId() * 1001, endTimePremium);
                    }
                }
            }
            // Index 1 is the BuySuccessFragment from initViewPager; it receives the end time
            // before the pager shows it.
            if (mViewPager != null && mListFragment != null && mListFragment.size() > 1) {
                BuySuccessFragment successFragment = (BuySuccessFragment) mListFragment.get(1);
                if (successFragment != null) {
                    successFragment.updatePremiumInfo(model.getEndTime());
                }
                mViewPager.setCurrentItem(1);
            }

            // The retry key is overwritten with an empty string, and the model is cleared so a
            // later failure cannot save it.
            Utils.getSharedPreferences(this).edit().putString("key_retry_request_create_premium", "").commit();
            currentModelCreatePremium = null;
        } else {
            ArrayList<String> errors = premiumResult.getError();
            if (errors != null && errors.size() > 0) {
                // The first error code is looked up in ErrorDatabase; an empty result or no codes
                // falls back to the generic fail message.
                String message = ErrorDatabase.getInstance(this).getContentFromCode(errors.get(0));

                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.msg_update_premium_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.msg_update_premium_fail), Toast.LENGTH_SHORT).show();
            }

            // The request is saved as Gson JSON under the retry key so it can be sent again later;
            // serialization errors are only printed.
            if (currentModelCreatePremium != null) {
                try {
                    String data = new Gson().toJson(currentModelCreatePremium);
                    Utils.getSharedPreferences(this).edit().putString("key_retry_request_create_premium", data).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<PremiumResult> call, Throwable t) {

        // Network or parse failure: same toast and retry save as a server error, without the error
        // code lookup.
        dismissProgressDialog();
        if (!isFinishing()) {
            Toast.makeText(this, getString(R.string.msg_update_premium_fail), Toast.LENGTH_SHORT).show();
        }
        if (currentModelCreatePremium != null) {
            try {
                String data = new Gson().toJson(currentModelCreatePremium);
                Utils.getSharedPreferences(this).edit().putString("key_retry_request_create_premium", data).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Created once and reused; later calls only show it again.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Cập nhật dữ liệu");
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showShareFragment() {
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the activity.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
