/*
 * Binds the fragment_ruller52 layout. Either overload of inflate builds the tree, or a caller
 * passes one already inflated, and bind finds twelve child views by id. The views are kept in
 * public final fields next to the root, and the tree is always inflated unattached before bind
 * runs. bind returns a complete instance or throws naming the first id not found. The fields never
 * change afterwards, and mainlayout and the private root are one RelativeLayout.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.view.ObservableHorizontalScrollView;
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler52View;
import com.minotro.lichvietnam.R;

public final class FragmentRuller52Binding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; mainlayout holds the same object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText edLongInfo52;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgEmotion52;
    @NonNull
    public final ImageView imgQuestionTLB52;
    @NonNull
    public final RelativeLayout layoutDetailTLB52;
    @NonNull
    public final RelativeLayout layoutTop52;
    /**
     * Filled from the root itself, cast in bind, because findChildViewById searches only
     * descendants of the root.
     */
    @NonNull
    public final RelativeLayout mainlayout;
    @NonNull
    public final Ruler52View ruler52;
    /**
     * Uses the unsuffixed id scrollView, unlike the other views named for this layout.
     */
    @NonNull
    public final ObservableHorizontalScrollView scrollView;
    @NonNull
    public final TextView tvInfoZodiac52;
    @NonNull
    public final TextView tvZodiac52;
    @NonNull
    public final TextView tvZodiacDetail52;
    /**
     * Plain View type, so no cast failure can arise for this id whatever widget carries it.
     */
    @NonNull
    public final View viewVertical;

    /**
     * Performs no validation; only bind calls it, after every lookup has returned non-null.
     */
    private FragmentRuller52Binding(@NonNull RelativeLayout rootView, @NonNull EditText edLongInfo52,
            @NonNull ImageView imgArrow, @NonNull ImageView imgEmotion52, @NonNull ImageView imgQuestionTLB52,
            @NonNull RelativeLayout layoutDetailTLB52, @NonNull RelativeLayout layoutTop52,
            @NonNull RelativeLayout mainlayout, @NonNull Ruler52View ruler52,
            @NonNull ObservableHorizontalScrollView scrollView, @NonNull TextView tvInfoZodiac52,
            @NonNull TextView tvZodiac52, @NonNull TextView tvZodiacDetail52, @NonNull View viewVertical) {
        this.rootView = rootView;
        this.edLongInfo52 = edLongInfo52;
        this.imgArrow = imgArrow;
        this.imgEmotion52 = imgEmotion52;
        this.imgQuestionTLB52 = imgQuestionTLB52;
        this.layoutDetailTLB52 = layoutDetailTLB52;
        this.layoutTop52 = layoutTop52;
        this.mainlayout = mainlayout;
        this.ruler52 = ruler52;
        this.scrollView = scrollView;
        this.tvInfoZodiac52 = tvInfoZodiac52;
        this.tvZodiac52 = tvZodiac52;
        this.tvZodiacDetail52 = tvZodiacDetail52;
        this.viewVertical = viewVertical;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root is created detached, and its own layout_ attributes from the
     * XML are not applied by LayoutInflater.
     */
    @NonNull
    public static FragmentRuller52Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it unchecked.
     */
    @NonNull
    public static FragmentRuller52Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach true would return the parent, not the layout root, so attachment
        // is done afterwards to keep bind working on the layout root.
        View root = inflater.inflate(R.layout.fragment_ruller52, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout. Lookups run in order and the first miss wins: absent
     * imgEmotion52 and tvZodiac52 report only imgEmotion52.
     */
    @NonNull
    public static FragmentRuller52Binding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with its id, so the error names the missing view.
        int id;
        // Success leaves only through the return; a break continues after the block with id
        // holding the failed lookup.
        missingId: {
            id = R.id.edLongInfo52;
            // Assignment casts to the declared type, so a view with this id but another class
            // throws ClassCastException instead of reaching the break.
            EditText edLongInfo52 = ViewBindings.findChildViewById(rootView, id);
            if (edLongInfo52 == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgEmotion52;
            ImageView imgEmotion52 = ViewBindings.findChildViewById(rootView, id);
            if (imgEmotion52 == null) {
                break missingId;
            }

            id = R.id.imgQuestionTLB52;
            ImageView imgQuestionTLB52 = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestionTLB52 == null) {
                break missingId;
            }

            id = R.id.layoutDetailTLB52;
            RelativeLayout layoutDetailTLB52 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailTLB52 == null) {
                break missingId;
            }

            id = R.id.layout_top52;
            RelativeLayout layoutTop52 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop52 == null) {
                break missingId;
            }

            // Cast after six lookups: a root of another class causes ClassCastException here once
            // those six views have been found.
            RelativeLayout mainlayout = (RelativeLayout) rootView;

            id = R.id.ruler52;
            Ruler52View ruler52 = ViewBindings.findChildViewById(rootView, id);
            if (ruler52 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ObservableHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvInfoZodiac52;
            TextView tvInfoZodiac52 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoZodiac52 == null) {
                break missingId;
            }

            id = R.id.tvZodiac52;
            TextView tvZodiac52 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiac52 == null) {
                break missingId;
            }

            id = R.id.tvZodiacDetail52;
            TextView tvZodiacDetail52 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiacDetail52 == null) {
                break missingId;
            }

            id = R.id.viewVertical;
            View viewVertical = ViewBindings.findChildViewById(rootView, id);
            if (viewVertical == null) {
                break missingId;
            }

            // rootView is cast again; the root field and mainlayout end up as the same object.
            return new FragmentRuller52Binding((RelativeLayout) rootView, edLongInfo52, imgArrow, imgEmotion52,
                    imgQuestionTLB52, layoutDetailTLB52, layoutTop52, mainlayout, ruler52, scrollView,
                    tvInfoZodiac52, tvZodiac52, tvZodiacDetail52, viewVertical);
        }
        // Reached only by a break; the name has package:type/entry form, for example ending in
        // id/ruler52.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown type is NullPointerException; the message is what names the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
