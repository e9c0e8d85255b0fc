/*
 * Maps each insertion kind to one SQL INSERT and fills its placeholders from the matching entity.
 * Room compiles the statement from createQuery and then calls bind once per entity inserted, so
 * the column list in each query must match the bind indexes in the same kind's case. Nullable text
 * and integers go through bindText and bindInt, which bind NULL in place of null. Each case casts
 * the entity to one class, so passing the wrong class for a kind fails with ClassCastException.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.qualeren.sdk.internal.framework.triggers.Condition;

/**
 * Room insertion adapter of the mocha.db tables; kind picks the table (the numbering the DAOs
 * use): 4 adverts, 5 analytics, 6 banners, 7 brands, 8 brands_categories, 9 brands_keywords,
 * 10 filter_words, 11 keyboard_themes, 12 products, 13 products_categories, 14 products_keywords,
 * 15 quicklinks, 16 suggestions, 17 suggestions_categories, 18 triggers, 19 vibes (inserts),
 * 20 vibes_categories. A row with the same key is replaced.
 */
public final class MochaInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int kind;

    public MochaInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh rowid. A
            // nonzero rowId, say 42, targets row 42 and, under OR REPLACE, overwrites any row
            // already there.
            case 4: return "INSERT OR REPLACE INTO `adverts` (`rowid`,`uid`,`external_id`,`title`,`description`,`price`,`validFrom`,`validTo`,`rootDomain`,`image`,`image_width`,`image_height`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5: return "INSERT OR REPLACE INTO `analytics` (`rowid`,`uid`,`type`,`clicks`,`impressions`) VALUES (nullif(?, 0),?,?,?,?)";
            case 6: return "INSERT OR REPLACE INTO `banners` (`rowid`,`uid`,`json`) VALUES (nullif(?, 0),?,?)";
            case 7: return "INSERT OR REPLACE INTO `brands` (`rowid`,`uid`,`type`,`title`,`short_name`,`link`,`offer_label`,`description`,`mocha_rank`,`root_domain`,`site`,`thumbnail`,`icons`,`search_terms`,`hashtags`,`keywords`,`search_url`,`recommendable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Category rows bind category first and rowid second, with no nullif, so the given
            // rowid is stored as it is, 0 included.
            case 8: return "INSERT OR REPLACE INTO `brands_categories` (`category`,`rowid`) VALUES (?,?)";
            case 9: return "INSERT OR REPLACE INTO `brands_keywords` (`rowid`,`uid`,`brand_uid`,`keyword`) VALUES (nullif(?, 0),?,?,?)";
            case 10: return "INSERT OR REPLACE INTO `filter_words` (`name`,`diff_uid`) VALUES (?,?)";
            case 11: return "INSERT OR REPLACE INTO `keyboard_themes` (`rowid`,`uid`,`json`) VALUES (nullif(?, 0),?,?)";
            case 12: return "INSERT OR REPLACE INTO `products` (`rowid`,`uid`,`name`,`short_name`,`sector`,`price`,`link`,`offer_label`,`mocha_rank`,`root_domain`,`site`,`thumbnail`,`logo`,`keywords`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 13: return "INSERT OR REPLACE INTO `products_categories` (`category`,`rowid`) VALUES (?,?)";
            case 14: return "INSERT OR REPLACE INTO `products_keywords` (`uid`,`product_uid`,`keyword`) VALUES (?,?,?)";
            case 15: return "INSERT OR REPLACE INTO `quicklinks` (`uid`,`title`,`link`,`thumbnail`,`value`,`packageName`,`fallbackUrl`) VALUES (?,?,?,?,?,?,?)";
            case 16: return "INSERT OR REPLACE INTO `suggestions` (`rowid`,`uid`,`value`) VALUES (nullif(?, 0),?,?)";
            case 17: return "INSERT OR REPLACE INTO `suggestions_categories` (`category`,`rowid`) VALUES (?,?)";
            case 18: return "INSERT OR REPLACE INTO `triggers` (`rowid`,`uid`,`advert_id`,`start_time`,`end_time`,`rate_limit_minutes`,`last_displayed`,`conditions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            // Vibes alone use OR ABORT: a key already present makes the insert fail with a
            // constraint error instead of replacing the row.
            case 19: return "INSERT OR ABORT INTO `vibes` (`rowid`,`uid`,`type`,`created_at`,`name`,`thumbnail`,`mocha_rank`,`featured`,`creatives`,`keywords`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 20: return "INSERT OR REPLACE INTO `vibes_categories` (`category`,`rowid`) VALUES (?,?)";
            default: throw new IllegalArgumentException("no insertion of kind " + kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each case binds in the column order of its kind's query; adding or moving a column means
        // changing both places together.
        switch (kind) {
            case 4: {
                AdvertEntity advert = (AdvertEntity) entity;
                // uid and externalId go through bindString with no null check, so they must be
                // set, while the remaining text fields may be null.
                statement.bindLong(1, advert.rowId);
                statement.bindString(2, advert.uid);
                statement.bindString(3, advert.externalId);
                bindText(statement, 4, advert.title);
                bindText(statement, 5, advert.description);
                bindText(statement, 6, advert.price);
                // Date fields are stored as the text formatDateTime returns; a null result becomes
                // NULL through bindText.
                bindText(statement, 7, TypeConverters.formatDateTime(advert.validFrom));
                bindText(statement, 8, TypeConverters.formatDateTime(advert.validTo));
                bindText(statement, 9, advert.rootDomain);
                bindText(statement, 10, advert.image);
                // bindInt stores the size as a long, or NULL when the value is null.
                bindInt(statement, 11, advert.imageWidth);
                bindInt(statement, 12, advert.imageHeight);
                bindText(statement, 13, advert.link);
                return;
            }
            case 5: {
                AnalyticEntity analytic = (AnalyticEntity) entity;
                statement.bindLong(1, analytic.rowId);
                statement.bindString(2, analytic.uid);
                statement.bindString(3, analytic.type);
                statement.bindLong(4, analytic.clicks);
                statement.bindLong(5, analytic.impressions);
                return;
            }
            case 6: {
                BannerEntity banner = (BannerEntity) entity;
                statement.bindLong(1, banner.rowId);
                statement.bindString(2, banner.uid);
                statement.bindString(3, banner.json);
                return;
            }
            case 7: {
                BrandEntity brand = (BrandEntity) entity;
                // Brands, products, suggestions and vibes carry their rowid in id and keyboard
                // themes in entityId; each value feeds the nullif placeholder, so 0 means a new
                // row.
                statement.bindLong(1, brand.id);
                statement.bindString(2, brand.uid);
                statement.bindString(3, brand.type);
                bindText(statement, 4, brand.title);
                bindText(statement, 5, brand.shortName);
                bindText(statement, 6, brand.link);
                bindText(statement, 7, brand.offerLabel);
                bindText(statement, 8, brand.description);
                statement.bindLong(9, brand.mochaRank);
                bindText(statement, 10, brand.rootDomain);
                bindText(statement, 11, brand.site);
                bindText(statement, 12, brand.thumbnail);
                // Each list field is joined into a single text column through joinStrings; a null
                // result is stored as NULL.
                bindText(statement, 13, TypeConverters.joinStrings(brand.icons));
                bindText(statement, 14, TypeConverters.joinStrings(brand.searchTerms));
                bindText(statement, 15, TypeConverters.joinStrings(brand.hashtags));
                bindText(statement, 16, TypeConverters.joinStrings(brand.keywords));
                bindText(statement, 17, brand.searchUrl);
                // The nullable Boolean has three stored states: null becomes NULL, true becomes 1
                // and false becomes 0.
                bindInt(statement, 18, brand.recommendable == null ? null : (brand.recommendable ? 1 : 0));
                return;
            }
            case 8: {
                BrandCategoryEntity category = (BrandCategoryEntity) entity;
                statement.bindString(1, category.category);
                statement.bindLong(2, category.rowId);
                return;
            }
            case 9: {
                BrandKeywordEntity keyword = (BrandKeywordEntity) entity;
                statement.bindLong(1, keyword.id);
                statement.bindString(2, keyword.uid);
                statement.bindString(3, keyword.brandUid);
                statement.bindString(4, keyword.keyword);
                return;
            }
            case 10: {
                FilterWordEntity word = (FilterWordEntity) entity;
                statement.bindString(1, word.name);
                statement.bindString(2, word.diffUid);
                return;
            }
            case 11: {
                KeyboardThemeEntity theme = (KeyboardThemeEntity) entity;
                statement.bindLong(1, theme.entityId);
                statement.bindString(2, theme.uid);
                bindText(statement, 3, theme.json);
                return;
            }
            case 12: {
                ProductEntity product = (ProductEntity) entity;
                statement.bindLong(1, product.id);
                statement.bindString(2, product.uid);
                bindText(statement, 3, product.name);
                bindText(statement, 4, product.shortName);
                bindText(statement, 5, product.sector);
                bindText(statement, 6, product.price);
                bindText(statement, 7, product.link);
                bindText(statement, 8, product.offerLabel);
                statement.bindLong(9, product.mochaRank);
                bindText(statement, 10, product.rootDomain);
                bindText(statement, 11, product.site);
                bindText(statement, 12, product.thumbnail);
                bindText(statement, 13, product.logo);
                bindText(statement, 14, TypeConverters.joinStrings(product.keywords));
                return;
            }
            case 13: {
                ProductCategoryEntity category = (ProductCategoryEntity) entity;
                statement.bindString(1, category.category);
                statement.bindLong(2, category.rowid);
                return;
            }
            case 14: {
                ProductKeywordEntity keyword = (ProductKeywordEntity) entity;
                statement.bindString(1, keyword.uid);
                statement.bindString(2, keyword.productUid);
                statement.bindString(3, keyword.keyword);
                return;
            }
            case 15: {
                // Quick links travel in VibeDetailEntity: uid, title, link, thumbnail, value,
                // package name, fallback url (constructor order).
                VibeDetailEntity link = (VibeDetailEntity) entity;
                statement.bindString(1, link.uid);
                bindText(statement, 2, link.url);
                bindText(statement, 3, link.name);
                bindText(statement, 4, link.description);
                // The value column takes rating as a REAL, or NULL when rating is null.
                if (link.rating == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, link.rating);
                }
                bindText(statement, 6, link.downloadUrl);
                bindText(statement, 7, link.thumbnailUrl);
                return;
            }
            case 16: {
                SuggestionEntity suggestion = (SuggestionEntity) entity;
                statement.bindLong(1, suggestion.id);
                statement.bindString(2, suggestion.uid);
                statement.bindLong(3, suggestion.value);
                return;
            }
            case 17: {
                SuggestionCategoryEntity category = (SuggestionCategoryEntity) entity;
                statement.bindString(1, category.category);
                statement.bindLong(2, category.rowid);
                return;
            }
            case 18: {
                TriggerEntity trigger = (TriggerEntity) entity;
                statement.bindLong(1, trigger.getId());
                statement.bindString(2, trigger.getUid());
                bindText(statement, 3, trigger.getAdvertId());
                bindText(statement, 4, TypeConverters.formatDateTime(trigger.getStartTime()));
                bindText(statement, 5, TypeConverters.formatDateTime(trigger.getEndTime()));
                statement.bindLong(6, trigger.getRateLimitMinutes());
                bindText(statement, 7, TypeConverters.formatDateTime(trigger.getLastDisplayed()));
                Condition[] conditions = trigger.getConditions();
                // A null conditions array stores NULL; otherwise the whole array is written as one
                // JSON string through the adapter from TypeConverters.defaultInstance.
                bindText(statement, 8, conditions == null ? null : TypeConverters.defaultInstance.adapter(TypeConverters.logger).toJson(conditions));
                return;
            }
            case 19: {
                VibeEntity vibe = (VibeEntity) entity;
                statement.bindLong(1, vibe.id);
                statement.bindString(2, vibe.uid);
                statement.bindString(3, vibe.type);
                statement.bindLong(4, vibe.createdAt);
                bindText(statement, 5, vibe.name);
                bindText(statement, 6, vibe.thumbnail);
                statement.bindLong(7, vibe.mochaRank);
                // featured uses the same null, 1, 0 mapping as recommendable in brands.
                bindInt(statement, 8, vibe.featured == null ? null : (vibe.featured ? 1 : 0));
                bindText(statement, 9, vibe.creatives);
                bindText(statement, 10, vibe.keywords);
                return;
            }
            case 20: {
                VibeCategoryEntity category = (VibeCategoryEntity) entity;
                statement.bindString(1, category.category);
                statement.bindLong(2, category.rowid);
                return;
            }
            default:
                // Both switches cover kinds 4 through 20, so a kind that createQuery accepted
                // never reaches this branch; it is hit only if a kind is added to one switch and
                // not to the other.
                throw new IllegalArgumentException("no insertion of kind " + kind);
        }
    }

    /**
     * Binds NULL for a null string, because the platform's SQLite statements reject a null passed
     * to bindString.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The Integer counterpart of bindText: a null value binds NULL, and any other value is widened
     * to a long, so 480 binds as 480L.
     */
    static void bindInt(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
