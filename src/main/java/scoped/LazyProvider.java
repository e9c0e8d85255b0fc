package scoped;

import app.keyboard.core.KeyboardComponent;
import dagger.internal.Factory;

/**
 * The social hub graph's bindings taken from the running keyboard's component (the first commit's
 * button adapter calls it KeyboardComponentsProvider): id picks the binding.
 */
public final class LazyProvider implements Factory<Object> {
    public final KeyboardComponent component;
    public final int id;

    public LazyProvider(KeyboardComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 16:
                return this.component.getEditor();
            case 17:
                return this.component.getKeyboardAnalytics();
            case 18:
                return this.component.getKeysHandler();
            case 19:
                return this.component.getLifecycleOwner();
            case 20:
                return this.component.getNavigator();
            case 21:
                return this.component.getViewsHandler();
            default:
                throw new AssertionError(this.id);
        }
    }
}
