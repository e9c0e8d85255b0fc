/*
 * State for the quick links list: a behavior subject seeded with the empty list, an analytics
 * sink, the adapter whose updates QuickLinksView collects, and a coroutine scope whose dispatcher
 * comes from the container view passed in.
 */
package app.quicklinks;

import app.adapter.MultiplexAdapter;

import events.Analytics;

import scopes.ContainerView;
import scopes.CoroutineScopes;

import streams.BehaviorSubject;
import streams.Flows;

import dispatch.TaskScope;

import lists.EmptyListHolder;

import styles.ButtonBackgrounds;

import checks.NullChecks;

import java.util.List;

public final class QuickLinksViewModel {
    public final Analytics analytics;
    public final TaskScope scope;
    public final MultiplexAdapter dispatcher;
    public List items;
    public final BehaviorSubject state;

    public QuickLinksViewModel(ContainerView containerView, MultiplexAdapter multiplexAdapter, Analytics analytics) {
        // Only analytics is null-checked; the other arguments are stored as given.
        NullChecks.checkParamNotNull(analytics, "analytics");
        this.dispatcher = multiplexAdapter;
        this.analytics = analytics;
        // items and state start from the same empty list instance.
        this.state = Flows.newState(this.items = EmptyListHolder.INSTANCE);
        this.scope = CoroutineScopes.createScope(ButtonBackgrounds.withContext(containerView, CoroutineScopes.defaultContext()));
    }
}
