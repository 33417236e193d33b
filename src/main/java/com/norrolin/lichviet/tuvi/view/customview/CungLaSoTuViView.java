package com.norrolin.lichviet.tuvi.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minotro.lichvietnam.databinding.CungTuviBinding;

/**
 * One palace cell of the chart grid: palace name, branch and its picture, Tràng Sinh stage, âm /
 * dương sign, major decade and the Tuần, Triệt and Thân marks.
 */
public class CungLaSoTuViView extends FrameLayout {

    private final CungTuviBinding binding;

    public CungLaSoTuViView(Context context) {
        this(context, null);
    }

    public CungLaSoTuViView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CungTuviBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public TextView getTvTenCung() {
        return binding.tenCung;
    }

    public TextView getTvTrangSinh() {
        return binding.trangsinh;
    }

    public TextView getTvAmDuong() {
        return binding.amduong;
    }

    public TextView getTrietView() {
        return binding.trietView;
    }

    public TextView getTuanView() {
        return binding.tuanView;
    }

    public TextView getThanView() {
        return binding.thanView;
    }

    public TextView getDaiHan() {
        return binding.daihan;
    }

    public ImageView getImgIcon() {
        return binding.icon;
    }

    public TextView getTvConGiap() {
        return binding.congiap;
    }
}
