package di

import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.squareup.moshi.Moshi
import javax.inject.Provider

/**
 * Process-wide holder of the ML SDK's shared dependencies, filled by MochaMlSdk.initialize and
 * read by the model-file download workers.
 */
object ModelDependencies {

    /**
     * Providers of the version preferences and the model-file downloader; null until set.
     */
    @JvmField
    var primaryDatabase: Dependencies? = null

    /**
     * Receives every error the ML SDK tracks. Does nothing until set.
     */
    @JvmField
    var trackError: (Throwable) -> Unit = {}

    class Dependencies @JvmOverloads constructor(
        @JvmField val preferencesProvider: Provider<VersionPreferences>,
        @JvmField val fileDownloaderProvider: Provider<ArchiveExtractor>,
        @JvmField val moshiProvider: Provider<Moshi> = Provider { Moshi.Builder().build() },
    )
}
