/*
 * Formats and parses numbers with the pt-BR locale, where '.' groups thousands and ',' marks
 * decimals, so format(1234.5, 2, 2) gives "1.234,50".
 */
package app.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Numbers as the app shows and reads them, in Brazilian Portuguese: "1.234,5".
 */
public final class NumberUtils {
   private static final Locale locale = new Locale("pt", "BR");

   public static final Locale getLocale() {
      return locale;
   }

   /**
    * format(5.799, 3, 2) gives "5,799" and format(12.5, 3, 0) gives "12,5".
    */
   public static final String format(Number value, int maxFractionDigits, int minFractionDigits) {
      // NumberFormat is not thread-safe, so each call builds its own.
      NumberFormat format = NumberFormat.getNumberInstance(locale);
      format.setMaximumFractionDigits(maxFractionDigits);
      format.setMinimumFractionDigits(minFractionDigits);
      return format.format(value);
   }

   /**
    * Reads "1.234,5" as 1234.5; returns null when the text does not start with a number.
    */
   public static final Float parseFloat(String text) {
      try {
         // text must not be null. Parsing stops at the first character that cannot continue the
         // number, so "12,5 L" gives 12.5.
         return NumberFormat.getNumberInstance(locale).parse(text.trim()).floatValue();
      } catch (ParseException e) {
         return null;
      }
   }
}
