/*
 * Lets the user pick a year and month, no later than the current month, with two wheels inside
 * CommonDialog's content area. The constructor inflates the wheel layout, adds the cancel and
 * confirm buttons and calls resetToToday. That method fills the wheels and registers listeners
 * that keep selectedYear and selectedMonth in step. Confirm passes those two values to the
 * OnDateSelectedListener, if one is set, and then dismisses.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belsavel.app.R;
import com.belsavel.app.widget.wheel.WheelView;
import com.belsavel.app.widget.wheel.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class DatePickerDialog2 extends CommonDialog {

    /**
     * First year on the year wheel; wheel index 0 maps to this value.
     */
    private int startYear = 2012;

    private OnDateSelectedListener dateListener;

    public interface OnDateSelectedListener {
        /**
         * month is 1-based, from 1 to 12.
         */
        void onDateSelected(int year, int month);
    }

    private WheelView yearWheel;
    private WheelView monthWheel;

    /**
     * Upper bounds captured by resetToToday; the wheels never offer a later year, nor a later
     * month within that year.
     */
    private int currentYear;
    private int currentMonth;

    private int selectedYear, selectedMonth;

    public DatePickerDialog2(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.date_select_view, null);
        yearWheel = contentView.findViewById(R.id.year);
        monthWheel = contentView.findViewById(R.id.month);

        int margin = getDialogMargin();
        // Half the default margin above and below, the full margin at the sides.
        super.setContentWithPadding(contentView, margin, margin / 2, margin, margin / 2);
        setWidthRatio(0.85f);

        setLeftButton("取消", (dialog, which) -> dialog.dismiss());

        setRightButton("确认", (dialog, which) -> {
            if (dateListener != null) {
                dateListener.onDateSelected(selectedYear, selectedMonth);
            }
            dialog.dismiss();
        });

        resetToToday();
    }

    private void setupWheels() {
        yearWheel.setLabel("年");
        yearWheel.setCenterLabel(false);
        yearWheel.setCyclic(false);
        monthWheel.setLabel("月");
        monthWheel.setCenterLabel(false);
        monthWheel.setCyclic(false);
    }

    private void setupListeners() {
        yearWheel.setOnItemSelectedListener(index -> {
            // Wheel index to year: index 3 is startYear + 3.
            int newYear = startYear + index;
            selectedYear = newYear;
            int currentMonthIndex = monthWheel.getCurrentItem();

            // The current year only offers months up to the current month
            if (newYear == currentYear) {
                monthWheel.setAdapter(new NumericWheelAdapter(1, currentMonth));
                // Clamps a month index that no longer fits. If the current month is 5 and the
                // wheel was on index 9, the new adapter has 5 items, so the wheel moves to index 4
                // and selectedMonth becomes 5.
                if (currentMonthIndex > monthWheel.getAdapter().getItemsCount() - 1) {
                    int newMonth = monthWheel.getAdapter().getItemsCount() - 1;
                    monthWheel.setCurrentItem(newMonth);
                    selectedMonth = newMonth + 1;
                }
            } else {
                // Other years offer all twelve months; selectedMonth keeps its previous value
                // here.
                monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
            }
        });

        // Index 0 is month 1.
        monthWheel.setOnItemSelectedListener(index -> selectedMonth = index + 1);
    }

    public void resetToToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the wheel's 1-based months.
        int month = calendar.get(Calendar.MONTH) + 1;

        selectedYear = year;
        selectedMonth = month;

        currentYear = year;
        currentMonth = month;

        yearWheel.setAdapter(new NumericWheelAdapter(startYear, year));
        // Selects the last entry on the year wheel, which is the current year.
        yearWheel.setCurrentItem(currentYear - startYear);

        monthWheel.setAdapter(new NumericWheelAdapter(1, currentMonth));
        monthWheel.setCurrentItem(month - 1);

        // resetToToday can be called again later to return both wheels to the current month; wheel
        // settings and listeners are applied again each time.
        setupWheels();
        setupListeners();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

}
