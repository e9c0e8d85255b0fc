package com.qualeren.sdk.internal.framework.database.sql;

import kotlin.jvm.internal.Intrinsics;

/**
 * The full-text search's query generator (the framework's sqlTypesProvider binding): it turns a
 * search term into one MATCH token of an FTS query.
 */
public final class SqlDatabase {

    /**
     * Escapes quotes and wraps the term as a quoted prefix match. Example: say "hi" becomes
     * "say ""hi"""*. Doubled double quotes keep the term a single quoted FTS token; doubled single
     * quotes keep it inside the SQL literal that holds the MATCH expression.
     */
    public final String matchTerm(String term) {
        Intrinsics.checkNotNullParameter(term, "term");
        String escaped = term.replace("\"", "\"\"").replace("'", "''");
        return "\"" + escaped + "\"*";
    }
}
