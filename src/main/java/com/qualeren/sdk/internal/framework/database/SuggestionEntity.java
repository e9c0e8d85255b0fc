/*
 * Immutable value of an integer id, a uid string and an integer value, compared and hashed over
 * all three fields.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionEntity {
  public final int id;
  public final String uid;
  public final int value;

  public SuggestionEntity(int id, String uid, int value) {
    // A null uid is rejected here, so equals and hashCode can use uid without null guards.
    Intrinsics.checkNotNullParameter(uid, "uid");
    this.id = id;
    this.uid = uid;
    this.value = value;
  }

  @Override
  public String toString() {
    return "SuggestionEntity(id=" + this.id + ", uid=" + this.uid + ", value=" + this.value + ")";
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SuggestionEntity)) {
      return false;
    }
    SuggestionEntity suggestionEntity = (SuggestionEntity) other;
    if (this.id != suggestionEntity.id) {
      return false;
    }
    if (!Intrinsics.areEqual(this.uid, suggestionEntity.uid)) {
      return false;
    }
    return this.value == suggestionEntity.value;
  }

  @Override
  public int hashCode() {
    // Folds the three fields with the 31 multiplier: id 2, uid "a" (hash 97) and value 5 give
    // (2*31+97)*31+5 = 4934.
    return (this.id * 31 + this.uid.hashCode()) * 31 + this.value;
  }
}
