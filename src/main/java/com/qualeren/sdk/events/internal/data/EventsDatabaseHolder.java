package com.qualeren.sdk.events.internal.data;

import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.commons.ConfigProvider;

import app.search.WorkDispatcher;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import sb.G_2;

public final class EventsDatabaseHolder {
  public final Lazy database;

  public EventsDatabaseHolder(ConfigProvider databaseBuilder) {
    Intrinsics.checkNotNullParameter(databaseBuilder, "databaseBuilder");
    // The database is built lazily on the first getDatabase call, not in the constructor.
    database = G_2.V(new WorkDispatcher(databaseBuilder, 27));
  }

  public final EventsDatabase getDatabase() {
    // Runs on every call, before the database is built or returned.
    ImageUrlUtils.ensureInitialized();
    return (EventsDatabase)database.getValue();
  }
}
