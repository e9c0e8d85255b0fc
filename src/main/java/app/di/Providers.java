/*
 * Holds one shared ServiceProvider of kind 0, whose get() returns a new ServiceImpl each time.
 */
package app.di;

public abstract class Providers {
    public static final ServiceProvider provider = new ServiceProvider(0);
}
