package platform

import com.qualeren.sdk.ml.internal.framework.cache.ArchiveExtractor
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences
import com.squareup.moshi.Moshi

/**
 * The ML SDK's shared platform parts: the version preferences, the model-file downloader and the
 * JSON reader, the latter two built on first use.
 */
class PlatformModule {
    @JvmField var preferences: VersionPreferences? = null
    @JvmField var cache: Lazy<ArchiveExtractor>? = null
    @JvmField var moshi: Lazy<Moshi>? = null
}
