/*
 * Keeps per-position slot configs alongside a copied selection array and an info object, so that
 * two instances can be compared one position at a time.
 */
package app.playback;

import platform.Compat;

import player.SlotConfig;

public final class IndexedSlots {

    public final SlotConfig[] configs;

    public final Selection[] selections;
    public final Object info;

    public final int length;

    public IndexedSlots(SlotConfig[] rules, Selection[] filters, SlotInfo data) {
        this.configs = rules;
        // The clone is shallow: the array is new but the Selection objects are shared.
        this.selections = (Selection[]) filters.clone();
        this.info = data;
        this.length = rules.length;
    }

    /**
     * A null other never matches; otherwise pos must be in range for both instances' arrays.
     */
    public final boolean matchesAt(IndexedSlots other, int pos) {
        if (other == null) {
            return false;
        }
        return Compat.areEqual(this.configs[pos], other.configs[pos]) && Compat.areEqual(this.selections[pos], other.selections[pos]);
    }

    public final boolean hasEntry(int pos) {
        return this.configs[pos] != null;
    }
}
