package app.consent;

import app.stickers.MiviLorApiClientFactory;

import senders.SenderConverter;

import java.util.List;

public final class Configuration2 {
    public final List items;

    public Configuration2(List list) {
        SenderConverter entries = MiviLorApiClientFactory.entries;
        this.items = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Configuration2)) {
            return false;
        }
        Configuration2 configuration = (Configuration2) obj;
        if (!this.items.equals(configuration.items)) {
            return false;
        }
        SenderConverter entries = MiviLorApiClientFactory.entries;
        return true;
    }

    /**
     * Consistent with equals: the default type is one shared static, so items alone distinguishes
     * instances.
     */
    public final int hashCode() {
        return MiviLorApiClientFactory.Home.hashCode() + this.items.hashCode() * 31;
    }

    public final String toString() {
        // defaultSelectedType is read from the shared static, not stored per instance.
        return "Configuration(items=" + this.items + ", defaultSelectedType=" + MiviLorApiClientFactory.Home + ")";
    }
}
