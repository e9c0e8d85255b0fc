/*
 * Sticker keyboard button that holds the main coroutine scope and the pack-list subscription that
 * StickerPacksObserver starts and stops. The constructor creates a SyncSession named "Stickers".
 * It registers a StickerPacksObserver and then the session's lifecycle callback with the lifecycle
 * owner, and dispatches "start" to the session between those two registrations.
 */
package app.vibes.stickers;

import io.reactivex.disposables.Disposable;

import Kc.y_2;

import android.content.Context;

import app.keyboard.core.Editor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;

import app.core.SchedulerProvider;

import app.sync.SyncSession;

import keyboard.themes.LifecycleCallback;

import vibes.data.VibesRepository;
import vibes.ui.VibesButtonBase;

import mb.j;

public final class StickersPresenter extends VibesButtonBase {
    public final y_2 mainScope;
    /**
     * Written by StickerPacksObserver.onStart and disposed in its onStop; it is null until the
     * first start.
     */
    public Disposable subscription;

    public StickersPresenter(Context context, Editor editor, LifecycleOwner lifecycleOwner, StickerMimeFilter stickerMimeFilter, Ta.a_2 presenter, Navigator navigator, VibesRepository vibesRepo, SchedulerProvider schedulerProvider, y_2 coroutineScope) {
        super(editor, stickerMimeFilter, presenter, navigator, lifecycleOwner);
        j.f(context, "context");
        j.f(editor, "editor");
        j.f(lifecycleOwner, "lifecycleOwner");
        j.f(stickerMimeFilter, "vibesCapabilityResolver");
        j.f(presenter, "presenter");
        j.f(navigator, "navigator");
        j.f(vibesRepo, "vibesRepo");
        j.f(schedulerProvider, "schedulers");
        j.f(coroutineScope, "mainScope");
        this.mainScope = coroutineScope;
        SyncSession syncSession = new SyncSession(context, lifecycleOwner, this, "Stickers", new StickersSyncTask(1, null));
        setScrollOffset(2131231188);
        setBadgeCount(2131952100);
        this.title = "stickers";
        // The lifecycle owner must be a LifecycleOwnerImpl, since both registrations cast to it.
        StickerPacksObserver stickerPacksObserver = new StickerPacksObserver(this, vibesRepo, schedulerProvider);
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(stickerPacksObserver);
        // The session receives "start" during construction, before its lifecycle callback is added
        // to the owner.
        syncSession.dispatch("start");
        LifecycleCallback lifecycleCallback = syncSession.lifecycleCallback;
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(lifecycleCallback);
    }
}
