/*
 * Answers codec queries straight from the platform MediaCodecList and creates codecs by name. The
 * capability answers are fixed rules rather than lookups, and tunneling and secure fallback are
 * always false.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.qualeren.sdk.internal.framework.database.ThemeDrawableProvider;

import java.io.IOException;

/** Codec info provider backed by {@link MediaCodecList}. */
public final class DefaultCodecFactory implements CodecInfoProvider {

  public static final DefaultCodecFactory INSTANCE = new DefaultCodecFactory();

  /**
   * The codec name comes from the provider's context, which must be a CodecDescriptor. An
   * IOException from MediaCodec.createByCodecName reaches the caller.
   */
  public static MediaCodec createCodec(ThemeDrawableProvider codecInfo)
      throws IOException {
    CodecDescriptor context = (CodecDescriptor) codecInfo.context;
    context.getClass();
    String codecName = context.name;
    F5.b_2.b("createCodec:" + codecName);
    MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
    F5.b_2.j();
    return mediaCodec;
  }

  @Override
  public int getCodecCount() {
    return MediaCodecList.getCodecCount();
  }

  @Override
  public MediaCodecInfo getCodecInfo(int index) {
    return MediaCodecList.getCodecInfoAt(index);
  }

  @Override
  public boolean isSecurePlaybackSupported(
      String codecName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
    // The capabilities argument is ignored. Only the codec name "secure-playback" together with
    // MIME type video/avc returns true.
    return "secure-playback".equals(codecName) && "video/avc".equals(mimeType);
  }

  @Override
  public boolean isTunnelingSupported(
      String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
    return false;
  }

  @Override
  public boolean hasSecureFallback() {
    return false;
  }
}
