/*
 * Boots the app's real keyboard service under Robolectric, pushes a small word-search presenter
 * onto its navigator, and drives it through the panel's search field, reading outcomes from what
 * the test subclasses record. The presenter gets its view from the factory lambda, the view binds
 * the layout when suggestions load, and typed text reaches the presenter through the keyboard's
 * text-type callbacks. Results and failures arrive asynchronously, so each step is followed by
 * settle. startKeyboard must run before any Words3 or Layout is built, because their constructors
 * read fields of ime.
 */
package app.keyboard.suggest

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.ScreenEvent
import app.browser.toolbar.InputFieldRegistry
import app.core.EmptyMarker
import app.core.ToastPresenter
import app.di3.AndroidSchedulerProvider
import app.errorhandling.AppContextHolder
import app.errorhandling.ErrorPresenter
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.ScreenNavigator
import com.qualeren.keyboard.framework.MochaIME
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pack.KeyedItem
import pack.RecentItem
import search.SearchStyles
import theme.StyleSheet

/** The shared search panel on the running keyboard: its search field, typed queries and results. */
@RunWith(RobolectricTestRunner::class)
class SearchPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Set by startKeyboard; because it is lateinit, reading it any earlier throws.
     */
    private lateinit var ime: MochaIME

    /**
     * Finds the one input-method service the manifest declares (single throws if there are none or
     * several), creates it, and starts input on a plain EditText from this package. It then builds
     * and starts the input view and lays it out 1080 px wide with unconstrained height, so its
     * children get real sizes.
     */
    private fun startKeyboard() {
        val service = context.packageManager
            .queryIntentServices(Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA)
            .single().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(service.name) as Class<out InputMethodService>
        // The cast fails if the declared service is some other InputMethodService.
        ime = Robolectric.buildService(cls).create().get() as MochaIME
        val field = EditText(ime)
        val info = EditorInfo().apply { packageName = context.packageName }
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(field.onCreateInputConnection(info), info)
        // The view is created and started only after input has begun, so the service already holds
        // a connection and editor info when onStartInputView runs.
        val view = ime.onCreateInputView()
        ime.onStartInputView(info, false)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Drains the main looper up to 100 times and returns as soon as done is true. Between rounds
     * it sleeps 10 ms so background schedulers can post back. With the default done, it always
     * runs all 100 rounds, about one second.
     */
    private fun settle(done: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Fixed plain colours and drawables for each styled piece, enough for the panel to build its
     * views.
     */
    private val styles = object : SearchStyles {
        override val context: Context get() = this@SearchPresenterTest.context
        override val containerStyle = object : StyleSheet {
            override fun background(): Drawable = ColorDrawable(Color.DKGRAY)
        }
        override fun colors() = object : SearchStyles.Colors {
            override fun background() = Color.DKGRAY
            override fun foreground() = Color.WHITE
        }
        override fun getIcon(): Drawable = ColorDrawable(Color.WHITE)
        override fun getTextColor(): ColorStateList = ColorStateList.valueOf(Color.WHITE)
    }

    /** A panel's layout: its sections and list items are kept for the checks. */
    inner class Layout : SearchLayout(ime, ime.viewsHandler, ime.editor, styles, styles.containerStyle,
        Handler(Looper.getMainLooper()), EmptyMarker()) {
        /**
         * Holds whatever setItems last received; onItemsChanged leaves it alone.
         */
        var sections: List<Any?> = emptyList()
        override fun onAttached() {}
        override fun getHintText() = com.qualeren.sdk.R.string.suggest_search_hint
        override fun onItemsChanged(items: List<Any?>) {}
        override fun setItems(items: List<Any?>) { sections = items }
        override fun getOnItemClick(): (() -> Unit)? = null
        override fun getOnSelectionChanged(): () -> Unit = {}
        override fun getOnDismiss(): (() -> Unit)? = null
        override fun getExtraHeight() = 100
        override fun setScrollOffset(offset: Int) {}
        /**
         * Each call returns a fresh Words adapter, whatever item model it is given.
         */
        override fun createViewHolder(parent: ItemModel): RecyclerView.Adapter<*> = Words()
        override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(ime)
    }

    /**
     * Shows each item as its toString in a bare TextView; the diff counts two items as the same,
     * and as unchanged, exactly when they are equal.
     */
    class Words : ListAdapter<Any?, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(a: Any, b: Any) = a == b
        override fun areContentsTheSame(a: Any, b: Any) = a == b
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position).toString()
        }
    }

    /** The panel's view: it binds the layout when the presenter hands itself over. */
    inner class PanelView(val layout: Layout) : SearchPanelView(ime.viewsHandler, layout) {
        /**
         * Null until onItems runs, and the tests wait for it to become non-null; it keeps whatever
         * list onItems was given, null included.
         */
        var shown: List<*>? = null
        override fun onSuggestionsLoaded(presenter: SearchPresenter) {
            // The layout gets its adapter and layout manager only here, when the presenter reports
            // loaded suggestions, and the preview is set up for the first status kind.
            layout.bind(Words(), LinearLayoutManager(ime))
            setupContentPreview(StatusKind.FIRST_KIND)
        }
        override fun onIconChanged(drawable: Drawable?, tint: Int) {}
        override fun onEntries(entries: ArrayList<*>?) {}
        override fun onItems(items: MutableList<Any?>?) { shown = items }
        override fun onResult(result: Any?) {}
    }

    /**
     * A toolbar button whose action does nothing and whose provider yields null.
     */
    class Button(ime: MochaIME) :
        GenericButton(ime.editor, javax.inject.Provider<Any?> { null }, ime.navigator, ime.lifecycleOwner) {
        override fun onAction() {}
    }

    /** A word search panel over a fixed word list. */
    inner class Words3(sections: List<Any?>, private val failAction: Boolean = false) : SearchPresenter(
        Dispatchers.Main, ime, ime.editor, ime.lifecycleOwner, AndroidSchedulerProvider(), ime.navigator,
        ErrorPresenter(ToastPresenter(ime, Handler(Looper.getMainLooper())), AppContextHolder(ime)),
        ime.viewsHandler, Button(ime), styles, { PanelView(Layout()) }, InputFieldRegistry(),
    ) {
        val words = listOf("cat", "car", "dog")
        val initial = sections
        // Counts clearResults calls; the minimum-length test compares it before and after typing.
        var cleared = 0
        // The sections load and the initial load both emit the constructor's list unchanged.
        override fun createSectionsSingle(): Single<*> = Single.just(initial)
        override fun createInitialSingle(): Single<*> = Single.just(initial)
        // The minimum-length test types " c ", which has a single non-space character, and expects
        // no results.
        override fun getMinQueryLength() = 2
        override fun clearResults() { cleared++ }
        override fun mapItems(list: MutableList<Any?>) = ArrayList(list)
        // Runs a prefix filter on subscription and uses the query as it is, with no trimming or
        // case change: "ca" gives cat and car, "zz" gives nothing.
        override fun search(query: CharSequence): Single<*> =
            Single.fromCallable { words.filter { it.startsWith(query.toString()) } }
        // With failAction the completable fails with IllegalStateException, so the failure test
        // can check that the presenter shows the error rather than throwing it.
        override fun performAction(obj: Any?): Completable =
            if (failAction) Completable.error(IllegalStateException("no")) else Completable.complete()
        override fun onViewBound() {}
        override fun getState(): Any? = null
        override fun getAnalyticsScreen(): ScreenEvent? = null
    }

    /**
     * Pushing the presenter is what gives it its view; the cast assumes the view came from the
     * factory's PanelView.
     */
    private fun open(presenter: Words3): PanelView {
        (ime.navigator as ScreenNavigator).pushScreen(presenter)
        settle()
        return presenter.view as PanelView
    }

    /** Types into the focused search field; the text goes to the text-type callbacks the field's focus registered. */
    private fun type(view: PanelView, text: String) {
        // The field text is set first, so a presenter that reads the field's own text sees the
        // same value the callbacks receive.
        view.searchView.text = text
        // The keyboard's own onTextTypedCallback is skipped, which leaves only callbacks added
        // elsewhere.
        ime.textTypeCallbacks.filter { it != ime.onTextTypedCallback }.forEach { it(text) }
    }

    @Test
    fun aQueryTypedInThePanelsSearchFieldShowsItsResultsAndAMissClearsThem() {
        startKeyboard()
        val presenter = Words3(emptyList())
        val view = open(presenter)
        view.searchView.requestFocus()
        // Typing depends on the callback that focus registers, so focusing the field must first
        // set the presenter's focused flag.
        assertTrue(presenter.focused)

        type(view, "ca")
        // Waits up to about a second for onItems to run.
        settle { view.shown != null }
        // "ca" matches cat and car but not dog.
        assertEquals(listOf("cat", "car"), view.shown)
        // A non-empty result makes the preview list visible.
        assertEquals(View.VISIBLE, view.screenHandler.contentPreviewList!!.visibility)

        type(view, "zz")
        // "zz" matches nothing, so the wait is for the empty preview to appear, after which the
        // list must be hidden.
        settle { view.screenHandler.emptyContentPreview!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.screenHandler.contentPreviewList!!.visibility)

        (ime.navigator as ScreenNavigator).clearScreens()
        // After clearScreens hides the presenter, it must have dropped its view and removed its
        // search callback, so later typing no longer reaches it.
        assertNull(presenter.view)
        assertFalse(ime.textTypeCallbacks.contains(presenter.searchTextCallback))
    }

    @Test
    fun aQueryShorterThanTheMinimumOrNotTheFieldsTextDoesNotSearch() {
        startKeyboard()
        val presenter = Words3(emptyList())
        val view = open(presenter)
        view.searchView.requestFocus()
        // Records the clearResults count so far, since opening the panel may already have cleared
        // once.
        val cleared = presenter.cleared
        type(view, " c ")
        settle()
        // The keyboard's own text updates reach the field's callback too, each clearing again.
        assertTrue(presenter.cleared > cleared)
        // Nothing reached onItems, so shown stays null.
        assertNull(view.shown)

        // A stale text (not the field's) is ignored: the field's own text ("ca", which the keyboard
        // reports) is what is searched.
        view.searchView.text = "ca"
        // The presenter gets "do" but is expected to search the field's "ca"; "do" would have
        // given only dog.
        presenter.onSearchTextChanged("do")
        settle()
        assertEquals(listOf("cat", "car"), view.shown)
    }

    @Test
    fun loadedSectionsKeepTheEarlierSelectionAndRecentsAreAddedOnce() {
        startKeyboard()
        val cats = KeyedItem("cats")
        val presenter = Words3(listOf(KeyedItem("dogs"), cats))
        open(presenter)
        // A separate KeyedItem built from the same name stands for the earlier selection.
        presenter.placeholderSection = KeyedItem("cats")
        // Given 0 and the loaded list, the callback is expected to mark the matching section
        // selected and make that instance the placeholder.
        ItemsUpdateCallback(presenter, 0).invoke(listOf(KeyedItem("dogs"), cats))
        assertTrue(cats.isSelected)
        assertEquals(cats, presenter.placeholderSection)

        // It is called twice with true under 2, yet the two loaded sections grow only to three,
        // with a RecentItem first; the second call adds nothing.
        ItemsUpdateCallback(presenter, 2).invoke(true)
        ItemsUpdateCallback(presenter, 2).invoke(true)
        assertEquals(3, presenter.sections.size)
        assertTrue(presenter.sections[0] is RecentItem)
    }

    @Test
    fun aFailedActionIsShownAndNotRethrown() {
        startKeyboard()
        val presenter = Words3(emptyList(), failAction = true)
        open(presenter)
        // Setting a state is how the test reaches the failing performAction; the error must appear
        // as a toast, not as an exception out of settle.
        presenter.setState("x")
        settle { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getLatestToast() != null)
        // After the failure, the load's disposable is expected to be disposed.
        assertTrue(presenter.loadDisposable!!.isDisposed)
    }
}
