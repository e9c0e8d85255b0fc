/*
 * Immutable pair of a category and an integer rowid, equal and hashed over both; the constructor's
 * id argument is stored as rowid.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class VibeCategoryEntity {
  public final String category;
  public final int rowid;

  public VibeCategoryEntity(String category, int id) {
    Intrinsics.checkNotNullParameter(category, "category");
    this.category = category;
    this.rowid = id;
  }

  @Override
  public String toString() {
    return "VibeCategoryEntity(id=0, category=" + category + ", rowid=" + rowid + ")";
  }

  @Override
  public int hashCode() {
    // Category "b" (hash 98) with rowid 2 gives 98*31+2 = 3040.
    return category.hashCode() * 31 + rowid;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof VibeCategoryEntity)) {
      return false;
    }

    VibeCategoryEntity entity = (VibeCategoryEntity) other;
    if (!Intrinsics.areEqual(category, entity.category)) {
      return false;
    }

    return rowid == entity.rowid;
  }
}
