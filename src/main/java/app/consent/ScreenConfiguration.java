/*
 * Value type holding a list of screen types, with Home as the fixed default selection that appears
 * in toString and is mixed into hashCode.
 */
package app.consent;

import com.calsara.keyboard.features.mainApp.core.ScreenType;

import kotlin.enums.EnumEntries;

import java.util.List;

public final class ScreenConfiguration {
    public final List<ScreenType> items;

    public ScreenConfiguration(List list) {
        EnumEntries<ScreenType> entries = ScreenType.getEntries();
        this.items = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenConfiguration)) {
            return false;
        }
        ScreenConfiguration configuration = (ScreenConfiguration) obj;
        // Equality depends only on the items list, so configurations with equal lists are equal;
        // hashCode stays consistent with this because its Home term is the same for every
        // instance.
        if (!this.items.equals(configuration.items)) {
            return false;
        }
        EnumEntries<ScreenType> entries = ScreenType.getEntries();
        return true;
    }

    public final int hashCode() {
        return ScreenType.Home.hashCode() + this.items.hashCode() * 31;
    }

    public final String toString() {
        return "Configuration(items=" + this.items + ", defaultSelectedType=" + ScreenType.Home + ")";
    }
}
