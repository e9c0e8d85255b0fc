package app.theme2

import app.adapter.DispatchHolder
import app.adapter.DownloadSource
import app.core.LogFacade
import app.progress.ThemeProgressCollector
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A theme that is already queued, already listed or already in the database is skipped, so a
 * repeat call does no work.
 */
internal suspend fun queueThemeDownload(repository: ThemeRepository, theme: KeyboardTheme) {
    val themeId = theme.id
    if (repository.pendingDownloads.contains(themeId)) return
    if (repository.themes.map { it.themeId }.contains(themeId)) return
    if (repository.database.themeDao().findById(themeId) != null) return

    // Returns before anything is marked pending, so there is nothing to undo when the SDK has no
    // theme for this id.
    val downloadable = MochaSdk.KeyboardThemes().getKeyboardTheme(themeId) ?: return

    // Marking the id before the download starts makes a second call for it stop at the first
    // check.
    repository.pendingDownloads.add(themeId)
    LogFacade.log("queueThemeDownload queue theme: $themeId")

    val tempFile = File.createTempFile("theme-", null, repository.context.cacheDir)
    var downloadError: Throwable? = null
    val source = DownloadSource(DispatchHolder(theme.urls.theme), 17)
    val expectedChecksum = theme.checksum

    // Errors of the download flow are kept here instead of being thrown.
    downloadThemeFile(source, tempFile, expectedChecksum)
        .catch { downloadError = it }
        .collect(ThemeProgressCollector(4, repository, theme))

    // Copied into a local so that the null check can narrow the captured variable.
    val error = downloadError
    if (error != null) {
        ThemeRepository.reportDownloadError(repository, themeId, error)
        return
    }

    try {
        val importer = DispatchHolder(repository.moshi, repository.database)
        importer.importThemeArchive(downloadable, tempFile)
        // The id stays pending until the import succeeds.
        repository.pendingDownloads.remove(themeId)
        withContext(repository.mainDispatcher, DownloadSuccessLambda(repository, theme))
        LogFacade.log("queueThemeDownload success for $themeId")
    } catch (e: Exception) {
        withContext(repository.mainDispatcher, DownloadFailureLambda(repository, themeId, e))
    }
}
