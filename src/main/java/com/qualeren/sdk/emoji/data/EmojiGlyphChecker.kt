package com.qualeren.sdk.emoji.data

import android.graphics.Paint
import com.qualeren.sdk.emoji.EmojiCompatProvider

/**
 * Class used to determine if an emoji is supported by the device.
 */
class EmojiGlyphChecker(
  private val emojiCompatProvider: EmojiCompatProvider,
) {

  /**
   * One Paint is created per checker and reused for every glyph check.
   */
  private val paint = Paint()

  /**
   * The EmojiCompat answer wins whenever it loads and its check does not throw; only then is Paint
   * ignored.
   */
  suspend fun isGlyphSupported(emoji: String): Boolean {
    // Falls back to Paint when EmojiCompat can't be loaded or its check fails
    return emojiCompatProvider.loadEmojiCompat()
      .mapCatching { it.hasEmojiGlyph(emoji) }
      .getOrDefault(paint.hasGlyph(emoji))
  }
}
