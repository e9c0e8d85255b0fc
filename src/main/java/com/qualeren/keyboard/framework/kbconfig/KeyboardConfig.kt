package com.qualeren.keyboard.framework.kbconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so a missing key takes it. An explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class KeyboardConfig(
    /**
     * Keyboard size.\
     * Default 's'
     */
    @Json(name = "keyboardSize")
    val keyboardSize: String? = "s",

    /**
     * Handle if the keyborders features is enabled
     */
    @Json(name = "keyBordersFeatureEnabled")
    val keyBordersFeatureEnabled: Boolean? = false,

    /**
     * Handle Keyborders enabled, when keyboard is launched
     */
    @Json(name = "startWithKeyBordersEnabled")
    val startWithKeyBordersEnabled: Boolean? = false,


    )
