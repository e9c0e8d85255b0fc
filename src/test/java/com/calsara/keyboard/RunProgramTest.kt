/*
 * Runs the program's launch path under Robolectric with native graphics, for a person to read
 * rather than to assert much. run finds the manifest's launcher intent, starts EntryActivity with
 * it, then builds whichever activity that started and idles a second. It prints each TextView's
 * text and each Compose text node under the window, then draws the window into a PNG. The release
 * and debug tests differ only in the mcc001 qualifier and the name used in output and file names.
 */
package com.calsara.keyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the program as the launcher does: the Application, then EntryActivity, then the screen it
 * opens. Prints what shows and saves a screenshot under app/target/screenshots.
 * Run: mvn -B -o -pl app -am test -Dtest=RunProgramTest -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunProgramTest {

    @Test
    fun release() = run("release")

    /** A debug build (debugLogging) with no install variant chosen yet. */
    @Test
    @Config(qualifiers = "mcc001")
    fun debug() = run("debug")

    private fun run(name: String) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("[$name] application: ${app.javaClass.name}")
        // The only assertion in the flow: the manifest must declare a launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity in the manifest", launch)
        // setup runs create, start and resume; the intent it started is then read from the shadow.
        val entry = Robolectric.buildActivity(EntryActivity::class.java, launch).setup().get()
        val next = shadowOf(entry).nextStartedActivity
        println("[$name] EntryActivity opened: ${next?.component?.className ?: next}")
        // A started class missing from the classpath yields null and ends the run early instead of
        // failing.
        val screen = next?.component?.className?.let(::loadActivity)
        if (screen == null) {
            println("[$name] that screen is not in the build yet")
            return
        }
        // A copy of the started intent is passed, and visible attaches the window so layout and
        // drawing take place.
        val activity = Robolectric.buildActivity(screen, Intent(next)).setup().visible().get()
        // Advances the main looper clock one second so delayed posts get to run before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        println("[$name] ${screen.simpleName} shows:")
        printTexts(root, "  ")
        saveScreenshot(root, File("target/screenshots/$name-${screen.simpleName}.png"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadActivity(name: String): Class<out Activity>? =
        try { Class.forName(name) as Class<out Activity> } catch (e: ClassNotFoundException) { null }

    private fun printTexts(view: View, indent: String) {
        // Line breaks become | so each text prints on one line.
        if (view is TextView && view.text.isNotEmpty()) println(indent + view.text.toString().replace("\n", " | "))
        // A Compose root draws its text without child TextViews, so its semantics tree is read
        // instead, unmerged, taking each node's own Text values.
        if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .forEach { println(indent + it.text.replace("\n", " | ")) }
        // Children keep the same indent, so the printed list is flat.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun saveScreenshot(view: View, file: File) {
        // Lays the root out again at a fixed 1080 by 1920 so it matches the bitmap, whatever size
        // the activity window had.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative, so the folder is created under the working directory's
        // target/screenshots.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.absolutePath}")
    }
}
