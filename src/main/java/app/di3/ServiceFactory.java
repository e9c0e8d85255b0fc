/*
 * Creates a ServiceBinder per get call, taking module and component from the held ViewModelHolder
 * and casting them. Its kind is translated to a different binder kind, so the two numberings do
 * not match.
 */
package app.di3;

public final class ServiceFactory implements Wa.d_2 {
    public final int kind;

    public final ViewModelHolder component;

    public ServiceFactory(ViewModelHolder viewModelHolder, int i) {
        this.kind = i;
        this.component = viewModelHolder;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ViewModelHolder viewModelHolder = this.component;
        // For example, factory kind 0 yields binder kind 3 (ComposeFragment), kind 2 yields binder
        // 0 (AddKeyboardFragment), kind 3 yields 5, and any value outside 0 to 4 yields binder 2
        // (PrivacySettingsFragment).
        switch (i) {
            case 0:
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder.module, (ViewModelHolder) viewModelHolder.component, 3);
            case 1:
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder.module, (ViewModelHolder) viewModelHolder.component, 1);
            case 2:
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder.module, (ViewModelHolder) viewModelHolder.component, 0);
            case 3:
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder.module, (ViewModelHolder) viewModelHolder.component, 5);
            case 4:
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder.module, (ViewModelHolder) viewModelHolder.component, 4);
            default:
                ViewModelHolder viewModelHolder2 = this.component;
                return new ServiceBinder((BrowserComponentDependencies) viewModelHolder2.module, (ViewModelHolder) viewModelHolder2.component, 2);
        }
    }
}
