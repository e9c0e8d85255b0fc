package com.qualeren.keyboard.inputmethod.latin.settings

/** A screen that names itself; its host shows the title in its toolbar. */
interface Titled {
    val title: String?
}
