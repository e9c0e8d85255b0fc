/*
 * Shows a search panel above the keyboard: a list of results, quick links, recent searches, an ad
 * banner and a separate private-search view, all driven by an injected controller and view model.
 * The init block injects dependencies and then uses the view model's preferences and client config
 * to choose whether the private-search view or the main content is shown. While attached, three
 * collectors on the controller's state flow render the quick links, the ads and the full state;
 * detaching cancels them and replaces the coroutine scope so a later attach can start them again.
 * The main content's height comes from the height calculator on each layout, except while the
 * collapse animator, started when an ad fails, is running.
 */
package com.qualeren.sdk.search

import ads.AdBannerView
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.ImageUrlUtils.withAlpha
import com.qualeren.sdk.search.internal.CustomRecyclerView
import com.qualeren.sdk.search.internal.DividerRow
import com.qualeren.sdk.search.internal.HeightCalculator
import com.qualeren.sdk.search.internal.QuickLinkAdapter
import com.qualeren.sdk.search.internal.QuickLinkViewType
import com.qualeren.sdk.search.internal.RecyclerViewHelper
import com.qualeren.sdk.search.internal.ResultRow
import com.qualeren.sdk.search.internal.SearchListAdapter
import com.qualeren.sdk.search.internal.SearchWidgetController
import com.qualeren.sdk.search.internal.impressions.ImpressionCounts
import com.qualeren.sdk.search.internal.impressions.ImpressionTracker
import com.qualeren.sdk.search.internal.impressions.ImpressionType
import com.qualeren.sdk.search.internal.recents.RecentsSectionBinder
import com.qualeren.sdk.search.internal.state.AdsState
import com.qualeren.sdk.search.internal.state.QuickLinksState
import com.qualeren.sdk.search.internal.state.SearchWidgetState
import com.qualeren.sdk.search.internal.state.SectionPlacement
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.SearchViewHolderHelper as ThumbnailHelper
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import ui.viewbinding.SearchWidgetBinding
import injection.searchWidget
import javax.inject.Inject
import app.keyboard.core.Editor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.core.LogFacade
import app.theme2.ThemeRepository

