/*
 * Exercises the company list. It covers loading near the stored place, favouriting, directions and
 * offers, and reloading after the order and places screens return. It also covers the empty and
 * location-request states, a kept list across recreation, refresh, offline retry and swipe
 * handling. Each test signs in, stores a place in preferencesDataSource, then builds the activity.
 * Because loads are asynchronous, every assertion on the list polls with waitFor.
 */
package br.com.selrerex.ui.company_list

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CompanyCardLayoutBinding
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Company
import br.com.selrerex.data.model.Place
import br.com.selrerex.ui.MapsChooserActivity
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.refresh
import br.com.selrerex.ui.rows
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.company_list_order.CompanyListOrderActivity
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.places.PlacesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest

class CompanyListActivityTest : AppTest() {

    private val email = "lista@example.com"
    /**
     * A place with no company near the Paulista ones; only one Campinas company is listed from it.
     */
    private val campinas = Place(name = "Casa", latitude = -22.9052, longitude = -47.0598, type = "home", address = "Centro, Campinas")

    /**
     * The place is stored before setup so the first load already uses it; null leaves the screen
     * with no place.
     */
    private fun open(place: Place?): ActivityController<CompanyListActivity> {
        signIn(email)
        app.preferencesDataSource.place = place
        return Robolectric.buildActivity(CompanyListActivity::class.java).setup()
    }

