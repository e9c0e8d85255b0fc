package app.emoji

import com.qualeren.sdk.MochaSdk
import java.util.Locale

class EmojiSearchLoader(
    private val emojiRepository: EmojiRepository,
    private val query: String,
    private val languages: List<Locale>,
) {

    suspend fun load(): List<Emoji> {
        // Locales are cut to language codes and deduplicated, so en-US and en-GB send "en" once.
        val emojis = MochaSdk.Emoji().search(
            query,
            languages.map { it.language }.distinct(),
        )
        return emojis
            .filter { emojiRepository.paint.hasGlyph(it.emoji) }
            .map { emoji ->
                val variants = emoji.variants.filter { emojiRepository.paint.hasGlyph(it) }
                // Skin tone is matched among drawable variants only; with no match the base emoji
                // is kept.
                Emoji(
                    variants.firstOrNull { id ->
                        skinToneOf(id) == emojiRepository.getSkinTone()
                    } ?: emoji.emoji,
                    variants.filter { emojiRepository.paint.hasGlyph(it) },
                )
            }
    }
}
