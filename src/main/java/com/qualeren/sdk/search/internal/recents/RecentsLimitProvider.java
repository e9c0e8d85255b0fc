/*
 * A shared Function0 whose invoke always returns the boxed integer 10. The constructor argument is
 * passed to Lambda as the function's arity.
 */
package com.qualeren.sdk.search.internal.recents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentsLimitProvider extends Lambda implements Function0 {
  public static final RecentsLimitProvider INSTANCE = new RecentsLimitProvider(0);

  @Override
  public final Object invoke() {
    return 10;
  }

    public RecentsLimitProvider(int i) {
    super(i);
    }
}
