package app.toolbar

/** A copy of the toolbar's typing state with the given parts changed. */
fun TypingSessionData.copy(
    clipboard: ClipboardContent? = this.clipboard,
    textFieldText: String? = inputText,
    userTyped: Boolean = this.userTyped,
    allowSuggestions: Boolean = this.allowSuggestions,
): TypingSessionData = TypingSessionData(clipboard, textFieldText, userTyped, allowSuggestions, hasSuggestions)
