/*
 * Backs the birth-chart input form: it collects gender, name, birth hour and birth date, checks
 * them, packs them into a PersonModel and hands that to the result fragment while saving it to the
 * horoscope database. setData prefills the form from an existing person and sets the back-button
 * and update flags. onClick routes taps by view id, opening the hour or date dialog, and those
 * dialogs report back through the two onDismiss callbacks, which store the choice in fields and on
 * screen. The submit tap then reads the form back from the text views and the shared fields
 * isMale, isFemale, birthday, solarDate, isSolarDate and zodiacModel.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.khamphaold.util.Utils;
import com.norrolin.lichviet.tuvi.database.HoroscopeDatabaseHandler;
import com.norrolin.lichviet.tuvi.model.PersonModel;
import com.norrolin.lichviet.tuvi.model.ZodiacModel;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseBirthdayDialog;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseHoursDialog;
import com.norrolin.lichviet.tuvi.view.fragment.LaSoTuViFragment;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.AnsaotuviFragmentBinding;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Implements both dialog callback interfaces so each dialog can return its choice to this object
 * through setDelegate(this).
 */
public class AnSaoTuViViewModel extends BaseViewModel implements ChooseHoursDialog.IDismissChooseHoursDialog, ChooseBirthdayDialog.IDismissChooseBirthdayDialog {

  private AnsaotuviFragmentBinding ansaotuviFragmentBinding;

  /**
   * Stays null until setData gets a non-null person or the first submit creates one; later submits
   * overwrite this same object.
   */
  private PersonModel personModel;
  private Activity activity;
  private boolean isShowButtonBack = false;
  private boolean isUpdatePerson = false;

  /**
   * focusMale and focusFemale keep these two flags from both being true; both false means no
   * gender is chosen, which checkInput rejects.
   */
  private boolean isMale = false;
  private boolean isFemale = false;

  private ProgressDialog progressDialog;
  /**
   * Non-null only while a dialog is open: onClick opens a dialog only when its reference is null,
   * and the dismiss callbacks reset it, so repeated taps cannot stack dialogs.
   */
  private ChooseHoursDialog chooseHoursDialog;
  private ChooseBirthdayDialog chooseBirthdayDialog;
  private ZodiacModel zodiacModel;

  /**
   * Date text without the calendar suffix; isSolarDate picks which suffix is shown beside it.
   */
  private String birthday;
  private String solarDate;
  private boolean isSolarDate;

  public AnSaoTuViViewModel(AnsaotuviFragmentBinding ansaotuviFragmentBinding,
      Activity activity) {
    this.ansaotuviFragmentBinding = ansaotuviFragmentBinding;
    this.activity = activity;
    // birthday is still null here, so solarDate starts null until setData or the birthday dialog
    // assigns it.
    this.solarDate = birthday;
    initUI();
  }


