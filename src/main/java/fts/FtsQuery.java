package fts;

// What one full-text search reads: its tables, the bm25 weight of each FTS column (in the FTS
// table's column order), the other columns to return, the rank penalty and the match columns.

import java.util.LinkedHashMap;
import java.util.List;

/**
 * penalizationFactor and offset push rows with a higher mocha_rank down (both are needed);
 * matchColumns, when given, pairs every column with every term in the MATCH.
 */
public final class FtsQuery {
    public final String mainTable;
    public final String ftsTable;
    public final String categoriesTable;
    public final LinkedHashMap<String, Double> bm25Weights;
    public final String[] extraColumns;
    public final Double penalizationFactor;
    public final Integer offset;
    public final List<String> matchColumns;

    public FtsQuery(String mainTable, String ftsTable, String categoriesTable, LinkedHashMap bm25Weights,
            String[] extraColumns, Double penalizationFactor, Integer offset, List matchColumns) {
        this.mainTable = mainTable;
        this.ftsTable = ftsTable;
        this.categoriesTable = categoriesTable;
        this.bm25Weights = bm25Weights;
        this.extraColumns = extraColumns;
        this.penalizationFactor = penalizationFactor;
        this.offset = offset;
        this.matchColumns = matchColumns;
    }
}
