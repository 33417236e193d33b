package com.norrolin.lichviet.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.norrolin.lichviet.activity.CreateAccountActivity;
import com.norrolin.lichviet.util.TimeUtils;
import com.minotro.lichvietnam.R;

import java.util.Calendar;

/**
 * Step 3 of the e-mail sign-up: birthday, gender and address, which update the new account. The update can be
 * sent once a birthday and a gender are chosen.
 */
public class OtherAccountInfoFragment extends BaseFragment implements View.OnClickListener {

    private static final String[] GENDERS = {"Nam", "Nữ"};

    private EditText edtBirthday, edtGender, edtAddress;
    /** Day, month (1-12) and year of the birthday; 0 until one is chosen. */
    private int day, month, year;

    /** birthday as "yyyy-MM-dd" (as the Facebook profile gives it) or null; gender "Nam"/"Nữ" or null. */
    public static OtherAccountInfoFragment newInstance(String birthday, String gender) {
        OtherAccountInfoFragment fragment = new OtherAccountInfoFragment();
        Bundle args = new Bundle();
        args.putString("BIRTHDAY_KEY", birthday);
        args.putString("GENDER_KEY", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_account_info, container, false);
        edtBirthday = view.findViewById(R.id.edt_birthday);
        edtGender = view.findViewById(R.id.edt_gender);
        edtAddress = view.findViewById(R.id.edt_address);
        edtBirthday.setFocusable(false);
        edtGender.setFocusable(false);
        edtBirthday.setOnClickListener(this);
        edtGender.setOnClickListener(this);
        String birthday = getArguments().getString("BIRTHDAY_KEY");
        if (!TextUtils.isEmpty(birthday)) {
            Calendar calendar = TimeUtils.convertString2Calendar(birthday, "yyyy-MM-dd");
            if (calendar != null) {
                setBirthday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
        }
        edtGender.setText(getArguments().getString("GENDER_KEY"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the page on screen, and the activity turns the button off when it
        // selects this page, after this call; posting lets a prefilled birthday and gender enable it.
        getView().post(this::updateButton);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edt_birthday) {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    setBirthday(y, m + 1, d);
                }
            }, year > 0 ? year : calendar.get(Calendar.YEAR), month > 0 ? month - 1 : calendar.get(Calendar.MONTH),
                    day > 0 ? day : calendar.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v.getId() == R.id.edt_gender) {
            new AlertDialog.Builder(getActivity()).setItems(GENDERS, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edtGender.setText(GENDERS[which]);
                    updateButton();
                }
            }).show();
        }
    }

    private void setBirthday(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        edtBirthday.setText(d + "/" + m + "/" + y);
        updateButton();
    }

    private void updateButton() {
        // The button belongs to the page on screen; the pager builds this page while the one
        // before it shows.
        if (isResumed() && getActivity() instanceof CreateAccountActivity) {
            ((CreateAccountActivity) getActivity()).enableBtnAction(year > 0 && !getGender().isEmpty());
        }
    }

    /** In the server's form, "yyyy-MM-dd 00:00:00", or "" when none is chosen. */
    public String getBirthday() {
        return year == 0 ? "" : String.format("%04d-%02d-%02d 00:00:00", year, month, day);
    }

    public String getGender() {
        return edtGender == null ? "" : edtGender.getText().toString();
    }

    public String getAddress() {
        return edtAddress == null ? "" : edtAddress.getText().toString().trim();
    }
}
