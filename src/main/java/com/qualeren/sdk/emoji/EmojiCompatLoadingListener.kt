/*
 * Bridges EmojiCompat's init callback to a suspended caller by resuming the given continuation
 * with a Result. Success carries EmojiCompat.get(), and failure carries the reported error or a
 * new RuntimeException.
 */
package com.qualeren.sdk.emoji

import androidx.emoji2.text.EmojiCompat
import app.core.LogFacade
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes a waiting load with the EmojiCompat instance, or with the failure (never a null cause).
 */
internal class EmojiCompatLoadingListener(
    private val continuation: CancellableContinuation<Result<EmojiCompat>>,
    private val emojiCompatLoader: EmojiCompatLoader,
) : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        LogFacade.debug("initialize success")
        // Skipped when the waiting coroutine was cancelled or already resumed, so a late callback
        // does nothing.
        if (continuation.isActive) continuation.resume(Result.success(EmojiCompat.get()))
    }

    override fun onFailed(throwable: Throwable?) {
        // The callback may pass null, so this ensures Result.failure always holds a non-null
        // cause.
        val error = throwable ?: RuntimeException("failed to load EmojiCompat")
        LogFacade.logger.error("initialize failed", error)
        if (continuation.isActive) continuation.resume(Result.failure(error))
    }
}
