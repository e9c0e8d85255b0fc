package app.di3;

import activation.ActivationFragment;
import addkeyboard.AddKeyboardFragment;
import analytics.Analytics;
import app.onboarding.OnboardingNavigator;
import app.onboarding.OnboardingPreferences;
import com.qualeren.sdk.internal.framework.database.EntityHelper;
import com.qualeren.sdk.internal.framework.database.FilterWordDao;
import state.ActivationState;

/**
 * kind 0 injects an AddKeyboardFragment. Any other kind injects an activation.ActivationFragment,
 * which is the class ServiceBinder's default branch checks.
 */
public final class ServiceInjector implements dagger.android.AndroidInjector {
    public final int kind;

    public final BrowserComponentDependencies module;

    public final ViewModelHolder component;

    public ServiceInjector(BrowserComponentDependencies browserComponentDependencies, ViewModelHolder viewModelHolder, int i) {
        this.kind = i;
        this.module = browserComponentDependencies;
        this.component = viewModelHolder;
    }

    @Override
    public final void inject(Object obj) {
        int i = this.kind;
        BrowserComponentDependencies browserComponentDependencies = this.module;
        switch (i) {
            case 0:
                AddKeyboardFragment addKeyboardFragment = (AddKeyboardFragment) obj;
                BrowserComponentDependencies browserComponentDependencies2 = this.module;
                Analytics analytics = (Analytics) ((dagger.internal.Factory) browserComponentDependencies2.analyticsProvider).get();
                ViewModelHolder viewModelHolder = this.component;
                OnboardingNavigator navigator = (OnboardingNavigator) ((dagger.internal.Factory) viewModelHolder.navigatorProvider).get();
                ActivationState activationState = browserComponentDependencies2.getActivationState();
                OnboardingPreferences preferences = viewModelHolder.getPreferences();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "navigator");
                // A new helper is built per injection and fully filled before the fragment sees
                // it. The fragment never holds a half-set helper.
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
                Analytics analytics2 = (Analytics) ((dagger.internal.Factory) browserComponentDependencies.analyticsProvider).get();
                OnboardingNavigator navigator2 = (OnboardingNavigator) ((dagger.internal.Factory) viewModelHolder2.navigatorProvider).get();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics2, "analytics");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator2, "navigator");
                // Same pattern as the helper above: a new presenter with all three fields set
                // before it is attached.
                FilterWordDao filterWordDao = new FilterWordDao();
                filterWordDao.preferences = preferences2;
                filterWordDao.analytics = analytics2;
                filterWordDao.navigator = navigator2;
                activationFragment.presenter = filterWordDao;
                return;
        }
    }
}
