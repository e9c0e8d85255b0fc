/*
 * An RxJava transformer that cuts the upstream short via takeUntil with a TimeProvider, then turns
 * each Notification item back into its value, error or completion through NotificationMapper case
 * 0.
 */
package app.core;

import app.common.TimeProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class TakeUntilTransformer implements ObservableTransformer {
  @Override
  public ObservableSource apply(Observable upstream) {
    Intrinsics.checkNotNullParameter(upstream, "p0");
    return upstream.takeUntil(new TimeProvider(3))
        .flatMap(new NotificationMapper(0));
  }
}
