/*
 * Immutable record of one sticker pack for the list. Equality and hash code depend only on id, so
 * two packs with the same id but a different name, URLs or count are equal. The constructor
 * rejects a null id or name, while stickerUrls is stored as given and stickerCount is independent
 * of its size.
 */
package app.stickers.ui;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * A sticker pack as shown in the pack list. Two packs are equal when their ids are equal.
 */
public final class PackView {
    public final String id;
    public final String name;
    public final ArrayList stickerUrls;
    public final int stickerCount;

    public PackView(String id, String name, ArrayList stickerUrls, int stickerCount) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.stickerUrls = stickerUrls;
        this.stickerCount = stickerCount;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PackView && Intrinsics.areEqual(((PackView) obj).id, this.id);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since both use only id.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "PackView(id=" + this.id + ", name=" + this.name + ", stickerUrls=" + this.stickerUrls + ", stickerCount=" + this.stickerCount + ")";
    }
}
