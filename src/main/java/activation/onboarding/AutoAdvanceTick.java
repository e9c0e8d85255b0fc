package activation.onboarding;

import com.qualeren.keyboard.utils.infiniteViewPager.InfiniteViewPager;

import io.reactivex.functions.Consumer;

/**
 * The carousel's auto-advance timer: when it fires, the listening fragment's pager moves one
 * slide on (past the last slide comes the first). Nothing happens while no fragment listens.
 */
public final class AutoAdvanceTick implements Consumer<Long> {
    public final SlideCarouselViewModel viewModel;

    public AutoAdvanceTick(SlideCarouselViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Long tick) {
        ActivationFragment fragment = (ActivationFragment) viewModel.listener;
        if (fragment != null) {
            InfiniteViewPager pager = fragment.binding.pager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
