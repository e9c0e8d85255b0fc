package com.qualeren.sdk.internal.framework.database.sql;

// The full-text searches' SQL generator (the framework's sqlTypesProvider): writes the bm25-ranked
// MATCH query of an FtsQuery for a set of terms.

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import fts.FtsQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Terms go into the MATCH as quoted prefix phrases ("shoe" matches "shoes"); quotes in a term
 * are doubled, so a term stays one phrase. The MATCH, categories, score and limit are bound.
 */
public final class SqlDatabase {

    /** A term as a quoted prefix phrase of the MATCH. */
    public final String matchTerm(String term) {
        Intrinsics.checkNotNullParameter(term, "term");
        return "\"" + term.replace("\"", "\"\"") + "\"*";
    }

    /**
     * Rows of the main table whose FTS row matches any term, with their bm25 score (lower is
     * better) and, when both penalty values are set, a rank penalty added to the order; only
     * rows in categories when it is non-null, only scores below maxScore when it is non-null.
     */
    public final SimpleSQLiteQuery ftsQuery(FtsQuery query, Collection terms, Set categories, Integer limit, Double maxScore) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(terms, "terms");
        String main = query.mainTable;
        String fts = query.ftsTable;
        LinkedHashSet<String> columns = new LinkedHashSet<>(query.bm25Weights.keySet());
        for (String column : query.extraColumns) {
            columns.add(column);
        }
        List<String> select = new ArrayList<>();
        for (String column : columns) {
            select.add(main + "." + column);
        }
        select.add("bm25(" + fts + ", " + CollectionsKt.joinToString(query.bm25Weights.values(), ", ", "", "", -1, "...", null) + ") AS score");
        boolean penalize = query.penalizationFactor != null && query.offset != null;
        if (penalize) {
            select.add("(" + query.penalizationFactor + " * " + main + ".mocha_rank) / (" + query.offset + " + " + main + ".mocha_rank) AS penalty");
        }
        List<String> match = new ArrayList<>();
        for (Object term : terms) {
            if (query.matchColumns != null) {
                for (String column : query.matchColumns) {
                    match.add(column + ":" + matchTerm((String) term));
                }
            } else {
                match.add(matchTerm((String) term));
            }
        }
        StringBuilder sql = new StringBuilder("SELECT DISTINCT ")
                .append(CollectionsKt.joinToString(select, ", ", "", "", -1, "...", null))
                .append(" FROM ").append(main)
                .append(" JOIN ").append(fts).append(" ON ").append(main).append(".rowid = ").append(fts).append(".rowid")
                .append(" LEFT JOIN ").append(query.categoriesTable).append(" ON ").append(main).append(".rowid = ").append(query.categoriesTable).append(".rowid")
                .append(" WHERE ").append(fts).append(" MATCH ?");
        List<Object> args = new ArrayList<>();
        args.add(CollectionsKt.joinToString(match, " OR ", "", "", -1, "...", null));
        if (categories != null) {
            sql.append(" AND ").append(query.categoriesTable).append(".category IN (");
            StringUtil.appendPlaceholders(sql, categories.size());
            sql.append(")");
            args.addAll(categories);
        }
        if (maxScore != null) {
            sql.append(" AND score < ?");
            args.add(maxScore);
        }
        sql.append(" ORDER BY score");
        if (penalize) {
            sql.append(" + penalty");
        }
        if (limit != null) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return new SimpleSQLiteQuery(sql.toString(), args.toArray());
    }
}
