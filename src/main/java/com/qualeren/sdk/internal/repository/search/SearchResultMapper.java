/*
 * Turns full-text-search cursor rows into Brand or Product objects, choosing the shape from kind:
 * 0 means brands and any other value means products. The searcher calls createColumns once per
 * cursor to resolve column positions. It then calls readRow for every row with that same columns
 * object, and getScore to read the relevance score back from each built result. linkFactory is
 * shared mutable state that must be assigned before the first readRow, because both branches turn
 * the stored link string into a MochaLink through it.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import com.qualeren.sdk.Brand;
import com.qualeren.sdk.MochaLink;
import com.qualeren.sdk.Product;
import com.qualeren.sdk.internal.ImageUrlUtils;
import com.qualeren.sdk.internal.framework.database.TypeConverters;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import searcher.FtsSearcher;

public final class SearchResultMapper extends FtsSearcher {
    /**
     * Selects the row shape in all three overrides. Only 0 is tested, so every other value yields
     * products.
     */
    public final int kind;
    /**
     * Null until the owner sets it; readRow throws an uninitialized-property error while it is
     * still null.
     */
    public MochaLinkWrapper linkFactory;

    public SearchResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createColumns(Cursor cursor) {
        // readRow later casts the object returned here, so both switches must agree on kind for
        // the same mapper.
        switch (kind) {
            case 0:
                return new BrandColumns(cursor);
            default:
                return new ProductColumns(cursor);
        }
    }

    @Override
    public final Object readRow(Cursor cursor, Object columns) {
        switch (kind) {
            case 0: {
                BrandColumns b1 = (BrandColumns) columns;
                Intrinsics.checkNotNullParameter(b1, "columns");
                String id = cursor.getString(b1.id);
                Intrinsics.checkNotNullExpressionValue(id, "getString(...)");
                double score = cursor.getDouble(b1.score);
                String title = cursor.getString(b1.title);
                String description = cursor.getString(b1.description);
                MochaLinkWrapper linkFactory = this.linkFactory;
                if (linkFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                    throw null;
                }
                MochaLink link = linkFactory.createLink(cursor.getString(b1.link));
                String slug = cursor.getString(b1.slug);
                // Image order is the hero image first, then each comma-separated logo image.
                // Entries for which withSizeParams returns null are dropped, so the list can end
                // up empty.
                List<String> images = new ArrayList();
                String heroImage = cursor.getString(b1.heroImage);
                String heroImageWithSize = ImageUrlUtils.withSizeParams(heroImage);
                if (heroImageWithSize != null) {
                    images.add(heroImageWithSize);
                }

                String logoOriginImages = cursor.getString(b1.logoOriginImages);
                if (logoOriginImages != null) {
                    String[] separators = new String[]{","};

                    // Example: "a.png,b.png" splits into "a.png" and "b.png", and each is sized
                    // and appended after the hero image. No trimming is done, so a space after a
                    // comma stays in the entry.
                    for (String nthItem : StringsKt.split((CharSequence) logoOriginImages, separators, false, 0)) {
                        String sizedImage = ImageUrlUtils.withSizeParams(nthItem);
                        if (sizedImage != null) {
                            images.add(sizedImage);
                        }
                    }
                }

                int rank = cursor.getInt(b1.rank);
                String logoOrigin = cursor.getString(b1.logoOrigin);
                String website = cursor.getString(b1.website);
                String rawCategories = cursor.getString(b1.categories);
                String[] categoriesArray = TypeConverters.splitStrings(rawCategories);
                // A null array from splitStrings leaves categories null rather than an empty set.
                Collection categories = categoriesArray != null ? ArraysKt.toSet(categoriesArray) : null;

                return new Brand(
                        id, "web", score, title, description, link, slug, images, rank, logoOrigin, website, (Set) categories);
            }
            default: {
                ProductColumns p1 = (ProductColumns) columns;
                Intrinsics.checkNotNullParameter(p1, "columns");
                String id1 = cursor.getString(p1.id);
                double score1 = cursor.getDouble(p1.score);
                String title1 = cursor.getString(p1.title);
                String description1 = cursor.getString(p1.description);
                String categories1 = cursor.getString(p1.categories);
                String heroImage1 = cursor.getString(p1.heroImage);
                MochaLinkWrapper linkFactory = this.linkFactory;
                if (linkFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linkFactory");
                    throw null;
                }
                MochaLink link1 = linkFactory.createLink(cursor.getString(p1.link));

                String sku = cursor.getString(p1.sku);
                String brand = cursor.getString(p1.brand);
                String size = cursor.getString(p1.size);
                String price = cursor.getString(p1.price);
                String image = cursor.getString(p1.image);
                // The product id must be non-null; a NULL id column throws here before the Product
                // is built.
                Intrinsics.checkNotNull(id1);

                return new Product(
                        id1,
                        score1,
                        title1,
                        description1,
                        categories1,
                        heroImage1,
                        link1,
                        sku,
                        0,
                        brand,
                        size,
                        price,
                        image
                );
            }
        }
    }

    @Override
    public final double getScore(Object searchResult) {
        switch (kind) {
            case 0:
                Brand b = (Brand) searchResult;
                Intrinsics.checkNotNullParameter(b, "data");
                return b.score;
            default:
                Product p = (Product) searchResult;
                Intrinsics.checkNotNullParameter(p, "data");
                return p.score;
        }
    }


}
