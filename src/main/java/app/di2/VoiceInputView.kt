/*
 * Lays out a horizontal row with a hint text that takes the spare width and a mic image button at
 * the end. A click on the button calls whatever micButtonClick holds at that moment. The button is
 * sized to a square from the row's height, either immediately or after the next layout, and then
 * styled. When the row is attached, its background and the button icon are colored from the
 * selected theme if keyboardThemesRepo is set. The companion functions let LayoutChangeHandler
 * kind 0 reach the private button.
 */
package app.di2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import app.keyboard.theme.BrowserTabsStore
import androidx.core.content.ContextCompat
import app.theme2.ThemeRepository
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import com.qualeren.sdk.internal.ImageUrlUtils

class VoiceInputView(context: Context) : LinearLayout(context, null, 0) {
    /**
     * Both children are created on first access, which happens in init when they are added.
     */
    private val textViewLazy = lazy { AppCompatTextView(context) }
    private val micButtonLazy = lazy {
        // The listener reads micButtonClick at click time, so a reassignment after construction
        // still takes effect.
        ImageView(context).apply { setOnClickListener { micButtonClick() } }
    }
    var keyboardThemesRepo: BrowserTabsStore? = null

    var micButtonClick: () -> Unit = { }

    init {
        // Setting a listener makes the row clickable, so taps on it are consumed rather than
        // reaching views behind it.
        setOnClickListener { }
        orientation = HORIZONTAL
        // Weight 1 lets the text fill whatever width the button leaves.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { weight = 1f })
        addView(
            micButton,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginEnd = ImageUrlUtils.dpToPx(20) },
        )
        // The height is only trusted when the view is laid out and has no pending layout request.
        // Otherwise the sizing waits for the next layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            micButtonOf(this).apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.width = this@VoiceInputView.height - ImageUrlUtils.dpToPx(6) * 2
                lp.height = lp.width
                styleMicButton(this@VoiceInputView)
                layoutParams = lp
            }
        } else {
            // The same sizing as above, once the height is known (LayoutChangeHandler kind 0).
            doOnNextLayout { v ->
                micButtonOf(this).apply {
                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    // v is this view, because doOnNextLayout is registered on it.
                    lp.width = v.height - ImageUrlUtils.dpToPx(6) * 2
                    lp.height = lp.width
                    styleMicButton(this@VoiceInputView)
                    layoutParams = lp
                }
            }
        }
        gravity = Gravity.CENTER_VERTICAL
    }

    fun showHintIdle() {
        textView.setText(R.string.the_keyboard_is_listening)
    }

    fun showHintListening() {
        textView.setText(R.string.the_keyboard_idk)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In layout preview, the row shows a blue background and skips the theme lookup.
        if (isInEditMode) {
            setBackgroundColor(Color.BLUE)
            return
        }
        // Each missing piece returns early. With no repo or no toolbar color, nothing is themed.
        // With no drawable, only the background is set.
        val themesRepo = keyboardThemesRepo ?: return
        // This throws ClassCastException if the store is not a ThemeRepository.
        val theme = (themesRepo as ThemeRepository).getSelectedTheme()
        val bodyColor = theme.resources?.toolbarColor ?: return
        setBackgroundColor(bodyColor)
        val icon = ContextCompat.getDrawable(context, R.drawable.ocr1_icon_big) ?: return
        // The icon is tinted with the same color as the row background.
        DrawableCompat.setTint(icon, bodyColor)
        micButton.setImageDrawable(icon)
    }

    private val micButton: ImageView
        get() = micButtonLazy.value

    private val textView: AppCompatTextView
        get() = textViewLazy.value

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun micButtonOf(view: VoiceInputView): ImageView = view.micButton

        @JvmStatic
        fun styleMicButton(view: VoiceInputView) {
            view.micButton.apply {
                // Gives the button equal padding on all sides, a rounded background, and makes it
                // visible.
                val padding = ImageUrlUtils.dpToPx(4)
                setPadding(padding, padding, padding, padding)
                setBackgroundResource(R.drawable.speech_rounded_corners)
                visibility = View.VISIBLE
            }
        }
    }
}
