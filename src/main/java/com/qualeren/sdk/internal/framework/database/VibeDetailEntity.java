/*
 * Immutable holder of a vibe's detail fields keyed by uid. Only uid is checked for null, so every
 * other field, including the boxed rating, may be null; with no equals override, instances compare
 * by identity.
 */
package com.qualeren.sdk.internal.framework.database;

import kotlin.jvm.internal.Intrinsics;

public final class VibeDetailEntity {
  public final String uid;
  public final String url;
  public final String name;
  public final String description;
  public final Double rating;
  public final String downloadUrl;
  public final String thumbnailUrl;

  public VibeDetailEntity(String uid,
                          String url,
                          String name,
                          String description,
                          Double rating,
                          String downloadUrl,
                          String thumbnailUrl) {
    Intrinsics.checkNotNullParameter(uid, "uid");
    this.uid = uid;
    this.url = url;
    this.name = name;
    this.description = description;
    this.rating = rating;
    this.downloadUrl = downloadUrl;
    this.thumbnailUrl = thumbnailUrl;
  }
}
