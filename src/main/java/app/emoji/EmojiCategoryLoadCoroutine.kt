/*
 * Turns each emoji category from the repository into a tab holding its name and an icon resource
 * picked by the category's ordinal.
 */
package app.emoji

class EmojiCategoryLoadCoroutine(
    private val repository: EmojiRepository,
) {
    suspend fun invoke(): List<EmojiCategoryTab> {
        val categories = repository.emojis.getCategories()
        return categories.map { category ->
            val name: String = category.name
            // Ordinals 1 and 2 share one icon, and any ordinal above 9 throws, so a new category
            // needs a branch here.
            val iconRes: Int = when (category.ordinal) {
                0 -> 2131231172
                1, 2 -> 2131231177
                3 -> 2131231175
                4 -> 2131231174
                5 -> 2131231178
                6 -> 2131231171
                7 -> 2131231176
                8 -> 2131231179
                9 -> 2131231173
                else -> throw NoWhenBranchMatchedException()
            }
            EmojiCategoryTab(name, iconRes)
        }
    }
}
