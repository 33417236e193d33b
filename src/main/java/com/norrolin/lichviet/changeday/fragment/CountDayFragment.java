/*
 * Lets the user pick a start date and an end date, and shows how many days and what month span lie
 * between them. Each date sits on four wheels: calendar kind (0 lunar, 1 solar), day, month and
 * year. After the view exists, loadData puts both ends on the reference date; that date comes from
 * setHeaderDelegate, or is the current date. From then on, the scroll listeners (on state 0) and
 * the two today labels call listenChange. listenChange runs setTextValue to resolve both ends to
 * solar dates, rebuilds the month labels and shows the results. The resolved ends sit in the
 * static currentDateFrom and currentDateTo, shared by every instance, and the full sentence sits
 * in the static textDemNgay for other code to read.
 */
package com.norrolin.lichviet.changeday.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.lichviet.core.DateConvert;
import com.norrolin.lichviet.core.LunarDate;
import com.norrolin.lichviet.core.SolarDate;
import com.norrolin.lichviet.fragment.BaseFragment;
import com.norrolin.lichviet.khamphaold.delegate.HeaderDelegate;
import com.norrolin.lichviet.khamphaold.global.Global;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterArrayStringWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.adapter.AdapterNumericWheelView;
import com.norrolin.lichviet.khamphaold.tinhngay.util.Static;
import com.norrolin.lichviet.view.ForeclickPicker;
import com.minotro.lichvietnam.R;

import java.util.Calendar;
import java.util.Date;

public class CountDayFragment extends BaseFragment {

	/**
	 * Inflated once and kept, so later onCreateView calls return the same view tree instead of
	 * inflating again.
	 */
	private View contentView;
	private Context mContext;
	/**
	 * Static, so the resolved start date is shared by all instances; setTextValue writes it and
	 * changeFromDayWheelMonthData reads it to label lunar months.
	 */
	private static SolarDate currentDateFrom;
	/**
	 * Same role for the end date; it is also returned by getNgayChiTietDenNgay and cleared in
	 * onDestroy.
	 */
	private static SolarDate currentDateTo;
	private AdapterNumericWheelView adapterArrayStringWheelViewNam;
	private AdapterNumericWheelView adapterArrayStringWheelViewThang;
	private AdapterArrayStringWheelView adapterArrayStringWheelViewAmDuong;
	/**
	 * Start-date wheels by index: 0 calendar kind, 1 day, 2 month position, 3 year.
	 */
	private ForeclickPicker[] wheelViewTuNgay = new ForeclickPicker[4];
	/**
	 * End-date wheels, indexed the same way as wheelViewTuNgay.
	 */
	private ForeclickPicker[] wheelViewDenNgay = new ForeclickPicker[4];
	/**
	 * Labels for the kind wheel: value 0 means lunar and value 1 means solar, matching DUONG.
	 */
	String[] arrayAmDuong = new String[] { "Âm", "Dương" };
	/**
	 * Full sentence built by calculatorDay or setTextValue for other code to read; null after
	 * onDestroy.
	 */
	public static String textDemNgay;
	// textview
	private TextView textViewTodayTuNgay;
	private TextView textViewTodayDenNgay;
	private TextView textViewSoNgay;
	private TextView textViewSoThang;
	/**
	 * Day count text ending in " ngày", shown in textViewSoNgay by settingsView.
	 */
	private String tongngay;
	/**
	 * Month-span text from Static.convertDateToMonth, shown in textViewSoThang.
	 */
	private String date2Month;
	/**
	 * Reference date as {year, month, day} with a 1-based month, as returned by setToDay.
	 */
	private int[] today;
	private final int DUONG = 1;
	private HeaderDelegate headerDelegate;
	/**
	 * Optional reference date from setHeaderDelegate, in the same {year, month, day} order; when
	 * null, the current date is used.
	 */
	private int[] currentDate;

	public CountDayFragment() {
	}

	/**
	 * The arguments bundle is left empty; the reference date comes through setHeaderDelegate
	 * instead.
	 */
	public static CountDayFragment newInstance() {
		CountDayFragment fragment = new CountDayFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Must be called before onViewCreated to affect the starting values, since loadData reads
	 * currentDate through setToDay at that point; the today labels read it again on each click.
	 */
	public void setHeaderDelegate(HeaderDelegate headerDelegate, int[] day) {
		this.headerDelegate = headerDelegate;
		this.currentDate = day;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		mContext = getActivity();
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_count_day,
					container, false);
		}
		
