package app.stickers.ui;

import kotlinx.coroutines.Job;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.core.LaunchKt;
import app.registry.ItemHolder;
import app.vibes.stickers.DownloadState;
import app.vibes.stickers.Downloaded;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers itself with the sticker events on creation and unregisters when cleared.
 */
public final class StickerPacksViewModel extends ViewModel {
    public final Context context;
    public final ItemHolder stickerEvents;
    public Job task;
    public boolean stale;
    /** The shown list's callback while the screen is started (null when stopped: loads are dropped). */
    public Function1<List<PackView>, Unit> job;
    public boolean isStarted;
    /** Set once a load has delivered the packs. */
    public boolean loaded;

    public StickerPacksViewModel(Context context, ItemHolder itemHolder) {
        Intrinsics.checkNotNullParameter(itemHolder, "stickerEvents");
        this.context = context;
        this.stickerEvents = itemHolder;
        // Registers a callback bound to this instance's onStickerEvent. The holder keeps this view
        // model reachable until the matching removal in b().
        itemHolder.items.add(new StickerEventListener(this));
    }

    @Override
    protected final void onCleared() {
        // Removes the action registered in the constructor. The collection matches by equality,
        // since this is a new instance.
        this.stickerEvents.items.remove(new StickerEventListener(this));
    }

    public final Job collectStickerEvents() {
        // Returns the launched Job so the caller can cancel or wait on it.
        return LaunchKt.launch(3, ViewModelKt.getViewModelScope(this), null, (scope, continuation) -> new LoadStickerPacksJob(this).invoke((Continuation) continuation));
    }

    /** A sticker event: the packs are collected again unless a load has delivered them. */
    public final void onStickerEvent() {
        if (!this.loaded) {
            collectStickerEvents();
        }
    }

    /** Loads the packs into the started screen (once at a time). */
    public final void loadStickerPacks() {
        Job running = this.task;
        if (running != null && running.isActive()) {
            return;
        }
        this.task = collectStickerEvents();
    }

    /** A pack's download finished: the list is loaded again, so it shows the pack as it now is. */
    public final void onDownloadStatus(DownloadState status) {
        if (status instanceof Downloaded && this.isStarted) {
            this.task = collectStickerEvents();
        }
    }
}
