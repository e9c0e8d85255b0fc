/*
 * Holds one shared ItemSourcesFactory instance for dependency wiring.
 */
package app.di3;

public abstract class Providers {
    public static final ItemSourcesFactory factory = new ItemSourcesFactory();
}
