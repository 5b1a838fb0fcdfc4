/*
 * Drives the purchase tutorial screen in Robolectric: it steps the three-page pager with the
 * forward button and the back key, and checks what the skip-tips checkbox leaves in
 * app.preferencesDataSource when the screen finishes. Each test builds its own activity through
 * open and reads the pager through pager, and the skip flag is the only state the tests set or
 * read outside the activity.
 */
package br.com.selrerex.ui.offer_purchase_tutorial

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.viewpager.widget.ViewPager
import app.widgets.TutorialPage
import br.com.selrerex.android.R
import br.com.selrerex.ui.shownText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class CalriVexTutorialActivityTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so the pager and its adapter
     * exist before any test touches them.
     */
    private fun open() = Robolectric.buildActivity(CalriVexTutorialActivity::class.java).setup().get()

    private fun pager(a: Activity) = a.requireViewById<ViewPager>(R.id.vp_pages)

    @Test
    fun threePagesThenTheSkipChoiceIsStored() {
        val a = open()
        assertEquals(3, pager(a).adapter!!.count)
        val forward = a.requireViewById<View>(R.id.tv_forward)
        forward.performClick()
        forward.performClick()
        // Two forward clicks from index 0 land on index 2, the last of the three pages, so the
        // third click below finishes instead of advancing.
        assertEquals(2, pager(a).currentItem)
        assertTrue(shownText(pager(a)).contains(a.getString(R.string.purchase_page3_title)))

        a.requireViewById<CheckBox>(R.id.cb_skip_tips).isChecked = true
        // On the last page with the box checked, forward finishes with RESULT_OK and stores true
        // in isSkipTutorial.
        forward.performClick()
        assertTrue(a.isFinishing)
        assertTrue(app.preferencesDataSource.isSkipTutorial)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun replacedPagesAreShown() {
        val a = open()
        // setPages replaces the adapter's content, so after passing one page the pager holds a
        // single child.
        a.binding.tutorialView.setPages(arrayOf(TutorialPage(R.drawable.ic_car_outline, R.string.purchase_page3_title, R.string.purchase_page3_message)))
        assertEquals(1, pager(a).childCount)
        assertTrue(shownText(pager(a)).startsWith(a.getString(R.string.purchase_page3_title)))
    }

    @Test
    fun backGoesToThePreviousPageThenStoresTheChoice() {
        // Starting from true shows that finishing writes the checkbox state, unchecked here,
        // instead of keeping the stored value.
        app.preferencesDataSource.isSkipTutorial = true
        val a = open()
        a.requireViewById<View>(R.id.tv_forward).performClick()
        // A back press on page 1 only moves the pager to 0; only a back press on page 0 finishes
        // the activity.
        a.onBackPressed()
        assertEquals(0, pager(a).currentItem)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertFalse(app.preferencesDataSource.isSkipTutorial)
    }
}
