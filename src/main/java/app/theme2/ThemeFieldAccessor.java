package app.theme2;

import app.keyboard.theme.KeyboardThemeAttributes;

import com.qualeren.keyboard.inputmethod.latin.inputlogic.InputLogic;

import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

public final class ThemeFieldAccessor extends kotlin.jvm.internal.PropertyReference0Impl {
    public final int fieldIndex;

    /**
     * The superclass receives the arguments in a different order: receiver, owner, name,
     * signature, then flags.
     */
    public ThemeFieldAccessor(int flags, int fieldIndex, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.fieldIndex = fieldIndex;
    }

    // reads the property of the bound receiver selected by fieldIndex
    @Override
    public final Object get() {
        // Indexes 0 to 18 expect a KeyboardThemeAttributes receiver, 19 a FrameworkPreferences,
        // and every other index an InputLogic. Nothing checks that the receiver matches, so a
        // mismatch throws ClassCastException on read.
        switch (fieldIndex) {
            case 0:
                return ((KeyboardThemeAttributes) receiver).bubbleTextColor;
            case 1:
                return ((KeyboardThemeAttributes) receiver).hintColor;
            case 2:
                return ((KeyboardThemeAttributes) receiver).highlightColor;
            case 3:
                return ((KeyboardThemeAttributes) receiver).popupColor;
            case 4:
                return ((KeyboardThemeAttributes) receiver).shadowColor;
            case 5:
                return ((KeyboardThemeAttributes) receiver).cursorColor;
            case 6:
                return ((KeyboardThemeAttributes) receiver).accentColor;
            case 7:
                return ((KeyboardThemeAttributes) receiver).dividerColor;
            case 8:
                return ((KeyboardThemeAttributes) receiver).borderColor;
            case 9:
                return ((KeyboardThemeAttributes) receiver).searchBarTextColor;
            case 10:
                return ((KeyboardThemeAttributes) receiver).keyBackgroundColor;
            case 11:
                return ((KeyboardThemeAttributes) receiver).keyTextColor;
            case 12:
                return ((KeyboardThemeAttributes) receiver).keyPressedColor;
            case 13:
                return ((KeyboardThemeAttributes) receiver).suggestionTextColor;
            case 14:
                return ((KeyboardThemeAttributes) receiver).toolbarColor;
            case 15:
                return ((KeyboardThemeAttributes) receiver).toolbarTextColor;
            case 16:
                return ((KeyboardThemeAttributes) receiver).searchBarColor;
            case 17:
                return ((KeyboardThemeAttributes) receiver).separatorColor;
            case 18:
                return ((KeyboardThemeAttributes) receiver).bubbleColor;
            case 19:
                // Returns the current value of channelOverride, not the holder object itself.
                return ((FrameworkPreferences) receiver).channelOverride.get();
            default:
                return ((InputLogic) receiver).inputState;
        }
    }
}
