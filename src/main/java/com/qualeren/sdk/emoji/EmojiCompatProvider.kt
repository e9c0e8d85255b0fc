package com.qualeren.sdk.emoji

import androidx.emoji2.text.EmojiCompat

/**
 * Loads EmojiCompat, which tells which emoji the device can draw.
 */
interface EmojiCompatProvider {
    suspend fun loadEmojiCompat(): Result<EmojiCompat>

    suspend fun initializeEmojiCompat()
}
