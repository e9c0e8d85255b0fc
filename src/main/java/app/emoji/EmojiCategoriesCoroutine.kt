package app.emoji

import app.telemetry.helpers.SdkUtils

class EmojiCategoriesCoroutine(
    private val repository: EmojiRepository,
) {
    suspend fun invoke(): List<Any?> {
        val flattened = mutableListOf<Any?>()
        // Categories are loaded one after another, so emojis come out grouped in category order.
        // No categories gives an empty list.
        for (category in SdkUtils.awaitSingle(repository.loadCategories())) {
            val emojis = SdkUtils.awaitSingle(repository.loadEmojis(category.id))
            flattened.addAll(emojis)
        }
        return flattened
    }
}
