/*
 * Starts the keyboard service declared in the manifest under Robolectric and inserts one webp
 * sticker through VibeInserter and VibeCompletableFactory. The field is an input connection that
 * records the mime type of each committed content. The insert helper sets the field's package, its
 * accepted content mime types and its imeOptions, then runs the insert completable to completion
 * on a cache file. A commit shows up in committed and a share shows up as the application's next
 * started activity, so the tests tell the two apart by which of them changed.
 */
package vibes.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.inputmethodservice.InputMethodService
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnectionWrapper
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.Vibe
import io.reactivex.Completable
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vibes.capability.VibeCapability
import java.io.File

/** A sticker inserted into the field of the keyboard service that the manifest names. */
@RunWith(RobolectricTestRunner::class)
class VibeInserterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val committed = mutableListOf<String>()
    private val sticker = Vibe.Creative("https://cdn.example/cats/one.webp", "image/webp", 1, 1)
    private val vibe = Vibe("one", Vibe.Type.STICKER, 1, "One", null, false, listOf(sticker), 0.0, 1)

    /** Starts the keyboard on a field of the app that takes the given rich content types, and inserts the sticker. */
    private fun insert(app: String, takes: Array<String>, capability: VibeCapability, options: Int = 0): File {
        // single() requires exactly one input method service in the manifest; its class is then
        // loaded by name and built as a service.
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val ime = Robolectric.buildService(Class.forName(service.name) as Class<out InputMethodService>).create().get() as MochaIME
        // packageName is the package that the share intent is addressed to in the mail case;
        // imeOptions carries the bit set by the option test.
        val info = EditorInfo().apply { packageName = app; imeOptions = options }
        EditorInfoCompat.setContentMimeTypes(info, takes)
        // The wrapper passes every call to the EditText's connection except commitContent, which
        // records the first mime type and reports success.
        val field = object : InputConnectionWrapper(EditText(ime).onCreateInputConnection(EditorInfo()), false) {
            override fun commitContent(content: InputContentInfo, flags: Int, opts: Bundle?): Boolean {
                committed += content.description.getMimeType(0)
                return true
            }
        }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field, info)
        // The file must exist before the insert; the first test checks that it is gone after a
        // commit.
        val file = File(context.cacheDir, "one.webp").apply { writeText("cat") }
        val inserter = VibeInserter(ime.editor, IntentVibesSender(ime), AppContextHolder(ime), ime.keyboardAnalytics, MainScope())
        val insert = VibeCompletableFactory(inserter, Vibe.Type.STICKER, capability, MediaView(null, 1f, vibe, sticker, 0, sticker))
        // The stand-in provider uri keeps the file path, which the insert deletes afterwards.
        (insert.invoke(Uri.parse("content://com.calsara.keyboard.files" + file.absolutePath)) as Completable).blockingAwait()
        return file
    }

    @Test
    fun aStickerIsCommittedWhereTheFieldTakesItElseSharedToTheFieldsApp() {
        // The field lists image/webp and the capability's first list allows webp, so the sticker
        // is committed, the file is deleted and no activity is started.
        val committedFile = insert("com.example.chat", arrayOf("image/webp"), VibeCapability(listOf("image/webp"), emptyList()))
        assertEquals(listOf("image/webp"), committed)
        assertFalse(committedFile.exists())
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)

        // The field accepts nothing and the capability lists webp only in its second list, so a
        // send intent goes to com.example.mail while committed keeps its single earlier entry.
        insert("com.example.mail", emptyArray(), VibeCapability(emptyList(), listOf("image/webp")))
        val share = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SEND, "com.example.mail", "image/webp"), listOf(share.action, share.`package`, share.type))
        assertEquals(1, committed.size)
    }

    @Test
    fun whatsAppTakesAWebpStickerAsAWastickerOnlyWithItsImeOption() {
        val sticker = VibeCapability(listOf("image/webp"), emptyList())
        insert("com.whatsapp", arrayOf("image/*"), sticker)
        // Without the option WhatsApp gets the sticker through a share.
        assertEquals(emptyList<String>(), committed)
        // With bit 1 shl 30 set in imeOptions, the commit goes through with the mime type
        // image/webp.wasticker instead of image/webp.
        insert("com.whatsapp", arrayOf("image/*"), sticker, options = 1 shl 30)
        assertEquals(listOf("image/webp.wasticker"), committed)
    }
}
