/*
 * Holds one language's main word list, user history and extra dictionaries behind synchronized
 * methods, so a reset never interleaves with a lookup. Suggestions are gathered from each
 * dictionary, sorted by score, best first, and then deduplicated. Until resetDictionaries first
 * runs, only the English history dictionary answers.
 */
package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import com.qualeren.keyboard.inputmethod.latin.common.ComposedData
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValuesForSuggestion
import java.util.Locale

/**
 * The main word list (res/raw, English for every language that has no list of its own), the
 * user's history and the user's shortcuts (personal dictionary) of one language.
 */
class DictionaryFacilitatorImpl : DictionaryFacilitator {
    override var locale: Locale = Locale.ENGLISH
        private set

    private var mainDictionary: Dictionary? = null
    /**
     * Built for English before any reset, so the history can be used from the start.
     */
    private var userHistoryDictionary = UserHistoryDictionary(locale)
    private val extraDictionaries = ArrayList<Dictionary>()

    @Synchronized
    override fun resetDictionaries(context: Context, locale: Locale) {
        // The first call always loads, since mainDictionary is null; later calls with the same
        // locale keep what is open.
        if (mainDictionary != null && locale == this.locale) return
        closeDictionaries()
        this.locale = locale
        // getIdentifier returns 0 when no list exists: French looks for main_fr and falls back to
        // main_en.
        val ownList = context.resources.getIdentifier("main_" + locale.language.lowercase(Locale.ROOT), "raw", context.packageName)
        mainDictionary = context.resources.openRawResource(if (ownList != 0) ownList else R.raw.main_en).use {
            WordListDictionary.read(locale, it)
        }
        // A new history replaces the old one; closeDictionaries does not close it.
        userHistoryDictionary = UserHistoryDictionary(locale)
        // closeDictionaries cleared the list, so each reset holds exactly one shortcuts
        // dictionary.
        extraDictionaries.add(UserShortcutsDictionary.getDictionary(context, locale, null, null, null))
    }

    @Synchronized
    override fun getSuggestions(
        composedData: ComposedData,
        ngramContext: NgramContext,
        settingsValuesForSuggestion: SettingsValuesForSuggestion?,
    ): ArrayList<SuggestedWordInfo> {
        val all = ArrayList<SuggestedWordInfo>()
        // Main, then history, then extras; sortByDescending is stable, so equal scores keep this
        // order.
        for (dictionary in listOfNotNull(mainDictionary, userHistoryDictionary) + extraDictionaries) {
            dictionary.getSuggestions(composedData, ngramContext, 0L, settingsValuesForSuggestion, 0, 1f, null)
                ?.let { all.addAll(it) }
        }
        all.sortByDescending { it.score }
        // Runs after sorting, so it sees the list best first.
        SuggestedWordInfo.dedupeAndFirstIndex(null, all)
        return all
    }

    @Synchronized
    override fun isValidWord(word: String): Boolean =
        (listOfNotNull(mainDictionary, userHistoryDictionary) + extraDictionaries).any { it.isInDictionary(word) }

    @Synchronized
    override fun addToUserHistory(word: String, ngramContext: NgramContext) {
        userHistoryDictionary.addToHistory(word, ngramContext)
    }

    @Synchronized
    override fun closeDictionaries() {
        mainDictionary?.close()
        mainDictionary = null
        // The history dictionary is left open and still learns words after this.
        extraDictionaries.forEach { it.close() }
        extraDictionaries.clear()
    }
}
