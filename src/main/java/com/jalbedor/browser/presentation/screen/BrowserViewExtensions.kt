// Helpers of the in-keyboard browser's views: sizes in dp, and the keyboard's reaction when the panel
// is expanded or collapsed.
package com.jalbedor.browser.presentation.screen

import app.keyboard.core.KeyboardViewManager
import com.qualeren.sdk.internal.ImageUrlUtils

/** This many dp in pixels. */
internal fun Int.dpToPx(): Int = ImageUrlUtils.dpToPx(this)

/** The browser panel is opening or closing over the keys: the keyboard's expanded "more" section closes. */
internal fun KeyboardViewManager.onExpandToggled() {
    hideMoreSection()
}
