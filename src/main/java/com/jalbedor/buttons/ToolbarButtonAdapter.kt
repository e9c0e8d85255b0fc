/*
 * Contract for building a ButtonBase from a context, keyboard components and a
 * KeyboardToolbarButton config, or returning null.
 */
package com.jalbedor.buttons

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

@Keep
interface ToolbarButtonAdapter {
    fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton,
    ): ButtonBase?
}
