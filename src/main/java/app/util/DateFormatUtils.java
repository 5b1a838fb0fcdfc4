/*
 * Formats dates as day/month, day/month/year or hour:minute. It uses three static SimpleDateFormat
 * instances built with the locale from NumberUtils. formatDateSmart leaves out the year when the
 * date falls in the current calendar year.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatUtils {
   private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd/MM/yyyy", NumberUtils.getLocale());
   private static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd/MM", NumberUtils.getLocale());
   private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", NumberUtils.getLocale());

   static {
      fullDateFormat.setLenient(true);
      dayMonthFormat.setLenient(true);
      timeFormat.setLenient(true);
   }

   public static final String formatDateSmart(Date date) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      Calendar now = Calendar.getInstance();
      int yearCal = getYear(cal);
      // Only the year fields are compared, in the default time zone. A date in March this year
      // prints as 05/03, while any date from last year also shows the year.
      return yearCal == getYear(now) ? formatDayMonth(date) : formatDayMonthYear(date);
   }

   public static final String formatDayMonth(Date date) {
      return dayMonthFormat.format(date);
   }

   public static final String formatDayMonthYear(Date date) {
      return fullDateFormat.format(date);
   }

   public static final String formatHourMinute(Date date) {
      return timeFormat.format(date);
   }

   public static final int getYear(Calendar calendar) {
      return calendar.get(Calendar.YEAR);
   }
}
