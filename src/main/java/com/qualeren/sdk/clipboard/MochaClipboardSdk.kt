/*
 * Public wrapper that forwards the observable flow, clear and setClipboard to the wrapped
 * ClipboardManager; it keeps no state of its own.
 */
package com.qualeren.sdk.clipboard

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.annotation.Keep

@Keep
class MochaClipboardSdk internal constructor(
    private val clipboardRepository: ClipboardManager,
) : ClipboardManager {

    /**
     * The getter reads the wrapped manager's flow on each access, so collectors share that
     * manager's state.
     */
    override val observable: MutableStateFlow<ClipboardOverride>
        get() = clipboardRepository.observable

    override fun clear() {
        clipboardRepository.clear()
    }

    override fun setClipboard(description: String?, text: String) {
        clipboardRepository.setClipboard(description, text)
    }

    companion object

}
