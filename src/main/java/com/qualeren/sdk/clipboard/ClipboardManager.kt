package com.qualeren.sdk.clipboard

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The keyboard's own clipboard: the text it should paste instead of the system clipboard's.
 */
interface ClipboardManager {
    val observable: MutableStateFlow<ClipboardOverride>

    fun clear()

    fun setClipboard(description: String?, text: String)
}
