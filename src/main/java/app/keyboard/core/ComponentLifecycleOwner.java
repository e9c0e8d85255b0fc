package app.keyboard.core;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies a lifecycle, a view model store and a saved-state registry from one object.
 */
public final class ComponentLifecycleOwner implements androidx.lifecycle.LifecycleOwner, ViewModelStoreOwner, X1.h_2 {
  public final X1.g_2 savedStateController;
  public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
  public final ViewModelStore viewModelStore = new ViewModelStore();
  public final ViewModelStore viewModelStoreRef;
  public final androidx.lifecycle.LifecycleRegistry lifecycleRegistryRef;

  public ComponentLifecycleOwner() {
    // This is built after the field initializers run, so the lifecycle registry already exists.
    this.savedStateController = new X1.g_2(this);

    // The getters return these aliases, which always hold the same instances as the fields above.
    this.viewModelStoreRef = this.viewModelStore;
    this.lifecycleRegistryRef = this.lifecycleRegistry;
  }

  @Override
  public androidx.lifecycle.Lifecycle getLifecycle() {
    return this.lifecycleRegistryRef;
  }

  @Override
  public X1.f_2 getSavedStateRegistry() {
    return this.savedStateController.b;
  }

  @Override
  public ViewModelStore getViewModelStore() {
    return this.viewModelStoreRef;
  }
}
