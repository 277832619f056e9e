/*
 * Checks that Utils.convertToDate formats epoch seconds as day.month.two-digit-year with 24-hour
 * time, so an afternoon hour stays 15.
 */
package sports.ru.rabona.presentation.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class UtilsTest {

    @Test
    public void afternoonDateKeepsItsHour() {
        // Dividing the calendar's milliseconds by 1000 gives the seconds that convertToDate takes,
        // in the default time zone.
        long time = new GregorianCalendar(2020, Calendar.MAY, 10, 15, 30).getTimeInMillis() / 1000;
        assertEquals("10.05.20 15:30", Utils.convertToDate(time));
    }
}
