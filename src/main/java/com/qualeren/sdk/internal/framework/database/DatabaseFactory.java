package com.qualeren.sdk.internal.framework.database;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.TableData;
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

/**
 * Dagger factory of the DatabaseBuilder of mocha.db: each get() builds a builder from the
 * context, the stored preferences, the schema data, the FTS schema builder, the stemmer
 * selector, the database path and the optional extra configuration.
 */
public final class DatabaseFactory implements Factory<DatabaseBuilder> {
    public final Provider<Context> context;
    public final Provider<FrameworkPreferences> preferences;
    public final Provider<?> tableData;
    public final Provider<?> ftsSchemaBuilder;
    public final Provider<?> stemmerSelector;
    public final Provider<String> path;
    public final Provider<Function1> configuration;

    public DatabaseFactory(Provider<Context> context, Provider<FrameworkPreferences> preferences, Provider<?> tableData, Provider<?> ftsSchemaBuilder, Provider<?> stemmerSelector, Provider<String> path, Provider<Function1> configuration) {
        this.context = context;
        this.preferences = preferences;
        this.tableData = tableData;
        this.ftsSchemaBuilder = ftsSchemaBuilder;
        this.stemmerSelector = stemmerSelector;
        this.path = path;
        this.configuration = configuration;
    }

    @Override
    public DatabaseBuilder get() {
        return new DatabaseBuilder(context.get(), preferences.get(), (TableData) tableData.get(), (FtsSchemaBuilder) ftsSchemaBuilder.get(), (SnowballStemmerSelector) stemmerSelector.get(), path.get(), configuration.get());
    }
}
