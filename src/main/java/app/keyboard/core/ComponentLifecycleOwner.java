/*
 * Gives a component outside an activity its own lifecycle, view model store and saved state
 * registry, so that androidx code asking for these owners can run against it. Nothing here
 * advances the lifecycle or restores saved state, so the registry stays in its initial state until
 * a caller drives it.
 */
package app.keyboard.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ComponentLifecycleOwner implements androidx.lifecycle.LifecycleOwner, ViewModelStoreOwner, androidx.savedstate.SavedStateRegistryOwner {
  public final androidx.savedstate.SavedStateRegistryController savedStateController;
  public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
  public final ViewModelStore viewModelStore = new ViewModelStore();
  public final ViewModelStore viewModelStoreRef;
  public final androidx.lifecycle.LifecycleRegistry lifecycleRegistryRef;

  public ComponentLifecycleOwner() {
    this.savedStateController = androidx.savedstate.SavedStateRegistryController.create(this);

    // Field initializers run before the constructor body, so both ref fields point at the non-null
    // objects created above.
    this.viewModelStoreRef = this.viewModelStore;
    this.lifecycleRegistryRef = this.lifecycleRegistry;
  }

  @Override
  public androidx.lifecycle.Lifecycle getLifecycle() {
    return this.lifecycleRegistryRef;
  }

  @Override
  public androidx.savedstate.SavedStateRegistry getSavedStateRegistry() {
    return this.savedStateController.getSavedStateRegistry();
  }

  @Override
  public ViewModelStore getViewModelStore() {
    return this.viewModelStoreRef;
  }
}
