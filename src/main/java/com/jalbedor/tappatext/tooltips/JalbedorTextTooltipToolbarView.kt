/*
 * A ConstraintLayout toolbar stays hidden until something makes it visible; each time it turns
 * VISIBLE it builds its view model once from the global component, slides in from the left, tints
 * itself with the theme accent, subscribes three observers and wires click listeners that navigate
 * to the class name of the primary, secondary or tertiary entry. Every hide goes through
 * hideRunnable, which sets GONE and so re-enters onVisibilityChanged, where pending hides are
 * dropped and observers and editor and views listeners are detached. Of the lifecycle callbacks
 * only onStop acts.
 */
package com.jalbedor.tappatext.tooltips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.redraw.keyboard.R
import components.ConnectedState
import components.ToolbarRepository
import databinding.TooltipBinding
import injection.ComponentHolder
import keyboard.KeyboardEditor
import keyboard.KeyboardViewsHandler
import keyboard.Navigator
import keyboard.NavigatorHost
import keyboard.ToolbarLifecycle
import kotlinx.coroutines.Dispatchers
import loader.ToolbarLoader
import module.ToolbarModule
import network.isNetworkAvailable
import presenter.ToolbarPresenter
import state.ToolbarState
import store.ToolbarStore
import toolbar.TooltipViewModel
import ui.ToolbarUiHelper

@SuppressLint("ViewConstructor")
class JalbedorTextTooltipToolbarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAGS), ToolbarLifecycle {

    /**
     * Both lateinit properties are first assigned on the first VISIBLE change; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    lateinit var viewModel: TooltipViewModel
    /**
     * Read once at construction, in pixels, and used as the slide-in distance: on a 1080 px wide
     * display the toolbar starts at translationX -1080 and animates to 0.
     */
    val screenWidth = resources.displayMetrics.widthPixels.toFloat()

    /**
     * Binds to children already inflated into this layout, so the first access must come after
     * inflation.
     */
    private val binding: TooltipBinding by lazy { TooltipBinding.bind(this) }

    /**
     * Starting hidden means no setup runs until the first change to VISIBLE.
     */
    init {
        visibility = GONE
    }

    /**
     * Re-read from the store on every access, so click handlers see the presenter state current at
     * the time of the click.
     */
    private val state: ToolbarState get() = viewModel.store.presenterState()
    /**
     * Setting GONE triggers onVisibilityChanged, whose else branch performs the cleanup.
     */
    private val hideRunnable = Runnable { visibility = GONE }

    /**
     * Applies the same accent colour to every icon, label and the close button; called once
     * directly on show and again on each themeFlow emission.
     */
    private val themeObserver = Observer<Unit> {
        binding.iconPrimary.setColorFilter(viewModel.store.themeState().accentColor)
        binding.textPrimary.setTextColor(viewModel.store.themeState().accentColor)
        binding.iconSecondary.setColorFilter(viewModel.store.themeState().accentColor)
        binding.textSecondary.setTextColor(viewModel.store.themeState().accentColor)
        binding.iconTertiary.setColorFilter(viewModel.store.themeState().accentColor)
        binding.textTertiary.setTextColor(viewModel.store.themeState().accentColor)
        binding.closeButton.setColorFilter(viewModel.store.themeState().accentColor)
    }
    /**
     * Unless the navigator host is in ConnectedState, all children are first set by connectivity
     * and then the offline views and close button are set again. Offline: every child GONE, then
     * offline icon, offline message and close VISIBLE. Online: every child VISIBLE, offline views
     * GONE, close VISIBLE. The cast requires navigator to be a NavigatorHost.
     */
    private val connectionObserver = Observer<Unit> {
        val isOnline = isNetworkAvailable(context)

        if ((navigator as NavigatorHost).state() !is ConnectedState) {
            // show the toolbar items only while online
            children.forEach { it.visibility = if (isOnline) VISIBLE else GONE }

            binding.noConnectionIcon.apply {
                visibility = if (isOnline.not()) VISIBLE else GONE
            }

            binding.noConnectionMessage.apply {
                visibility = if (isOnline.not()) VISIBLE else GONE
            }

            binding.closeButton.visibility = VISIBLE
        } else {
            hideRunnable.run()
        }

    }
    /**
     * Any closeFlow emission hides the toolbar.
     */
    private val closeObserver = Observer<Unit> { hideRunnable.run() }

    /**
     * Setup and teardown are tied to visibility changes, not to these lifecycle callbacks.
     */
    override fun onCreate() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onShow() {}

    override fun onHide() {}

    override fun onDestroy() {}

    override fun onStart() {}

