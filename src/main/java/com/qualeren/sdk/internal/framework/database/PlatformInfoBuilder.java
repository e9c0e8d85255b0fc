package com.qualeren.sdk.internal.framework.database;

/**
 * DAO of the products_keywords table: platform is the database, insertAdapter and updateAdapter
 * the insertion and deletion adapters, jailbroken the shared "DELETE FROM products_keywords"
 * statement. Database_Impl fills the fields.
 */
public final class PlatformInfoBuilder {
  public Object platform;
  public Object insertAdapter;
  public Object updateAdapter;
  public Object jailbroken;

  public PlatformInfoBuilder() {}
}
