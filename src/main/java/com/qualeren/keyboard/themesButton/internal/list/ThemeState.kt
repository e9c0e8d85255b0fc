package com.qualeren.keyboard.themesButton.internal.list

/** The mark of a theme in the in-keyboard picker: the keyboard's theme, installed, to download, downloading. */
enum class ThemeState { Active, Available, Downloaded, Downloading }
