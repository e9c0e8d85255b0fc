package media.metadata;

import util.CursorUtil;

import media.Device;
import media.TrackFormat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import hashing.HashCodes;
import metadata.MetadataEntry;
import parcel.ParcelCreator;

/**
 * Holds an mdta key together with its value and the type and locale indicators.
 */
public final class MdtaMetadataEntry implements MetadataEntry {

  /**
   * Fields travel through a Parcel in the order key, value, typeIndicator, localeIndicator.
   * writeToParcel and the Parcel constructor must keep that order together.
   */
  public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new ParcelCreator(20);

  public final String key;
  public final byte[] value;
  public final int typeIndicator;
  public final int localeIndicator;

  /**
   * Constructs a MdtaMetadataEntry
   *
   * @param key the key for the entry.
   * @param value the value for the entry.
   * @param typeIndicator the type indicator.
   * @param localeIndicator the locale indicator.
   */
  public MdtaMetadataEntry(String key, byte[] value, int typeIndicator, int localeIndicator) {
    this.key = key;
    this.value = value;
    this.typeIndicator = typeIndicator;
    this.localeIndicator = localeIndicator;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    // This entry wraps no other metadata, so both getWrappedMetadataBytes and
    // getWrappedMetadataFormat return null.
    return null;
  }

  // Parcelable implementation.

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("EqualsGetClass")
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MdtaMetadataEntry other = (MdtaMetadataEntry) obj;
    // The value bytes are compared by content, so two entries holding equal bytes in different
    // arrays are equal. A null key throws NullPointerException here.
    return key.equals(other.key)
        && Arrays.equals(value, other.value)
        && typeIndicator == other.typeIndicator
        && localeIndicator == other.localeIndicator;
  }

  @Override
  public int hashCode() {
    // The hash covers the same four fields as equals, with value hashed by content, so equal
    // entries hash alike.
    int result = HashCodes.combine(527, 31, key);
    result = result + Arrays.hashCode(value);
    result = 31 * result + typeIndicator;
    result = 31 * result + localeIndicator;
    return result;
  }

  @Override
  public TrackFormat getWrappedMetadataFormat() {
    return null;
  }

  @Override
  public void populateMediaMetadata(Device builder) {
    // Do nothing.
  }

  @Override
  public String toString() {
    // Only the key is shown; the value bytes and both indicators are left out.
    String valueString = "mdta: key=";
    valueString = valueString + key;
    return valueString;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeByteArray(value);
    dest.writeInt(typeIndicator);
    dest.writeInt(localeIndicator);
  }

  public MdtaMetadataEntry(Parcel in) {
    String readKey = in.readString();
    // Reading the static field makes sure CursorUtil is initialized.
    int apiLevel = CursorUtil.apiLevel;
    key = readKey;
    value = in.createByteArray();
    typeIndicator = in.readInt();
    localeIndicator = in.readInt();
  }
}
