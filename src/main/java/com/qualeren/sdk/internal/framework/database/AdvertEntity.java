/*
 * Holds one row of the adverts table. The constructor checks uid and externalId before it assigns
 * any field, so a null in either throws at once and no row object is made.
 */
package com.qualeren.sdk.internal.framework.database;

/**
 * A row of the adverts table. uid and externalId are required; every other field is stored as
 * given, null included.
 */
public final class AdvertEntity {
    /**
     * Maps the rowid primary key column; uid is kept unique across rows by index_adverts_uid.
     */
    public final int rowId;

    public final String uid;

    public final String externalId;

    public final String title;

    public final String description;

    public final String price;

    /**
     * Local date-times with no zone; the table keeps validFrom and validTo in TEXT columns.
     */
    public final org.threeten.bp.LocalDateTime validFrom;

    public final org.threeten.bp.LocalDateTime validTo;

    public final String rootDomain;

    public final String image;

    /**
     * Boxed, so an unknown image size stays null instead of becoming 0.
     */
    public final Integer imageWidth;

    public final Integer imageHeight;

    public final String link;

    public AdvertEntity(final int rowId, final String uid, final String externalId, final String title, final String description, final String price, final org.threeten.bp.LocalDateTime validFrom, final org.threeten.bp.LocalDateTime validTo, final String rootDomain, final String image, final Integer imageWidth, final Integer imageHeight, final String link) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalId, "externalId");
        this.rowId = rowId;
        this.uid = uid;
        this.externalId = externalId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.validFrom = validFrom;
        this.validTo = validTo;
        this.rootDomain = rootDomain;
        this.image = image;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.link = link;
    }
}
