/*
 * Builds a toolbar button by injecting the keyboard components into AppHolder and returning a
 * TappaTextButton from its container's provider. The injection has to run before container is
 * read, and container is asserted non-null.
 */
package com.jalbedor.tappatext.presentation.button

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import text.AppHolder
import text.TappaTextButton

@Keep
class JalbedorTextButtonAdapter : ToolbarButtonAdapter {

    override fun create(context: Context, components: KeyboardComponent, button: KeyboardToolbarButton): ButtonBase {
        AppHolder.inject(components)
        val container = AppHolder.container!!
        return container.provider.get() as TappaTextButton
    }

}
