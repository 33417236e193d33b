/*
 * Binds the fragment_search_biorhmthy layout, whose root is a LinearLayout, finding six child
 * views by id and holding them in public final fields. inflate builds the tree unattached and
 * passes it to bind, which returns a complete instance or throws naming the first missing id.
 */
package com.minotro.lichvietnam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minotro.lichvietnam.R;

public final class FragmentSearchBiorhmthyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClear;

    @NonNull
    public final EditText edtSearchTeam;

    @NonNull
    public final RelativeLayout layoutEdt;

    @NonNull
    public final ListView list;

    /**
     * Plain View type, so any widget with this id is accepted.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView tvCancel;

    /**
     * No checks; only bind calls it, after all six lookups succeed.
     */
    private FragmentSearchBiorhmthyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
            @NonNull EditText edtSearchTeam, @NonNull RelativeLayout layoutEdt, @NonNull ListView list,
            @NonNull View statusBar, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.edtSearchTeam = edtSearchTeam;
        this.layoutEdt = layoutEdt;
        this.list = list;
        this.statusBar = statusBar;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is created with no parent, so its own layout_ attributes from the XML are not
     * applied.
     */
    @NonNull
    public static FragmentSearchBiorhmthyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentSearchBiorhmthyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns the layout root rather than the parent that bind
        // would otherwise receive.
        View root = inflater.inflate(R.layout.fragment_search_biorhmthy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first failure, so with btn_clear and list both absent only btn_clear is
     * reported.
     */
    @NonNull
    public static FragmentSearchBiorhmthyBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with its id, so the error names the missing view.
        int id;
        missingId: {
            id = R.id.btn_clear;
            // The cast to the declared type means a view of another class with this id throws
            // ClassCastException instead of breaking out.
            ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.edtSearchTeam;
            EditText edtSearchTeam = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchTeam == null) {
                break missingId;
            }

            id = R.id.layoutEdt;
            RelativeLayout layoutEdt = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdt == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The only cast of the root happens here, after all six lookups, so a root that is not
            // a LinearLayout surfaces as ClassCastException only when every view was found.
            return new FragmentSearchBiorhmthyBinding((LinearLayout) rootView, btnClear, edtSearchTeam,
                    layoutEdt, list, statusBar, tvCancel);
        }
        // The name has package:type/entry form, for example ending in id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
