/*
 * Reacts to the carousel reaching a position. It moves the page indicator there and, when the
 * slide at that position differs from the view model's selectedSlide, records the slide and
 * restarts the auto-advance timer. The binding, view model and adapter are read from the owning
 * fragment; each must be set before the first call, or an uninitialized-property exception is
 * thrown.
 */
package activation.onboarding;

import com.qualeren.keyboard.framework.activation.internal.benefits.SliderIndicatorView;
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig;

import com.qualeren.keyboard.databinding.MochaActivationBenefitsFragmentBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class SlideSelectedHandler extends Lambda implements Function1 {
    public final ActivationFragment owner;

    public SlideSelectedHandler(ActivationFragment activationFragment) {
        super(1);
        this.owner = activationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Boxed entry point for Kotlin callers: it unboxes the position and returns Unit.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int position) {
        MochaActivationBenefitsFragmentBinding binding = this.owner.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SliderIndicatorView) binding.indicator).setSelection(position);
        SlideCarouselViewModel slideCarouselViewModel = this.owner.viewModel;
        if (slideCarouselViewModel != null) {
            SlidesAdapter slidesAdapter = this.owner.pagerAdapter;
            if (slidesAdapter != null) {
                // The position must lie within slides, or the list throws.
                KeyboardActivationConfig.Slide slide = (KeyboardActivationConfig.Slide) slidesAdapter.slides.get(position);
                Intrinsics.checkNotNullParameter(slide, "slide");
                // An equal slide, for example the same page reported twice, changes nothing, so
                // the timer already running is kept.
                if (!slide.equals(slideCarouselViewModel.selectedSlide)) {
                    slideCarouselViewModel.selectedSlide = slide;
                    // The tick is cancelled here as well as in scheduleNextSlide, so an old tick
                    // is dropped even when paused makes that call a no-op.
                    Disposable disposable = slideCarouselViewModel.timerSubscription;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    slideCarouselViewModel.scheduleNextSlide();
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("slidesAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
