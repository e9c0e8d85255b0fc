package app.emoji

import com.qualeren.sdk.MochaSdk

class RecentEmojiLoader(
    private val emojiRepository: EmojiRepository,
) {
    suspend fun load(): List<Emoji> {

        val emojis = emojiRepository.database.queryAll()

        // Keeps queryAll order and drops labels the Paint cannot draw. A label the SDK no longer
        // resolves still appears, just without variants or skin tone.
        return emojis
            .filter { emojiRepository.paint.hasGlyph(it.label) }
            .map { recent ->
                val emoji = MochaSdk.Emoji().getEmoji(recent.label)
                    ?: return@map Emoji(recent.label, emptyList())

                val variants = emoji.variants.filter { emojiRepository.paint.hasGlyph(it) }
                Emoji(
                    variants.firstOrNull { id ->
                        skinToneOf(id) == emojiRepository.getSkinTone()
                    } ?: recent.label,
                    variants,
                )
            }
    }
}
