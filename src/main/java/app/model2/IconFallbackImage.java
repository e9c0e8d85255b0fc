/*
 * Immutable value holding an image's width and height, alt text, creative type and static resource
 * URI, which can travel through an Android Parcel. writeToParcel writes the two ints, then a
 * presence marker and the string for each of the three strings. ParcelCreator kind 1 reads them
 * back in that same order to rebuild the object, so a change to the field order on one side must
 * be made on the other. equals and hashCode cover all five fields, and null strings take part as
 * well.
 */
package app.model2;

import app.flow.TextFormat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.parcel.ParcelCreator;

import builders.BuilderUtils;

import events.AnalyticsEventBuilder;

public final class IconFallbackImage implements Parcelable {
    /**
     * Kind 1 selects the IconFallbackImage branch in ParcelCreator; any other kind would build a
     * different type.
     */
    public static final Parcelable.Creator<IconFallbackImage> CREATOR = new ParcelCreator(1);

    public final int width;
    public final int height;

    public final String altText;

    public final String creativeType;

    public final String staticResourceUri;

    public IconFallbackImage(int width, int height, String altText, String creativeType, String staticResourceUri) {
        this.width = width;
        this.height = height;
        this.altText = altText;
        this.creativeType = creativeType;
        this.staticResourceUri = staticResourceUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once; a null or other-typed argument fails the instanceof
        // check and returns false.
        if (o == this) return true;
        if (o instanceof IconFallbackImage) {
            IconFallbackImage iconClickFallbackImage = (IconFallbackImage) o;
            // Strings are compared with Objects.equals, so two null values count as equal.
            return width == iconClickFallbackImage.width
                    && Objects.equals(staticResourceUri, iconClickFallbackImage.staticResourceUri)
                    && Objects.equals(creativeType, iconClickFallbackImage.creativeType)
                    && Objects.equals(altText, iconClickFallbackImage.altText)
                    && width == iconClickFallbackImage.width
                    && height == iconClickFallbackImage.height
                    && Objects.equals(this.altText, iconClickFallbackImage.altText)
                    && Objects.equals(this.creativeType, iconClickFallbackImage.creativeType)
                    && Objects.equals(this.staticResourceUri, iconClickFallbackImage.staticResourceUri);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the order width, height, altText, creativeType, staticResourceUri,
        // with a multiply by 1000003 between steps; a null string contributes 0, which matches how
        // equals treats nulls.
        int hash = (width ^ 0xf4243) * 1000003;
        hash ^= height;
        hash *= 1000003;
        hash ^= (altText == null) ? 0 : altText.hashCode();
        hash *= 1000003;
        hash ^= (creativeType == null) ? 0 : creativeType.hashCode();
        hash *= 1000003;
        return hash ^ ((staticResourceUri == null) ? 0 : staticResourceUri.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = TextFormat.startBuilder(width, height, "IconClickFallbackImage{width=", ", height=", ", altText=");
        BuilderUtils.appendFields(sb, altText, ", creativeType=", creativeType, ", staticResourceUri=");
        return AnalyticsEventBuilder.finish(sb, staticResourceUri, "}");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match ParcelCreator kind 1: width, height, then altText, creativeType
        // and staticResourceUri, each with its marker.
        parcel.writeInt(width);
        parcel.writeInt(height);
        // 每个可空字段前写入标记：0 表示有值，1 表示 null
        if (altText == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(altText);
        }
        if (creativeType == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(creativeType);
        }
        String str = staticResourceUri;
        if (str == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(str);
        }
    }
}
