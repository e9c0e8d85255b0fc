/*
 * Queries the system's UserDictionary for each entry's word, shortcut and locale, groups the rows
 * into a fresh map per locale, and publishes the result with a single assignment to
 * shortcutsPerLocale. Callers read that map as a snapshot through the static getShortcut, which
 * matches the locale exactly.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.provider.UserDictionary
import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils
import java.io.Closeable
import java.util.Locale

/**
 * Reads the user's personal dictionary (the system's UserDictionary) and keeps its shortcuts by
 * locale: shortcut -> word. It reloads whenever [contentObserver] reports a change.
 */
class PersonalDictionaryLookup(context: Context) : Closeable {
    val tag = "PersonalDictionaryLookup"

    val contentResolver: ContentResolver = context.contentResolver

    @Volatile
    var shortcutsPerLocale: Map<Locale, Map<String, String>> = emptyMap()
        private set

    val contentObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            loadPersonalDictionary()
        }
    }

    fun loadPersonalDictionary() {
        val result = HashMap<Locale, HashMap<String, String>>()
        // If the query throws a RuntimeException, cursor is null, so an empty map replaces the
        // earlier shortcuts.
        val cursor = try {
            contentResolver.query(
                UserDictionary.Words.CONTENT_URI,
                arrayOf(UserDictionary.Words.WORD, UserDictionary.Words.SHORTCUT, UserDictionary.Words.LOCALE),
                null, null, null,
            )
        } catch (e: RuntimeException) {
            null
        }
        cursor?.use {
            while (it.moveToNext()) {
                // Rows without a word or without a shortcut are skipped.
                val word = it.getString(0) ?: continue
                val shortcut = it.getString(1) ?: continue
                val localeString = it.getString(2)
                // A null or empty locale files the entry under ANY_LOCALE: the row ("on my way",
                // "omw", null) becomes shortcutsPerLocale[ANY_LOCALE]["omw"], which getShortcut
                // finds only when asked with ANY_LOCALE.
                val locale = if (localeString.isNullOrEmpty()) ANY_LOCALE else LocaleUtils.constructLocale(localeString)
                // When a shortcut repeats within one locale, the row read last wins.
                result.getOrPut(locale) { HashMap() }[shortcut] = word
            }
        }
        shortcutsPerLocale = result
    }

    override fun close() {
        contentResolver.unregisterContentObserver(contentObserver)
    }

    companion object {
        /** Entries saved for all languages. */
        @JvmField
        val ANY_LOCALE: Locale = Locale("")

        /** The word that [shortcut] expands to for [locale], or null. */
        @JvmStatic
        fun getShortcut(shortcutsPerLocale: Map<Locale, Map<String, String>>?, shortcut: String, locale: Locale): String? =
            shortcutsPerLocale?.get(locale)?.get(shortcut)
    }
}
