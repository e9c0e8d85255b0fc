/*
 * Keeps the events user id and its creation time in the framework's SharedPreferences under two
 * keys. generateUserId replaces both with a fresh random UUID and the current time, so any earlier
 * id is overwritten and lost.
 */
package com.qualeren.sdk.events.internal.data;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import android.content.SharedPreferences;

import com.qualeren.sdk.internal.LongPreference;

import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.StringPreference;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;


public final class UserIdProvider {
  public final LongPreference createdTimeStorage;
  public final StringPreference userIdStorage;
  
  public UserIdProvider(FrameworkPreferences preferences) {
    super();
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    SharedPreferences sharedPreferences = preferences.sharedPreferences;

    StringPreference stringPreference = new StringPreference(sharedPreferences, "events_user_id");
    stringPreference.getValue();
    this.userIdStorage = stringPreference;
    
    LongPreference footerBinding = new LongPreference(sharedPreferences, "events_user_id_created_time");
    footerBinding.getValue();
    this.createdTimeStorage = footerBinding;
  }
  
  // Stores a new random user id together with the time it was created.
  public final String generateUserId() {
    // randomUUID gives a version 4 UUID, and toString yields the 36-character hyphenated form that
    // is both stored and returned.
    UUID uuid = UUID.randomUUID();

    String stringUUID = uuid.toString();
    Intrinsics.checkNotNullExpressionValue(stringUUID, "toString(...)");

    this.userIdStorage.setValue(stringUUID);
    ZoneOffset zone = ZoneOffset.UTC;
    ZonedDateTime createdAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), zone);
    // The round trip through a UTC ZonedDateTime keeps the same millisecond value: for 5123 ms the
    // epoch second is 5 and the nano part 123000000, which toEpochMilli turns back into 5123.
    Long createdTime = Instant.ofEpochSecond(createdAt.toEpochSecond(), createdAt.getNano()).toEpochMilli();
    this.createdTimeStorage.setValue(createdTime);
    return stringUUID;
  }
}
