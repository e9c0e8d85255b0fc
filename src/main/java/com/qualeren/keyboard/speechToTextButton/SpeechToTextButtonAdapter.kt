/*
 * Builds the speech-to-text toolbar button. It takes the lifecycle owner, editor, views handler,
 * keys handler and navigator out of the KeyboardComponent and hands them to VoiceInputFeature.
 */
package com.qualeren.keyboard.speechToTextButton

import android.content.Context
import androidx.annotation.Keep
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.buttons.ToolbarButtonAdapter
import voice.VoiceInputFeature
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent

@Keep
class SpeechToTextButtonAdapter: ToolbarButtonAdapter {
    override fun create(
        context: Context,
        components: KeyboardComponent,
        button: KeyboardToolbarButton
    ): ButtonBase {
        val appLifecycle = components.lifecycleOwner
        val inputEditor = components.editor
        val osWindowsManager = components.viewsHandler
        val keyboardHandler = components.keysHandler
        val uriNavigator = components.navigator

        // Arguments are positional, so this order, not the extraction order above, decides which
        // VoiceInputFeature parameter each value fills.
        return VoiceInputFeature(
            context,
            inputEditor,
            keyboardHandler,
            appLifecycle,
            uriNavigator,
            osWindowsManager
        )
    }
}
