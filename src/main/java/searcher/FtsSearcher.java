package searcher;

import android.database.Cursor;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.repository.search.SpellFixQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import spec.SearchQuerySpec;

/**
 * Full-text search over one of mocha.db's FTS5 tables. Each term is first spell-fixed through the
 * content table's spellfix1 table (<table>_spellfix, filled from its vocab), then SpellFixQuery
 * runs the weighted bm25 query; a subclass turns each row into its result type.
 */
public abstract class FtsSearcher {
    /** Must be set before a search. */
    public DatabaseProvider databaseProvider;
    /** The query generator; must be set before a search. */
    public SqlDatabase sqlDatabase;

    /** Resolves the column indexes of a result cursor once, for readRow. */
    public abstract Object createColumns(Cursor cursor);

    public abstract Object readRow(Cursor cursor, Object columns);

    /** The bm25 score a result was found with (lower is better). */
    public abstract double getScore(Object result);

    /**
     * At most limit results for the terms in spec's tables, best score first; categories (when not
     * null) and maxScore (when not null) filter them.
     */
    public final List queryFts(SearchQuerySpec spec, Collection terms, Set categories, Integer limit, Double maxScore) {
        Intrinsics.checkNotNullParameter(spec, "spec");
        Intrinsics.checkNotNullParameter(terms, "terms");
        return (List) new SpellFixQuery(this, spec, categories, limit, maxScore).invoke(spellFix(spec.mainTable, terms));
    }

    /**
     * Each term becomes the nearest word of the table's vocabulary (spellfix1's best match), or
     * stays as typed when the vocabulary has no word near it.
     */
    public final List<String> spellFix(String table, Collection terms) {
        DatabaseProvider provider = this.databaseProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseProvider");
            throw null;
        }
        String sql = "SELECT word FROM " + table + "_spellfix WHERE word MATCH ? AND top = 1";
        List<String> fixed = new ArrayList<>(terms.size());
        for (Object term : terms) {
            String word = (String) term;
            Cursor cursor = provider.getDatabase().query(sql, new Object[]{word});
            try {
                fixed.add(cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : word);
            } finally {
                cursor.close();
            }
        }
        return fixed;
    }
}
