/*
 * Fills one fragment's dependency field, with kind choosing which: 0 injects an
 * AddKeyboardFragment, any other value an ActivationFragment. Analytics comes from the module's
 * analytics provider and the onboarding navigator from the component's navigator provider;
 * preferences come from the component. Each h call builds a new holder object and assigns it to
 * the fragment field, replacing any earlier one.
 */
package app.di3;

import activation.ActivationFragment;
import addkeyboard.AddKeyboardFragment;
import analytics.Analytics;
import app.onboarding.OnboardingNavigator;
import app.onboarding.OnboardingPreferences;
import com.qualeren.sdk.internal.framework.database.EntityHelper;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import state.ActivationState;

public final class ServiceInjector implements Ua.b_2 {
    public final int kind;

    public final BrowserComponentDependencies module;

    public final ViewModelHolder component;

    public ServiceInjector(BrowserComponentDependencies browserComponentDependencies, ViewModelHolder viewModelHolder, int i) {
        this.kind = i;
        this.module = browserComponentDependencies;
        this.component = viewModelHolder;
    }

    @Override
    public final void h(Object obj) {
        // obj must be the fragment matching kind; a mismatch throws ClassCastException at the
        // cast.
        int i = this.kind;
        BrowserComponentDependencies browserComponentDependencies = this.module;
        switch (i) {
            case 0:
                AddKeyboardFragment addKeyboardFragment = (AddKeyboardFragment) obj;
                BrowserComponentDependencies browserComponentDependencies2 = this.module;
                Analytics analytics = (Analytics) ((Wa.d_2) browserComponentDependencies2.analyticsProvider).get();
                ViewModelHolder viewModelHolder = this.component;
                OnboardingNavigator navigator = (OnboardingNavigator) ((Wa.d_2) viewModelHolder.navigatorProvider).get();
                ActivationState activationState = browserComponentDependencies2.getActivationState();
                OnboardingPreferences preferences = viewModelHolder.getPreferences();
                // Analytics and navigator pass through mb.j.f with their names before use;
                // activation state and preferences do not.
                mb.j.f(analytics, "analytics");
                mb.j.f(navigator, "navigator");
                // EntityHelper's fields serve as plain slots: processName holds analytics, pid the
                // navigator, importance the activation state and defaultProcess the preferences,
                // so whatever reads entityHelper must read them in this layout.
                EntityHelper entityHelper = new EntityHelper();
                entityHelper.processName = analytics;
                entityHelper.pid = navigator;
                entityHelper.importance = activationState;
                entityHelper.defaultProcess = preferences;
                addKeyboardFragment.entityHelper = entityHelper;
                return;
            default:
                ActivationFragment activationFragment = (ActivationFragment) obj;
                ViewModelHolder viewModelHolder2 = this.component;
                OnboardingPreferences preferences2 = viewModelHolder2.getPreferences();
                Analytics analytics2 = (Analytics) ((Wa.d_2) browserComponentDependencies.analyticsProvider).get();
                OnboardingNavigator navigator2 = (OnboardingNavigator) ((Wa.d_2) viewModelHolder2.navigatorProvider).get();
                mb.j.f(analytics2, "analytics");
                mb.j.f(navigator2, "navigator");
                // Here the presenter is a FilterWordDao carrying preferences, analytics and
                // navigator; no activation state is fetched on this path.
                FilterWordDao filterWordDao = new FilterWordDao();
                filterWordDao.preferences = preferences2;
                filterWordDao.analytics = analytics2;
                filterWordDao.navigator = navigator2;
                activationFragment.presenter = filterWordDao;
                return;
        }
    }
}
