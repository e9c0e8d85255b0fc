/*
 * Checks which toast text ErrorPresenter shows for each kind of error. It uses a ToastPresenter
 * bound to the main looper and reads the text of Robolectric's latest toast.
 */
package app.errorhandling

import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.NoNetworkException
import app.core.ToastPresenter
import android.content.Context
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ErrorPresenterTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val presenter = ErrorPresenter(ToastPresenter(context, Handler(Looper.getMainLooper())), AppContextHolder(context))

    /**
     * The toast is posted through the Handler, so the main looper must be idled first. Without
     * that, getTextOfLatestToast would return the previous toast.
     */
    private fun shown(error: Throwable): String {
        presenter.showError(error)
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun mapsErrorsToMessages() {
        assertEquals(context.getString(0x7f1301d6), shown(NoNetworkException()))
        assertEquals(context.getString(0x7f1301d7), shown(UnknownHostException("x")))
        // This is a 503 response with an empty body, and the expected string has 503 formatted
        // into it.
        val http = HttpException(Response.error<Any>(503, "".toResponseBody(null)))
        assertEquals(context.getString(0x7f1301d8, 503), shown(http))
        // An exception with a message shows that message, and one without a message falls back to
        // a fixed string.
        assertEquals("boom", shown(IllegalStateException("boom")))
        assertEquals(context.getString(0x7f1301d5), shown(IllegalStateException()))
    }
}