    /**
     * Hiding on stop runs the same detach path as any other hide.
     */
    override fun onStop() {
        hideRunnable.run()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // This callback also fires when an ancestor changes visibility; only changes to this view
        // itself are handled.
        if (changedView != this) {
            return
        }

        // removeObserver must receive the same instances passed to observeForever.
        val activeCloseObserver = closeObserver
        val activeConnectionObserver = connectionObserver
        val activeThemeObserver = themeObserver

        if (visibility == VISIBLE) {
            // Built only once; the layout editor skips building because the component graph is not
            // available there.
            if (!::viewModel.isInitialized && !isInEditMode) {
                // ComponentHolder.component must be set before the first show, or !! throws.
                val component = ComponentHolder.component!!
                val binder = component.binder
                navigator = binder.navigator
                // The module must be a ToolbarModule, or this cast throws.
                val imeFeature = component.module as ToolbarModule

                viewModel = TooltipViewModel(
                    ToolbarStore(imeFeature.context, imeFeature.config(),
                        ToolbarLoader(imeFeature.config())
                    ),
                    ToolbarPresenter(
                        imeFeature.settings(),
                        ToolbarUiHelper(imeFeature.context),
                        imeFeature.context
                    ),
                    ToolbarRepository(imeFeature.context, imeFeature.config(), ToolbarLoader(imeFeature.config())),
                    binder.lifecycleOwner,
                    binder.editor,
                    binder.viewsHandler,
                    binder.navigator,
                    imeFeature.analytics(),
                    component.toolbarFlowProvider.get(),
                    component.toolbarSourceProvider.get(),
                    imeFeature.context,
                    Dispatchers.Main,
                    ToolbarUiHelper(imeFeature.context)
                )
            }
            // Starts shifted left by one full screen width and slides back into place.
            translationX = -screenWidth // Set the initial position off-screen
            animate().translationX(0f)
            val background = ContextCompat.getDrawable(viewModel.store.context, R.drawable.mocha_jalbedor_text_tooltip_toolbar_background)
            val color = viewModel.store.themeState().accentColor
            // A transparent accent leaves the drawable's own colour in place.
            if (color != Color.TRANSPARENT) {
                background?.setTint(color)
            }
            setBackground(background)
            // Applies the current theme immediately instead of waiting for an emission.
            activeThemeObserver.onChanged(Unit)
            // observeForever is not tied to a lifecycle, so these observers must be removed in the
            // else branch; each show registers them again.
            viewModel.themeFlow.observeForever(activeThemeObserver)
            viewModel.connectionFlow.observeForever(activeConnectionObserver)
            viewModel.closeFlow.observeForever(activeCloseObserver)

            // Listeners are replaced on every show. Each icon and its label behave alike: with no
            // entry or no className the click is ignored, and without hasClick() nothing happens;
            // otherwise the toolbar navigates and hides.
            binding.iconPrimary.setOnClickListener {
                val primaryText = viewModel.store.presenterState().state().primaryText
                val className = primaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.textPrimary.setOnClickListener {
                val primaryText = viewModel.store.presenterState().state().primaryText
                val className = primaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.iconSecondary.setOnClickListener {
                val secondaryText = viewModel.store.presenterState().state().secondaryText
                val className = secondaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.textSecondary.setOnClickListener {
                val secondaryText = viewModel.store.presenterState().state().secondaryText
                val className = secondaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.iconTertiary.setOnClickListener {
                val tertiaryText = viewModel.store.presenterState().state().tertiaryText
                val className = tertiaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.textTertiary.setOnClickListener {
                val tertiaryText = viewModel.store.presenterState().state().tertiaryText
                val className = tertiaryText?.className ?: return@setOnClickListener
                if (state.hasClick()) {
                    navigator.navigateToClassName(className)
                    hideRunnable.run()
                }
            }
            binding.closeButton.setOnClickListener {
                // Records the hidden state in the store before the view itself is hidden.
                viewModel.store.setPresenter(state.hide())
                hideRunnable.run()
            }

        } else {
            // Drops any hideRunnable already posted to the view's handler.
            handler.removeCallbacks(hideRunnable)
            // A hide can come before any show, for example from onStop, and at that point there is
            // nothing to detach.
            if (::viewModel.isInitialized) {
                viewModel.themeFlow.removeObserver(activeThemeObserver)
                viewModel.connectionFlow.removeObserver(activeConnectionObserver)
                viewModel.closeFlow.removeObserver(activeCloseObserver)
                (viewModel.editor as KeyboardEditor).removeListener(viewModel)
                (viewModel.viewsHandler as KeyboardViewsHandler).unregister(viewModel.viewsListener)
            }
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAGS = 0
    }
}
