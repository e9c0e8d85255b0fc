/*
 * Turns an advert, banner, keyword, theme or trigger delete, or an analytics counter update, into
 * one compiled statement. createQuery gives the SQL for the kind and bind fills its placeholders
 * from the entity, so each kind's query and its bind case must agree in placeholder count and
 * order. Deletes bind only a uid string; the two analytics updates bind three longs. An entity of
 * a class other than the one the kind expects fails with ClassCastException in bind.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room delete-or-update adapter of the mocha.db tables; kind picks the statement (the numbering
 * the DAOs use): 3 deletes an advert, 4 and 5 update an analytics row's clicks or impressions,
 * 6 deletes a banner, 7 a brand keyword, 8 a keyboard theme, 9 a product keyword, 10 a trigger.
 * Rows are matched by uid, analytics rows by rowid.
 */
public final class MochaDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public MochaDeletionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 3: return "DELETE FROM `adverts` WHERE `uid` = ?";
            // The rowid is both set and matched, bound from the same rowId at positions 1 and 3,
            // so the row keeps its key. For example, rowId 7 with clicks 12 runs SET rowid = 7,
            // clicks = 12 WHERE rowid = 7, and only clicks changes.
            case 4: return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`clicks` = ? WHERE `rowid` = ?";
            case 5: return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`impressions` = ? WHERE `rowid` = ?";
            case 6: return "DELETE FROM `banners` WHERE `uid` = ?";
            case 7: return "DELETE FROM `brands_keywords` WHERE `uid` = ?";
            case 8: return "DELETE FROM `keyboard_themes` WHERE `uid` = ?";
            case 9: return "DELETE FROM `products_keywords` WHERE `uid` = ?";
            case 10: return "DELETE FROM `triggers` WHERE `uid` = ?";
            // An unknown kind fails here when Room first compiles the statement, before any entity
            // is bound.
            default: throw new IllegalArgumentException("no delete or update of kind " + kind);
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            // Each delete binds the uid with bindString and no null check, so the entity's uid
            // must be set; a uid that matches no row deletes nothing.
            case 3: statement.bindString(1, ((AdvertEntity) entity).uid); return;
            case 4: {
                AnalyticUpdateClicksEntity update = (AnalyticUpdateClicksEntity) entity;
                statement.bindLong(1, update.rowId);
                statement.bindLong(2, update.clicks);
                statement.bindLong(3, update.rowId);
                return;
            }
            case 5: {
                AnalyticUpdateImpressionsEntity update = (AnalyticUpdateImpressionsEntity) entity;
                statement.bindLong(1, update.rowId);
                statement.bindLong(2, update.impressions);
                statement.bindLong(3, update.rowId);
                return;
            }
            case 6: statement.bindString(1, ((BannerEntity) entity).uid); return;
            case 7: statement.bindString(1, ((BrandKeywordEntity) entity).uid); return;
            case 8: statement.bindString(1, ((KeyboardThemeEntity) entity).uid); return;
            case 9: statement.bindString(1, ((ProductKeywordEntity) entity).uid); return;
            case 10: statement.bindString(1, ((TriggerEntity) entity).getUid()); return;
            default: throw new IllegalArgumentException("no delete or update of kind " + kind);
        }
    }
}
