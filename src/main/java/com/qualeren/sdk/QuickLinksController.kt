package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Lets the host app take quick link clicks: returning true consumes the click, so the SDK does not
 * open the link itself.
 */
@Keep
interface QuickLinksController {
    fun onQuickLinkClick(quickLink: QuickLink): Boolean
}
