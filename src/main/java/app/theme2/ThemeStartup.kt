package app.theme2

import java.io.File

/**
 * Run once on the IO dispatcher when the repository starts: drops the theme archives that an
 * interrupted download left in the cache (queueThemeDownload's "theme-" files) and the themes
 * directory of the older theme cache.
 */
internal fun startupIo(repository: ThemeRepository) {
    val context = repository.context
    context.cacheDir.listFiles { file: File -> file.name.startsWith("theme-") }?.forEach { it.delete() }
    File(context.applicationInfo.dataDir, "app_themes").deleteRecursively()
}
