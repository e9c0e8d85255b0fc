/*
 * Input method service that initializes the app with its own context before the base keyboard's
 * onCreate runs.
 */
package com.calsara.keyboard

import androidx.annotation.Keep
import app.core.AppHelpers
import app.core.LogFacade
import com.qualeren.keyboard.framework.MochaIME

@Keep
class CalsaraIME : MochaIME() {
    override fun onCreate() {
        LogFacade.logger.verbose("initializing with keyboard context")
        AppHelpers.initializeApp(applicationContext)
        super.onCreate()
    }
}
