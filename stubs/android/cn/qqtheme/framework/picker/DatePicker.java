// Stand-in for the AndroidPicker library, written for this app; it holds only the members the app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** Year-month-day picker: a DatePickerDialog limited to a range of years. */
public class DatePicker {
    /** Receives the picked date; month and day have two digits. */
    public interface OnYearMonthDayPickListener {
        /** Called with e.g. "1980", "05", "20". */
        void onDatePicked(String year, String month, String day);
    }

    private final Activity activity;
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar selected = Calendar.getInstance();
    private OnYearMonthDayPickListener listener;

    /** Creates the picker; mode 0 (year-month-day) is the only mode. */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    /** Limits the years that can be picked. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Sets the date shown first; month is 1-12. */
    public void setSelectedItem(int year, int month, int day) {
        selected = new GregorianCalendar(year, month - 1, day);
    }

    /** Sets the listener called when a date is confirmed. */
    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog; the date shown is kept within the range. */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener != null) {
                listener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                        String.format(Locale.US, "%02d", day));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(new GregorianCalendar(startYear, 0, 1).getTimeInMillis());
        dialog.getDatePicker().setMaxDate(new GregorianCalendar(endYear, 11, 31).getTimeInMillis());
        dialog.show();
    }
}
