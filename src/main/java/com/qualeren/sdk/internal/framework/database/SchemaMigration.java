/*
 * Runs the SQL for one schema upgrade, chosen by step rather than by version numbers. Cases alter
 * tables, add indexes or virtual tables, and one rebuilds the suggestions full-text setup with
 * objects fetched from the dependency graph. Every statement goes through execSQL with no error
 * handling, so a rejected statement throws out of migrate and stops the upgrade. Some steps rely
 * on earlier ones in upgrade order, such as spellfix tables filled from vocab tables created at an
 * earlier version.
 */
package com.qualeren.sdk.internal.framework.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.qualeren.sdk.internal.di.ComponentHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.FtsTable;
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector;

import java.util.Arrays;

import graph.ComponentGraph;

import javax.inject.Provider;

/**
 * Migrates the database from one schema version to the next; {@code step}
 * selects which statements are run.
 */
public final class SchemaMigration extends Migration {

    /**
     * Picks the case in migrate; any value without its own case, such as 14, runs the default
     * block.
     */
    public final int step;

    public SchemaMigration(int from, int to, int step) {
        super(from, to);
        this.step = step;
    }

    @Override public final void migrate(SupportSQLiteDatabase database) {
        switch (step) {
            // Version 10→11: adds plain rowid indexes on the four category tables under new _2
            // names, beside the unique (category, rowid) indexes from step 10; IF NOT EXISTS lets
            // this run again without failing.
            case 0: {
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS index_brands_categories_rowid_2 ON"
                                + " brands_categories(rowid)");
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS index_products_categories_rowid_2 ON"
                                + " products_categories(rowid)");
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS index_vibes_categories_rowid_2 ON"
                                + " vibes_categories(rowid)");
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS index_suggestions_categories_rowid_2 ON"
                                + " suggestions_categories(rowid)");
                break;
            }
            // Version 11→12: existing vibes rows get created_at 0, since SQLite needs a non-null
            // default to add a NOT NULL column; the unique index allows one banners row per uid.
            case 1: {
                database.execSQL(
                        "ALTER TABLE vibes ADD COLUMN created_at INTEGER NOT NULL DEFAULT 0");
                database.execSQL(
                        "CREATE TABLE banners (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT"
                                + " NULL, json TEXT NOT NULL)");
                database.execSQL("CREATE UNIQUE INDEX index_banners_uid ON banners(uid)");
                break;
            }
            // Version 12→13: the unique index is on name, so two filter words with the same name
            // cannot both be stored.
            case 2: {
                database.execSQL(
                        "CREATE TABLE filter_words (rowid INTEGER PRIMARY KEY NOT NULL, name TEXT NOT"
                                + " NULL, diff_uid TEXT NOT NULL)");
                database.execSQL(
                        "CREATE UNIQUE INDEX index_filter_words_uid ON filter_words(name)");
                break;
            }
            // Version 13→14: empties suggestions and rebuilds its FTS objects with the stemmer
            // selected now, then removes the suggestions-sync preference key. A migration holds no
            // DatabaseBuilder, so the stemmer selector, FTS schema builder and preferences come
            // from providers on ComponentHolder.database.
            case 3: {
                database.execSQL("DELETE FROM suggestions");
                ComponentGraph component = ComponentHolder.database;
                String stemmer = ((SnowballStemmerSelector) ((Provider) component.fifth).get()).selectStemmer();
                String[] sqlList = ((FtsSchemaBuilder) ((Provider) component.fourth).get()).buildFtsStatements(
                        new FtsTable("suggestions", stemmer, new String[]{"uid"}));
                // Runs the seven statements generated for the table.
                for (int i = 0; i < 7; i++) {
                    // Each statement must succeed, because nothing here skips on SQLException as
                    // DatabaseCallback does; fewer than seven generated statements throw
                    // ArrayIndexOutOfBoundsException.
                    database.execSQL(sqlList[i]);
                }
                ((FrameworkPreferences) ((Provider) component.second).get()).sharedPreferences.edit().remove("suggestions-sync").apply();
                break;
            }
            // Version 14→15: each recent entry references a vibe uid, and with SQLite foreign keys
            // enabled, deleting that vibe deletes its entry too.
            case 4: {
                database.execSQL(
                        "\n                CREATE TABLE vibes_recent (\n                    uid TEXT PRIMARY KEY NOT NULL,\n                    timestamp INTEGER NOT NULL,\n                    FOREIGN KEY(uid) REFERENCES vibes(uid) ON DELETE CASCADE\n                )\n                ");
                break;
            }
            // Version 15→16: both columns default to NULL, so existing quick links start with no
            // package name or fallback URL.
            case 5: {
                // Package name and fallback URL for quick links
                database.execSQL("ALTER TABLE quicklinks ADD COLUMN packageName TEXT DEFAULT NULL");
                database.execSQL("ALTER TABLE quicklinks ADD COLUMN fallbackUrl TEXT DEFAULT NULL");
                break;
            }
            // Version 1→2: the rename keeps the products data under sector. Each category table
            // links a category name to a parent rowid, and its rows cascade away with the parent.
            case 6: {
                //Many-to-many categories for brands, products, vibes & suggestions
                database.execSQL("ALTER TABLE products RENAME COLUMN category TO sector");

                database.execSQL(
                        "CREATE TABLE brands_categories (id INTEGER PRIMARY KEY NOT NULL,"
                                + " category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid)"
                                + " REFERENCES brands(rowid) ON DELETE CASCADE)");

                database.execSQL(
                        "CREATE TABLE products_categories (id INTEGER PRIMARY KEY NOT NULL,"
                                + " category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid)"
                                + " REFERENCES products(rowid) ON DELETE CASCADE)");

                database.execSQL(
                        "CREATE TABLE vibes_categories (id INTEGER PRIMARY KEY NOT NULL,"
                                + " category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid)"
                                + " REFERENCES vibes(rowid) ON DELETE CASCADE)");

                database.execSQL(
                        "CREATE TABLE suggestions_categories (id INTEGER PRIMARY KEY NOT NULL,"
                                + " category TEXT NOT NULL, rowid INTEGER NOT NULL, FOREIGN KEY(rowid)"
                                + " REFERENCES suggestions(rowid) ON DELETE CASCADE)");

                // These non-unique rowid indexes are dropped and recreated as unique ones at step
                // 10.
                database.execSQL(
                        "CREATE INDEX index_brands_categories_rowid ON brands_categories(rowid)");

                database.execSQL(
                        "CREATE INDEX index_products_categories_rowid ON products_categories(rowid)");

                database.execSQL(
                        "CREATE INDEX index_vibes_categories_rowid ON vibes_categories(rowid)");

                database.execSQL(
                        "CREATE INDEX index_suggestions_categories_rowid ON"
                                + " suggestions_categories(rowid)");
                break;
            }
            // Version 2→3: these vocab tables expose the terms of brands_fts, products_fts and
            // vibes_fts, and step 9 reads them.
            case 7: {
                database.execSQL(
                        "CREATE VIRTUAL TABLE brands_vocab USING fts5vocab('brands_fts','row')");
                database.execSQL(
                        "CREATE VIRTUAL TABLE products_vocab USING fts5vocab('products_fts','row')");
                database.execSQL(
                        "CREATE VIRTUAL TABLE vibes_vocab USING fts5vocab('vibes_fts','row')");
                break;
            }
            // Version 3→4: the new columns are nullable with no default, so existing rows read
            // NULL; keyboard_themes allows one row per uid, the key EntityHelper deletes by.
            case 8: {
                database.execSQL("ALTER TABLE adverts ADD COLUMN image_width INTEGER");
                database.execSQL("ALTER TABLE adverts ADD COLUMN image_height INTEGER");
                database.execSQL("ALTER TABLE brands ADD COLUMN offer_label TEXT");
                for (String statement : Arrays.asList(
                        "ALTER TABLE products ADD COLUMN offer_label TEXT",
                        "ALTER TABLE vibes ADD COLUMN featured INTEGER",
                        "CREATE TABLE keyboard_themes (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, json TEXT)",
                        "CREATE UNIQUE INDEX index_keyboard_themes_uid ON keyboard_themes(uid)")) {
                    database.execSQL(statement);
                }
                break;
            }
            // Version 4→5: dropping the spellfix tables first lets them be rebuilt whatever
            // existed before, but editcost is created plainly, so this step throws if that table
            // already exists. Each spellfix table is then filled with every term of its vocab
            // table, ranked by the vocab cnt value.
            case 9: {
                database.execSQL("DROP TABLE IF EXISTS brands_spellfix");
                database.execSQL("DROP TABLE IF EXISTS products_spellfix");
                database.execSQL("DROP TABLE IF EXISTS vibes_spellfix");
                for (String statement : Arrays.asList(
                        "CREATE TABLE editcost (iLang INT, cFrom TEXT, cTo TEXT, iCost INT)",
                        "CREATE VIRTUAL TABLE brands_spellfix USING spellfix1(edit_cost_table=editcost)",
                        "CREATE VIRTUAL TABLE products_spellfix USING spellfix1(edit_cost_table=editcost)",
                        "CREATE VIRTUAL TABLE vibes_spellfix USING spellfix1(edit_cost_table=editcost)")) {
                    database.execSQL(statement);
                }
                database.execSQL(
                        "INSERT INTO brands_spellfix(word, rank) SELECT term, cnt FROM brands_vocab");
                database.execSQL(
                        "INSERT INTO products_spellfix(word, rank) SELECT term, cnt FROM products_vocab");
                database.execSQL(
                        "INSERT INTO vibes_spellfix(word, rank) SELECT term, cnt FROM vibes_vocab");
                break;
            }
            // Version 5→6: the rowid indexes become unique (category, rowid) indexes under the
            // same names, so the drops must come first. A row then cannot hold the same category
            // twice, so a second ('food', 5) row in brands_categories is rejected. If duplicates
            // already exist, CREATE UNIQUE INDEX throws and the upgrade stops.
            case 10: {
                database.execSQL("DROP INDEX IF EXISTS index_brands_categories_rowid");
                database.execSQL("DROP INDEX IF EXISTS index_products_categories_rowid");
                database.execSQL("DROP INDEX IF EXISTS index_vibes_categories_rowid");
                for (String statement : Arrays.asList(
                        "DROP INDEX IF EXISTS index_suggestions_categories_rowid",
                        "CREATE UNIQUE INDEX index_brands_categories_rowid ON brands_categories(category, rowid)",
                        "CREATE UNIQUE INDEX index_products_categories_rowid ON products_categories(category, rowid)",
                        "CREATE UNIQUE INDEX index_vibes_categories_rowid ON vibes_categories(category, rowid)"
                )) {
                    database.execSQL(statement);
                }
                database.execSQL(
                        "CREATE UNIQUE INDEX index_suggestions_categories_rowid ON"
                                + " suggestions_categories(category, rowid)");
                break;
            }
            // Version 6→7: recommendable is nullable, so existing brands read NULL.
            case 11: {
                database.execSQL("ALTER TABLE brands ADD COLUMN recommendable INTEGER");
                break;
            }
            // Version 7→8: existing vibes get mocha_rank 0.
            case 12: {
                database.execSQL(
                        "ALTER TABLE vibes ADD COLUMN mocha_rank INTEGER NOT NULL DEFAULT 0");
                break;
            }
            // Version 8→9: brands_keywords stores one keyword per row, indexed for lookup by
            // keyword and by brand_uid, with uid unique.
            case 13: {
                database.execSQL("CREATE TABLE brands_keywords (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, brand_uid TEXT NOT NULL, keyword TEXT NOT NULL)");
                database.execSQL("CREATE INDEX index_brands_keywords ON brands_keywords(keyword)");
                database.execSQL("CREATE INDEX index_brands_keywords_brand_uid ON brands_keywords(brand_uid)");
                database.execSQL("CREATE UNIQUE INDEX index_brands_keywords_uid ON brands_keywords(uid)");
                break;
            }
            // Reached by step 14 (version 9→10) and by any step without its own case; it mirrors
            // step 13 for products.
            default: {
                database.execSQL("CREATE TABLE products_keywords (rowid INTEGER PRIMARY KEY NOT NULL, uid TEXT NOT NULL, product_uid TEXT NOT NULL, keyword TEXT NOT NULL)");
                database.execSQL("CREATE INDEX index_products_keywords ON products_keywords(keyword)");
                database.execSQL("CREATE INDEX index_products_keywords_product_uid ON products_keywords(product_uid)");
                database.execSQL("CREATE UNIQUE INDEX index_products_keywords_uid ON products_keywords(uid)");
                break;
            }
        }
    }
}
