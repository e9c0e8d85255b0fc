/*
 * Immutable snapshot of what the chat screen shows: entries, whether and which counter text
 * appears, the clear button's state, the error state and whether submit is enabled. The
 * no-argument constructor gives the empty state that ChatScreen.onHide pushes into the presenter's
 * state flow, and copy derives a changed snapshot. equals and hashCode cover all six fields, so a
 * StateFlow treats a snapshot with equal fields as the same value and does not emit it again.
 */
package app.chat2;

import java.util.List;
import java.util.Objects;


public final class ChatScreenState {

    public final List entries;

    public final boolean showCounter;

    public final String counter;

    public final ClearChatButtonState clearChatButtonState;

    public final ErrorState error;

    public final boolean submitEnabled;

    /**
     * Default: empty entries, hidden counter with empty text, hidden clear button, no failed query
     * and no unavailability, submit enabled.
     */
    public ChatScreenState() {
        this(kotlin.collections.CollectionsKt.emptyList(), false, "", HiddenClearChatButton.INSTANCE, new ErrorState(false, null), true);
    }

    public ChatScreenState(List entries, boolean showCounter, String counter, ClearChatButtonState clearChatButtonState, ErrorState error, boolean submitEnabled) {
        this.entries = entries;
        this.showCounter = showCounter;
        this.counter = counter;
        this.clearChatButtonState = clearChatButtonState;
        this.error = error;
        this.submitEnabled = submitEnabled;
    }

    // Each bit of mask selects the value of the given state instead of the argument
    public static ChatScreenState copy(ChatScreenState chatScreenState, List list, boolean showCounter, String counter, ClearChatButtonState clearChatButtonState, ErrorState errorState, boolean submitEnabled, int mask) {
        List entries = (mask & 1) != 0 ? chatScreenState.entries : list;
        boolean showCounter2 = (mask & 2) != 0 ? chatScreenState.showCounter : showCounter;
        String counter2 = (mask & 4) != 0 ? chatScreenState.counter : counter;
        ClearChatButtonState clearChatButtonState2 = (mask & 8) != 0 ? chatScreenState.clearChatButtonState : clearChatButtonState;
        ErrorState errorState2 = (mask & 16) != 0 ? chatScreenState.error : errorState;
        boolean submitEnabled2 = (mask & 32) != 0 ? chatScreenState.submitEnabled : submitEnabled;
        return new ChatScreenState(entries, showCounter2, counter2, clearChatButtonState2, errorState2, submitEnabled2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatScreenState)) {
            return false;
        }
        ChatScreenState chatScreenState = (ChatScreenState) other;
        return Objects.equals(this.entries, chatScreenState.entries) && this.showCounter == chatScreenState.showCounter && Objects.equals(this.counter, chatScreenState.counter) && Objects.equals(this.clearChatButtonState, chatScreenState.clearChatButtonState) && Objects.equals(this.error, chatScreenState.error) && this.submitEnabled == chatScreenState.submitEnabled;
    }

    @Override
    public final int hashCode() {
        // Booleans hash to 1231 and 1237 as in Boolean.hashCode; entries, counter,
        // clearChatButtonState and error are dereferenced, so they must be non-null here, although
        // equals tolerates null.
        int hash = ((this.entries.hashCode() * 31 + (this.showCounter ? 1231 : 1237)) * 31 + this.counter.hashCode()) * 31;
        int combined = (this.clearChatButtonState.hashCode() + hash) * 31;
        return (this.error.hashCode() + combined) * 31 + (this.submitEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "JalbedorTextScreenState(entries=" + this.entries + ", showCounter=" + this.showCounter + ", counter=" + this.counter + ", clearChatButtonState=" + this.clearChatButtonState + ", error=" + this.error + ", submitEnabled=" + this.submitEnabled + ")";
    }
}
