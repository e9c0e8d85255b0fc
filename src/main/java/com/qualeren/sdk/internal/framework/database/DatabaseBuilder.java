/*
 * Puts together, but does not build, a Room builder for Database. The Requery open helper uses
 * DatabaseOptions to swap Room's file name for databasePath. A DatabaseCallback reads this
 * object's stemmer selector, FTS schema builder and preferences when the database is first
 * created. MigrationRegistry supplies the upgrade chain, and the optional configuration function
 * gets the builder last.
 */
package com.qualeren.sdk.internal.framework.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualeren.sdk.internal.commons.ConfigProvider;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.TableData;
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector;

import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Configures the Room builder for the database that stores SDK data.
 */
public final class DatabaseBuilder implements ConfigProvider {

    /**
     * File the database actually opens: DatabaseOptions replaces the name given to Room in
     * getConfig with this path.
     */
    @NonNull public final String databasePath;
    /**
     * Receives the builder after every other setting, so it can add to or override them; when
     * null, nothing extra is applied.
     */
    @Nullable public final Function1 configuration;

    public final Context context;
    public final com.qualeren.sdk.internal.framework.data.FrameworkPreferences preferences;
    public final TableData tableData;
    public final FtsSchemaBuilder sqlTableGenerator;
    public final SnowballStemmerSelector stemmerResolver;

    public DatabaseBuilder(@NonNull Context context,
                           com.qualeren.sdk.internal.framework.data.FrameworkPreferences preferences,
                           TableData tableData,
                           FtsSchemaBuilder sqlTableGenerator,
                           SnowballStemmerSelector stemmerResolver,
                           @NonNull String databasePath,
                           @Nullable Function1 configuration) {
        this.context = context;
        this.preferences = preferences;
        this.tableData = tableData;
        this.sqlTableGenerator = sqlTableGenerator;
        this.stemmerResolver = stemmerResolver;
        this.databasePath = databasePath;
        this.configuration = configuration;
    }

    @Override public final RoomDatabase.Builder<? extends RoomDatabase> getConfig() {
        RoomDatabase.Builder<Database> builder = Room
                .databaseBuilder(context, Database.class, "mocha.db");
        List<RequerySQLiteOpenHelperFactory.ConfigurationOptions> options = CollectionsKt.listOf(
                new DatabaseOptions(databasePath));
        // The factory passes its configuration through DatabaseOptions.apply, which keeps Room's
        // open flags but points the open at databasePath.
        builder.openHelperFactory(new RequerySQLiteOpenHelperFactory((Iterable) options));
        builder.addCallback(new DatabaseCallback(this));
        builder.addMigrations(MigrationRegistry.MIGRATIONS);
        if (configuration != null) {
            // Runs last on purpose: a setting made here replaces the helper factory, callback or
            // migrations set above.
            configuration.invoke(builder);
        }
        return builder;
    }
}
