/*
 * Fills the PRO page with two lists: three fixed feature rows, and one purchase button per entry
 * of BuyInAppActivity.mListPremiumType. A button tap stores its index. If MainActivity.userInfo is
 * set, the tap goes straight to the host activity's confirm dialog. Otherwise a fresh LoginUtils
 * shows the login chooser, and the chosen method starts Facebook, Google or phone login.
 * successLogin later reopens the confirm dialog with the stored index. The Facebook callback
 * manager, the current LoginUtils and the phone-login flag are exposed through getters.
 */
package com.norrolin.lichviet.inapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.comparator.LoginMethod;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.inapp.activity.BuyInAppActivity;
import com.norrolin.lichviet.inapp.adapter.AdapterFeaturePro;
import com.norrolin.lichviet.inapp.adapter.AdapterPurchaseButton;
import com.norrolin.lichviet.inapp.interfaces.IOnClickButtonPurchase;
import com.norrolin.lichviet.inapp.model.FeatureProModel;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.network.NetworkController;
import com.norrolin.lichviet.util.LoginUtils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

/**
 * Page 0 of the upgrade screen: what PRO gives and the packages to buy. A purchase needs an account, so a guest
 * logs in first (Facebook, Google or phone) and then confirms the package chosen.
 */
public class BuyInAppFragment extends BaseFragment implements IOnClickButtonPurchase, ILoginUtils {

    /**
     * Created in onCreateView and handed to loginFacebook, so it is null until the view has been
     * created.
     */
    private CallbackManager callbackManager;
    private LoginUtils loginUtils;
    /**
     * Rewritten on each chooser dismissal that passes the checks; it is true only for the
     * phone-number method.
     */
    private boolean isLoginUsingPhone;
    /**
     * Keeps the tapped index across the whole login flow; a later tap overwrites it.
     */
    private int chosenPosition;

    public static BuyInAppFragment newInstance() {
        return new BuyInAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_in_app, container, false);
        // A new manager is made each time the view is created, replacing any earlier one.
        callbackManager = CallbackManager.Factory.create();

        ArrayList<FeatureProModel> features = new ArrayList<>();
        features.add(new FeatureProModel(R.drawable.ic_pro_no_ads, getString(R.string.pro_feature_no_ads), getString(R.string.pro_feature_no_ads_description)));
        features.add(new FeatureProModel(R.drawable.ic_pro_good_days, getString(R.string.pro_feature_good_days), getString(R.string.pro_feature_good_days_description)));
        features.add(new FeatureProModel(R.drawable.ic_pro_calendars, getString(R.string.pro_feature_calendars), getString(R.string.pro_feature_calendars_description)));
        AdapterFeaturePro adapterFeaturePro = new AdapterFeaturePro();
        adapterFeaturePro.setData(features, getActivity());
        RecyclerView listFeature = view.findViewById(R.id.list_feature_pro);
        listFeature.setLayoutManager(new LinearLayoutManager(getActivity()));
        listFeature.setAdapter(adapterFeaturePro);

        AdapterPurchaseButton adapterPurchaseButton = new AdapterPurchaseButton();
        // Passes this fragment as the click handler, so each button reports its index back to
        // onClickButtonPurchase.
        adapterPurchaseButton.setData(BuyInAppActivity.mListPremiumType, getActivity(), this);
        RecyclerView listPurchase = view.findViewById(R.id.list_purchase);
        listPurchase.setLayoutManager(new LinearLayoutManager(getActivity()));
        listPurchase.setAdapter(adapterPurchaseButton);
        return view;
    }

    @Override
    public void onClickButtonPurchase(int index) {
        chosenPosition = index;
        // A non-null userInfo counts as logged in, so no login is needed before confirming.
        if (MainActivity.userInfo != null) {
            ((BuyInAppActivity) getActivity()).showConfirmDialog(index, getActivity());
            return;
        }
        // The previous helper is destroyed before a new one replaces it, so repeated taps leave
        // only one active.
        if (loginUtils != null) {
            loginUtils.onDestroy();
        }
        loginUtils = new LoginUtils(getActivity());
        loginUtils.login(new LoginUtils.IDismissChooseWayLogin() {
            @Override
            public void onDismiss(LoginMethod loginMethod, String phone, String phoneWithoutPlus, String isoCode) {
                // The chooser can close after the fragment has lost its activity or the activity
                // is finishing; in that case nothing is started.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // When offline, a toast is shown and no login begins; chosenPosition keeps the
                // tapped index.
                if (!NetworkController.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getString(R.string.msg_network_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Recorded before the branch, so the flag matches the method actually started.
                isLoginUsingPhone = loginMethod == LoginMethod.PHONE_NUMBER;
                if (loginMethod == LoginMethod.FACEBOOK) {
                    loginUtils.loginFacebook(callbackManager);
                } else if (loginMethod == LoginMethod.GOOGLE) {
                    loginUtils.loginGoogle();
                } else if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().phoneLogin(phone, phoneWithoutPlus, isoCode);
                }
            }
        }, getActivity(), null, this, 0, null, false, true);
    }

    /** Logged in: go on with the package chosen before. */
    @Override
    public void successLogin(int type, String data, boolean isGetFollowFilms, boolean isFullLogin) {
        // Login can succeed without userInfo being set, or after the screen has gone; either case
        // ends quietly with no dialog.
        if (getActivity() != null && !getActivity().isFinishing() && MainActivity.userInfo != null) {
            ((BuyInAppActivity) getActivity()).showConfirmDialog(chosenPosition, getActivity());
        }
    }

    /**
     * A cancelled login does nothing: no dialog is shown and chosenPosition stays as it was.
     */
    @Override
    public void cancelLogin(int type, String data) {
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public boolean isLoginUsingPhone() {
        return isLoginUsingPhone;
    }

    public LoginUtils getLoginUtils() {
        return loginUtils;
    }
}
