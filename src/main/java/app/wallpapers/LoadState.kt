package app.wallpapers

/** Where the wallpapers grid's last load stands. */
enum class LoadState { None, Loading, Loaded }
