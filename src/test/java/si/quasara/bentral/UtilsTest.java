/*
 * Checks two Utils date helpers: getDaysDiff rounds to the nearest day and is negative going back
 * in time, and addDaysToDate rolls over a month end.
 */
package si.quasara.bentral;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void daysDiffRoundsToNearestDayAndIsNegativeBackwards() {
        Date start = new Date(0);
        // 36 hours is 1.5 days, so the expected 2 means a half day rounds up.
        assertEquals(2, Utils.getDaysDiff(start, new Date(36L * 60 * 60 * 1000)));
        assertEquals(-3, Utils.getDaysDiff(start, new Date(-3L * 24 * 60 * 60 * 1000)));
    }

    @Test
    void addDaysCrossesMonthEnd() {
        Date lastOfJanuary = new GregorianCalendar(2026, Calendar.JANUARY, 31).getTime();
        assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 1).getTime(), Utils.addDaysToDate(lastOfJanuary, 1));
    }
}
