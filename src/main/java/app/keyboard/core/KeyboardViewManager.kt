/*
 * Arranges the input method's views inside its ConstraintLayout input view: hosted keyboard
 * content that takes the keys' place, full-screen views, views above the keys or the toolbar, an
 * overlay above the toolbar, and a view placed in the toolbar. Most show methods first remove the
 * view of their kind and add the new one to the input view. They then rewire it with a
 * ConstraintSet cloned from the current layout and record it on the shared ime object, whose
 * fields the matching remove methods read and clear. How the toolbar is anchored is shared state:
 * hostKeyboardContent, setKeyboardHeight and showOverlay reconnect the toolbar, and
 * restoreKeyboardLayout and removeOverlayView undo that. Update prompts, the more section and
 * clipboard taps are routed here as well.
 */
package app.keyboard.core

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.iterator
import com.qualeren.keyboard.framework.MochaIME
import common.orZero
import com.qualeren.keyboard.R
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.toolbar.ButtonsState
import app.toolbar.ClipboardItem
import app.toolbar.copy
import kotlinx.coroutines.flow.update
import update.UpdateInfo
import update.UpdateType
import app.core.LogFacade

class KeyboardViewManager(@JvmField val ime: MochaIME) : ViewsHandler {

    /**
     * Whether setKeyboardHeight has already rewired the current hosted content;
     * restoreKeyboardLayout clears it so the next hosted content gets the rewiring again.
     */
    private var constraintApplied = false

    override fun clearEditor() {
        ime.editor.clear()
    }

    /**
     * 0 when no content is hosted; otherwise the measured height, which is also 0 before the first
     * layout pass.
     */
    override fun getKeyboardHeight(): Int = ime.keyboardContent?.height ?: 0

    override fun getInputHeight(): Int = ime.viewBinding?.keyboardView?.height.orZero()

    override fun bringViewsToFront() {
        // Order matters: the view over keyboard and toolbar is raised last, so it ends up above
        // the hosted content.
        ime.keyboardContent?.bringToFront()
        ime.viewOverKeyboardAndToolbar?.bringToFront()
    }

    override fun setKeyboardHeight(height: Int, shouldAdjustInsetsByToolbar: Boolean) {
        // Only negative heights are rejected; 0 passes this check.
        if (height < 0) throw IllegalArgumentException()
        // Without a binding or hosted content nothing changes, not even the insets flag set below.
        val binding = ime.viewBinding?.inputView ?: return
        val content = ime.keyboardContent ?: return
        val lp = content.layoutParams
        ime.shouldAdjustInsetsByToolbar = shouldAdjustInsetsByToolbar

        // Detach the content's top and pin the toolbar on top of it, once
        if (!constraintApplied) {
            constraintApplied = true
            with(ConstraintSet()) {
                clone(binding)
                clear(content.id, TOP)
                connect(R.id.toolbar_root_view, BOTTOM, content.id, TOP)
                applyTo(binding)
            }
        }

        // Example: after the first call, setKeyboardHeight(700, true) leaves the constraints alone
        // and only sets the content's height to 700 and requests a new layout.
        lp.height = height
        content.requestLayout()
    }

