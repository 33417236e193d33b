/*
 * Hosts one KhamPhaView and opens one of its screens, chosen by an integer behavior code. The code
 * comes either once from the fragment arguments when the view is created, or later through the
 * deeplink methods. The newInstance factories pack the code with an item id, category id, tab
 * index or event JSON string into the arguments; onCreateView first refreshes the view's content,
 * then reads those arguments and runs the code-to-screen switch. The deeplink methods skip the
 * arguments and call clickItem directly, which does nothing until onCreateView has built the view.
 * The view object survives onDestroyView, where only its popup is dismissed, and the next
 * onCreateView reuses it.
 */
package com.norrolin.lichviet.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.norrolin.lichviet.activity.MainActivity;
import com.norrolin.lichviet.database.DatabaseOpenHelper;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.view.KhamPhaView;

public class DiscoverFragment extends BaseFragment {

    /**
     * Null until the first onCreateView, then kept for the life of this fragment instance and
     * returned as its root view each time.
     */
    private KhamPhaView khamPhaView;

    /**
     * Sets no category or tab key, so onCreateView reads both as -1.
     */
    public static DiscoverFragment newInstance(int behavior,int vanHoaVietItemIndex){
        DiscoverFragment fragment =  new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BEHAVIOR", behavior);
        bundle.putInt("van_hoa_viet_item_id", vanHoaVietItemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DiscoverFragment newInstance(int behavior,int vanHoaVietItemIndex , int vanHoaCategoryIndex){
        DiscoverFragment fragment =  new DiscoverFragment();
        // An item given without a category takes its category from the stored article, so
        // newInstance(4, 12, -1) stores article 12's category id; when MainActivity.getInstance()
        // is null the -1 is stored as it is.
        if(vanHoaVietItemIndex != -1 && vanHoaCategoryIndex == -1 && MainActivity.getInstance() != null)
            vanHoaCategoryIndex = DatabaseOpenHelper.getArticle(MainActivity.getInstance(), vanHoaVietItemIndex).getCategory_id();
        Bundle bundle = new Bundle();
        bundle.putInt("BEHAVIOR", behavior);
        bundle.putInt("van_hoa_viet_item_id", vanHoaVietItemIndex);
        bundle.putInt("van_hoa_viet_cate_id", vanHoaCategoryIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the category as given, with no lookup for -1.
     */
    public static DiscoverFragment newInstance(int behavior,int vanHoaVietItemIndex , int vanHoaCategoryIndex, int indexTab){
        DiscoverFragment fragment =  new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BEHAVIOR", behavior);
        bundle.putInt("van_hoa_viet_item_id", vanHoaVietItemIndex);
        bundle.putInt("van_hoa_viet_cate_id", vanHoaCategoryIndex);
        bundle.putInt("tab_index", indexTab);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * The item id key is left unset, so onCreateView reads it through Bundle.getInt's default of
     * 0; the event string matters only for behavior 11.
     */
    public static DiscoverFragment newInstance(int behavior,String eventInfo){
        DiscoverFragment fragment =  new DiscoverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BEHAVIOR", behavior);
        bundle.putString("event_info", eventInfo);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Acts on the existing view at once instead of through arguments; values not supplied are
     * passed as -1 and an empty event string, the same defaults onCreateView uses.
     */
    public void deeplink(int behavior,int vanHoaVietItemIndex){
        clickItem(behavior,vanHoaVietItemIndex,-1,-1,"");
    }

    public void deeplink(int behavior,int vanHoaVietItemIndex , int vanHoaCategoryIndex){
        // Same category lookup as the three-int newInstance, done here before dispatch.
        if(vanHoaVietItemIndex != -1 && vanHoaCategoryIndex == -1 && MainActivity.getInstance() != null)
            vanHoaCategoryIndex = DatabaseOpenHelper.getArticle(MainActivity.getInstance(), vanHoaVietItemIndex).getCategory_id();
        clickItem(behavior,vanHoaVietItemIndex,vanHoaCategoryIndex,-1,"");
    }

    public void deeplink(int behavior,int vanHoaVietItemIndex , int vanHoaCategoryIndex, int indexTab){
        clickItem(behavior,vanHoaVietItemIndex,vanHoaCategoryIndex,indexTab,"");
    }

    public void deeplink(int behavior,String eventInfo){
        clickItem(behavior,-1,-1,-1,eventInfo);
    }

    /**
     * Holds the same code-to-screen mapping as the switch in onCreateView, so a new or changed
     * code must be edited in both places; codes outside 1 to 11 do nothing.
     */
    void clickItem(int behavior,int vanHoaVietItemIndex , int vanHoaCategoryIndex, int indexTab, String eventInfo){
        if(khamPhaView == null)
            return;

        // behavior codes used by deeplinks
        switch (behavior){
            case 1:
                khamPhaView.showSettingsDialog();
                break;
            case 2:
                khamPhaView.showTuViBoiToan();
                break;
            case 3:
                khamPhaView.showDanhngonDialog(vanHoaVietItemIndex);
                break;
            case 4:
                khamPhaView.showPhongTuc(vanHoaVietItemIndex, vanHoaCategoryIndex);
                break;
            case 5:
                khamPhaView.showLeHoi(vanHoaVietItemIndex, vanHoaCategoryIndex, indexTab);
                break;
            case 6:
                khamPhaView.showTroChoi(vanHoaVietItemIndex, 6);
                break;
            case 7:
                khamPhaView.showDongdao(vanHoaVietItemIndex, vanHoaCategoryIndex);
                break;
            case 8:
                khamPhaView.showHatRu(vanHoaVietItemIndex, vanHoaCategoryIndex);
                break;
            case 9:
                // On dismissal, the object from getVanKhanDialog gets its own onDismiss call and
                // is then cleared, so a repeat dismissal or a later code 9 starts from null.
                khamPhaView.showVanKhan(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (khamPhaView != null && khamPhaView.getVanKhanDialog() != null) {
                            khamPhaView.getVanKhanDialog().onDismiss();
                            khamPhaView.setVanKhanDialog(null);
                        }
                    }
                });
                break;
            case 10:
                khamPhaView.showTruyenCuoi(vanHoaVietItemIndex, vanHoaCategoryIndex);
                break;
            case 11:
                // A null or empty string opens the screen with no model; otherwise Gson parses the
                // JSON into an EventModel, and malformed JSON makes fromJson throw.
                if (TextUtils.isEmpty(eventInfo)) {
                    khamPhaView.showDemXuoiNguoc(null);
                } else {
                    EventModel eventModel = new Gson().fromJson(eventInfo, EventModel.class);
                    khamPhaView.showDemXuoiNguoc(eventModel);
                }
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once per fragment instance, so a recreated view keeps the state of the
        // earlier one.
        if(khamPhaView == null)
            khamPhaView = new KhamPhaView(getActivity());

        // These refresh calls run on every onCreateView and before the behavior dispatch below.
        khamPhaView.updateUserInfo();
        khamPhaView.updateListTienIch();
        khamPhaView.updateListVanHoaViet();

        // The game list is refreshed only when there is no user info or the user is not premium.
        if(MainActivity.userInfo == null || (MainActivity.userInfo != null && MainActivity.userInfo.isPremiumUser() == false)) {
            khamPhaView.updateListGame();
        }

        khamPhaView.updateOtherAppTopCard();
        // The child fragment manager is handed over before updateViewPager, which follows.
        khamPhaView.setFragmentManager(getChildFragmentManager());
        khamPhaView.updateViewPager();
        khamPhaView.updateUserSuggestion();

        Bundle bundle = getArguments();
        // Without arguments, as when the fragment is built without a factory, nothing is
        // dispatched.
        if(bundle != null){
            int typeBehavior = bundle.getInt("BEHAVIOR");
            int vanHoaVietItemID = bundle.getInt("van_hoa_viet_item_id");
            // Keys that the chosen factory did not set fall back to -1 for category and tab, and
            // to an empty string for event info.
            int vanHoaCateID = bundle.containsKey("van_hoa_viet_cate_id") ? bundle.getInt("van_hoa_viet_cate_id") : -1;
            int tabIndex = bundle.containsKey("tab_index") ? bundle.getInt("tab_index") : -1;
            String eventInfo = bundle.containsKey("event_info") ? bundle.getString("event_info") : "";

            // Same mapping as clickItem; behavior 0, written back below, matches no case.
            switch (typeBehavior){
                case 1:
                    khamPhaView.showSettingsDialog();
                    break;
                case 2:
                    khamPhaView.showTuViBoiToan();
                    break;
                case 3:
                    khamPhaView.showDanhngonDialog(vanHoaVietItemID);
                    break;
                case 4:
                    khamPhaView.showPhongTuc(vanHoaVietItemID, vanHoaCateID);
                    break;
                case 5:
                    khamPhaView.showLeHoi(vanHoaVietItemID, vanHoaCateID, tabIndex);
                    break;
                case 6:
                    khamPhaView.showTroChoi(vanHoaVietItemID, 6);
                    break;
                case 7:
                    khamPhaView.showDongdao(vanHoaVietItemID, vanHoaCateID);
                    break;
                case 8:
                    khamPhaView.showHatRu(vanHoaVietItemID, vanHoaCateID);
                    break;
                case 9:
                    khamPhaView.showVanKhan(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(khamPhaView != null && khamPhaView.getVanKhanDialog() != null) {
                                khamPhaView.getVanKhanDialog().onDismiss();
                                khamPhaView.setVanKhanDialog(null);
                            }
                        }
                    });
                    break;
                case 10:
                    khamPhaView.showTruyenCuoi(vanHoaVietItemID, vanHoaCateID);
                    break;
                case 11:
                    if (TextUtils.isEmpty(eventInfo)) {
                        khamPhaView.showDemXuoiNguoc(null);
                    } else {
                        EventModel eventModel = new Gson().fromJson(eventInfo, EventModel.class);
                        khamPhaView.showDemXuoiNguoc(eventModel);
                    }
                    break;
            }
            // Done once: a later view recreation doesn't open the tool again.
            bundle.putInt("BEHAVIOR", 0);
        }

        return khamPhaView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns null before the first onCreateView.
     */
    public KhamPhaView getKhamPhaView() {
        return khamPhaView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the popup is closed; the view reference stays for the next onCreateView.
        if(khamPhaView != null){
            khamPhaView.dismissPopUpWindow();
        }
    }

}