@SuppressLint("ClickableViewAccessibility")
@Keep
class MochaSearchWidget @JvmOverloads constructor(
    context: Context,
    editor: Editor? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the popup opened by the last cogwheel click so that onDetachedFromWindow can dismiss
     * it.
     */
    private var livePopupMenu: PopupMenu? = null

    /**
     * This is a var because onDetachedFromWindow cancels it and creates a new one; the
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val binding: SearchWidgetBinding = SearchWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy because styles is a lateinit injected in init; the first access happens after
     * injection, when the adapter is set on the results list.
     */
    private val itemsAdapter: SearchListAdapter by lazy {
        SearchListAdapter(styles)
    }

    /**
     * The editor may be null here, because the constructor defaults it to null.
     */
    private val heightCalculator = HeightCalculator(this, editor, binding.bottomContainer)
    private val recyclerViewHelper = RecyclerViewHelper(binding.resultsList)
    /**
     * Lazy for the same reason as itemsAdapter, since it reads styles, viewHolderHelper and
     * viewModel. The impression callback casts each item to QuickLink and tracks its uid, so an
     * item of any other type would throw ClassCastException.
     */
    private val quickLinksAdapter: QuickLinkAdapter by lazy {
        QuickLinkAdapter(styles, viewHolderHelper, viewModel.routerHolder.routers.quickLinkRouter::onQuickLinkClick, { viewModel.routerHolder.routers.quickLinkRouter.impressionTracker.trackImpression("brand", (it as QuickLink).uid) })
    }
    /**
     * Lazy, and first built in renderState. It forwards removals and clicks of recent searches to
     * the view model.
     */
    private val recentsController: RecentsSectionBinder by lazy {
        RecentsSectionBinder(binding.recentsSection, styles, searchImpressions, viewModel::onRecentSearchRemoved, viewModel::onRecentSearchClick)
    }

    /**
     * The update listener casts animatedValue to Int, so the animator must run with int values.
     * Each frame writes that value into mainContent's height. onLayout skips its own height update
     * while this runs, so the two never fight.
     */
    private val searchWidgetCollapseAnimator = ValueAnimator().apply {
        val collapseAnimationTime = resources.getInteger(com.qualeren.sdk.R.integer.search_ad_collapse_animate_time).toLong()
        duration = collapseAnimationTime
        addUpdateListener {
            binding.mainContent.updateLayoutParams { height = it.animatedValue as Int }
        }
        addListener(SearchAnimationListener(this@MochaSearchWidget, editor))
    }

    /**
     * Opens a new PopupMenu anchored to the clicked view and keeps it in livePopupMenu.
     */
    private val mochaSettingsCogwheelOnClickListener: (View) -> Unit = { view ->
        livePopupMenu = PopupMenu(context, view).apply { show() }
    }

    /**
     * All injected fields are filled by searchWidget.inject(this) in init. Reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var controller: SearchWidgetController

    @Inject
    internal lateinit var viewModel: SearchViewModel

    @Inject
    internal lateinit var searchImpressions: ImpressionCounts

    @Inject
    internal lateinit var searchImpressionTracker: ImpressionTracker

    /**
     * This is a second tracker of the same type, used only for the quick-links list and reset
     * separately from the search-results tracker.
     */
    @Inject
    internal lateinit var quickLinksImpressionTracker: ImpressionTracker

    @Inject
    internal lateinit var viewHolderHelper: ThumbnailHelper

    @Inject
    internal lateinit var styles: SearchStyles

    init {
        // Injection must come first, because every step below reads injected fields.
        searchWidget.inject(this)

        // the widget is only shown for the input contexts the IME supports
        val imeContext = viewModel.sdk.repositories.imeRepository.imeContext
        // The widget is visible only when the IME context's contexts collection contains its
        // current context; otherwise it takes no space.
        visibility =
            if (imeContext.run { contexts.contains(this.context) }) {
                VISIBLE
            } else {
                GONE
            }

        adjustLayoutToPrivacySetting()
        applyTheme()

        binding.resultsList.adapter = itemsAdapter
        // The QA dump reports the positions of the results list's rows.
        viewModel.qaResultsList = binding.resultsList as? CustomRecyclerView
        binding.quickLinks.adapter = quickLinksAdapter
        // SRC_ATOP tints only the icon's drawn pixels, so the cogwheel keeps its shape but takes
        // the theme's text color.
        binding.mochaSettingsCogwheel.setColorFilter(
            PorterDuffColorFilter(
                withAlpha(styles.textColor(), 50), // 50% opacity
                PorterDuff.Mode.SRC_ATOP
            )
        )

        // when user clicks on the settings cogwheel
        binding.mochaSettingsCogwheel.setOnClickListener(mochaSettingsCogwheelOnClickListener)

        // These hand the private-search view's buttons straight to the view model.
        binding.searchWidget.onPrivateSearchCloseInfoPressed = viewModel::onPrivateSearchCloseInfoPressed
        binding.searchWidget.onShowInfoPressed = viewModel::onShowInfoPressed

        // Turning personalised search on from the private-search view re-runs the same visibility
        // decision as init.
        binding.searchWidget.onPersonalisedSearchTurnedOn = {
            adjustLayoutToPrivacySetting()
        }
    }

    /**
     * we need to dynamically manage the view based on the private search setting value.
     */
    fun adjustLayoutToPrivacySetting() = binding.run {
        // A null preference counts as private search off.
        val privateSearchOn = viewModel.preferences.privateSearchOn.value ?: false
        searchWidget.hasPrivateSearchWindowBeenDismissed = (
            viewModel.preferences.privateSearchInfo.value ?: false
        )
        // Elvis binds tighter than &&, so this reads privateSearchOn && (quickLinksEnabled ?:
        // true). For example, private search on with no search config shows this view and hides
        // mainContent. If quickLinksEnabled is false, both views are GONE.
        searchWidget.visibility =
                if (privateSearchOn
                    && viewModel.configResolver.requireClientConfig().searchConfig?.quickLinksEnabled
                        ?: true
                ) {
                    VISIBLE
                } else {
                    GONE
                }
        mainContent.visibility = if ((!privateSearchOn
            && viewModel.configResolver.requireClientConfig().searchConfig?.quickLinksEnabled
                        ?: true)
        ) VISIBLE else GONE
        // forget the last measured heights so the next layout recalculates them
        heightCalculator.reset()
        // The request triggers onLayout, which measures the main content's height again after the
        // reset.
        this@MochaSearchWidget.requestLayout()
    }

    private fun applyTheme() = binding.apply {
        // A null dark-mode state falls into the else branch. In dark mode, a black layer at alpha
        // 90 sits between the toolbar color and the gradient.
        mainContent.background = when (styles.viewStyles.uiDarkModeState.get()) {
            true -> LayerDrawable(
                arrayOf<Drawable>(
                    ColorDrawable((styles.theme as ThemeRepository).getSelectedTheme().resources.toolbarColor),
                    ColorDrawable(
                        withAlpha(Color.BLACK, 90) // 90% opacity
                    ),
                    styles.backgroundGradient
                )
            )

            else -> LayerDrawable(
                arrayOf<Drawable>(
                    ColorDrawable((styles.theme as ThemeRepository).getSelectedTheme().resources.toolbarColor),
                    styles.backgroundGradient
                )
            )
        }
        quickLinks.setBackgroundColor((styles.theme as ThemeRepository).getSelectedTheme().resources.toolbarColor)
        hintView.setTextColor(styles.textColor())
        // A null dark-mode state is passed on as false.
        searchWidget.applyTheme(styles.viewStyles.uiDarkModeState.get() ?: false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // map plus distinctUntilChanged re-renders quick links and ads only when their slice of
        // the state changes, while renderState runs on every emission. Each attach launches fresh
        // collectors in the current scope.
        controller.state.map { it.quickLinks }.distinctUntilChanged()
            .onEach(::renderQuickLinksState).launchIn(scope)
        controller.state.map { it.ads }.distinctUntilChanged()
            .onEach(::renderAdsState).launchIn(scope)
        controller.state.onEach(::renderState).launchIn(scope)
        controller.onAttached()
        // The results list reports impressions only for suggestion, brand and product rows.
        searchImpressionTracker.recyclerView(
            binding.resultsList,
            setOf(ImpressionType.SUGGESTION, ImpressionType.BRAND, ImpressionType.PRODUCT)
        )
    }

    override fun onDetachedFromWindow() {
        // Teardown mirrors onAttachedToWindow. A cancelled scope can't launch new coroutines, so a
        // fresh scope is created before the next attach.
        livePopupMenu?.dismiss()
        controller.onDetached()
        searchImpressionTracker.reset()
        quickLinksImpressionTracker.reset()
        destroyAds()
        scope.coroutineContext.cancel()
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Skipping here keeps onLayout from overwriting the height the collapse animator is
        // setting.
        if (searchWidgetCollapseAnimator.isRunning) return

        val heightState = heightCalculator.getKeyboardHeight()

        // If getKeyboardHeight returns a failure, mainContent keeps its previous height.
        heightState.onSuccess {
            binding.mainContent.updateLayoutParams { height = it }
        }
    }

    // render the ui according to the state
    private fun renderState(
        state: SearchWidgetState
    ) {
        LogFacade.logger.verbose("renderState: $state")

        state.run {
            binding.hintView.visibility = if (showHint) VISIBLE else GONE
            // INVISIBLE rather than GONE keeps the list laid out, so its height, read below as the
            // available space, stays measured.
            binding.resultsList.visibility = if (showResults) VISIBLE else INVISIBLE
            binding.iconView.visibility = if (showResults) VISIBLE else GONE
            binding.titleView.visibility = if (showResults) VISIBLE else GONE

            // Show as many results as would fit in the available space.
            itemsAdapter.submitList(recyclerViewHelper.let { helper ->
                results.toMutableList().apply {
                    // Determine available height for results.
                    val availableHeight = helper.recyclerView.height

                    // Worked example: 300 px available, 50 px suggestions, a 20 px divider and 80
                    // px products, with five suggestions, a divider and two products. That totals
                    // 430 px, so the last suggestion is dropped (380 px), then another (330 px).
                    // With three suggestions left, the last row, a product, goes, which leaves 250
                    // px and ends the loop.
                    while (true) {
                        // Calculate the total height of the currently displayed results.
                        val rowsHeight = sumOf { item ->
                            when {
                                item is ResultRow && item.content is Suggestion -> helper.suggestionHeight
                                item is ResultRow && item.content is Brand -> helper.brandHeight
                                item is ResultRow && item.content is Product -> helper.productHeight
                                // A divider counts its margins as well as its own height.
                                item is DividerRow -> helper.dividerHeight + helper.dividerMarginTop + helper.dividerMarginBottom
                                else -> throw MochaSdkException(
                                    "Unknown height for result type: $item"
                                )
                            }
                        }

                        if (rowsHeight <= availableHeight) break

                        val suggestionsCount = count {
                            it is ResultRow && it.content is Suggestion
                        }

                        // Suggestions are trimmed from the end until three remain; after that,
                        // whole rows are removed from the bottom, whatever their type.
                        if (suggestionsCount > 3) {
                            remove(findLast { it is ResultRow && it.content is Suggestion })
                        } else if (!isEmpty()) {
                            removeAt(size - 1)
                        } else {
                            break
                        }
                    }
                }.let { rows ->
                    // If there is a divider at the end, remove it.
                    if (rows.lastOrNull() is DividerRow) rows.removeAt(rows.size - 1)
                    rows
                }
            }) { binding.resultsList.scrollToPosition(0) }

            // Recent searches are rendered from the same state emission as the results.
            recentsController.render(showRecents, recentEntries)
        }
    }

    /**
     * Each banner is destroyed before its view is removed; this runs before every new banner and
     * on detach.
     */
    private fun destroyAds() = binding.run {
        topContainer.children.forEach { child ->
            (child as? AdBannerView)?.destroy()
        }
        topContainer.removeAllViews()
    }

    private fun renderAdsState(
        state: AdsState
    ) = binding.run {
        LogFacade.logger.verbose("ads state - $state")

        topContainer.isVisible = state.showAds
        // bottomContainer is only ever made visible here, never hidden.
        if (state.showAds) bottomContainer.visibility = VISIBLE

        // Destroying first leaves at most one banner in topContainer. If that banner fails to
        // load, the collapse animator starts.
        destroyAds()
        when {
            state.showAds -> AdBannerView(context).apply {
                setAdFailedListener { searchWidgetCollapseAnimator.start() }
            }
            else -> null
        }?.let { view ->
            topContainer.addView(
                view,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }

    /**
     * render the quick links in the display mode given by the state
     */
    private fun renderQuickLinksState(
        state: QuickLinksState
    ) = binding.run {
        LogFacade.logger.verbose("ql state = $state")

        // Only BOTTOM placement shows the list; HIDDEN hides it. As with ads, the bottom container
        // is only made visible here.
        val isListDisplayMode = state.placement == SectionPlacement.BOTTOM
        quickLinks.isVisible = isListDisplayMode
        if (isListDisplayMode) bottomContainer.visibility = VISIBLE

        // HIDDEN maps to UNSET and BOTTOM to LIST. The list is submitted in both cases, so the
        // adapter's contents stay current while hidden.
        quickLinksAdapter.viewType =
            when (state.placement) {
                SectionPlacement.HIDDEN -> QuickLinkViewType.UNSET
                SectionPlacement.BOTTOM -> QuickLinkViewType.LIST
            }
        quickLinksAdapter.submitList(
            state.quickLinks
        ) { quickLinks.scrollToPosition(0) }

        // impressions are only tracked while the quick links list is shown
        val listRecyclerView = when (state.placement) {
            SectionPlacement.HIDDEN -> null
            SectionPlacement.BOTTOM -> binding.quickLinks
        }

        // The tracker is reset on every emission and re-attached only when the list is shown, so
        // hidden quick links record no impressions.
        quickLinksImpressionTracker.reset()
        listRecyclerView?.let {
            quickLinksImpressionTracker.recyclerView(
                it, setOf(ImpressionType.QUICK_LINK))
        }
    }
}
