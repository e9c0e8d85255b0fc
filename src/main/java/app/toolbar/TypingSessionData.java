/*
 * Immutable snapshot of the typing session: the clipboard value, the input text and three flags.
 * copy$default builds a changed copy from a bit mask. Equality, hashing and printing cover all
 * five fields, so two snapshots with the same values compare equal.
 */
package app.toolbar;

import kotlin.jvm.internal.Intrinsics;

public final class TypingSessionData {
    public final boolean allowSuggestions;
    public final ClipboardContent clipboard;
    public final String inputText;
    public final boolean hasSuggestions;
    public final boolean userTyped;

    /**
     * Either reference may be null; nothing is checked here.
     */
    public TypingSessionData(ClipboardContent clipboardContent, String str, boolean z, boolean z2, boolean z3) {
        this.clipboard = clipboardContent;
        this.inputText = str;
        this.userTyped = z;
        this.allowSuggestions = z2;
        this.hasSuggestions = z3;
    }

    /**
     * Each set mask bit keeps the source's field: 1 for clipboard, 2 for inputText, 4 for
     * userTyped, 8 for allowSuggestions and 16 for hasSuggestions. A clear bit takes the argument
     * instead; for example, mask 30 keeps all fields but clipboard, which comes from the argument.
     */
    public static TypingSessionData copy$default(TypingSessionData typingSessionData, ClipboardContent clipboardContent, String str, boolean z, boolean z2, boolean z3, int i) {
        if ((i & 1) != 0) {
            clipboardContent = typingSessionData.clipboard;
        }
        ClipboardContent clipboardContent2 = clipboardContent;
        if ((i & 2) != 0) {
            str = typingSessionData.inputText;
        }
        String str2 = str;
        if ((i & 4) != 0) {
            z = typingSessionData.userTyped;
        }
        boolean z4 = z;
        if ((i & 8) != 0) {
            z2 = typingSessionData.allowSuggestions;
        }
        boolean z5 = z2;
        if ((i & 16) != 0) {
            z3 = typingSessionData.hasSuggestions;
        }
        // Calling getClass makes a null source fail with NullPointerException even when the mask
        // reads no field from it.
        typingSessionData.getClass();
        return new TypingSessionData(clipboardContent2, str2, z4, z5, z3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypingSessionData)) {
            return false;
        }
        TypingSessionData typingSessionData = (TypingSessionData) obj;
        // All five fields must match; a null clipboard or text equals only another null.
        return Intrinsics.areEqual(this.clipboard, typingSessionData.clipboard) && Intrinsics.areEqual(this.inputText, typingSessionData.inputText) && this.userTyped == typingSessionData.userTyped && this.allowSuggestions == typingSessionData.allowSuggestions && this.hasSuggestions == typingSessionData.hasSuggestions;
    }

    @Override
    public final int hashCode() {
        ClipboardContent clipboardContent = this.clipboard;
        // Null references hash to 0, and Boolean.hashCode gives 1231 for true and 1237 for false,
        // each folded in with the usual factor of 31.
        int hashCode = (clipboardContent == null ? 0 : clipboardContent.hashCode()) * 31;
        String str = this.inputText;
        return (((hashCode + (str != null ? str.hashCode() : 0)) * 31 + Boolean.hashCode(this.userTyped)) * 31 + Boolean.hashCode(this.allowSuggestions)) * 31 + Boolean.hashCode(this.hasSuggestions);
    }

    @Override
    public final String toString() {
        ClipboardContent clipboardContent = this.clipboard;
        String str = this.inputText;
        boolean z = this.userTyped;
        boolean z2 = this.allowSuggestions;
        boolean z3 = this.hasSuggestions;
        StringBuilder sb = new StringBuilder("TypingSessionData(clipboard=");
        sb.append(clipboardContent);
        sb.append(", inputText=");
        sb.append(str);
        sb.append(", userTyped=");
        sb.append(z);
        sb.append(", allowSuggestions=");
        sb.append(z2);
        sb.append(", hasSuggestions=");
        sb.append(z3);
        sb.append(")");
        return sb.toString();
    }
}
