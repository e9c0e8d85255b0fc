package pack

import app.emoji.EmojiCategoryTab

/** An emoji category of the section strip; its [name] is the category id. */
class CategoryItem(@JvmField val category: EmojiCategoryTab) : KeyedItem(category.id) {
    @JvmField
    val name: String = category.id
}
