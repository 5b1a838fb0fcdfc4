/*
 * Checks a CPF number given as 11 characters. It rejects any other length and any string of one
 * repeated digit. It then recomputes both mod-11 check digits from the first nine digits and
 * compares the rebuilt string with the input.
 */
package app.util;

import kotlin.text.Regex;

public final class CpfValidator {
   private static final int[] weights = new int[]{11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

   // Weighted mod-11 check digit over the given digits, aligned to the end of the weights.
   private static final int computeCheckDigit(String digits, int[] weights) {
      int sum = 0;
      for (int i = digits.length() - 1; i >= 0; i--) {
         String digit = digits.substring(i, i + 1);
         // Nine digits use weights 10 to 2 and ten digits use 11 to 2. A non-digit character makes
         // parseInt throw NumberFormatException.
         sum += Integer.parseInt(digit) * weights[weights.length - digits.length() + i];
      }

      // For a sum of 162: 162 % 11 = 8 and 11 - 8 = 3. Remainders 0 and 1 give 11 and 10, which
      // both become 0.
      int result = 11 - sum % 11;
      return result <= 9 ? result : 0;
   }

   public static final boolean isValidCpf(String cpf) {
      if (cpf.length() != 11) {
         return false;
      } else {
         // a number made of one repeated digit is rejected
         Regex repeated = new Regex(String.valueOf(cpf.charAt(0)) + "{11}");
         if (repeated.matches(cpf)) {
            return false;
         } else {
            String base = cpf.substring(0, 9);
            int firstDigit = computeCheckDigit(base, weights);
            base = cpf.substring(0, 9);
            int secondDigit = computeCheckDigit(base + firstDigit, weights);
            base = cpf.substring(0, 9);
            return cpf.equals(base + firstDigit + secondDigit);
         }
      }
   }
}
