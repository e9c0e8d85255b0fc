package app.social.filters

import activation.ActivationFragment
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.ScreenEvent
import app.di3.ComponentHolder
import com.qualeren.sdk.events.internal.track.TrackingUtils

internal class ClickActionListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 requires a MiviLorInfoAdapter target. Any other action requires an
        // ActivationFragment, or the cast throws ClassCastException.
        when (action) {
            0 -> (target as MiviLorInfoAdapter).impressionTracker.onCloseClicked()
            else -> {
                val fragment = target as ActivationFragment
                val presenter = fragment.presenter
                val analyticsListener = presenter.analyticsListener
                val event = TrackingUtils.actionEvent("switch_keyboard", ScreenEvent.ACTIVATION_SETTINGS)

                // The tracking event is dispatched before the picker opens.
                analyticsListener.dispatch(event, false)

                val component = ComponentHolder.component
                val context = component.requestContext.get().context
                // Uses the context from the component rather than the clicked view's.
                val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).showInputMethodPicker()
            }
        }
    }
}
