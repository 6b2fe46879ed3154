// Stand-in for top.leefeng.datepicker.DatePickerView (not served by the registries): holds the list
// of days between a start and an end date ("yyyy-MM-dd") and shows the selected one. Until setDate
// is called the list runs from 1970-01-01 to today with today selected.
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerView extends TextView {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final List<String> dates = new ArrayList<>();
    private int selected;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        String today = format.format(new Date());
        setDate("1970-01-01", today, today);
    }

    /**
     * Builds the days from start to end, both included, and selects position; a position outside
     * the range selects the nearest end. Dates are "yyyy-MM-dd" (month and day may lack the zero).
     */
    public void setDate(String start, String end, String position) {
        Calendar day = Calendar.getInstance();
        Date last;
        String at;
        try {
            day.setTime(format.parse(start));
            last = format.parse(end);
            at = format.format(format.parse(position));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        dates.clear();
        while (!day.getTime().after(last)) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        selected = dates.indexOf(at);
        if (selected == -1) {
            selected = at.compareTo(dates.get(0)) < 0 ? 0 : dates.size() - 1;
        }
        setText(getDateString());
    }

    /**
     * The selected day as "yyyy-MM-dd".
     */
    public String getDateString() {
        return dates.get(selected);
    }

    /**
     * The selected day's start (local time) in milliseconds since the epoch.
     */
    public long getDateLong() {
        try {
            return format.parse(getDateString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
