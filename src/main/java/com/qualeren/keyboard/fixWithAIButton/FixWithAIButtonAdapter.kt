/*
 * Builds the keyboard toolbar's fix-with-AI button: create() readies the app container from the
 * given context, then returns a FixItPresenter wired to the keyboard's lifecycle owner, editor,
 * views handler and navigator, plus a tooltip backed by the app's preferences.
 */
package com.qualeren.keyboard.fixWithAIButton

import android.content.Context

import androidx.annotation.Keep

import prefs.PreferencesNames
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter

import app.ui.fixit.FixItPresenter

import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

import app.ui.translate.FixWithAiTooltip
import appstate.AppHolder

@Keep
class FixWithAIButtonAdapter: ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton
    ): ButtonBase {
        // The presenter reads the fix-with-AI container when it opens.
        AppHolder.inject(context)
        // Each call makes a new presenter and a new tooltip; nothing is cached between buttons.
        return FixItPresenter(
            components.lifecycleOwner,
            components.editor,
            context,
            components.viewsHandler,
            FixWithAiTooltip(
                context,
                PreferencesNames.app(context)
            ),
            components.navigator
        )
    }
}
