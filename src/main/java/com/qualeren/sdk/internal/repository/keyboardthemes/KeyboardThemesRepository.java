/*
 * Reads keyboard themes stored as JSON rows in the keyboard_themes table and turns them into API
 * or SDK theme objects with Moshi. Both queries go through readJson, which runs a Room statement
 * and collects the non-null json columns. parse then decodes each one with an adapter that is made
 * lazily on first use. The database and Moshi come from the framework component, which must exist
 * at construction.
 */
package com.qualeren.sdk.internal.repository.keyboardthemes;

import com.qualeren.sdk.internal.di.ComponentHolder;

import kotlin.Lazy;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;

import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

public final class KeyboardThemesRepository {
    public final Moshi dataStore;


    public KeyboardThemesRepository() {
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
        if (frameworkComponent != null) {
            this.database = frameworkComponent.databaseProxy;
            this.dataStore = frameworkComponent.moshi;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
    }

    public final DatabaseProvider database;

    /**
     * The adapter is not built until the first parse, and the Lazy keeps that single instance for
     * later calls.
     */
    public final Lazy themes = LazyKt.lazy(() -> KeyboardThemesRepository.this.dataStore.adapter(ApiKeyboardTheme.class));

    /**
     * Up to limit stored keyboard themes in table order, read from their JSON. Runs on the calling
     * thread (MochaSdkKeyboardThemes checks it is a background one).
     */
    public final java.util.List<com.qualeren.sdk.KeyboardTheme> getAllKeyboardThemes(int limit) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT json FROM keyboard_themes LIMIT ?", 1);
        statement.bindLong(1, limit);
        java.util.ArrayList<com.qualeren.sdk.KeyboardTheme> result = new java.util.ArrayList<>();
        // A row whose JSON decodes to null is skipped rather than added, so the list can hold
        // fewer than limit themes.
        for (String json : readJson(statement)) {
            ApiKeyboardTheme theme = parse(json);
            if (theme != null) {
                result.add(theme.toKeyboardTheme());
            }
        }
        return result;
    }

    /** The stored theme with this uid, or null. */
    public final ApiKeyboardTheme getKeyboardTheme(String uid) {
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT json FROM keyboard_themes WHERE uid = ?", 1);
        statement.bindString(1, uid);
        // Returns on the first row, and any further rows with the same uid are ignored.
        for (String json : readJson(statement)) {
            return parse(json);
        }
        return null;
    }

    private java.util.List<String> readJson(androidx.room.RoomSQLiteQuery statement) {
        androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) database.getDatabase();
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(db, statement, false, null);
        java.util.ArrayList<String> rows = new java.util.ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    rows.add(cursor.getString(0));
                }
            }
        } finally {
            // Closing the cursor and releasing the statement in finally runs even when reading
            // throws, and it returns the statement to Room's shared pool. The statement must not
            // be used after readJson.
            cursor.close();
            statement.release();
        }
        return rows;
    }

    private ApiKeyboardTheme parse(String json) {
        try {
            return (ApiKeyboardTheme) ((com.squareup.moshi.JsonAdapter) themes.getValue()).fromJson(json);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Keyboard theme can't be read", e);
        }
    }
}
