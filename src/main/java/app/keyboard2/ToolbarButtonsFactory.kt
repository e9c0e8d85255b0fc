package app.keyboard2

import android.content.Context
import app.core.LogFacade
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import com.jalbedor.buttons.ToolbarButtonAdapter
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.jalbedor.sdk.VibeButtonAdapter
import vibe.VibeButtons

/**
 * Builds the toolbar's buttons from the keyboard configuration: each button type names the class
 * of its adapter, which is loaded by name (a feature that is not in the app has no adapter, and
 * its button is left out), and the adapter makes the button.
 */
class ToolbarButtonsFactory(
    private val context: Context,
    private val components: KeyboardComponent,
) {
    fun create(buttons: List<KeyboardToolbarButton>): List<ButtonBase> =
        buttons.mapNotNull { button ->
            val adapter = button.buttonType?.let { type ->
                // The vibes buttons (emoji, GIFs, stickers) share one set of panels.
                if (type in VibeButtonAdapter.vibeTypes) VibeButtonAdapter(type, vibeButtons) else ADAPTERS[type]?.let(::loadAdapter)
            }
            val created = adapter?.create(context, components, button)
            LogFacade.logger.verbose("toolbar button type=${button.buttonType} -> ${created?.javaClass?.simpleName}")
            created
        }

    private val vibeButtons by lazy { VibeButtons.create(context, components) }

    private fun loadAdapter(className: String): ToolbarButtonAdapter? =
        try {
            val constructor = Class.forName(className).getDeclaredConstructor()
            constructor.isAccessible = true
            constructor.newInstance() as ToolbarButtonAdapter
        } catch (e: ReflectiveOperationException) {
            null
        }

    companion object {
        /** The adapter class of each button type of the configuration. */
        val ADAPTERS = mapOf(
            "brand" to "com.qualeren.keyboard.brandLogoButton.BrandLogoButtonAdapter",
            "clipboard" to "com.qualeren.keyboard.clipboardButton.ClipboardButtonAdapter",
            "embeddedBrowser" to "com.jalbedor.browser.BrowserButtonAdapter",
            "settings" to "app.keyboard2.SettingsToolbarButtonAdapter",
            "miviLor" to "com.qualeren.keyboard.miviLor.MiviLorButtonAdapter",
            "jalbedorText" to "com.jalbedor.tappatext.presentation.button.JalbedorTextButtonAdapter",
            "themes" to "com.qualeren.keyboard.themesButton.ThemesButtonAdapter",
            "removeAds" to "com.qualeren.keyboard.removeAdsButton.RemoveAdsButtonAdapter",
            "speechToText" to "com.qualeren.keyboard.speechToTextButton.SpeechToTextButtonAdapter",
            "fixWithAI" to "com.qualeren.keyboard.fixWithAIButton.FixWithAIButtonAdapter",
            "webLink" to "com.qualeren.keyboard.webLinkButton.WebLinkButtonAdapter",
            "deeplink" to "com.qualeren.keyboard.deeplinkButton.DeeplinkButtonAdapter",
        )
    }
}
