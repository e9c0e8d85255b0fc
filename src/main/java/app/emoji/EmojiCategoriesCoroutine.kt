/*
 * Loads every category from the repository, then awaits each category's emojis in turn and returns
 * them all joined into one flat list.
 */
package app.emoji

import kotlinx.coroutines.rx2.await

class EmojiCategoriesCoroutine(
    private val repository: EmojiRepository,
) {
    suspend fun invoke(): List<Any?> {
        val flattened = mutableListOf<Any?>()
        for (category in repository.loadCategories().await()) {
            val emojis = repository.loadEmojis(category.id).await()
            flattened.addAll(emojis)
        }
        return flattened
    }
}
