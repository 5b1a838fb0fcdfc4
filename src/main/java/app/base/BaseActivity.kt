/*
 * Common activity base that reports whether the screen is already destroyed.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's screens.
 */
abstract class BaseActivity : AppCompatActivity() {

    fun isActivityDestroyed(): Boolean = isDestroyed
}
