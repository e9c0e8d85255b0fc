/*
 * Suspends until an argument-less ClipboardOverride has been emitted into the implementation's
 * observable flow.
 */
package com.qualeren.sdk.clipboard

suspend fun clearClipboard(
    clipboardManagerRepository: ClipboardManagerImpl,
) = clipboardManagerRepository.run {
    observable.emit(
        ClipboardOverride()
    )
}
