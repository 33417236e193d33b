/*
 * Fills one palace cell of the star-rings chart from an itemLasoTV. It sets the palace name, the
 * branch name and picture from TuViDefine.itemZodiacModels, the sign, the star each ring puts
 * there, the Tràng Sinh stage and the Thân mark.
 */
package com.norrolin.lichviet.tuvi.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrolin.lichviet.tuvi.core.itemLasoTV;
import com.norrolin.lichviet.tuvi.core.itemSaoTV;
import com.norrolin.lichviet.tuvi.utils.TuViDefine;
import com.minotro.lichvietnam.databinding.VongsaoTuviBinding;

/**
 * A palace on the "rings of stars" chart: the star each ring (Tử Vi, Thiên Phủ, Thái Tuế, Lộc
 * Tồn, Tràng Sinh) puts in it.
 */
public class VongSaoView extends FrameLayout {

    private final VongsaoTuviBinding binding;

    public VongSaoView(Context context) {
        this(context, null);
    }

    public VongSaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = VongsaoTuviBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(itemLasoTV itemLaso) {
        binding.cung.setText(itemLaso.getTenCung());
        // Skipped while the shared list has no entry for this branch, which leaves the previous
        // name and picture in place.
        if (TuViDefine.itemZodiacModels.size() > itemLaso.getiDiaChi()) {
            binding.congiap.setText(TuViDefine.itemZodiacModels.get(itemLaso.getiDiaChi()).getName());
            binding.icon.setImageResource(TuViDefine.itemZodiacModels.get(itemLaso.getiDiaChi()).getResourceLaSo());
        }
        // An even branch index gives "+" and an odd one gives "-": Tý (0) is "+", Sửu (1) is "-",
        // Dần (2) is "+".
        binding.amduong.setText(itemLaso.getiDiaChi() % 2 == 0 ? "+" : "-");
        binding.saotuvi.setText(name(itemLaso.getTenSaoVongTuvi()));
        binding.saothienphu.setText(name(itemLaso.getTenSaoVongThienphu()));
        binding.saothaitue.setText(name(itemLaso.getVongSaoThaiTue()));
        binding.saolocton.setText(name(itemLaso.getVongSaoLocTon()));
        binding.trangsinh.setText(itemLaso.getTenVongTrangsinh());
        binding.thanView.setVisibility(itemLaso.isbShowCungThan() ? View.VISIBLE : View.GONE);
    }

    private static String name(itemSaoTV sao) {
        // Returns only the bare name, without the strength ChiTietSaoView adds, and "" when a ring
        // puts no star in this palace.
        return sao != null ? sao.getTenSao() : "";
    }
}
