/*
 * An abstract IOException base, so its subclasses can be caught wherever I/O failures are handled.
 */
package app.fixit;

import java.io.IOException;

public abstract class PreferenceException extends IOException {}
