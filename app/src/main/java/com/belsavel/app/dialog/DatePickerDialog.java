/*
 * Shows a year/month/day wheel picker whose range runs from startYear up to today, so no future
 * date can be picked. resetToToday reads the system date, builds the three adapters and installs
 * the wheel listeners. Changing the year rebuilds the month adapter, which is capped at the
 * current month in the current year, and then the day adapter. Changing the month rebuilds the day
 * adapter. The listeners keep selectedYear/Month/Day in step with the wheels, and the confirm
 * button hands those three values to the listener.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.belsavel.app.R;
import com.belsavel.app.widget.wheel.WheelView;
import com.belsavel.app.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 选择年月日的弹框
 */
public class DatePickerDialog extends CommonDialog {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    // 范围, 从起始年到现在
    private int startYear = 2019;

    /**
     * month and day are 1-based, from wheel index plus one.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    // 当前选择的日期
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    // 当前日期 (用于限制最大值)
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private OnDateSelectedListener dateListener;

    public DatePickerDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * The wheels must be looked up before resetToToday runs, because it sets adapters on them and
     * attaches listeners.
     */
    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_date_picker, null);
        yearWheel = view.findViewById(R.id.wvYear);
        monthWheel = view.findViewById(R.id.wvMonth);
        dayWheel = view.findViewById(R.id.wvDay);
        dayWheel.setVisibility(View.VISIBLE);

        int paddingDp = getDialogMargin();
        // Half of the dialog margin goes to two of the four padding sides and the full margin to
        // the other two.
        int paddingHalf = paddingDp / 2;
        super.setContentWithPadding(view, paddingDp, paddingHalf, paddingDp, paddingHalf);

        setWidthRatio(0.85f);
        setLeftButton("取消", (dialog, which) -> dialog.dismiss());
        // Confirm reports the cached selected fields, not the wheels' current items. The listeners
        // must therefore keep those fields current.
        setRightButton("确认", (dialog, which) -> {
            if (dateListener != null) {
                dateListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
            }
            dialog.dismiss();
        });

        resetToToday();
    }

    private void setupWheelLabels() {
        yearWheel.setLabel("年");
        yearWheel.setCenterLabel(false);
        yearWheel.setCyclic(false);
        monthWheel.setLabel("月");
        monthWheel.setCenterLabel(false);
        monthWheel.setCyclic(false);
        dayWheel.setLabel("日");
        dayWheel.setCenterLabel(false);
        dayWheel.setCyclic(false);
    }

    private void setListeners() {
        yearWheel.setOnItemSelectedListener(index -> {
            // Wheel index maps to year by offset. With startYear 2019 and index 3, the year is
            // 2022.
            selectedYear = startYear + index;
            int month = monthWheel.getCurrentItem();
            if (selectedYear == currentYear) {
                // 最后一年，月份不能超过当前月份
                monthWheel.setAdapter(new NumericWheelAdapter(1, currentMonth));
                if (month > monthWheel.getAdapter().getItemsCount() - 1) {
                    month = monthWheel.getAdapter().getItemsCount() - 1;
                    monthWheel.setCurrentItem(month);
                    selectedMonth = month + 1;
                }
            } else {
                // In other years all twelve months return. The month index is left as it was, so
                // selectedMonth stays valid.
                monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            }
            // Must run after the month is settled, because the day range depends on selectedYear
            // and selectedMonth.
            updateDayWheel();
        });

        monthWheel.setOnItemSelectedListener(index -> {
            selectedMonth = index + 1;
            int day = dayWheel.getCurrentItem();
            if (selectedYear == currentYear && selectedMonth == currentMonth) {
                dayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
            } else {
                dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(selectedYear, selectedMonth)));
            }

            // Example: moving from day 31 of January to February in a non-leap year. Index 30
            // exceeds the last index 27, so the wheel goes to 27 and selectedDay to 28. A day that
            // still fits keeps its index, and selectedDay is unchanged.
            if (day > dayWheel.getAdapter().getItemsCount() - 1) {
                dayWheel.setCurrentItem(dayWheel.getAdapter().getItemsCount() - 1);
                selectedDay = dayWheel.getAdapter().getItemsCount();
            } else {
                dayWheel.setCurrentItem(day);
            }
        });

        dayWheel.setOnItemSelectedListener(index -> {
            selectedDay = index + 1;
        });
    }

    /**
     * Rebuilds the day range for the selected year and month, which stops at today in the current
     * month. It clamps the old day index into range and always rewrites selectedDay from the
     * result.
     */
    private void updateDayWheel() {
        int day = dayWheel.getCurrentItem();
        if (selectedYear == currentYear && selectedMonth == currentMonth) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
        } else {
            dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(selectedYear, selectedMonth)));
        }
        int max = dayWheel.getAdapter().getItemsCount() - 1;
        if (day > max) {
            day = max;
        }
        dayWheel.setCurrentItem(day);
        selectedDay = day + 1;
    }

    public void resetToToday() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based month values used
        // throughout.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        currentYear = selectedYear;
        currentMonth = selectedMonth;
        currentDay = selectedDay;

        // The year wheel spans startYear..this year. Today's year sits at index currentYear -
        // startYear.
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, year));
        yearWheel.setCurrentItem(currentYear - startYear);
        // The month and day wheels open on today's month and date, so their ranges stop at today.
        monthWheel.setAdapter(new NumericWheelAdapter(1, currentMonth));
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setAdapter(new NumericWheelAdapter(1, day));
        dayWheel.setCurrentItem(day - 1);
        setupWheelLabels();
        // Listeners are attached after the adapters are set, and each call replaces the previous
        // ones.
        setListeners();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    /**
     * Uses the Gregorian leap rule: 2024 and 2000 give 29 days for February, 2100 gives 28. Any
     * month outside 1..12 falls to the default of 30.
     */
    private int getDaysInMonth(int year, int month) {
        Log.d("TAG", "month=" + month);
        boolean isLeap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeap ? 29 : 28;
            default:
                return 30;
        }
    }
}
