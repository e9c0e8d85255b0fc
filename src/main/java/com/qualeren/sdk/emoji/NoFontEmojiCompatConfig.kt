package com.qualeren.sdk.emoji

import androidx.emoji2.text.EmojiCompat

/**
 * Used when the device offers no downloadable emoji font: loading fails at once, so EmojiCompat
 * reports LOAD_STATE_FAILED and glyph checks fall back to the platform's own fonts.
 */
internal class NoFontEmojiCompatConfig : EmojiCompat.Config(
    EmojiCompat.MetadataRepoLoader { callback ->
        callback.onFailed(IllegalStateException("no emoji font available"))
    }
)
