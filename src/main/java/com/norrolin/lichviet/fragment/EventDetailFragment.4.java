package com.norrolin.lichviet.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norrolin.lichviet.countupdown.dialog.DetailCCDialog;
import com.norrolin.lichviet.database.DatabaseEventHelper;
import com.norrolin.lichviet.dialog.ChooseEventLoopDialog;
import com.norrolin.lichviet.dialog.ChooseResponseStatusDialog;
import com.norrolin.lichviet.fragment.event.view.CommentEventDialog;
import com.norrolin.lichviet.fragment.event.view.DetailFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.InviteFriendsDialog;
import com.norrolin.lichviet.fragment.event.view.MoreEventDialog;
import com.norrolin.lichviet.homeview.dialog.DialogShareCountUpCountDown;
import com.norrolin.lichviet.interfaces.IDismissFullscreenNativeAds;
import com.norrolin.lichviet.interfaces.ILoginUtils;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DateTime;
import com.norrolin.lichviet.khamphaold.demxuoidemnguoc.data.DemNgayData;
import com.norrolin.lichviet.model.EventModel;
import com.norrolin.lichviet.util.EventUtil;
import com.norrolin.lichviet.util.LoginUtils;
import com.norrolin.lichviet.util.Utils;
import com.norrolin.ppclinkads.sample.android.delegate.IClickNativeFacebook;
import com.minotro.lichvietnam.R;
import java.util.ArrayList;

