/*
 * start wraps this launcher in a VibesSyncCoroutine and launches it in the stored CoroutineScope;
 * start does not read or set started, so each call launches another coroutine.
 */
package themes.pager;

import E8.ItemSources;

import F9.LaunchKt;

import Pc.CoroutineScope;

public final class ThemeLauncher {
    public final CoroutineScope coroutineScope;
    public final ItemSources repository;
    public VibesTabsFragment lastJob;
    public boolean started;

    public ThemeLauncher(ItemSources repository, CoroutineScope coroutineScope) {
        this.repository = repository;
        this.coroutineScope = coroutineScope;
    }

    public final void start() {
        VibesSyncCoroutine vibesSyncCoroutine = new VibesSyncCoroutine(this, null);
        LaunchKt.launch(3, this.coroutineScope, null, vibesSyncCoroutine);
    }
}
