/*
 * Declares clipboard operations: clearing, setting text with a description, and observing state.
 */
package com.qualeren.sdk.clipboard;

import flows.Observable2;

public interface ClipboardManager2 {
    void clear();

    Observable2 getObservable();

    void setClipboard(String description, String text);
}
