/*
 * Runs the policy-page update check end to end: the real keyboard service starts on a text field
 * while a local pages server answers its requests. Each test resets the manager singleton and
 * points the pages URL setting at the server. It then reads the outcome from the shared
 * preferences the check writes (last check time and one stored ETag per page) and from whether a
 * notice popup appeared. The check finishes off the main thread, so tests poll with waitFor.
 */
package consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.text.Spanned
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.calsara.keyboard.R
import com.qualeren.keyboard.framework.MochaIME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import stubs.policy.PolicyPagesServer

/** The policy pages check as the keyboard starts it, against the local pages server. */
@RunWith(RobolectricTestRunner::class)
class PolicyUpdateCheckTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so every read fetches the preferences from the context again.
     */
    private val prefs get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private lateinit var server: PolicyPagesServer

    @Before fun start() {
        // Clearing the singleton makes each test build a new manager instead of reusing one from
        // an earlier test.
        PolicyUpdateManager.instanceRef = null
        server = PolicyPagesServer().start()
        // The check reads its base URL from this system property, which is cleared again after
        // each test.
        System.setProperty(POLICY_PAGES_URL_SETTING, server.url)
    }

    @After fun stop() {
        server.close()
        System.clearProperty(POLICY_PAGES_URL_SETTING)
    }

    /** Starts the keyboard service on an app's text field, its keyboard shown in a window. */
    private fun startKeyboard() {
        // single() fails unless the manifest declares exactly one input method service.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val field = EditText(ime).apply { inputType = InputType.TYPE_CLASS_TEXT }
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        val keyboard = ime.onCreateInputView()
        // Showing the input view in an activity puts it in a window, where a popup above it can be
        // shown.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(keyboard)
        ime.onStartInputView(info, false)
    }

    /**
     * Polls for up to ten seconds and idles the main looper between tries so posted callbacks run.
     * It idles once more at the end so work posted by the last step also runs.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun changedPageShowsNoticeAboveKeyboardAndStoresItsEtag() {
        // The first check only records the pages' ETags.
        startKeyboard()
        waitFor { prefs.getLong(PREF_LAST_CHECK_TIME, 0L) > 0L }
        assertEquals(server.etag("privacy-policy-keyboards"), prefs.getString(PREF_PRIVACY_POLICY_ETAG, null))
        assertNull(shadowOf(context as Application).latestPopupWindow)

        // The privacy policy is republished; half a day later the keyboard starts again.
        server.update("privacy-policy-keyboards", "<html><body><h1>Privacy Policy</h1><p>Revised.</p></body></html>")
        // Backdating the last check by one full interval makes the next keyboard start treat a
        // check as due.
        prefs.edit().putLong(PREF_LAST_CHECK_TIME, System.currentTimeMillis() - PolicyUpdateStarter.CHECK_INTERVAL_MS).commit()
        startKeyboard()
        waitFor { shadowOf(context as Application).latestPopupWindow != null }

        val popup = shadowOf(context as Application).latestPopupWindow
        assertTrue(popup.isShowing)
        val notice = popup.contentView.findViewById<TextView>(R.id.policy_update_notice_text)!!
        assertEquals(context.getString(R.string.policy_notice_privacy_policy_updated) + " " + context.getString(R.string.policy_notice_link), notice.text.toString())
        // Its link is the consent package's LinkSpan, which opens the changed page.
        (notice.text as Spanned).getSpans(0, notice.text.length, LinkSpan::class.java).single().onClick(notice)
        // The opened URI is the server's base URL followed by the page name.
        assertEquals(server.url + "privacy-policy-keyboards", shadowOf(context as Application).nextStartedActivity.dataString)
        // After the notice the new ETag is stored, so the same revision is not reported twice.
        assertEquals(server.etag("privacy-policy-keyboards"), prefs.getString(PREF_PRIVACY_POLICY_ETAG, null))
        // The unchanged terms page's ETag is stored as well.
        assertEquals(server.etag("terms-of-service"), prefs.getString(PREF_TERMS_ETAG, null))
    }

    @Test fun unchangedPagesShowNothing() {
        // Storing both current ETags first means this check finds nothing changed.
        prefs.edit()
            .putString(PREF_PRIVACY_POLICY_ETAG, server.etag("privacy-policy-keyboards"))
            .putString(PREF_TERMS_ETAG, server.etag("terms-of-service"))
            .commit()
        startKeyboard()
        waitFor { prefs.getLong(PREF_LAST_CHECK_TIME, 0L) > 0L }

        // One HEAD request per page, privacy policy before terms, and no page body is fetched.
        assertEquals(listOf("HEAD /privacy-policy-keyboards", "HEAD /terms-of-service"), server.requests.toList())
        assertNull(shadowOf(context as Application).latestPopupWindow)
        assertEquals(server.etag("terms-of-service"), prefs.getString(PREF_TERMS_ETAG, null))

        // Within twelve hours of that check a new keyboard start asks the server nothing.
        startKeyboard()
        // There is no result to poll for, so a fixed wait gives any background check time to reach
        // the server. The count must still be two.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, server.requests.size)
    }
}
