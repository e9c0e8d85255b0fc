package activation.success

import android.content.ComponentName
import android.content.Context
import android.view.ViewTreeObserver
import app.analytics.Analytics
import app.telemetry.helpers.SdkUtils
import app.tracking.AnalyticsEvent
import contract.StickerPacksContract
import com.qualeren.keyboard.R
import io.reactivex.Single
import startup.ActivationConfig

/** The success screen as its presenter knows it: a fragment injected on attach (StickerPacksContract). */
interface ActivationSuccessView : StickerPacksContract

/** A tap on the success screen, sent under its event name. */
class ActivationSuccessAction(val eventName: String)

/** Makes the onboarding interstitial's controller (a new one each time). */
class AdControllerFactory(private val provider: () -> Any) {
    fun create(): Any = provider()
}

/** The analytics of the app's graph, which the success screen's advert events go to. */
class AnalyticsComponentHolder(val analytics: Analytics)

/** The keyboard's setup: completed when enabled and chosen; ready for the next step once enabled. */
class AppForeground(private val config: ActivationConfig) {
    fun isCompleted(): Boolean = config.isActivated()

    fun isReady(): Boolean = config.isKeyboardEnabled()
}

/** The success screen's learn-more link (blank when the build has none). */
class LearnMoreRepository(private val context: Context) {
    fun loadLearnMore(): Single<String> =
        Single.fromCallable { context.getString(R.string.activation_success_learn_more_url) }
}

/**
 * The success screen's layout listener (the success presenter's piece of KeyboardLayoutListener):
 * when the default keyboard changed since the last look, the switch is reported.
 */
class ActivationLayoutListener(private val presenter: ActivationSuccessPresenter) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val context = presenter.context
        val current = SdkUtils.getDefaultInputMethodId(context) ?: return
        val last = presenter.lastMessage
        if (last != null && current != last) {
            val name = if (ComponentName.unflattenFromString(current)?.packageName == context.packageName) "keyboard_switched_to_us" else "keyboard_switched_to_other"
            val event = AnalyticsEvent(name, 0).put("from", last).put("to", current).put("reason", "onboarding")
            presenter.analytics.dispatch(event, false)
            presenter.lastMessage = current
        }
    }
}
