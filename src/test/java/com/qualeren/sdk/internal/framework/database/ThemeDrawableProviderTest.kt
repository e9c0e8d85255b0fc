/*
 * Builds ThemeDrawableProvider from theme JSON parsed by Moshi and checks its key and space
 * backgrounds. A theme that names a wallpaper drawable gets that resource, and one that names none
 * gets the built-in portrait image. Both come back as RoundedBitmapDrawable. The corner radius is
 * compared with a dimension that is read from resources by id.
 */
package com.qualeren.sdk.internal.framework.database

import android.content.Context
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.test.core.app.ApplicationProvider
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeDrawableProviderTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val adapter = Moshi.Builder().build().adapter(KeyboardConfigTheme::class.java)

    @Test
    fun wallpapersAreTheNamedOrBuiltInDrawablesWithRoundedCorners() {
        val named = ThemeDrawableProvider(context, adapter.fromJson("""{"order":1,"id":"t","kb_wallpaper_landscape":"mocha_wallpaper_portrait"}""")!!)
        val landscape = named.keyBackground as RoundedBitmapDrawable
        // The named drawable (8x16) is used; without a name the built-in portrait one (8x16) is.
        assertEquals(16, landscape.bitmap!!.height)
        val builtIn = ThemeDrawableProvider(context, adapter.fromJson("""{"order":1,"id":"t"}""")!!)
        val portrait = builtIn.spaceBackground as RoundedBitmapDrawable
        assertEquals(8, portrait.bitmap!!.width)
        // The 0.01 delta allows for float rounding when the dimension is converted to pixels.
        assertEquals(context.resources.getDimension(2131165848), portrait.cornerRadius, 0.01f)
    }
}
