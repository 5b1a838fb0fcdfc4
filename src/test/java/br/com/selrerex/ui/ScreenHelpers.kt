package br.com.selrerex.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

// Shared by the wallet, payment, QR code and places screen tests.

fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

/** Scrolls [position] into view and lays the list out now; the row's view, if the list has it. */
fun RecyclerView.rowAt(position: Int): View? {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** Each row's texts. */
fun RecyclerView.rowTexts(): List<List<String>> = (0 until adapter!!.itemCount).map { rowAt(it)?.let(::texts).orEmpty() }

fun snackbar(root: View) = views(root).filterIsInstance<Snackbar.SnackbarLayout>().lastOrNull()

fun snackbarAction(root: View) = views(snackbar(root)!!).first { it.id == com.google.android.material.R.id.snackbar_action }

/** The text a QR bitmap encodes. */
fun decode(bitmap: Bitmap): String {
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
}

/** Pulls to refresh. */
fun refresh(layout: SwipeRefreshLayout) {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

fun setOnline(app: Application, online: Boolean) {
    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(if (!online) null else
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}

/**
 * Grants the location permission and puts the device on Avenida Paulista. The app waits for a fresh fix:
 * call the returned function while waiting to send one.
 */
fun deviceOnPaulista(app: Application): () -> Unit {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val fix = {
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = -23.5649; longitude = -46.652; time = System.currentTimeMillis() })
    }
    fix()
    return fix
}

const val PAULISTA = "Avenida Paulista, 1000 - Bela Vista, São Paulo - SP, 01310-100, Brasil"
