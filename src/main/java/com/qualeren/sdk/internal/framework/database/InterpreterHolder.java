package com.qualeren.sdk.internal.framework.database;

/**
 * DAO slot of the vibes_recent table (recently used vibes); it holds the database that its
 * queries run on.
 */
public final class InterpreterHolder {
    public final Database_Impl database;

    public InterpreterHolder(Database_Impl database) {
        this.database = database;
    }
}
