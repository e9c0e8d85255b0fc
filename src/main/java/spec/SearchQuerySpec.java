package spec;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * What a full-text search reads: the content table, its FTS5 table and its categories table
 * (joined on primaryKey), the bm25 weight of each FTS column in the FTS table's column order, the
 * extra columns selected besides the weighted ones, the rank penalty (factor and offset; both or
 * neither) and, when given, the columns each term is matched against (otherwise any column).
 */
public final class SearchQuerySpec {
    public final String mainTable;
    public final String ftsTable;
    public final String categoriesTable;
    public final LinkedHashMap bm25Weights;
    public final String[] extraColumns;
    public final Double penalizationFactor;
    public final Integer offset;
    public final List matchColumns;
    public final String primaryKey;

    public SearchQuerySpec(String mainTable, String ftsTable, String categoriesTable, LinkedHashMap bm25Weights,
            String[] extraColumns, Double penalizationFactor, Integer offset, List matchColumns) {
        Intrinsics.checkNotNullParameter(mainTable, "mainTable");
        Intrinsics.checkNotNullParameter(ftsTable, "ftsTable");
        Intrinsics.checkNotNullParameter(categoriesTable, "categoriesTable");
        Intrinsics.checkNotNullParameter(bm25Weights, "bm25Weights");
        Intrinsics.checkNotNullParameter(extraColumns, "extraColumns");
        this.mainTable = mainTable;
        this.ftsTable = ftsTable;
        this.categoriesTable = categoriesTable;
        this.bm25Weights = bm25Weights;
        this.extraColumns = extraColumns;
        this.penalizationFactor = penalizationFactor;
        this.offset = offset;
        this.matchColumns = matchColumns;
        // The FTS tables are external-content tables keyed on the content table's rowid.
        this.primaryKey = "rowid";
    }
}
