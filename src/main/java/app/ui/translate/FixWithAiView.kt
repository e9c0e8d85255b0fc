package app.ui.translate

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import styles.StyleSheet

/**
 * The fix-with-AI bar that shows over the toolbar: close, "fix text", the translation language
 * (a tap opens the language screen) and "translate"; while a request runs it shows progress, and
 * without a connection it says so. Its taps go to [FixWithAiClickListener], which reaches the
 * [fixWithAIHandler].
 */
class FixWithAiView(context: Context) : FrameLayout(context) {
    val binding: FixWithAiBinding = FixWithAiBinding.inflate(LayoutInflater.from(context), this)

    var fixWithAIHandler: Any? = null

    /** The state shown now. */
    var lastState: Any = AdController
        private set

    /** The state to go back to when the connection returns. */
    var pendingState: Any = AdController

    private var textPresent = false

    init {
        binding.closeButton.setOnClickListener(FixWithAiClickListener(this, 1))
        binding.noNetworkView.setOnClickListener(FixWithAiClickListener(this, 3))
        binding.languageButton.setOnClickListener(FixWithAiClickListener(this, 2))
        binding.translateButton.setOnClickListener(FixWithAiClickListener(this, 4))
        binding.fixButton.setOnClickListener(FixWithAiClickListener(this, 5))
        binding.doneButton.setOnClickListener(FixWithAiClickListener(this, 0))
        render()
    }

    fun setState(state: Any) {
        lastState = state
        render()
    }

    /** Whether the field holds text to fix or translate. */
    fun setTextPresent(present: Boolean) {
        textPresent = present
        render()
    }

    fun setStyles(styles: StyleSheet) {
        setBackgroundColor(styles.backgroundColor())
        val text = styles.textColor()
        listOf(binding.closeButton, binding.labelView, binding.textView, binding.noNetworkView).forEach { it.setTextColor(text) }
        binding.progress.indeterminateTintList = ColorStateList.valueOf(styles.accentColor())
    }

    private fun render() {
        val state = lastState
        binding.noNetworkView.visibility = if (state === ViewState) View.VISIBLE else View.GONE
        binding.buttons.visibility = if (state === ViewState) View.GONE else View.VISIBLE
        binding.progress.visibility = if (state === ContainerView) View.VISIBLE else View.GONE
        val ready = state === AdController
        binding.fixButton.isEnabled = ready && textPresent
        binding.translateButton.isEnabled = ready && textPresent
        binding.languageButton.isEnabled = ready
        binding.doneButton.visibility = if (state === LoadingView) View.VISIBLE else View.GONE
        binding.fixButton.visibility = if (state === LoadingView) View.GONE else View.VISIBLE
        binding.translateButton.visibility = if (state === LoadingView) View.GONE else View.VISIBLE
    }
}
