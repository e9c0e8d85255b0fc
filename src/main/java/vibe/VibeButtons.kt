package vibe

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.core.EmptyMarker
import app.core.ToastPresenter
import app.di3.AndroidSchedulerProvider
import app.di3.ComponentHolder
import app.errorhandling.AppContextHolder as ErrorMessages
import app.errorhandling.ErrorPresenter
import app.gifs.GifListAdapter
import app.gifs.GifsPresenter
import app.keyboard.core.ButtonBase
import app.keyboard.core.KeyboardComponent
import app.keyboard.style.KeyboardStyles
import app.keyboard.core.KeysHandlerImpl
import com.qualeren.keyboard.inputmethod.event.Event
import app.network.NetworkObserver
import com.bumptech.glide.Glide
import com.calsara.keyboard.R
import keyboard.di.NimbusAdvertProvider
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import registry.BrowserComponentRegistry
import vibes.ui.AppContextHolder
import vibes.ui.IntentVibesSender
import vibes.ui.PlaceholdersAdapterFactory
import vibes.ui.VibeInserter
import vibes.ui.VibesScreenBinder
import vibes.ui.VibesView
import javax.inject.Provider

/**
 * The toolbar's vibes buttons of a keyboard (VibeButtonAdapter's "emoji", "gifs" and "stickers"),
 * each made when the toolbar first asks for it. The GIF button opens the GIF panel (GifsPresenter
 * over a VibesScreenBinder); a tap on a GIF there downloads it and puts it into the field.
 */
class VibeButtons(
    val emojiButton: Lazy<ButtonBase>,
    val gifsButton: Lazy<ButtonBase>,
    val stickersButton: Lazy<ButtonBase>,
) {
    companion object {
        /** The media types a GIF goes into a field as, in order of preference. */
        @JvmField
        val GIF_TYPES = listOf("video/x.looping_mp4", "image/gif")

        @JvmStatic
        fun create(context: Context, components: KeyboardComponent): VibeButtons {
            val styles = keyboardStyles(context)
            // The emoji button does what the emoji key does: it opens the keyboard's emoji panel.
            val emoji = lazy<ButtonBase> {
                object : ButtonBase() {
                    override fun onAction() {
                        (components.keysHandler as KeysHandlerImpl).ime.onEvent(Event.createSoftwareKeypressEvent(-11, false))
                    }
                }
            }
            lateinit var gifs: VibesPanelButton
            val gifsResolver = GifListAdapter(context, GIF_TYPES)
            val gifsPanel = Provider<Any> { gifsPresenter(context, components, gifs, styles, gifsResolver) }
            gifs = VibesPanelButton(
                components.editor, gifsResolver, gifsPanel, components.navigator, components.lifecycleOwner,
                R.drawable.ic_gifs, R.string.gifs_button_title,
            )
            val stickers = lazy<ButtonBase> { throw IllegalArgumentException("Cannot create unknown vibe button: stickers") }
            return VibeButtons(emoji, lazyOf(gifs), stickers)
        }

        /** The keyboard theme's looks for the vibes panels. */
        @JvmStatic
        fun keyboardStyles(context: Context) = KeyboardStyles(
            context,
            KeyboardStyles.Palette(
                context.getColor(R.color.engine_keyboard_background),
                context.getColor(R.color.engine_key_text),
                context.getColor(R.color.engine_key_pressed),
                context.getColor(R.color.engine_key_text),
            ),
            ContextCompat.getDrawable(context, R.drawable.gifs_ic_offline),
        )

        /** One GIF panel; each time it binds it gets a new view. */
        @JvmStatic
        fun gifsPresenter(
            context: Context,
            components: KeyboardComponent,
            button: VibesPanelButton,
            styles: KeyboardStyles,
            resolver: GifListAdapter,
        ): GifsPresenter {
            val handler = Handler(Looper.getMainLooper())
            val view = Provider {
                val vibesView = VibesView(
                    context, components.viewsHandler, components.editor, styles, styles.containerStyle, handler,
                    EmptyMarker(), styles, PlaceholdersAdapterFactory(styles),
                )
                VibesScreenBinder(context, components.viewsHandler, vibesView, Glide.with(context), styles)
            }
            return GifsPresenter(
                Dispatchers.Main, context, components.editor, components.lifecycleOwner, AndroidSchedulerProvider(),
                components.navigator, ErrorPresenter(ToastPresenter(context, handler), ErrorMessages(context)),
                components.viewsHandler, button, styles, resolver,
                VibeInserter(components.editor, IntentVibesSender(context), AppContextHolder(context), components.keyboardAnalytics, MainScope()),
                view, NetworkObserver(context, handler), ComponentHolder.instance.analytics,
                BrowserComponentRegistry.browserComponent.browserPopupLifecycleOwnerProvider.get(),
                NimbusAdvertProvider().get() as NimbusFullscreenAdvert,
            )
        }
    }
}
