/*
 * Supplies the activation flow's fragments with their dependencies. ActivationActivity fills the
 * public fields, and each SwitchingProvider id from 0 to 5 yields a FragmentInjectorFactory
 * carrying the same id. That factory's injector casts the fragment to the class for its id and
 * sets its fields. Nothing is read from the component until a fragment is injected, so `parent`,
 * `activity` and `navigatorProvider` must be set before then. The add-keyboard poll holder is the
 * only value cached per component; the onboarding preferences are rebuilt on each call.
 */
package app.di3;

import activation.onboarding.SlideCarouselViewModelFactory;
import activation.success.ActivationSuccessFragment;
import activation.success.ActivationSuccessPresenter;
import activation.success.AdControllerFactory;
import activation.success.AnalyticsComponentHolder;
import activation.success.AppForeground;
import activation.success.FullscreenAdvertFactory;
import activation.success.LearnMoreRepository;
import addkeyboard.AddKeyboardFragment;
import app.onboarding.ActivationHandlerHolder;
import app.onboarding.OnboardingNavigator;
import app.onboarding.OnboardingPreferences;
import app.privacy.PrivacySettingsFragment;
import app.ui.fix.ComposeFragment;
import app.ui.fix.ThemeStateStore;
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.Unit;
import routing.Router;
import startup.ActivationConfig;
import switchkeyboard.SwitchKeyboardFragment;

/**
 * The activation flow's subcomponent, written as Dagger generates one: ActivationActivity fills
 * its fields (parent, activity, one SwitchingProvider per injected fragment class and the
 * navigator's) in onCreate; each fragment provider hands out the injector that gives that
 * fragment its members.
 */
public final class ActivationComponent {
  public ActivationComponent self;
  /**
   * `parent` and `activity` are read when an injector runs, not when a provider or factory is
   * made, so setting them late is fine as long as it comes before the first injection.
   */
  public BrowserComponentDependencies parent;
  public ActivationActivity activity;
  public Provider composeFragmentProvider;
  public Provider activationFragmentProvider;
  public Provider addKeyboardFragmentProvider;
  public Provider activationSuccessFragmentProvider;
  public Provider setupFragmentProvider;
  public Provider privacySettingsFragmentProvider;
  /**
   * Cases 1 and 3 cast what this provider returns to OnboardingNavigator, so whatever is stored
   * here must yield one.
   */
  public Provider navigatorProvider;
  /** The flow's navigator over this component's activity (ActivationActivity scopes it). */
  public final Provider<OnboardingNavigator> navigatorFactory =
      () -> new OnboardingNavigator(activity, ActivationConfig.getInstance());
  /** The add-keyboard step's poll of the system settings, one per flow. */
  public final Provider<ActivationHandlerHolder> activationHandlerHolderProvider =
      DoubleCheck.provider(() -> new ActivationHandlerHolder(activity));

  /**
   * Not cached: cases 3 and 5 each get their own OnboardingPreferences over the activity.
   */
  public OnboardingPreferences onboardingPreferences() {
    return new OnboardingPreferences(activity);
  }

  /** Ids 0 to 5 are the fragment injector factories. */
  public static final class SwitchingProvider implements Provider<AndroidInjector.Factory<?>> {
    public final ActivationComponent component;
    public final int id;

    public SwitchingProvider(ActivationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public AndroidInjector.Factory<?> get() {
      // All six ids share one factory class and differ only in the id passed on, which picks the
      // branch in inject; any other id fails here at get time.
      switch (id) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          return new FragmentInjectorFactory(component, id);
        default:
          throw new AssertionError(id);
      }
    }
  }

  /** The injector factory of one fragment class (the subcomponent factory Dagger would write). */
  public static final class FragmentInjectorFactory implements AndroidInjector.Factory<Object> {
    public final ActivationComponent component;
    public final int id;

    public FragmentInjectorFactory(ActivationComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @Override
    public AndroidInjector<Object> create(Object instance) {
      // The argument is ignored, and the returned injector casts whatever instance it is later
      // handed, so the instance must belong to this id's fragment class.
      return this::inject;
    }

    private void inject(Object instance) {
      ActivationActivity activity = component.activity;
      switch (id) {
        case 0:
          ((ComposeFragment) instance).viewModel = new ThemeStateStore(() -> {
            activity.getPresenter().showNextStep();
            return Unit.INSTANCE;
          });
          break;
        case 1:
          ((activation.onboarding.ActivationFragment) instance).viewModelFactory =
              new SlideCarouselViewModelFactory(
                  new AndroidSchedulerProvider(),
                  component.parent.getAnalytics(),
                  (OnboardingNavigator) component.navigatorProvider.get(),
                  new Router(activity.getApplicationContext()));
          break;
        case 2: {
          AddKeyboardFragment fragment = (AddKeyboardFragment) instance;
          fragment.presenter = activity.getPresenter();
          // activationHandlerHolderProvider is wrapped in DoubleCheck, so each AddKeyboardFragment
          // injected through this component gets the same holder.
          fragment.pollHolder = component.activationHandlerHolderProvider.get();
          break;
        }
        case 3: {
          ActivationSuccessFragment fragment = (ActivationSuccessFragment) instance;
          fragment.presenter = new ActivationSuccessPresenter(
              component.parent.getAnalytics(),
              (OnboardingNavigator) component.navigatorProvider.get(),
              new AppForeground(ActivationConfig.getInstance()),
              activity.getApplicationContext(),
              activity,
              component.onboardingPreferences(),
              new LearnMoreRepository(activity),
              new AnalyticsComponentHolder(component.parent.getAnalytics()));
          fragment.adControllerFactory = new AdControllerFactory(FullscreenAdvertFactory.MOCHA_PROVIDER);
          break;
        }
        case 4:
          ((SwitchKeyboardFragment) instance).presenter = activity.getPresenter();
          break;
        case 5: {
          PrivacySettingsFragment fragment = (PrivacySettingsFragment) instance;
          fragment.presenter = activity.getPresenter();
          fragment.preferences = component.onboardingPreferences();
          break;
        }
        default:
          // SwitchingProvider passes on only ids 0 to 5; this case is hit only when a factory is
          // built directly with another id.
          throw new AssertionError(id);
      }
    }
  }
}
