/*
 * Row model of the vibes table as VibeQueryCallable reads it, keeping creatives as JSON text and
 * featured as a nullable Boolean. toVibe turns a row into the public Vibe model: it parses the
 * type string and decodes creatives with Moshi. equals and hashCode cover all ten stored fields.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.Vibe;
import com.qualeren.sdk.VibeTypeParser;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VibeEntity {
  /**
   * Built once, so every toVibe call asks Moshi for an adapter of the same List<Vibe.Creative>
   * type.
   */
  public static final java.lang.reflect.ParameterizedType creativesListType = com.squareup.moshi.Types.newParameterizedType(List.class, Vibe.Creative.class);
  public final int id;
  public final String uid;
  public final String type;
  public final long createdAt;
  public final String name;
  public final String thumbnail;
  public final int mochaRank;

  public final Boolean featured;
  /**
   * Raw JSON array text, decoded only in toVibe.
   */
  public final String creatives;
  public final String keywords;

  public VibeEntity(int rowid, String uid, String type, long createdAt, String name, String thumbnail, int mochaRank, Boolean featured, String creatives, String keywords) {
    // uid and type are the only parameters checked, because hashCode calls methods on both without
    // null guards.
    Intrinsics.checkNotNullParameter(uid, "uid");
    Intrinsics.checkNotNullParameter(type, "type");
    this.id = rowid;
    this.uid = uid;
    this.type = type;
    this.createdAt = createdAt;
    this.name = name;
    this.thumbnail = thumbnail;
    this.mochaRank = mochaRank;
    this.featured = featured;
    this.creatives = creatives;
    this.keywords = keywords;
  }

  public Vibe toVibe(com.squareup.moshi.Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Vibe.Type parsedType = VibeTypeParser.parseVibeType(type);
    List moshiCreatives = null;
    // A null creatives column gives the Vibe a null list, not an empty one.
    if (creatives != null) {
      try {
        // fromJson declares IOException, which is rewrapped as Moshi's unchecked JsonDataException
        // so toVibe throws no checked exception.
        moshiCreatives = (List) moshi.adapter(creativesListType, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).fromJson(creatives);
      } catch (java.io.IOException e) {
        throw new com.squareup.moshi.JsonDataException(e);
      }
    }
    // The row id and keywords are not passed on to the Vibe.
    return new Vibe(uid, parsedType, createdAt, name, thumbnail, featured, moshiCreatives, 0.0, mochaRank);
  }

  @Override
  public int hashCode() {
    int result = ((id * 31 + uid.hashCode()) * 31 + type.hashCode()) * 31;
    // A long is folded to an int by XOR of its two halves, as Long.hashCode does: createdAt
    // 0x100000002 XOR 0x1 keeps 3 in its low 32 bits.
    result = (result + (int) (createdAt ^ (createdAt >>> 32))) * 31;
    // Each nullable field adds 0 when it is null, which matches the null-tolerant comparisons in
    // equals.
    result = (result + (name == null ? 0 : name.hashCode())) * 31;
    result = (result + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
    result = (result + mochaRank) * 31;
    result = (result + (featured == null ? 0 : featured.hashCode())) * 31;
    result = (result + (creatives == null ? 0 : creatives.hashCode())) * 31;
    return result + (keywords == null ? 0 : keywords.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("VibeEntity(id=");
    builder.append(id);
    builder.append(", uid=");
    builder.append(uid);
    builder.append(", type=");
    builder.append(type);
    builder.append(", createdAt=");
    builder.append(createdAt);
    builder.append(", name=").append(name).append(", thumbnail=").append(thumbnail);
    builder.append(", mochaRank=");
    builder.append(mochaRank);
    builder.append(", featured=");
    builder.append(featured);
    builder.append(", creatives=").append(creatives).append(", keywords=").append(keywords);
    return builder.append(")").toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof VibeEntity)) {
      return false;
    }

    // Compares the same fields that hashCode uses, so equal entities always hash equally.
    VibeEntity entity = (VibeEntity) other;
    if (id != entity.id) {
      return false;
    } else if (!Intrinsics.areEqual(uid, entity.uid)) {
      return false;
    } else if (!Intrinsics.areEqual(type, entity.type)) {
      return false;
    } else if (createdAt != entity.createdAt) {
      return false;
    } else if (!Intrinsics.areEqual(name, entity.name)) {
      return false;
    } else if (!Intrinsics.areEqual(thumbnail, entity.thumbnail)) {
      return false;
    } else if (mochaRank != entity.mochaRank) {
      return false;
    } else if (!Intrinsics.areEqual(featured, entity.featured)) {
      return false;
    } else if (!Intrinsics.areEqual(creatives, entity.creatives)) {
      return false;
    } else if (!Intrinsics.areEqual(keywords, entity.keywords)) {
      return false;
    }
    return true;
  }
}
