/*
 * A full-screen dialog lets the user search a list of users loaded from DataBase and open a detail
 * dialog for a chosen result. Typing rebuilds listResuilt, which is the data the inner
 * SearchAdapter draws and which item taps read from. onCreateView must call findView before init
 * and setListen, because both use the views that findView looks up. onResume focuses the search
 * field and forces the soft keyboard open. Tapping Cancel, tapping a result or destroying the view
 * hides the keyboard again.
 */
package com.norrolin.lichviet.khamphaold.nhipsinhhoc.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.DataBase;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.model.User;
import com.norrolin.lichviet.khamphaold.nhipsinhhoc.utils.CommonUtils;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class BiorhmthySearchFamousDialog extends DialogFragment {
    View tvCancel, btnClear;
    ListView listViewResult;
    EditText searchEdit;
    /**
     * list holds every user loaded in init. listResuilt holds only the current matches and is the
     * adapter's backing data, so it starts empty and no rows show until text is typed.
     */
    private ArrayList<User> list, listResuilt = new ArrayList<>();
    private SearchAdapter adapter;
    private FragmentManager frgManager;
    private BioRhmthyFamousDetailDialog dialogDetail;

    public BiorhmthySearchFamousDialog() {
    }

    private void findView(View view) {
        listViewResult = (ListView) view.findViewById(R.id.list);
        searchEdit = (EditText) view.findViewById(R.id.edtSearchTeam);
        btnClear = (ImageView) view.findViewById(R.id.btn_clear);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void setListen() {
        listViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
                // pos comes from the adapter, which reads listResuilt, so indexing the same list
                // gives the user in the tapped row.
                User user = listResuilt.get(pos);

                // hideSoftInput calls getActivity(), and a NullPointerException from that path is
                // swallowed here so the detail dialog is still created and shown.
                try {
                    hideSoftInput();
                } catch (NullPointerException e) {
                }

                dialogDetail = new BioRhmthyFamousDetailDialog();
                dialogDetail.setData(user);
                // Shown through the child fragment manager set in init, so it goes away along with
                // this dialog; onDestroy dismisses it only if it is still added.
                dialogDetail.show(frgManager, "DetailFamous");
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text. onTextChanged runs
                // before afterTextChanged for the same edit.
                if (searchEdit.getText().toString().equals("")) {
                    btnClear.setVisibility(View.GONE);
                } else
                    btnClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The results are emptied first, so an empty query leaves no results instead of
                // listing every user.
                listResuilt.clear();
                if (searchEdit.getText().length() > 0) {
                    for (User name : list) {
                        // The user's name and the query are each lower-cased and then passed
                        // through CommonUtils.unAccent, so both sides are compared in the same
                        // form. A name matches when it contains the query anywhere, not only at
                        // its start.
                        if (CommonUtils.unAccent(name.getName().toLowerCase()).contains(CommonUtils.unAccent(searchEdit.getText().toString().toLowerCase()))) {
                            listResuilt.add(name);
                        }
                    }
                }

                // notifyDataSetChanged makes the ListView read listResuilt's new size and rows
                // again.
                adapter.notifyDataSetChanged();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher, which hides this button and clears the
                // results list.
                searchEdit.setText("");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                dismiss();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // transparent status bar with dark icons, content drawn behind it
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because
        // setStatusBarColor takes effect only while the window draws its own system bar
        // backgrounds.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    private void init() {
        // The full user list is loaded again each time the view is created, because init runs from
        // onCreateView.
        list = new DataBase(getActivity()).getListUser();
        adapter = new SearchAdapter();
        listViewResult.setAdapter(adapter);
        frgManager = getChildFragmentManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL combined with this theme gives the dialog its full-screen calendar styling.
        int style = DialogFragment.STYLE_NORMAL, theme = R.style.dialogfragment_calendar;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_biorhmthy, container, false);
        findView(view);
        // The padding keeps the top bar clear of the status bar, since the content is laid out
        // behind it.
        Utils.setPaddingStatusBarLin(view.findViewById(R.id.status_bar), getActivity());
        init();
        setListen();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The detail dialog is dismissed only if it is still added, and dismissAllowingStateLoss
        // lets this run even after state has been saved.
        if (dialogDetail != null && dialogDetail.isAdded())
            dialogDetail.dismissAllowingStateLoss();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden when the view goes away, because onResume forced it open.
        CommonUtils.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with SHOW_FORCED opens the keyboard as soon as the dialog resumes,
        // without waiting for the user to tap the field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token is taken from searchEdit, so nothing is hidden if the view was never
        // found.
        if (searchEdit != null)
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    /**
     * The adapter has no list of its own; every method reads the outer listResuilt, so it must be
     * notified after that list changes.
     */
    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listResuilt.size();
        }

        @Override
        public Object getItem(int position) {
            return listResuilt.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's position doubles as its id, so ids are not stable across searches.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            User user = listResuilt.get(position);
            if (convertView == null) {
                // A recycled row view is reused and only its two texts are rebound. A new row is
                // inflated without a parent.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_child_listview, null);
            }

            TextView nameView = (TextView) convertView.findViewById(R.id.tvName);
            TextView birthDayView = (TextView) convertView.findViewById(R.id.tvDate);

            nameView.setText(user.getName());
            birthDayView.setText(user.getBirthDay());

            return convertView;
        }
    }

}
