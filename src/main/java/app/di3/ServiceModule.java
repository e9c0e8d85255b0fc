/*
 * Adds no members of its own; it only names a type that is a KeyboardComponent.
 */
package app.di3;

import app.keyboard.core.KeyboardComponent;

public interface ServiceModule extends KeyboardComponent {
}
