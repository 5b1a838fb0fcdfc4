/*
 * Form helpers: an email check, and a join of the field-to-messages map that ErrorMapper produces
 * into one display text.
 */
package app.util;

import android.util.Patterns;

import java.util.List;
import java.util.Map;

public final class FormUtils {
   public static final boolean isValidEmail(String email) {
      // A null address gives false instead of throwing.
      return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
   }

   /**
    * Every message of every field, one per line.
    */
   public static final CharSequence formatErrors(Map<String, ? extends List<String>> errors) {
      StringBuilder builder = new StringBuilder();
      for (List<String> messages : errors.values()) {
         for (String message : messages) {
            // The newline goes before every message but the first, so there is no leading or
            // trailing blank line.
            if (builder.length() > 0) {
               builder.append('\n');
            }
            builder.append(message);
         }
      }
      return builder;
   }
}