		// Runs on every onCreateView, so view lookups and listeners are rebound onto the kept view
		// each time.
		initUI();
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loading waits for onViewCreated so every wheel found in bindView exists before its range
		// and value are set.
		loadData();
	}

	private void initUI() {
		bindView(contentView);
		setListener();
	}

	private void bindView(View view) {
		wheelViewTuNgay[0] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_tungay_amduong);
		wheelViewTuNgay[1] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_tungay_thu_ngay);
		wheelViewTuNgay[2] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_tungay_thang);
		wheelViewTuNgay[3] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_tungay_nam);
		wheelViewDenNgay[0] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_denngay_amduong);
		wheelViewDenNgay[1] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_denngay_thu_ngay);
		wheelViewDenNgay[2] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_denngay_thang);
		wheelViewDenNgay[3] = (ForeclickPicker) view
				.findViewById(R.id.wheelview_denngay_nam);

		// textview
		textViewTodayTuNgay = (TextView) view
				.findViewById(R.id.text_today_tungay);
		textViewTodayDenNgay = (TextView) view
				.findViewById(R.id.text_today_denngay);
		textViewSoNgay = (TextView) view.findViewById(R.id.text_songay);
		textViewSoThang = (TextView) view.findViewById(R.id.text_sothang);

		// The medium font is applied only when it has been loaded; textViewSoThang keeps its
		// layout typeface either way.
		if (Global.tfMedium != null) {

			textViewSoNgay.setTypeface(Global.tfMedium);
			textViewTodayTuNgay.setTypeface(Global.tfMedium);
			textViewTodayDenNgay.setTypeface(Global.tfMedium);

		}
	}

	private void loadData() {
		today = setToDay();
		adapterArrayStringWheelViewAmDuong = new AdapterArrayStringWheelView(
				mContext, arrayAmDuong, arrayAmDuong[DUONG]);

		adapterArrayStringWheelViewThang = new AdapterNumericWheelView(mContext,
				1, 12, today[1] - 1);
		adapterArrayStringWheelViewNam = new AdapterNumericWheelView(mContext,
				1900, 2099, today[0] - 1900);

		// wheel

		wheelViewTuNgay[0].setMinValue(0);
		// Month wheels get 13 positions here, but the changeFromDayWheelMonthData calls below cut
		// a solar wheel back to 12 plain labels.
		wheelViewTuNgay[0].setMaxValue(1);
		wheelViewTuNgay[0].setDisplayedValues(arrayAmDuong);
		wheelViewTuNgay[0].setValue(DUONG);
		wheelViewTuNgay[2].setMinValue(1);
		wheelViewTuNgay[2].setMaxValue(13);
		// Years on both sides are limited to 1900 through 2099.
		wheelViewTuNgay[3].setMinValue(1900);
		wheelViewTuNgay[3].setMaxValue(2099);
        wheelViewTuNgay[0].setDividerDistance(30);
        wheelViewTuNgay[1].setDividerDistance(30);
        wheelViewTuNgay[2].setDividerDistance(30);
        wheelViewTuNgay[3].setDividerDistance(30);

        wheelViewDenNgay[0].setDividerDistance(30);
        wheelViewDenNgay[1].setDividerDistance(30);
        wheelViewDenNgay[2].setDividerDistance(30);
        wheelViewDenNgay[3].setDividerDistance(30);

		wheelViewDenNgay[0].setMinValue(0);
		wheelViewDenNgay[0].setMaxValue(1);
		wheelViewDenNgay[0].setDisplayedValues(arrayAmDuong);
		wheelViewDenNgay[0].setValue(DUONG);
		wheelViewDenNgay[2].setMinValue(1);
		wheelViewDenNgay[2].setMaxValue(13);
		wheelViewDenNgay[3].setMinValue(1900);
		wheelViewDenNgay[3].setMaxValue(2099);

		wheelViewTuNgay[2].setValue(today[1]);
		wheelViewTuNgay[3].setValue(today[0]);
		wheelViewDenNgay[2].setValue(today[1]);
		wheelViewDenNgay[3].setValue(today[0]);

		// Fills both day wheels with weekday-labelled days of the reference solar month and
		// selects the reference day.
		setSrcDayData(1,
				new SolarDate(today[0], today[1], today[2], 0, 0, 0), null);
		setDesDayData(1,
				new SolarDate(today[0], today[1], today[2], 0, 0, 0), null);

		// Both kind wheels were just set to solar, so these calls only set 12 plain month labels
		// and leave the positions alone.
		changeFromDayWheelMonthData(wheelViewTuNgay[2], 1, false);
		changeFromDayWheelMonthData(wheelViewDenNgay[2], 2, false);

		// Both ends are the reference date here, and are stored in currentDateFrom and
		// currentDateTo.
		calculatorDay();
		// Posting defers settingsView to a later pass of the UI thread's queue instead of setting
		// the texts inside onViewCreated.
		textViewTodayDenNgay.post(new Runnable() {
			@Override
			public void run() {
				settingsView();
			}
		});
	}

	/**
	 * The Date getters give a 0-based month and years counted from 1900, hence the +1 and +1900.
	 * For example, 15 March 2024 reads as month 2 and year 124, giving {2024, 3, 15}.
	 */
	private int[] setToDay() {
		Calendar now = Calendar.getInstance(); // Gets the current date and time
		// currentDate holds a 1-based month, so 1 is subtracted for Calendar.MONTH.
		if (currentDate != null) {
			now.set(Calendar.DATE, currentDate[2]);
			now.set(Calendar.MONTH, currentDate[1] - 1);
			now.set(Calendar.YEAR, currentDate[0]);
		}
		int day = now.getTime().getDate();
		int month = now.getTime().getMonth() + 1;
		int year = now.getTime().getYear() + 1900;
		return new int[] { year, month, day };
	}

	/**
	 * Copies the last computed texts into the result views.
	 */
	private void settingsView() {
		textViewSoNgay.setText(tongngay);
		textViewSoThang.setText(date2Month);
		setToDay();
	}

	/**
	 * Computes the result for the starting state, with both ends on the reference date in solar
	 * form.
	 */
	private void calculatorDay() {
		int d1 = today[2];
		int t1 = today[1];
		int n1 = today[0];

		int d2 = today[2];
		int t2 = today[1];
		int n2 = today[0];

		// Each end goes through Static.convertDay and is read back from the resulting Date, so the
		// printed day, month and year are those of the Date, not the raw array.
		Date d_date1 = Static.convertDay(d1, t1, n1);
		Date d_date2 = Static.convertDay(d2, t2, n2);

		int day_DueDate1 = d_date1.getDate();
		int month_DueDate1 = d_date1.getMonth() + 1;
		int year_DueDate1 = d_date1.getYear() + 1900;
		int day_DueDate2 = d_date2.getDate();
		int month_DueDate2 = d_date2.getMonth() + 1;
		int year_DueDate2 = d_date2.getYear() + 1900;

		// true is passed to both Static calls, in line with the note appended to the sentence that
		// the final day is counted too.
		tongngay = Static.tongSoNgay(d_date1, d_date2, true) + " ngày";
		date2Month = Static.convertDateToMonth(d_date1, d_date2, true);

		String dem_ngay = tongngay
				+ " "
				+ Static.convertDateToMonth(d_date1, d_date2,
						true);

		textDemNgay = "Khoảng thời gian từ ngày " + day_DueDate1 + "/"
				+ month_DueDate1 + "/" + year_DueDate1 + " Dương lịch "
				+ " tới ngày " + day_DueDate2 + "/" + month_DueDate2 + "/"
				+ year_DueDate2 + " Dương lịch " + " là " + dem_ngay;

		textDemNgay = textDemNgay + " [Tính thêm 1 ngày cuối cùng]";

		// Seeds the shared ends, so the first lunar relabelling and setTextValue have a previous
		// date to compare against.
		currentDateFrom = new SolarDate(n1, t1, d1, 0, 0, 0);
		currentDateTo = new SolarDate(n2, t2, d2, 0, 0, 0);

	}

	private void setListener() {
		// Puts the start wheels back on the reference date in whichever calendar the kind wheel
		// shows, then recomputes through listenChange.
		textViewTodayTuNgay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int todayTu[] = setToDay();
                int valueAmDuong = wheelViewTuNgay[0].getValue();
				switch (valueAmDuong) {
				case 1: // dương lịch
					wheelViewTuNgay[1].setValue(todayTu[2]);
					wheelViewTuNgay[2].setValue(todayTu[1]);
					wheelViewTuNgay[3].setValue(todayTu[0]);
					break;
				case 0: // âm lịch
					SolarDate sd = new SolarDate(todayTu[0], todayTu[1],
							todayTu[2], 0, 0, 0);
					LunarDate ld_today = DateConvert.solar2lunar(sd);
					wheelViewTuNgay[1].setValue(ld_today.getDay());

					// The leap month of a lunar year is taken from getMonthLeap of the lunar date
					// for 5 May of that year.
					if (isLeapYearLunar(ld_today.getYear())) { // có tháng nhuận
						SolarDate sdK = new SolarDate(ld_today.getYear(), 5,
								5, 0, 0, 0);
						LunarDate ldk = DateConvert.solar2lunar(sdK);
						int thangNhuan = ldk.getMonthLeap();

						// Builds 13 labels. Months up to the leap month keep their number, the
						// next position shows the leap month with a plus, and later positions show
						// one less; with leap month 4 the labels are 1, 2, 3, 4, 4+, 5, ..., 12.
						String[] cMonthLunar = new String[13];
						for (int i = 1; i < 14; i++) {
							if (i <= thangNhuan) {
								cMonthLunar[i - 1] = String.valueOf(i);
							} else if (i == thangNhuan + 1) {
								cMonthLunar[i - 1] = thangNhuan + "+";
							} else {
								cMonthLunar[i - 1] = String.valueOf(i - 1);
							}
						}
						wheelViewTuNgay[2].setMaxValue(13);
						wheelViewTuNgay[2].setDisplayedValues(cMonthLunar);
						// Months before the leap month, and the ordinary copy of the leap month,
						// sit at their own number; the leap copy and later months move one
						// position on. With leap month 4, leap 4 goes to position 5 and month 7 to
						// position 8.
						if(ld_today.getMonth() < thangNhuan || (ld_today.getMonth() == thangNhuan && ld_today.getLeap() != 1)){
							wheelViewTuNgay[2].setValue(ld_today.getMonth());
						}else{
							wheelViewTuNgay[2].setValue(ld_today.getMonth()+1);
						}
					} else {
						wheelViewTuNgay[2].setValue(ld_today.getMonth());
					}
					wheelViewTuNgay[3].setValue(ld_today.getYear());

					break;
				default:
					break;
				}

				// The day wheel got its value before its list is rebuilt; setTextValue, called
				// from listenChange, ends by refreshing the start day list.
				listenChange(1, false, false);
			}
		});

		// Same reset for the end side, ending in listenChange for side 2.
		textViewTodayDenNgay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                int valueAmDuong = wheelViewDenNgay[0].getValue();
                int todayDen[] = setToDay();
				switch (valueAmDuong) {
				case 1: // dương lịch
					wheelViewDenNgay[1].setValue(todayDen[2]);
					wheelViewDenNgay[2].setValue(todayDen[1]);
					wheelViewDenNgay[3].setValue(todayDen[0]);
					break;
				case 0: // âm lịch
					SolarDate sd2 = new SolarDate(todayDen[0], todayDen[1],
							todayDen[2], 0, 0, 0);
					LunarDate ld_today = DateConvert.solar2lunar(sd2);
					wheelViewDenNgay[1].setValue(ld_today.getDay());

					if (isLeapYearLunar(ld_today.getYear())) { // có tháng nhuận
						SolarDate sdK = new SolarDate(ld_today.getYear(), 5,
								5, 0, 0, 0);
						LunarDate ldk = DateConvert.solar2lunar(sdK);
						int thangNhuan = ldk.getMonthLeap();

						String[] cMonthLunar = new String[13];
						for (int i = 1; i < 14; i++) {
							if (i <= thangNhuan) {
								cMonthLunar[i - 1] = String.valueOf(i);
							} else if (i == thangNhuan + 1) {
								cMonthLunar[i - 1] = thangNhuan + "+";
							} else {
								cMonthLunar[i - 1] = String.valueOf(i - 1);
							}
						}
						wheelViewDenNgay[2].setMaxValue(13);
						wheelViewDenNgay[2].setDisplayedValues(cMonthLunar);
						if(ld_today.getMonth() < thangNhuan || (ld_today.getMonth() == thangNhuan && ld_today.getLeap() != 1)){
							wheelViewDenNgay[2].setValue(ld_today.getMonth());
						}else{
							wheelViewDenNgay[2].setValue(ld_today.getMonth()+1);
						}
					} else {
						wheelViewDenNgay[2].setValue(ld_today.getMonth());
					}
					wheelViewDenNgay[3].setValue(ld_today.getYear());
					break;
				default:
					break;
				}
				listenChange(2, false, false);
			}
		});

		// listener tu ngay
		wheelViewTuNgay[0].setOnValueChangedListener(new ForeclickPicker.OnValueChangeListener() {

            // Converts the shown start date when the kind wheel changes. Value 1 means the wheels
            // still hold a lunar date to turn into solar; any other value means they hold a solar
            // date to turn into lunar.
            @Override
            public void onValueChange(ForeclickPicker picker, int oldVal, int newVal) {
                wheelViewTuNgay[0].setValue(newVal);
                int valueAmDuong = wheelViewTuNgay[0].getValue();
                int valueEnd = wheelViewTuNgay[1].getValue();
                int valueMonth = wheelViewTuNgay[2].getValue();
                int valueYear = wheelViewTuNgay[3].getValue();
                switch (valueAmDuong) {
                    case 1: // dương lịch
                        // The year wheel holds the lunar year here; positions after the leap month
                        // are shifted back to real month numbers.
                        boolean isLeapYear = isLeapYearLunar(valueYear);
                        int ngayrang = -1;
                        if (isLeapYear) { // có tháng nhuận
                            SolarDate sdK = new SolarDate(valueYear, 5,
                                    5, 0, 0, 0);
                            LunarDate ldk = DateConvert.solar2lunar(sdK);
                            ngayrang = ldk.getMonthLeap();
                            if (valueMonth > ngayrang) {
                                valueMonth = valueMonth - 1;
                            }
                        }

                        LunarDate ld = new LunarDate(valueYear, valueMonth, valueEnd);
                        // Only the position right after the leap month is the leap copy: with leap
                        // month 4, position 5 becomes lunar 4 marked leap, and position 8 becomes
                        // month 7. ngayrang stays -1 in a year without a leap month, so the test
                        // fails then.
                        if (isLeapYear && wheelViewTuNgay[2].getValue() == ngayrang + 1 && ngayrang != -1) {
                            ld.setLeap(1);
                        }

                        // The wheels then hold the solar date and the day list is rebuilt; the
                        // month labels stay as they are until listenChange calls
                        // changeFromDayWheelMonthData.
                        SolarDate sd = DateConvert.lunar2solar(ld);
                        wheelViewTuNgay[1].setValue(sd.getDay());
                        wheelViewTuNgay[2].setValue(sd.getMonth());
                        wheelViewTuNgay[3].setValue(sd.getYear());

                        setSrcDayData(1, sd, null);
                        break;
                    default: // âm lịch
                        SolarDate sd2 = new SolarDate(valueYear, valueMonth,
                                valueEnd, 0, 0, 0);
                        LunarDate ld_today = DateConvert.solar2lunar(sd2);
                        // The labels come from the stored currentDateFrom, the last resolved
                        // start, not from sd2; passing true also lets it move the month position.
                        changeFromDayWheelMonthData(wheelViewTuNgay[2], 1, true);
                        wheelViewTuNgay[1].setValue(ld_today.getDay());

                        if (isLeapYearLunar(ld_today.getYear())) { // có tháng nhuận
                            SolarDate sdK = new SolarDate(ld_today.getYear(),
                                    5, 5, 0, 0, 0);
                            LunarDate ldk = DateConvert.solar2lunar(sdK);
                            int ngayNhuan = ldk.getMonthLeap();
                            if (ld_today.getMonth() < ngayNhuan || (ld_today.getMonth() == ngayNhuan && ld_today.getLeap() != 1)) {
                                wheelViewTuNgay[2]
                                        .setValue(ld_today.getMonth());
                            } else {
                                // The leap month and the months after it sit one position
                                // further on. For month 12 that needs position 13, which is used
                                // only when the wheel currently has 13 positions; otherwise month
                                // 12 stays at position 12.
                                if (ld_today.getMonth() < 12) {
                                    wheelViewTuNgay[2].setValue(ld_today
                                            .getMonth() + 1);
                                } else {
                                    if (wheelViewTuNgay[2].getMaxValue() > 12) {
                                        wheelViewTuNgay[2]
                                                .setValue(ld_today.getMonth() + 1);
                                    } else {
                                        wheelViewTuNgay[2].setValue(ld_today
                                                .getMonth());
                                    }

                                }

                            }
                        } else {
                            wheelViewTuNgay[2].setValue(ld_today.getMonth());
                        }
                        wheelViewTuNgay[3].setValue(ld_today.getYear());

                        // valueAmDuong is 0 here, so setSrcDayData lists the days of the lunar
                        // month together with its leap flag.
                        setSrcDayData(valueAmDuong, null, ld_today);
                        break;
                }
            }
		});
		// Recalculates only when the wheel reports scroll state 0. The year wheel passes
		// isChangeYear as true and the month wheel passes isChangeMonth as true; the kind and day
		// wheels pass both as false.
		wheelViewTuNgay[0].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(1, false, false);
				}
			}
		});

		wheelViewTuNgay[1].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(1, false, false);
				}
			}
		});

		wheelViewTuNgay[2].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(1, false, true);
				}
			}
		});

		wheelViewTuNgay[3].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(1, true, false);
				}
			}
		});

		// listener đến ngày
		wheelViewDenNgay[0].setOnValueChangedListener(new ForeclickPicker.OnValueChangeListener() {

            // End-side counterpart of the start kind listener; it reads the kind straight from the
            // wheel without writing newVal back first.
            @Override
            public void onValueChange(ForeclickPicker picker, int oldVal, int newVal) {
                int valueAmDuong = wheelViewDenNgay[0].getValue();
                int valueEnd = wheelViewDenNgay[1].getValue();
                int valueMonth = wheelViewDenNgay[2].getValue();
                int valueYear = wheelViewDenNgay[3].getValue();
                switch (valueAmDuong) {
                    case 1: // dương lịch
                        int ngayrang = -1;
                        boolean isLeapYear = isLeapYearLunar(valueYear);
                        if (isLeapYear) { // có tháng nhuận
                            SolarDate sdK = new SolarDate(valueYear, 5,
                                    5, 0, 0, 0);
                            LunarDate ldk = DateConvert.solar2lunar(sdK);
                            ngayrang = ldk.getMonthLeap();
                            if (valueMonth > ngayrang) {
                                valueMonth = valueMonth - 1;
                            }
                        }
                        LunarDate ld = new LunarDate(valueYear, valueMonth, valueEnd);
                        if (isLeapYear && wheelViewDenNgay[2].getValue() == ngayrang + 1 && ngayrang != -1) {
                            ld.setLeap(1);
                        }
                        SolarDate sd = DateConvert.lunar2solar(ld);
                        wheelViewDenNgay[1].setValue(sd.getDay());
                        wheelViewDenNgay[2].setValue(sd.getMonth());
                        wheelViewDenNgay[3].setValue(sd.getYear());
                        // A fresh SolarDate holding only the year, month and day of the converted
                        // date is passed on.
                        SolarDate sdDen = new SolarDate(sd.getYear(), sd.getMonth(), sd.getDay(), 0, 0, 0);
                        setDesDayData(1, sdDen, null);
                        break;
                    default: // âm lịch

                        SolarDate sd2 = new SolarDate(valueYear, valueMonth, valueEnd, 0, 0, 0);
                        LunarDate ld_today = DateConvert.solar2lunar(sd2);
                        // Labels come from currentDateTo, just as the start side uses
                        // currentDateFrom.
                        changeFromDayWheelMonthData(wheelViewDenNgay[2], 2, true);
                        wheelViewDenNgay[1].setValue(ld_today.getDay());

                        if (isLeapYearLunar(ld_today.getYear())) { // có tháng nhuận
                            SolarDate sdK = new SolarDate(ld_today.getYear(), 5, 5, 0, 0, 0);
                            LunarDate ldk = DateConvert.solar2lunar(sdK);
                            int thangNhuan = ldk.getMonthLeap();
                            if (ld_today.getMonth() < thangNhuan || (ld_today.getMonth() == thangNhuan && ld_today.getLeap() != 1)) {
                                wheelViewDenNgay[2].setValue(ld_today.getMonth());
                            } else {
                                if (ld_today.getMonth() < 12) {
                                    wheelViewDenNgay[2].setValue(ld_today.getMonth() + 1);
                                } else {
                                    if (wheelViewDenNgay[2].getMaxValue() > 12) {
                                        wheelViewDenNgay[2].setValue(ld_today.getMonth() + 1);
                                    } else {
                                        wheelViewDenNgay[2].setValue(ld_today.getMonth());
                                    }
                                }
                            }
                        } else {
                            wheelViewDenNgay[2].setValue(ld_today.getMonth());
                        }
                        wheelViewDenNgay[3].setValue(ld_today.getYear());

                        setDesDayData(valueAmDuong, null, ld_today);
                        break;
                }
            }
		});

		// The end wheels recompute for side 2 with the same flags as the start wheels.
		wheelViewDenNgay[0].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(2, false, false);
				}
			}
		});

		wheelViewDenNgay[1].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(2, false, false);
				}
			}
		});

		wheelViewDenNgay[2].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(2, false, true);
				}
			}
		});

		wheelViewDenNgay[3].setOnScrollListener(new ForeclickPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(ForeclickPicker view, int scrollState) {
				if (scrollState == 0){
					listenChange(2, true, false);
				}
			}
		});
	}

	/**
	 * Resolves both ends from the wheels to solar dates, stores them in currentDateFrom and
	 * currentDateTo, and rebuilds the counts, the sentence and the day list of the side named by
	 * type (1 start, otherwise end). Each side's previously stored date decides how a lunar month
	 * position turns back into a month when the year changes.
	 */
	private void setTextValue(final int type, final boolean isChangeYear, final boolean isChangeMonth) {
		// ngày theo giá trị trên wheel, dùng cho chuỗi hiển thị
		Date d_date1;
		Date d_date2;
		// ngày dương lịch tương ứng, dùng để tính số ngày
		Date dateFrom;
		Date dateTo;
		int dameNgay = 0;

        int valueTuNgayAmDuong = wheelViewTuNgay[0].getValue();
        int valueTuNgayNgay = wheelViewTuNgay[1].getValue();
        int valueTuNgayThang = wheelViewTuNgay[2].getValue();
        int valueTuNgayNam = wheelViewTuNgay[3].getValue();

        int valueDenNgayAmDuong = wheelViewDenNgay[0].getValue();
        int valueDenNgayNgay = wheelViewDenNgay[1].getValue();
        int valueDenNgayThang = wheelViewDenNgay[2].getValue();
        int valueDenNgayNam = wheelViewDenNgay[3].getValue();

		// First taken as a plain day, month and year; for a lunar side they are replaced below.
		d_date1 = Static.convertDay(valueTuNgayNgay, valueTuNgayThang, valueTuNgayNam);
		d_date2 = Static.convertDay(valueDenNgayNgay, valueDenNgayThang, valueDenNgayNam);

		SolarDate sdFrom;
		SolarDate sdTo;

		// Any kind value other than DUONG is treated as lunar.
		if (valueTuNgayAmDuong != DUONG) { // âm lịch
			LunarDate lunarDateFrom;
			// Position 13 exists only on a 13-position wheel and is read as month 12. dameNgay
			// records that the position is already shifted, so the steps below do not subtract
			// again.
			if (valueTuNgayThang == 13) { // tháng nhuận
				valueTuNgayThang--;
				dameNgay = 1;
			}
			lunarDateFrom = new LunarDate(valueTuNgayNam, valueTuNgayThang, valueTuNgayNgay);
			// Without a previous start date, the wheel month is used as a lunar month with no leap
			// shift.
			if (currentDateFrom != null) {
				LunarDate currentLunar = DateConvert.solar2lunar(currentDateFrom);
				// After a year change, the previous date's lunar year decides the shift: if its
				// month came after that year's leap month, the position is read one back.
				if (isChangeYear && isLeapYearLunar(currentLunar.getYear())) { // có tháng nhuận
					int thangNhuanFrom;
					SolarDate sdK = new SolarDate(currentLunar.getYear(), 5,
							5, 0, 0, 0);
					LunarDate ldk = DateConvert.solar2lunar(sdK);
					thangNhuanFrom = ldk.getMonthLeap();
					if (dameNgay == 0) {
						if (currentLunar.getMonth() == thangNhuanFrom + 1) {
							lunarDateFrom.setMonth(valueTuNgayThang - 1);
							dameNgay = 1;
						} else if (currentLunar.getMonth() > thangNhuanFrom) {
							lunarDateFrom.setMonth(valueTuNgayThang - 1);
							dameNgay = 1;
						}
					}
				}
				// Normal shift for the wheel year: with leap month 4, position 5 becomes month 4
				// with the leap flag, and position 8 becomes month 7. This step is skipped after a
				// year change from a year without a leap month.
				if ((!isChangeYear || isLeapYearLunar(currentLunar.getYear()))
						&& isLeapYearLunar(valueTuNgayNam)) { // có tháng nhuận
					int thangNhuanFrom;
					SolarDate sdK = new SolarDate(lunarDateFrom.getYear(),
							5, 5, 0, 0, 0);
					LunarDate ldk = DateConvert.solar2lunar(sdK);
					thangNhuanFrom = ldk.getMonthLeap();
					if (lunarDateFrom.getMonth() == thangNhuanFrom + 1) {
						lunarDateFrom.setLeap(1);
						if (dameNgay == 0) {
							lunarDateFrom.setMonth(valueTuNgayThang - 1);
						}
					} else if (lunarDateFrom.getMonth() > thangNhuanFrom) {
						if (dameNgay == 0) {
							lunarDateFrom.setMonth(valueTuNgayThang - 1);
						}
					}
				}
			}

			sdFrom = DateConvert.lunar2solar(lunarDateFrom);
			// a lunar day is written with its month, not the wheel position (one more after a leap month)
			d_date1 = Static.convertDay(valueTuNgayNgay, lunarDateFrom.getMonth(), valueTuNgayNam);

			// The solar fields go to a string and back to an int, which leaves their values
			// unchanged.
			dateFrom = Static.convertDay(Integer.parseInt(sdFrom
					.getDay() + ""), Integer.parseInt(sdFrom
					.getMonth() + ""), Integer.parseInt(sdFrom
					.getYear() + ""));
			// Stored so that changeFromDayWheelMonthData and the next call work from this resolved
			// start.
			currentDateFrom = sdFrom;
		} else {
			// On a solar side the wheel values are the date itself.
			currentDateFrom = new SolarDate(valueTuNgayNam, valueTuNgayThang, valueTuNgayNgay, 0, 0, 0);
			dateFrom = d_date1;
		}

		if (valueDenNgayAmDuong != DUONG) {
			LunarDate lunarDateTo;
			// Reset so the start side's shift flag does not carry over to the end side.
			dameNgay = 0;
			if (valueDenNgayThang == 13) { // tháng nhuận
				valueDenNgayThang--;
				dameNgay = 1;
			}
			lunarDateTo = new LunarDate(valueDenNgayNam, valueDenNgayThang, valueDenNgayNgay);
			if (currentDateTo != null) {
				LunarDate currentLunar = DateConvert.solar2lunar(currentDateTo);

				if (isChangeYear && isLeapYearLunar(currentLunar.getYear())) { // có tháng nhuận
					int thangNhuanTo = 0;
					SolarDate sdK = new SolarDate(currentLunar.getYear(), 5, 5, 0, 0, 0);
					LunarDate ldk = DateConvert.solar2lunar(sdK);
					thangNhuanTo = ldk.getMonthLeap();
					if (dameNgay == 0) {
						if (currentLunar.getMonth() == thangNhuanTo + 1) {
							lunarDateTo.setMonth(valueDenNgayThang - 1);
							dameNgay = 1;
						} else if (currentLunar.getMonth() > thangNhuanTo) {
							lunarDateTo.setMonth(valueDenNgayThang - 1);
							dameNgay = 1;
						}
					}
				}
				if ((!isChangeYear || isLeapYearLunar(currentLunar.getYear()))
						&& isLeapYearLunar(valueDenNgayNam)) { // có tháng nhuận
					int thangNhuanTo;
					SolarDate sdK = new SolarDate(lunarDateTo.getYear(),
							5, 5, 0, 0, 0);
					LunarDate ldk = DateConvert.solar2lunar(sdK);
					thangNhuanTo = ldk.getMonthLeap();
					if (lunarDateTo.getMonth() == thangNhuanTo + 1) {
						lunarDateTo.setLeap(1);
						if (dameNgay == 0) {
							lunarDateTo.setMonth(valueDenNgayThang - 1);
						}
					} else if (lunarDateTo.getMonth() > thangNhuanTo) {
						if (dameNgay == 0) {
							lunarDateTo.setMonth(valueDenNgayThang - 1);
						}
					}
				}
			}

			sdTo = DateConvert.lunar2solar(lunarDateTo);
			d_date2 = Static.convertDay(valueDenNgayNgay, lunarDateTo.getMonth(), valueDenNgayNam);

			dateTo = Static.convertDay(Integer.parseInt(sdTo
					.getDay() + ""), Integer.parseInt(sdTo
					.getMonth() + ""), Integer.parseInt(sdTo
					.getYear() + ""));

			currentDateTo = sdTo;

		} else {
			currentDateTo = new SolarDate(valueDenNgayNam, valueDenNgayThang, valueDenNgayNgay, 0, 0, 0);
			dateTo = d_date2;
		}

		// The sentence shows the chosen days with their calendar name, while the day and month
		// counts use the resolved solar dates.
		StringBuilder builder = new StringBuilder();
		builder.append("Khoảng thời gian từ ngày " + d_date1.getDate() + "/"
				+ (d_date1.getMonth() + 1) + "/"
				+ (d_date1.getYear() + 1900));
		if (valueTuNgayAmDuong == 1) {
			builder.append(" Dương lịch ");
		} else {
			builder.append(" Âm lịch ");
		}
		builder.append(" tới ngày " + d_date2.getDate() + "/"
				+ (d_date2.getMonth() + 1) + "/"
				+ (d_date2.getYear() + 1900));
		if (valueDenNgayAmDuong == 1) {
			builder.append(" Dương lịch ");
		} else {
			builder.append(" Âm lịch ");
		}
		// The counts use dateFrom and dateTo, the solar forms, so a lunar pick is counted by its
		// real solar day.
		tongngay = Static.tongSoNgay(dateFrom, dateTo,true) + " ngày";
		date2Month = Static.convertDateToMonth(dateFrom, dateTo,true);
		
		builder.append(" là " + tongngay + " "
				+ Static.convertDateToMonth(dateFrom, dateTo, true));
		String chuGiaiThich = " [Tính thêm 1 ngày cuối cùng]";
		textDemNgay = builder.toString() + chuGiaiThich;
		// Only the side that changed gets its day list rebuilt. For a lunar side, the list comes
		// from the stored resolved date, so it follows the real lunar month and its leap flag.
		if (type == 1) {
			if (valueTuNgayAmDuong == DUONG) {
				setSrcDayData(valueTuNgayAmDuong, new SolarDate(
						valueTuNgayNam, valueTuNgayThang, valueTuNgayNgay, 0, 0, 0),null);
			} else {
				if (currentDateFrom != null)
					setSrcDayData(valueTuNgayAmDuong, null,
							DateConvert.solar2lunar(currentDateFrom));
			}
		} else {
			if (valueDenNgayAmDuong == DUONG) {
				setDesDayData(valueDenNgayAmDuong, new SolarDate(
						valueDenNgayNam, valueDenNgayThang, valueDenNgayNgay, 0, 0, 0), null);
			} else {
				if (currentDateTo != null)
					setDesDayData(valueDenNgayAmDuong, null,
							DateConvert.solar2lunar(currentDateTo));
			}
		}
	}

	/**
	 * Side 1 is the start and side 2 the end; any other value only refreshes the texts.
	 * setTextValue has to run before the relabelling, because changeFromDayWheelMonthData reads
	 * the stored dates that setTextValue writes.
	 */
	private void listenChange(int nameList, boolean isChangeYear, boolean isChangeMonth) {
		switch (nameList) {
		case 1:
			setTextValue(nameList, isChangeYear, isChangeMonth);
			changeFromDayWheelMonthData(wheelViewTuNgay[2], nameList, isChangeYear);
			break;
		case 2:
			setTextValue(nameList, isChangeYear, isChangeMonth);
			changeFromDayWheelMonthData(wheelViewDenNgay[2], nameList, isChangeYear);
			break;
		default:
			break;
		}
		settingsView();
	}

	/**
	 * Rebuilds the start day wheel: for the solar month of sdFrom when type is 1, otherwise for
	 * the lunar month of ld including its leap flag. The unused argument may be null.
	 */
	private void setSrcDayData(int type, SolarDate sdFrom, LunarDate ld) {
		int numberOfDaysInMonth = 0;
		if (type == 1) { // dương lịch
			numberOfDaysInMonth = sdFrom.getNumDayMonth();
		} else { // âm lịch
			numberOfDaysInMonth = ld.GetNumDayMonth();
		}
		String[] cDate = new String[numberOfDaysInMonth];

		for (int i = 1; i <= numberOfDaysInMonth; i++) {
			try {
				int thu = 0;
				if (type == 1) {
					SolarDate tempDate = new SolarDate(sdFrom.getYear(),
							sdFrom.getMonth(), i, 0, 0, 0);
					thu = tempDate.getDayInWeek();
				} else {
					LunarDate tempDate = new LunarDate(ld.getYear(),
							ld.getMonth(), i);
					tempDate.setLeap(ld.getLeap());
					SolarDate tempDateSD = DateConvert
							.lunar2solar(tempDate);
					thu = tempDateSD.getDayInWeek();
				}
				// g_arrayThuTinhNgay is indexed by getDayInWeek minus 1; if the list is missing or
				// too short, that label stays null.
				if(Global.g_arrayThuTinhNgay != null && Global.g_arrayThuTinhNgay.size() > thu - 1){
					cDate[i - 1] = Global.g_arrayThuTinhNgay.get(thu - 1)+ ", " + i;
				}
			} catch (Exception e) {
				// A day that fails is printed and its label left null; the loop goes on with the
				// next day.
				e.printStackTrace();
			}
		}

		int cDay = 1;
		if (type == 1) { // dương lịch
			cDay = sdFrom.getDay();
		} else { // âm lịch
			cDay = ld.getDay();
		}

		// The selected day is clamped to the month length, so day 30 in a 29-day lunar month
		// becomes 29.
		if (cDay > numberOfDaysInMonth) {
			cDay = numberOfDaysInMonth;
		}

		// The range 1 to numberOfDaysInMonth has exactly as many positions as cDate has labels.
		wheelViewTuNgay[1].setMinValue(1);
		wheelViewTuNgay[1].setMaxValue(numberOfDaysInMonth);
		wheelViewTuNgay[1].setDisplayedValues(cDate);
		wheelViewTuNgay[1].setValue(cDay);
	}

	/**
	 * Same work as setSrcDayData, applied to the end day wheel.
	 */
	private void setDesDayData(int type, SolarDate sdDen, LunarDate ld) {
		
		int numberOfDaysInMonth = 0;
		if (type == 1) { // dương lịch
			numberOfDaysInMonth = sdDen.getNumDayMonth();
		} else { // âm lịch
			numberOfDaysInMonth = ld.GetNumDayMonth();
		}
		
		String[] cDate = new String[numberOfDaysInMonth];

	
		for (int i = 1; i <= numberOfDaysInMonth; i++) {
			
			try {
				int thu = 0;
				if (type == 1) {
					SolarDate tempDate = new SolarDate(sdDen.getYear(),
							sdDen.getMonth(), i, 0, 0, 0);
					thu = tempDate.getDayInWeek();
				} else {
					LunarDate tempDate = new LunarDate(ld.getYear(),
							ld.getMonth(), i);
					tempDate.setLeap(ld.getLeap());
					SolarDate tempDateSD = DateConvert
							.lunar2solar(tempDate);
					thu = tempDateSD.getDayInWeek();
				}
				
				if(Global.g_arrayThuTinhNgay != null && Global.g_arrayThuTinhNgay.size() > thu - 1){
					cDate[i - 1] = Global.g_arrayThuTinhNgay.get(thu - 1)+ ", " + i;
				}
				
			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	
		int cDay = 1;
		if (type == 1) { // dương lịch
			cDay = sdDen.getDay();
		} else { // âm lịch
			cDay = ld.getDay();
		}
		if (cDay > numberOfDaysInMonth) {
			cDay = numberOfDaysInMonth;
		}

		wheelViewDenNgay[1].setMinValue(1);
		wheelViewDenNgay[1].setMaxValue(numberOfDaysInMonth);
		wheelViewDenNgay[1].setDisplayedValues(cDate);
		wheelViewDenNgay[1].setValue(cDay);
	}

	/**
	 * Gives other code the last resolved end date in solar form; null until a calculation has run,
	 * and again after onDestroy.
	 */
	public static SolarDate getNgayChiTietDenNgay() {
		return currentDateTo;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the end date and the sentence are cleared; currentDateFrom keeps its value.
		currentDateTo =  null;
		textDemNgay = null;
	}

	/**
	 * True for seven of the nineteen remainders of the year modulo 19: 0, 3, 6, 9, 11, 14 and 17.
	 * For example, 2023 leaves 9 and gives true, while 2024 leaves 10 and gives false.
	 */
	public static boolean isLeapYearLunar(int year) {

		int tam = year % 19;

		switch (tam) {
		case 0:
			return true;
		case 3:
			return true;
		case 6:
			return true;
		case 9:
			return true;
		case 11:
			return true;
		case 14:
			return true;
		case 17:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Sets the month labels of one side's month wheel (type 1 start, otherwise end) from that
	 * side's kind and its stored resolved date. A solar side always gets 12 plain labels and keeps
	 * its position.
	 */
	private void changeFromDayWheelMonthData(ForeclickPicker wheelView,
			int type, boolean isChangeYear) {

		SolarDate sd;
		int valueAmDuong;
		if (type == 1) {
			valueAmDuong = wheelViewTuNgay[0].getValue();
			sd = currentDateFrom;
		} else {
			valueAmDuong = wheelViewDenNgay[0].getValue();
			sd = currentDateTo;
		}
		if (valueAmDuong == 0) {
			// With no stored date, or a null lunar conversion, the wheel is left unchanged.
			if (sd != null) {
				LunarDate lunar = DateConvert.solar2lunar(sd);
				if (lunar != null) {
					if (isLeapYearLunar(lunar.getYear())) { // có tháng nhuận
						String[] cMonthLunar = new String[13];
						SolarDate sdK = new SolarDate(lunar.getYear(),
								5, 5, 0, 0, 0);
						LunarDate ldk = DateConvert.solar2lunar(sdK);
						int thangNhuan = ldk.getMonthLeap();
						for (int i = 1; i < 14; i++) {
							if (i <= thangNhuan) {
								cMonthLunar[i - 1] = String.valueOf(i);
							} else if (i == thangNhuan + 1) {
								cMonthLunar[i - 1] = thangNhuan + "+";
							} else {
								cMonthLunar[i - 1] = String.valueOf(i - 1);
							}
						}
						wheelView.setMaxValue(13);
						wheelView.setDisplayedValues(cMonthLunar);
						// The position moves only after a year change; otherwise the current
						// position stays under the new labels.
						if (isChangeYear) {
							if(lunar.getMonth() < thangNhuan || (lunar.getMonth() == thangNhuan && lunar.getLeap() != 1)){
								wheelView.setValue(lunar.getMonth());
							}else{
								wheelView.setValue(lunar.getMonth()+1);
							}
						}
					} else {
						// A year without a leap month gets 12 plain labels, and the position is
						// set to the lunar month.
						String[] cMonthLunar = new String[12];
						for (int i = 1; i < 13; i++) {
							cMonthLunar[i - 1] = String.valueOf(i);
						}
						wheelView.setMaxValue(12);
						wheelView.setDisplayedValues(cMonthLunar);
						wheelView.setValue(lunar.getMonth());
					}
				}
			}
		} else {
			String[] cMonthLunar = new String[12];
			for (int i = 1; i < 13; i++) {
				cMonthLunar[i - 1] = String.valueOf(i);
			}
			wheelView.setMaxValue(12);
			wheelView.setDisplayedValues(cMonthLunar);
		}
	}
}
