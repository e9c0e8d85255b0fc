/*
 * Runs as a WorkManager job that keeps a model's local files in step with a published version. It
 * reads three required input keys and downloads the version file. On failure it returns failure,
 * and if the version equals the stored one it returns success. Otherwise it downloads
 * "<model>-<version>.zip" and unzips it into a CacheDirectory under filesDir named by the
 * subclass's temp prefix. It then moves that directory onto the subclass's target path and records
 * the new version. Dependencies come from ModelDependencies while the worker is constructed, so
 * they must be set before WorkManager creates it.
 */
package com.qualeren.sdk.ml.internal.framework.network

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.qualeren.sdk.ml.MochaMlSdkException
import com.qualeren.sdk.ml.internal.framework.cache.CacheDirectory
import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor as FileDownloader
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import di.ModelDependencies
import java.io.File

/**
 * A background worker that checks a model's published version and, when it changed,
 * downloads the model files into local storage.
 */
abstract class ModelFilesDownloadWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    /**
     * Path under the cache root where the unzipped files end up; subclasses nest it under their
     * own folder.
     */
    abstract fun directoryName(modelName: String): String
    /**
     * Called once, when fileCache is first read, with the current time in milliseconds as the
     * suffix.
     */
    abstract fun tempPrefix(suffix: String): String

    private val preferences: VersionPreferences
    private val fileDownloader: FileDownloader
    /**
     * Lazy, so tempPrefix is not called during base-class construction, and the CacheDirectory is
     * only built once a new version has been found.
     */
    private val fileCache = lazy { CacheDirectory(context.filesDir, tempPrefix(System.currentTimeMillis().toString())) }

    init {
        // requireNotNull throws IllegalStateException when no dependencies are set, so the worker
        // fails at construction.
        val provider = requireNotNull(ModelDependencies.primaryDatabase)
        preferences = provider.preferencesProvider.get()
        fileDownloader = provider.fileDownloaderProvider.get()
    }

    final override fun doWork(): Result {
        // Each input key is required; a missing key throws instead of returning Result.failure().
        val modelName = inputData.getString("MODEL_NAME")
            ?: throw MochaMlSdkException("Model name missing.")
        val modelFileUrl = inputData.getString("MODEL_FILE_URL")
            ?: throw MochaMlSdkException("File URL missing.")
        val versionFileName = inputData.getString("MODEL_VERSION")
            ?: throw MochaMlSdkException("Version filename missing.")
        val versionFileUrl = modelFileUrl + versionFileName

        val url = versionFileUrl
        val call = fileDownloader.downloadService.downloadFile(url)
        // execute() blocks, which works here because Worker.doWork runs on a background thread.
        val response = call.execute()

        // The whole body is taken as UTF-8 text without trimming, so a trailing newline becomes
        // part of the version string.
        val newVersion =
            if (response.isSuccessful) {
                response.body()?.use { body ->
                    String(body.bytes(), Charsets.UTF_8)
                }
            } else {
                null
            }

        if (newVersion == null) {
            return Result.failure()
        }

        if (preferences.getVersion(modelName) == newVersion) {
            return Result.success()
        }

        // For model "en" and version "3", this yields "<base URL>en-3.zip".
        val modelFileZipUrl = modelFileUrl + "$modelName-$newVersion.zip"

        val fileCache = fileCache.value
        
        // Download model files.
        val url1 = modelFileZipUrl
        val call1 = fileDownloader.downloadService.downloadFile(url1)
        val response1 = call1.execute()
        
        // False on an HTTP error, on a null body, or when unzipTo returns false.
        val success =
            if (response1.isSuccessful) {
                response1.body()?.use { body ->
                    FileDownloader.unzipTo(body, fileCache)
                } ?: false
            } else {
                false
            }

        if (success) {
            val newCacheDirectoryName = directoryName(modelName)
            val newCacheDirectory = File(fileCache.root, newCacheDirectoryName)

            // An old copy is deleted first, and mkdirs then recreates the path, including missing
            // parents such as "mapmodel/", so the rename has a parent to land in.
            if (newCacheDirectory.exists()) {
                newCacheDirectory.deleteRecursively()
            }
            if (!newCacheDirectory.exists()) {
                newCacheDirectory.mkdirs()
            }

            // If the move fails, the temp directory is deleted and the worker throws; the old
            // directory is already gone and the stored version stays unchanged.
            if (!fileCache.cacheDir.renameTo(newCacheDirectory)) {
                fileCache.cacheDir.deleteRecursively()

                throw MochaMlSdkException(
                    "Failed to make ${fileCache.cacheDir} replace $newCacheDirectoryName",
                )
            }

            fileCache.cacheDir = newCacheDirectory

            // The version is written last, so it only advances after the files are in place;
            // apply() saves asynchronously.
            preferences
                .prefs
                .edit()
                .putString("$modelName-version", newVersion)
                .apply()

            return Result.success()
        }

        return Result.failure()
    }
}
