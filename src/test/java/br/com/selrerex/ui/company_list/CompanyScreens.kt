package br.com.selrerex.ui.company_list

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.selrerex.data.model.Company
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.AppServer
import com.google.android.material.R as MaterialR

/** Small view readers shared by the company and offer screen tests. */

/** The shown texts under [v], in layout order, joined by "|". */
fun texts(v: View): String {
    if (!v.isShown) return ""
    if (v is TextView) return v.text.toString()
    if (v !is ViewGroup) return ""
    return (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
}

/** Lays the list out on a tall screen so every row has a view. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
    return (0 until childCount).map { getChildAt(it) }
}

fun Activity.snackbarText(): String? = findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

fun Activity.clickSnackbarAction() {
    findViewById<View>(MaterialR.id.snackbar_action)!!.performClick()
}

/** Switches the device's network off or on; the app's requests then fail before they are sent. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
}

/** The company as the server gives it to [email]. */
fun company(server: AppServer, email: String, id: Long): Company =
    Gson().fromJson(JsonParser.parseString(server.call(email, "GET", "companies/$id", null)).asJsonObject["company"], Company::class.java)
