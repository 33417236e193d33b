/*
 * Builds a palace's star list once, in the constructor, and shows it in a RecyclerView. The major
 * stars come first, then the minor ones, each turned into a StarModel with name, element, kind
 * label and strength. A tapped row is serialised to JSON with Gson and handed to a
 * ChiTietSaoTuViFragment under "data". Back goes through BackStackViewModel.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.core.itemSaoTV;
import com.norrolin.lichviet.tuvi.model.StarModel;
import com.norrolin.lichviet.tuvi.view.fragment.ChiTietSaoTuViFragment;
import com.minotro.lichvietnam.databinding.ItemListStarBinding;
import com.minotro.lichvietnam.databinding.ListstarFragmentBinding;

import java.util.ArrayList;

/**
 * View model of a palace's star list: its major stars, then the minor ones, each with element,
 * kind and strength; a star opens its own screen.
 */
public class ListStarViewModel extends BackStackViewModel {

    public ListStarViewModel(ListstarFragmentBinding binding, Activity activity, itemLasoTV laso) {
        super(activity);
        // Fixed after construction; a null palace leaves it empty and the title untouched.
        final ArrayList<StarModel> stars = new ArrayList<>();
        if (laso != null) {
            binding.tvTitle.setText(laso.getTenCung());
            ArrayList<itemSaoTV> all = laso.getListChinhTinh();
            all.addAll(laso.getListPhuTinh());
            for (itemSaoTV sao : all) {
                // Only LOAI_CAT_TINH is labelled "Cát tinh"; every other kind gets "Sát tinh".
                stars.add(new StarModel(sao.getTenSao(), sao.getNguHanh(),
                        sao.getLoaiSao() == itemSaoTV.LOAI_CAT_TINH ? "Cát tinh" : "Sát tinh", sao.getTenSaoVongMieuDia()));
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<Holder>() {
            @Override
            public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Holder(ItemListStarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(final Holder holder, int position) {
                StarModel star = stars.get(position);
                holder.item.tvName.setText(star.getName());
                // Each part of the info line is added only if present, e.g. kind "Cát tinh",
                // element "Kim" and strength "Đ" give "Cát tinh - hành Kim - đắc địa".
                StringBuilder info = new StringBuilder(star.getTinhChat());
                if (!TextUtils.isEmpty(star.getNguHanh())) info.append(" - hành ").append(star.getNguHanh());
                // Any non-empty strength other than "Đ" reads as hãm địa.
                if (!TextUtils.isEmpty(star.getMieuDia())) info.append(" - ").append("Đ".equals(star.getMieuDia()) ? "đắc địa" : "hãm địa");
                holder.item.tvInfo.setText(info);
                holder.item.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The star travels as a JSON string, not a Parcelable, and the row's
                        // position is read at tap time.
                        bundle.putString("data", new Gson().toJson(stars.get(holder.getAdapterPosition())));
                        show(new ChiTietSaoTuViFragment(), bundle);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return stars.size();
            }
        });
    }

    public void onClick(View view) {
        back();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemListStarBinding item;

        Holder(ItemListStarBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
