/*
 * Holds one process-wide ServiceProvider, created when this class is first initialized.
 */
package app.registry;

import app.di.ServiceProvider;

public abstract class SharedValues {
	public static final ServiceProvider shared = new ServiceProvider(12);
}
