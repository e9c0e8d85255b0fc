package com.qualeren.sdk.clipboard;

import coroutines.CoroutineScopes;

import flows.BehaviorSubject;
import flows.Flows;
import flows.Observable2;

import scopes.ContextScope;

import app.core.LaunchKt;

import jvm.Intrinsics;

public final class ClipboardManagerImpl implements ClipboardManager2 {
    public final ContextScope scope = CoroutineScopes.newScope();
    /**
     * Seeded with an empty override, so the observable holds a value from the start.
     */
    public final BehaviorSubject observable = Flows.create(new ClipboardOverride());

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final void clear() {
        // Clearing and setting run as launched coroutines on this scope, so these calls return
        // before the observable changes.
        LaunchKt.launch(3, this.scope, null, new ClearClipboardCoroutine(this, null));
    }

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final Observable2 getObservable() {
        return this.observable;
    }

    @Override // com.qualeren.sdk.clipboard.ClipboardManager2
    public final void setClipboard(String description, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        LaunchKt.launch(3, this.scope, null, new SetClipboardCoroutine(this, description, text, null));
    }
}
