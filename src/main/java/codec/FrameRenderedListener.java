package codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

/** Listener to be called when an output frame has rendered on the output surface. */
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

  public final MediaCodecVideoRenderer.OnFrameRenderedListenerV23 target;

  public FrameRenderedListener(MediaCodecAdapter codec, MediaCodecVideoRenderer.OnFrameRenderedListenerV23 target) {
    this.target = target;
  }

  @Override
  public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    MediaCodecVideoRenderer.OnFrameRenderedListenerV23 target = this.target;
    Handler handler = target.handler;
    // Below this threshold the work is posted to the front of the handler queue instead of being
    // done inline in the codec callback.
    if (Util.SDK_INT < 30) {
      // The 64-bit timestamp is passed as two ints.
      handler.sendMessageAtFrontOfQueue(
          Message.obtain(
              handler,
              /* what= */ 0,
              (int) (presentationTimeUs >> 32),
              (int) presentationTimeUs));

    } else {
      MediaCodecVideoRenderer renderer = target.this$0;
      if (target != renderer.tunnelingOnFrameRenderedListener) {
        // Stale event.
        return;
      }
      // Long.MAX_VALUE is a marker: it only sets a flag and no frame is processed.
      if (presentationTimeUs == Long.MAX_VALUE) {
        renderer.pendingOutputEndOfStream = true;
      } else {
        // A failure is stored on the renderer rather than thrown, because nothing up this codec
        // callback's stack could handle it.
        try {
          renderer.updateOutputFormatForTime(presentationTimeUs);
          renderer.maybeNotifyVideoSizeChanged();
          renderer.decoderCounters.getClass();
          renderer.maybeNotifyRenderedFirstFrame();
          renderer.onProcessedOutputBuffer(presentationTimeUs);
        } catch (ExoPlaybackException e) {
          renderer.pendingPlaybackException = e;
        }
      }
    }
  }
}
