package searcher;

// The base of the full-text searchers (brands, products, vibes): runs an FtsQuery built by the
// SqlDatabase generator and turns each row into a result through the subclass.

import android.database.Cursor;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;

import app.telemetry.helpers.SdkUtils;

import fts.FtsQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * database and sqlDatabase must be set before a search. createColumns resolves the column
 * indexes once per cursor; readRow reads one result with them.
 */
public abstract class FtsSearcher {
    public DatabaseProvider database;
    public SqlDatabase sqlDatabase;

    public abstract Object createColumns(Cursor cursor);

    public abstract Object readRow(Cursor cursor, Object columns);

    public abstract double getScore(Object searchResult);

    /**
     * The rows matching any of terms, best score first, at most limit. A database failure is
     * reported to the events SDK and gives the rows read before it.
     */
    public final List searchFts(FtsQuery query, Collection terms, Set categories, Integer limit, Double maxScore) {
        SqlDatabase generator = sqlDatabase;
        if (generator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sqlDatabase");
            throw null;
        }
        DatabaseProvider proxy = database;
        if (proxy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        ArrayList results = new ArrayList();
        try {
            Cursor cursor = proxy.getDatabase().query(generator.ftsQuery(query, terms, categories, limit, maxScore));
            try {
                if (cursor.moveToFirst()) {
                    Object columns = createColumns(cursor);
                    do {
                        results.add(readRow(cursor, columns));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            SdkUtils.getEventsSdk().trackError$app(new MochaSdkException("Exception in FtsSearcher::queryData: " + e.getMessage(), e));
        }
        return results;
    }
}
