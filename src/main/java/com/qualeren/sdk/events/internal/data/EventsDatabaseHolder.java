/*
 * Builds the events database from the given ConfigProvider the first time getDatabase is called
 * and returns that same instance afterwards; Kotlin's default lazy is synchronized, so concurrent
 * first calls still build it only once.
 */
package com.qualeren.sdk.events.internal.data;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.commons.ConfigProvider;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;



public final class EventsDatabaseHolder {
  public final Lazy database;

  public EventsDatabaseHolder(ConfigProvider databaseBuilder) {
    Intrinsics.checkNotNullParameter(databaseBuilder, "databaseBuilder");
    database = LazyKt.lazy(() -> (EventsDatabase) databaseBuilder.getConfig().build());
  }

  public final EventsDatabase getDatabase() {
    ImageUrlUtils.checkBackgroundThread();
    return (EventsDatabase)database.getValue();
  }
}
