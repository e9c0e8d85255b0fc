/*
 * Minimal owner that supplies a lifecycle and a saved-state registry to views hosted outside an
 * activity or fragment. Both getters return objects created once at construction.
 */
package app.emoji;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class LifecycleOwnerHolder implements LifecycleOwner, SavedStateRegistryOwner {
    public final LifecycleRegistry lifecycle;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final SavedStateRegistryController savedStateRegistryController;

    public LifecycleOwnerHolder() {
        // lifecycle aliases the same registry, so state changes made through lifecycleRegistry are
        // what getLifecycle reports.
        this.lifecycle = this.lifecycleRegistry;
        this.savedStateRegistryController = SavedStateRegistryController.create(this);
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycle;
    }

    @Override
    public final SavedStateRegistry getSavedStateRegistry() {
        // Each call asks the controller, which is created with this owner, for its registry.
        return this.savedStateRegistryController.getSavedStateRegistry();
    }
}
