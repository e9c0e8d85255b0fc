package app.sticker.packdetail

import app.analytics.ScreenEvent
import app.tracking.Analytics
import reporting.ScreenEventEvent

/** Reports that a screen came into view ("ui_screen_shown" with its name and type). */
fun Analytics.screenShown(screen: ScreenEvent) {
    dispatch(ScreenEventEvent.fromScreenEvent(screen), false)
}
