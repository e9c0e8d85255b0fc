/*
 * A base for a search panel shown above the keyboard, built on one lazily inflated binding. bind
 * installs the subclass's adapter and layout manager in expandableList, hosts the binding root in
 * the keyboard, sizes the list's height manager and applies styles. It must run before submitItems
 * or reset, because both read the lateinit adapter and layout manager that bind sets.
 * setupRecycler swaps in an internal adapter for an empty-state row. submitItems swaps the panel's
 * own adapter back in and submits the list, or posts that work to the handler while the list has
 * no size yet.
 */
package app.keyboard.suggest

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.EmptyMarker
import app.keyboard.core.Editor
import app.keyboard.core.InputConnectionEditor
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.ViewsHandler
import app.telemetry.helpers.SdkUtils
import search.ItemAdapter
import search.SearchStyles
import theme.StyleSheet
import ui.viewbinding.AbcPanelBinding

/**
 * handler is used only to post deferred list updates, and longClickHandler receives the subclass's
 * selection callback in bind.
 */
abstract class SearchLayout(
    @JvmField val context: Context,
    @JvmField val viewsHandler: ViewsHandler,
    protected val editor: Editor,
    @JvmField val styles: SearchStyles,
    protected val backgroundStyles: StyleSheet,
    private val handler: Handler,
    private val longClickHandler: EmptyMarker,
) {
    /**
     * Inflated with no parent and attachToRoot false, so it joins the view tree only when bind
     * passes binding.root to hostKeyboardContent.
     */
    val binding: AbcPanelBinding by lazy { AbcPanelBinding.inflate(LayoutInflater.from(context), null, false) }
    /**
     * Internal empty-state adapter installed by setupRecycler; submitItems tells it apart from
     * vibesAdapter by identity.
     */
    private val adapter: ItemAdapter by lazy { ItemAdapter() }
    /**
     * Built by the subclass's createLayoutManager on first use in setupRecycler, separate from the
     * panel's layoutManager so the two can be swapped.
     */
    private val recyclerLayoutManager: RecyclerView.LayoutManager by lazy { createLayoutManager() }
    @JvmField val container: Lazy<FrameLayout> = lazy { FrameLayout(context) }

    /**
     * Not assigned in this class; reading it before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var headerLayout: LinearLayout
    /**
     * Set in bind; reset and submitItems read it, so calling either before bind throws.
     */
    lateinit var vibesAdapter: ListAdapter<Any?, *>
    /**
     * The panel's layout manager, kept so submitItems can restore it after setupRecycler replaced
     * it.
     */
    lateinit var layoutManager: RecyclerView.LayoutManager

    // The result list and the empty state that SearchPanelView.setupContentPreview builds into the
    // container.
    @JvmField var contentPreviewList: RecyclerView? = null
    @JvmField var emptyContentPreview: LinearLayout? = null

    // ── Abstract members ──────────────────────────────────────────────────────

    abstract fun onAttached()
    /**
     * String resource id passed to inputField.setHint in bind.
     */
    abstract fun getHintText(): Int
    /**
     * Called right after submitList in submitItems; ListAdapter diffs asynchronously, so the rows
     * may not be shown yet.
     */
    abstract fun onItemsChanged(items: List<Any?>)
    abstract fun setItems(items: List<Any?>)
    abstract fun getOnItemClick(): (() -> Unit)?
    abstract fun getOnSelectionChanged(): () -> Unit
    abstract fun getOnDismiss(): (() -> Unit)?
    abstract fun getExtraHeight(): Int
    abstract fun setScrollOffset(offset: Int)
    abstract fun createViewHolder(parent: ItemModel): RecyclerView.Adapter<*>
    /**
     * Called at most once, lazily, through recyclerLayoutManager.
     */
    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    // ── Common methods ────────────────────────────────────────────────────────

    open fun reset() {
        (viewsHandler as KeyboardViewManager).restoreKeyboardLayout()
        // Undoes what bind hosted above the keyboard; the casts throw ClassCastException for other
        // handler or editor types.
        viewsHandler.removeViewAboveKeyboard()
        (editor as InputConnectionEditor).restoreInputConnection()
        // Reading value creates the container here if nothing has touched it yet.
        container.value.removeAllViews()
        binding.expandableList.heightManager.clear()
        // Needs vibesAdapter, so reset must follow a bind.
        vibesAdapter.submitList(emptyList())
        binding.inputField.text.clear()
    }

    /**
     * Runs in order: visibility, adapter and layout, hint and callback, subclass hook, hosting,
     * height, then styles.
     */
    fun bind(adapter: ListAdapter<Any?, *>, recyclerLayoutManager: RecyclerView.LayoutManager) {
        // Scrim and input field show only in portrait, and both side icons are always hidden.
        binding.scrimView.isVisible = SdkUtils.isPortrait(context)
        binding.leftIcon.isVisible = false
        binding.inputField.isVisible = SdkUtils.isPortrait(context)
        binding.rightIcon.isVisible = false
        vibesAdapter = adapter
        this.layoutManager = recyclerLayoutManager
        binding.expandableList.adapter = adapter
        binding.expandableList.layoutManager = recyclerLayoutManager
        binding.inputField.setHint(getHintText())
        // Long clicks go to the subclass's selection-changed callback.
        longClickHandler.onLongClick = getOnSelectionChanged()
        // Runs before binding.root is hosted and measured, so subclasses get no laid-out sizes
        // here.
        onAttached()
        (viewsHandler as KeyboardViewManager).hostKeyboardContent(binding.root)
        // For example, an input height of 800 and an extra height of 120 give 920.
        binding.expandableList.heightManager
            .setKeyboardVisibleHeight(viewsHandler.getInputHeight() + getExtraHeight())
        setupStyles()
        container.value.setBackground(styles.containerStyle.background())
    }

    private fun setupStyles() {
        val background = styles.colors().background()
        // Keeps 30% of the background's alpha: an alpha of 255 gives (255*30*0.01).toInt() = 76.
        val bottomBarTint = ColorUtils.setAlphaComponent(background, (Color.alpha(background) * 30 * 0.01f).toInt())
        binding.bottomBar.setBackground(
            ContextCompat.getDrawable(styles.context, 2131231101)!!.mutate()
                .let {
                    // A result of 0, as from a fully transparent black background, leaves the
                    // drawable untinted.
                    if (bottomBarTint != 0) {
                        it.setTint(bottomBarTint)
                    }
                    it
                })
        binding.root.background = backgroundStyles.background()
        binding.scrimView.background = ContextCompat.getDrawable(styles.context, 2131231186)!!.apply { setTint(Color.WHITE) }
        binding.inputField.setTextColor(Color.BLACK)
        binding.inputField.setHintTextColor(Color.BLACK)
        val foreground = styles.colors().foreground()
        // Keeps 80% of the foreground alpha: 255 gives 204; a zero result is again left untinted.
        val iconTint = ColorUtils.setAlphaComponent(foreground, (Color.alpha(foreground) * 80 * 0.01f).toInt())
        val icon = ContextCompat.getDrawable(styles.context, 2131231184)!!
        if (iconTint != 0) {
            icon.setTint(iconTint)
        }
        binding.rightIcon.setImageDrawable(icon)
    }

    /**
     * Passes measureContentHeight to block, at once if scrimView is laid out with no layout
     * pending, else on its next layout.
     */
    fun whenLaidOut(block: (availableHeight: Int) -> Unit) {
        val root = binding.scrimView
        // the height is known only after a layout pass — defer if not yet laid out
        if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
            // The listener removes itself, so the block runs once on the next layout of
            // scrimView.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // The listener removes itself before calling block, so block runs only once.
                    root.removeOnLayoutChangeListener(this)
                    block(measureContentHeight())
                }
            })
            // Without this return, block would also run now with the sizes from before layout.
            return
        }
        block(measureContentHeight())
    }

    /**
     * Adds the input height, the scrim's and bottom bar's height, vertical margins and padding,
     * and the list's top margin and padding. For example, an input of 800, a scrim of 100 with an
     * 8 top margin, a bar of 48 and list padding of 4 give 960. Margins count as 0 when the layout
     * params are not MarginLayoutParams.
     */
    private fun measureContentHeight(): Int {
        val keyboardHeight = (viewsHandler as KeyboardViewManager).getInputHeight()
        return keyboardHeight +
                binding.scrimView.let { it.height + ((it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + it.paddingTop + it.paddingBottom } +
                binding.bottomBar.let { it.height + ((it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) + ((it.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + it.paddingTop + it.paddingBottom } +
                // expandableList offset
                ((binding.expandableList.layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                binding.expandableList.paddingTop
    }

    /**
     * Replaces the panel's adapter and layout manager with the internal ones; submitItems restores
     * them.
     */
    fun setupRecycler(icon: Drawable, tint: Int) {
        binding.expandableList.adapter = adapter
        binding.expandableList.layoutManager = recyclerLayoutManager
        adapter.icon = icon
        adapter.textRes = 2131952097
        adapter.tint = tint
        // Drops the scroll and touch listeners that were on the list, so none of them act on the
        // empty-state row.
        binding.expandableList.clearOnScrollListeners()
        binding.expandableList.setOnTouchListener(null)
    }

    /**
     * Runs the update at once when the list has a nonzero width and height, else posts it to
     * handler to run later.
     */
    fun submitItems(items: List<Any?>) {
        val runnable = Runnable {
            // After a search with no results the list holds the empty-state row (setupRecycler):
            // the panel's own adapter and layout come back with the items.
            if (binding.expandableList.adapter !== vibesAdapter) {
                // The check is by reference, so the adapter and layout manager are reset only
                // after setupRecycler swapped them.
                binding.expandableList.adapter = vibesAdapter
                binding.expandableList.layoutManager = layoutManager
            }
            vibesAdapter.submitList(items)
            onItemsChanged(items)
        }
        if (binding.expandableList.height > 0 && binding.expandableList.width > 0) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    companion object {
        @JvmStatic
        fun scrollIfOutOfView(recyclerView: RecyclerView, index: Int) {
            // Throws ClassCastException unless the list uses a LinearLayoutManager.
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Only fully visible rows count, so a partly clipped row also scrolls. With no fully
            // visible row both calls return -1, so any index of 0 or more scrolls.
            val lastVisible = lm.findLastCompletelyVisibleItemPosition()
            val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
            if (index < firstVisible || index > lastVisible) {
                recyclerView.scrollToPosition(index)
            }
        }
    }

}