    override fun removeFullScreenView() {
        // With no full-screen view attached, the input view heights are not touched either.
        val fs = ime.fullScreenView ?: return
        (fs.parent as? ViewGroup)?.removeView(fs)
        // Undoes the MATCH_PARENT heights that showFullScreenView gives the input view and its
        // parent in fullscreen mode; if the mode changed in between, those heights stay as they
        // were set.
        if (ime.isFullscreenMode) {
            ime.viewBinding?.inputView?.let {
                it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                (it.parent as View).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        ime.fullScreenView = null
    }

    override fun restoreKeyboardLayout() {
        // The overlay goes first because removing it does not depend on hosted content, and the
        // early returns below would otherwise skip it.
        removeOverlayView()
        val binding = ime.viewBinding ?: return
        val inputView = binding.inputView ?: return
        // With no hosted content the method stops here: the keys' visibility, the overlay view and
        // constraintApplied keep their values.
        val keyboardContent = ime.keyboardContent ?: return

        ime.assignIdIfNeeded(keyboardContent)
        ime.assignIdIfNeeded(inputView)

        with(ConstraintSet()) {
            clone(inputView)
            // Hangs the toolbar from the keys again, replacing the link to the content that
            // hostKeyboardContent and setKeyboardHeight made.
            connect(R.id.toolbar_root_view, BOTTOM, R.id.keyboard_view, TOP)
            applyTo(inputView)
        }

        (keyboardContent.parent as? ViewGroup)?.removeView(keyboardContent)
        (keyboardContent as? ViewGroup)?.removeAllViews()
        // With the field cleared, getKeyboardHeight returns 0 and setKeyboardHeight does nothing
        // until content is hosted again.
        ime.keyboardContent = null

        ime.viewBinding?.keyboardView?.visibility = View.VISIBLE
        ime.viewBinding?.overlayView?.visibility = View.GONE
        // Lets the next setKeyboardHeight rewire the next hosted content, which has a different
        // id.
        constraintApplied = false
    }

    override fun removeViewAboveKeyboard() {
        val view = ime.viewAboveKeyboard ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        ime.viewAboveKeyboard = null
        // The insets flag goes back to false along with the view, so a later show decides it anew.
        if (ime.shouldAdjustInsetsByViewAboveKeyboard) {
            ime.shouldAdjustInsetsByViewAboveKeyboard = false
        }
    }

    override fun removeViewAboveToolbar() {
        val view = ime.viewAboveToolbar ?: return
        LogFacade.verbose("remove view above toolbar $view")
        (view.parent as? ViewGroup)?.removeView(view)
        ime.viewAboveToolbar = null
        if (ime.shouldAdjustInsetsByViewAboveToolbar) {
            ime.shouldAdjustInsetsByViewAboveToolbar = false
        }
    }

    override fun removeViewOverKeyboardAndToolbar() {
        val view = ime.viewOverKeyboardAndToolbar ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        ime.viewOverKeyboardAndToolbar = null
    }

    override fun removeToolbarView() {
        val binding = ime.viewBinding ?: return
        val toolbarView = binding.toolbarView ?: return
        // All three must exist; when the toolbar holds no view of its own, the buttons view is
        // left as it is.
        val viewOverToolbar = toolbarView.viewOverToolbar ?: return
        toolbarView.removeView(viewOverToolbar)
        toolbarView.viewOverToolbar = null
        toolbarView.toolbarButtonsView.visibilityController.setVisible(false)
    }

    override fun showFullScreenView(view: View) {
        // The editor is cleared even when no input view is found and nothing gets shown.
        ime.editor.clear()
        // Removing first keeps at most one full-screen view attached through this method and
        // resets the heights before they are set again.
        removeFullScreenView()
        val inputView = ime.viewBinding?.inputView ?: return

        if (ime.isFullscreenMode) {
            // In fullscreen mode the input view and its parent are stretched to fill their
            // parents; removeFullScreenView sets both back to WRAP_CONTENT.
            inputView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            (inputView.parent as View).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // An id keeps the input view's later ConstraintSet clones (views shown over it) working.
        ime.assignIdIfNeeded(view)
        inputView.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        ime.fullScreenView = view
    }

    override fun bringBottomViewToFront() {
        val kv = ime.viewBinding?.keyboardView ?: return
        kv.visibility = View.VISIBLE
        kv.bringToFront()
    }

    override fun hostKeyboardContent(view: View) {
        // Drops any earlier hosted content and overlay, and resets constraintApplied, before the
        // new container is built.
        restoreKeyboardLayout()
        val binding = ime.viewBinding ?: return
        val keyboardView = binding.keyboardView ?: return
        val inputView = ime.viewBinding?.inputView ?: return
        ime.assignIdIfNeeded(view)

        // Container sized to the keyboard view including its paddings and margins
        val context = view.context
        // Worked example: a keyboard view 600 px high with paddings of 10 and 20 and margins of 0
        // and 8 gives a 638 px container; before the first layout the height term is 0.
        val kc = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                keyboardView.height +
                        keyboardView.paddingTop +
                        keyboardView.paddingBottom +
                        ((keyboardView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                        ((keyboardView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            )
            setBackgroundColor(Color.BLACK)
            // Because it is clickable, the black container consumes touches that would otherwise
            // reach views behind it.
            isClickable = true
            isFocusable = true
        }.also { it.addView(view) }

        inputView.addView(kc)

        with(ConstraintSet()) {
            clone(inputView)
            // The container sits at the bottom, the navigation bar view spans it from top to
            // bottom, and the toolbar hangs from its top.
            connect(kc.id, BOTTOM, PARENT_ID, BOTTOM)
            connect(R.id.system_nav_bar, TOP, kc.id, TOP)
            connect(R.id.system_nav_bar, BOTTOM, kc.id, BOTTOM)
            connect(R.id.toolbar_root_view, BOTTOM, kc.id, TOP)
            applyTo(inputView)
        }

        ime.keyboardContent = kc
        // The content stands in the keys' place: restoreKeyboardLayout shows them again.
        keyboardView.visibility = View.GONE
        // The overlay view is shown while content is hosted and hidden again by
        // restoreKeyboardLayout.
        ime.viewBinding?.overlayView?.visibility = View.VISIBLE
    }

    override fun showViewAboveKeyboard(view: View, shouldAdjustInsets: Boolean) {
        removeViewAboveKeyboard()
        val inputView = ime.viewBinding?.inputView ?: return
        // A view that arrives with its own layout params keeps them; otherwise it spans the width
        // and wraps its height.
        val lp = view.layoutParams ?: ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        ime.assignIdIfNeeded(view)
        inputView.addView(view, lp)
        view.isClickable = true
        with(ConstraintSet()) {
            clone(inputView)
            // Its bottom is tied to the keys' top, and it is stretched between the parent's sides.
            connect(view.id, BOTTOM, R.id.keyboard_view, TOP)
            connect(view.id, LEFT, PARENT_ID, LEFT)
            connect(view.id, RIGHT, PARENT_ID, RIGHT)
            applyTo(inputView)
        }
        ime.viewAboveKeyboard = view
        // The insets flag is stored only once the view is attached, so an early return above
        // leaves the flag false, as removeViewAboveKeyboard set it.
        ime.shouldAdjustInsetsByViewAboveKeyboard = shouldAdjustInsets
    }

    override fun showViewAboveToolbar(view: View, shouldAdjustInsets: Boolean) {
        LogFacade.verbose("show view above toolbar $view")
        // The same id counts as the same view: the call returns without re-adding it or storing
        // the new shouldAdjustInsets value.
        if (ime.viewAboveToolbar?.id == view.id) {
            return
        }
        if (ime.viewAboveToolbar != null) {
            removeViewAboveToolbar()
        }
        val inputView = ime.viewBinding?.inputView ?: return
        ime.assignIdIfNeeded(view)

        inputView.addView(
            view,
            view.layoutParams ?: ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        view.isClickable = true
        // ConstraintSet.clone requires every child of the layout to have an id, so ids are given
        // to all children, not just the new view.
        for (child in inputView) {
            ime.assignIdIfNeeded(child)
        }
        with(ConstraintSet()) {
            clone(inputView)
            connect(view.id, BOTTOM, R.id.toolbar_root_view, TOP)
            connect(view.id, LEFT, PARENT_ID, LEFT)
            connect(view.id, RIGHT, PARENT_ID, RIGHT)
            // The view is tied to both the parent's top and the toolbar's top; bias 1 pushes it
            // down against the toolbar whenever it is shorter than that space.
            connect(view.id, TOP, PARENT_ID, TOP)
            getConstraint(view.id).layout.verticalBias = 1F
            applyTo(inputView)
        }

        ime.viewAboveToolbar = view
        ime.shouldAdjustInsetsByViewAboveToolbar = shouldAdjustInsets
    }

    override fun showViewOverKeyboardAndToolbar(view: View) {
        removeViewOverKeyboardAndToolbar()
        val inputView = ime.viewBinding?.inputView ?: return
        // In ConstraintLayout params a height of 0 means match-constraint; only the bottom is tied
        // here, to the keys' bottom.
        val lp = view.layoutParams ?: ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        ime.assignIdIfNeeded(view)
        inputView.addView(view, lp)
        with(ConstraintSet()) {
            clone(inputView)
            connect(view.id, BOTTOM, R.id.keyboard_view, BOTTOM)
            applyTo(inputView)
        }
        ime.viewOverKeyboardAndToolbar = view
    }

    override fun setToolbarView(view: View, shouldModifyMargin: Boolean) {
        // Clears any earlier view over the toolbar, so the new one replaces it in the toolbar's
        // container.
        removeToolbarView()
        val binding = ime.viewBinding?.toolbarView ?: return
        // -1 is View.NO_ID; a view without an id gets a generated one.
        if (view.id == -1) {
            view.id = View.generateViewId()
        }
        binding.addView(
            view,
            view.layoutParams ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Keep the view clear of the logo switcher
        if (shouldModifyMargin) {
            // With the default FrameLayout params this cast holds; the start margin equals the
            // logo switcher's width, or 0 when it is absent or not yet measured.
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = binding.toolbarButtonsView.logoSwitcher?.width ?: 0
            }
        }
        binding.viewOverToolbar = view
    }


    /**
     * Shows [view] on top of the toolbar, the keys staying below (the chat); the toolbar hangs
     * from it until removeOverlayView (restoreKeyboardLayout) takes it away.
     */
    fun showOverlay(view: View) {
        // Removing first also clears the toolbar's top link before a new one is set.
        removeOverlayView()
        val inputView = ime.viewBinding?.inputView ?: return
        ime.assignIdIfNeeded(view)
        inputView.addView(view, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        with(ConstraintSet()) {
            clone(inputView)
            connect(view.id, TOP, PARENT_ID, TOP)
            // The overlay starts at the parent's top, and the toolbar's top is tied to the
            // overlay's bottom.
            connect(R.id.toolbar_root_view, TOP, view.id, BOTTOM)
            applyTo(inputView)
        }
        ime.overlay = view
    }

    override fun removeOverlayView() {
        val overlay = ime.overlay ?: return
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        ime.overlay = null
        // The toolbar hangs from the keys again (showOverlay hung it from the overlay).
        val inputView = ime.viewBinding?.inputView ?: return
        with(ConstraintSet()) {
            clone(inputView)
            // Only the toolbar's top is cleared; its bottom link stays as it was last set.
            clear(R.id.toolbar_root_view, TOP)
            applyTo(inputView)
        }
    }

    /**
     * Shows the update over the keyboard: "update" opens the app's store page; a minor update can
     * also be put off, a major one cannot.
     */
    override fun showUpdateDialog(anchor: View, updateInfo: UpdateInfo) {
        val context = anchor.context
        // Only UpdateType.MAJOR counts as major; any other type gets the minor text and the later
        // button.
        val major = updateInfo.type == UpdateType.MAJOR
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.argb(230, 0, 0, 0))
            // The root is clickable, so taps on the dimmed backdrop stop there.
            isClickable = true
            addView(TextView(context).apply {
                setText(if (major) R.string.keyboard_update_major else R.string.keyboard_update_minor)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                setText(R.string.keyboard_update_now)
                setOnClickListener {
                    // Starting an activity from a context outside an activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    // The prompt closes right after the store is opened, before the stored
                    // pending-major entry is removed.
                    removeFullScreenView()
                    // The next keyboard start asks the store again instead of prompting the kept update.
                    update.UpdateChecker.getInstance(context).preferences.edit().remove(update.UpdateChecker.KEY_PENDING_MAJOR).apply()
                }
            })
            if (!major) {
                addView(Button(context).apply {
                    setText(R.string.keyboard_update_later)
                    setOnClickListener { removeFullScreenView() }
                })
            }
        }
        // It is shown as a full-screen view, so the editor is cleared and any previous full-screen
        // view is removed first.
        showFullScreenView(view)
    }

    /**
     * The toolbar's "more" button: the buttons that did not fit in its row show as a grid in the
     * keys' place (a navigator screen); a second tap closes the grid. Without hidden buttons the
     * toolbar shows all its buttons in place of the suggestions.
     */
    override fun showMoreSection() {
        val expandButton = ime.imeComponent.keyboardExpandButton
        // Null and empty nested buttons both take the fallback below.
        if (!expandButton.nestedButtons.isNullOrEmpty()) {
            if (expandButton.expanded) {
                // Any other screens on the navigator are cleared together with the grid.
                ime.navigator.clearScreens()
            } else {
                ime.navigator.pushScreen(
                    app.ui3.ExpandButtonController(
                        expandButton,
                        injection.ComponentHolder.component.toolbarTheme(),
                        ime,
                        this,
                        ime.lifecycleOwner,
                        ime.navigator,
                        ime.imeComponent.expandedKeyboardButtonScreenState,
                        app.di3.ComponentHolder.instance.analytics,
                        ime.keyboardAnalytics,
                    )
                )
            }
            return
        }
        // The fallback enables the expanded screen state and switches the toolbar to ButtonsState;
        // hideMoreSection turns that state off again.
        ime.imeComponent.expandedKeyboardButtonScreenState.enabled = true
        ime.viewBinding?.toolbarView?.state = ButtonsState
    }

    override fun hideMoreSection() {
        // The grid's back (the toolbar's back on a hidden button) closes the grid first.
        if (ime.imeComponent.keyboardExpandButton.expanded) ime.navigator.clearScreens()
        ime.imeComponent.expandedKeyboardButtonScreenState.enabled = false
        // The suggestions row's back leads to the buttons until the user types again; the chip's
        // close drops the chip.
        val toolbar = ime.viewBinding?.toolbarView ?: return
        // This must be read before the state is overwritten on the next line, or the chip would
        // never count as closed.
        val chipClosed = toolbar.state is ClipboardItem
        toolbar.state = ButtonsState
        // userTyped goes back to false in every case; the clipboard entry is dropped only when a
        // clipboard chip was showing.
        toolbar.clipboardState.update { it.copy(clipboard = if (chipClosed) null else it.clipboard, userTyped = false) }
    }

    /** The clipboard chip was tapped: its text is pasted into the field. */
    override fun showClipboard() {
        // If any link from the binding to the clipboard text is missing, the call ends with
        // nothing pasted.
        val text = ime.viewBinding?.toolbarView?.clipboardState?.value?.clipboard?.text ?: return
        ime.editor.commitComposedText(text)
    }

    override fun hideKeyboard() {
        // With flags 0 the hide is not limited to a keyboard that was shown implicitly.
        ime.requestHideSelf(0)
    }
}
