/*
 * Ties the GIF panel's background work to the IME lifecycle. On start it launches a
 * SyncStatusCollector in the panel's mainScope and adds the panel's themesLoader as a listener on
 * the vibes source. On stop it cancels through mainScope.m() and removes that same listener, so
 * start and stop calls are meant to come in pairs.
 */
package app.gifs;

import app.coroutines.CoroutineScopes;

import app.core.LaunchKt;

import app.di3.ItemSources;

import app.keyboard.core.ImeLifecycleListener;

public final class SyncStatusObserver implements ImeLifecycleListener {
    public final GifsPanel panel;
    public final ItemSources syncStatusContext;

    public SyncStatusObserver(GifsPanel panel, ItemSources syncStatusContext) {
        this.panel = panel;
        this.syncStatusContext = syncStatusContext;
    }

    @Override
    public void onStart() {
        GifsPanel p = panel;
        LaunchKt.launch(3, p.mainScope, null, new SyncStatusCollector(p, null));
        syncStatusContext.vibesSource.addListener(p.themesLoader);
    }

    @Override
    public void onStop() {
        GifsPanel p = panel;
        CoroutineScopes.cancel(p.mainScope.m());
        syncStatusContext.vibesSource.removeListener(p.themesLoader);
    }

    @Override public void onPause2() {}
    @Override public void onBackPressed() {}
    @Override public void updateViewLayout() {}
    @Override public void onResume() {}
    @Override public void onDestroy() {}
}
