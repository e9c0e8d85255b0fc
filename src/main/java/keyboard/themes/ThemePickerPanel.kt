/*
 * Builds and styles the theme picker panel and feeds its theme grid. The init block inflates the
 * layout, checks every required child view into a ThemePickerBinding and wires the icon's click
 * listener. The caller must then assign themesAdapter before calling bindList or setThemes.
 * setThemes diffs the new list against the adapter's current one, and updateColumns and
 * refreshList rebuild the grid's layout. applyIcons and updateFooter tint the surrounding views
 * from ThemeStyles, and selectTheme hands a chosen theme to the ThemeView presenter.
 */
package keyboard.themes

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeren.keyboard.R
import app.keyboard.core.LifecycleOwner
import app.keyboard.core.ViewsHandler
import app.keyboard.theme.ThemeReference
import app.theme.picker.ThemeItem
import app.theme.picker.ThemeListItem
import app.theme.picker.ThemeStyles
import com.qualeren.keyboard.framework.AbcBarView
import app.theme.picker.ThemePickerBinding
import app.theme.picker.ThemeView
import app.telemetry.helpers.SdkUtils

class ThemePickerPanel(
    context: Context,
    private val viewsHandler: ViewsHandler,
    private val lifecycleOwner: LifecycleOwner,
    private val themePicker: ThemeView,
    private val styles: ThemeStyles
) {

    /**
     * Holds a non-null reference to every required child view, because bind throws before
     * returning if any of them is missing.
     */
    private val binding: ThemePickerBinding

    /**
     * The caller must assign this before bindList or setThemes; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themesAdapter: ThemesAdapter
    lateinit var themesPresenter: ThemePickerScreen

    /**
     * Created once in init around this panel.
     */
    val resizeListener: PanelResizeListener

    init {
        // Inflated with no parent through SdkUtils' themed inflater and then bound; bind throws if
        // a required view is missing, so construction fails rather than leaving nulls.
        val view = SdkUtils.getThemedLayoutInflater(context).inflate(R.layout.keyboard_theme_picker, null, false)
        val binding = bind(view)
        val root = binding.root
        root.background = styles.panelStyle.background()
        binding.icon.setOnClickListener(PanelCloseListener(this))
        this.binding = binding
        resizeListener = PanelResizeListener(this)
    }

    private fun bind(view: View): ThemePickerBinding {
        // id always holds the last id looked up, so when a lookup fails the exception names the
        // first missing view in this order. The abc_bar view is only checked for presence and is
        // not kept in the binding.
        var id = R.id.abc_bar
        if (ViewBindings.findChildViewById<AbcBarView>(view, id) != null) {
            id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, id)
            if (divider != null) {
                id = R.id.footer
                val footer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (footer != null) {
                    id = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (icon != null) {
                        id = R.id.action
                        val action = ViewBindings.findChildViewById<TextView>(view, id)
                        if (action != null) {
                            id = R.id.list
                            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (list != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (toolbar != null) {
                                    id = R.id.title
                                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (title != null) {
                                        return ThemePickerBinding(
                                            view as ConstraintLayout,
                                            divider,
                                            footer,
                                            icon,
                                            action,
                                            list,
                                            toolbar,
                                            title
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /** The panel's root view (shown in the keys' place). */
    val root: View
        get() = binding.root

    /** The grid shows the adapter's themes. */
    fun bindList() {
        binding.list.adapter = themesAdapter
    }

    fun updateColumns() {
        val list = binding.list
        // The span count comes from an integer resource that can differ per configuration; the
        // grid scrolls vertically in portrait and horizontally otherwise, and is never reversed.
        val spanCount = list.context.resources.getInteger(R.integer.sm_w600dp)
        val layoutManager = GridLayoutManager(
            list.context,
            spanCount,
            when (SdkUtils.isPortrait(list.context)) {
                true -> GridLayoutManager.VERTICAL
                false -> GridLayoutManager.HORIZONTAL
            },
            false,
        )
        // Each call sets a new layout manager, and requestLayout makes the list measure again with
        // it.
        list.layoutManager = layoutManager
        list.requestLayout()
    }

    fun setThemes(themes: List<ThemeListItem>) {
        binding.list.stopScroll()
        val adapter = themesAdapter
        // The diff is computed against the adapter's old list before that list is replaced. The
        // new list is stored before dispatchUpdatesTo runs, so rows rebound by the dispatch read
        // from it; any running scroll was stopped first.
        val diffCallback = ThemeRowsDiff(adapter.themes, themes)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        adapter.themes = themes
        diffResult.dispatchUpdatesTo(themesAdapter)
    }

    /**
     * The toolbar background, the title's start drawable and the icon each get a fixed drawable.
     * Each drawable is tinted only when its style colour is not Color.TRANSPARENT; otherwise it
     * keeps its own colours. The toolbar takes toolbarColor, while the title text, its drawable
     * and the icon take toolbarTextColor. Each getDrawable result is asserted non-null.
     */
    fun applyIcons() {
        val binding = binding
        val primaryColor = styles.resources().toolbarColor
        val toolbar = binding.toolbar
        val title = binding.title

        toolbar.visibility = View.VISIBLE
        run {
            val toolbar = toolbar
            val styles = styles
            val context = styles.context
            val drawable = ContextCompat.getDrawable(context, 2131231000)!!
            if (primaryColor != Color.TRANSPARENT) {
                drawable.setTint(primaryColor)
            }
            toolbar.background = drawable
        }
        val primaryTextColor = styles.resources().toolbarTextColor
        title.setTextColor(primaryTextColor)

        run {
            val title = title
            val styles = styles
            val context = styles.context
            val primaryCloseColor = styles.resources().toolbarTextColor
            val drawable = ContextCompat.getDrawable(context, 2131230999)!!
            if (primaryCloseColor != Color.TRANSPARENT) {
                drawable.setTint(primaryCloseColor)
            }
            title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        run {
            val icon = binding.icon
            val styles = styles
            val context = styles.context
            val iconTextColor = styles.resources().toolbarTextColor
            val drawable = ContextCompat.getDrawable(context, 2131231001)!!
            if (iconTextColor != Color.TRANSPARENT) {
                drawable.setTint(iconTextColor)
            }
            icon.setImageDrawable(drawable)
        }
    }

    fun updateFooter(visible: Boolean) {
        val binding = binding

        val hasFooter = visible

        // visible only switches the footer between VISIBLE and GONE; the action text, its drawable
        // and the divider are styled on every call either way.
        binding.footer.visibility = if (hasFooter) View.VISIBLE else View.GONE

        run {
            val action = binding.action
            action.text =
                action.context.getString(R.string.keyboard_theme_picker_search_title)
            val styles = styles

            // The action text and its start drawable both use highlightColor, and the drawable is
            // tinted only when that colour is not transparent.
            val themeColor = styles.resources().highlightColor
            val context = styles.context
            action.setTextColor(themeColor)
            val imageColor = styles.resources().highlightColor
            val drawable = ContextCompat.getDrawable(context, 2131230997)!!
            if (imageColor != Color.TRANSPARENT) {
                drawable.setTint(imageColor)
            }
            action.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        run {
            val divider = binding.divider
            val styles = styles

            val primaryTextColor = styles.resources().searchBarTextColor
            // The divider keeps searchBarTextColor's RGB at a tenth of its alpha: an alpha of 255
            // gives 255 * 10 * 0.01 = 25.5, truncated to 25. An alpha below 10 ends at 0. If the
            // colour is also black, the result equals Color.TRANSPARENT and the drawable stays
            // untinted.
            val dividerColor = ColorUtils.setAlphaComponent(
                primaryTextColor,
                (Color.alpha(primaryTextColor) * 10 * 0.01f).toInt()
            )
            val context = styles.context
            // Background
            val drawable = ContextCompat.getDrawable(context, 2131230995)!!
            if (dividerColor != Color.TRANSPARENT) {
                drawable.setTint(dividerColor)
            }
            divider.background = drawable
        }
    }

    fun selectTheme(theme: ThemeItem) {
        val panel = themePicker
        // While bound is true, calls return at once. This call sets bound before applying the
        // theme, so the full-screen view is removed only when a call gets past this guard.
        if (panel.bound) {
            return
        }

        viewsHandler.removeFullScreenView()
        panel.bound = true
        // The presenter gets its view, and the lifecycle gets the ThemeView as a listener, before
        // applyTheme runs.
        panel.presenter.view = panel
        // The cast throws ClassCastException if the item's theme is not a ThemeReference.
        val keyboardTheme = theme.theme as ThemeReference
        panel.lifecycleOwner.addLifecycleListener(panel)
        val presenter = panel.presenter
        presenter.applyTheme(
            panel,
            keyboardTheme
        )
    }

    companion object {
        // Re-attaches the adapter while keeping the scroll state, then rebuilds the columns.
        fun refreshList(panel: ThemePickerPanel) {
            val list = panel.binding.list
            val adapter = list.adapter
            val layoutManager = list.layoutManager
            val state = layoutManager?.onSaveInstanceState()
            // Assigning the same adapter again makes the RecyclerView recycle its current views
            // and bind them afresh.
            list.adapter = adapter
            list.layoutManager?.onRestoreInstanceState(state)
            panel.updateColumns()
        }
    }
}
