/*
 * Packs the nullable description and the text into a ClipboardOverride and emits it into the
 * implementation's observable flow.
 */
package com.qualeren.sdk.clipboard

suspend fun setClipboard(
    clipboardManagerRepository: ClipboardManagerImpl,
    description: String?,
    text: String,
) = clipboardManagerRepository.run {
    observable.emit(
        ClipboardOverride(
            description,
            text,
        )
    )
}
