/*
 * Makes the toolbar button a ShareTextPresenter, passing the button's URL, the keyboard's editor
 * and lifecycle owner, and a LinkOpener built on the given context.
 */
package com.qualeren.keyboard.deeplinkButton

import android.content.Context

import androidx.annotation.Keep

import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.core.LinkOpener

import app.vibes.sharing.ShareTextPresenter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

@Keep
internal class DeeplinkButtonAdapter : ToolbarButtonAdapter {
    /**
     * Each call builds a new LinkOpener, and button.url is passed on without any blank check.
     */
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase = ShareTextPresenter(
        button.url,
        components.editor,
        LinkOpener(context),
        components.lifecycleOwner,
    )
}