public class EventDetailFragment extends BaseFragment
		implements View.OnClickListener, ChooseResponseStatusDialog.OnChooseResponseStatus,
		Toolbar.OnMenuItemClickListener, MoreEventDialog.IDismissMoreEventDialog,
		DetailFriendsDialog.IDismissDetailFriendsDialog, InviteFriendsDialog.IDismissInviteFriendsDialog,
		CommentEventDialog.IDismissCommentEventDialog, IClickNativeFacebook, IDismissFullscreenNativeAds,
		ChooseEventLoopDialog.OnChooseEventLoop, ILoginUtils, LoginUtils.ILoginByPhoneSuccessful {

	private ImageView iconShareCC;
	private RelativeLayout layoutCC;
	private RoundedImageView bgrCC;
	private TextView titleCC;
	private ImageView iconTypeCC;
	private TextView tvDateCC;
	private TextView tvYearNumberCC;
	private TextView tvMonthNumberCC;
	private TextView tvDayNumberCC;
	private TextView tvHoursNumberCC;
	private TextView tvMinuteNumberCC;
	private TextView tvSecondNumberCC;

	EventModel eventModel;

	private void updateDataCC() {
		final DemNgayData data = EventUtil.convertEventToDemNgay(eventModel);
		DateTime timeNow = new DateTime();
		final DateTime dateTime;
		int resBgr = Utils.getResourceBgrDxnHome(data.getTypeId());

		bgrCC.setCornerRadius(0, 0, 0, 0);
		// A resource id of 0 means no background matches this type, so the default card background
		// is used.
		if (resBgr != 0) {
			bgrCC.setImageResource(resBgr);
		} else {
			bgrCC.setImageResource(R.drawable.bgr_dxn);
		}
		// For types 5 and 13, both capitalisations of the "Sinh nhật của" prefix are stripped
		// first so the fixed heading is not doubled. Nguocxuoi 2 selects the birthday heading, any
		// other value selects the lifetime heading.
		if (data.getTypeId() == 5 || data.getTypeId() == 13) {
			String title = data.getTitle();
			if (title.contains("Sinh nhật của") || title.contains("sinh nhật của")) {
				title = title.replace("Sinh nhật của", "").trim().replace("sinh nhật của", "").trim();
			}
			if (data.getNguocxuoi() == 2) {
				titleCC.setText("SINH NHẬT CỦA " + title.toUpperCase());
			} else {
				titleCC.setText("CUỘC ĐỜI CỦA " + title.toUpperCase());
			}
		} else if (!TextUtils.isEmpty(data.getTitle())) {
			titleCC.setText(data.getTitle().toUpperCase());
		}
		// The list-style date string is used whenever a list date exists. Otherwise the
		// title-style string is used.
		if (data.getDateTimeInList() != null) {
			tvDateCC.setText(data.toDateStringInList());
		} else {
			tvDateCC.setText(data.toDateTitleString());
		}

		// When check is 1 or -1, the counter is zero and the digit views are not written here. The
		// up-counter then never ticks, and the down-counter ticks only through its loop branch.
		if (data.check == 1) {
			dateTime = new DateTime(0, 0, 0, 0, 0, 0);
			dateTime.setTotalSecond(0);
		} else if (data.check == -1) {
			dateTime = new DateTime(0, 0, 0, 0, 0, 0);
			dateTime.setTotalSecond(0);
		} else {
			DateTime d = data.getDateTime();
			if (data.getNguocxuoi() == 2) {
				iconTypeCC.setImageResource(R.drawable.icon_count_down);
				dateTime = d.minusDateTime(timeNow);
				dateTime.setTotalSecond(d.getSecondBetwen2Day(timeNow));
				if (dateTime.getTotalSecond() < 0) {
					dateTime.setZero();
				}
			} else {
				iconTypeCC.setImageResource(R.drawable.icon_count_up);
				dateTime = timeNow.minusDateTime(d);
				dateTime.setTotalSecond(timeNow.getSecondBetwen2Day(d));
				if (dateTime.getTotalSecond() < 0) {
					dateTime.setZero();
				}
			}
			// Each value is shown as two digits
			tvYearNumberCC.setText("" + dateTime.getYear() / 10 + dateTime.getYear() % 10);
			tvMonthNumberCC.setText("" + dateTime.getMonth() / 10 + dateTime.getMonth() % 10);
			tvDayNumberCC.setText("" + dateTime.getDay() / 10 + dateTime.getDay() % 10);
			tvHoursNumberCC.setText("" + dateTime.getHour() / 10 + dateTime.getHour() % 10);
			tvMinuteNumberCC.setText("" + dateTime.getMinute() / 10 + dateTime.getMinute() % 10);
			tvSecondNumberCC.setText("" + dateTime.getSecond() / 10 + dateTime.getSecond() % 10);
		}

		iconShareCC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				try {
					if (getActivity() != null && !getActivity().isFinishing()) {
						DialogShareCountUpCountDown dialog = new DialogShareCountUpCountDown();
						dialog.setStyle(2, android.R.style.Theme_Holo_Light_NoActionBar);
						dialog.setData(getActivity(), data);
						dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
						Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Home", "Đếm xuôi ngược - Chia sẻ");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		layoutCC.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					try {
						ArrayList<DemNgayData> listData = new ArrayList<DemNgayData>();
						listData.add(data);
						DetailCCDialog dialog = new DetailCCDialog();
						dialog.setListDemNgayData(listData, 0);
						dialog.showActivity(false);
						dialog.setDelegate(null);
						// The favourite lookup uses the id from data, while the id passed on comes
						// from eventModel.
						dialog.setFavorite(DatabaseEventHelper.isEventFavouriteActiveExist(data.getID()),
								eventModel.getId());
						dialog.setStyle(1, android.R.style.Theme_Holo_Light_NoActionBar);
						dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), DetailCCDialog.class.getSimpleName());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The event is logged even when opening the dialog threw.
					Utils.logEvent(getActivity().getApplicationContext(), "Tapped", "Home", "Đếm xuôi ngược");
				}
			}
		});

		if (data.getNguocxuoi() == 2) {
			updateTimeDown(data, dateTime);
		} else {
			updateTimeUp(data, dateTime);
		}

		if (layoutCC != null) {
			// Match the background image height to the laid-out card
			layoutCC.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener is removed first so the resize runs only once. A height of 0
					// means the card is not laid out yet, so the background keeps its current
					// height.
					layoutCC.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					int height = layoutCC.getHeight();
					if (height > 0) {
						RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) bgrCC.getLayoutParams();
						laParams.height = height;
						bgrCC.setLayoutParams(laParams);
					}
				}

			});
		}
	}

	/**
	 * Each tick adds one second, redraws, and posts the next tick 1000 ms later. The chain
	 * continues only while check stays 0.
	 */
	public void updateTimeUp(DemNgayData data, DateTime dateTime) {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				if (data.check == 0) {
					plusSecond(dateTime);
					updateTimeUp(data, dateTime);
				}
			}
		}, 1000);
	}

	/**
	 * The counter counts down while check is 0 and seconds remain. At zero with loop 1, the event
	 * date is advanced and polling continues. Otherwise the chain ends.
	 */
	public void updateTimeDown(DemNgayData data, DateTime dateTime) {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				if (data.check == 0 && dateTime.getTotalSecond() > 0) {
					minusSecond(dateTime);
					updateTimeDown(data, dateTime);
				} else if (dateTime.getTotalSecond() <= 0 && data.getLoop() == 1) {
					data.setDateTime();
					updateTimeDown(data, dateTime);
				}
			}
		}, 1000);
	}

	public void minusSecond(DateTime d) {
		d.minusSecond(1);
		// The leading "" makes each + a string concatenation, so 7 renders "07" and 12 renders
		// "12".
		tvYearNumberCC.setText("" + d.getYear() / 10 + d.getYear() % 10);
		tvMonthNumberCC.setText("" + d.getMonth() / 10 + d.getMonth() % 10);
		tvDayNumberCC.setText("" + d.getDay() / 10 + d.getDay() % 10);
		tvHoursNumberCC.setText("" + d.getHour() / 10 + d.getHour() % 10);
		tvMinuteNumberCC.setText("" + d.getMinute() / 10 + d.getMinute() % 10);
		tvSecondNumberCC.setText("" + d.getSecond() / 10 + d.getSecond() % 10);
	}

	public void plusSecond(DateTime d) {
		d.plusSecond(1);
		tvYearNumberCC.setText("" + d.getYear() / 10 + d.getYear() % 10);
		tvMonthNumberCC.setText("" + d.getMonth() / 10 + d.getMonth() % 10);
		tvDayNumberCC.setText("" + d.getDay() / 10 + d.getDay() % 10);
		tvHoursNumberCC.setText("" + d.getHour() / 10 + d.getHour() % 10);
		tvMinuteNumberCC.setText("" + d.getMinute() / 10 + d.getMinute() % 10);
		tvSecondNumberCC.setText("" + d.getSecond() / 10 + d.getSecond() % 10);
	}
}
