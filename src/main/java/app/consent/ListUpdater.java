/*
 * Lifecycle hook whose onCreate adds the shared ComponentHolder to the list held by the
 * ActionHolder.actions subject, emitting once per call with a list built from the subject's
 * current value.
 */
package app.consent;

import app.core.LifecycleCallback;

import app.ui.ActionHolder;

import streams.BehaviorSubject;

import lists.ListOps;

import java.util.Collection;

public final class ListUpdater implements LifecycleCallback {
    @Override // app.core.LifecycleCallback
    public final void onCreate() {
        // Appends ComponentHolder to the registered listeners.
        BehaviorSubject behaviorSubject = ActionHolder.actions;
        behaviorSubject.emit(null, ListOps.plus((Collection) behaviorSubject.getValue(), ComponentHolder.instance));
    }
}
