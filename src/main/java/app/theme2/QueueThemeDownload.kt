/*
 * Downloads one SDK theme archive into a temporary cache file, imports it into the theme database
 * and appends the installed reference to the repository's list. Progress and the final success or
 * failure go both to the caller's onState and to the repository's errorListener. The theme id
 * stays in pendingDownloads from queueing until the import succeeds or an error is reported, so an
 * overlapping call for the same id returns without doing any work.
 */
package app.theme2

import app.core.LogFacade
import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun queueThemeDownload(
    repository: ThemeRepository,
    theme: KeyboardTheme,
    onState: (DownloadState) -> Unit = {},
) {
    // Each state goes to the caller and to the repository's download listener, on the main thread.
    suspend fun report(state: DownloadState) = withContext(repository.mainDispatcher) {
        onState(state)
        repository.errorListener?.invoke(state)
    }
    val themeId = theme.id
    // Each of these checks returns silently, reporting no state, for a theme that is already
    // queued, listed or stored.
    if (repository.pendingDownloads.contains(themeId)) return
    if (repository.themes.map { it.themeId }.contains(themeId)) return
    if (repository.database.themeDao().findById(themeId) != null) return

    val downloadable = MochaSdk.KeyboardThemes().getKeyboardTheme(themeId) ?: return

    // The id is added only after the SDK lookup succeeds, so an id the SDK does not know leaves no
    // pending mark.
    repository.pendingDownloads.add(themeId)
    LogFacade.logger.debug("queueThemeDownload queue theme: $themeId")

    val tempFile = File.createTempFile("theme-", null, repository.context.cacheDir)
    var downloadError: Throwable? = null
    val source = theme.urls.theme
    val expectedChecksum = theme.checksum

    // Errors of the download flow are kept here instead of being thrown.
    downloadThemeFile(source, tempFile, expectedChecksum)
        .catch { downloadError = it }
        .collect { progress -> report(Downloading(progress, themeId)) }

    // When the download or checksum fails, the temp file is deleted and the failure goes to the
    // caller directly and to the listener through reportDownloadError, which also clears the
    // pending mark.
    val error = downloadError
    if (error != null) {
        tempFile.delete()
        onState(DownloadFailure(themeId, error))
        withContext(repository.mainDispatcher) { ThemeRepository.reportDownloadError(repository, themeId, error) }
        return
    }

    try {
        val importer = ThemeArchiveImporter(repository.moshi, repository.database)
        importer.importThemeArchive(downloadable, tempFile)
        repository.pendingDownloads.remove(themeId)
        val installed = repository.loadInstalledTheme(themeId)
        withContext(repository.mainDispatcher) { repository.themes = repository.themes + listOfNotNull(installed) }
        report(DownloadSuccess(themeId))
        LogFacade.logger.debug("queueThemeDownload success for $themeId")
    } catch (e: Exception) {
        onState(DownloadFailure(themeId, e))
        withContext(repository.mainDispatcher) { ThemeRepository.reportDownloadError(repository, themeId, e) }
    } finally {
        tempFile.delete()
    }
}
