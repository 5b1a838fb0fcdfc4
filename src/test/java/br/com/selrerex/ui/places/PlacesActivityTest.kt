/*
 * Covers the places screen: loading saved places from the test server, choosing one, the
 * current-location row, the per-row popup menu for editing and deleting, pull to refresh and the
 * snackbar retry after failures. Rows are read as lists of texts from the recycler. row picks the
 * first row whose texts contain a string, and menu opens that row's more button, finds the popup's
 * ListView and clicks the entry whose MenuItem has the wanted id. Places are created with save
 * before the screen opens, and server.call reads the server state back to check what a delete did.
 */
package br.com.selrerex.ui.places

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Place
import br.com.selrerex.ui.location_request.LocationRequestActivity
import br.com.selrerex.ui.new_place.NewPlaceActivity
import br.com.selrerex.ui.PAULISTA
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.deviceOnPaulista
import br.com.selrerex.ui.refresh
import br.com.selrerex.ui.rowAt
import br.com.selrerex.ui.rowTexts
import br.com.selrerex.ui.setOnline
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class PlacesActivityTest : AppTest() {

    private fun open() = Robolectric.buildActivity(PlacesActivity::class.java).setup().get()

    private fun PlacesActivity.list() = binding.recyclerView

    private fun PlacesActivity.rows() = list().rowTexts()

    /**
     * Matching is by containment in any text of a row and the first match wins, so a text shared
     * by two rows picks the upper one.
     */
    private fun PlacesActivity.row(text: String) = list().rowAt(rows().indexOfFirst { text in it })!!

    private fun PlacesActivity.menu(text: String, item: Int) {
        row(text).findViewById<View>(R.id.btn_more)!!.performClick()
        // Idling the main looper lets the popup window appear before latestPopupWindow is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one ListView in the popup's content.
        val list = views(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<ListView>().single()
        // The entry is found by item id, not by its position, and single fails when the id is
        // missing or appears twice.
        val position = (0 until list.adapter.count).single { (list.adapter.getItem(it) as MenuItem).itemId == item }
        // Passing the adapter's own view and id makes the click reach the list's item click
        // listener as a real tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    @Test
    fun choosesASavedPlace() {
        val email = "places@example.com"
        signIn(email)
        save(email, "Casa", "home", "Rua Augusta, 1500")
        save(email, "Academia", "other", "Rua Vergueiro, 3000")
        val activity = open()

        // without the location permission the first row offers to activate it; work has no place yet
        waitFor { activity.rows().size == 5 }
        // Only the first text of each row is compared: saved places show their address first, and
        // the entries without a place show their label.
        assertEquals(listOf(app.getString(R.string.activate_location), "Rua Augusta, 1500", app.getString(R.string.add_work),
            "Rua Vergueiro, 3000", app.getString(R.string.add_place)), activity.rows().map { it.first() })

        activity.row("Academia").performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Academia", shadowOf(activity).resultIntent.getParcelableExtra<Place>("PLACE")!!.name)
        // The choice is both returned under the PLACE extra and stored as the current place in
        // preferences.
        assertEquals("Academia", app.preferencesDataSource.place.name)
    }

    @Test
    fun currentLocationRowAsksForTheLocationThenShowsIt() {
        signIn("here@example.com")
        // The controller is kept so that the same activity can be recreated later in the test.
        val screen = Robolectric.buildActivity(PlacesActivity::class.java).setup()
        var activity = screen.get()
        waitFor { activity.rows().firstOrNull()?.first() == app.getString(R.string.activate_location) }
        activity.row(app.getString(R.string.activate_location)).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationRequestActivity::class.java.name, request.intent.component!!.className)

        // the location is on when it comes back
        val fix = deviceOnPaulista(app)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { fix(); activity.rows().first().first() == PAULISTA }
        // rotated, the screen shows the location its kept presenter found
        activity = screen.recreate().get()
        waitFor { activity.rows().first().first() == PAULISTA }
        activity.row(PAULISTA).performClick()
        waitFor { activity.isFinishing }
        assertEquals(PAULISTA, shadowOf(activity).resultIntent.getParcelableExtra<Place>("PLACE")!!.fullAddress)
    }

    @Test
    fun addsEditsDeletesAndRefreshes() {
        val email = "edit-places@example.com"
        signIn(email)
        // save returns the new place's id, later compared with the id of the place handed to the
        // edit screen.
        val id = save(email, "Academia", "other", "Rua Vergueiro, 3000")
        val activity = open()
        waitFor { activity.rows().size == 5 }

        activity.row(app.getString(R.string.add_place)).performClick()
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals(NewPlaceActivity::class.java.name, add.intent.component!!.className)
        // The add row asks the new-place screen for a place of type other.
        assertEquals("other", add.intent.getStringExtra("PLACE_TYPE"))

        activity.menu("Academia", R.id.edit)
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(NewPlaceActivity::class.java.name, edit.component!!.className)
        assertEquals(id, edit.getParcelableExtra<Place>("PLACE")!!.id)

        activity.menu("Academia", R.id.delete)
        // Deleting the only saved place takes the list from five rows to four, and the server then
        // holds no locations.
        waitFor { activity.snackbarText() == app.getString(R.string.address_deleted) && activity.rows().size == 4 }
        assertEquals("""{"locations":[]}""", server.call(email, "GET", "locations", null))

        // a place saved elsewhere shows after a pull to refresh
        save(email, "Escola", "other", "Rua Domingos de Morais, 2000")
        // A place saved straight on the server does not reach the open screen; only this refresh
        // brings Escola in.
        refresh(activity.binding.swipeRefresh)
        waitFor { activity.rows().any { "Escola" in it } }
    }

    @Test
    fun failuresOfferRetry() {
        val email = "places-offline@example.com"
        signIn(email)
        val id = save(email, "Academia", "other", "Rua Vergueiro, 3000")

        // offline: the saved places cannot load
        setOnline(false)
        val activity = open()
        waitFor { activity.snackbarText() == app.getString(R.string.no_connectivity) }
        assertFalse(activity.rows().any { "Academia" in it })
        setOnline(true)
        // Back online, the snackbar action reloads the list and Academia appears.
        activity.clickSnackbarAction()
        waitFor { activity.rows().any { "Academia" in it } }

        // offline delete
        setOnline(false)
        activity.menu("Academia", R.id.delete)
        // An offline delete reports no connectivity; the row is not asserted here.
        waitFor { activity.snackbarText() == app.getString(R.string.no_connectivity) }
        setOnline(true)

        // a place already deleted elsewhere
        server.call(email, "DELETE", "locations/$id", null)
        // The row is still on screen because the deletion happened on the server only; deleting it
        // again fails with unknown_error and the row stays.
        activity.menu("Academia", R.id.delete)
        waitFor { activity.snackbarText() == app.getString(R.string.unknown_error) }
        assertTrue(activity.rows().any { "Academia" in it })
    }
}
