/*
 * Shows the step with a button that opens the system's keyboard picker. When the fragment resumes,
 * and each time its window regains focus, it checks whether this app's keyboard is the current
 * input method and moves the presenter on if so. The focus listener lets a choice made in the
 * picker be seen even when the fragment was not paused.
 */
package switchkeyboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.onboarding.StepView
import com.calsara.keyboard.R
import contract.StickerPacksContract
import presentation.ActivationPresenter
import startup.ActivationConfig

/**
 * The step that has the keyboard chosen as the current one through the system's keyboard picker;
 * the choice is read again whenever the window gets the focus back from the picker.
 */
class SwitchKeyboardFragment : Fragment(), StickerPacksContract, ViewTreeObserver.OnWindowFocusChangeListener {
    lateinit var presenter: ActivationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appName = getString(R.string.app_name)
        return StepView.create(
            requireContext(),
            getString(R.string.activation_switch_keyboard_title, appName),
            getString(R.string.activation_switch_keyboard_text, appName),
            getString(R.string.activation_switch_keyboard_button),
        ) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added with the view and removed in onDestroyView, so it does not outlive
        // the view it was added to.
        view.viewTreeObserver.addOnWindowFocusChangeListener(this)
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This also covers a keyboard that is already chosen when the step first shows, which
        // moves straight on.
        moveOnIfChosen()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) moveOnIfChosen()
    }

    /**
     * presenter must be assigned before the fragment resumes, because this reads it as soon as the
     * keyboard is the current one.
     */
    private fun moveOnIfChosen() {
        if (ActivationConfig.getInstance().isKeyboardSelected()) {
            presenter.showNextStep()
        }
    }
}
