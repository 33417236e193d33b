/*
 * Fills the cung giáp screen and handles its taps. setData copies the first three palaces of the
 * list into three star views. onClick either goes back or stacks a ListStarFragment for the tapped
 * palace.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.view.customview.ChiTietSaoView;
import com.norrolin.lichviet.tuvi.view.fragment.ListStarFragment;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.CunggiapFragmentBinding;

import java.util.ArrayList;

/**
 * View model of "cung giáp": the palace between its two neighbours, up to three palaces; each
 * opens its star list.
 */
public class CungGiapViewModel extends BackStackViewModel {

    private final CunggiapFragmentBinding binding;
    private final ArrayList<itemLasoTV> listLaSo;

    public CungGiapViewModel(CunggiapFragmentBinding binding, Activity activity, ArrayList<itemLasoTV> listLaSo) {
        super(activity);
        this.binding = binding;
        this.listLaSo = listLaSo;
    }

    public void setData() {
        ChiTietSaoView[] views = {binding.chitietSao1, binding.chitietSao2, binding.chitietSao3};
        for (int i = 0; i < views.length; i++) {
            // A null or short list hides the spare views. E.g. two palaces show views 1 and 2 and
            // hide view 3; palaces past the third are ignored.
            if (listLaSo != null && i < listLaSo.size()) {
                views[i].setVisibility(View.VISIBLE);
                views[i].setData(listLaSo.get(i));
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            back();
        } else if (view instanceof ChiTietSaoView) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("laso", ((ChiTietSaoView) view).getItemLaso());
            show(new ListStarFragment(), bundle);
        }
    }
}
