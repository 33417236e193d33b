/*
 * Runs a birthday picker dialog that can show solar or lunar dates and hands the chosen date back
 * to the dialog. setData sets the mode and fills the picker through setDayData. It also attaches a
 * listener that writes each scrolled value into LVNCore's shared date. onClick switches modes by
 * reading OptionsWindowHelper's current solar date and filling the picker again, or on done builds
 * the birthday string and calls setBirthday. The picker state is static in OptionsWindowHelper and
 * LVNCore, so destroy rolls back LVNCore's date when nothing was chosen and clears the shared
 * option lists.
 */
package com.norrolin.lichviet.tuvi.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

import com.catviet.lichviet.core.LVNCore;
import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.tuvi.view.dialog.ChooseBirthdayDialog;
import com.norrolin.lichviet.view.DatePickerViewDialog;
import com.norrolin.lichviet.view.OptionsWindowHelper;
import com.norrolin.lichviet.viewmodel.BaseViewModel;
import com.minotro.lichvietnam.R;
import com.minotro.lichvietnam.databinding.ChooseBirthdayDialogBinding;

public class ChooseBirthdayViewModel extends BaseViewModel {
    private ChooseBirthdayDialogBinding mBinding;
    private ChooseBirthdayDialog dialog;
    /**
     * True means the picker shows solar dates and the listener writes them with setSolarDate;
     * false switches both to lunar.
     */
    private boolean isSolarDate = true;
    /**
     * Set only by the done button. destroy checks it to decide whether to roll back the date the
     * listener changed while scrolling.
     */
    private boolean isSelect = false;

    public ChooseBirthdayViewModel(ChooseBirthdayDialogBinding mBinding, ChooseBirthdayDialog dialog) {
        this.mBinding = mBinding;
        this.dialog = dialog;
    }

