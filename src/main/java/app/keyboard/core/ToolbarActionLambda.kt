/*
 * Maps a numeric action id to one toolbar action, runs it when invoked and returns the result as
 * Any. Ids 0 to 4 return the system clipboard manager, handle the return button, open the more
 * menu, paste clipboard text or record a back click; ids 1 to 4 return Unit. Every other id builds
 * and returns the keyboard's widget controllers: the default ones, followed by a search and a
 * widget controller. Dependencies are pulled from the ime object's components on each call, so
 * nothing is kept between invocations.
 */
package app.keyboard.core

import analytics.TrackedScreen
import android.content.ClipboardManager
import android.content.Context
import banner.BannerPresenter
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.clipboard.ClipboardContent
import com.qualeren.sdk.events.internal.track.buttonEvent
import di.AppComponent
import di.KeyboardComponent
import editor.requireEditor
import menu.MenuItemsSource
import more.MoreScreen
import app.onboarding.OnboardingPreferences
import panel.WidgetPanel
import prefs.PreferenceReader
import app.search2.SearchWidgetController
import tracking.createEvent
import widgets.WidgetController

/**
 * Holds only the ime and the id, so the same instance can be invoked repeatedly and repeats the
 * whole action each time.
 */
class ToolbarActionLambda(private val ime: MochaIME, private val actionId: Int) : () -> Any {

    override fun invoke(): Any {
        return when (actionId) {
            // Id 0 only hands the manager back to the caller and changes nothing.
            0 -> ime.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            1 -> {
                // Report the return click for the screen currently shown, then go back
                val screen = ime.navigator.backStack.lastOrNull()
                if (screen != null) {
                    val trackedScreen = screen.trackedScreen
                    if (trackedScreen != null) {
                        val tracker = (ime.dependenciesContainer as AppComponent).tracker()
                        val event = createEvent(0, "bli_return_button", "name", "return")
                        event.put("screen_name", trackedScreen.screenName)
                        val screenType = trackedScreen.screenType
                        // screen_type is added only when present, so events from screens without a
                        // type carry just the name.
                        if (screenType != null) {
                            event.put("screen_type", screenType)
                        }
                        tracker.track(event, false)
                    }
                }
                // Listeners run before navigation, while the screen being left is still on top of
                // the back stack.
                for (listener in ime.toolbarKeyboardButtonClickListeners) {
                    listener()
                }
                ime.navigator.back()
                Unit
            }
            2 -> {
                val tracker = (ime.dependenciesContainer as AppComponent).tracker()
                val event = buttonEvent("more", TrackedScreen.TOOLBAR)
                tracker.track(event, false)
                val navigator = ime.navigator
                // Both casts throw ClassCastException when the components are of another type.
                val component = ime.imeComponent as KeyboardComponent
                val menuRepository = component.moreMenuRepositoryProvider.get()
                val appComponent = component.appComponent
                val context = appComponent.context as Context
                // The store is requested from the provider twice: once for the menu items source
                // and once to wrap in a PreferenceReader.
                val store = appComponent.preferenceStoreProvider.get()
                val readerStore = appComponent.preferenceStoreProvider.get()
                val reader = PreferenceReader(readerStore)
                val itemsSource = MenuItemsSource(store, reader, context)
                val viewsHandler = component.viewsHandler
                val lifecycleOwner = component.lifecycleOwner
                val screenNavigator = component.navigator
                val menuActions = component.moreMenuActionsProvider.get()
                val screenTracker = appComponent.trackerProvider.get()
                val session = component.trackingSessionProvider.get()
                val moreScreen = MoreScreen(
                    menuRepository,
                    itemsSource,
                    context,
                    viewsHandler,
                    lifecycleOwner,
                    screenNavigator,
                    menuActions,
                    screenTracker,
                    session
                )
                // The more screen is built anew on every tap and handed to the ime's navigator.
                navigator.navigate(moreScreen)
                Unit
            }
            3 -> {
                // Paste the SDK clipboard text, else fall back to the editor's own text
                val value = MochaSdk.Clipboard().observable.value as ClipboardContent
                // SDK text that is only whitespace counts as empty and falls through to the system
                // clipboard; only the SDK path clears its source after inserting.
                if (value.text.isNotBlank()) {
                    val editor = ime.editor
                    editor.insertText(value.text)
                    MochaSdk.Clipboard().clear()
                } else {
                    val text = ime.editor.systemClipboardText()
                    // If the system clipboard has no text, nothing is inserted.
                    if (text != null) {
                        ime.editor.insertText(text)
                    }
                }
                Unit
            }
            4 -> {
                val tracker = (ime.dependenciesContainer as AppComponent).tracker()
                // Id 4 only records the click; it does not navigate.
                val event = buttonEvent("back", TrackedScreen.TOOLBAR)
                tracker.track(event, false)
                Unit
            }
            else -> {
                // Reached by any id other than 0 to 4, negatives included.
                val controllers = defaultControllers(ime)
                val component = ime.imeComponent as KeyboardComponent
                val componentIme = component.ime
                val searchEditor = componentIme.requireEditor()
                val searchViewsHandler = component.viewsHandler
                val appComponent = component.appComponent
                val context = appComponent.context as Context
                val searchController = SearchWidgetController(
                    searchEditor,
                    searchViewsHandler,
                    context,
                    component.navigator
                )
                val widgetEditor = componentIme.requireEditor()
                val viewsHandler = component.viewsHandler
                val navigator = component.navigator
                val networkObserver = appComponent.networkObserverProvider.get()
                val onboardingPreferences = OnboardingPreferences(context)
                val widgetPanel = WidgetPanel(context)
                val bannerPresenter = BannerPresenter(context, componentIme.requireEditor())
                // The result is a new list: the default controllers, then the search controller,
                // then the widget controller, each given an editor from requireEditor.
                controllers + listOf(
                    searchController,
                    WidgetController(
                        widgetEditor,
                        viewsHandler,
                        context,
                        navigator,
                        networkObserver,
                        onboardingPreferences,
                        widgetPanel,
                        bannerPresenter
                    )
                )
            }
        }
    }

}
