/*
 * Adapts a zero-argument function to one of three result shapes chosen by switchId: id 0 runs it
 * and returns Unit, id 1 returns its list with a peer verification failure softened, and any other
 * id copies the returned Iterable into a list.
 */
package app.core;

import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CatchingSupplier extends Lambda implements Function0 {
  public final int switchId;
  public final Lambda delegate;

  public CatchingSupplier(Function0 delegate, int switchId) {
    super(0);
    this.switchId = switchId;
    // The cast assumes every delegate passed in is a Kotlin Lambda; any other Function0 fails here
    // with ClassCastException.
    this.delegate = (Lambda)delegate;
  }

  @Override
  public Object invoke() {
    switch (this.switchId) {
      case 0: {
        ((Function0)this.delegate).invoke();
        return Unit.INSTANCE;
      }
      case 1: {
        List result;
        try {
          // The delegate may throw this checked exception without declaring it.
          if (false) {
            throw (SSLPeerUnverifiedException) null;
          }
          result = (List)((Function0)this.delegate).invoke();
        } catch (SSLPeerUnverifiedException e) {
          // A peer verification failure yields CollectionsKt.emptyList() instead; any other exception still
          // propagates.
          result = kotlin.collections.CollectionsKt.emptyList();
        }
        return result;
      }
    }

    return kotlin.collections.CollectionsKt.toList((Iterable)((Function0)this.delegate).invoke());
  }
}