  private void initUI() {
    if (ansaotuviFragmentBinding != null) {
      // Highlights the name section whenever the field gains focus by any route, not only through
      // onClick.
      ansaotuviFragmentBinding.edtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          if (hasFocus) {
            focusBgr(2);
          }
        }
      });
    }
  }


  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.edt_name:
      case R.id.bgr_name:
        focusBgr(2);
        if (ansaotuviFragmentBinding != null && activity != null && !activity.isFinishing()) {

          // An earlier focusBgr call for another section may have made the field unfocusable, so
          // it is re-enabled before requestFocus can work.
          if (!ansaotuviFragmentBinding.edtName.isFocusable()) {
            ansaotuviFragmentBinding.edtName.setFocusable(true);
            ansaotuviFragmentBinding.edtName.setFocusableInTouchMode(true);
            ansaotuviFragmentBinding.edtName.requestFocus();
          }

          // The keyboard opens 200 ms later via mHandler; onDestroy removes this pending callback
          // if the screen goes away first.
          mHandler.postDelayed(
              () -> Utils.showKeyboard(activity, ansaotuviFragmentBinding.edtName), 200);

        }

        break;
      case R.id.female:
        focusBgr(1);
        // A tap on the gender that is already selected changes nothing beyond the section
        // highlight.
        if (!isFemale) {
          focusFemale();
        }
        break;
      case R.id.male:
        focusBgr(1);
        if (!isMale) {
          focusMale();
        }
        break;
      case R.id.bgr_gender:
        focusBgr(1);
        break;
      case R.id.btn_back:
        if (activity != null && !activity.isFinishing()) {
          FragmentManager sfm = ((BaseActivity) activity).getSupportFragmentManager();
          // Pops one back-stack entry when there is one, hiding the keyboard first; with an empty
          // back stack the whole activity finishes.
          if (sfm.getBackStackEntryCount() > 0) {
            com.norrolin.lichviet.util.Utils.hideSoftKeyboard(activity,
                ansaotuviFragmentBinding.edtName);
            sfm.popBackStack();
          } else {
            activity.finish();
          }
        }

        break;
      case R.id.bgr_hours:
        focusBgr(3);
        if (chooseHoursDialog == null && activity != null && !activity.isFinishing()) {
          chooseHoursDialog = new ChooseHoursDialog();
          chooseHoursDialog.setDelegate(this);
          // Gives the dialog the current zodiacModel, which is null until an hour has been chosen
          // or parsed in setData.
          chooseHoursDialog.setCurrentZodiac(zodiacModel);
          chooseHoursDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
              android.R.style.Theme_Translucent_NoTitleBar);
          chooseHoursDialog.show(((BaseActivity) activity).getSupportFragmentManager(),
              ChooseHoursDialog.class.getSimpleName());
        }
        break;
      case R.id.ansaotuvi:
        if (checkInput()) {

          if (personModel == null) {
            personModel = new PersonModel();
          }
          personModel.setName(ansaotuviFragmentBinding.edtName.getText().toString());
          personModel.setBirthday(
              ansaotuviFragmentBinding.tvBirthday.getText().toString().split(" ")[0]);
          personModel.setHours(ansaotuviFragmentBinding.tvHours.getText().toString());
          personModel.setSolarDate(solarDate);
          // Yields "" only when checkInput skipped its checks because activity was null or
          // finishing.
          personModel.setGender(isFemale ? "Nữ" : isMale ? "Nam" : "");
          personModel.setIsSolarDate(isSolarDate ? 1 : 0);

          Bundle bundle = new Bundle();
          // The JSON is built before setCreateTimes runs, so the bundle for a new fragment holds
          // the person without the creation time the database receives.
          bundle.putString("info_person", new Gson().toJson(personModel));
          HoroscopeDatabaseHandler horoscopeDatabaseHandler = new HoroscopeDatabaseHandler(activity);
          personModel
              .setCreateTimes(
                  DateFormat.format("dd/MM/yyyy HH:mm:ss", Calendar.getInstance()).toString());
          if (activity != null && !activity.isFinishing()) {

            FragmentManager sfm = ((BaseActivity) activity).getSupportFragmentManager();
            // An existing result fragment under this tag is reused and updated; otherwise a new
            // one is created and added.
            Fragment fragment = sfm.findFragmentByTag(LaSoTuViFragment.class.getSimpleName());

            if (fragment == null) {
              // Pops once, immediately, for each attached fragment that is not a LaSoTuViFragment,
              // so the new result screen lands on a trimmed back stack.
              if (sfm.getBackStackEntryCount() > 0) {

                for (Fragment f : ((BaseActivity) activity).getSupportFragmentManager()
                    .getFragments()) {
                  if (!(f instanceof LaSoTuViFragment)) {
                    sfm.popBackStackImmediate();
                  }
                }
              }

              fragment = new LaSoTuViFragment();
              fragment.setArguments(bundle);

              FragmentTransaction fragmentTransaction =
                  ((BaseActivity) activity).getSupportFragmentManager().beginTransaction();
              // Adds into the container with view id 10101010, under the same tag that
              // findFragmentByTag searches for on the next submit.
              fragmentTransaction.add(10101010, fragment, LaSoTuViFragment.class.getSimpleName());
              fragmentTransaction.addToBackStack(LaSoTuViFragment.class.getSimpleName());
              fragmentTransaction.commit();

              // A newly created result screen inserts the person unless isUpdatePerson is set.
              if (!isUpdatePerson) {
                horoscopeDatabaseHandler.addPerson(personModel);
              } else {
                horoscopeDatabaseHandler.updatePerson(personModel);
              }
            } else {
              // Uses popBackStack, which runs asynchronously, once for each attached fragment that
              // is not the result screen, then pushes the new data into the existing fragment.
              if (sfm.getBackStackEntryCount() > 0) {
                for (Fragment f : ((BaseActivity) activity).getSupportFragmentManager()
                    .getFragments()) {
                  if (!(f instanceof LaSoTuViFragment)) {
                    sfm.popBackStack();
                  }
                }
              }

              ((LaSoTuViFragment) fragment).setData(personModel);

              // isUpdatePerson from setData chooses update over insert.
              if (!isUpdatePerson) {
                horoscopeDatabaseHandler.addPerson(personModel);
              } else {
                horoscopeDatabaseHandler.updatePerson(personModel);
              }

            }
          }

        }
        break;
      case R.id.bgr_birthday:
        focusBgr(4);
        if (chooseBirthdayDialog == null && activity != null && !activity.isFinishing()) {
          chooseBirthdayDialog = new ChooseBirthdayDialog();
          chooseBirthdayDialog.setDelegate(this);
          chooseBirthdayDialog.setBirthday(birthday, isSolarDate, false, solarDate);
          chooseBirthdayDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
              android.R.style.Theme_Translucent_NoTitleBar);
          chooseBirthdayDialog.show(((BaseActivity) activity).getSupportFragmentManager(),
              ChooseBirthdayDialog.class.getSimpleName());
        }
        break;
    }
  }

  /**
   * Ids map to sections as 1 gender, 2 name, 3 hours, 4 birthday; exactly one section gets the
   * focus drawable, and an unknown id changes no background but still makes the name field
   * unfocusable.
   */
  private void focusBgr(int id) {
    if (ansaotuviFragmentBinding != null) {
      switch (id) {
        case 1:
          ansaotuviFragmentBinding.bgrGender.setBackgroundResource(R.drawable.bgr_info_tuvi_focus);
          ansaotuviFragmentBinding.bgrName.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrHours.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrBirthday.setBackgroundResource(R.drawable.bgr_info_tuvi);

          break;
        case 2:
          ansaotuviFragmentBinding.bgrGender.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrName.setBackgroundResource(R.drawable.bgr_info_tuvi_focus);
          ansaotuviFragmentBinding.bgrHours.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrBirthday.setBackgroundResource(R.drawable.bgr_info_tuvi);
          break;
        case 3:
          ansaotuviFragmentBinding.bgrGender.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrName.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrHours.setBackgroundResource(R.drawable.bgr_info_tuvi_focus);
          ansaotuviFragmentBinding.bgrBirthday.setBackgroundResource(R.drawable.bgr_info_tuvi);
          break;
        case 4:
          ansaotuviFragmentBinding.bgrGender.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrName.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrHours.setBackgroundResource(R.drawable.bgr_info_tuvi);
          ansaotuviFragmentBinding.bgrBirthday.setBackgroundResource(R.drawable.bgr_info_tuvi_focus);
          break;
      }
      // Only the name field may keep keyboard focus
      if (id != 2) {
        if (ansaotuviFragmentBinding != null) {
          ansaotuviFragmentBinding.edtName.setFocusable(false);
          ansaotuviFragmentBinding.edtName.setFocusableInTouchMode(false);
        }
      }
    }
  }

  /**
   * Sets the gender flags first and then recolours both labels, skipping any label the binding
   * lacks.
   */
  private void focusFemale() {
    isFemale = true;
    isMale = false;
    if (ansaotuviFragmentBinding != null) {
      if (ansaotuviFragmentBinding.female != null) {
        ansaotuviFragmentBinding.female.setTextColor(
            ContextCompat.getColor(activity, R.color.focus_gender));
      }
      if (ansaotuviFragmentBinding.male != null) {
        ansaotuviFragmentBinding.male.setTextColor(
            ContextCompat.getColor(activity, R.color.gender));
      }
    }
  }

  private void focusMale() {
    isMale = true;
    isFemale = false;
    if (ansaotuviFragmentBinding != null) {

      if (ansaotuviFragmentBinding.male != null) {
        ansaotuviFragmentBinding.male.setTextColor(
            ContextCompat.getColor(activity, R.color.focus_gender));
      }
      if (ansaotuviFragmentBinding.female != null) {
        ansaotuviFragmentBinding.female.setTextColor(
            ContextCompat.getColor(activity, R.color.gender));
      }
    }
  }

  /**
   * Checks gender, name, hour and date in that order; the first gap shows a toast and returns
   * false. When activity is null or finishing, it returns true without checking anything.
   */
  private boolean checkInput() {

    if (activity != null && !activity.isFinishing()) {
      if (!isMale && !isFemale) {
        Toast.makeText(activity, "Bạn vui lòng nhập giới tính.", Toast.LENGTH_SHORT).show();
        return false;
      } else if (TextUtils.isEmpty(ansaotuviFragmentBinding.edtName.getText().toString())) {
        Toast.makeText(activity, "Bạn vui lòng nhập họ tên.", Toast.LENGTH_SHORT).show();
        return false;
      } else if (TextUtils.isEmpty(ansaotuviFragmentBinding.tvHours.getText().toString())
          || (!TextUtils.isEmpty(ansaotuviFragmentBinding.tvHours.getText().toString()) &&
          ansaotuviFragmentBinding.tvHours.getText().toString().equalsIgnoreCase("Giờ Sinh"))) {
        Toast.makeText(activity, "Bạn vui lòng nhập giờ sinh.", Toast.LENGTH_SHORT).show();
        return false;
      } else if (TextUtils.isEmpty(ansaotuviFragmentBinding.tvBirthday.getText().toString())
          || (!TextUtils.isEmpty(ansaotuviFragmentBinding.tvBirthday.getText().toString())
          && ansaotuviFragmentBinding.tvBirthday.getText().toString()
          .equalsIgnoreCase("Ngày Sinh"))) {
        Toast.makeText(activity, "Bạn vui lòng nhập ngày sinh.", Toast.LENGTH_SHORT).show();
        return false;
      }
    }
    return true;
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs this view model.
   */
  private Handler mHandler = new Handler();

  public void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
  }

  public void setData(PersonModel personModel, boolean isShowButtonBack, boolean isUpdatePerson) {

    if (personModel != null) {
      this.personModel = personModel;

      // Any nonzero flag means solar; the same test picks the suffix shown below.
      isSolarDate = personModel.getIsSolarDate() != 0;

      if (!TextUtils.isEmpty(personModel.getName())) {
        ansaotuviFragmentBinding.edtName.setText(personModel.getName());
      }

      if (!TextUtils.isEmpty(personModel.getBirthday())) {
        // The same suffix format the birthday dialog callback writes, so the submit path can strip
        // it the same way.
        ansaotuviFragmentBinding.tvBirthday.setText(personModel.getBirthday() + (
            personModel.getIsSolarDate() != 0 ? " (Dương Lịch)"
                : " (Âm Lịch)"));
        this.birthday = personModel.getBirthday();
      }

      // Falls back to birthday, which is this person's date or, when the model has none, a date
      // set earlier.
      if (!TextUtils.isEmpty(personModel.getSolarDate())) {
        this.solarDate = personModel.getSolarDate();
      } else {
        this.solarDate = birthday;
      }

      if (!TextUtils.isEmpty(personModel.getHours())) {
        ansaotuviFragmentBinding.tvHours.setText(personModel.getHours());

        ZodiacModel zodiacModel = new ZodiacModel();
        // Parses text in the "name (range)" form that onDismissChooseHoursDialog writes: the part
        // before "(" is trimmed and matched, ignoring case, against Utils.getAllZodiacs. For "X
        // (a-b)" the name is "X", and a match is marked focused and kept; otherwise a fresh
        // ZodiacModel holding only that name, or nothing, is stored.
        if (personModel.getHours().contains(" ")) {
          String[] mezameru = personModel.getHours().split(Pattern.quote("("));
          if (mezameru.length >= 2) {
            zodiacModel.setName(mezameru[0].trim());
            for (ZodiacModel z : com.norrolin.lichviet.util.Utils.getAllZodiacs()) {
              if (z.getName().equalsIgnoreCase(mezameru[0].trim())) {
                z.setFocus(true);
                zodiacModel = z;
                break;
              }
            }
          }
        }
        this.zodiacModel = zodiacModel;
      }

      // Matched ignoring case; any other value leaves the gender flags and colours as they were.
      if (!TextUtils.isEmpty(personModel.getGender())) {
        if (personModel.getGender().equalsIgnoreCase("nam")) {

          focusMale();
        } else if (personModel.getGender().equalsIgnoreCase("nữ")) {
          focusFemale();
        }
      }
    }
    // Both flags are applied even when personModel is null.
    this.isShowButtonBack = isShowButtonBack;
    this.isUpdatePerson = isUpdatePerson;

    if (ansaotuviFragmentBinding != null) {

      // The back button and the four corner views are shown alternately.
      if (isShowButtonBack) {
        ansaotuviFragmentBinding.btnBack.setVisibility(View.VISIBLE);

        ansaotuviFragmentBinding.corner1.setVisibility(View.GONE);
        ansaotuviFragmentBinding.corner2.setVisibility(View.GONE);
        ansaotuviFragmentBinding.corner3.setVisibility(View.GONE);
        ansaotuviFragmentBinding.corner4.setVisibility(View.GONE);

      } else {
        ansaotuviFragmentBinding.btnBack.setVisibility(View.GONE);

        ansaotuviFragmentBinding.corner1.setVisibility(View.VISIBLE);
        ansaotuviFragmentBinding.corner2.setVisibility(View.VISIBLE);
        ansaotuviFragmentBinding.corner3.setVisibility(View.VISIBLE);
        ansaotuviFragmentBinding.corner4.setVisibility(View.VISIBLE);
      }
    }

  }


  /**
   * The dialog reference is cleared on every dismissal, but the values are taken only when
   * birthday is non-empty and isAddPerson is true; otherwise the earlier choice stays.
   */
  @Override
  public void onDismissChooseBirthdayDialog(String birthday, boolean isAddPerson, boolean status,
      String solarDate) {
    if (chooseBirthdayDialog != null) {
      chooseBirthdayDialog = null;
    }

    if (!TextUtils.isEmpty(birthday) && isAddPerson) {

      this.birthday = birthday;

      this.solarDate = solarDate;
      this.isSolarDate = status;
      ansaotuviFragmentBinding.tvBirthday
          .setText(this.birthday + (status ? " (Dương Lịch)" : " (Âm Lịch)"));
    }
  }

  /**
   * A null zodiacModel means nothing was picked; the text written here is the format setData
   * parses back into a zodiac.
   */
  @Override
  public void onDismissChooseHoursDialog(ZodiacModel zodiacModel) {
    if (chooseHoursDialog != null) {
      chooseHoursDialog = null;
    }
    if (zodiacModel != null) {
      this.zodiacModel = zodiacModel;
      ansaotuviFragmentBinding.tvHours.setText(this.zodiacModel.getName() + " "
          + "("
          + this.zodiacModel.getRangeHours() + ")");
    }
  }

  /**
   * Creates one indeterminate dialog lazily and reuses it on later calls.
   */
  private void showProgress() {
    if (progressDialog == null) {

      progressDialog = new ProgressDialog(activity);
      progressDialog.setIndeterminate(true);
      progressDialog.setTitle("");
      progressDialog.setMessage("Đang xử lý");
    }
    progressDialog.show();
  }

  /**
   * Dismisses only a dialog that exists and is showing, so calling it twice does nothing more.
   */
  private void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

}
