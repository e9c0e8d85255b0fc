/*
 * Holds the outcome of SearchQueryParser's word filtering, whose sets and flag are copied into a
 * SearchQuery. It behaves as a value: equals compares both sets and the flag, and hashCode
 * combines the same three with the factor 31, so equal instances hash alike.
 */
package com.qualeren.sdk.internal.repository.search;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parsed search terms including filtering information.
 */
public final class SearchTerms {

    /**
     * Non-blank words that are not filtered words.
     */
    public final Set<String> allWords;

    /**
     * The words of {@link #allWords} that are not stop words.
     */
    public final Set<String> terms;

    /**
     * Set to true if there are censored words.
     */
    public final boolean hasCensoredWords;

    /**
     * The sets are stored as given, without null checks, and hashCode dereferences both, so
     * callers must pass non-null sets such as EmptySet.
     */
    public SearchTerms(boolean hasCensoredWords, Set<String> allWords, Set<String> terms) {
        this.allWords = allWords;
        this.terms = terms;
        this.hasCensoredWords = hasCensoredWords;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SearchTerms)) {
            return false;
        }

        final var other = (SearchTerms) obj;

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

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        int hash = this.allWords.hashCode();

        return (((hash * 31
                + this.terms.hashCode()) * 31)
                + (this.hasCensoredWords ? 1231 : 1237));
    }

    public String toString() {
        return "Result(allWords="
                + this.allWords + ", terms=" + this.terms + ", hasCensoredWords=" + this.hasCensoredWords + ")";
    }
}
