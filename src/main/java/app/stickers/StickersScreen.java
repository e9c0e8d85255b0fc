/*
 * Navigation key naming one sticker pack, compared, hashed and printed by its packId alone.
 * ScreenNavigator passes packId to the pack fragment as sticker_pack_key. The constructor rejects
 * a null packId.
 */
package app.stickers;

public final class StickersScreen extends ScreenKey {
    public final String packId;

    public StickersScreen(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "packId");
        this.packId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickersScreen)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.packId, ((StickersScreen) obj).packId);
    }

    @Override
    public final int hashCode() {
        return this.packId.hashCode();
    }

    @Override
    public final String toString() {
        // For example, packId "cats" prints Stickers(packId=cats).
        return "Stickers(packId=" + this.packId + ")";
    }
}
