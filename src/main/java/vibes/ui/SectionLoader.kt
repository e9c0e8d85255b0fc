package vibes.ui

import pack.SectionItem as VibesSectionView
import kotlinx.coroutines.CoroutineScope

class SectionLoader(
    private val item: VibesSectionView,
    private val viewModel: VibesScreenPresenterBase
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Only loading failures reach showErrorAndReset (a load cancelled by a newer section's ends quietly);
    // exceptions from mapItems or the view propagate.
    runCatching { SectionItemsLoader(item, viewModel).invoke() }.onSuccess {
      val items = viewModel.mapItems(it)
      if (items.isEmpty()) {
        // Nothing to show: keep the previously active section selected
        if (viewModel.placeholderSection != null) viewModel.placeholderSection?.let {
          // Move the highlight back from the clicked section to the previous one.
          item.setActive(false)
          viewModel.placeholderSection?.setActive(true)
        }
      } else {
        // Only a section that yielded items becomes the fallback.
        viewModel.placeholderSection = item
        viewModel.results = items
        viewModel.view?.onItems(items)
      }
    }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it else viewModel.showErrorAndReset(it) }
  }
}
