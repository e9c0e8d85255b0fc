package app.locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a LocaleValue so that equality, hashing and text all use its locale's BCP 47 language tag.
 * Two keys whose locales both give "en-US" are therefore equal and hash alike.
 */
public final class LocaleKey {
    public final LocaleValue holder;

    public LocaleKey(LocaleValue holder) {
        this.holder = holder;
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test already rejects null, so the later cast cannot fail.
        if (other == null || !(other instanceof LocaleKey)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        LocaleKey otherKey = (LocaleKey) other;
        return Intrinsics.areEqual(holder.locale.toLanguageTag(), otherKey.holder.locale.toLanguageTag());
    }

    @Override
    public final int hashCode() {
        return holder.locale.toLanguageTag().hashCode();
    }

    @Override
    public final String toString() {
        return holder.locale.toLanguageTag();
    }
}
