// The search widget's injector (`injection.searchWidget`): it fills MochaSearchWidget's @Inject
// fields from the providers of the SDK's search component, which MochaSdk.start builds and
// ComponentHolder.searchComponent holds.
package injection

import app.theme2.ThemeRepository
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.search.MochaSearchWidget
import com.qualeren.sdk.search.internal.SearchWidgetController
import com.qualeren.sdk.search.internal.di.SearchComponent
import com.qualeren.sdk.search.internal.impressions.ImpressionCounts
import com.qualeren.sdk.search.internal.impressions.ImpressionTracker
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.SearchViewHolderHelper
import com.qualeren.sdk.search.internal.vm.SearchViewModel

/** The injector over the search component that the SDK's start stored (it throws before the start). */
val searchWidget: SearchWidgetInjector
    get() = SearchWidgetInjector(
        checkNotNull(ComponentHolder.searchComponent) { "MochaSdk is not started: no search component" },
    )

class SearchWidgetInjector(val component: SearchComponent) {
    /** The view model the widget and its rows share (one for the graph). */
    fun viewModel(): SearchViewModel = component.switchingFactoryProvider.get() as SearchViewModel

    fun impressions(): ImpressionCounts = component.primaryModuleProvider.get() as ImpressionCounts

    /** The theme colours of the search UI, over the program's theme repository. */
    fun styles(context: android.content.Context): SearchStyles = SearchStyles(
        component.sdkComponent.component.themeRepositoryProvider.get() as ThemeRepository,
        component.preferences,
        context,
    )

    fun inject(widget: MochaSearchWidget) {
        widget.controller = component.combiningProvider.get() as SearchWidgetController
        widget.viewModel = viewModel()
        widget.searchImpressions = impressions()
        widget.searchImpressionTracker = component.dependencyProvider.get() as ImpressionTracker
        // The quick links row is a second list, so it gets a tracker of its own over the same counts.
        widget.quickLinksImpressionTracker = ImpressionTracker(widget.searchImpressions)
        widget.viewHolderHelper = component.mappingProvider.get() as SearchViewHolderHelper
        widget.styles = styles(widget.context)
    }
}
