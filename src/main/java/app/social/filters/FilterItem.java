/*
 * One filter chip entry: its SocialFilter, a mutable selected flag and a listener lambda that
 * FilterAdapter replaces on bind. Equality and hash use only the type, so two items for the same
 * filter are equal whatever their selection.
 */
package app.social.filters;

public final class FilterItem {
    public final SocialFilter type;
    public boolean selected;
    public kotlin.jvm.internal.Lambda listener;

    public FilterItem(SocialFilter socialFilter) {
        this.type = socialFilter;
        this.listener = ConstantProvider.UNIT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItem)) {
            return false;
        }
        return this.type == ((FilterItem) obj).type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "FilterView(filter=" + this.type + ")";
    }
}
