/*
 * Turns raw query text into a SearchQuery holding two word sets and a censored flag. Text that is
 * blank, has no letter or contains '@' yields empty sets without any database access. Otherwise
 * the text is split into words, and each normalized word is looked up in the filter_words table.
 * The surviving words are then checked against the stop words for the default locale's language,
 * which the shared StopwordsLoader in the SearchTermsAdapter loads and caches.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.data.StopwordsLoader;
import com.qualeren.sdk.internal.framework.database.Database_Impl;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Parses search queries and filters stop words.
 */
public final class SearchQueryParser {

    public final SearchTermsAdapter searchTermsAdapter;

    public SearchQueryParser(SearchTermsAdapter searchTermsAdapter) {
        Intrinsics.checkNotNullParameter(searchTermsAdapter, "searchTermsAdapter");
        this.searchTermsAdapter = searchTermsAdapter;
    }

    /**
     * Parses the given query text into a {@link SearchQuery} object.
     *
     * @param text query to parse
     * @return {@link SearchQuery} object, with empty word sets if the query should not be searched
     */
    public final SearchQuery parse(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        EmptySet empty = EmptySet.INSTANCE;

        if (!StringsKt.isBlank(text)) {
            char[] textChars = text.toCharArray();
            Intrinsics.checkNotNullExpressionValue(textChars, "toCharArray(...)");

            // Only queries with at least one letter are parsed
            for (char character : textChars) {
                // The loop body runs at most once: the first letter found leads to a return, and
                // text without any letter falls through to the empty result at the end.
                if (!Character.isAlphabetic(character)) {
                    continue;
                }

                char[] urlChars = text.toCharArray();
                Intrinsics.checkNotNullExpressionValue(urlChars, "toCharArray(...)");

                // Skip queries containing '@'
                for (char urlChar : urlChars) {
                    if (urlChar == '@') {
                        return new SearchQuery(text, empty, empty, false);
                    }
                }

                SearchTermsAdapter adapter = this.searchTermsAdapter;
                SearchTerms searchTerms;
                if (text.length() == 0) {
                    searchTerms = new SearchTerms(false, empty, empty);
                } else {
                    FilterWordDao filterWordDao = adapter.databaseProxy.getDatabase().filterWordDao();

                    // Split the text into words
                    Regex separator = ImageUrlUtils.NON_WORD_PATTERN;
                    // Splits at each separator match and always adds the text after the last
                    // match, so a leading, doubled or trailing separator produces empty pieces,
                    // which the blank check below drops.
                    Matcher matcher = separator.toPattern().matcher(text);
                    List words;
                    if (!matcher.find()) {
                        // With no separator, the whole text is the only word.
                        words = CollectionsKt.listOf(text.toString());
                    } else {
                        ArrayList parts = new ArrayList<>(10);
                        int start = 0;
                        do {
                            parts.add(text.subSequence(start, matcher.start()).toString());
                            start = matcher.end();
                        } while (matcher.find());
                        parts.add(text.subSequence(start, text.length()).toString());
                        words = parts;
                    }

                    Iterable wordIterable = (Iterable) words;
                    ArrayList normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wordIterable, 10));
                    for (String word : (Iterable<String>) wordIterable) {
                        // Each word passes through ImageUrlUtils.toLowerCaseDefault before lookup,
                        // so the filter and stop word checks see only the normalized form.
                        normalized.add(ImageUrlUtils.toLowerCaseDefault(word));
                    }

                    // Drop blank and filtered words
                    ArrayList allWords = new ArrayList<>();
                    boolean hasCensoredWords = false;
                    for (Object item : normalized) {
                        String word = (String) item;
                        // One count query runs per word, duplicates and blank pieces included. A
                        // word listed in filter_words sets the flag even though it never reaches
                        // allWords.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM filter_words WHERE name = ?", 1);
                        query.bindString(1, word);
                        RoomDatabase database = (Database_Impl) filterWordDao.database;
                        database.assertNotSuspendingTransaction();
                        Cursor cursor = DBUtil.query(database, query, false, null);
                        int count;
                        try {
                            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                        } finally {
                            cursor.close();
                            query.release();
                        }
                        boolean censored = count > 0;
                        if (censored) {
                            hasCensoredWords = true;
                        }
                        if (!StringsKt.isBlank(word) && !censored) {
                            allWords.add(item);
                        }
                    }

                    // Drop stop words of the current language, falling back to English
                    ArrayList termList = new ArrayList<>();
                    for (Object item : allWords) {
                        String word = (String) item;
                        StopwordsLoader stopWords = adapter.stopWords;
                        // The locale is read again for each word, so a language change is picked
                        // up without rebuilding the parser.
                        String language = ImageUrlUtils.getDefaultLocale().getLanguage();
                        load:
                        {
                            // Reloads only when the locale language differs from the cached one
                            // and a matching stopwords file is listed. For example, language "de"
                            // with stopwords-de.txt listed loads once, and later words match the
                            // cached language and skip loading.
                            if (!Intrinsics.areEqual(language, stopWords.language)) {
                                String[] files = stopWords.files;
                                if (files != null) {
                                    if (ArraysKt.contains(files, "stopwords-" + language + ".txt")) {
                                        stopWords.language = language;
                                        stopWords.stopWords = stopWords.load(language);
                                        break load;
                                    }
                                }
                            }
                            // English is loaded only when nothing is cached yet. A language
                            // without a listed file keeps whatever set is already cached, which
                            // may belong to another language.
                            if (stopWords.stopWords == null) {
                                stopWords.language = "en";
                                stopWords.stopWords = stopWords.load("en");
                            }
                        }
                        Set loaded = stopWords.stopWords;
                        // When no stop word set could be loaded, every word is kept as a term.
                        if (loaded == null || !loaded.contains(word)) {
                            termList.add(item);
                        }
                    }
                    // toSet removes duplicates and keeps first-seen order, so "tea the tea" gives
                    // allWords {tea, the} and, with "the" a stop word, terms {tea}.
                    searchTerms = new SearchTerms(hasCensoredWords, CollectionsKt.toSet(allWords), CollectionsKt.toSet(termList));
                }

                return new SearchQuery(text, searchTerms.allWords, searchTerms.terms, searchTerms.hasCensoredWords);
            }
        }

        // Skip blank queries and queries without letters
        return new SearchQuery(text, empty, empty, false);
    }
}
