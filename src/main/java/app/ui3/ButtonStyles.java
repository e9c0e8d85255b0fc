/*
 * Shared ServiceProvider constants built with arguments 2 and 3.
 */
package app.ui3;

import app.di.ServiceProvider;

public abstract class ButtonStyles {
    public static final ServiceProvider smallStyle = new ServiceProvider(2);
    public static final ServiceProvider largeStyle = new ServiceProvider(3);
}
