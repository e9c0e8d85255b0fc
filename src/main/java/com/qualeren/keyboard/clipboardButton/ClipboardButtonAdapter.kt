/*
 * Builds the clipboard toolbar button from the keyboard's editor and lifecycle owner plus the
 * analytics of the global component.
 */
package com.qualeren.keyboard.clipboardButton

import android.content.Context

import androidx.annotation.Keep

import app.clipboard.ClipboardButton

import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

import app.di3.ComponentHolder

@Keep
internal class ClipboardButtonAdapter : ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase {
        // This throws IllegalStateException if ComponentHolder.instance is still null, and the
        // context and button arguments go unused.
        val component = checkNotNull(ComponentHolder.instance)
        return ClipboardButton(
            components.editor,
            components.lifecycleOwner,
            component.analytics,
        )
    }
}
