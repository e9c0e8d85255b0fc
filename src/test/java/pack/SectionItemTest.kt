/*
 * Checks the titles, equality and selection callback of the pack and emoji section items.
 */
package pack

import app.emoji.EmojiCategoryTab
import com.qualeren.sdk.Pack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class SectionItemTest {

    @Test
    fun packSectionIsTitledWithCapitalisedNameAndKeyedByIt() {
        val item = PackNameHolder(Pack("p1", 0, 0, null, "funny cats"))
        assertEquals("Funny cats", item.title)
        // Equality ignores every field except the name.
        assertEquals(PackNameHolder(Pack("p2", 1, 1, null, "funny cats")), item)
        // A null name gives an empty title.
        assertEquals("", PackNameHolder(Pack("p3", 0, 0, null, null)).title)
    }

    @Test
    fun selectingASectionRedrawsIt() {
        val item = CategoryItem(EmojiCategoryTab("food", 3))
        var redraws = 0
        item.stateListener = { redraws++ }
        item.setActive(true)
        assertEquals(true, item.isSelected)
        // One setActive call fires the state listener once.
        assertEquals(1, redraws)
        assertEquals(RecentItem(), RecentItem())
        assertNotEquals(item, TitledItem("food"))
    }
}