    /**
     * Keeps only company cards; the place row has a different binding or none, so it is skipped.
     */
    private fun cards(a: CompanyListActivity) = a.db.recyclerView.rows().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? CompanyCardLayoutBinding }

    /**
     * Returns nothing while the list is hidden, as it is in the empty state.
     */
    private fun names(a: CompanyListActivity) = if (a.db.recyclerView.isShown) cards(a).map { it.nameView.text.toString() } else emptyList()

    /**
     * The first row is the place button when a place is set; otherwise null.
     */
    private fun placeRow(a: CompanyListActivity) = a.db.recyclerView.rows().first() as? Button

    /**
     * Asks the server, not the screen, whether this user has the company as a favourite.
     */
    private fun isFavorite(id: Long) = company(email, id).favorite

    @Test
    fun listsCompaniesNearThePlaceAndActsOnThem() {
        // With the "white" flag only two companies are listed.
        app.preferencesDataSource.flag = "white"
        val a = open(paulista).get()
        waitFor { names(a) == listOf("Auto Posto Consolação", "Posto Pinheiros") }
        assertEquals("Trabalho", placeRow(a)?.text.toString())

        // favourite: the row changes at once and the server keeps it
        val card = cards(a)[0]
        // The button text is the favourite count: 3 becomes 4 after a click.
        assertEquals("3", card.favoriteButton.text.toString())
        card.favoriteButton.performClick()
        // The server is checked first, then the row is waited on for the new count.
        waitFor { isFavorite(2) }
        waitFor { cards(a)[0].favoriteButton.text.toString() == "4" }

        // directions go through the maps chooser
        cards(a)[0].distanceButton.performClick()
        val maps = shadowOf(a).nextStartedActivity
        assertEquals(MapsChooserActivity::class.java.name, maps.component!!.className)
        // The directions use the first card's coordinates.
        assertTrue(maps.getParcelableExtra<Intent>("intent")!!.dataString!!.startsWith("geo:0,0?q=-23.5532,-46.6597"))

        // a card opens the company's offers
        cards(a)[1].root.performClick()
        // The second card is company 4.
        assertEquals(4L, shadowOf(a).nextStartedActivity.getParcelableExtra<Company>("COMPANY")!!.id)

        // filter: the order screen stores the choice; an OK result reloads the list
        a.onOptionsItemSelected(RoboMenuItem(R.id.action_filter))
        val order = shadowOf(a).nextStartedActivityForResult
        assertEquals(CompanyListOrderActivity::class.java.name, order.intent.component!!.className)
        // This stands in for what the order screen stores before returning OK: no flag and order
        // "new".
        app.preferencesDataSource.clearFlag()
        app.preferencesDataSource.order = "new"
        // An OK result reloads with the stored choice, giving all five companies newest first.
        shadowOf(a).receiveResult(order.intent, Activity.RESULT_OK, null)
        waitFor { names(a) == listOf("Posto Vila Mariana", "Posto Pinheiros", "Posto Paulista", "Auto Posto Consolação", "Posto Santana") }

        // choose place: the place row opens the places screen; an OK result reloads place and list
        placeRow(a)!!.performClick()
        val places = shadowOf(a).nextStartedActivityForResult
        assertEquals(PlacesActivity::class.java.name, places.intent.component!!.className)
        // The places screen stores the chosen place and also returns it under PLACE.
        app.preferencesDataSource.place = campinas
        shadowOf(a).receiveResult(places.intent, Activity.RESULT_OK, Intent().putExtra("PLACE", campinas))
        // The reload shows both the new place name and the one company near it.
        waitFor { names(a) == listOf("Posto Campinas Centro") && placeRow(a)?.text.toString() == "Casa" }
    }

    @Test
    fun emptyStateAndLocationRequest() {
        // no place at all: the screen asks for the location
        val c = open(null)
        val a = c.get()
        val empty = a.db.layoutLocationRequest
        waitFor { empty.btnConfigure.isShown && empty.btnConfigure.text == a.getString(R.string.activate_location) }
        empty.btnConfigure.performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        assertEquals(LocationRequestActivity::class.java.name, request.intent.component!!.className)
        // The location request is started with request code 324.
        assertEquals(324, request.requestCode)

        // back from there with a place far from every company: the empty state, whose button reloads
        app.preferencesDataSource.place = paulista.copy(latitude = -3.1, longitude = -60.0)
        // Even a cancelled result reloads from the stored place.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        waitFor { empty.tvTextTop.text == a.getString(R.string.company_list_empty_text) && empty.btnConfigure.text == a.getString(R.string.update) }
        app.preferencesDataSource.place = paulista
        empty.btnConfigure.performClick()
        // The button reloads with the stored place, and the list of five replaces the empty state.
        waitFor { names(a).size == 5 }
        assertTrue(!a.db.emptyState.isShown)
    }

    @Test
    fun keptListRefreshAndRetry() {
        val c = open(paulista)
        waitFor { names(c.get()).size == 5 }

        // a recreated screen shows the kept list without loading again
        app.preferencesDataSource.flag = "famous"
        c.recreate()
        val a = c.get()
        waitFor { names(a).size == 5 }

        // pull to refresh loads the stored flag's list, replacing the rows shown
        refresh(a.db.layoutSwipeRefresh)
        waitFor { names(a) == listOf("Posto Paulista", "Posto Vila Mariana", "Posto Santana") && !a.db.layoutSwipeRefresh.isRefreshing }

        // offline: the refresh fails with a snackbar whose retry loads again
        setOnline(false)
        // The flag is cleared so that the retry's list can be told apart from the refreshed one.
        app.preferencesDataSource.clearFlag()
        refresh(a.db.layoutSwipeRefresh)
        waitFor { a.snackbarText() == a.getString(R.string.no_connectivity) }
        setOnline(true)
        a.clickSnackbarAction()
        // The retry reloads both the full list and the place row.
        waitFor { names(a).size == 5 && placeRow(a)?.text.toString() == "Trabalho" }
    }

    @Test
    fun swipeComesBackAfterAGestureTheListKeepsAndACardForegroundIsDrawnOnce() {
        val a = open(paulista).get()
        waitFor { names(a).size == 5 }
        val s = a.db.layoutSwipeRefresh
        // Inside one gesture, the list asks its parent not to intercept and swiping is turned off
        // and on again. After the gesture ends, swipe must still be enabled.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        a.db.recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        s.isEnabled = false
        s.isEnabled = true
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(s.isEnabled)

        var draws = 0
        val logo = cards(a)[0].logoView
        // Counts draw calls on the logo's foreground: one view draw must draw it exactly once.
        logo.foreground = object : ColorDrawable(0x40000000) { override fun draw(c: Canvas) { draws++ } }
        logo.draw(Canvas(Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888)))
        assertEquals(1, draws)
    }

    @Test
    fun favouriteRevertsOnErrorAndRetries() {
        val a = open(paulista).get()
        waitFor { names(a).size == 5 }
        setOnline(false)
        // Offline, the count rises at once from 12 to 13, then drops back to 12 when the request
        // fails.
        cards(a)[0].favoriteButton.performClick()
        assertEquals("13", cards(a)[0].favoriteButton.text.toString())
        waitFor { a.snackbarText() == a.getString(R.string.no_connectivity) }
        assertEquals("12", cards(a)[0].favoriteButton.text.toString())

        setOnline(true)
        a.clickSnackbarAction()
        // The snackbar's retry sends the favourite again once online; the server then has it and
        // the row shows 13.
        waitFor { isFavorite(1) && cards(a)[0].favoriteButton.text.toString() == "13" }
        // The retry leaves the list visible.
        assertEquals(View.VISIBLE, a.db.recyclerView.visibility)
    }
}
