package media.metadata;

import util.Checks;
import util.CursorUtil;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

import parcel.ParcelCreator;
import strings.BuilderUtils;

/**
 * A slow motion segment.
 */
public final class SlowMotionSegment implements Parcelable {

  public static final Parcelable.Creator<SlowMotionSegment> CREATOR = new ParcelCreator(23);

  /** The start time of the segment, in milliseconds. */
  public final long startTimeMs;

  /** The end time of the segment, in milliseconds. **/
  public final long endTimeMs;

  /**
   * The divisor of playback speed. For example, a value 2 indicates the playback speed is 2x
   * slower than the real-time.
   */
  public final int speedDivisor;

  /** Creates a segment. */
  public SlowMotionSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
    // A segment must have a positive length: start 100 with end 100 fails, as does a reversed
    // range. SlowMotionData relies on this. speedDivisor is not checked, so zero or negative
    // values are accepted.
    Checks.check(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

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
    SlowMotionSegment other = (SlowMotionSegment) obj;
    return startTimeMs == other.startTimeMs
        && endTimeMs == other.endTimeMs
        && speedDivisor == other.speedDivisor;
  }

  @Override
  public int hashCode() {
    // The three fields are boxed into an array and hashed in order. These are the same fields
    // equals compares.
    return Arrays.hashCode(new Object[]{startTimeMs, endTimeMs, speedDivisor});
  }

  @Override
  public String toString() {
    // Reading the static field makes sure CursorUtil is initialized.
    int apiLevel = CursorUtil.apiLevel;
    Locale locale = Locale.US;
    return BuilderUtils.newBuilder(startTimeMs, "Segment: startTimeMs=", ", endTimeMs=")
        .append(endTimeMs)
        .append(", speedDivisor=")
        .append(speedDivisor)
        .toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // Written as start, end, divisor: two longs then an int. Any reader must use the same order.
    parcel.writeLong(startTimeMs);
    parcel.writeLong(endTimeMs);
    parcel.writeInt(speedDivisor);
  }
}
