package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Set by the app (MochaSdk.QuickLinks().quickLinksController) to take quick link clicks itself.
 */
@Keep
interface QuickLinksController {
    /** Returns true when the click is handled, so the SDK doesn't open the link. */
    fun onQuickLinkClick(quickLink: QuickLink): Boolean
}
