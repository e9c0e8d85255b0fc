package codec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

/** Listener to be called when an output frame has rendered on the output surface. */
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

  public final G5.i_2 target;

  public FrameRenderedListener(z2.k_2 codec, G5.i_2 target) {
    this.target = target;
  }

  @Override
  public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    G5.i_2 target = this.target;
    Handler handler = target.b;
    // Below this threshold the work is posted to the front of the handler queue instead of being
    // done inline in the codec callback.
    if (F5.G_2.a < 30) {
      // The 64-bit timestamp is passed as two ints.
      handler.sendMessageAtFrontOfQueue(
          Message.obtain(
              handler,
              /* what= */ 0,
              (int) (presentationTimeUs >> 32),
              (int) presentationTimeUs));

    } else {
      G5.j renderer = target.e;
      if (target != renderer.x1) {
        // Stale event.
        return;
      }
      // Long.MAX_VALUE is a marker: it only sets a flag and no frame is processed.
      if (presentationTimeUs == Long.MAX_VALUE) {
        renderer.J0 = true;
      } else {
        // A failure is stored on the renderer rather than thrown, because nothing up this codec
        // callback's stack could handle it.
        try {
          renderer.l0(presentationTimeUs);
          renderer.t0();
          renderer.L0.getClass();
          renderer.s0();
          renderer.V(presentationTimeUs);
        } catch (L4.i_2 e) {
          renderer.K0 = e;
        }
      }
    }
  }
}
