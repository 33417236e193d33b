/*
 * Detail screen that reads a primary itemLasoTV, seven related itemLasoTV entries, a title and a
 * PersonModel from fragment arguments. It passes all of them to a ChiTietCungTuViViewModel built
 * for the hosting activity. The primary entry is also handed straight to the bgrCenter view. The
 * title is lower-cased and then run through uppercaseFirstLetter before binding. All setup happens
 * in onCreateView; onViewCreated adds nothing beyond the default, and onDestroy releases the view
 * model.
 */
package com.norrolin.lichviet.tuvi.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.viewmodel.ChiTietCungTuViViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChitietCungtuviFragmentBinding;

import javax.annotation.Nullable;

public class ChiTietCungTuViFragment extends Fragment {

    private ChitietCungtuviFragmentBinding chitietCungtuviFragmentBinding;
    private ChiTietCungTuViViewModel chiTietCungTuViViewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        chitietCungtuviFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.chitiet_cungtuvi_fragment, container, false);
        View view = chitietCungtuviFragmentBinding.getRoot();
        // These defaults are used when no arguments are supplied: an empty title and null for
        // every parcelable.
        String cungName = "";
        itemLasoTV cungDt = null;
        itemLasoTV cungDuongNhiKhac = null;
        itemLasoTV tamHopDuongNhiHop = null;
        itemLasoTV tamHopDuong1 = null;
        itemLasoTV tamHopDuong2 = null;
        itemLasoTV cungDuongXungChieu = null;
        itemLasoTV cungGiap1 = null;
        itemLasoTV cungGiap2 = null;
        PersonModel personModel = null;
        if (getArguments() != null) {
            // Bundle.getParcelable returns null for a missing key, so any of these entries can
            // reach the view model as null.
            cungDt = getArguments().getParcelable("laso");
            cungDuongNhiKhac = getArguments().getParcelable("nhi_khac");
            tamHopDuongNhiHop = getArguments().getParcelable("nhi_hop");
            tamHopDuong1 = getArguments().getParcelable("tam_hop_1");
            tamHopDuong2 = getArguments().getParcelable("tam_hop_2");
            cungDuongXungChieu = getArguments().getParcelable("xung_chieu");
            cungGiap1 = getArguments().getParcelable("cung_giap_1");
            cungGiap2 = getArguments().getParcelable("cung_giap_2");
            cungName = getArguments().getString("title");
            personModel = getArguments().getParcelable("person_data");
        }

        // The arguments are positional, so the related entries must stay in this order to match
        // the constructor.
        chiTietCungTuViViewModel = new ChiTietCungTuViViewModel(getActivity(), chitietCungtuviFragmentBinding, cungName, personModel, cungDt, cungDuongNhiKhac, tamHopDuongNhiHop, tamHopDuong1, tamHopDuong2, cungDuongXungChieu, cungGiap1, cungGiap2);
        // The primary entry goes to the centre view directly, as well as to the view model.
        chitietCungtuviFragmentBinding.bgrCenter.setData(cungDt);
        chitietCungtuviFragmentBinding.setViewmodel(chiTietCungTuViViewModel);
        String textCung = cungName.toLowerCase();
        chitietCungtuviFragmentBinding.setTitle(Utils.uppercaseFirstLetter(textCung));
        Utils.setPaddingStatusBarLin(chitietCungtuviFragmentBinding.statusBar, getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chiTietCungTuViViewModel != null) {
            chiTietCungTuViViewModel.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
