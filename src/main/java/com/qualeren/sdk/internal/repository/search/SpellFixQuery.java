/*
 * Runs a full-text search for a collection of spell-corrected terms, as a one-argument function
 * object that takes the terms and returns the matching rows. invoke builds one SQL string from the
 * SearchQuerySpec. That string holds the selected columns, a bm25 score and an optional rank
 * penalty, and a join of the main, FTS and categories tables on the primary key. It adds a MATCH
 * over the terms, optional category and score filters, ordering and a limit. invoke runs the query
 * through the mapper's database provider, lets the mapper resolve columns once and build each row,
 * and returns at most limit results. Exceptions from the query are reported to the events SDK
 * rather than thrown.
 */
package com.qualeren.sdk.internal.repository.search;

import android.database.Cursor;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.database.sql.SqlFormatFunction;

import spec.SearchQuerySpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.core.LogFacade;

import app.telemetry.helpers.SdkUtils;

import searcher.FtsSearcher;

public final class SpellFixQuery extends Lambda implements Function1 {
    /**
     * Must be non-null, because it is unboxed when the results are trimmed.
     */
    public final Integer limit;
    /**
     * When non-null, only rows with a bm25 score below this value are kept.
     */
    public final Double maxScore;
    /**
     * When non-null, keeps only rows whose categories-table category is in this set.
     */
    public final Set<String> categories;
    public final FtsSearcher mapper;
    public final SearchQuerySpec params;

    public SpellFixQuery(FtsSearcher mapper, SearchQuerySpec params, Set<String> categories, Integer limit,
            Double maxScore) {
        super(1);
        this.mapper = mapper;
        this.params = params;
        this.categories = categories;
        this.limit = limit;
        this.maxScore = maxScore;
    }

