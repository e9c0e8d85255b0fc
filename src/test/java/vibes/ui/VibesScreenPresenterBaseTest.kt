/*
 * Wires an anonymous VibesScreenPresenterBase to a started keyboard service whose field accepts
 * only image/gif and records the mime types of committed content, with a local GifServer serving
 * the media. The field's resolved capability is set on the presenter, two vibes are mapped to
 * items, and the action on the remaining item downloads its GIF from the server. The GIF is then
 * committed through VibeInserter. Each test instance starts its own server, and stop closes it
 * after the test.
 */
package vibes.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.InputMethodService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.test.core.app.ApplicationProvider
import app.browser.toolbar.InputFieldRegistry
import app.core.ToastPresenter
import app.di3.AndroidSchedulerProvider
import app.di3.ComponentHolder
import app.errorhandling.ErrorPresenter
import app.vibes.VibesCapabilityResolver
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.gifs.GifServer
import theme.StyleSet
import java.io.File

/** The GIF panel's presenter on the running keyboard: its items, and a tap that downloads a GIF and inserts it. */
@RunWith(RobolectricTestRunner::class)
class VibesScreenPresenterBaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server starts when the instance is built, and gif builds media urls from its url.
     */
    private val server = GifServer().start()
    private val committed = mutableListOf<String>()

    @After
    fun stop() = server.close()

    /**
     * All creatives of one vibe share the same media url and the 220 by 180 size; only their types
     * differ.
     */
    private fun gif(id: String, vararg types: String) = Vibe(id, Vibe.Type.GIF, 1, id, null, false,
        types.map { Vibe.Creative("${server.url}media/$id.gif", it, 220, 180) }, 0.0, 1)

    @Test
    fun itemsTakeTheFieldsFormatsAndATapDownloadsAndCommitsTheGif() {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        val info = EditorInfo().apply { packageName = "com.example.chat" }
        EditorInfoCompat.setContentMimeTypes(info, arrayOf("image/gif"))
        val field = object : InputConnectionWrapper(EditText(ime).onCreateInputConnection(EditorInfo()), false) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content.description.getMimeType(0)
                return true
            }
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field, info)
        // The resolver knows gif and webp; resolve(info) then yields the capability for this
        // field, which accepts only image/gif.
        val resolver = VibesCapabilityResolver(ime, listOf("image/gif", "image/webp"))
        val button = object : VibesButtonBase(ime.editor, resolver, { null }, ime.navigator, ime.lifecycleOwner) {}
        val styles = object : StyleSet {
            override fun getIcon() = ColorDrawable(Color.WHITE)
            override fun getTextColor(): ColorStateList = ColorStateList.valueOf(Color.WHITE)
        }
        // fetchCreatives returns an empty list and getState returns null, so the test feeds vibes
        // straight to mapItems and performAction.
        val presenter = object : VibesScreenPresenterBase(Dispatchers.Main, ime, ime.editor, ime.lifecycleOwner,
            AndroidSchedulerProvider(), ime.navigator,
            ErrorPresenter(ToastPresenter(ime, Handler(Looper.getMainLooper())), app.errorhandling.AppContextHolder(ime)),
            ime.viewsHandler, button, styles, resolver,
            VibeInserter(ime.editor, IntentVibesSender(ime), AppContextHolder(ime), ime.keyboardAnalytics, MainScope()),
            { null }, ComponentHolder.instance.analytics, InputFieldRegistry(), NimbusFullscreenAdvert(0f, "gifs")) {
            override suspend fun fetchCreatives(): Any? = emptyList<Any>()
            override fun getScreenType() = Vibe.Type.GIF
            override fun onViewBound() {}
            override fun getState(): Any? = null
        }
        // This must be set before mapItems, which filters the vibes by this capability.
        presenter.vibeCapability = resolver.resolve(info)

        // The field takes GIFs: a vibe without a GIF is dropped, yet its index still counts.
        val items = presenter.mapItems(listOf(gif("1003", "image/png"), gif("1004", "image/gif")))
        // The png-only vibe at position 0 is dropped, and the GIF vibe keeps index 1 from its
        // place in the input list.
        assertEquals(listOf(1), items.map { (it as MediaView).index })

        // blockingAwait waits for both the download from GifServer and the commit to the field.
        presenter.performAction(items[0]).blockingAwait()
        assertEquals(listOf("image/gif"), committed)
        // The vibes cache folder must exist for list()!!, and it is empty once the GIF has been
        // committed.
        assertEquals(emptyList<String>(), File(context.cacheDir, "vibes").list()!!.toList())
    }
}
