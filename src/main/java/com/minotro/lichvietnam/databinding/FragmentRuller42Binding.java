/*
 * Binds the fragment_ruller42 layout. It inflates the layout or takes an already inflated tree,
 * finds twelve child views by id, and keeps them in public final fields with the root. inflate
 * always builds the tree unattached and passes it to bind. bind returns a filled instance or
 * throws naming the first id it could not find. Instances are immutable, and mainlayout and the
 * private root refer to one RelativeLayout.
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
import com.norrolin.lichviet.khamphaold.thuocloban8.views.Ruler42View;
import com.minotro.lichvietnam.R;

public final class FragmentRuller42Binding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and it is the same object held by
     * mainlayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final EditText edLongInfo42;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageView imgEmotion42;
    @NonNull
    public final ImageView imgQuestionTLB42;
    @NonNull
    public final RelativeLayout layoutDetailTLB42;
    @NonNull
    public final RelativeLayout layoutTop42;
    /**
     * Not looked up: bind stores the cast root here, since findChildViewById searches only the
     * root's descendants and could not match the root itself.
     */
    @NonNull
    public final RelativeLayout mainlayout;
    @NonNull
    public final Ruler42View ruler42;
    /**
     * Bound from the id scrollView, which carries no 42 suffix, unlike the other views that are
     * specific to this layout.
     */
    @NonNull
    public final ObservableHorizontalScrollView scrollView;
    @NonNull
    public final TextView tvInfoZodiac42;
    @NonNull
    public final TextView tvZodiac42;
    @NonNull
    public final TextView tvZodiacDetail42;
    /**
     * Typed as plain View, so any widget class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewVertical;

    /**
     * Assigns the arguments without checks; bind guarantees they are non-null, and bind is the
     * only caller because the constructor is private.
     */
    private FragmentRuller42Binding(@NonNull RelativeLayout rootView, @NonNull EditText edLongInfo42,
            @NonNull ImageView imgArrow, @NonNull ImageView imgEmotion42, @NonNull ImageView imgQuestionTLB42,
            @NonNull RelativeLayout layoutDetailTLB42, @NonNull RelativeLayout layoutTop42,
            @NonNull RelativeLayout mainlayout, @NonNull Ruler42View ruler42,
            @NonNull ObservableHorizontalScrollView scrollView, @NonNull TextView tvInfoZodiac42,
            @NonNull TextView tvZodiac42, @NonNull TextView tvZodiacDetail42, @NonNull View viewVertical) {
        this.rootView = rootView;
        this.edLongInfo42 = edLongInfo42;
        this.imgArrow = imgArrow;
        this.imgEmotion42 = imgEmotion42;
        this.imgQuestionTLB42 = imgQuestionTLB42;
        this.layoutDetailTLB42 = layoutDetailTLB42;
        this.layoutTop42 = layoutTop42;
        this.mainlayout = mainlayout;
        this.ruler42 = ruler42;
        this.scrollView = scrollView;
        this.tvInfoZodiac42 = tvInfoZodiac42;
        this.tvZodiac42 = tvZodiac42;
        this.tvZodiacDetail42 = tvZodiacDetail42;
        this.viewVertical = viewVertical;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root stays detached, and LayoutInflater does not apply the root's
     * layout_ attributes from the XML.
     */
    @NonNull
    public static FragmentRuller42Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws.
     */
    @NonNull
    public static FragmentRuller42Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is kept false here so that inflate returns the layout root; with true it would
        // return the parent, and bind would then search and cast that instead.
        View root = inflater.inflate(R.layout.fragment_ruller42, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a tree whose root is a RelativeLayout. Lookups stop at the first failure, so with both
     * tvZodiac42 and viewVertical absent, only tvZodiac42 is reported.
     */
    @NonNull
    public static FragmentRuller42Binding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with its id, so the error names the missing view.
        int id;
        // The return ends the block on success, so any code after it runs only after a break, with
        // id set to the lookup that failed.
        missingId: {
            id = R.id.edLongInfo42;
            // The found view is cast to the declared type, so a same-id view of another class
            // throws ClassCastException rather than breaking out.
            EditText edLongInfo42 = ViewBindings.findChildViewById(rootView, id);
            if (edLongInfo42 == null) {
                break missingId;
            }

            id = R.id.img_arrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgEmotion42;
            ImageView imgEmotion42 = ViewBindings.findChildViewById(rootView, id);
            if (imgEmotion42 == null) {
                break missingId;
            }

            id = R.id.imgQuestionTLB42;
            ImageView imgQuestionTLB42 = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestionTLB42 == null) {
                break missingId;
            }

            id = R.id.layoutDetailTLB42;
            RelativeLayout layoutDetailTLB42 = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailTLB42 == null) {
                break missingId;
            }

            id = R.id.layout_top42;
            RelativeLayout layoutTop42 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop42 == null) {
                break missingId;
            }

            // This cast comes after six lookups, so a root that is not a RelativeLayout fails here
            // with ClassCastException only if those six views were all found.
            RelativeLayout mainlayout = (RelativeLayout) rootView;

            id = R.id.ruler42;
            Ruler42View ruler42 = ViewBindings.findChildViewById(rootView, id);
            if (ruler42 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ObservableHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvInfoZodiac42;
            TextView tvInfoZodiac42 = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoZodiac42 == null) {
                break missingId;
            }

            id = R.id.tvZodiac42;
            TextView tvZodiac42 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiac42 == null) {
                break missingId;
            }

            id = R.id.tvZodiacDetail42;
            TextView tvZodiacDetail42 = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiacDetail42 == null) {
                break missingId;
            }

            id = R.id.viewVertical;
            View viewVertical = ViewBindings.findChildViewById(rootView, id);
            if (viewVertical == null) {
                break missingId;
            }

            // The second cast of rootView yields the same object already stored as mainlayout.
            return new FragmentRuller42Binding((RelativeLayout) rootView, edLongInfo42, imgArrow, imgEmotion42,
                    imgQuestionTLB42, layoutDetailTLB42, layoutTop42, mainlayout, ruler42, scrollView,
                    tvInfoZodiac42, tvZodiac42, tvZodiacDetail42, viewVertical);
        }
        // getResourceName returns the package:type/entry form, so a missing ruler42 gives a
        // message ending in id/ruler42.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, and only the message identifies which
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