    /**
     * Parses "d/m/y" into a reversed array. "12/11/1992" splits to ["12","11","1992"], giving
     * re[2]=12, re[1]=11, re[0]=1992, so {1992,11,12}. Null or empty input returns
     * LVNCore.getCurrentDate(). Any parse failure, including more than three parts, returns null.
     */
    private int[] convertBirthDay(String date) {
        try {
            if (null != date && date.length() != 0) {
                String[] split = date.split("/");
                int[] re = new int[3];
                for (int i = 0; i < split.length; i++) {
                    re[2 - i] = Integer.parseInt(split[i]);
                }
                return re;
            } else {
                return LVNCore.getCurrentDate();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param dat        ngay - thang - nam
     * @param noteDefalt truyen len : 12/11/1992
     **/
    private void setDayData(String dat, String noteDefalt) {
        // setDayData runs again on every mode switch, so earlier picker state is cleared before
        // new data is set.
        OptionsWindowHelper.clearOldPicker();

        //set ngay duong -  am
        OptionsWindowHelper.setGroupDateType(isSolarDate ? DatePickerViewDialog.GROUP_DATE_TYPE.SOLAR : DatePickerViewDialog.GROUP_DATE_TYPE.LUNAR);

        // In this class's own calls, noteDefalt carries the solar date, which is used here only to
        // work out the leap flag.
        int[] birthDayConvert = convertBirthDay(noteDefalt);

        // The parsed parts go into SolarDate in the order convertBirthDay returns them. The lunar
        // result's getLeap() is then reduced to a boolean for the picker.
        LunarDate mLunarDate = DateConvert.solar2lunar(new SolarDate(birthDayConvert[0],
                birthDayConvert[1], birthDayConvert[2], 0, 0, 0));


        // With no dat the picker is placed on LVNCore's current date, through convertBirthDay's
        // null branch.
        if (!TextUtils.isEmpty(dat)) {
            OptionsWindowHelper.setHoroscopePickerData(mBinding.characterPickerview, birthDayConvert,
                    convertBirthDay(dat), mLunarDate.getLeap() != 0);
        } else {
            OptionsWindowHelper.setHoroscopePickerData(mBinding.characterPickerview, birthDayConvert,
                    convertBirthDay(null), mLunarDate.getLeap() != 0);
        }
    }

    /**
     * Static accessor that the anonymous listener in setData uses to read the mode at the time of
     * each change.
     */
    static boolean isSolarDate(ChooseBirthdayViewModel chooseBirthdayDialog) {
        return chooseBirthdayDialog.isSolarDate;
    }

    /**
     * If done was never pressed, LVNCore's solar date is reset from oldCurrentDay, undoing what
     * the listener wrote while scrolling. The four shared option lists are then emptied and set to
     * null. An exception at any step silently skips the steps after it.
     */
    @Override
    public void destroy() {
        super.destroy();
        try{
            if (!isSelect){
                int[] d = OptionsWindowHelper.oldCurrentDay;
                LVNCore.setSolarDate(d[0],d[1],d[2],0,0,0);
            }
            if(OptionsWindowHelper.getOptionsTypeItems() != null){
                OptionsWindowHelper.getOptionsTypeItems().clear();
                OptionsWindowHelper.setOptionsTypeItems(null);
            }
            if(OptionsWindowHelper.getOptionsDayItems() != null){
                OptionsWindowHelper.getOptionsDayItems().clear();
                OptionsWindowHelper.setOptionsDayItems(null);
            }
            if(OptionsWindowHelper.getOptionsMonthItems() != null)
            {
                OptionsWindowHelper.getOptionsMonthItems().clear();
                OptionsWindowHelper.setOptionsMonthItems(null);
            }
            if(OptionsWindowHelper.getOptionsYearItems() != null){
                OptionsWindowHelper.getOptionsYearItems().clear();
                OptionsWindowHelper.setOptionsYearItems(null);
            }
        }
        catch (Exception ignored){ }

    }

    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tv_solar:
                    if (!isSolarDate) {
                        isSolarDate = true;
                        if (mBinding != null) {
                            mBinding.tvSolar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.focus_gender));
                            mBinding.tvLunar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.color_gray_3));
                        }
                        // The current picker date becomes both the shown date and the leap-check
                        // date, since in solar mode they are the same.
                        SolarDate solarDate = OptionsWindowHelper.getCurrentSolarDate();
                        String note = solarDate.getDay() + "/" + solarDate.getMonth() + "/" + solarDate.getYear();
                        setDayData(note, note);

                    }
                    break;

                case R.id.tv_lunar:
                    if (isSolarDate) {
                        isSolarDate = false;

                        if (mBinding != null) {
                            mBinding.tvSolar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.color_gray_3));
                            mBinding.tvLunar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.focus_gender));
                        }

                        int[] currentDay = new int[3];
                        SolarDate solarDate = OptionsWindowHelper.getCurrentSolarDate();
                        currentDay[0] = solarDate.getDay();
                        currentDay[1] = solarDate.getMonth();
                        currentDay[2] = solarDate.getYear();
                        // The current solar date is converted to lunar for the picker, while the
                        // solar string is still passed as noteDefalt for the leap calculation.
                        int[] resut = DateConvert.solar2lunar(currentDay[2], currentDay[1], currentDay[0]);
                        String newNote = resut[0] + "/" + resut[1] + "/" + resut[2];
                        String current = currentDay[0] + "/" + currentDay[1] + "/" + currentDay[2];
                        setDayData(newNote, current);
                    }
                    break;
                // Marks a selection so destroy keeps the date, then reads the date the picker last
                // wrote.
                case R.id.done:
                    isSelect = true;
                    SolarDate solarDate = OptionsWindowHelper.getCurrentSolarDate();

                    int[] currentDay;
                    if (isSolarDate) {
                        currentDay = new int[3];
                        currentDay[0] = solarDate.getDay();
                        currentDay[1] = solarDate.getMonth();
                        currentDay[2] = solarDate.getYear();
                    } else {
                        // The three lunar parts are reversed so that dayBirth is built in the same
                        // position order as the solar branch's day/month/year.
                        currentDay = LVNCore.solar2lunar(solarDate.getYear(), solarDate.getMonth(), solarDate.getDay());
                        int[] newDay = new int[3];
                        newDay[0] = currentDay[2];
                        newDay[1] = currentDay[1];
                        newDay[2] = currentDay[0];
                        currentDay = newDay;
                    }


                    String dayBirth = currentDay[0] + "/" + currentDay[1] + "/" + currentDay[2];
                    // The solar form of the date is always passed as well, whichever mode the
                    // birthday string is in.
                    String current = solarDate.getDay() + "/" + solarDate.getMonth() + "/" + solarDate.getYear();


                    if (this.dialog != null) {
                        if (!TextUtils.isEmpty(dayBirth))
                            this.dialog.setBirthday(dayBirth, isSolarDate, true, current);
                        this.dialog.dismissAllowingStateLoss();
                    }

                    break;
                // Closes without setBirthday, so isSelect stays false.
                case R.id.main:
                    if (this.dialog != null)
                        this.dialog.dismissAllowingStateLoss();
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The mode is assigned before setDayData because setDayData picks the solar or lunar group
     * type from it.
     */
    public void setData(String mListBirthday, String mNote, boolean isSolar) {
        isSolarDate = isSolar;
        setDayData(mListBirthday, mNote);
        mBinding.characterPickerview.setOnOptionChangedListener(new CharacterPickerView.OnOptionChangedListener() {
            @Override
            public void onOptionChanged(CharacterPickerView characterPickerView, int[] options, int column) {

                // picker indexes are zero-based, years counted from 1900
                int day = options[0] + 1;

                int month = options[1] + 1;

                int year = options[2] + 1900;

                // The picker helper gets the raw zero-based indexes and the changed column before
                // LVNCore is updated with the one-based values.
                OptionsWindowHelper.setTuViDayData(characterPickerView, options[0], options[1], options[2], column, true);

                if (isSolarDate(ChooseBirthdayViewModel.this)) {
                    LVNCore.setSolarDate(year, month, day, 0, 0, 0);
                } else {
                    LVNCore.setLunarDate(year, month, day);
                }
            }

            @Override
            public void onOptionClick(CharacterPickerView characterPickerView, int itemPosition) {

            }
        });

        // Sets the same highlight colours the mode buttons set in onClick, so the first view
        // matches the mode passed in.
        if (mBinding != null) {
            if (this.isSolarDate) {
                mBinding.tvSolar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.focus_gender));
                mBinding.tvLunar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.color_gray_3));
            } else {
                mBinding.tvSolar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.color_gray_3));
                mBinding.tvLunar.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.focus_gender));
            }
        }

    }
}
