package com.qualeren.sdk.clipboard

suspend fun setClipboard(
    clipboardManagerRepository: ClipboardManagerRepository,
    description: String?,
    text: String,
) = clipboardManagerRepository.run {
    // Setting emits a new override, and a null description is passed through unchanged.
    observable.emit(
        ClipboardOverride(
            description = description,
            text = text,
        )
    )
}
