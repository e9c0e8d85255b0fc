/*
 * An OkHttp interceptor that fails each request with NoNetworkException while the network observer
 * reports no connection, and otherwise lets it proceed.
 */
package app.core;

import app.network.NetworkObserver;
import okhttp3.Interceptor;
import okhttp3.Response;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineInterceptor implements Interceptor {
  public final NetworkObserver networkObserver;

  public OfflineInterceptor(NetworkObserver networkObserver) {
    Intrinsics.checkNotNullParameter(networkObserver, "networkObserver");
    this.networkObserver = networkObserver;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) {
    try {
      if (!this.networkObserver.isConnected()) {
        throw new NoNetworkException();
      } else {
        return chain.proceed(chain.request());
      }
    } catch (Throwable thrown) {
      // Any failure, including an IOException from chain.proceed, is rethrown unwrapped, so OkHttp
      // callers see NoNetworkException as an IOException.
      throw sneakyThrow(thrown);
    }
  }

  // Lets the checked exception pass through a method that declares none.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
