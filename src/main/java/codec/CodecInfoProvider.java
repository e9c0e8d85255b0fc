package codec;

import android.media.MediaCodecInfo;

/** Provides information about {@link android.media.MediaCodec} instances. */
public interface CodecInfoProvider {

  /**
   * Returns the number of {@link MediaCodecInfo MediaCodecInfos}.
   *
   * @return the number of {@link MediaCodecInfo MediaCodecInfos}.
   */
  int getCodecCount();

  /**
   * Returns the information at the given index.
   *
   * @param index The index to query.
   * @return The corresponding {@link MediaCodecInfo MediaCodecInfo}.
   */
  MediaCodecInfo getCodecInfo(int index);

  /**
   * Answers per codec name and MIME type; an implementation may ignore the capabilities, as
   * DefaultCodecFactory does.
   */
  boolean isSecurePlaybackSupported(
      String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

  boolean isTunnelingSupported(String codecName, MediaCodecInfo.CodecCapabilities capabilities);

  /**
   * DefaultCodecFactory always returns false here.
   */
  boolean hasSecureFallback();
}
