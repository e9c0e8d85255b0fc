package com.qualeren.keyboard.webLinkButton

import android.content.Context

import androidx.annotation.Keep

import com.qualeren.keyboard.R
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

import app.ui.SwitchDrawables

@Keep
internal class WebLinkButtonAdapter : ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase? {
        // Without a url the button has nothing to open, and is left out.
        val url = button.url?.takeIf { it.isNotBlank() } ?: return null
        val linkOpener = SwitchDrawables.styleHolder!!.linkOpener()
        // The configured url opens as the brand logo's does; the config's title names the button.
        val buttonWidget = object : ButtonBase() {
            override fun onAction() = linkOpener.openLink(url)
        }
        buttonWidget.title = "webLink"
        buttonWidget.setScrollOffset(R.drawable.ic_toolbar_web_link)
        buttonWidget.setBadgeCount(button.resolveTitleResId(context, R.string.web_link_button_title))
        return buttonWidget
    }
}
