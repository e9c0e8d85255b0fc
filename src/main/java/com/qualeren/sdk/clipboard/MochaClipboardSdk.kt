package com.qualeren.sdk.clipboard

import Nc.X_2
import androidx.annotation.Keep

/**
 * Delegates every clipboard call to the wrapped ClipboardManager and adds no behaviour of its own.
 */
@Keep
internal class MochaClipboardSdk(
    private val clipboardRepository: ClipboardManager,
) : ClipboardManager {

    override val observable: X_2<ClipboardOverride>
        get() = clipboardRepository.observable

    override fun clear() {
        clipboardRepository.clear()
    }

    override fun setClipboard(description: String?, text: String) {
        clipboardRepository.setClipboard(description, text)
    }

    companion object

}
