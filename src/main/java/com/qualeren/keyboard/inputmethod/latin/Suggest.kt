/*
 * Gets next-word predictions from the current text and reformats suggestions to match the typed
 * word's casing and trailing quotes. getMachineLearningSuggestions sends only the part after the
 * last separator to the machine-learning predictor. formatSuggestion returns a new
 * SuggestedWordInfo and leaves its input unchanged.
 */
package com.qualeren.keyboard.inputmethod.latin

import app.core.LogFacade
import com.qualeren.keyboard.inputmethod.latin.common.StringUtils
import com.qualeren.keyboard.inputmethod.latin.settings.SpacingAndPunctuations
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWord
import kotlinx.coroutines.coroutineScope
import java.util.Arrays
import java.util.Locale

class Suggest(
    private val dictionaryFacilitator: DictionaryFacilitator
) {

    interface OnGetSuggestedWordsCallback {
        fun onSuggestedWords(suggestedWords: SuggestedWords)
    }

    private var weight: Float = 0f

    suspend fun getMachineLearningSuggestions(
        text: String,
        spacingAndPunctuations: SpacingAndPunctuations
    ): List<NextWord> {
        return coroutineScope {
            // Any exception from the scan or the predictor gives an empty list instead of
            // propagating.
            runCatching {
                // Scans backwards for the last character listed in spaceAwareSymbols. binarySearch
                // needs that array sorted, and a null result means no separator was found.
                val lastIndexOfSpace =
                    (text.length - 1 downTo 0).firstOrNull {
                        Arrays.binarySearch(spacingAndPunctuations.spaceAwareSymbols, text[it]) >= 0
                    }

                // For example, "see you tom" with space as a separator finds index 7, so the
                // section is "tom".
                val section =
                    lastIndexOfSpace
                        ?.let {
                            text.substring(it + 1).trim() // The text after the last separator
                        }
                        ?: text.trim() // The entire text

                LogFacade.logger.trace("predicting next word with `$section`")

                MochaSdk.getMachineLearning().predictNextWord(section)
            }.getOrDefault(emptyList())
        }
    }

    companion object {

        private val languageThresholds = hashMapOf(
            Locale.GERMAN.language to 12
        )

        fun formatSuggestion(
            typedSuggestedWordInfo: SuggestedWordInfo,
            locale: Locale,
            isAllUpperCase: Boolean,
            isFirstCharCapitalized: Boolean,
            trailingSingleQuotesCount: Int
        ): SuggestedWordInfo {
            val word = typedSuggestedWordInfo.word
            val stringBuilder = StringBuilder(word.length)

            // All-caps takes priority over first-letter capitalisation, so "hello" becomes "HELLO"
            // when both flags are set.
            if (isAllUpperCase) {
                val upperCasedWord = word.uppercase(locale)
                stringBuilder.append(upperCasedWord)
            } else if (isFirstCharCapitalized) {
                stringBuilder.append(StringUtils.capitalizeFirstCodePoint(word, locale))
            } else {
                stringBuilder.append(word)
            }
            // A quote already inside the word counts towards the trailing quotes
            val isQuote = -1 != typedSuggestedWordInfo.word.indexOf('\'')
            // For example, a count of 2 appends two quotes to "dont" ("dont''") but only one to
            // "don't". A count of 0 or less appends none.
            val quotesToAppend = trailingSingleQuotesCount - (if (isQuote) 1 else 0)
            for (i in quotesToAppend - 1 downTo 0) {
                stringBuilder.appendCodePoint('\''.code)
            }
            val newWord = stringBuilder.toString()

            // completionInfo is not passed, so the copy always has the default null.
            return SuggestedWordInfo(
                newWord,
                typedSuggestedWordInfo.prevWordsContext,
                typedSuggestedWordInfo.score,
                typedSuggestedWordInfo.kindFlags,
                typedSuggestedWordInfo.sourceDictionary,
                typedSuggestedWordInfo.startPosition,
                typedSuggestedWordInfo.rank
            )
        }
    }
}
