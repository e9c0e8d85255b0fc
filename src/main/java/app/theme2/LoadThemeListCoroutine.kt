package app.theme2

import kotlinx.coroutines.withContext

internal suspend fun loadThemeListCoroutine(repository: ThemeRepository) {
    // The whole list is replaced with the installed themes, read on the IO dispatcher.
    val list = withContext(repository.ioDispatcher) {
        repository.database.themeDao().getAll().mapNotNull { repository.loadInstalledTheme(it.id) }
    }
    repository.themes = list
}
