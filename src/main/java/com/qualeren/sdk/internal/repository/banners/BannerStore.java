package com.qualeren.sdk.internal.repository.banners;

import android.database.Cursor;

import com.qualeren.sdk.Banner;
import com.qualeren.sdk.internal.framework.database.BannerEntity;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

/**
 * The synced banners: database is mocha.db, dataSource the Moshi that reads each banner's JSON.
 * The graph assigns both fields.
 */
public final class BannerStore {
    public DatabaseProvider database;
    public Moshi dataSource;

    /** Every stored banner, in row order. Runs on a background thread. */
    public final List<Banner> getAllBanners() {
        return read("SELECT rowid, uid, json FROM banners ORDER BY rowid", new Object[0]);
    }

    /** The banner with this uid, or null when none is stored. Runs on a background thread. */
    public final Banner getBannerByUid(String uid) {
        List<Banner> banners = read("SELECT rowid, uid, json FROM banners WHERE uid = ?", new Object[]{uid});
        return banners.isEmpty() ? null : banners.get(0);
    }

    private List<Banner> read(String sql, Object[] args) {
        List<Banner> banners = new ArrayList<>();
        try (Cursor cursor = database.getDatabase().query(sql, args)) {
            while (cursor.moveToNext()) {
                Banner banner = new BannerEntity(cursor.getInt(0), cursor.getString(1), cursor.getString(2)).toBanner(dataSource);
                if (banner != null) {
                    banners.add(banner);
                }
            }
        }
        return banners;
    }
}
