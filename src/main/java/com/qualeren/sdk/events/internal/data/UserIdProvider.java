package com.qualeren.sdk.events.internal.data;

import Cd.q_2;
import Cd.s_2;

import android.content.SharedPreferences;

import app.adapter.FooterBinding;

import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.StringPreference;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import sb.G_2;

public final class UserIdProvider {
  public final FooterBinding createdTimeStorage;
  public final StringPreference userIdStorage;
  
  public UserIdProvider(FrameworkPreferences preferences) {
    super();
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    SharedPreferences sharedPreferences = preferences.preferences;

    // These preference keys locate the stored id and its creation time. Renaming either one loses
    // the existing values.
    StringPreference stringPreference = new StringPreference(sharedPreferences, "events_user_id");
    stringPreference.getValue();
    this.userIdStorage = stringPreference;
    
    FooterBinding footerBinding = new FooterBinding(19, sharedPreferences, "events_user_id_created_time");
    footerBinding.getValue();
    this.createdTimeStorage = footerBinding;
  }
  
  // Stores a new random user id together with the time it was created.
  public final String generateUserId() {
    // Each call makes a new random UUID and overwrites any earlier id.
    UUID uuid = UUID.randomUUID();

    String stringUUID = uuid.toString();
    Intrinsics.checkNotNullExpressionValue(stringUUID, "toString(...)");

    // The id is saved before its creation time. If the process stops in between, an id can exist
    // with an old or missing time.
    this.userIdStorage.setValue(stringUUID);
    q_2 zone = q_2.n;
    G_2.d0(zone, "zone");
    s_2 createdAt = s_2.b0(Cd.d_2.c0(System.currentTimeMillis()), zone);
    Long createdTime = Cd.d_2.d0(createdAt.toEpochSecond(), createdAt.e.f.m).h0();
    this.createdTimeStorage.setValue(createdTime);
    // Returns the same string that was stored.
    return stringUUID;
  }
}
