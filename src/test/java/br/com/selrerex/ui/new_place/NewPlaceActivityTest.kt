/*
 * Covers adding and editing a saved place through the search screen, the name screen and the map
 * screen. pick types a query, waits until the first result row matches it, clicks that row and
 * returns the intent the click started. confirm opens the map with that intent and checks that
 * confirming leads to the company list. Results are checked against the test server, read back
 * with places, and against the place stored in preferences.
 */
package br.com.selrerex.ui.new_place

import android.content.Intent
import br.com.selrerex.android.R
import br.com.selrerex.data.model.Place
import br.com.selrerex.ui.PAULISTA
import br.com.selrerex.ui.company_list.CompanyListActivity
import br.com.selrerex.ui.deviceOnPaulista
import br.com.selrerex.ui.rowAt
import br.com.selrerex.ui.rowTexts
import br.com.selrerex.ui.started
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class NewPlaceActivityTest : AppTest() {

    /**
     * Fetches the user's saved places from the test server, as the JSON objects in the response's
     * "locations" array.
     */
    private fun places(email: String): List<JsonObject> =
        JsonParser.parseString(server.call(email, "GET", "locations", null)).asJsonObject["locations"].asJsonArray.map { it.asJsonObject }

    /** Confirms [place] on the map screen; the app then opens the company list. */
    private fun confirm(intent: Intent) {
        val map = Robolectric.buildActivity(PlaceMapActivity::class.java, intent).setup().get()
        map.started() // drops what was started before
        map.db.confirmButton.performClick()
        waitFor { shadowOf(map).peekNextStartedActivity() != null }
        assertEquals(CompanyListActivity::class.java.name, shadowOf(map).nextStartedActivity.component!!.className)
    }

    /** Types [query] in the address search and picks the first result, once it is for [query]; the device has a location unless told. */
    private fun pick(search: NewPlaceActivity, query: String, located: Boolean = true): Intent {
        // fix runs on every poll of the wait below. With located false it does nothing, so the
        // device has no location.
        val fix = if (located) deviceOnPaulista(app) else ({})
        search.db.etAddress.setText(query)
        // The row must contain the query, so results left over from an earlier keystroke are never
        // clicked.
        waitFor { fix(); search.db.recyclerView.rowTexts().firstOrNull()?.firstOrNull()?.contains(query) == true }
        search.db.recyclerView.rowAt(0)!!.performClick()
        return shadowOf(search).nextStartedActivity
    }

    @Test
    fun searchesNamesAndSavesANewPlace() {
        val email = "new-place@example.com"
        signIn(email)
        val search = Robolectric.buildActivity(NewPlaceActivity::class.java,
            NewPlaceActivity.Launcher.createIntent(app, null, "other")).setup().get()
        val toName = pick(search, "Rua Augusta")
        assertEquals("Rua Augusta, 1500 - Consolação, São Paulo - SP, 01304-001, Brasil",
            search.db.recyclerView.rowTexts().first().first())

        // a place of type "other" gets a name, which cannot be empty
        assertEquals(PlaceNameActivity::class.java.name, toName.component!!.className)
        val name = Robolectric.buildActivity(PlaceNameActivity::class.java, toName).setup().get()
        // An empty name is refused with an error, and nothing is started.
        name.db.nameInput.setText("")
        name.db.saveButton.performClick()
        assertEquals(app.getString(R.string.invalid_name), name.db.nameLayout.error)
        assertNull(shadowOf(name).nextStartedActivity)
        name.db.nameInput.setText("Academia")
        name.db.saveButton.performClick()

        confirm(shadowOf(name).nextStartedActivity)
        val saved = places(email).single()
        assertEquals("Academia", saved["name"].asString)
        assertEquals("other", saved["place"].asString)
        assertEquals("01304-001", saved["zipcode"].asString)
        // The id the server assigned is also stored as the current place in preferences.
        assertEquals(saved["id"].asString, app.preferencesDataSource.place.id)
    }

    @Test
    fun editingUpdatesThePlace() {
        val email = "edit-place@example.com"
        signIn(email)
        // The place is created on the server first. Its id is then passed to the screen, which
        // opens with the place's address already in the field.
        save(email, "Casa", "home", "Rua Augusta, 1500")
        val home = places(email).single()
        val place = Place(id = home["id"].asString, name = "Casa", type = "home", fullAddress = "Rua Augusta, 1500")
        val search = Robolectric.buildActivity(NewPlaceActivity::class.java,
            NewPlaceActivity.Launcher.createIntent(app, place, "home")).setup().get()
        assertEquals("Rua Augusta, 1500", search.db.etAddress.text.toString())

        // found without a location too; home needs no name: straight to the map, still the same place
        val toMap = pick(search, "Paulista", located = false)
        assertEquals(PlaceMapActivity::class.java.name, toMap.component!!.className)
        confirm(toMap)
        val saved = places(email).single()
        // Same id and a single entry: the edit updated the existing place instead of adding a new
        // one.
        assertEquals(home["id"], saved["id"])
        assertEquals(PAULISTA, saved["full_address"].asString)
    }

    @Test
    fun aPlaceWithoutZipcodeGetsTheOneOfItsCoordinates() {
        val email = "zipcode@example.com"
        signIn(email)
        // The map intent is built directly with coordinates and no zipcode. The zipcode the server
        // ends up storing is derived from those coordinates.
        confirm(PlaceMapActivity.Launcher.createIntent(app, Place(name = "Escritório", latitude = -23.5649, longitude = -46.652, type = "work"), "work"))
        assertEquals("01310-100", places(email).single()["zipcode"].asString)
    }
}
