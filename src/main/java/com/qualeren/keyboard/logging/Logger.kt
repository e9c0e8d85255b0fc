package com.qualeren.keyboard.logging

import app.core.LogFacade

/** The keyboard framework's debug log (the livescore client writes its socket traffic here). */
object Logger {
    fun d(message: String) = LogFacade.debug(message)
}
