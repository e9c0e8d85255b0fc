/*
 * Builds a toolbar button titled "logo" whose click opens the configured URL through the link
 * opener held by SwitchDrawables.styleHolder.
 */
package com.qualeren.keyboard.brandLogoButton

import android.content.Context

import androidx.annotation.Keep

import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import app.keyboard.core.ReturnButton

import app.ui.SwitchDrawables

@Keep
internal class BrandLogoButtonAdapter: ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase {
        val url = button.url
        // styleHolder must already be set when create runs, or the non-null assertion throws.
        val logoLoader = SwitchDrawables.styleHolder!!.linkOpener()
        // With a null or blank URL, the click does nothing.
        val buttonWidget = ReturnButton { if (!url.isNullOrBlank()) logoLoader.openLink(url) }
        buttonWidget.title = "logo"
        return buttonWidget
    }
}
