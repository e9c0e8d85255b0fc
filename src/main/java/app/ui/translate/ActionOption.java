/*
 * Common type for actions, each identified by the string that getName returns.
 */
package app.ui.translate;

public interface ActionOption {
    String getName();
}
