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
import app.vibes.stickers.StickerMimeFilter
import app.vibes.stickers.StickersVibeButtonPresenter
import com.qualeren.sdk.MochaSdk
import vibes.ui.VibeDownloader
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
 * over a VibesScreenBinder), the stickers button the installed sticker packs
 * (StickersVibeButtonPresenter); a tap on a GIF or sticker there puts it into the field.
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
                }.apply {
                    setScrollOffset(R.drawable.ic_emoji)
                    setBadgeCount(R.string.emoji_button_title)
                }
            }
            val gifs = lazy<ButtonBase> {
                lateinit var button: VibesPanelButton
                val resolver = GifListAdapter(context, GIF_TYPES)
                val panel = Provider<Any> { gifsPresenter(context, components, button, styles, resolver) }
                button = VibesPanelButton(
                    components.editor, resolver, panel, components.navigator, components.lifecycleOwner,
                    R.drawable.ic_gifs, R.string.gifs_button_title,
                )
                button
            }
            val stickers = lazy<ButtonBase> {
                lateinit var button: VibesPanelButton
                val resolver = StickerMimeFilter(context, STICKER_TYPES)
                val repository = VibeDownloader(context, MochaSdk.Vibes())
                val panel = Provider<Any> { stickersPresenter(context, components, button, styles, resolver, repository) }
                button = VibesPanelButton(
                    components.editor, resolver, panel, components.navigator, components.lifecycleOwner,
                    R.drawable.ic_stickers, R.string.stickers_button_title,
                )
                button
            }
            return VibeButtons(emoji, gifs, stickers)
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
            ContextCompat.getDrawable(context, R.drawable.action_icon),
        )

        /** The media types a sticker goes into a field as (webp also where WhatsApp takes its stickers). */
        @JvmField
        val STICKER_TYPES = listOf("image/webp", "image/png")

        /** A vibes panel's view; each time the panel binds it gets a new one. */
        private fun panelView(context: Context, components: KeyboardComponent, styles: KeyboardStyles, handler: Handler) = Provider {
            val vibesView = VibesView(
                context, components.viewsHandler, components.editor, styles, styles.containerStyle, handler,
                EmptyMarker(), styles, PlaceholdersAdapterFactory(styles),
            )
            VibesScreenBinder(context, components.viewsHandler, vibesView, Glide.with(context), styles)
        }

        @JvmStatic
        fun errorPresenter(context: Context, handler: Handler) =
            ErrorPresenter(ToastPresenter(context, handler), ErrorMessages(context))

        private fun inserter(context: Context, components: KeyboardComponent) =
            VibeInserter(components.editor, IntentVibesSender(context), AppContextHolder(context), components.keyboardAnalytics, MainScope())

        /** One stickers panel: the installed sticker packs as its sections. */
        @JvmStatic
        fun stickersPresenter(
            context: Context,
            components: KeyboardComponent,
            button: VibesPanelButton,
            styles: KeyboardStyles,
            resolver: StickerMimeFilter,
            repository: VibeDownloader,
        ): StickersVibeButtonPresenter {
            val handler = Handler(Looper.getMainLooper())
            return StickersVibeButtonPresenter(
                Dispatchers.Main, context, components.editor, components.lifecycleOwner, AndroidSchedulerProvider(),
                components.navigator, errorPresenter(context, handler), components.viewsHandler, button, styles,
                repository, resolver, inserter(context, components), panelView(context, components, styles, handler),
                ComponentHolder.instance.analytics,
                BrowserComponentRegistry.browserComponent.browserPopupLifecycleOwnerProvider.get(),
                NimbusAdvertProvider().get() as NimbusFullscreenAdvert,
            )
        }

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
            return GifsPresenter(
                Dispatchers.Main, context, components.editor, components.lifecycleOwner, AndroidSchedulerProvider(),
                components.navigator, errorPresenter(context, handler), components.viewsHandler, button, styles, resolver,
                inserter(context, components), panelView(context, components, styles, handler),
                NetworkObserver(context, handler), ComponentHolder.instance.analytics,
                BrowserComponentRegistry.browserComponent.browserPopupLifecycleOwnerProvider.get(),
                NimbusAdvertProvider().get() as NimbusFullscreenAdvert,
            )
        }
    }
}
