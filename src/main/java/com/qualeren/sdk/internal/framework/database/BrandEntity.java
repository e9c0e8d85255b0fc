/*
 * Holds one stored brand row as immutable public fields and turns it into the SDK's Brand model.
 * toBrand is the only way out: it builds the MochaLink through the given MochaLinkWrapper, gathers
 * image URLs from thumbnail and icons, and turns keywords into a set. equals, hashCode and
 * toString each cover all eighteen fields in constructor order. Every field may be null except uid
 * and type.
 */
package com.qualeren.sdk.internal.framework.database;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.MochaLink;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class BrandEntity {
    public final String description;
    public final String[] hashtags;
    public final String[] icons;
    public final int id;
    public final String[] keywords;
    public final String link;
    public final int mochaRank;
    public final String offerLabel;
    /**
     * Nullable wrapper, so a row can hold true, false or no value; equals treats null as its own
     * value and hashCode counts it as 0.
     */
    public final Boolean recommendable;
    public final String rootDomain;
    public final String[] searchTerms;
    public final String searchUrl;
    public final String shortName;
    public final String site;
    public final String thumbnail;
    public final String title;
    public final String type;
    public final String uid;

    /**
     * uid and type are checked first, and a null for either throws before any field is set; every
     * other reference argument may be null and is stored as given, with arrays kept by reference.
     */
    public BrandEntity(int id, String uid, String type, String title, String shortName, String link, String offerLabel, String description, int mochaRank, String rootDomain, String site, String thumbnail, String[] icons, String[] searchTerms, String[] hashtags, String[] keywords, String searchUrl, Boolean recommendable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uid, "uid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.title = title;
        this.shortName = shortName;
        this.link = link;
        this.offerLabel = offerLabel;
        this.description = description;
        this.mochaRank = mochaRank;
        this.rootDomain = rootDomain;
        this.site = site;
        this.thumbnail = thumbnail;
        this.icons = icons;
        this.searchTerms = searchTerms;
        this.hashtags = hashtags;
        this.keywords = keywords;
        this.searchUrl = searchUrl;
        this.recommendable = recommendable;
    }

    /**
     * Requires a non-null linkFactory and builds the link before any images; id, description,
     * rootDomain, searchTerms, hashtags and recommendable are not passed on to the Brand.
     */
    public final Brand toBrand(MochaLinkWrapper linkFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(linkFactory, "linkFactory");
        MochaLink mochaLink = linkFactory.createLink(this.link);
        // Thumbnail comes first, then icons in array order; any URL for which withSizeParams
        // returns null is skipped, so a null thumbnail with two icons yields at most two entries.
        ArrayList<String> images = new ArrayList<>();
        String thumbnailUrl = ImageUrlUtils.withSizeParams(this.thumbnail);
        if (thumbnailUrl != null) {
            images.add(thumbnailUrl);
        }
        String[] iconUrls = this.icons;
        if (iconUrls != null) {
            for (String icon : iconUrls) {
                String iconUrl = ImageUrlUtils.withSizeParams(icon);
                if (iconUrl != null) {
                    images.add(iconUrl);
                }
            }
        }
        String[] keywordArray = this.keywords;
        // A null keyword array gives a null collection rather than an empty one; otherwise toSet
        // drops duplicates, so keywords {"x", "y", "x"} become a two-element set.
        Collection keywordList = (Collection) (keywordArray != null ? kotlin.collections.ArraysKt.toSet(keywordArray) : null);
        return new Brand(this.uid, this.type, 0.0d, this.title, this.shortName, mochaLink, this.offerLabel, images, this.mochaRank, this.site, this.searchUrl, keywordList);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain: each field's hash is added and the total multiplied
        // by 31 before the next field, and int overflow wraps silently. For id 2, uid "a" (hash
        // 97) and type "b" (hash 98) this line gives ((2*31+97)*31+98)*31 = 155837.
        int hash = (((this.id * 31 + this.uid.hashCode()) * 31) + this.type.hashCode()) * 31;
        // Holds recommendable's hash and stays 0 when it is null; it is added last, with no
        // further multiply.
        int unset = 0;
        hash = (hash + (this.title == null ? 0 : this.title.hashCode())) * 31;
        hash = (hash + (this.shortName == null ? 0 : this.shortName.hashCode())) * 31;
        hash = (hash + (this.link == null ? 0 : this.link.hashCode())) * 31;
        hash = (hash + (this.offerLabel == null ? 0 : this.offerLabel.hashCode())) * 31;
        hash = (((hash + (this.description == null ? 0 : this.description.hashCode())) * 31) + this.mochaRank) * 31;
        hash = (hash + (this.rootDomain == null ? 0 : this.rootDomain.hashCode())) * 31;
        hash = (hash + (this.site == null ? 0 : this.site.hashCode())) * 31;
        hash = (hash + (this.thumbnail == null ? 0 : this.thumbnail.hashCode())) * 31;
        // Arrays are hashed by content through Arrays.hashCode, and a null array counts as 0.
        hash = (hash + (this.icons == null ? 0 : Arrays.hashCode(this.icons))) * 31;
        hash = (hash + (this.searchTerms == null ? 0 : Arrays.hashCode(this.searchTerms))) * 31;
        hash = (hash + (this.hashtags == null ? 0 : Arrays.hashCode(this.hashtags))) * 31;
        hash = (hash + (this.keywords == null ? 0 : Arrays.hashCode(this.keywords))) * 31;
        hash = (hash + (this.searchUrl == null ? 0 : this.searchUrl.hashCode())) * 31;
        Boolean recommendableValue = this.recommendable;
        if (recommendableValue != null) {
            unset = recommendableValue.hashCode();
        }
        return hash + unset;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each array's elements, or "null" for a null array, instead of the
        // array's identity.
        String iconsText = Arrays.toString(this.icons);
        String searchTermsText = Arrays.toString(this.searchTerms);
        String hashtagsText = Arrays.toString(this.hashtags);
        String keywordsText = Arrays.toString(this.keywords);
        return "BrandEntity(id=" + this.id + ", uid=" + this.uid + ", type=" + this.type + ", title=" + this.title + ", shortName=" + this.shortName + ", link=" + this.link + ", offerLabel=" + this.offerLabel + ", description=" + this.description + ", mochaRank=" + this.mochaRank + ", rootDomain=" + this.rootDomain + ", site=" + this.site + ", thumbnail=" + this.thumbnail + ", icons=" + iconsText + ", searchTerms=" + searchTermsText + ", hashtags=" + hashtagsText + ", keywords=" + keywordsText + ", searchUrl=" + this.searchUrl + ", recommendable=" + this.recommendable + ")";
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once, and a null or non-BrandEntity returns false.
        // Otherwise every field must match: ints by value, references through the null-tolerant
        // Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof BrandEntity) {
                BrandEntity brandEntity = (BrandEntity) other;
                if (this.id != brandEntity.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.uid, brandEntity.uid) || !kotlin.jvm.internal.Intrinsics.areEqual(this.type, brandEntity.type) || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, brandEntity.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.shortName, brandEntity.shortName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.link, brandEntity.link) || !kotlin.jvm.internal.Intrinsics.areEqual(this.offerLabel, brandEntity.offerLabel) || !kotlin.jvm.internal.Intrinsics.areEqual(this.description, brandEntity.description) || this.mochaRank != brandEntity.mochaRank || !kotlin.jvm.internal.Intrinsics.areEqual(this.rootDomain, brandEntity.rootDomain) || !kotlin.jvm.internal.Intrinsics.areEqual(this.site, brandEntity.site) || !kotlin.jvm.internal.Intrinsics.areEqual(this.thumbnail, brandEntity.thumbnail) || !kotlin.jvm.internal.Intrinsics.areEqual(this.icons, brandEntity.icons) || !kotlin.jvm.internal.Intrinsics.areEqual(this.searchTerms, brandEntity.searchTerms) || !kotlin.jvm.internal.Intrinsics.areEqual(this.hashtags, brandEntity.hashtags) || !kotlin.jvm.internal.Intrinsics.areEqual(this.keywords, brandEntity.keywords) || !kotlin.jvm.internal.Intrinsics.areEqual(this.searchUrl, brandEntity.searchUrl) || !kotlin.jvm.internal.Intrinsics.areEqual(this.recommendable, brandEntity.recommendable)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
