/*
 * Turns the system's network callbacks into an RxJava stream of CONNECTED and DISCONNECTED. All
 * subscribers share one callback and one BehaviorSubject. An AtomicInteger counts them, so the
 * first subscription registers the callback and the last one to end unregisters it. Callback
 * events go through the handler when one is given. They are emitted only when they differ from the
 * subject's current value, so repeated states are dropped.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watches the device's connectivity. observe() (also events() and observeConnectivity()) emits the
 * current state and then each change; the system callback is registered while anyone subscribes.
 */
public final class NetworkObserver {
  public enum Event { CONNECTED, DISCONNECTED }

  public final ConnectivityManager manager;
  public final ConnectivityManager connectivityManager;
  public final NetworkRequest request;
  public final ConnectivityManager.NetworkCallback callback;
  public final Handler handler;
  private final AtomicInteger subscribers = new AtomicInteger();
  private final BehaviorSubject<Event> events = BehaviorSubject.create();

  public NetworkObserver(Context context, Handler handler) {
    this.handler = handler;
    this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    this.connectivityManager = this.manager;
    this.request = new NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build();
    this.callback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        post(Event.CONNECTED);
      }

      @Override
      public void onLost(Network network) {
        // Losing one network need not mean being offline, since another network with internet may
        // still be active, so the state is read back from the active network.
        post(isConnected() ? Event.CONNECTED : Event.DISCONNECTED);
      }
    };
  }

  private void post(Event event) {
    // Emission moves onto the handler's thread when a handler was supplied; without one, it
    // happens on the callback's own thread.
    if (handler != null) {
      handler.post(() -> emit(event));
    } else {
      emit(event);
    }
  }

  private void emit(Event event) {
    // Skips a repeat; for example, a second CONNECTED from another network's onAvailable emits
    // nothing.
    if (events.getValue() != event) {
      events.onNext(event);
    }
  }

  /** True when the active network can reach the internet. */
  public boolean isConnected() {
    if (manager == null) {
      return false;
    }
    Network network = manager.getActiveNetwork();
    if (network == null) {
      return false;
    }
    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
    return capabilities != null
        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  public boolean isOnline() {
    return isConnected();
  }

  public Observable<Event> observe() {
    return Observable.defer(() -> {
          if (subscribers.incrementAndGet() == 1 && manager != null) {
            manager.registerNetworkCallback(request, callback);
          }
          // Seeds the subject with the present state, so a new subscriber gets a value at once,
          // before any callback fires.
          emit(isConnected() ? Event.CONNECTED : Event.DISCONNECTED);
          return events.distinctUntilChanged();
        })
        .doFinally(() -> {
          // Runs on completion, error or dispose. Reaching 0 unregisters, and the next
          // subscription registers again.
          if (subscribers.decrementAndGet() == 0 && manager != null) {
            manager.unregisterNetworkCallback(callback);
          }
        });
  }

  public Observable<Event> events() {
    return observe();
  }

  public Observable<Event> observeConnectivity() {
    return observe();
  }
}
