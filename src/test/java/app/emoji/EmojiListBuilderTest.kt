/*
 * Checks the emoji panel's list and grid helpers. EmojiListBuilder puts a RecentItem first when
 * asked, then one CategoryItem per tab in the given order. GridScrollOnLayout sets the grid's span
 * count from the view's laid-out height when that height is enough, and otherwise uses its
 * fallback.
 */
package app.emoji

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pack.CategoryItem
import pack.RecentItem

@RunWith(RobolectricTestRunner::class)
class EmojiListBuilderTest {

    @Test
    fun recentSectionComesFirstThenCategoriesInOrder() {
        val smileys = EmojiCategoryTab("smileys", 1)
        val food = EmojiCategoryTab("food", 2)
        // With true, the list gets a RecentItem ahead of the two tabs, giving three sections. With
        // false, it holds only the categories.
        val sections = EmojiListBuilder.INSTANCE.invoke(listOf(smileys, food), true)
        assertEquals(3, sections.size)
        assertTrue(sections[0] is RecentItem)
        assertEquals("smileys", (sections[1] as CategoryItem).name)
        assertEquals(listOf(CategoryItem(food)), EmojiListBuilder.INSTANCE.invoke(listOf(food), false))
    }

    @Test
    fun gridSpanFollowsHeightAndFallsBackWhenTooSmall() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val manager = GridLayoutManager(context, 1)
        val view = FrameLayout(context)
        view.addOnLayoutChangeListener(GridScrollOnLayout(120f, manager, 4))
        // A 900-pixel height over a 120f size is 7.5, and the expected span count of 7 is that
        // value rounded down.
        view.layout(0, 0, 100, 900)
        assertEquals(7, manager.spanCount)
        val small = View(context)
        small.addOnLayoutChangeListener(GridScrollOnLayout(120f, manager, 4))
        // A 50-pixel height is below one 120f row, so the span count falls back to the third
        // argument, 4.
        small.layout(0, 0, 10, 50)
        assertEquals(4, manager.spanCount)
    }
}
