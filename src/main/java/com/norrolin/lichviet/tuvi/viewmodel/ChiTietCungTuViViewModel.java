/*
 * Shows the detail screen for one chart item and opens related screens for it. The constructor
 * stores a central itemLasoTV and up to seven related items, then draws the central one into
 * bgrCenter. onClick maps each view id to a show method. Each show method builds a fragment, adds
 * the items that fragment needs, and adds it over R.id.child_fragment_container on the activity's
 * back stack. The back button pops that stack. Every show method does nothing while the activity
 * is null or finishing.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.view.fragment.CungGiapFragment;
import com.norrolin.lichviet.tuvi.view.fragment.ListStarFragment;
import com.norrolin.lichviet.tuvi.view.fragment.LuanGiaiTuViFragment;
import com.norrolin.lichviet.tuvi.view.fragment.NhiHopFragment;
import com.norrolin.lichviet.tuvi.view.fragment.NhiKhacFragment;
import com.norrolin.lichviet.tuvi.view.fragment.TamHopFragment;
import com.norrolin.lichviet.tuvi.view.fragment.XungChieuFragment;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChitietCungtuviFragmentBinding;

import java.util.ArrayList;

public class ChiTietCungTuViViewModel extends BaseViewModel {
    private ChitietCungtuviFragmentBinding chitietCungtuviFragmentBinding;
    /**
     * Used both for the finishing check and, after a cast to BaseActivity, for its support
     * fragment manager, so the back button and every show method need a BaseActivity here.
     */
    private Activity activity;

    /**
     * The central item; it goes into every list and bundle built below.
     */
    private itemLasoTV lasoTV;
    private String title;
    private PersonModel personModel;
    /**
     * Related items, any of which may be null: the list-building methods skip null ones, while
     * showLuanGiai passes them to the fragment factory unchanged.
     */
    private itemLasoTV objectCungNhiKhac;
    private itemLasoTV objectCungNhiHop;
    private itemLasoTV objectCungTamHop1;
    private itemLasoTV objectCungTamHop2;
    private itemLasoTV objectCungXungChieu;
    private itemLasoTV objectCungGiap1;
    private itemLasoTV objectCungGiap2;

    /**
     * The binding must already be inflated, because bgrCenter is given the central item at once.
     */
    public ChiTietCungTuViViewModel(Activity activity,
                                    ChitietCungtuviFragmentBinding chitietCungtuviFragmentBinding,
                                    String title,
                                    PersonModel personModel,
                                    itemLasoTV lasoTV,
                                    itemLasoTV objectCungNhiKhac,
                                    itemLasoTV objectCungNhiHop,
                                    itemLasoTV objectCungTamHop1,
                                    itemLasoTV objectCungTamHop2,
                                    itemLasoTV objectCungXungChieu,
                                    itemLasoTV objectCungGiap1,
                                    itemLasoTV objectCungGiap2) {
        this.chitietCungtuviFragmentBinding = chitietCungtuviFragmentBinding;
        this.activity = activity;
        this.lasoTV = lasoTV;
        this.title = title;
        this.personModel = personModel;
        this.objectCungNhiKhac = objectCungNhiKhac;
        this.objectCungNhiHop = objectCungNhiHop;
        this.objectCungTamHop1 = objectCungTamHop1;
        this.objectCungTamHop2 = objectCungTamHop2;
        this.objectCungXungChieu = objectCungXungChieu;
        this.objectCungGiap1 = objectCungGiap1;
        this.objectCungGiap2 = objectCungGiap2;
        this.chitietCungtuviFragmentBinding.bgrCenter.setData(lasoTV);
    }

    /**
     * Puts the central item between its two neighbours. With both present the list is
     * [objectCungGiap1, lasoTV, objectCungGiap2]. With only the second present it is [lasoTV,
     * objectCungGiap2], so positions shift and index alone does not tell which neighbour is
     * missing.
     */
    private void showCungGiap() {
        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new CungGiapFragment();
            Bundle bundle = new Bundle();
            ArrayList<itemLasoTV> listCungGiap = new ArrayList<>();
            if (objectCungGiap1 != null)
                listCungGiap.add(objectCungGiap1);
            listCungGiap.add(lasoTV);
            if (objectCungGiap2 != null)
                listCungGiap.add(objectCungGiap2);

            // The key "list_la_so" is shared by all four list screens, so each receiving fragment
            // must read its arguments under this same key.
            bundle.putParcelableArrayList("list_la_so", listCungGiap);

            fragment.setArguments(bundle);

            // The fragment is added rather than replaced, so this screen stays underneath. The
            // back stack entry, named after the fragment class, is what btn_back or system back
            // pops.
            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, CungGiapFragment.class.getSimpleName());
            transaction.addToBackStack(CungGiapFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Unlike the list screens, this passes only the central item as a single Parcelable under
     * "laso".
     */
    private void showDanhSachSao() {
        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new ListStarFragment();
            Bundle bundle = new Bundle();

            bundle.putParcelable("laso", lasoTV);


            fragment.setArguments(bundle);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, ListStarFragment.class.getSimpleName());
            transaction.addToBackStack(ListStarFragment.class.getSimpleName());
            transaction.commit();
        }
    }
    /**
     * Arguments here come from the fragment's own newInstance factory rather than a bundle built
     * in this method, and the title and person are passed along with all eight items.
     */
    private void showLuanGiai() {
        if (activity != null && !activity.isFinishing()) {
            LuanGiaiTuViFragment fragment = LuanGiaiTuViFragment.newInstance(title, personModel, lasoTV, objectCungNhiKhac, objectCungNhiHop,
                    objectCungTamHop1,objectCungTamHop2,objectCungXungChieu,objectCungGiap1,objectCungGiap2);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, LuanGiaiTuViFragment.class.getSimpleName());
            transaction.addToBackStack(LuanGiaiTuViFragment.class.getSimpleName());
            transaction.commit();
        }
    }
    /**
     * Sends one or two items, with lasoTV always at index 0 and objectCungNhiHop after it when
     * present.
     */
    private void showNhiHop() {

        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new NhiHopFragment();
            Bundle bundle = new Bundle();

            ArrayList<itemLasoTV> listCungNhiHop = new ArrayList<>();
            listCungNhiHop.add(lasoTV);
            if (objectCungNhiHop != null)
                listCungNhiHop.add(objectCungNhiHop);

            bundle.putParcelableArrayList("list_la_so", listCungNhiHop);


            fragment.setArguments(bundle);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, NhiHopFragment.class.getSimpleName());
            transaction.addToBackStack(NhiHopFragment.class.getSimpleName());
            transaction.commit();
        }
    }
    /**
     * Same shape as showNhiHop: lasoTV first, then objectCungNhiKhac when it is not null.
     */
    private void showNhiKhac() {


        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new NhiKhacFragment();
            Bundle bundle = new Bundle();
            ArrayList<itemLasoTV> listCungNhiKhac = new ArrayList<>();
            listCungNhiKhac.add(lasoTV);
            if (objectCungNhiKhac != null)
                listCungNhiKhac.add(objectCungNhiKhac);

            bundle.putParcelableArrayList("list_la_so", listCungNhiKhac);

            fragment.setArguments(bundle);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, NhiKhacFragment.class.getSimpleName());
            transaction.addToBackStack(NhiKhacFragment.class.getSimpleName());
            transaction.commit();
        }
    }
    /**
     * Sends up to three items in order: lasoTV, then objectCungTamHop1, then objectCungTamHop2. If
     * only the second is present, it lands at index 1.
     */
    private void showTamHop() {

        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new TamHopFragment();
            Bundle bundle = new Bundle();
            ArrayList<itemLasoTV> listCungTamHop = new ArrayList<>();
            listCungTamHop.add(lasoTV);
            if (objectCungTamHop1 != null)
                listCungTamHop.add(objectCungTamHop1);

            if (objectCungTamHop2 != null)
                listCungTamHop.add(objectCungTamHop2);

            bundle.putParcelableArrayList("list_la_so", listCungTamHop);

            fragment.setArguments(bundle);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, TamHopFragment.class.getSimpleName());
            transaction.addToBackStack(TamHopFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    /**
     * Sends lasoTV and, when present, objectCungXungChieu, in that order.
     */
    private void showXungChieu() {
        if (activity != null && !activity.isFinishing()) {
            Fragment fragment = new XungChieuFragment();
            Bundle bundle = new Bundle();
            ArrayList<itemLasoTV> listCungXungChieu = new ArrayList<>();
            listCungXungChieu.add(lasoTV);
            if (objectCungXungChieu != null)
                listCungXungChieu.add(objectCungXungChieu);

            bundle.putParcelableArrayList("list_la_so", listCungXungChieu);

            fragment.setArguments(bundle);

            FragmentTransaction transaction = ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            transaction.add(R.id.child_fragment_container, fragment, XungChieuFragment.class.getSimpleName());
            transaction.addToBackStack(XungChieuFragment.class.getSimpleName());
            transaction.commit();
        }
    }


    /**
     * Dispatches by view id; ids not listed fall through the switch and are ignored.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back: {
                // Pops one entry only when the stack has any, so on an empty back stack the back
                // click does nothing here.
                FragmentManager fragmentManager = ((BaseActivity) activity).getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0)
                    fragmentManager.popBackStack();
                break;
            }
            case R.id.btn_luangiai:
                showLuanGiai();
                break;

            case R.id.bgr_center:
                showDanhSachSao();
                break;

            case R.id.tv_cunggiap:
                showCungGiap();
                break;
            case R.id.tv_nhihop:
                showNhiHop();
                break;
            case R.id.tv_nhikhac:
                showNhiKhac();
                break;
            case R.id.tv_tam_hop:
                showTamHop();
                break;
            case R.id.tv_xungchieu:
                showXungChieu();
                break;
        }

    }
}
