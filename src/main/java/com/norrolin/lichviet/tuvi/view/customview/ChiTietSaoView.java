/*
 * Shows one palace in full from an itemLasoTV. setData fills the header texts and marks, then
 * splits the palace's minor stars by kind into two RecyclerViews, each with its own StarAdapter
 * and text colour. The branch name and picture come from the shared TuViDefine.itemZodiacModels
 * list, indexed by the palace's branch. Star labels come from name(), which adds the strength in
 * brackets.
 */
package com.norrolin.lichviet.tuvi.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.core.itemSaoTV;
import com.norrolin.lichviet.tuvi.utils.TuViDefine;
import com.minotro.lichvietnam.databinding.ChitietSaoBinding;
import com.minotro.lichvietnam.databinding.RowDetailStarBinding;

import java.util.ArrayList;

/**
 * A palace in full: its name and branch, the two major-star groups, the Tràng Sinh stage, the
 * marks, and its minor stars, auspicious ones on the left and harmful ones on the right.
 */
public class ChiTietSaoView extends FrameLayout {

    private final ChitietSaoBinding binding;
    private itemLasoTV itemLaso;

    public ChiTietSaoView(Context context) {
        this(context, null);
    }

    public ChiTietSaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChitietSaoBinding.inflate(LayoutInflater.from(context), this, true);
        // Each list gets its layout manager once here; setData then only swaps adapters.
        binding.leftStars.setLayoutManager(new LinearLayoutManager(context));
        binding.rightStars.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Taps anywhere, the star lists included, belong to the whole view. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public itemLasoTV getItemLaso() {
        return itemLaso;
    }

    public void setData(itemLasoTV itemLaso) {
        this.itemLaso = itemLaso;
        // With null the palace is still stored, so getItemLaso returns null, but the views keep
        // whatever the previous call showed.
        if (itemLaso == null) return;
        binding.tvTenCung.setText(itemLaso.getTenCung());
        // The shared list is filled elsewhere. While it is shorter than the branch index, the
        // branch name and picture are left unchanged instead of throwing.
        if (TuViDefine.itemZodiacModels.size() > itemLaso.getiDiaChi()) {
            binding.tvCongiap.setText(TuViDefine.itemZodiacModels.get(itemLaso.getiDiaChi()).getName());
            binding.iconCongiap.setImageResource(TuViDefine.itemZodiacModels.get(itemLaso.getiDiaChi()).getResourceLaSo());
        }
        binding.tvSao1.setText(name(itemLaso.getTenSaoVongTuvi()));
        binding.tvThienphu.setText(name(itemLaso.getTenSaoVongThienphu()));
        binding.tvTrangsinh.setText(itemLaso.getTenVongTrangsinh());
        // Tuần and Triệt are flagged by the text "1". Any other value, null included, hides the
        // mark.
        binding.tvTriet.setVisibility("1".equals(itemLaso.getTextTriet()) ? View.VISIBLE : View.GONE);
        binding.tvTuan.setVisibility("1".equals(itemLaso.getTextTuan()) ? View.VISIBLE : View.GONE);
        binding.thanView.setVisibility(itemLaso.isbShowCungThan() ? View.VISIBLE : View.GONE);
        ArrayList<itemSaoTV> cat = new ArrayList<>();
        ArrayList<itemSaoTV> sat = new ArrayList<>();
        // Each star with loaiSao 0 goes to the left list and every other value goes right, so a
        // star of any unexpected kind is listed with the harmful ones.
        for (itemSaoTV sao : itemLaso.getListPhuTinh()) {
            (sao.getLoaiSao() == itemSaoTV.LOAI_CAT_TINH ? cat : sat).add(sao);
        }
        // Fresh adapters on each call replace both lists entirely. Green marks the auspicious
        // stars and grey the others.
        binding.leftStars.setAdapter(new StarAdapter(cat, Color.parseColor("#2E7D32")));
        binding.rightStars.setAdapter(new StarAdapter(sat, Color.parseColor("#616161")));
    }

    /**
     * Returns "" for no star or an empty name. Otherwise it returns the name, with the strength
     * added when present: "Tử Vi" with "Đ" gives "Tử Vi (Đ)".
     */
    private static String name(itemSaoTV sao) {
        if (sao == null || TextUtils.isEmpty(sao.getTenSao())) return "";
        return TextUtils.isEmpty(sao.getTenSaoVongMieuDia()) ? sao.getTenSao()
                : sao.getTenSao() + " (" + sao.getTenSaoVongMieuDia() + ")";
    }

    private static class StarAdapter extends RecyclerView.Adapter<StarAdapter.Holder> {
        private final ArrayList<itemSaoTV> stars;
        /**
         * One colour for every row of this list, applied on each bind because rows are recycled
         * between positions.
         */
        private final int color;

        StarAdapter(ArrayList<itemSaoTV> stars, int color) {
            this.stars = stars;
            this.color = color;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(RowDetailStarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.binding.tvContent.setText(name(stars.get(position)));
            holder.binding.tvContent.setTextColor(color);
        }

        @Override
        public int getItemCount() {
            return stars.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final RowDetailStarBinding binding;

            Holder(RowDetailStarBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
