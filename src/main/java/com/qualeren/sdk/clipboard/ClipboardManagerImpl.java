/*
 * Implements the clipboard operations by launching coroutines on a main-dispatcher scope. clear
 * and setClipboard return at once, and the work runs later with this manager passed to the
 * coroutine functions. Current state is exposed as a state flow whose first value is an override
 * with no description and empty text.
 */
package com.qualeren.sdk.clipboard;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.LaunchKt;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardManagerImpl implements ClipboardManager {
    /**
     * MainScope runs its coroutines on the main dispatcher, so clipboard work is serialized with
     * UI work.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final MutableStateFlow<ClipboardOverride> observable = StateFlowKt.MutableStateFlow(new ClipboardOverride());

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final void clear() {
        LaunchKt.launch(3, this.scope, null, (s, c) -> ClearClipboardCoroutineKt.clearClipboard(this, (kotlin.coroutines.Continuation) c));
    }

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final MutableStateFlow<ClipboardOverride> getObservable() {
        return this.observable;
    }

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final void setClipboard(String description, String text) {
        // text is checked on the caller's thread, so a null fails before any coroutine starts.
        // description may be null.
        Intrinsics.checkNotNullParameter(text, "text");
        LaunchKt.launch(3, this.scope, null, (s, c) -> SetClipboardCoroutineKt.setClipboard(this, description, text, (kotlin.coroutines.Continuation) c));
    }
}
