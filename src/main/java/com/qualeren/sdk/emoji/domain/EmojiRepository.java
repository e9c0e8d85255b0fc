/*
 * Suspending emoji data API: each method takes a Continuation and returns an Object holding the
 * result or a suspension marker. It covers categories, single-emoji lookup, emoji per category,
 * and a search that takes a string and a list.
 */
package com.qualeren.sdk.emoji.domain;

import cb.Continuation;

import com.qualeren.sdk.emoji.EmojiCategory;

import java.util.List;

public interface EmojiRepository {
    Object getCategories(Continuation continuation);

    Object getEmoji(String str, Continuation continuation);

    Object getEmojisForCategory(EmojiCategory emojiCategory, Continuation continuation);

    Object search(String str, List list, Continuation continuation);
}
