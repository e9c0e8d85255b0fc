/*
 * An RxJava function chosen by switchId: id 0 turns a Notification back into an Observable of its
 * error, value or completion; id 1 ignores its input and yields 5, 10 and 20; id 2 delays one
 * integer by that many seconds; any other id returns Unit.
 */
package app.core;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationMapper implements Function {
  public final int switchId;

  public NotificationMapper(int switchId) {
    this.switchId = switchId;
  }

  @Override
  public final Object apply(Object input) {
    switch (this.switchId) {
      case 0: {
        Intrinsics.checkNotNullParameter(input, "p0");
        Notification notification = (Notification)input;
        if (notification.isOnError()) {
          return Observable.error(notification.getError());
        } else if (notification.isOnNext()) {
          input = notification.getValue();
          Intrinsics.checkNotNull(input);
          return Observable.just(input);
        } else {
          // An onComplete notification maps to an empty stream, so a flatMap using this case drops
          // it.
          return Observable.empty();
        }
      }
      case 1: {
        // Emits 5, 10 and 20, each delayed by that many seconds.
        Intrinsics.checkNotNullParameter(input, "p0");
        // concatMap with id 2 starts each delay only after the previous one ends, so the values
        // arrive about 5, 15 and 35 seconds after subscription.
        return Observable.just(Integer.valueOf(5), Integer.valueOf(10), Integer.valueOf(20))
            .concatMap(new NotificationMapper(2));
      }
      case 2: {
        Intrinsics.checkNotNullParameter(input, "p0");
        Integer seconds = (Integer)input;
        return Observable.just(seconds).delay(seconds.intValue(), TimeUnit.SECONDS);
      }
      default: {
        Intrinsics.checkNotNullParameter(input, "p0");
        return Unit.INSTANCE;
      }
    }
  }
}
