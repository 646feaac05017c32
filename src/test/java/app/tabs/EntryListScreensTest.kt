/*
 * Exercises list screens built on EntryListFragment through ScreenHost, reading the rows back as
 * the text of each entry. addTwoEntries adds entries through the menu and the add dialog, then
 * opens a second host for the same destination to see what was stored. The keyboard tests compare
 * the screen with keyboard_order on the AppPreference taken from the component, so the list and
 * the stored preference are checked together.
 */
package app.tabs

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppPreference
import app.inputtype.ItemModel
import com.obvino.markdownhelperkeyboard.App
import com.obvino.markdownhelperkeyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screens.ScreenHost

@RunWith(RobolectricTestRunner::class)
class EntryListScreensTest {
    /**
     * Cast to AppPreference so the keyboard order the screens store can be read and preset
     * directly.
     */
    private val preference = (RuntimeEnvironment.getApplication() as App).component.provider0.get() as AppPreference

    private fun ScreenHost.list() = fragment<EntryListFragment<*>>().requireView().findViewById<RecyclerView>(R.id.entry_list)

    private fun ScreenHost.listed(): List<String> {
        val list = list()
        // Reads every adapter position through ScreenHost.row, so the result follows the adapter's
        // item count.
        return List(list.adapter!!.itemCount) { row(list, it).findViewById<TextView>(R.id.entry_text).text.toString() }
    }

    /** Opens the screen, adds the first entry the dialog offers twice; returns what it listed before and after, and on reopening. */
    private fun addTwoEntries(destination: Int): Triple<List<String>, List<String>, List<String>> {
        val screen = ScreenHost(destination)
        val before = screen.listed()
        repeat(2) {
            screen.clickMenu(R.id.entry_menu_add)
            // Picks the first item the dialog offers each time; the expected result shows the
            // offer changes after each add, so two picks add two different keyboards.
            screen.dialog().listView.performItemClick(null, 0, 0)
            screen.idle()
        }
        // The additions may land after the clicks return, so this waits until the adapter holds
        // two more items than before.
        screen.waitUntil("two added entries") { screen.list().adapter!!.itemCount == before.size + 2 }
        // The third list comes from a fresh host for the same destination, so it reflects stored
        // state rather than the open screen.
        return Triple(before, screen.listed(), ScreenHost(destination).listed())
    }

    @Test
    fun candidateTabsListEveryTabUntilAnOrderIsStored() {
        // With no order stored, all three candidate tabs are expected in this default order.
        assertEquals(listOf("予測", "変換", "英数・カナ"), ScreenHost(R.id.candidateTabOrderFragment).listed())
    }

    @Test
    fun keyboardsAreListedAddedStoredAndShownAgain() {
        val (before, after, reopened) = addTwoEntries(R.id.keyboardSelectionFragment)
        assertEquals(listOf("テンキー"), before)
        assertEquals(listOf("テンキー", "QWERTY", "カスタム"), after)
        assertEquals(listOf(ItemModel.TENKEY, ItemModel.QWERTY, ItemModel.CUSTOM), preference.keyboard_order)
        assertEquals(after, reopened)
    }

    @Test
    fun tickedEntriesAreRemovedInCheckboxMode() {
        // Presets the stored order so the screen opens with three rows.
        preference.keyboard_order = listOf(ItemModel.TENKEY, ItemModel.QWERTY, ItemModel.CUSTOM)
        val screen = ScreenHost(R.id.keyboardSelectionFragment)
        // Select mode shows a checkbox on each row; ticking row 1 and removing should drop QWERTY
        // from both the list and keyboard_order.
        screen.clickMenu(R.id.entry_menu_select)
        val checkBox = screen.row(screen.list(), 1).findViewById<CheckBox>(R.id.entry_check)
        assertEquals(View.VISIBLE, checkBox.visibility)
        checkBox.performClick()
        screen.clickMenu(R.id.entry_menu_remove)
        screen.waitUntil("the removal") { screen.list().adapter!!.itemCount == 2 }
        assertEquals(listOf("テンキー", "カスタム"), screen.listed())
        assertEquals(listOf(ItemModel.TENKEY, ItemModel.CUSTOM), preference.keyboard_order)
    }
}
