package com.qualeren.keyboard.clipboardButton

import android.content.Context

import androidx.annotation.Keep

import app.clipboard.ClipboardButton

import com.bumptech.glide.c_2
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

import app.ui.SwitchDrawables

@Keep
internal class ClipboardButtonAdapter : ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase {
        val component = SwitchDrawables.privateInstance
        // The context and button config are unused here. The button depends only on the keyboard's
        // editor, lifecycle owner and shared analytics.
        return ClipboardButton(
            componentProvider = c_2.k(components.editor),
            lifecycleOwner = c_2.k(components.lifecycleOwner),
            analytics = c_2.k(component.analytics()),
        )
    }
}
