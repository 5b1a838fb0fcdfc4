/*
 * Each call adds a new watcher alongside any already on the EditText, since addTextChangedListener
 * keeps earlier listeners.
 */
package app.util;

import android.widget.EditText;

public final class InputLimiter {
   /**
    * Typed digits fill the number from the right with the given decimal places; a value over
    * maxValue is refused.
    */
   public static final void setMaxQuantity(EditText editText, int decimalPlaces, float maxValue) {
      editText.addTextChangedListener(new CurrencyMaskWatcher(editText, decimalPlaces, maxValue));
   }
}
