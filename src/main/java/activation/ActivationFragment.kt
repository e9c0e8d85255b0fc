/*
 * Shows the keyboard activation switch screen and routes the user on from it. It inflates and
 * binds the layout, logs a screen-shown event and fills both side texts with the app name. On
 * resume, and each time the window regains focus, it reads ActivationConfig.state() and moves on
 * through the presenter's activation navigator. The presenter must be set before the view is
 * created. The focus listener added in onViewCreated is removed again in onDestroyView.
 */
package activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.ScreenEvent
import app.social.filters.ClickActionListener
import com.qualeren.sdk.internal.framework.database.FilterWordDao
import config.ActivationConfig
import contract.StickerPacksContract
import databinding.TappaActivationSwitchKeyboardFragmentBinding
import delegate.ViewBindingDelegate
import events.EventFactory

class ActivationFragment : Fragment(), StickerPacksContract, ViewTreeObserver.OnWindowFocusChangeListener {

    /**
     * Backed by ViewBindingDelegate; it is assigned in onCreateView, and every later lifecycle
     * method reads it.
     */
    private var binding: TappaActivationSwitchKeyboardFragmentBinding by ViewBindingDelegate()
    /**
     * Must be assigned before onViewCreated and onResume run, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FilterWordDao

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            2131558627,
            container,
            false,
        )
        binding = TappaActivationSwitchKeyboardFragmentBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        // Unregisters the listener added in onViewCreated, so that callbacks to this fragment stop
        // once its view is gone.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val activationNavigator = presenter.activationNavigator
        val activationState = ActivationConfig.state()
        // The first matching branch wins. A selected keyboard with activation unfinished goes to
        // the switch screen, and a selected keyboard with activation finished goes to usage. A
        // keyboard that is not enabled goes to the enable screen. An enabled keyboard that is not
        // selected stays on this screen.
        when {
            activationState.isKeyboardSelected() && !presenter
                .activationPreferences
                .hasFinishedActivation() -> activationNavigator.openKeyboardSwitchScreen()
            activationState.isKeyboardSelected() -> activationNavigator.openUsageScreen()
            !activationState.isKeyboardEnabled() -> activationNavigator.openEnableScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val analyticsListener = presenter.analyticsListener
        val screen = ScreenEvent.ACTIVATION_SETTINGS
        val event = EventFactory.create(screen, "screen", "ui_screen_shown", 0)
        event.param("name", screen.name)
        val type = screen.type
        // The type parameter is only added when the screen defines one.
        if (type != null) {
            event.param("type", type)
        }
        analyticsListener.dispatch(event, false)

        binding.buttonSwitchKeyboard.setOnClickListener(
            ClickActionListener(
                target = this,
                action = 1,
            ),
        )

        val appName = getString(2131951935)
        binding.textLeft.initText(2131952231, appName)
        binding.textRight.initText(2131952232, appName)

        view.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Losing focus is ignored, and only a selected keyboard leads anywhere; otherwise the
        // screen stays.
        if (hasFocus) {
            val activationNavigator = presenter.activationNavigator
            val activationPresenter = presenter.activationPreferences

            val activationState = ActivationConfig.state()
            when {
                activationState.isKeyboardSelected() -> {
                    if (!activationPresenter.hasFinishedActivation()) {
                        activationNavigator.openKeyboardSwitchScreen()
                    } else {
                        // Before opening usage, the finished activation is recorded under
                        // "activation_completed".
                        val editor = activationPresenter.preferences.edit()
                        editor.putBoolean("activation_completed", true)
                        editor.apply()
                        activationNavigator.openUsageScreen()
                    }
                }
            }
        }
    }

    // Fills the text only when the layout left it empty.
    private fun TextView.initText(resId: Int, appName: String) {
        // Keeps any text that the layout already set.
        if (text.isEmpty()) text = getString(resId, appName)
    }
}
