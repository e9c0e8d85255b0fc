/*
 * Holds one shared static ServiceProvider, built with argument 4.
 */
package app.pool;

import app.di.ServiceProvider;

public abstract class SharedPools {
  public static final ServiceProvider provider = new ServiceProvider(4);
}
