/*
 * Holds the keyboard's theme state: the installed theme references, the ids being downloaded, the
 * cached selection and the latest SDK sync status. Construction starts background loading at once.
 * Downloads, list reloads and catalog refreshes are offered as Rx Singles and Observables that run
 * coroutines on the IO dispatcher. The selected id and the bordered flag live in shared
 * preferences. selectTheme writes them, updates the cache and calls each listener, while
 * getSelectedTheme falls back in steps when nothing is cached.
 */
package app.theme2

import android.content.Context
import app.core.LogFacade
import app.core.StackTraceFilter
import app.keyboard.config.KeyboardConfigRepository
import app.keyboard.theme.BrowserTabsStore
import app.keyboard.theme.DownloadableKeyboardTheme
import app.keyboard.theme.BaseKeyboardTheme
import app.keyboard.theme.KeyboardThemeAttributes
import app.keyboard.theme.ThemeReference
import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.SyncStatus
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.rx2.rxSingle

class ThemeRepository(
    val context: Context,
    val moshi: Moshi,
    val preferences: ThemePreferences,
    val database: ThemesDatabase,
    val kbConfigRepository: KeyboardConfigRepository,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
) : BrowserTabsStore {
    /**
     * SupervisorJob lets one launched child fail without cancelling the others in this scope.
     */
    val scope = CoroutineScope(mainDispatcher + SupervisorJob())
    val listeners = mutableListOf<() -> Unit>()
    /**
     * The loader and each successful download reassign this with a new list rather than changing
     * it in place.
     */
    var themes: List<ThemeReference> = emptyList()
    /**
     * Holds the ids whose download is under way; an id is cleared on import success or in
     * reportDownloadError.
     */
    val pendingDownloads = mutableSetOf<String>()
    private var selectedTheme: ThemeReference? = null
    var syncData: SyncStatus? = null
    /** Hears each download's progress, success and failure. */
    var errorListener: ((DownloadState) -> Unit)? = null

    init {
        scope.launch(ioDispatcher) { startupIo(this@ThemeRepository) }

        /* Loads the configured theme list. */
        scope.launch(mainDispatcher) {
            // This runs on main, but the database reads inside switch to the IO dispatcher before
            // the list is assigned.
            loadThemeListCoroutine(this@ThemeRepository)
        }

        MochaSdk.syncStatusLiveData().observeForever { data ->
            syncData = data
        }
    }

    /** Downloads and installs the theme, sending its DownloadStates; holder is the caller's download token. */
    fun observeThemeDownload(theme: DownloadableKeyboardTheme, holder: Any?): Observable<Any> {
        // Each DownloadState sent by queueThemeDownload becomes an item, and the stream completes
        // when that call returns. A theme that is already queued or installed therefore completes
        // with no items, and an id unknown to the SDK ends in an error.
        return rxObservable(ioDispatcher + StackTraceFilter.createFilteredException()) {
            val sdkTheme = MochaSdk.KeyboardThemes().getKeyboardTheme(theme.id) ?: throw MochaSdkException("No theme ${theme.id}")
            queueThemeDownload(this@ThemeRepository, sdkTheme) { state -> trySend(state) }
        }
    }

    fun loadInstalledTheme(themeId: String): ThemeReference? {
        val entity = database.themeDao().findById(themeId)
        if (entity != null) {
            val appContext = context
            val installedTheme = InstalledKeyboardTheme(appContext, entity)
            installedTheme.loadAttributes()
            return ThemeReference(themeId, installedTheme)
        }
        return null
    }

    fun loadThemes(): Single<Any> {
        // Builds the same list that loadThemeListCoroutine builds but returns it without storing
        // it in themes.
        return rxSingle(ioDispatcher + StackTraceFilter.createFilteredException()) { database.themeDao().getAll().mapNotNull { loadInstalledTheme(it.id) } }
    }

    fun refreshThemes(): Single<Any> {
        return rxSingle(ioDispatcher + StackTraceFilter.createFilteredException()) { fetchAvailableThemes(this@ThemeRepository) }
    }

    fun getSelectedTheme(): ThemeReference {
        val current = selectedTheme
        // Lookup order: the cached selection, then the saved id as an installed theme, then the
        // saved id in themes, then the first of themes (which is also saved), and finally
        // DEFAULT_THEME. DEFAULT_THEME is returned without caching, so later calls look again.
        if (current != null) return current

        val prefs = preferences
        val sharedPreferences = prefs.preferences
        var installed: ThemeReference? = null
        var found: ThemeReference? = null
        val savedId = sharedPreferences.getString("selected-theme", null)
        if (savedId != null) {
            installed = loadInstalledTheme(savedId)
            // For example, a saved id with no database row but present in themes is taken from the
            // list.
            found = if (installed == null) {
                themes.firstOrNull { it.themeId == savedId }
            } else {
                installed
            }
        }
        if (found != null) {
            selectedTheme = found
            return found
        }

        val firstTheme = themes.firstOrNull()
        if (firstTheme != null) {
            val firstId = firstTheme.themeId
            prefs.preferences.edit().putString("selected-theme", firstId).apply()
            selectedTheme = firstTheme
            return firstTheme
        }

        return DEFAULT_THEME
    }

    fun downloadTheme(themeId: String): Single<Any> {
        return rxSingle(ioDispatcher + StackTraceFilter.createFilteredException()) {
            val sdkTheme = MochaSdk.KeyboardThemes().getKeyboardTheme(themeId) ?: throw MochaSdkException("No theme $themeId")
            queueThemeDownload(this@ThemeRepository, sdkTheme)
            // The id is emitted even when the download was skipped or failed, because
            // queueThemeDownload reports failures instead of throwing them.
            themeId
        }
    }

    fun isSelectedThemeBordered(): Boolean {
        // A null feature flag counts as off, so both the flag and the saved preference must be
        // true.
        return kbConfigRepository.config.keyBordersFeatureEnabled == true && preferences.preferences.getBoolean("selected-theme-bordered", false)
    }

    fun isSelectedTheme(theme: BaseKeyboardTheme): Boolean {
        // Compares with the saved id, not with the cached selection.
        return preferences.preferences.getString("selected-theme", null) == theme.id
    }

    fun selectTheme(theme: ThemeReference, bordered: Boolean) {
        val prefs = preferences
        prefs.preferences.edit().putBoolean("selected-theme-bordered", bordered).apply()
        val themeId = theme.themeId
        prefs.preferences.edit().putString("selected-theme", themeId).apply()
        selectedTheme = theme
        // Listeners run after both preferences and the cache are updated, so they read the new
        // selection.
        listeners.forEach { it() }
    }

    companion object {
        /**
         * Built once, on first use (it reads the app context), with its attributes already loaded.
         */
        val DEFAULT_THEME by lazy {
            val attributes = KeyboardThemeAttributes()
            attributes.loadAttributes()
            ThemeReference("Default", attributes)
        }

        /**
         * Keeps catalog entries whose version is the string "4" and that have no row in the theme
         * database.
         */
        fun fetchAvailableThemes(repository: ThemeRepository): List<DownloadableKeyboardTheme> {
            return MochaSdk.KeyboardThemes().getAllKeyboardThemes()
                .filter { obj -> obj.version == "4" }
                .filter { obj -> repository.database.themeDao().findById(obj.id) == null }
                .map { t -> DownloadableKeyboardTheme(t.id, t.urls.iconImage, t.urls.previewImage, t.urls.previewImage, t.urls.theme, t.checksum, t.createdAt, t.name) }
        }

        fun reportDownloadError(repository: ThemeRepository, themeId: String, error: Throwable) {
            LogFacade.error("queueThemeDownload extract error for $themeId", error)
            // Clearing the pending mark lets a later call for the same id try again.
            repository.pendingDownloads.remove(themeId)
            val errorListener = repository.errorListener
            errorListener?.invoke(DownloadFailure(themeId, error))
        }
    }
}
