/*
 * Exposes a stored theme row as keyboard theme resources. loadAttributes decodes the current
 * orientation's wallpaper and the logo from the row's bytes into drawables. The colour getters
 * each map onto one of the row's colour fields, and several getters share a field, so those
 * colours always match. The drawable getters return null until loadAttributes has run.
 */
package app.theme2

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.keyboard.theme.KeyboardThemeResources
import com.qualeren.keyboard.framework.themes.internal.database.ThemeEntity

/**
 * The colours and images of a theme installed from an archive (a row of the themes table). The
 * keyboard background is the wallpaper of the current orientation, or the theme's background colour
 * when the archive has none; the previews show the same.
 */
class InstalledKeyboardTheme(
    private val context: Context,
    val entity: ThemeEntity,
) : KeyboardThemeResources {

    /**
     * Both fields stay null until loadAttributes runs. After it, keyboardBackground is never null,
     * while toolbarLogo stays null when the logo bytes are empty or fail to decode.
     */
    private var keyboardBackground: Drawable? = null
    private var toolbarLogo: Drawable? = null

    override fun loadAttributes() {
        // Orientation is read only at load time, so after a rotation the old wallpaper stays until
        // loadAttributes runs again. Any orientation other than landscape, including an undefined
        // one, picks the portrait wallpaper.
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val wallpaper = image(if (landscape) entity.wallpaperLandscape else entity.wallpaperPortrait)
        keyboardBackground = wallpaper ?: ColorDrawable(entity.kb15)
        toolbarLogo = image(entity.toolbarItemsLogo)
    }

    private fun image(bytes: ByteArray?): Drawable? {
        // An empty array is how ThemeArchiveImporter stores a missing image, so it maps to null
        // here, as do bytes that BitmapFactory cannot decode.
        if (bytes == null || bytes.isEmpty()) return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap)
    }

    override fun getKeyboardBackground(): Drawable? = keyboardBackground

    override fun getToolbarLogo(): Drawable? = toolbarLogo

    /**
     * All three previews return the same drawable instance as the keyboard background, so they
     * show whichever orientation was current at the last load.
     */
    override fun getPreview(): Drawable? = keyboardBackground

    override fun getPreviewSmall(): Drawable? = keyboardBackground

    override fun getPreviewBordered(): Drawable? = keyboardBackground

    override fun getToolbarTextColor(): Int = entity.kb1

    override fun getHighlightColor(): Int = entity.kb2

    override fun getToolbarColor(): Int = entity.kb3

    override fun getAccentColor(): Int = entity.kb4

    override fun getBubbleColor(): Int = entity.kb4

    override fun getCursorColor(): Int = entity.kb4

    override fun getKeyPressedColor(): Int = entity.kb5

    override fun getSeparatorColor(): Int = entity.kb6

    override fun getShadowColor(): Int = entity.kb6

    override fun getDividerColor(): Int = entity.kb6

    override fun getKeyBackgroundColor(): Int = entity.kb7

    override fun getBorderColor(): Int = entity.kb7

    override fun getKeyTextColor(): Int = entity.kb8

    override fun getPopupColor(): Int = entity.kb16

    override fun getSearchBarColor(): Int = entity.kb16

    override fun getSuggestionTextColor(): Int = entity.kb17

    override fun getSearchBarTextColor(): Int = entity.kb19
}
