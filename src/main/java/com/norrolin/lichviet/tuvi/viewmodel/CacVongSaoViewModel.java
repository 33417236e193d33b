package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.view.View;

import com.norrolin.lichviet.tuvi.utils.TuViDefine;
import com.norrolin.lichviet.tuvi.view.customview.VongSaoView;
import com.minotro.lichvietnam.databinding.CacvongsaoFragmentBinding;

/**
 * View model of the rings chart: each palace of the chart last built shows the star every ring
 * puts in it, laid out like the chart (branch Tý in vongsao11 … Hợi in vongsao12).
 */
public class CacVongSaoViewModel extends BackStackViewModel {

    private final VongSaoView[] byBranch;

    public CacVongSaoViewModel(CacvongsaoFragmentBinding binding, Activity activity) {
        super(activity);
        byBranch = new VongSaoView[]{binding.vongsao11, binding.vongsao10, binding.vongsao9, binding.vongsao7,
                binding.vongsao5, binding.vongsao1, binding.vongsao2, binding.vongsao3, binding.vongsao4,
                binding.vongsao6, binding.vongsao8, binding.vongsao12};
    }

    public void updateData() {
        if (TuViDefine.g_arrLasoTV == null) return;
        for (int i = 0; i < 12; i++) {
            byBranch[i].setData(TuViDefine.g_arrLasoTV[i]);
        }
    }

    public void onClick(View view) {
        back();
    }
}
