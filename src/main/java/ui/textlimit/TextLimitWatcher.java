/*
 * Keeps an EditText within 1000 characters and mirrors its length into chat state; each instance
 * runs one mode. Modes 0 and 1 share a Ref.IntRef owner. The mode 0 watcher stores the selection
 * start before each change. The mode 1 watcher, built by the two-argument constructor, reads it to
 * place the caret after cutting oversized text. Other modes treat the owner as a ChatScreen and
 * push the text's length into its presenter's state after every change.
 */
package ui.textlimit;

import app.chat2.ChatPresenter;
import app.chat2.ChatScreen;
import app.chat2.ChatScreenState;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Mode 0 remembers the selection start, mode 1 trims the text to 1000 characters, any other mode updates the character counter.
public final class TextLimitWatcher implements TextWatcher {
    public final int mode;
    /**
     * Holds an IntRef for modes 0 and 1 and a ChatScreen otherwise; each mode casts it without
     * checking.
     */
    public final Object owner;
    public final EditText editText;

    public TextLimitWatcher(Object obj, EditText editText, int i) {
        this.mode = i;
        this.owner = obj;
        this.editText = editText;
    }

    private final void afterChangedCounter(Editable editable) {
    }

    private final void afterChangedLimit(Editable editable) {
    }

    private final void beforeChangedLimit(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeChangedCounter(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangedSelection(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onChangedCounter(int i, int i2, int i3, CharSequence charSequence) {
    }

    public final void afterTextChanged(Editable editable) {
        String str;
        switch (this.mode) {
            case 0:
            case 1:
                return;
            default:
                ChatPresenter chatPresenter = ((ChatScreen) this.owner).viewModel;
                Editable text = this.editText.getText();
                if (text != null) {
                    str = text.toString();
                } else {
                    str = null;
                }
                // Null text counts as empty, giving 0 / 1000 and a false non-empty flag.
                if (str == null) {
                    str = "";
                }
                chatPresenter.getClass();
                MutableStateFlow state = chatPresenter.state;
                // Compare-and-set loop: each pass copies the latest state and retries if another
                // update replaced it in between. Example: hello gives the counter 5 / 1000 with
                // the non-empty flag true. The length counts UTF-16 chars.
                while (true) {
                    Object value = state.getValue();
                    ChatScreenState chatScreenState = (ChatScreenState) value;
                    if (state.compareAndSet(value, ChatScreenState.copy(chatScreenState, null, str.length() > 0, String.format("%d / %d", Arrays.copyOf(new Object[]{Integer.valueOf(str.length()), 1000}, 2)), null, null, false, 57))) {
                        return;
                    }
                }
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                ((Ref.IntRef) this.owner).element = this.editText.getSelectionStart();
                return;
            default:
                return;
        }
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String str;
        EditText editText = this.editText;
        switch (this.mode) {
            case 0:
                return;
            case 1:
                if (charSequence == null || (str = charSequence.toString()) == null) {
                    str = "";
                }
                // setText re-triggers the watchers, but the cut text is exactly 1000 characters
                // long, so the second pass stops here.
                if (str.length() > 1000) {
                    String substring = str.substring(0, 1000);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    editText.setText(substring);
                    // i is where the change starts and i3 how many characters it inserted. An
                    // insertion of 3 or more characters after position 0 keeps the caret at its
                    // start: 50 characters pasted at 10 leave the caret at 10. Otherwise the saved
                    // start minus one is used when it lies in 1..1001, else i - 1, else 0. For
                    // example, one character typed with the caret at 1000 moves it to 999.
                    boolean keepStart = i > 0 && i3 > 2;
                    Ref.IntRef selectionHolder = (Ref.IntRef) this.owner;
                    int previousStart = selectionHolder.element;
                    boolean previousInRange = 1 <= previousStart && previousStart <= 1001;
                    if (!keepStart) {
                        if (previousInRange) {
                            i = previousStart - 1;
                        } else if (i > 0) {
                            i--;
                        } else {
                            i = 0;
                        }
                    }
                    // The chosen caret becomes the saved start for the next mode 1 pass.
                    selectionHolder.element = i;
                    editText.setSelection(i);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Always builds mode 1; the IntRef is read as the selection saved before the change.
     */
    public TextLimitWatcher(EditText editText, Ref.IntRef selectionHolder) {
        this.mode = 1;
        this.editText = editText;
        this.owner = selectionHolder;
    }
}
