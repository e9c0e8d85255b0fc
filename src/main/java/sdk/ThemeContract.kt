package sdk

/** The keyboard's theme as the keyboard service uses it. */
interface ThemeComponent {
    fun themeManager(): ThemeManager
}

interface ThemeManager {
    /** What was drawn from the theme (the toolbar's look, drawables) and is kept until invalidated. */
    val themeCache: ThemeCache
}

interface ThemeCache {
    /** Forgets what was drawn, so the next use draws it again from the current theme and configuration. */
    fun invalidate()
}
