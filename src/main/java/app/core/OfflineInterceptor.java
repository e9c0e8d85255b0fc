package app.core;

import app.connectivity.NetworkObserver;
import hd.K_2;
import hd.u_2;
import kotlin.jvm.internal.Intrinsics;
import md.f_2;

public final class OfflineInterceptor implements u_2 {
  public final NetworkObserver networkObserver;

  public OfflineInterceptor(NetworkObserver networkObserver) {
    Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
    this.networkObserver = networkObserver;
  }

  @Override
  public final K_2 a(f_2 chain) {
    try {
      // With no connection, fails before anything is sent; otherwise the chain proceeds.
      if (!this.networkObserver.isConnected()) {
        throw new NoNetworkException();
      } else {
        return chain.b(chain.e);
      }
    } catch (Throwable thrown) {
      // Rethrown as is, so callers see the original exception, not a wrapper.
      throw sneakyThrow(thrown);
    }
  }

  // Lets the checked exception pass through a method that declares none.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
