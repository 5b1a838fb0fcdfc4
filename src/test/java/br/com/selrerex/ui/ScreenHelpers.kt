/*
 * Helpers shared by the screen tests. They read what views show, force RecyclerView layout outside
 * a frame and read snackbars and started intents. They also decode QR bitmaps, trigger a
 * pull-to-refresh, and switch the shadowed network and location. All of them act on Robolectric
 * shadows or real views, so they run on the test thread with no rendering.
 */
package br.com.selrerex.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.children
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import com.google.android.material.R as MaterialR

// View readers and device switches shared by the screen tests.

fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) view.children().flatMap { views(it) } else emptyList()

/**
 * Includes hidden TextViews, in depth-first order with the view itself first; unlike shownText,
 * visibility is ignored.
 */
fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** The shown texts under [v], in layout order, joined by "|". */
fun shownText(v: View): String {
    // A view that is not shown, including one inside a hidden parent, adds nothing.
    if (!v.isShown) return ""
    // A TextView is a leaf here, so its whole text is one entry.
    if (v is TextView) return v.text.toString()
    if (v !is ViewGroup) return ""
    // Empty children are dropped before joining, so hidden views leave no doubled "|" separators.
    return v.children().map { shownText(it) }.filter { it.isNotEmpty() }.joinToString("|")
}

/** Scrolls [position] into view and lays the list out now; the row's view, if the list has it. */
fun RecyclerView.rowAt(position: Int): View? {
    scrollToPosition(position)
    // Measuring at the list's current size with EXACTLY, then laying out in place, binds the
    // scrolled-to row now instead of on the next frame.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    // Null when the position still has no bound view holder.
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** Each row's texts. */
fun RecyclerView.rowTexts(): List<List<String>> = (0 until adapter!!.itemCount).map { rowAt(it)?.let(::texts).orEmpty() }

/** Lays the list out on a tall screen so every row has a view. */
fun RecyclerView.rows(): List<View> {
    // The 1080×8000 size is tall enough that every row the tests use gets a view; only attached
    // children are returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
    return children()
}

/** The latest snackbar (an older one may still be leaving). */
private fun Activity.snackbar() = views(window.decorView).filterIsInstance<Snackbar.SnackbarLayout>().lastOrNull()

/**
 * Null when no snackbar is in the window.
 */
fun Activity.snackbarText(): String? = snackbar()?.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

fun Activity.clickSnackbarAction() {
    // Throws if there is no snackbar or it has no action button.
    snackbar()!!.findViewById<View>(MaterialR.id.snackbar_action)!!.performClick()
}

/** What was started from here, in the order started (the shadow hands out the latest first); the queue is left empty. */
fun Activity.started(): List<Intent> = generateSequence { shadowOf(this).nextStartedActivity }.toList().reversed()

/** The bitmap the image shows, if it shows one. */
fun ImageView.bitmap() = (drawable as? BitmapDrawable)?.bitmap

/** The text a QR bitmap encodes, read as the pure barcode it is (the finder search misses about one token in forty). */
fun decode(bitmap: Bitmap): String {
    // getPixels fills one ARGB int per pixel, row by row, which is the layout RGBLuminanceSource
    // reads.
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    // PURE_BARCODE makes the reader treat the whole image as the code, with no search for finder
    // patterns.
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
}

/** Pulls to refresh. */
fun refresh(layout: SwipeRefreshLayout) {
    // The listener is private in SwipeRefreshLayout, so it is read by reflection and called as a
    // finished pull would call it.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Switches the device's network off or on; the app's requests then fail before they are sent. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    // A null active network is how the shadow reports no connection; online means a connected
    // Wi-Fi network.
    shadowOf(manager).setActiveNetworkInfo(if (!online) null else
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}

/**
 * Grants the location permission and puts the device on Avenida Paulista. The app waits for a fresh fix:
 * call the returned function while waiting to send one.
 */
fun deviceOnPaulista(app: Application): () -> Unit {
    // Both location permissions are granted so either precision check passes.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    // The provider must be enabled, or the simulated fix is not delivered.
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // The timestamp is taken at each call, so every fix sent is fresh.
    val fix = {
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -23.5649; longitude = -46.652; time = System.currentTimeMillis() })
    }
    // One fix is sent at once; the returned function sends more while the app waits.
    fix()
    return fix
}

const val PAULISTA = "Avenida Paulista, 1000 - Bela Vista, São Paulo - SP, 01310-100, Brasil"
