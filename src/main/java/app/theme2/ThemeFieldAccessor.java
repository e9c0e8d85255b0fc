/*
 * Reads one property of an object, chosen by fieldIndex. Indices 0 to 18 read colour properties of
 * a KeyboardThemeAttributes, and 19 reads channelOverride of a FrameworkPreferences through get().
 * Any other index reads inputState from InputLogic. The object in the inherited field e must be of
 * the type its index casts to, or l() throws ClassCastException.
 */
package app.theme2;

import app.keyboard.theme.KeyboardThemeAttributes;

import com.qualeren.keyboard.inputmethod.latin.inputlogic.InputLogic;

import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;

public final class ThemeFieldAccessor extends mb.m_2 {
    public final int fieldIndex;

    /**
     * flags and fieldIndex come first here. receiver, owner, name and signature are passed to the
     * superclass in a different order, with flags last.
     */
    public ThemeFieldAccessor(int flags, int fieldIndex, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.fieldIndex = fieldIndex;
    }

    // reads the property of the bound receiver selected by fieldIndex
    @Override
    public final Object l() {
        switch (fieldIndex) {
            case 0:
                return ((KeyboardThemeAttributes) e).bubbleTextColor;
            case 1:
                return ((KeyboardThemeAttributes) e).hintColor;
            case 2:
                return ((KeyboardThemeAttributes) e).highlightColor;
            case 3:
                return ((KeyboardThemeAttributes) e).popupColor;
            case 4:
                return ((KeyboardThemeAttributes) e).shadowColor;
            case 5:
                return ((KeyboardThemeAttributes) e).cursorColor;
            case 6:
                return ((KeyboardThemeAttributes) e).accentColor;
            case 7:
                return ((KeyboardThemeAttributes) e).dividerColor;
            case 8:
                return ((KeyboardThemeAttributes) e).borderColor;
            case 9:
                return ((KeyboardThemeAttributes) e).searchBarTextColor;
            case 10:
                return ((KeyboardThemeAttributes) e).keyBackgroundColor;
            case 11:
                return ((KeyboardThemeAttributes) e).keyTextColor;
            case 12:
                return ((KeyboardThemeAttributes) e).keyPressedColor;
            case 13:
                return ((KeyboardThemeAttributes) e).suggestionTextColor;
            case 14:
                return ((KeyboardThemeAttributes) e).toolbarColor;
            case 15:
                return ((KeyboardThemeAttributes) e).toolbarTextColor;
            case 16:
                return ((KeyboardThemeAttributes) e).searchBarColor;
            case 17:
                return ((KeyboardThemeAttributes) e).separatorColor;
            case 18:
                return ((KeyboardThemeAttributes) e).bubbleColor;
            case 19:
                // Index 19 calls get() on every read, so it returns whatever channelOverride holds
                // at that moment.
                return ((FrameworkPreferences) e).channelOverride.get();
            default:
                // Every index above 19, and any negative index, ends up here and needs an
                // InputLogic.
                return ((InputLogic) e).inputState;
        }
    }
}
