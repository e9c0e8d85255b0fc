package com.qualeren.sdk.emoji

import androidx.annotation.Keep

/**
 * The ten Unicode emoji groups, in the order the keyboard shows them. The id is the value of the
 * emoji database's category column.
 */
@Keep
enum class EmojiCategory {
    SMILEYS_AND_EMOTION,
    PEOPLE_AND_BODY,
    COMPONENT,
    ANIMALS_AND_NATURE,
    FOOD_AND_DRINK,
    TRAVEL_AND_PLACES,
    ACTIVITIES,
    OBJECTS,
    SYMBOLS,
    FLAGS;

    val id: String get() = name
}
