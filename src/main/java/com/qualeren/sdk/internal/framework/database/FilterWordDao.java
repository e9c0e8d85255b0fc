package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the filter_words table. Database_Impl fills the three fields; the callers cast them:
 * database to Database_Impl, insertionAdapter to the insertion adapter of filter_words and
 * deleteAllStatement to the shared "DELETE FROM filter_words" statement.
 */
public final class FilterWordDao {

    public Object database;
    public Object insertionAdapter;
    public Object deleteAllStatement;

    public FilterWordDao() {
    }
}