    @Override
    public final Object invoke(Object o) {
        Collection<String> spellFixedTerms = (Collection<String>) o;
        Intrinsics.checkNotNullParameter(spellFixedTerms, "spellFixedTerms");
        LogFacade.logger.warn(
                "SpellFix Searching: " + CollectionsKt.joinToString(spellFixedTerms, ", ", "", "", -1, "...", null));

        // Fails with an uninitialized-property error if the mapper's SQL helper was never set.
        // matchTerm needs it when no match columns are configured.
        SqlDatabase qg = (SqlDatabase) this.mapper.sqlDatabase;
        if (qg == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sqlQueryGenerator");
            throw null;
        }

        Map bm25Weights = (LinkedHashMap) this.params.bm25Weights;
        Integer offset = (Integer) this.params.offset;
        String mainTable = (String) this.params.mainTable;
        String ftsTable = (String) this.params.ftsTable;
        String categoriesTable = (String) this.params.categoriesTable;
        String pk = (String) this.params.primaryKey;
        Double penalizationFactor = (Double) this.params.penalizationFactor;
        // The penalty is computed only when both penalizationFactor and offset are present. The
        // same flag later appends it to ORDER BY, so the alias exists whenever it is referenced.
        boolean penalize = penalizationFactor != null && offset != null;

        Set<String> keys = bm25Weights.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        String[] extraColumns = (String[]) this.params.extraColumns;
        // The selected columns are the bm25 weight keys followed by the extra columns,
        // deduplicated in insertion order. A column that is in both lists is selected once.
        LinkedHashSet<String> allColumns = new LinkedHashSet<>(MapsKt.mapCapacity(keys.size() + extraColumns.length));
        allColumns.addAll(keys);
        CollectionsKt.addAll(allColumns, extraColumns);
        Iterable<String> columns = (Iterable<String>) CollectionsKt.toSet(allColumns);

        List<String> select = new ArrayList(CollectionsKt.collectionSizeOrDefault(columns, 10));
        Iterator columnIterator = columns.iterator();

        while (columnIterator.hasNext()) {
            String col = (String) columnIterator.next();
            select.add(mainTable + "." + col);
        }

        select = CollectionsKt.toMutableList((Collection) select);
        // The bm25 weights are passed in the map's iteration order. SQLite FTS5 bm25 gives lower
        // values to better matches, so the ascending ORDER BY later puts the best rows first.
        select.add(
                "bm25("
                        + ftsTable
                        + ", "
                        + CollectionsKt.joinToString(bm25Weights.values(), ", ", "", "", -1, "...", null)
                        + ") AS score");
        if (penalize) {
            // Example: factor 2.0, offset 10 and mocha_rank 5 give (2.0 * 5) / (10 + 5) ≈ 0.67.
            // Larger ranks push the penalty toward the factor, so rows with a higher mocha_rank
            // sort later.
            select.add(
                    "("
                            + penalizationFactor
                            + " * "
                            + mainTable
                            + ".mocha_rank) / ("
                            + offset
                            + " + "
                            + mainTable
                            + ".mocha_rank) AS penalty");
        }

        String selectClause = CollectionsKt.joinToString(select, ", ", "", "", -1, "...", null);
        String rawWhere;
        // With match columns, every column is paired with every term, so 2 columns and 3 terms
        // give 6 pairs joined by OR.
        if (this.params.matchColumns != null) {
            List<String> safeTerms = (List) this.params.matchColumns;
            List<Pair<String, String>> rawTerms = new ArrayList();
            Iterator fiddleTerms = safeTerms.iterator();

            while (fiddleTerms.hasNext()) {
                String safeTerm = (String) fiddleTerms.next();
                List<Pair<String, String>> terms = new ArrayList(CollectionsKt.collectionSizeOrDefault(spellFixedTerms, 10));
                Iterator termIterator = spellFixedTerms.iterator();

                while (termIterator.hasNext()) {
                    String spellFixedTerm = (String) termIterator.next();
                    String term = spellFixedTerm;
                    // Double the quotes so the term stays inside both the FTS phrase and the SQL literal
                    String escaped = StringsKt.replace(term, "\"", "\"\"", false);
                    String termEscaped = StringsKt.replace(escaped, "'", "''", false);
                    // The trailing * makes each quoted term a prefix match, so "shoe"* also
                    // matches tokens such as shoes.
                    String quotedTerm = "\"" + termEscaped + "\"*";
                    terms.add(new Pair<String, String>(safeTerm, quotedTerm));
                }

                rawTerms.addAll(terms);
            }

            rawWhere = CollectionsKt.joinToString(rawTerms, " OR ", "", "", -1, "...", SqlFormatFunction.PAIR_JOINER);
        } else {
            // Without match columns, the SQL helper's matchTerm renders each term and the results
            // are joined with OR.
            rawWhere = CollectionsKt.joinToString(spellFixedTerms, " OR ", "", "", -1, "...", term -> qg.matchTerm((String) term));
        }

        StringBuilder qb = new StringBuilder("SELECT DISTINCT ").append(
                selectClause).append(
                " FROM ").append(
                mainTable).append(
                " JOIN ");
        qb.append(ftsTable).append(" ON ").append(mainTable).append(".");
        qb.append(pk).append(" = ").append(ftsTable).append(".");
        qb.append(pk).append(" LEFT JOIN ").append(categoriesTable).append(" ON ");
        qb.append(mainTable).append(".").append(pk).append(" = ");
        qb.append(categoriesTable).append(".").append(pk).append(" WHERE ");
        // rawWhere sits inside single quotes, which is why single quotes in the terms were doubled
        // above.
        String whereQuery = qb.append(ftsTable).append(" MATCH '").append(rawWhere).append("'").toString();
        StringBuilder andQuery = new StringBuilder(whereQuery);
        if (this.categories != null) {
            andQuery.append(" AND "
                    + categoriesTable
                    + ".category IN "
                    + CollectionsKt.joinToString(
                    this.categories, ", ", "(", ")", -1, "...", SqlFormatFunction.QUOTER));
        }

        Double maxScore = this.maxScore;
        if (maxScore != null) {
            andQuery.append(" AND score < " + maxScore);
        }

        andQuery.append(" ORDER BY score");
        if (penalize) {
            andQuery.append(" + penalty");
        }

        Integer limit = this.limit;
        // The database already caps the row count with this value; the later subList is a second
        // cap on the same number.
        andQuery.append(" LIMIT " + limit);
        String query = andQuery.toString();
        Intrinsics.checkNotNullExpressionValue(query, "toString(...)");

        long start = System.currentTimeMillis();
        LogFacade.logger.warn("Query: " + query);
        List<Object> suggestions = new ArrayList();
        List<Object> limited = suggestions;

        // The cursor is closed on both paths. On failure, closeFinally closes it and attaches any
        // close error to the original throwable before the rethrow. On success, it is closed after
        // reading.
        try {
            Cursor cursor =
                    ((DatabaseProvider) this.mapper
                            .databaseProvider)
                            .getDatabase()
                            .query(query, null);
            FtsSearcher mapper1 = this.mapper;

            try {
                LogFacade.logger.warn("Query results: " + cursor.getCount());
                if (cursor.moveToFirst()) {
                    // Column positions are resolved once per cursor and reused for every row.
                    Object columns1 = mapper1.createColumns(cursor);

                    do {
                        Object result = mapper1.readRow(cursor, columns1);
                        suggestions.add(result);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable failure) {
                CloseableKt.closeFinally(cursor, failure);
                throw failure;
            }

            cursor.close();
        } catch (Exception e) {
            MochaEventsSdk eventsSdk = SdkUtils.getEventsSdk();
            String message = "Exception in FtsSearcher::queryData: " + e.getMessage();
            eventsSdk.trackError$app(new MochaSdkException(message, e));
        }

        // Keeps the first limit rows. subList is a view backed by suggestions, not a copy.
        if (suggestions.size() > limit.intValue()) {
            limited = suggestions.subList(0, limit);
        }

        long elapsed = System.currentTimeMillis() - start;
        LogFacade.logger.warn("Query took " + elapsed + "ms");

        // Logs each returned row together with the mapper's score for it.
        for (Object s : limited) {
            LogFacade.logger.warn(s + "/" + this.mapper.getScore(s));
        }

        return limited;
    }
}
