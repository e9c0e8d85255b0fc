/*
 * Turns EmojiCompat setup and loading into suspending calls. initializeEmojiCompat builds a
 * config, registers a listener and initializes the global EmojiCompat on the IO dispatcher, then
 * only logs the outcome. loadEmojiCompat reads the singleton's current load state and returns it,
 * starts loading it or waits for it. Both paths bridge EmojiCompat's init callback to a coroutine
 * through an EmojiCompatLoadingListener, which is given the continuation and this loader, and
 * unregister that listener if the coroutine is cancelled. loadEmojiCompat relies on
 * EmojiCompat.get(), so initialization must already have run.
 */
package com.qualeren.sdk.emoji

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.core.LogFacade
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class EmojiCompatLoader(
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) : EmojiCompatProvider {

    /**
     * The result depends on the load state. For DEFAULT, where loading has not started, it calls
     * load() and then suspends. SUCCEEDED returns the instance immediately. FAILED gives a failure
     * Result without retrying. LOADING just waits.
     */
    override suspend fun loadEmojiCompat(): Result<EmojiCompat> =
        when (val loadState = getEmojiCompat().loadState) {
            EmojiCompat.LOAD_STATE_DEFAULT -> {
                getEmojiCompat().load()
                // The listener is registered after load(). EmojiCompat still invokes callbacks
                // that are registered after loading has finished, so a fast load is not missed.
                awaitLoadCompletion()
            }
            EmojiCompat.LOAD_STATE_SUCCEEDED -> Result.success(getEmojiCompat())
            EmojiCompat.LOAD_STATE_FAILED -> Result.failure(IllegalStateException("failed to load EmojiCompat"))
            EmojiCompat.LOAD_STATE_LOADING -> awaitLoadCompletion()
            else -> error("unknown load state $loadState")
        }

    override suspend fun initializeEmojiCompat() {
        // Failures are logged, not rethrown, so callers continue whether or not loading worked.
        loadEmojiImage()
            .onSuccess {
                LogFacade.logger.verbose("EmojiCompatProvider initialized successfully")
            }
            .onFailure {
                LogFacade.logger.wtf("EmojiCompatProvider failed to initialize", it)
            }
    }

    private suspend fun loadEmojiImage(): Result<EmojiCompat> = withContext(ioDispatcher) {
        suspendCancellableCoroutine { continuation ->
            LogFacade.logger.verbose("load")
            val listener = EmojiCompatLoadingListener(continuation, this@EmojiCompatLoader)
            // Fall back to a locally built config when no default config is available
            val config = DefaultEmojiCompatConfig.create(context) ?: NoFontEmojiCompatConfig()
            // The listener is attached to the config before init, so it fires when this first
            // initialization completes.
            config.registerInitCallback(listener)
            continuation.invokeOnCancellation {
                config.unregisterInitCallback(listener)
            }
            EmojiCompat.init(config)
        }
    }

    private suspend fun awaitLoadCompletion(): Result<EmojiCompat> = withContext(ioDispatcher) {
        suspendCancellableCoroutine { continuation ->
            LogFacade.logger.verbose("wait for load")
            val listener = EmojiCompatLoadingListener(continuation, this@EmojiCompatLoader)
            getEmojiCompat().registerInitCallback(listener)
            continuation.invokeOnCancellation { getEmojiCompat().unregisterInitCallback(listener) }
        }
    }

    companion object {
        /**
         * EmojiCompat.get() throws if EmojiCompat.init has not been called yet.
         */
        private fun getEmojiCompat(): EmojiCompat = EmojiCompat.get()
    }
}
