// The main app's screens: the bottom-navigation tabs (Home, Themes, Stickers) and the shop link.
package com.calsara.keyboard.features.mainApp.core

/**
 * A screen the main app's navigator opens. MainAppActivity uses each ordinal as its bottom
 * navigation item id; Home is the screen shown first.
 */
enum class ScreenType {
    Home,
    Themes,
    Stickers,
    Shop,
}
