/*
 * Formats CPF and phone numbers by pouring their digits into fixed masks, either once through
 * formatCpf and formatPhone or live through a watcher on an EditText. Every pass strips the text
 * to digits and rebuilds it from scratch, so typing, pasting and deleting all end in the same
 * masked form.
 */
package app.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Brazilian phone and CPF masks.
 */
public final class InputFieldUtils {
   private static final String cpfMask = "###.###.###-##";
   private static final String phoneMask = "(##) ####-####";
   private static final String mobileMask = "(##) #####-####";

   public static final String stripNonDigits(String text) {
      // Everything but ASCII digits is removed, so "(11) 3333-4444" becomes "1133334444".
      return text.replaceAll("[^0-9]", "");
   }

   public static final String formatCpf(String cpf) {
      return applyMask(stripNonDigits(cpf), cpfMask);
   }

   /**
    * Ten digits are a landline, eleven a mobile number.
    */
   public static final String formatPhone(String phone) {
      String digits = stripNonDigits(phone);
      // For example "11987654321" gives "(11) 98765-4321" and "1133334444" gives "(11) 3333-4444";
      // typing an eleventh digit reflows a landline number into the mobile mask.
      return applyMask(digits, digits.length() > 10 ? mobileMask : phoneMask);
   }

   public static final void applyCpfMask(EditText editText) {
      editText.addTextChangedListener(new MaskWatcher(false));
   }

   public static final void applyPhoneMask(EditText editText) {
      editText.addTextChangedListener(new MaskWatcher(true));
   }

   // Fills each '#' with the next digit; a fixed character is written only when a digit follows
   // it, so "123" becomes "123" and "1234" becomes "123.4". Digits beyond the mask are dropped.
   private static String applyMask(String digits, String mask) {
      StringBuilder builder = new StringBuilder();
      int next = 0;
      for (int i = 0; i < mask.length() && next < digits.length(); i++) {
         char c = mask.charAt(i);
         if (c == '#') {
            builder.append(digits.charAt(next++));
         } else {
            builder.append(c);
         }
      }
      return builder.toString();
   }

   private static final class MaskWatcher extends TextWatcherBase {
      private final boolean phone;
      /**
       * True only while this watcher's own replace runs.
       */
      private boolean updating;

      MaskWatcher(boolean phone) {
         this.phone = phone;
      }

      @Override
      public void afterTextChanged(Editable s) {
         if (updating) {
            return;
         }
         // Because the text is rebuilt from its digits, deleting only a separator is undone: "(11)
         // 3333-4" without its hyphen has the same digits and comes back unchanged.
         String text = s.toString();
         String masked = phone ? formatPhone(text) : formatCpf(text);
         if (!masked.equals(text)) {
            // The replace calls this watcher again; the flag makes that call return at once.
            updating = true;
            s.replace(0, s.length(), masked);
            updating = false;
         }
      }
   }
}
