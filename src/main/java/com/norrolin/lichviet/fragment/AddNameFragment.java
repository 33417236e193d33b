/*
 * Collects the new account's given and family names and shows the avatar passed in, with the names
 * and avatar link arriving as fragment arguments. After the view is built, each edit in either
 * name field rechecks both trimmed names, marks an empty one with an error and tells
 * CreateAccountActivity whether to enable its action button. The activity reads the results
 * through the getters, and uploadImage hands control straight back to the activity's
 * createAccount.
 */
package com.norrolin.lichviet.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrolin.lichviet.activity.CreateAccountActivity;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.lichviet.view.CircleImageView;
import com.minotro.lichvietnam.R;

/**
 * Step 2 of the e-mail sign-up: family and given name, and the avatar brought from the login that opened the
 * sign-up (e.g. the Facebook picture). The account can be created once both names are filled.
 */
public class AddNameFragment extends BaseFragment {

    private AppCompatEditText edtFirstName, edtLastName;
    private TextInputLayout inputLayoutFirstName, inputLayoutLastName;
    private String avatarLink;

    /**
     * Values go into the arguments Bundle so they survive the fragment being recreated; a null
     * name or link is stored as null and read back as null.
     */
    public static AddNameFragment newInstance(String avatarLink, String firstName, String lastName) {
        AddNameFragment fragment = new AddNameFragment();
        Bundle args = new Bundle();
        args.putString("AVATAR_LINK_KEY", avatarLink);
        args.putString("FIRST_NAME_KEY", firstName);
        args.putString("LAST_NAME_KEY", lastName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_name, container, false);
        edtFirstName = view.findViewById(R.id.edt_first_name);
        edtLastName = view.findViewById(R.id.edt_last_name);
        inputLayoutFirstName = view.findViewById(R.id.input_layout_first_name);
        inputLayoutLastName = view.findViewById(R.id.input_layout_last_name);
        // May be null here; getAvatarLink turns null into "" for callers.
        avatarLink = getArguments().getString("AVATAR_LINK_KEY");
        edtFirstName.setText(getArguments().getString("FIRST_NAME_KEY"));
        edtLastName.setText(getArguments().getString("LAST_NAME_KEY"));
        // Loads the picture only when there is a link; otherwise img_avatar is left as inflated.
        if (!TextUtils.isEmpty(avatarLink)) {
            ImageLoader.getInstance().displayImage(avatarLink, (CircleImageView) view.findViewById(R.id.img_avatar), Utils.displayImageOptions);
        }
        // One watcher serves both fields and only afterTextChanged acts, so any change to either
        // name rechecks both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        };
        // The listeners are attached after the prefilled setText calls, so those calls do not run
        // validate; this page first sets the button when the user edits a name.
        edtFirstName.addTextChangedListener(watcher);
        edtLastName.addTextChangedListener(watcher);
        return view;
    }

    /**
     * Example: first name "  " trims to "", so its field shows msg_name_empty and the button is
     * turned off; with "An" and "Lê", both errors are cleared and the button is turned on.
     */
    private void validate() {
        boolean firstEmpty = getFirstName().isEmpty();
        boolean lastEmpty = getLastName().isEmpty();
        // Passing false clears the error area, so a field that was filled in loses its earlier
        // message.
        inputLayoutFirstName.setErrorEnabled(firstEmpty);
        if (firstEmpty) {
            inputLayoutFirstName.setError(getString(R.string.msg_name_empty));
        }
        inputLayoutLastName.setErrorEnabled(lastEmpty);
        if (lastEmpty) {
            inputLayoutLastName.setError(getString(R.string.msg_name_empty));
        }
        ((CreateAccountActivity) getActivity()).enableBtnAction(!firstEmpty && !lastEmpty);
    }

    /**
     * Reads the edit text, so it works only after onCreateView; trimming makes a name of only
     * spaces count as empty.
     */
    public String getFirstName() {
        return edtFirstName.getText().toString().trim();
    }

    public String getLastName() {
        return edtLastName.getText().toString().trim();
    }

    public String getAvatarLink() {
        return avatarLink == null ? "" : avatarLink;
    }

    /** A picture from the device would have to be uploaded first; this step offers none, so the path is empty. */
    public String getAvatarPath() {
        return "";
    }

    /** Nothing to upload (see getAvatarPath): the account is created with the avatar link it has. */
    public void uploadImage() {
        ((CreateAccountActivity) getActivity()).createAccount();
    }
}
