/*
 * Parcelable major.minor.patch version number that orders field by field and prints as dotted
 * text. It travels through a Parcel as three ints in the order major, minor, patch, and
 * ParcelCreator kind 0 rebuilds it through the Parcel constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class Version implements Comparable, Parcelable {
    public static final Parcelable.Creator<Version> CREATOR = new ParcelCreator(0);

    public final int major;
    public final int minor;
    public final int patch;

    /**
     * Reads the three ints in the same order writeToParcel writes them.
     */
    public Version(Parcel parcel) {
        major = parcel.readInt();
        minor = parcel.readInt();
        patch = parcel.readInt();
    }

    @Override
    public final int compareTo(Object other) {
        Version version = (Version) other;
        // Major decides first; minor only breaks a major tie, and patch only breaks a minor tie.
        // Example: 2.1.0 against 1.9.9 gives 1, so 2.1.0 sorts later. The result is a difference,
        // not just -1, 0 or 1, and a non-Version argument fails the cast.
        int result = major - version.major;
        if (result == 0) {
            result = minor - version.minor;
            if (result == 0) {
                result = patch - version.patch;
            }
        }
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        // Exact class check, so any object of another class is unequal.
        if (Version.class != other.getClass()) return false;
        Version version = (Version) other;
        if (major != version.major) return false;
        if (minor != version.minor) return false;
        return patch == version.patch;
    }

    @Override
    public final int hashCode() {
        // Base-31 mix in field order: 1.2.3 gives (1*31+2)*31+3 = 1026.
        return (major * 31 + minor) * 31 + patch;
    }

    @Override
    public final String toString() {
        // Major 1, minor 2, patch 3 prints 1.2.3; 35 is only the builder's starting capacity.
        return new StringBuilder(35).append(major).append(".").append(minor).append(".").append(patch).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Must stay in step with the Parcel constructor above.
        parcel.writeInt(major);
        parcel.writeInt(minor);
        parcel.writeInt(patch);
    }
}
