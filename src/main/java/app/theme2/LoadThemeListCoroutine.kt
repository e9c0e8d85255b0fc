package app.theme2

internal suspend fun loadThemeListCoroutine(repository: ThemeRepository) {
    // The whole list is replaced with whatever loadThemeList returns.
    val list = repository.kbConfigRepository.loadThemeList()
    repository.themes = list
}
