/*
 * Bundles the mutable keyboard session state: the current EditorInfo, a detected context that
 * starts as NONE, a context set that starts as just BROWSER, two RxJava subjects and an ordered
 * list of context rules.
 */
package com.qualeren.sdk.internal.framework.ime;

import android.view.inputmethod.EditorInfo;

import kotlin.collections.SetsKt;

import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.internal.framework.ime.messaging.MessagingContextRule;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ImeSessionState {
    public EditorInfo editorInfo;
    public KeyboardContext context = KeyboardContext.NONE.INSTANCE;
    public final PublishSubject contextSubject;
    public Set contexts = SetsKt.setOf(KeyboardContext.BROWSER.INSTANCE);
    public final ArrayList rules;
    public final PublishSubject stateSubject;

    public ImeSessionState() {
        // A PublishSubject delivers only to observers subscribed at the time of emission and
        // replays nothing to late subscribers.
        PublishSubject contextSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(contextSubject, "create(...)");
        this.contextSubject = contextSubject;
        PublishSubject stateSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(stateSubject, "create(...)");
        this.stateSubject = stateSubject;
        ArrayList ruleList = new ArrayList();
        // KeepContextRule and NoneActionRule, which return NONE instead of null, are placed ahead
        // of the password, messaging and browser rules in this list.
        this.rules = ruleList;
        ruleList.add(new KeepContextRule());
        this.rules.add(new NoneActionRule());
        this.rules.add(new PasswordContextRule());
        this.rules.add(new MessagingContextRule());
        this.rules.add(new BrowserContextRule());
    }
}
