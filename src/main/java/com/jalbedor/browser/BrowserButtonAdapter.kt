/*
 * Creates the browser toolbar button, ignoring the passed context and components and taking every
 * dependency from the browser DI component instead.
 */
package com.jalbedor.browser

import android.content.Context
import androidx.annotation.Keep
import button.BrowserButton
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import di.browserComponent
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import app.di3.BrowserComponentDependencies as SdkComponent

@Keep
class BrowserButtonAdapter : ToolbarButtonAdapter {

    override fun create(context: Context, components: KeyboardComponent, button: KeyboardToolbarButton): ButtonBase {
        val component = browserComponent
        val keyboardHandler = component.keyboardHandler()
        // The cast and the !! assertions below throw unless the IME is a MochaIME whose navigator,
        // views handler and lifecycle owner are already set.
        val ime = component.ime as MochaIME
        return BrowserButton(
            keyboardHandler = keyboardHandler,
            navigator = ime.navigator!!,
            viewsHandler = ime.viewsHandler!!,
            appContext = (component.sdkComponent as SdkComponent).context,
            analyticsStore = component.analytics(),
            lifecycleOwner = ime.lifecycleOwner!!
        )
    }
}
