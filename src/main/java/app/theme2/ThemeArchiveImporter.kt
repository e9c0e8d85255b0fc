/*
 * Reads every non-directory entry of the zip into memory, keyed by its bare file name. It then
 * parses the config list from the JSON entry and writes one themes-table row from the SDK theme's
 * fields, the parsed colours and the named images. The archive is closed before any parsing
 * starts. Nothing is inserted when the config is missing, empty or unparsable, or when a colour is
 * malformed.
 */
package app.theme2

import android.graphics.Color
import app.core.LogFacade
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfigTheme
import com.qualeren.keyboard.framework.themes.internal.database.ThemeEntity
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdkException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.util.zip.ZipFile

/**
 * Installs a downloaded theme archive: a zip holding KBThemes.json (a list of theme configs, the
 * first one is used) and the PNG images it names. The theme goes into the themes table under the
 * SDK theme's id, version, order, date and name.
 */
class ThemeArchiveImporter(
    private val moshi: Moshi,
    private val database: ThemesDatabase,
) {
    fun importThemeArchive(kbTheme: KeyboardTheme, archiveFile: File) {
        // Keys drop folder names, so two entries with the same file name in different folders
        // collide and the later one in the zip's order wins. For example, a/bg.png followed by
        // b/bg.png keeps b's bytes.
        val files = LinkedHashMap<String, ByteArray>()
        ZipFile(archiveFile).use { zip ->
            for (entry in zip.entries()) {
                if (entry.isDirectory) continue
                // Each entry is read fully into a byte array, so the archive's whole uncompressed
                // content must fit in memory at once.
                files[entry.name.substringAfterLast('/')] = zip.getInputStream(entry).use { it.readBytes() }
            }
        }
        LogFacade.logger.verbose("Extracted files: ${files.keys}")
        val type = Types.newParameterizedType(List::class.java, KeyboardConfigTheme::class.java)
        // A JSON null, which makes fromJson return null, and an empty list both fall through to
        // the exception. Its message lists the extracted file names to show what the archive held.
        val config = files["KBThemes.json"]
            ?.let { moshi.adapter<List<KeyboardConfigTheme>>(type).fromJson(String(it, Charsets.UTF_8)) }
            ?.firstOrNull()
            ?: throw MochaSdkException("No theme config in the theme archive, files: ${files.keys}")

        // A missing image is stored as an empty array, never as null.
        fun image(name: String?) = files["$name.png"] ?: ByteArray(0)
        // The arguments are positional: five SDK fields, nineteen colours, then three images.
        // Because all the colours are Ints, moving or swapping one still compiles but shifts which
        // stored field every later colour lands in.
        database.themeDao().insert(
            ThemeEntity(
                kbTheme.id, kbTheme.version, kbTheme.sortOrder, kbTheme.createdAt, kbTheme.name,
                parseColorOrDefault(config.toolbarItemsColor),
                parseColorOrDefault(config.toolbarActiveItemColor),
                parseColorOrDefault(config.toolbarBgColor),
                parseColorOrDefault(config.mainElementsColor),
                parseColorOrDefault(config.secondaryElementsColor),
                parseColorOrDefault(config.miscElementsColor),
                parseColorOrDefault(config.keyBordersBgColor),
                parseColorOrDefault(config.keyBordersTextColor),
                parseColorOrDefault(config.noKeyBordersTextColor),
                parseColorOrDefault(config.neutralStatusColor),
                parseColorOrDefault(config.goodStatusColor),
                parseColorOrDefault(config.warningStatusColor),
                parseColorOrDefault(config.badStatusColor),
                parseColorOrDefault(config.mainColorForegroundColor),
                parseColorOrDefault(config.keyboardBackgroundColor),
                parseColorOrDefault(config.keyboardCardsColor),
                parseColorOrDefault(config.abcItemsColor),
                parseColorOrDefault(config.abcBarBackgroundColor),
                parseColorOrDefault(config.keyboardTextColor),
                image(config.toolbarItemsLogo),
                image(config.wallpaperPortrait),
                image(config.wallpaperLandscape),
            ),
        )
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names; for example, "#80FF0000"
     * gives red at about half opacity. Because these calls sit inside the entity's argument list,
     * one bad colour aborts the import before insert is reached.
     */
    companion object {
        /** A missing colour is opaque black; a malformed one throws IllegalArgumentException. */
        fun parseColorOrDefault(color: String?): Int = if (color == null) Color.BLACK else Color.parseColor(color)
    }
}
