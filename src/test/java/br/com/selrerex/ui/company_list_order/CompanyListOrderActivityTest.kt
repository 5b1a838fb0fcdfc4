/*
 * Checks the order-and-flag screen. It covers showing the stored choice, applying or clearing a
 * pick into preferencesDataSource, null selections and empty option rows, and the error snackbar
 * whose retry reloads both rows. Options arrive asynchronously, so open waits until each row has
 * its three children.
 */
package br.com.selrerex.ui.company_list_order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.children
import br.com.selrerex.android.R
import br.com.selrerex.data.model.CompanyOrderKt
import br.com.selrerex.ui.clickSnackbarAction
import br.com.selrerex.ui.snackbarText
import br.com.selrerex.ui.shownText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class CompanyListOrderActivityTest : AppTest() {

    private fun open(): CompanyListOrderActivity {
        signIn("ordem@example.com")
        val a = Robolectric.buildActivity(CompanyListOrderActivity::class.java).setup().get()
        // Both rows load their three options asynchronously, so the test waits for both before
        // checking anything.
        waitFor { a.db.orderContainer.childCount == 3 && a.db.flagContainer.childCount == 3 }
        return a
    }

    /**
     * Index of the selected child, or -1 when none is selected.
     */
    private fun selected(row: ViewGroup) = row.children().indexOfFirst { it.isSelected }

    @Test
    fun showsTheStoredChoiceAndAppliesAPick() {
        app.preferencesDataSource.order = "favorite"
        val a = open()
        assertEquals("Distância|Novos|Favoritos", shownText(a.db.orderContainer))
        assertEquals("Todas|Bandeiradas|Bandeira branca", shownText(a.db.flagContainer))
        // The stored "favorite" is the third order option, index 2; with no stored flag, the first
        // flag option, "Todas", is selected.
        assertEquals(2, selected(a.db.orderContainer))
        assertEquals(0, selected(a.db.flagContainer))
        // The apply button stays hidden until the choice differs from the stored one.
        assertEquals(View.GONE, a.db.filterNowButton.visibility)

        // Picking a flag leaves the order selection as it was and shows the apply button.
        a.db.flagContainer.getChildAt(2).performClick()
        assertEquals(2, selected(a.db.orderContainer))
        assertEquals(View.VISIBLE, a.db.filterNowButton.visibility)
        a.db.filterNowButton.performClick()
        waitFor { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The third flag option is stored as "white"; the order is kept.
        assertEquals("white", app.preferencesDataSource.flag)
        assertEquals("favorite", app.preferencesDataSource.order)
    }

    @Test
    fun clearsTheStoredChoice() {
        app.preferencesDataSource.order = "new"
        app.preferencesDataSource.flag = "famous"
        val a = open()
        // Whatever is picked, clearing nulls both stored values.
        a.db.orderContainer.getChildAt(0).performClick()
        a.db.clearFiltersButton.performClick()
        waitFor { a.isFinishing }
        assertNull(app.preferencesDataSource.order)
        assertNull(app.preferencesDataSource.flag)
    }

    @Test
    fun aNullChoiceShowsNoButtonsAndAnEmptyRowIsSentAsNull() {
        app.preferencesDataSource.flag = "famous"
        val a = open()
        // A null selection leaves the apply button hidden.
        a.setOrderOptions(CompanyOrderKt.getORDERS(), null)
        assertEquals(View.GONE, a.db.filterNowButton.visibility)
        // With an empty flag row, there is no flag to send.
        a.setFlagOptions(emptyList(), null)
        a.db.orderContainer.getChildAt(1).performClick()
        a.db.filterNowButton.performClick()
        waitFor { a.isFinishing }
        // The second order option is stored as "new", and the flag is stored as null even though
        // "famous" was stored before.
        assertEquals("new", app.preferencesDataSource.order)
        assertNull(app.preferencesDataSource.flag)
    }

    @Test
    fun errorSnackbarRetryLoadsBothRows() {
        val a = open()
        // Both rows are emptied so the retry's reload can be seen by their child counts.
        a.db.orderContainer.removeAllViews()
        a.db.flagContainer.removeAllViews()
        a.showError()
        waitFor { a.snackbarText() == a.getString(R.string.unknown_error) }
        a.clickSnackbarAction()
        waitFor { a.db.orderContainer.childCount == 3 && a.db.flagContainer.childCount == 3 }
    }
}
