package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the triggers table: queue is the database, insertAdapter and updateAdapter the insertion
 * and deletion adapters, lastDisplayedStatement the shared "UPDATE triggers SET last_displayed"
 * statement and windowHolder the shared "DELETE FROM triggers" statement. Database_Impl fills the
 * fields.
 */
public final class MediaEventForwarder {
  public Object queue;
  public Object insertAdapter;
  public Object updateAdapter;
  public Object lastDisplayedStatement;
  public Object windowHolder;

  public MediaEventForwarder() {
  }
}
