/*
 * Checks that the onboarding overlay's button removes the overlay and that the dismissal is
 * remembered across helper instances.
 */
package onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import app.keyboard.core.InputServices
import app.keyboard.core.SubtypeLanguageProvider
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The multi-language onboarding over the keyboard: shown until the user dismisses it once. */
@RunWith(RobolectricTestRunner::class)
class KeyboardOnboardingViewSeenHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun gotItRemovesTheOverlayAndMarksItSeen() {
        RichInputMethodManager.init(context)
        // The helper takes a language provider built over fresh input services.
        val helper = KeyboardOnboardingViewSeenHelper(context, SubtypeLanguageProvider(InputServices()))
        assertFalse(helper.isSeen)
        var shown: View? = null
        // The first callback receives the overlay to add and the second removes it. Both write to
        // `shown`, so its value tracks what is on screen.
        helper.showOnboarding(FrameLayout(context), { shown = it }, { shown = null })
        val overlay = shown as ViewGroup
        // Exactly one direct child of the overlay must be a Button.
        val gotIt = (0 until overlay.childCount).map { overlay.getChildAt(it) }.filterIsInstance<Button>().single()
        assertNotNull(shown)
        gotIt.performClick()
        assertNull(shown)
        // A new helper reads the seen mark as set, so the mark is stored outside the instance.
        assertTrue(KeyboardOnboardingViewSeenHelper(context, SubtypeLanguageProvider(InputServices())).isSeen)
    }
}
