/*
 * A final-field set of audio, frame, language and format preferences that is built from a builder
 * and can travel through an Android Parcel. The builder constructor always leaves the four minimum
 * fields and languageFlags at 0 and the three trailing booleans false; only the Parcel constructor
 * can give them other values. writeToParcel and the Parcel constructor share one fixed field
 * order. equals and hashCode cover the same twenty-two fields, so a new field has to be added in
 * all four places.
 */
package app.playback;

import android.os.Parcel;
import android.os.Parcelable;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.ListCursor;

import java.util.ArrayList;

import platform.Compat;

public class PlaybackConfig implements Parcelable {
    /**
     * Set once in the static block; Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PlaybackConfig> CREATOR;
    public final int sampleRate;
    public final int channelCount;
    public final int bitDepth;
    public final int bufferSize;
    public final int minSampleRate;
    public final int minChannelCount;
    public final int minBitDepth;
    public final int minBufferSize;
    public final int frameWidth;
    public final int frameHeight;
    public final boolean frameSizeFlexible;
    public final FixedList preferredFormats;
    public final FixedList preferredLanguages;
    public final int languageFlags;
    public final int maxChannelCount;
    public final int maxBitrate;
    public final FixedList fallbackFormats;
    public final FixedList textLanguages;
    public final int textFlags;
    public final boolean includeUndetermined;
    public final boolean forceLowest;
    public final boolean forceHighest;

    static {
        ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
        ArrayFixedList emptyList = ArrayFixedList.EMPTY;
        CREATOR = new ConfigCreator(2);
    }

    /**
     * The list fields are shared with the builder by reference rather than copied.
     */
    public PlaybackConfig(PlaybackConfigBuilder builder) {
        this.sampleRate = builder.sampleRate;
        this.channelCount = builder.channelCount;
        this.bitDepth = builder.bitDepth;
        this.bufferSize = builder.bufferSize;
        // The minimum fields have no builder counterpart and start at 0.
        this.minSampleRate = 0;
        this.minChannelCount = 0;
        this.minBitDepth = 0;
        this.minBufferSize = 0;
        this.frameWidth = builder.frameWidth;
        this.frameHeight = builder.frameHeight;
        this.frameSizeFlexible = builder.frameSizeFlexible;
        this.preferredFormats = builder.preferredFormats;
        this.preferredLanguages = builder.preferredLanguages;
        this.languageFlags = 0;
        this.maxChannelCount = builder.maxChannelCount;
        this.maxBitrate = builder.maxBitrate;
        this.fallbackFormats = builder.fallbackFormats;
        this.textLanguages = builder.textLanguages;
        this.textFlags = builder.textFlags;
        // languageFlags and these three flags also take fixed defaults here; equals still compares
        // them, so a parceled config carrying other values never equals a builder-made one.
        this.includeUndetermined = false;
        this.forceLowest = false;
        this.forceHighest = false;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 declares that the parceled content holds no file descriptors or other
        // special objects.
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals a base instance, which
        // keeps equals symmetric.
        if (obj != null && getClass() == obj.getClass()) {
            PlaybackConfig playbackConfig = (PlaybackConfig) obj;
            // All twenty-two fields must match. The four list fields are compared with equals and
            // dereferenced on this side, so they must be non-null.
            return this.sampleRate == playbackConfig.sampleRate && this.channelCount == playbackConfig.channelCount && this.bitDepth == playbackConfig.bitDepth && this.bufferSize == playbackConfig.bufferSize && this.minSampleRate == playbackConfig.minSampleRate && this.minChannelCount == playbackConfig.minChannelCount && this.minBitDepth == playbackConfig.minBitDepth && this.minBufferSize == playbackConfig.minBufferSize && this.frameSizeFlexible == playbackConfig.frameSizeFlexible && this.frameWidth == playbackConfig.frameWidth && this.frameHeight == playbackConfig.frameHeight && this.preferredFormats.equals(playbackConfig.preferredFormats) && this.preferredLanguages.equals(playbackConfig.preferredLanguages) && this.languageFlags == playbackConfig.languageFlags && this.maxChannelCount == playbackConfig.maxChannelCount && this.maxBitrate == playbackConfig.maxBitrate && this.fallbackFormats.equals(playbackConfig.fallbackFormats) && this.textLanguages.equals(playbackConfig.textLanguages) && this.textFlags == playbackConfig.textFlags && this.includeUndetermined == playbackConfig.includeUndetermined && this.forceLowest == playbackConfig.forceLowest && this.forceHighest == playbackConfig.forceHighest;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A 31-multiplier fold over the same fields that equals checks, with booleans counted as 1
        // or 0 and int overflow wrapping silently. For example, with sampleRate 48000 and
        // channelCount 2 the fold starts at 48000 + 31 = 48031, then 48031 * 31 + 2 = 1488963.
        return (((((((((((((((((((((this.sampleRate + 31) * 31 + this.channelCount) * 31 + this.bitDepth) * 31 + this.bufferSize) * 31 + this.minSampleRate) * 31 + this.minChannelCount) * 31 + this.minBitDepth) * 31 + this.minBufferSize) * 31 + (this.frameSizeFlexible ? 1 : 0)) * 31 + this.frameWidth) * 31 + this.frameHeight) * 31 + this.preferredFormats.hashCode()) * 31 + this.preferredLanguages.hashCode()) * 31 + this.languageFlags) * 31 + this.maxChannelCount) * 31 + this.maxBitrate) * 31 + this.fallbackFormats.hashCode()) * 31 + this.textLanguages.hashCode()) * 31 + this.textFlags) * 31 + (this.includeUndetermined ? 1 : 0)) * 31 + (this.forceLowest ? 1 : 0)) * 31 + (this.forceHighest ? 1 : 0);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // A Parcel is positional and carries no field names, so the Parcel constructor must mirror
        // this order exactly; it starts with the language and text fields rather than following
        // declaration order.
        parcel.writeList(this.preferredLanguages);
        parcel.writeInt(this.languageFlags);
        parcel.writeList(this.textLanguages);
        parcel.writeInt(this.textFlags);
        int sdkLevel = Compat.SDK_LEVEL;
        // Booleans are encoded as the ints 1 or 0.
        parcel.writeInt(this.includeUndetermined ? 1 : 0);
        parcel.writeInt(this.sampleRate);
        parcel.writeInt(this.channelCount);
        parcel.writeInt(this.bitDepth);
        parcel.writeInt(this.bufferSize);
        parcel.writeInt(this.minSampleRate);
        parcel.writeInt(this.minChannelCount);
        parcel.writeInt(this.minBitDepth);
        parcel.writeInt(this.minBufferSize);
        parcel.writeInt(this.frameWidth);
        parcel.writeInt(this.frameHeight);
        parcel.writeInt(this.frameSizeFlexible ? 1 : 0);
        parcel.writeList(this.preferredFormats);
        parcel.writeInt(this.maxChannelCount);
        parcel.writeInt(this.maxBitrate);
        parcel.writeList(this.fallbackFormats);
        parcel.writeInt(this.forceLowest ? 1 : 0);
        parcel.writeInt(this.forceHighest ? 1 : 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift every
     * later value.
     */
    public PlaybackConfig(Parcel in) {
        // Each list is read into a fresh ArrayList and then copied into a FixedList.
        ArrayList arrayList = new ArrayList();
        in.readList(arrayList, null);
        this.preferredLanguages = FixedList.copyOf(arrayList);
        this.languageFlags = in.readInt();
        ArrayList arrayList2 = new ArrayList();
        in.readList(arrayList2, null);
        this.textLanguages = FixedList.copyOf(arrayList2);
        this.textFlags = in.readInt();
        int sdkLevel = Compat.SDK_LEVEL;
        // Any nonzero int decodes as true, not only 1.
        this.includeUndetermined = in.readInt() != 0;
        this.sampleRate = in.readInt();
        this.channelCount = in.readInt();
        this.bitDepth = in.readInt();
        this.bufferSize = in.readInt();
        this.minSampleRate = in.readInt();
        this.minChannelCount = in.readInt();
        this.minBitDepth = in.readInt();
        this.minBufferSize = in.readInt();
        this.frameWidth = in.readInt();
        this.frameHeight = in.readInt();
        this.frameSizeFlexible = in.readInt() != 0;
        ArrayList arrayList3 = new ArrayList();
        in.readList(arrayList3, null);
        this.preferredFormats = FixedList.copyOf(arrayList3);
        this.maxChannelCount = in.readInt();
        this.maxBitrate = in.readInt();
        ArrayList arrayList4 = new ArrayList();
        in.readList(arrayList4, null);
        this.fallbackFormats = FixedList.copyOf(arrayList4);
        this.forceLowest = in.readInt() != 0;
        this.forceHighest = in.readInt() != 0;
    }
}
