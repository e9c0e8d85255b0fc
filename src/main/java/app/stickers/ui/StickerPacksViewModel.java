package app.stickers.ui;

import coroutines.Job;

import android.content.Context;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.k0_2;

import app.core.LaunchKt;
import app.lambda.SwitchLambda;
import app.registry.ItemHolder;
import app.ui3.SwitchAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers itself with the sticker events on creation and unregisters when cleared.
 */
public final class StickerPacksViewModel extends k0_2 {
    public final Context context;
    public final ItemHolder stickerEvents;
    public SwitchLambda task;
    public boolean stale;

    public StickerPacksViewModel(Context context, ItemHolder itemHolder) {
        Intrinsics.checkNotNullParameter(itemHolder, "stickerEvents");
        this.context = context;
        this.stickerEvents = itemHolder;
        // Registers a callback bound to this instance's onStickerEvent. The holder keeps this view
        // model reachable until the matching removal in b().
        itemHolder.items.add(new SwitchAction(0, this, StickerPacksViewModel.class, "onStickerEvent", "onStickerEvent()V", 0, 16));
    }

    @Override
    public final void b() {
        // Removes the action registered in the constructor. The collection matches by equality,
        // since this is a new instance.
        this.stickerEvents.items.remove(new SwitchAction(0, this, StickerPacksViewModel.class, "onStickerEvent", "onStickerEvent()V", 0, 17));
    }

    public final Job collectStickerEvents() {
        // Returns the launched Job so the caller can cancel or wait on it.
        return LaunchKt.launch(3, e0_2.h(this), null, new LoadStickerPacksJob(this, null));
    }
}
