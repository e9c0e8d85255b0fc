package addkeyboard

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.onboarding.ActivationHandlerHolder
import app.onboarding.ActivationPollHandler
import app.onboarding.StepView
import com.calsara.keyboard.R
import contract.StickerPacksContract
import presentation.ActivationPresenter
import startup.ActivationConfig

/**
 * The step that has the keyboard added (enabled) in the system's input-method settings. While
 * the settings are open, ActivationPollHandler watches for the keyboard and brings the flow back.
 */
class AddKeyboardFragment : Fragment(), StickerPacksContract {
    lateinit var presenter: ActivationPresenter
    lateinit var pollHolder: ActivationHandlerHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appName = getString(R.string.app_name)
        return StepView.create(
            requireContext(),
            getString(R.string.activation_add_keyboard_title, appName),
            getString(R.string.activation_add_keyboard_text, appName),
            getString(R.string.activation_add_keyboard_button),
            ::addKeyboard,
        )
    }

    /** Back from the settings with the keyboard enabled, the flow moves on. */
    override fun onResume() {
        super.onResume()
        if (ActivationConfig.getInstance().isKeyboardEnabled()) {
            presenter.showNextStep()
        }
    }

    /** Only one poll runs: an earlier one is dropped before the new one is stored. */
    fun addKeyboard() {
        val activity = requireActivity()
        pollHolder.handler?.removeMessages(0)
        val poll = ActivationPollHandler(activity, null)
        poll.sendMessageDelayed(poll.obtainMessage(0), poll.pollDelayMs.toLong())
        pollHolder.handler = poll
        activity.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addCategory(Intent.CATEGORY_DEFAULT))
    }
}
