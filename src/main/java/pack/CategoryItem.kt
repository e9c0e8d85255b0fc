package pack

import app.emoji.Category2

/** An emoji category of the section strip; its [name] is the category id. */
class CategoryItem(@JvmField val category: Category2) : KeyedItem(category.id) {
    @JvmField
    val name: String = category.id
}
