/*
 * Masks an EditText as a fixed-point amount while the user types. After each edit it keeps only
 * the digits and left-pads them with zeros to at least one integer digit. It then inserts a comma
 * before the last decimalPlaces digits and rewrites the field with the formatted value. If the
 * value exceeds maxValue, it restores the previous text instead. The isUpdating flag makes the
 * watcher ignore the change caused by its own replace call, and replaceText clears the flag. A
 * click listener keeps the cursor at the end of the text.
 */
package app.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import kotlin.text.StringsKt;

public final class CurrencyMaskWatcher extends TextWatcherBase {
   private final EditText editText;
   private final float maxValue;
   private final int decimalPlaces;
   private boolean isUpdating;
   private String lastValue;

   @Override
   public void afterTextChanged(Editable s) {
      if (!this.isUpdating) {
         this.isUpdating = true;
         String noMask = InputFieldUtils.stripNonDigits(s.toString());
         String filledWithZeroes = this.padWithZeros(noMask);
         StringBuilder builder = this.insertDecimalSeparator(filledWithZeroes);
         String currentText = builder.toString();
         float valueCurrentEditText = NumberUtils.parseFloat(currentText);
         if (valueCurrentEditText > this.maxValue) {
            // lastValue starts empty, so a first entry over the limit clears the field.
            this.replaceText(s, this.lastValue);
         } else {
            this.replaceText(s, this.formatValue(valueCurrentEditText));
         }
      }

   }

   private final String padWithZeros(String digits) {
      // With 2 decimal places, "5" becomes "005" and then "0,05". Empty input becomes "000" and
      // then "0,00".
      return digits.length() - 1 < this.decimalPlaces ? StringsKt.repeat("0", this.decimalPlaces - (digits.length() - 1)) + digits : digits;
   }

   private final StringBuilder insertDecimalSeparator(String digits) {
      StringBuilder builder = new StringBuilder(digits);
      builder.insert(digits.length() - this.decimalPlaces, ',');
      return builder;
   }

   private final String formatValue(float value) {
      return NumberUtils.format(value, this.decimalPlaces, this.decimalPlaces);
   }

   private final void replaceText(Editable editable, String text) {
      // This replace fires afterTextChanged again, and the isUpdating flag set earlier makes that
      // nested call do nothing.
      editable.replace(0, editable.length(), text);
      this.lastValue = text;
      this.isUpdating = false;
   }

   private static final void moveCursorToEnd(CurrencyMaskWatcher watcher, View v) {
      EditText editText = watcher.editText;
      editText.setSelection(editText.getText().length());
   }

   public CurrencyMaskWatcher(EditText editText, int decimalPlaces, float maxValue) {
      super();
      this.editText = editText;
      this.decimalPlaces = decimalPlaces;
      this.maxValue = maxValue;
      this.lastValue = "";
      final CurrencyMaskWatcher watcher = this;
      this.editText.setOnClickListener(view -> moveCursorToEnd(watcher, view));
   }
}
