/*
 * Builds the emoji list for one category. It finds the category by name, keeps only emoji the
 * shared Paint can draw, and swaps in the variant that matches the saved skin tone.
 */
package app.emoji


class CategoryEmojiLoader(
    private val emojiRepository: EmojiRepository,
    private val categoryId: String
) {

    suspend fun load(): List<Emoji> {
        // An unknown category name gives null, which orEmpty turns into an empty list rather than
        // an error.
        return emojiRepository.emojis.getCategories()
            .firstOrNull { category -> category.name == categoryId }
            ?.let { emojiRepository.emojis.getEmojisForCategory(it) }
            .orEmpty()
            .filter { emojiRepository.paint.hasGlyph(it.emoji) }
            .map { emoji ->
                // pick the variant of the skin tone that is applied already
                val currentId = emoji.variants.firstOrNull { id ->
                    skinToneOf(id) == emojiRepository.getSkinTone() && emojiRepository.paint.hasGlyph(id)
                } ?: emoji.emoji
                Emoji(currentId, emoji.variants.filter { emojiRepository.paint.hasGlyph(it) })
            }
    }
}
