package app.screens

/** The keyboard screen an AI request comes from (reported as screen_type). */
enum class ScreenType {
    Keyboard,
    Chat,
    FixIt,
}
