/*
 * Immutable value holding one search request: the raw text, its word sets, the channel, which
 * result kinds to search, an optional vibe type and an optional category filter. The constructor
 * applies a bitmask of defaults before it stores any field. equals, hashCode and toString are
 * built over all nine fields, in the same field order.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.Vibe;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class RawSearchQuery {
    public final String text;
    public final Set<String> allWords;
    public final Set<String> terms;
    public final SearchChannel searchChannel;
    public final boolean searchBrands;
    public final boolean searchProducts;
    public final boolean searchSuggestions;
    public final Vibe.Type searchVibe;
    public final Set<String> searchCategories;

    public RawSearchQuery(String text, Set<String> allWords, Set<String> terms,
            SearchChannel searchChannel, boolean searchBrands,
            boolean searchProducts, boolean searchSuggestions, Vibe.Type searchVibe,
            Set<String> searchCategories, int defaultsMask) {
        // Each set bit in defaultsMask replaces the matching argument with its default value
        boolean brands = (defaultsMask & 0x10) != 0 ? false : searchBrands;
        boolean suggestions = (defaultsMask & 0x40) != 0 ? false : searchSuggestions;
        Vibe.Type vibe = (defaultsMask & 0x80) != 0 ? null : searchVibe;
        Set<String> categories = (defaultsMask & 0x100) != 0 ? null : searchCategories;
        this.text = text;
        this.allWords = allWords;
        this.terms = terms;
        this.searchChannel = searchChannel;
        this.searchBrands = brands;
        this.searchProducts = searchProducts;
        this.searchSuggestions = suggestions;
        this.searchVibe = vibe;
        this.searchCategories = categories;
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier combination in field order. text, allWords, terms and
        // searchChannel are dereferenced, so they must be non-null here. A null searchVibe or
        // searchCategories contributes 0.
        int result = text.hashCode();
        result = 31 * result + allWords.hashCode();
        result = 31 * result + terms.hashCode();
        result = 31 * result + searchChannel.hashCode();
        result = 31 * result + Boolean.hashCode(searchBrands);
        result = 31 * result + Boolean.hashCode(searchProducts);
        result = 31 * result + Boolean.hashCode(searchSuggestions);
        result = 31 * result + (searchVibe == null ? 0 : searchVibe.hashCode());
        result = 31 * result + (searchCategories == null ? 0 : searchCategories.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RawSearchQuery)) return false;
        RawSearchQuery that = (RawSearchQuery) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the set
        // fields compare by content, not identity.
        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        if (!Intrinsics.areEqual(this.allWords, that.allWords)) return false;
        if (!Intrinsics.areEqual(this.terms, that.terms)) return false;
        if (!Intrinsics.areEqual(this.searchChannel, that.searchChannel)) return false;
        if (this.searchBrands != that.searchBrands) return false;
        if (this.searchProducts != that.searchProducts) return false;
        if (this.searchSuggestions != that.searchSuggestions) return false;
        // searchVibe is compared by reference rather than through equals.
        if (this.searchVibe != that.searchVibe) return false;
        return Intrinsics.areEqual(this.searchCategories, that.searchCategories);
    }

    @Override
    public String toString() {
        return "RawSearchQuery(text=" + text
                + ", allWords=" + allWords
                + ", terms=" + terms
                + ", searchChannel=" + searchChannel
                + ", searchBrands=" + searchBrands
                + ", searchProducts=" + searchProducts
                + ", searchSuggestions=" + searchSuggestions
                + ", searchVibe=" + searchVibe
                + ", searchCategories=" + searchCategories
                + ")";
    }
}
