package media.metadata;

import media.Device;
import media.TrackFormat;

import android.os.Parcel;
import android.os.Parcelable;

import metadata.MetadataEntry;
import parcel.ParcelCreator;

/**
 * Container of motion photo information.
 */
public final class MotionPhotoMetadata implements MetadataEntry {

  /**
   * Positions, sizes and the timestamp are stored exactly as given. No range or overlap check is
   * made, so negative or overlapping values are kept.
   */
  public static final Parcelable.Creator<MotionPhotoMetadata> CREATOR = new ParcelCreator(21);

  /** Start position of the photo. */
  public final long photoStartPosition;

  /** Size of the photo. */
  public final long photoSize;

  /**
   * The presentation timestamp of the photo frame in microseconds.
   */
  public final long photoPresentationTimestampUs;

  /** Start position of the video. */
  public final long videoStartPosition;

  /** Size of the video. */
  public final long videoSize;

  /**
   * Creates an instance.
   *
   * @param photoStartPosition The start position of the photo.
   * @param photoSize The size of the photo.
   * @param photoPresentationTimestampUs The presentation timestamp of the photo frame, in
   *     microseconds.
   * @param videoStartPosition The start position of the video.
   * @param videoSize The size of the video.
   */
  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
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

  @SuppressWarnings("EqualsGetClass")
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    // All five fields take part in equals, and hashCode folds the same five, so equal instances
    // always hash alike.
    return photoStartPosition == other.photoStartPosition
        && photoSize == other.photoSize
        && photoPresentationTimestampUs == other.photoPresentationTimestampUs
        && videoStartPosition == other.videoStartPosition
        && videoSize == other.videoSize;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does. For
    // example, 0x1_0000_0001 folds to 0, because 1 XOR 1 = 0 and the high bit is dropped by the
    // cast.
    result = 31 * result + (int) (photoStartPosition ^ (photoStartPosition >>> 32));
    result = 31 * result + (int) (photoSize ^ (photoSize >>> 32));
    result = 31 * result + (int) (photoPresentationTimestampUs ^ (photoPresentationTimestampUs >>> 32));
    result = 31 * result + (int) (videoStartPosition ^ (videoStartPosition >>> 32));
    result = 31 * result + (int) (videoSize ^ (videoSize >>> 32));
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
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // All five values are written as longs in field order, and the Parcel constructor reads them
    // back in the same order. Reordering one side without the other swaps values silently.
    dest.writeLong(photoStartPosition);
    dest.writeLong(photoSize);
    dest.writeLong(photoPresentationTimestampUs);
    dest.writeLong(videoStartPosition);
    dest.writeLong(videoSize);
  }

  public MotionPhotoMetadata(Parcel in) {
    photoStartPosition = in.readLong();
    photoSize = in.readLong();
    photoPresentationTimestampUs = in.readLong();
    videoStartPosition = in.readLong();
    videoSize = in.readLong();
  }
}
