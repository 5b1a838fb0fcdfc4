/*
 * Watches a text field and, once armed, removes the error from its TextInputLayout on the next
 * change.
 */
package br.com.selrerex.util

import app.util.TextWatcherBase
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the layout's error on the first edit after an error was shown. Whoever shows the error
 * sets [isSuppressed] to false; until then edits leave the layout alone.
 */
class ErrorClearingWatcher(
    private val layout: TextInputLayout,
    private val errorEnabled: Boolean = true
) : TextWatcherBase() {

    var isSuppressed = true

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isSuppressed) {
            return
        }
        // Re-arms suppression so only the first edit clears the error. With errorEnabled false the
        // error area is also turned off; with true it stays on.
        isSuppressed = true
        layout.error = null
        layout.isErrorEnabled = errorEnabled
    }
}
