/*
 * Holds the four dependencies a SlideCarouselViewModel needs and passes them to a new instance
 * each time the lifecycle provider asks for a compatible class; a request for any other class
 * fails with IllegalArgumentException.
 */
package activation.onboarding;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.di3.AndroidSchedulerProvider;
import app.onboarding.OnboardingNavigator;

import routing.Router;

/** Makes the carousel's view model from the activation graph's parts (ActivationComponent sets it on the fragment). */
public final class SlideCarouselViewModelFactory implements ViewModelProvider.Factory {
    public final AndroidSchedulerProvider schedulers;
    public final Analytics analytics;
    public final OnboardingNavigator navigator;
    public final Router router;

    public SlideCarouselViewModelFactory(AndroidSchedulerProvider schedulers, Analytics analytics, OnboardingNavigator navigator, Router router) {
        this.schedulers = schedulers;
        this.analytics = analytics;
        this.navigator = navigator;
        this.router = router;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts SlideCarouselViewModel itself or any supertype of it, such as
        // ViewModel, so a request for the base class still gets the carousel model.
        if (modelClass.isAssignableFrom(SlideCarouselViewModel.class)) {
            return (T) new SlideCarouselViewModel(schedulers, analytics, navigator, router);
        }
        throw new IllegalArgumentException("Unknown view model: " + modelClass.getName());
    }
}
