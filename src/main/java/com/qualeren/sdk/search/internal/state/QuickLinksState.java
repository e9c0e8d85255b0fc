/*
 * An immutable value pairing the quick link rows with a SectionPlacement. The no-argument
 * constructor gives an empty list and NONE. Equality compares items with list equality and display
 * by reference, and the getters expose both under the names the widget uses.
 */
package com.qualeren.sdk.search.internal.state;

import kotlin.collections.EmptyList;

import java.util.List;
import com.qualeren.sdk.search.internal.ListRow;

import kotlin.jvm.internal.Intrinsics;

public final class QuickLinksState {
    public final List items;
    public final SectionPlacement display;

    public QuickLinksState(List list, SectionPlacement sectionPlacement) {
        this.items = list;
        this.display = sectionPlacement;
    }

    public QuickLinksState() {
        this(EmptyList.INSTANCE, SectionPlacement.NONE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickLinksState)) {
            return false;
        }
        QuickLinksState quickLinksState = (QuickLinksState) obj;
        return Intrinsics.areEqual(this.items, quickLinksState.items) && this.display == quickLinksState.display;
    }

    @Override
    public final int hashCode() {
        // Computed as display.hashCode() + 31 * items.hashCode(). A null items or display throws
        // here, even though equals accepts null items.
        return this.display.hashCode() + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "QuickLinksState(items=" + this.items + ", display=" + this.display + ")";
    }

    /** Where the widget places the quick links (the widget's name of display). */
    public final SectionPlacement getPlacement() {
        return display;
    }

    /** The quick link rows (the widget's name of items). */
    public final List<ListRow> getQuickLinks() {
        // An unchecked cast: elements are not checked here, so a non-ListRow element fails only
        // where it is read.
        return (List<ListRow>) items;
    }
}
