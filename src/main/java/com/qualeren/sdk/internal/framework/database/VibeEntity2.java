package com.qualeren.sdk.internal.framework.database;

/**
 * uid and externalId are the only arguments passed to mb.j.f. Every other reference field is
 * stored as given, null included.
 */
public final class VibeEntity2 {
    public final int rowId;

    public final String uid;

    public final String externalId;

    public final String name;

    public final String type;

    public final String thumbnailUrl;

    public final org.threeten.bp.LocalDateTime lightImage;

    public final org.threeten.bp.LocalDateTime darkImage;

    public final String keywords;

    public final String creatives;

    public final Integer mochaRank;

    public final Integer featured;

    public final String thumbnail;

    public VibeEntity2(final int rowId, final String uid, final String externalId, final String name, final String type, final String thumbnailUrl, final org.threeten.bp.LocalDateTime lightImage, final org.threeten.bp.LocalDateTime darkImage, final String keywords, final String creatives, final Integer mochaRank, final Integer featured, final String thumbnail) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalId, "externalId");
        this.rowId = rowId;
        this.uid = uid;
        this.externalId = externalId;
        this.name = name;
        this.type = type;
        this.thumbnailUrl = thumbnailUrl;
        this.lightImage = lightImage;
        this.darkImage = darkImage;
        this.keywords = keywords;
        this.creatives = creatives;
        this.mochaRank = mochaRank;
        this.featured = featured;
        this.thumbnail = thumbnail;
    }
}
