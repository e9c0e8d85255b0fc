package com.qualeren.sdk

import androidx.annotation.Keep
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemesRepository
import com.qualeren.sdk.internal.di.ComponentHolder as ViewBindings

@Keep
class MochaSdkKeyboardThemes private constructor() {

    internal lateinit var keyboardThemesRepository: KeyboardThemesRepository

    init {
        keyboardThemesRepository =
            ViewBindings.repository.keyboardThemesRepositoryProvider.get()
    }

    /**
     * Returns a list of all available keyboard themes. Synchronous, need to be called on a
     * background thread.
     */
    fun getAllKeyboardThemes(
        limit: Int = Int.MAX_VALUE,
    ): List<KeyboardTheme> {
        ImageUrlUtils.checkBackgroundThread()

        // The limit applies before sorting, so it keeps the first themes in repository order.
        val themes = keyboardThemesRepository.getAllKeyboardThemes(limit)
        // Stable ascending sort by sortOrder; themes with equal sortOrder keep repository order.
        themes.sortWith(compareBy<KeyboardTheme> { it.sortOrder })
        return themes
    }

    /**
     * Returns a keyboard theme with the specified UID, or null if not found. Synchronous, need to
     * be called on a background thread.
     */
    fun getKeyboardTheme(uid: String): KeyboardTheme? {
        ImageUrlUtils.checkBackgroundThread()

        return keyboardThemesRepository.getKeyboardTheme(uid)?.toKeyboardTheme()
    }

    companion object {
        /**
         * Each read creates a new instance with a fresh repository lookup.
         */
        val shared: MochaSdkKeyboardThemes
            get() = MochaSdkKeyboardThemes()

        /** Made once by MochaSdk.start, after the repositories component is stored. */
        internal fun create(): MochaSdkKeyboardThemes = MochaSdkKeyboardThemes()
    }
}
