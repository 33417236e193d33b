/*
 * Binds the fragment_ruller38 layout by inflating it or taking an already inflated tree, finding
 * twelve child views by id, and holding them in public final fields beside the root. Both inflate
 * overloads build the tree unattached and hand it to bind. bind either returns a filled instance
 * or throws with the name of the first id it could not find. An instance never changes after
 * construction, and mainlayout and the private root refer to the same RelativeLayout.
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
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler38;
import com.minotro.lichvietnam.R;

public final class FragmentRuller38Binding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and it is the same object stored in
     * mainlayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText edLongInfo38;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgEmotion38;
    @NonNull
    public final ImageView imgQuestionTLB38;
    @NonNull
    public final RelativeLayout layoutDetailTLB38;
    @NonNull
    public final RelativeLayout layoutTop38;
    /**
     * Not found by id: bind casts the root itself and stores it here, because findChildViewById
     * searches only the root's descendants.
     */
    @NonNull
    public final RelativeLayout mainlayout;
    @NonNull
    public final Ruler38 ruler38;
    @NonNull
    public final ObservableHorizontalScrollView scrollView38;
    @NonNull
    public final TextView tvInfoZodiac38;
    @NonNull
    public final TextView tvZodiac38;
    @NonNull
    public final TextView tvZodiacDetail38;
    /**
     * Declared as plain View, so a widget of any class with this id passes the lookup without a
     * cast failure.
     */
    @NonNull
    public final View viewVertical;

    /**
     * Stores the views as given and checks nothing, relying on bind to pass only non-null views;
     * being private, bind is the only way to create an instance.
     */
    private FragmentRuller38Binding(@NonNull RelativeLayout rootView, @NonNull EditText edLongInfo38,
            @NonNull ImageView imgArrow, @NonNull ImageView imgEmotion38, @NonNull ImageView imgQuestionTLB38,
            @NonNull RelativeLayout layoutDetailTLB38, @NonNull RelativeLayout layoutTop38,
            @NonNull RelativeLayout mainlayout, @NonNull Ruler38 ruler38,
            @NonNull ObservableHorizontalScrollView scrollView38, @NonNull TextView tvInfoZodiac38,
            @NonNull TextView tvZodiac38, @NonNull TextView tvZodiacDetail38, @NonNull View viewVertical) {
        this.rootView = rootView;
        this.edLongInfo38 = edLongInfo38;
        this.imgArrow = imgArrow;
        this.imgEmotion38 = imgEmotion38;
        this.imgQuestionTLB38 = imgQuestionTLB38;
        this.layoutDetailTLB38 = layoutDetailTLB38;
        this.layoutTop38 = layoutTop38;
        this.mainlayout = mainlayout;
        this.ruler38 = ruler38;
        this.scrollView38 = scrollView38;
        this.tvInfoZodiac38 = tvInfoZodiac38;
        this.tvZodiac38 = tvZodiac38;
        this.tvZodiacDetail38 = tvZodiacDetail38;
        this.viewVertical = viewVertical;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is created detached and LayoutInflater does not apply the root's
     * own layout_ attributes from the XML.
     */
    @NonNull
    public static FragmentRuller38Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced with no
     * check.
     */
    @NonNull
    public static FragmentRuller38Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding by hand matters: with true, inflate would return
        // the parent rather than the layout root, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.fragment_ruller38, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already inflated tree whose root is a RelativeLayout. Lookups run in a fixed
     * order and stop at the first failure, so a tree lacking both ruler38 and viewVertical reports
     * only ruler38.
     */
    @NonNull
    public static FragmentRuller38Binding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with its id, so the error names the missing view.
        int id;
        // The return at the end is the only normal exit; every break lands after the block with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.edLongInfo38;
            // The result is cast to the declared type on assignment, so a view with this id but of
            // another class throws ClassCastException instead of breaking out.
            EditText edLongInfo38 = ViewBindings.findChildViewById(rootView, id);
            if (edLongInfo38 == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgEmotion38;
            ImageView imgEmotion38 = ViewBindings.findChildViewById(rootView, id);
            if (imgEmotion38 == null) {
                break missingId;
            }

            id = R.id.imgQuestionTLB38;
            ImageView imgQuestionTLB38 = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestionTLB38 == null) {
                break missingId;
            }

            id = R.id.layoutDetailTLB38;
            RelativeLayout layoutDetailTLB38 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailTLB38 == null) {
                break missingId;
            }

            id = R.id.layout_top38;
            RelativeLayout layoutTop38 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop38 == null) {
                break missingId;
            }

            // This cast runs after six lookups, so if the root is not a RelativeLayout and those
            // six views exist, the error here is ClassCastException rather than the missing-view
            // message.
            RelativeLayout mainlayout = (RelativeLayout) rootView;

            id = R.id.ruler38;
            Ruler38 ruler38 = ViewBindings.findChildViewById(rootView, id);
            if (ruler38 == null) {
                break missingId;
            }

            id = R.id.scrollView38;
            ObservableHorizontalScrollView scrollView38 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView38 == null) {
                break missingId;
            }

            id = R.id.tvInfoZodiac38;
            TextView tvInfoZodiac38 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoZodiac38 == null) {
                break missingId;
            }

            id = R.id.tvZodiac38;
            TextView tvZodiac38 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiac38 == null) {
                break missingId;
            }

            id = R.id.tvZodiacDetail38;
            TextView tvZodiacDetail38 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiacDetail38 == null) {
                break missingId;
            }

            id = R.id.viewVertical;
            View viewVertical = ViewBindings.findChildViewById(rootView, id);
            if (viewVertical == null) {
                break missingId;
            }

            // rootView is cast again for the root field, which gives the same object as
            // mainlayout.
            return new FragmentRuller38Binding((RelativeLayout) rootView, edLongInfo38, imgArrow, imgEmotion38,
                    imgQuestionTLB38, layoutDetailTLB38, layoutTop38, mainlayout, ruler38, scrollView38,
                    tvInfoZodiac38, tvZodiac38, tvZodiacDetail38, viewVertical);
        }
        // Reached only through a break; getResourceName returns the full package:type/entry form,
        // so a missing ruler38 produces a message ending in id/ruler38.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so only the message tells which view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
