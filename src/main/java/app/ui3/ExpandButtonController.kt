/*
 * Shows the nested buttons of an expand button as a grid that is hosted in the keyboard content,
 * and tears that grid down again. onShow logs the screen, marks the holder and the shared
 * ButtonState as expanded, hosts a RecyclerView backed by ExpandedButtonsAdapter, and subscribes
 * to each nested button and to the IME lifecycle. onHide undoes each of these steps. While the
 * grid is shown, a button update only refreshes the existing adapter, whereas updateViewLayout
 * rebuilds the adapter or, once no buttons are left, clears the screens.
 */
package app.ui3

import app.analytics.Analytics
import app.tracking.AnalyticsEvent
import analytics.KeyboardAnalytics
import app.analytics.ScreenEvent
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.Navigator
import app.keyboard.core.Screen
import app.keyboard.core.ViewsHandler
import app.sync.ToolbarStyles
import com.qualeren.keyboard.framework.R

internal class ExpandButtonController(
    private val expandButton: NestedButtonsHolder,
    private val themes: ToolbarStyles,
    val context: Context,
    private val layout: ViewsHandler,
    private val imeLifecycle: LifecycleOwner,
    private val imeLifecycleListenerRegistry: Navigator,
    private val expandedButtonScreenState: ButtonState,
    @JvmField val analytics: Analytics,
    @JvmField val keyboardAnalytics: KeyboardAnalytics
) : Screen, ImeLifecycleListener {

    /**
     * Set in onShow and cleared in onHide, so refreshAdapter and updateViewLayout leave the grid
     * alone while the screen is hidden.
     */
    private var recyclerView: RecyclerView? = null

    override fun getAnalyticsScreen(): ScreenEvent =
        ScreenEvent.EXPANDED_BUTTONS

    override fun onHide() {
        expandedButtonScreenState.enabled = false
        expandButton.expanded = false
        // The holder's root callback runs after expanded changes, once on each side: here with
        // false, and in onShow with true.
        expandButton.root.invoke()
        layout.restoreKeyboardLayout()
        recyclerView = null

        for (b in expandButton.nestedButtons) {
            b.removeListener(::onButtonUpdate)
        }
        imeLifecycle.removeLifecycleListener(this)
    }

    override fun onShow() {
        val screen = ScreenEvent.EXPANDED_BUTTONS
        // The type field is added only when the screen has a type, so the event carries either one
        // or two fields.
        val event = AnalyticsEvent("ui_screen_shown", 0)
        event.put("name", screen.name)
        val type = screen.type
        if (type != null) {
            event.put("type", type)
        }
        analytics.dispatch(event, false)
        expandButton.expanded = true
        expandButton.root.invoke()
        expandedButtonScreenState.enabled = true

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, because hostKeyboardContent below is what receives and places
        // it.
        val overlay = inflater.inflate(R.layout.expand_host, null, false)

        val recyclerView = overlay.requireViewById<RecyclerView>(R.id.expand_host_recycler_view)
        this.recyclerView = recyclerView
        recyclerView.background = android.graphics.drawable.ColorDrawable(themes.palette.backgroundColor)

        // Column count comes from an integer resource.
        val columns = recyclerView.resources.getInteger(R.integer.sm_w320dp)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columns)

        recyclerView.adapter = ExpandedButtonsAdapter(
            this,
            expandButton.nestedButtons
        )

        layout.hostKeyboardContent(overlay)

        // Listeners are added only after the adapter is set, so an update that arrives finds the
        // adapter already in place.
        for (b in expandButton.nestedButtons) {
            b.addListener(::onButtonUpdate)
        }
        imeLifecycle.addLifecycleListener(this)
    }

    private fun onButtonUpdate() {
        refreshAdapter(this)
    }

    /**
     * Back presses and the IME lifecycle callbacks are ignored, and the controller is registered
     * for the lifecycle only between onShow and onHide.
     */
    override fun onBackPressed() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onPause2() {
        // no-op
    }

    override fun onStart() {
        // no-op
    }

    override fun onStop() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

    override fun updateViewLayout() {
        val nestedButtons = expandButton.nestedButtons

        // An empty list means nothing remains to show, so every screen is cleared instead of
        // drawing an empty grid.
        if (nestedButtons.isEmpty()) {
            // we have no more buttons, pop this screen
            imeLifecycleListenerRegistry.clearScreens()
            return
        }

        // Each current button is unsubscribed and subscribed again, so buttons added since onShow
        // also trigger refreshes.
        for (b in nestedButtons) {
            b.removeListener(::onButtonUpdate)
            b.addListener(::onButtonUpdate)
        }

        val recyclerView = recyclerView
        if (recyclerView != null) {
            // Re-read the span count and rebuild the adapter for the current buttons.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            // The span count is read again because an integer resource can resolve to a different
            // value after a configuration change.
            layoutManager.setSpanCount(recyclerView.resources.getInteger(R.integer.sm_w320dp))
            recyclerView.adapter = ExpandedButtonsAdapter(
                this,
                nestedButtons
            )
        }
    }

    companion object {
        /**
         * Notifies a whole-list change on the current adapter; when the screen is hidden the
         * recycler is null and nothing happens.
         */
        private fun refreshAdapter(expandController: ExpandButtonController) {
            val recyclerView = expandController.recyclerView
            if (recyclerView != null) {
                val adapter = recyclerView.adapter
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
