/*
 * Shows a wheel of seven dates, today and the six days after it, and reports the chosen one as a
 * Date under the key "date". onCreate builds the label strings before any view exists. The
 * generated subclass binds them to the wheel. A wheel change or a visibility change then calls
 * getSelectedDate, which parses the date back out of the label text.
 */
package com.privira.app.fragment.course.customized;

import android.os.Bundle;

import com.privira.app.util.DateUtils;
import com.privira.app.view.wheelView.ArrayWheelAdapter;
import com.privira.app.view.wheelView.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CustomizedDateFragment extends CustomizedBaseFragment {

	@ViewById
	WheelView wheelView;

	String[] dateLabels;

	ArrayWheelAdapter<String> wheelAdapter;

	private String[] weekdayNames;

	/**
	 * Creates the generated subclass directly; the builder supplies only its arguments bundle.
	 */
	public static CustomizedDateFragment newInstance() {
		CustomizedDateFragmentBuilder builder = new CustomizedDateFragmentBuilder();
		CustomizedDateFragmentImpl fragment = new CustomizedDateFragmentImpl();
		fragment.setArguments(builder.args());
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weekdayNames = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };

		// Label 0 is today's date plus a marker. fillDates then writes indexes 1 to 6, each one
		// day after the one before.
		final Date originDate = DateUtils.today().getTime();
		dateLabels = new String[7];
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");

		String todayString = sdfDate.format(originDate) + " 今天" + "  ";
		dateLabels[0] = todayString;
		fillDates(1, 7, originDate, dateLabels);
	}

	/**
	 * Reads the label under the wheel's current item, so wheelView must already be bound. Returns
	 * null when the label's date part fails to parse.
	 */
	final Date getSelectedDate() {
		String dateString = dateLabels[wheelView.getCurrentItem()];
		return parseDate(dateString);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// wheelView is null until view injection, so only a visible fragment with a bound view
		// pushes its current date.
		if (isVisibleToUser && wheelView != null) {
			putEntry("date", getSelectedDate());
		}
	}

	/**
	 * The do-while body runs at least once. Called with start 1 and end 7, it fills six slots,
	 * each advancing preDate by one day. Example: if the origin is a Sunday, index 1 gets Monday's
	 * date and weekday name.
	 */
	private void fillDates(int start, int end, Date preDate, String[] dateLabels) {
		do {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(preDate);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			preDate = calendar.getTime();

			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
			String todayString = sdfDate.format(preDate);
			StringBuilder dateBuilder = new StringBuilder();
			dateBuilder.append(todayString).append(" ");

			Calendar cal = Calendar.getInstance();
			if (preDate != null) {
				cal.setTime(preDate);
			}
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting one
			// indexes weekdayNames from 0, and the clamp keeps the index from going below 0.
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek < 0) {
				dayOfWeek = 0;
			}

			dateBuilder.append(weekdayNames[dayOfWeek]);
			dateLabels[start] = dateBuilder.toString();
			start++;
		} while (start < end);
	}

	private static Date parseDate(String stringDate) {
		Date date = null;
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
		// Each label is the yyyy-MM-dd date followed by a space and more text. The first
		// space-separated column is therefore the part the formatter can parse.
		String column[] = stringDate.split(" ");
		if (column.length > 0) {
			stringDate = column[0];
			try {
				date = sdfDate.parse(stringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return date;
	}

}
