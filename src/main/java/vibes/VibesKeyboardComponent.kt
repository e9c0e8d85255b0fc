package vibes

import app.emoji.EmojiSuggester
import app.keyboard.core.Screen

/**
 * What the keyboard service takes from the vibes part: the emoji suggester that the suggestion strip
 * asks for emojis of a typed word, the ids of the emoji suggestions shown, and the vibes screen that
 * the emoji key (code -11) opens (a new emoji panel each time).
 */
interface VibesKeyboardComponent {
    fun emojiCollector(): EmojiSuggester

    fun uuidRepository(): UuidRepository

    fun vibesScreen(): Screen
}
