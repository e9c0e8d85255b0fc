/*
 * Immutable product row holding an int id, a required uid, nullable text fields, a rank and a
 * keyword array, with field-wise equals, hashCode and toString. toProduct converts the row to the
 * public Product: only the stored link string passes through the given MochaLinkWrapper, and the
 * id and keywords are left out. hashCode treats each null field as 0, and both hashCode and
 * toString read the keyword array's contents through Arrays.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.Product;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ProductEntity {
    public final int id;
    /**
     * May be null; hashCode then adds 0 for it and toString prints null.
     */
    public final String[] keywords;
    public final String logo;
    public final String thumbnail;
    public final String uid;
    public final String shortName;
    public final String name;
    public final String sector;
    public final String price;
    public final String link;
    public final String offerLabel;
    public final int mochaRank;
    public final String rootDomain;
    public final String site;

    public ProductEntity(int id, String uid, String name, String shortName, String sector, String price, String link, String offerLabel, int mochaRank, String rootDomain, String site, String thumbnail, String logo, String[] keywords) {
        // Only uid is checked. Every other reference argument may be null, which is why hashCode
        // guards each field and equals compares through Intrinsics.areEqual.
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.shortName = shortName;
        this.sector = sector;
        this.price = price;
        this.link = link;
        this.offerLabel = offerLabel;
        this.mochaRank = mochaRank;
        this.rootDomain = rootDomain;
        this.site = site;
        this.thumbnail = thumbnail;
        this.logo = logo;
        this.keywords = keywords;
    }

    public final Product toProduct(MochaLinkWrapper linkFactory) {
        Intrinsics.checkNotNullParameter(linkFactory, "linkFactory");
        // A null linkFactory is rejected before any field is read. The arguments reach Product in
        // a fixed order, with 0.0 always passed second, and only link goes through createLink, so
        // the factory sees the raw stored string.
        return new Product(this.uid, 0.0, this.name, this.shortName, this.sector, this.price, linkFactory.createLink(this.link), this.offerLabel, this.mochaRank, this.rootDomain, this.site, this.thumbnail, this.logo);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain: each step adds the next field's hash to the running total and
        // multiplies by 31. For example, id 1 and a uid hashing to 10 give (1*31 + 10)*31 = 1271
        // before name is added.
        int hash1 = (this.id * 31 + this.uid.hashCode()) * 31;
        int keywordsHash = 0;
        String name = this.name;
        int hash2 = (hash1 + (name == null ? 0 : name.hashCode())) * 31;
        String shortName = this.shortName;
        int hash3 = (hash2 + (shortName == null ? 0 : shortName.hashCode())) * 31;
        String sector = this.sector;
        int hash4 = (hash3 + (sector == null ? 0 : sector.hashCode())) * 31;
        String price = this.price;
        int hash5 = (hash4 + (price == null ? 0 : price.hashCode())) * 31;
        String link = this.link;
        int hash6 = (hash5 + (link == null ? 0 : link.hashCode())) * 31;
        String offerLabel = this.offerLabel;
        // offerLabel, mochaRank and rootDomain are folded into one expression, but they follow the
        // same add-then-multiply order as the separate steps.
        int hash7 = (((((hash6 + (offerLabel == null ? 0 : offerLabel.hashCode())) * 31) + this.mochaRank) * 31) + (this.rootDomain == null ? 0 : this.rootDomain.hashCode())) * 31;
        String site = this.site;
        int hash8 = (hash7 + (site == null ? 0 : site.hashCode())) * 31;
        String thumbnail = this.thumbnail;
        int hash9 = (hash8 + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
        String logo = this.logo;
        int hash10 = (hash9 + (logo == null ? 0 : logo.hashCode())) * 31;
        String[] keywords = this.keywords;
        // Arrays.hashCode hashes the contents, so two separate arrays holding the same keywords
        // give the same value.
        if (keywords != null) {
            keywordsHash = Arrays.hashCode(keywords);
        }
        // The last field is added without a trailing *31, which closes the chain.
        return hash10 + keywordsHash;
    }

    @Override
    public final String toString() {
        // Arrays.toString shows the keyword contents, for example [a, b], rather than the array's
        // identity; a null array prints as null.
        String keywordsText = Arrays.toString(this.keywords);
        int id = this.id;
        String uid = this.uid;
        String name = this.name;
        String shortName = this.shortName;
        String sector = this.sector;
        String price = this.price;
        String link = this.link;
        String offerLabel = this.offerLabel;
        int mochaRank = this.mochaRank;
        String rootDomain = this.rootDomain;
        String site = this.site;
        String thumbnail = this.thumbnail;
        String logo = this.logo;
        StringBuilder builder = new StringBuilder("ProductEntity(id=");
        builder.append(id);
        builder.append(", uid=");
        builder.append(uid);
        builder.append(", name=");
        builder.append(name);
        builder.append(", shortName=");
        builder.append(shortName);
        builder.append(", sector=");
        builder.append(sector);
        builder.append(", price=");
        builder.append(price);
        builder.append(", link=");
        builder.append(link);
        builder.append(", offerLabel=");
        builder.append(offerLabel);
        builder.append(", mochaRank=");
        builder.append(mochaRank);
        builder.append(", rootDomain=");
        builder.append(rootDomain);
        builder.append(", site=");
        builder.append(site);
        builder.append(", thumbnail=");
        builder.append(thumbnail);
        builder.append(", logo=");
        builder.append(logo);
        builder.append(", keywords=");
        builder.append(keywordsText);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductEntity)) {
            return false;
        }
        ProductEntity entity = (ProductEntity)obj;
        // Fields are compared in constructor order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal.
        if (this.id != entity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uid, entity.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, entity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortName, entity.shortName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sector, entity.sector)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, entity.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, entity.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offerLabel, entity.offerLabel)) {
            return false;
        }
        if (this.mochaRank != entity.mochaRank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rootDomain, entity.rootDomain)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.site, entity.site)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnail, entity.thumbnail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, entity.logo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keywords, entity.keywords)) {
            return false;
        }
        return true;
    }
}
