/*
 * Maps a fragment to the object that injects its dependencies, with kind choosing the fragment
 * type. The argument is cast to the expected fragment and getClass is called, so a wrong type
 * throws ClassCastException and null throws NullPointerException before anything is built. Each
 * result shares this binder's module and component.
 */
package app.di3;

import activation.ActivationFragment;
import activation.success.ActivationSuccessFragment;
import addkeyboard.AddKeyboardFragment;
import app.adapter.DispatchHolder;
import app.adapter.FooterBinding;
import app.core2.MultiHolder;
import app.privacy.PrivacySettingsFragment;
import app.ui.fix.ComposeFragment;
import com.qualeren.sdk.internal.framework.database.InterpreterHolder;

public final class ServiceBinder implements Ua.a_2 {
    public final int kind;

    public final BrowserComponentDependencies module;

    public final ViewModelHolder component;

    public ServiceBinder(BrowserComponentDependencies browserComponentDependencies, ViewModelHolder viewModelHolder, int i) {
        this.kind = i;
        this.module = browserComponentDependencies;
        this.component = viewModelHolder;
    }

    @Override
    public final Ua.b_2 a(Object obj) {
        // kind 0 maps AddKeyboardFragment to ServiceInjector 0; 1 maps the onboarding
        // ActivationFragment; 2 maps PrivacySettingsFragment; 3 maps ComposeFragment; 4 maps
        // ActivationSuccessFragment; any other value maps activation.ActivationFragment to
        // ServiceInjector 1.
        int i = this.kind;
        ViewModelHolder viewModelHolder = this.component;
        BrowserComponentDependencies browserComponentDependencies = this.module;
        switch (i) {
            case 0:
                ((AddKeyboardFragment) obj).getClass();
                // Both ServiceInjector branches share one class; its kind argument, 0 here and 1
                // in the default branch, picks which fragment it fills.
                return new ServiceInjector(browserComponentDependencies, viewModelHolder, 0);
            case 1:
                ((activation.onboarding.ActivationFragment) obj).getClass();
                return new MultiHolder(5, browserComponentDependencies, viewModelHolder);
            case 2:
                ((PrivacySettingsFragment) obj).getClass();
                return new InterpreterHolder(5, this.module, this.component, false);
            case 3:
                ((ComposeFragment) obj).getClass();
                return new FooterBinding(5, browserComponentDependencies, viewModelHolder);
            case 4:
                ((ActivationSuccessFragment) obj).getClass();
                return new DispatchHolder(5, browserComponentDependencies, viewModelHolder);
            default:
                ((ActivationFragment) obj).getClass();
                return new ServiceInjector(browserComponentDependencies, viewModelHolder, 1);
        }
    }
}
