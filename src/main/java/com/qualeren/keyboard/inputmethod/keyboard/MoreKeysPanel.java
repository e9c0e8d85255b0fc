package com.qualeren.keyboard.inputmethod.keyboard;

/** A panel of more keys shown over the keyboard (the more-suggestions panel). */
public interface MoreKeysPanel {
    /** Hears when the panel shows, when its touch is cancelled and when it goes. */
    interface Controller {
        void onShowMoreKeysPanel(MoreKeysKeyboardView panel);

        void onCancelMoreKeysPanel();

        void onDismissMoreKeysPanel();
    }
}
