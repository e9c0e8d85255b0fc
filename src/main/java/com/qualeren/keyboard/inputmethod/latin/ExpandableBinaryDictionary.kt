package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * A dictionary whose words are loaded on first use (from a file or a content provider) and can
 * change while it is open.
 */
abstract class ExpandableBinaryDictionary(
    protected val context: Context,
    locale: Locale?,
    protected val dictFile: File?,
    protected val dictNamePrefix: String?,
    dictType: String,
) : Dictionary(dictType, locale) {

    @Volatile
    private var loaded = false

    /** Opens the dictionary's source; called once, from [loadDictionary]. */
    protected abstract fun open2()

    /** Loads the words once; later calls do nothing. */
    fun loadDictionary() {
        synchronized(this) {
            if (loaded) return
            loaded = true
        }
        open2()
    }
}
