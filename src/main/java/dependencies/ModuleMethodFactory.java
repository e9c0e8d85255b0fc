package dependencies;

import privatesdk.PrivateSdk;

import javax.inject.Provider;

/**
 * Dagger's factories of the SDK bindings that a module's provides-method makes with no other
 * dependency in the component (the repositories read what they need from the components that
 * start stored before them), merged into one class: kind picks the method (each get() a new
 * object; the graph memoises it).
 */
public final class ModuleMethodFactory implements Provider {
    public final Object module;
    public final int kind;

    public ModuleMethodFactory(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 20:
                // The app's analytics, from the app component the SDK depends on.
                return PrivateSdk.getPrivateInstance().analytics();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
