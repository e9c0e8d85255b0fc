/*
 * Robolectric tests of the onboarding that runs from EntryActivity into ActivationActivity:
 * splash, benefits carousel, data-consent question, adding the keyboard in system settings,
 * choosing it as the default, and the success screen. startFlow launches the entry screen, follows
 * the intent it starts and keeps the controller in flow so endFlow can tear it down. waitFor polls
 * a condition while advancing the main looper in 16 ms steps, because the slides, timers and
 * Compose content arrive asynchronously. Process-wide state is set and reset around each test: the
 * carousel delay in ActivationConfig, the RxJava scheduler handlers and, in one test, the client
 * config. The keyboard's enabled and chosen state is set through the InputMethodManager shadow and
 * the DEFAULT_INPUT_METHOD secure setting.
 */
package com.qualeren.keyboard.framework.activation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import activation.onboarding.ActivationFragment
import android.os.SystemClock
import android.view.MotionEvent
import app.onboarding.OnboardingPreferences
import config.ActivationConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Before
import app.onboarding.OnboardingStep
import com.calsara.keyboard.EntryActivity
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActivationFlowTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var flow: ActivityController<ActivationActivity>? = null

    /** Ends the screen and runs what it left queued, so no Compose work stays pending for later tests. */
    @Before
    fun quickSlides() {
        // Shortens the carousel's auto-advance delay to 300 ms, so the slide changes waited for
        // below come quickly; endFlow restores 4000 ms.
        ActivationConfig.timerDelay = 300L
    }

    @After
    fun endFlow() {
        // flow stays null in tests that never start the flow, so nothing is torn down there.
        flow?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        ActivationConfig.timerDelay = 4000L
        // Null handlers restore RxJava's own schedulers after the drag test's test clock.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    /** The benefits carousel that follows the splash, once its slides are in. */
    private fun benefits(activity: ActivationActivity): ActivationFragment {
        // Waits first for the navigator to reach BENEFITS, then for the newest fragment to have a
        // view and a two-page adapter; the carousel is taken as the last fragment in the support
        // fragment manager.
        waitFor("the benefits carousel") { activity.navigator.currentStep() == OnboardingStep.BENEFITS }
        val carousel = activity.supportFragmentManager.fragments.last() as ActivationFragment
        waitFor("the slides") { carousel.view != null && carousel.binding.pager.adapter?.count == 2 }
        return carousel
    }

    /** A release start with the keyboard not activated, as the launcher does it. */
    private fun startFlow(): ActivityController<ActivationActivity> {
        val entry = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        // With the keyboard not activated, EntryActivity starts ActivationActivity; that same
        // intent builds the flow, so its extras carry over.
        val next = shadowOf(entry).nextStartedActivity
        assertEquals(ActivationActivity::class.java.name, next.component!!.className)
        val controller = Robolectric.buildActivity(ActivationActivity::class.java, next).setup()
        flow = controller
        ShadowLooper.idleMainLooper()
        return controller
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 10 s of wall-clock time; each round sleeps 10 ms of real time for
        // background threads and advances the looper 16 ms, about one frame.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
    }

    private fun enableKeyboard() {
        // Uses the public four-argument InputMethodInfo constructor (package, service class,
        // label, settings activity) to describe this app's IME; putting it in the enabled list is
        // what the add-keyboard step detects.
        val info = InputMethodInfo::class.java
            .getConstructor(String::class.java, String::class.java, CharSequence::class.java, String::class.java)
            .newInstance(app.packageName, "com.calsara.keyboard.CalsaraIME", "Calsara", null)
        shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).setEnabledInputMethodInfoList(listOf(info))
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match of the
     * given type.
     */
    private fun find(view: View, type: Class<*>): Any? {
        if (type.isInstance(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** The Compose node that shows `text`, from the screen's composition root. */
    private fun composeNode(activity: ActivationActivity, text: String): SemanticsNode? {
        // Compose's root view implements RootForTest; before any composition exists, the lookup
        // gives null, which waitFor treats as not ready.
        val root = find(activity.window.decorView, RootForTest::class.java) as RootForTest? ?: return null
        fun search(node: SemanticsNode): SemanticsNode? {
            val texts = node.config.getOrNull(SemanticsProperties.Text)
            if (texts != null && texts.any { it.text == text }) return node
            // Walks the unmerged semantics tree depth-first, so text nodes are found even inside
            // clickable parents; the first match wins.
            return node.children.firstNotNullOfOrNull(::search)
        }
        return search(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun splashThenConsentThenAddAndChooseKeyboard() {
        val controller = startFlow()
        val activity = controller.get()
        assertEquals(OnboardingStep.SPLASH, activity.navigator.currentStep())
        waitFor("the splash") { composeNode(activity, "Calsara Keyboard") != null }

        // The splash fades out by itself; the benefits carousel (six benefits, three to a slide)
        // moves on by itself, and its button goes on with the flow: the consent step is asked first.
        val carousel = benefits(activity)
        assertEquals("Why use Calsara Keyboard?", carousel.binding.title.text.toString())
        // With two slides, the carousel moves to page 1 and then wraps back to 0 on its own.
        waitFor("the next slide") { carousel.binding.pager.currentItem == 1 }
        waitFor("the first slide again") { carousel.binding.pager.currentItem == 0 }
        carousel.binding.button.performClick()
        waitFor("the consent step") { activity.navigator.currentStep() == OnboardingStep.COLLECT_DATA }
        waitFor("the consent buttons") { composeNode(activity, "No, thanks") != null }
        // The text node carries no click action; its parent holds OnClick, which is invoked
        // directly.
        composeNode(activity, "No, thanks")!!.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        val preferences = OnboardingPreferences(app)
        assertTrue(preferences.isDataCollectionAsked())
        // Declining still marks the question as asked, so the consent step is not shown again.
        assertFalse(preferences.isDataSharingAccepted())

        // Adding the keyboard opens the system's input-method settings and polls for it.
        waitFor("the add-keyboard step") { activity.navigator.currentStep() == OnboardingStep.ADD_KEYBOARD }
        (find(activity.window.decorView, Button::class.java) as Button).performClick()
        // The first Button found in the window belongs to the add-keyboard step, and tapping it
        // opens the input-method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        enableKeyboard()
        // Advancing 250 ms lets the step's polling see the enabled keyboard and bring
        // ActivationActivity back to the front.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(ActivationActivity::class.java.name, back.component!!.className)
        // Pausing and resuming reproduces the return from settings, and the resume moves the flow
        // to SWITCH_KEYBOARD.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(OnboardingStep.SWITCH_KEYBOARD, activity.navigator.currentStep())

        // Once the keyboard is chosen, the success screen shows; its button ends the flow,
        // recorded as finished, on the main app.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName(app.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
        )
        // Setting DEFAULT_INPUT_METHOD to this IME's short component name marks the keyboard as
        // chosen, and the resume then reaches SUCCESS.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(OnboardingStep.SUCCESS, activity.navigator.currentStep())
        // A lambda, so each poll looks the button up anew; it can be null until the success layout
        // is in place.
        val done = { activity.findViewById<Button>(com.calsara.keyboard.R.id.learn_more_button_continue) }
        waitFor("the success screen") { done()?.let { it.isShown && it.text == "Continue" } == true }
        done()!!.performClick()
        // nextStartedActivity pops one intent per call and returns null when none are left, so
        // this drains every started intent in order; the main app must be among them.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), "com.calsara.keyboard.features.mainApp.MainAppActivity" in started)
        assertTrue(activity.isFinishing)
        assertTrue(preferences.isActivated())
    }

    @Test
    fun draggingTheSlidesStopsTheirAutoAdvance() {
        // The auto-advance timer runs on RxJava's computation scheduler, subscribed on its io one:
        // both follow a test clock here.
        val clock = TestScheduler()
        // Both handlers return the same TestScheduler, so the timer moves only when advanceTimeBy
        // is called.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { clock }
        val pager = benefits(startFlow().get()).binding.pager
        val time = SystemClock.uptimeMillis()
        // A down at x 400, moves to 300 and then 250 (a 150 px drag to the left), and a cancel
        // instead of an up.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_CANCEL to 250f)) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))
        }
        // Without the drag the carousel would have moved on after 300 ms.
        clock.advanceTimeBy(1_500, TimeUnit.MILLISECONDS)
        ShadowLooper.idleMainLooper()
        // The pager is still on the first slide after 1.5 s of test time.
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun answeredConsentAndAddedKeyboardGoStraightToChoosing() {
        // Marks the consent question as answered in the onBoardingFinished preferences, so
        // COLLECT_DATA is skipped; with the keyboard already enabled, ADD_KEYBOARD is skipped as
        // well.
        app.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE).edit()
            .putBoolean("asked_about_data_collection", true).commit()
        enableKeyboard()
        val activity = startFlow().get()
        benefits(activity).binding.button.performClick()
        waitFor("the switch-keyboard step") { activity.navigator.currentStep() == OnboardingStep.SWITCH_KEYBOARD }
        // Starting the flow set the activation reminders.
        for (name in listOf("trigger 5min", "trigger 24h")) {
            // Each unique work name must hold exactly one request; the name doubles as the
            // assertion message.
            assertEquals(name, 1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().size)
        }
    }

    @Test
    fun withDataSharingAcceptedTheSuccessStepGoesOnWhenTheInterstitialHasNoFill() {
        // The synced client config names an ad server: the onboarding interstitial is on.
        val framework = com.qualeren.sdk.internal.di.ComponentHolder.requireFramework()
        // Writes a client config that names an ad server into the framework's storage and reloads
        // it, turning the onboarding interstitial on for this test only.
        framework.storage.clientConfig.set("""{"ad_server_url_format":"https://ads.example/ad"}""")
        framework.clientConfigLoader().updateClientConfig()
        try {
            app.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE).edit()
                .putBoolean("asked_about_data_collection", true).commit()
            enableKeyboard()
            val controller = startFlow()
            val activity = controller.get()
            benefits(activity).binding.button.performClick()
            waitFor("the switch-keyboard step") { activity.navigator.currentStep() == OnboardingStep.SWITCH_KEYBOARD }
            Settings.Secure.putString(
                app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
                ComponentName(app.packageName, "com.calsara.keyboard.CalsaraIME").flattenToShortString(),
            )
            controller.pause().resume()
            ShadowLooper.idleMainLooper()
            assertEquals(OnboardingStep.SUCCESS, activity.navigator.currentStep())
            // The ads stand-in answers the interstitial's request with no fill: the ad frame goes
            // and the button shows, with no pause and resume of the screen.
            val done = { activity.findViewById<Button>(com.calsara.keyboard.R.id.learn_more_button_continue) }
            waitFor("the success screen") { done()?.let { it.isShown && it.text == "Continue" } == true }
        } finally {
            // Clears the stored config and reloads it, so later tests run without an ad server
            // even if this one fails.
            framework.storage.clientConfig.set(null)
            framework.clientConfigLoader().updateClientConfig()
        }
    }
}
