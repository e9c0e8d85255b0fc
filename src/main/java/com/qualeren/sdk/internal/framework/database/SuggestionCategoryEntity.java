/*
 * Immutable value holding a category string and an integer rowid; equals and hashCode both use the
 * pair, so two instances with the same category and rowid compare equal and hash alike.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionCategoryEntity {
  public final String category;
  public final int rowid;

  public SuggestionCategoryEntity(String category, int rowid) {
    Intrinsics.checkNotNullParameter(category, "category");
    this.category = category;
    this.rowid = rowid;
  }

  @Override
  public String toString() {
    return "SuggestionCategoryEntity(id=0, category=" + category + ", rowid=" + rowid + ")";
  }

  @Override
  public int hashCode() {
    // Category "a" (hash 97) with rowid 1 gives 97*31+1 = 3008.
    return this.category.hashCode() * 31 + this.rowid;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SuggestionCategoryEntity)) {
      return false;
    }
    SuggestionCategoryEntity entity = (SuggestionCategoryEntity) other;
    if (!Intrinsics.areEqual(this.category, entity.category)) {
      return false;
    }
    return this.rowid == entity.rowid;
  }
}
