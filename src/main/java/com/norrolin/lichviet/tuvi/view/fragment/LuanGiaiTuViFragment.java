/*
 * Shows the reading of one palace. newInstance packs the title, the person and four palaces into
 * the fragment's arguments. onCreateView unpacks them under the same keys into a LuanGiaiViewModel
 * bound to the layout, and onDestroy releases that view model. The keys written in newInstance and
 * read in onCreateView must stay identical, or the view model receives null for that value.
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
import com.norrolin.lichviet.tuvi.viewmodel.LuanGiaiViewModel;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.FragmentLuanGiaiTuViBinding;

/**
 * The reading ("luận giải") of one palace of a chart, from the palace, its two tam hợp palaces and
 * the opposite one (the nhị khắc, nhị hợp and giáp palaces are not read).
 */
public class LuanGiaiTuViFragment extends Fragment {

    /**
     * Created in onCreateView, so it stays null if the fragment is destroyed before any view was
     * made.
     */
    private LuanGiaiViewModel viewModel;

    /**
     * onCreateView reads getArguments() without a null check, so the fragment must be built here
     * rather than with its bare constructor; each palace is stored as a Parcelable.
     */
    public static LuanGiaiTuViFragment newInstance(String title, PersonModel person, itemLasoTV laso, itemLasoTV nhiKhac,
                                                   itemLasoTV nhiHop, itemLasoTV tamHop1, itemLasoTV tamHop2,
                                                   itemLasoTV xungChieu, itemLasoTV cungGiap1, itemLasoTV cungGiap2) {
        LuanGiaiTuViFragment fragment = new LuanGiaiTuViFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelable("person_data", person);
        bundle.putParcelable("laso", laso);
        bundle.putParcelable("tam_hop_1", tamHop1);
        bundle.putParcelable("tam_hop_2", tamHop2);
        bundle.putParcelable("xung_chieu", xungChieu);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLuanGiaiTuViBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_luan_giai_tu_vi, container, false);
        Bundle args = getArguments();
        String title = args.getString("title");
        viewModel = new LuanGiaiViewModel(binding, getActivity(), title, (PersonModel) args.getParcelable("person_data"),
                (itemLasoTV) args.getParcelable("laso"), (itemLasoTV) args.getParcelable("tam_hop_1"),
                (itemLasoTV) args.getParcelable("tam_hop_2"), (itemLasoTV) args.getParcelable("xung_chieu"));
        binding.setViewmodel(viewModel);
        // A null title gives just the heading string followed by a space; otherwise the title is
        // lower-cased, e.g. "Mệnh" ends the heading as "mệnh".
        binding.setTitle(getString(R.string.tuvi_luan_giai) + " " + (title != null ? title.toLowerCase() : ""));
        Utils.setPaddingStatusBarLin(binding.statusBar, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guard for a fragment destroyed without ever creating its view.
        if (viewModel != null) {
            viewModel.destroy();
        }
    }
}
