package com.qualeren.sdk.internal.repository.search;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parsed search query text including filtering information.
 */
public final class SearchQuery {

    /**
     * Query text supposed to be searched.
     */
    public final String text;

    /**
     * Non-blank words found in the query text, excluding filtered words.
     */
    public final Set<String> allWords;

    /**
     * The words of {@link #allWords} that are not stop words.
     */
    public final Set<String> terms;

    /**
     * True if the query contains filtered words, false otherwise.
     */
    public final boolean hasCensoredWords;

    /**
     * Only text is null-checked. hashCode and toString still need both sets to be non-null.
     */
    public SearchQuery(String text,
                       Set<String> allWords,
                       Set<String> terms,
                       boolean hasCensoredWords) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        // The sets are stored as given, so later changes made by the caller show up here and
        // change hashCode.
        this.allWords = allWords;
        this.terms = terms;
        this.hasCensoredWords = hasCensoredWords;
    }

    /**
     * Equality covers all four fields. Sets compare by content, so word order does not matter.
     */
    @Override  // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SearchQuery)) {
            return false;
        }

        final var other = (SearchQuery) obj;

        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }

        if (!Intrinsics.areEqual(allWords, other.allWords)) {
            return false;
        }

        if (!Intrinsics.areEqual(terms, other.terms)) {
            return false;
        }

        if (this.hasCensoredWords != other.hasCensoredWords) {
            return false;
        }

        return true;
    }

    /**
     * Uses the usual 31 multiplier, with 1231 and 1237 as the Boolean.hashCode values for true and
     * false, consistent with equals.
     */
    public int hashCode() {
        int hash = this.text.hashCode();

        return (((hash * 31
                + this.allWords.hashCode()) * 31
                + this.terms.hashCode()) * 31)
                + (this.hasCensoredWords ? 1231 : 1237);
    }

    public String toString() {
        return "SearchQuery(text=" + this.text
                + ", allWords=" + this.allWords
                + ", terms=" + this.terms
                + ", hasCensoredWords=" + this.hasCensoredWords + ")";
    }
}
