/*
 * Holds one chart picture and lets the user save it as a PNG or share it to Facebook. setImage may
 * be called before or after the view exists. The bitmap is kept in a field, and showImage, which
 * returns early while binding is null, draws it either at once or later when onCreateView calls
 * it.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.khamphaold.util.ShareManager;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.FragmentShareBiorhmthyBinding;

/**
 * Share tab: the picture of the chart last shown, saved to the gallery or shared on Facebook.
 */
public class BioRhythmShareFragment extends Fragment {

    private FragmentShareBiorhmthyBinding binding;
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareBiorhmthyBinding.inflate(inflater, container, false);
        binding.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap == null) return;
                // The time-based name keeps repeated saves from sharing one file name. A null path
                // selects the not-saved message.
                String path = Utils.saveImagePNG(getContext(), bitmap, "biorhythm_" + System.currentTimeMillis());
                Toast.makeText(getContext(), getString(path != null ? R.string.biorhythm_saved : R.string.biorhythm_not_saved), Toast.LENGTH_SHORT).show();
            }
        });
        binding.imgShareFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null while the fragment is detached, and sharing is skipped then.
                if (bitmap != null && getActivity() != null) {
                    ShareManager.shareFacebookPhoto(getActivity(), bitmap);
                }
            }
        });
        showImage();
        return binding.getRoot();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        showImage();
    }

    private void showImage() {
        if (binding == null) return;
        binding.imageView.setImageBitmap(bitmap);
        binding.tvEmpty.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
    }
}
