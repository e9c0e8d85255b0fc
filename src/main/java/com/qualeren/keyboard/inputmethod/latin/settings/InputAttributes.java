/*
 * Decodes the field's input type into four flags by splitting it into class, variation and flag
 * bits. Variations listed in KeyCodes' two sets mark text password fields and text fields that get
 * no suggestions.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import app.keyboard.core.KeyCodes;

/** What the text field being edited allows, read from its EditorInfo. */
public final class InputAttributes {
    public final boolean isPasswordField;
    public final boolean shouldShowSuggestions;
    public final boolean isNumberOrPhoneField;
    public final boolean isMultiLine;

    public InputAttributes(EditorInfo editorInfo) {
        // With no EditorInfo the type reads as TYPE_NULL, so every flag is false.
        int inputType = editorInfo != null ? editorInfo.inputType : InputType.TYPE_NULL;
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        isNumberOrPhoneField = inputClass == InputType.TYPE_CLASS_NUMBER
                || inputClass == InputType.TYPE_CLASS_PHONE;
        isPasswordField = (inputClass == InputType.TYPE_CLASS_TEXT
                && KeyCodes.primaryKeyCodes.contains(variation))
                || (inputClass == InputType.TYPE_CLASS_NUMBER
                && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        boolean noSuggestionsFlag = (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0;
        // Only text fields that are not passwords, not URIs and not flagged for no suggestions
        // show them.
        shouldShowSuggestions = inputClass == InputType.TYPE_CLASS_TEXT && !isPasswordField
                && !noSuggestionsFlag && variation != InputType.TYPE_TEXT_VARIATION_URI
                && !KeyCodes.secondaryKeyCodes.contains(variation);
        // Taken from the flag bits alone, whatever the class.
        isMultiLine = (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
    }
}
