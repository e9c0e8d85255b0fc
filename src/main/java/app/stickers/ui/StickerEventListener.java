package app.stickers.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The packs view model's entry in the sticker events holder: each event calls its
 * onStickerEvent(). Two entries for one view model are equal, so the view model removes the entry
 * it added with a new one.
 */
public final class StickerEventListener implements Function0<Unit> {
    public final StickerPacksViewModel viewModel;

    public StickerEventListener(StickerPacksViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke() {
        viewModel.onStickerEvent();
        return Unit.INSTANCE;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StickerEventListener && ((StickerEventListener) obj).viewModel == viewModel;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(viewModel);
    }
}
