package media.metadata;

import util.Checks;

import media.Device;
import media.TrackFormat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import metadata.MetadataEntry;
import parcel.ParcelCreator;

/**
 * Slow motion data made of a list of segments.
 */
public final class SlowMotionData implements MetadataEntry {

  public static final Parcelable.Creator<SlowMotionData> CREATOR = new ParcelCreator(22);

  /**
   * The list is raw. Each element is cast to SlowMotionSegment while validating, so any other
   * element type throws ClassCastException in the constructor.
   */
  public final ArrayList segments;

  /** Creates a SlowMotionData with a list of segments. */
  public SlowMotionData(ArrayList segments) {
    // The list is kept as passed, not copied, so validation covers its contents only as they are
    // at construction.
    this.segments = segments;

    // Verify that the segments are in time order and do not overlap. This assumes that
    // the timestamps are in order (verified by the checks for segment length), so a
    // simple check that each segment starts after the previous segment ends is sufficient.
    boolean isValid = true;
    // An empty list passes, and a single segment passes without any comparison.
    if (!segments.isEmpty()) {
      long endTime = ((SlowMotionSegment) segments.get(0)).endTimeMs;
      for (int i = 1; i < segments.size(); i++) {
        // Touching segments are allowed: [0,100] followed by [100,200] passes, but a next start of
        // 99 fails.
        if (((SlowMotionSegment) segments.get(i)).startTimeMs < endTime) {
          isValid = false;
          break;
        }
        endTime = ((SlowMotionSegment) segments.get(i)).endTimeMs;
      }
    }
    Checks.check(isValid);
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
    SlowMotionData other = (SlowMotionData) obj;
    return segments.equals(other.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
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
    return "SlowMotion: segments=" + segments;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(segments);
  }

}
