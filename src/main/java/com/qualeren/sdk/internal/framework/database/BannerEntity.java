/*
 * Stores a banner as its uid plus the raw JSON it arrived in, and turns that JSON back into a
 * public Banner on demand. toBanner parses with the supplied Moshi adapter for ApiBanner and
 * requires uid, name, imageUrl and link. When createdAt is absent it uses the current time
 * instead. Any failure, whether a MochaSdkException for a missing field or a parse error, reaches
 * the caller unchanged through rethrow.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.Banner;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.api.response.ApiBanner;

public final class BannerEntity {
    public final int rowId;

    public final String uid;

    public final String json;

    public BannerEntity(final int rowId, final String uid, final String json) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
        this.rowId = rowId;
        this.uid = uid;
        this.json = json;
    }

    /**
     * Returns null when Moshi parses the JSON to null, e.g. the literal null; JSON without
     * createdAt is stamped with System.currentTimeMillis() at call time, so two calls can give
     * different timestamps.
     */
    public final Banner toBanner(final com.squareup.moshi.Moshi moshi) {
        final long _createdAt;
        final Banner _result;
        try {
            ApiBanner _apiBanner = moshi.adapter(ApiBanner.class).fromJson(this.json);
            if (_apiBanner != null) {
                final String _uid = _apiBanner.getUid();
                // Reading the field makes sure the class holding the SDK patterns is initialised.
                final kotlin.text.Regex _pattern = ImageUrlUtils.HEIGHT_PATTERN;
                // Required fields are checked in the order uid, name, imageUrl, link, so the
                // message names the first one that is absent.
                if (_uid == null) {
                    throw new MochaSdkException("ApiBanner Missing: uid");
                }
                final Long _createdAtValue = _apiBanner.getCreatedAt();
                if (_createdAtValue != null) {
                    _createdAt = _createdAtValue.longValue();
                } else {
                    _createdAt = System.currentTimeMillis();
                }
                final String _name = _apiBanner.getName();
                if (_name == null) {
                    throw new MochaSdkException("ApiBanner Missing: name");
                }
                final String _imageUrl = _apiBanner.getImageUrl();
                if (_imageUrl == null) {
                    throw new MochaSdkException("ApiBanner Missing: imageUrl");
                }
                final String _link = _apiBanner.getLink();
                if (_link == null) {
                    throw new MochaSdkException("ApiBanner Missing: link");
                }
                _result = new Banner(_uid, _createdAt, _name, _imageUrl, _link);
                return _result;
            }
            return null;
        } catch (Throwable throwable) {
            // rethrow throws the original throwable itself, so nothing is wrapped; throwing its
            // return value only satisfies the compiler, since rethrow never returns.
            throw BannerEntity.rethrow(throwable);
        }
    }

    @Override
    public int hashCode() {
        final int _hash = (rowId*31 + uid.hashCode()) * 31;
        // Equals the usual 31-based fold of rowId, uid and json.
        return json.hashCode() + _hash;
    }

    @Override
    public boolean equals(final Object object) {
        if (this != object) {
            if (!(object instanceof BannerEntity)) {
                return false;
            }
            BannerEntity bannerEntity = (BannerEntity) object;
            if (this.rowId != bannerEntity.rowId) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uid, bannerEntity.uid)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.json, bannerEntity.json)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("BannerEntity(id=").append(rowId).append(", uid=").append(uid).append(", json=").append(json).append(")").toString();
    }

    /** Rethrows any throwable unchanged without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
