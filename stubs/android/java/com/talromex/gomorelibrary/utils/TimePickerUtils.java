// Stand-in for the maker's library com.talromex.gomorelibrary (not served): a cancelable date
// picker (the framework's DatePickerDialog) bounded by the given start and end, which hands the
// chosen date to the listener both as a Date and formatted with the given pattern.
package com.talromex.gomorelibrary.utils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerUtils {

    public interface TimeSelectListener {
        void selectDate(Date date);

        void selectDateString(String date);
    }

    /**
     * @param type which of year, month, day, hour, minute, second are shown; this picker chooses a
     *             date, so the time fields are kept from the selected calendar.
     */
    public static void setTimeCancelable(Context context, boolean[] type, String title, Calendar selected,
                                         Calendar start, Calendar end, String format, final TimeSelectListener listener) {
        final Calendar chosen = selected != null ? (Calendar) selected.clone() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            chosen.set(year, month, dayOfMonth);
            Date date = chosen.getTime();
            if (listener != null) {
                listener.selectDate(date);
                listener.selectDateString(new SimpleDateFormat(format, Locale.getDefault()).format(date));
            }
        }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.setTitle(title);
        dialog.setCancelable(true);
        dialog.show();
    }
}
