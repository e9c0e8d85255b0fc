/*
 * Data class pairing an identifier string with a set of Vibe content types; equality compares
 * both.
 */
package com.qualeren.sdk.content

import androidx.annotation.Keep
import com.qualeren.sdk.Vibe

@Keep
public data class ContentNotification(
    public val uuid: String,
    public val contentTypes: Set<Vibe.Type>,
)
