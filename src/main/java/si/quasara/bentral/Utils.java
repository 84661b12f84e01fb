/*
 * Day arithmetic on Date values through Calendar, used for the reservation query dates.
 */
package si.quasara.bentral;

import java.util.Calendar;
import java.util.Date;

public class Utils {


    public static synchronized int getDaysDiff(Date startDate, Date stopDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(stopDate);
        long stopMillis = c.getTimeInMillis();
        c.setTime(startDate);
        long startMillis = c.getTimeInMillis();
        long diffMillis = stopMillis - startMillis;

        // milliseconds to days, rounded to the nearest day
        float diff = ((float)diffMillis / (1000 * 60 * 60 * 24));

        // Rounding absorbs partial days. A 23-hour span gives about 0.96 and returns 1, and -36
        // hours gives -1.5, which Math.round turns into -1.
        return Math.round(diff);
    }

    public static synchronized Date addDaysToDate(Date fromDate, int daysToAdd) {
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        // A negative count moves back in time, and Calendar handles crossing month and year
        // boundaries.
        c.add(Calendar.DATE, daysToAdd);
        return c.getTime();
    }
}
