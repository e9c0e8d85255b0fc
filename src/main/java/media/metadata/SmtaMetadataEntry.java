package media.metadata;

import media.Device;
import media.TrackFormat;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.MetadataEntry;
import parcel.ParcelCreator;

/**
 * Container of slow-mo temporal layer information.
 */
public final class SmtaMetadataEntry implements MetadataEntry {

  public static final Parcelable.Creator<SmtaMetadataEntry> CREATOR = new ParcelCreator(24);

  /** Capture frame rate of the video. */
  public final float captureFrameRate;

  /** Number of SVC temporal layers in the video. */
  public final int svcTemporalLayerCount;

  /**
   * Creates an instance.
   *
   * @param svcTemporalLayerCount The number of SVC temporal layers in the video.
   * @param captureFrameRate Capture frame rate of the video.
   */
  public SmtaMetadataEntry(int svcTemporalLayerCount, float captureFrameRate) {
    // Parameter order is layer count then rate, while the fields and the parcel use rate then
    // layer count.
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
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
    SmtaMetadataEntry other = (SmtaMetadataEntry) obj;
    // The rate is compared with float ==, so a NaN rate never equals another instance's NaN. The
    // identity check above still makes an instance equal to itself.
    return captureFrameRate == other.captureFrameRate
        && svcTemporalLayerCount == other.svcTemporalLayerCount;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Float.hashCode is derived from the float's bit pattern, so the hash depends on the exact
    // bits of the rate.
    result = 31 * result + Float.valueOf(captureFrameRate).hashCode();
    result = 31 * result + svcTemporalLayerCount;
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
    return "smta: captureFrameRate="
        + captureFrameRate
        + ", svcTemporalLayerCount="
        + svcTemporalLayerCount;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The float is written before the int, and the Parcel constructor reads them in that same
    // order.
    dest.writeFloat(captureFrameRate);
    dest.writeInt(svcTemporalLayerCount);
  }

  public SmtaMetadataEntry(Parcel in) {
    captureFrameRate = in.readFloat();
    svcTemporalLayerCount = in.readInt();
  }
}
