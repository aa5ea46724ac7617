/*
 * Stand-in for addappcn's android-pickers DatePicker, year-month mode: a year column and a month column limited to
 * the range between setRangeStart and setRangeEnd; 确定 calls OnYearMonthPickListener with the year ("2019") and
 * the month ("05").
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows one year column and one month column whatever mode is passed, because the constructor
 * ignores its mode argument; the library's DatePicker also has year-month-day and month-day modes
 * and lays out its columns by mode.
 */
public class DatePicker extends WheelPicker {

    public static final int YEAR_MONTH = 1;

    private int startYear;
    private int startMonth = 1;
    private int endYear;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private OnYearMonthPickListener onYearMonthPickListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    /**
     * @param mode YEAR_MONTH (the only mode made here)
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        endYear = now.get(Calendar.YEAR);
        startYear = endYear - 10;
        selectedYear = endYear;
        selectedMonth = now.get(Calendar.MONTH) + 1;
    }

    public void setRangeStart(int year, int month) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onYearMonthPickListener = listener;
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int currentYear() {
        return startYear + clamp(yearWheel.getValue(), endYear - startYear + 1);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = makeWheel();
        monthWheel = makeWheel();
        List<String> years = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            years.add(year + "年");
        }
        setWheelValues(yearWheel, years, selectedYear - startYear);
        fillMonths(selectedMonth);
        row.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int oldYear = startYear + oldVal;
                fillMonths(firstMonth(oldYear) + monthWheel.getValue());
            }
        });
        return row;
    }

    /**
     * Fills the months of the year shown, keeping the given month when it is in range.
     */
    private void fillMonths(int month) {
        int year = currentYear();
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(year); m <= lastMonth(year); m++) {
            months.add(String.format(Locale.CHINA, "%02d月", m));
        }
        setWheelValues(monthWheel, months, month - firstMonth(year));
    }

    @Override
    protected void onSubmit() {
        if (onYearMonthPickListener == null || endYear < startYear) {
            return;
        }
        int year = currentYear();
        int month = firstMonth(year) + clamp(monthWheel.getValue(), lastMonth(year) - firstMonth(year) + 1);
        onYearMonthPickListener.onDatePicked(String.valueOf(year), String.format(Locale.CHINA, "%02d", month));
    }
}
