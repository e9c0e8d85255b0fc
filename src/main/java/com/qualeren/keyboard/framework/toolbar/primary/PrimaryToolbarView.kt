/*
 * Draws the keyboard's top toolbar as a ConstraintLayout row inside this FrameLayout and switches
 * it between a normal row of toolbar buttons and a clipboard row holding a suggestions button and
 * a titled clipboard button. setButtons stores the button list and, only in NormalState, builds
 * one view per shown button through createButtonView, then chains the views left to right with a
 * ConstraintSet. When the row is wider than the screen, setButtons calls itself with a smaller
 * limit, moving the remaining buttons behind an expand button. The state setter hides or shows the
 * two sets of views and rebuilds the buttons when none exist. expandButton and
 * expandedButtonScreenState must be assigned before buttons are set or the toolbar is refreshed.
 */
package com.qualeren.keyboard.framework.toolbar.primary

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import androidx.fragment.app.b1_2

import analytics.AnalyticsEventType

import clipboard.ClipboardController

import com.qualeren.keyboard.framework.toolbar.internal.ButtonView
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils
import com.redraw.keyboard.R
import com.redraw.keyboard.databinding.MochaToolbarButtonExpandBinding
import com.redraw.keyboard.databinding.MochaToolbarClipboardBinding

import config.ToolbarConfig

import di.ComponentHolder

import expand.ExpandButton
import expand.ExpandedButtonScreenState

import logging.Logging

import model.ClipboardState
import model.InitialState
import model.LowPriority
import model.NormalState
import model.ReturnButton
import model.ToolbarButton
import model.ToolbarState

import util.getLayoutInflater

import kotlin.math.round

/**
 * The owner sets the public callbacks and the two lateinit properties. It then drives the view
 * through setButtons, state and showLogoPage.
 */
class PrimaryToolbarView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {
    /** A callback for when the user presses the expand button. */
    lateinit var onExpandButtonPressed: () -> Unit

    /** A callback for when the clipboard view is closed. */
    var onClipboardViewClosed: () -> Unit = {}

    /** A callback for when the user clicks the button to enter keyboard mode from the toolbar. */
    var onKeyboardButtonClick: () -> Unit = {}

    /** Called when the clipboard button is clicked. */
    var onClipboardClicked: (() -> Boolean)? = null

    /**
     * Read once at construction. Every color, drawable context and background below comes from
     * this style object.
     */
    private val toolbarStyle = ComponentHolder.component.toolbarStyle()
    /**
     * The controller is given this view. Button presses, entering ClipboardState and detaching all
     * close it first.
     */
    private val clipboardController = ClipboardController(this)
    /**
     * Shared by the state setter and updateExpandButton so that any change in button visibility or
     * icons triggers a new layout pass.
     */
    private val onButtonsChanged = { requestLayout() }

    /** All the buttons, without any distinction to where we want to show them. */
    private var allButtons: List<ToolbarButton> = emptyList()

    /** Buttons that go into the expanded view */
    private var hiddenButtons: List<ToolbarButton> = emptyList()

    /** Buttons that show on the toolbar (without the expand button which is separate). */
    private var shownButtons: List<ToolbarButton> = emptyList()

    /**
     * Initializers run in declaration order, so this layout must be created and attached before
     * clipboardButton and suggestionsButton add themselves to it. It fills the width only when the
     * expand-button mode is on.
     */
    private val toolbarLayout: ConstraintLayout = ConstraintLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            if (ToolbarConfig.useMoreButton) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        this@PrimaryToolbarView.addView(this)
    }

    /**
     * Starts GONE and is shown only in ClipboardState, where its text becomes the state's title. A
     * click runs onClipboardClicked if one is set, and its Boolean result is discarded.
     */
    private val clipboardButton: TextView = MochaToolbarClipboardBinding.inflate(
        getLayoutInflater(context),
        toolbarLayout,
        false,
    ).root.apply {
        // A generated id is required so that ConstraintSet connections in the state setter can
        // reference this view.
        id = View.generateViewId()
        setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.mocha_toolbar_clipboard)?.apply {
                setTint(toolbarStyle.colors().foregroundColor())
            },
            null,
            null,
            null,
        )
        setOnClickListener { onClipboardClicked?.invoke() }
        setTextColor(toolbarStyle.colors().foregroundColor())
        visibility = GONE
        toolbarLayout.addView(this)
    }

    /**
     * Pinned to the start edge and centered vertically. It is visible only in ClipboardState, and
     * pressing it reports that the clipboard view was closed.
     */
    private val suggestionsButton: ButtonView = inflateButton(toolbarLayout).apply {
        val suggestionsVerticalPadding = resources.getDimensionPixelSize(
            R.dimen.mocha_toolbar_button_switcher_padding_vertical,
        )
        setPadding(
            paddingLeft,
            suggestionsVerticalPadding,
            paddingRight,
            suggestionsVerticalPadding,
        )
        id = View.generateViewId()
        toolbarLayout.addView(this)
        setOnClickListener { onClipboardViewClosed() }
        visibility = GONE
        ConstraintSet().run {
            clone(toolbarLayout)
            connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(toolbarLayout)
        }
    }

    /**
     * ColorStateList picks the first state set that matches, so an activated button gets the
     * accent color even if it is disabled. The empty set acts as the default foreground color. The
     * disabled color keeps 30% of the foreground alpha, so an opaque foreground (alpha 255) gives
     * 255 * 30 * 0.01 = 76.5, truncated to 76.
     */
    private fun getButtonTint(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_activated),
            intArrayOf(-android.R.attr.state_enabled),
            IntArray(0),
        )
        val disabledColor = toolbarStyle.colors().foregroundColor()
        val colors = intArrayOf(
            toolbarStyle.colors().accentColor(),
            ColorUtils.setAlphaComponent(disabledColor, (Color.alpha(disabledColor) * 30 * 0.01f).toInt()),
            toolbarStyle.colors().foregroundColor(),
        )
        return ColorStateList(states, colors)
    }

    /**
     * Scales only the alpha channel. For example, an opaque color with alpha 0.3 gets an alpha of
     * 76 and keeps its RGB.
     */
    private fun colorWithAlpha(color: Int, alpha: Float): Int =
        ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha).toInt())

    /** The list of buttons that appear in the toolbar. */
    private var buttonViews: List<View> = emptyList()

    /**
     * Read by updateExpandButton. It must be assigned before any button update runs.
     */
    lateinit var expandedButtonScreenState: ExpandedButtonScreenState

    /** Expand button is placed last, after laying out the rest of the buttons */
    private var expandButtonView: ButtonView? = null

    /**
     * Receives the hidden buttons and its highlighted flag from this view. Its onChanged callback
     * is replaced on every rebuild and cleared on detach.
     */
    lateinit var expandButton: ExpandButton

    /**
     * Used when the expand-button mode is off. Every button is shown in one chain and nothing is
     * hidden, so the expand button never gets a view here.
     */
    private fun setButtonsWithoutMoreButton(buttons: List<ToolbarButton>) {
        toolbarLayout.let { layout ->
            buttonViews.forEach {
                layout.removeView(it)
            }
            val newButtonViews = buttons.mapIndexed { index, data ->
                createButtonView(index, data)
            }
            // Each view is tied to the top and bottom of the parent and starts at the end of the
            // view before it. The first view starts at the parent's start, which gives a
            // left-to-right chain.
            ConstraintSet().run {
                clone(layout)
                newButtonViews.forEachIndexed { index, button ->
                    val nextId = newButtonViews.getOrNull(index - 1)?.id
                    connect(button.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    if (nextId != null) {
                        connect(button.id, ConstraintSet.START, nextId, ConstraintSet.END)
                    } else {
                        connect(button.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    }
                }
                applyTo(layout)
            }
            // shownButtons must be set before refreshToolbar runs, because refreshToolbar
            // re-applies each shown button's state.
            buttonViews = newButtonViews.toList()
            shownButtons = buttons
            hiddenButtons = emptyList()
            // Padding is spread only after the constraints are applied, because it depends on the
            // measured width of the new row.
            distributeButtonPadding()
            refreshToolbar()
            (buttonViews.firstOrNull() as? ViewSwitcher?)?.displayedChild = if (logoSwitcherFlipped) 1 else 0
        }
    }

    /**
     * Splits the spare screen width evenly over both sides of each button view. For example, a
     * 1080 px screen, a 900 px toolbar and 6 views give (1080 - 900) / 6 / 2 = 15 px per side.
     */
    fun distributeButtonPadding() {
        // The toolbar is measured again so the width reflects the current buttons.
        measureToolbar()
        val windowWidth = resources.displayMetrics.widthPixels
        val paddingMaxPx = resources.getDimension(R.dimen.mocha_toolbar_button_padding_horizontal_max)
        val paddingPx = (windowWidth - measuredWidth).toFloat() / buttonViews.size / 2
        // it can be negative when size of (shownButtons + horizontal paddings) > windowWidth
        if (paddingPx < 0) return
        // When the computed padding is above the maximum dimension, every view except the
        // return-button ViewSwitcher gets the fixed fallback padding instead of the computed
        // value.
        if (paddingPx > paddingMaxPx) {
            val paddingFallback = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_horizontal_fallback)
            buttonViews.forEach { button ->
                if (button is ViewSwitcher?) return@forEach
                button.setPadding(
                    paddingFallback,
                    button.paddingTop,
                    paddingFallback,
                    button.paddingBottom,
                )
            }
        } else {
            // This branch adds to the padding the views already have, not replacing it. The
            // ViewSwitcher is included here.
            val roundedPaddingPx = round(paddingPx).toInt()
            buttonViews.forEach { button ->
                button.setPadding(
                    button.paddingLeft + roundedPaddingPx,
                    button.paddingTop,
                    button.paddingRight + roundedPaddingPx,
                    button.paddingBottom,
                )
            }
        }
    }

    /**
     * The inflated view is not attached to the parent. The parent only supplies layout params, and
     * the caller adds the view.
     */
    fun inflateButton(parent: ViewGroup) =
        LayoutInflater.from(context)
            .inflate(
                R.layout.mocha_toolbar_button,
                parent,
                false,
            ) as ButtonView

    /**
     * A ReturnButton anywhere except index 0 fails the check with an IllegalStateException. Every
     * returned view has already been added to toolbarLayout.
     */
    fun createButtonView(index: Int, buttonData: ToolbarButton): View {
        val isReturnButton = buttonData is ReturnButton
        check(!isReturnButton || index == 0) {
            "ReturnButton (${buttonData.javaClass.simpleName}) should occupy first position"
        }
        val layout = toolbarLayout
        // Buttons created outside NormalState start GONE, so they stay hidden until the state
        // setter shows them.
        fun makeVisibleWhenNormal(view: ButtonView) = view.apply {
            visibility = if (state == NormalState) VISIBLE else GONE
        }
        return when {
            // A ReturnButton becomes a two-page ViewSwitcher. Page 0 is the return button and page
            // 1 is a keyboard button that calls onKeyboardButtonClick. showLogoPage and
            // logoSwitcherFlipped choose the page.
            index == 0 && isReturnButton -> ViewSwitcher(context).apply {
                visibility = if (state == NormalState) VISIBLE else GONE
                id = View.generateViewId()
                inflateButton(this).apply {
                    // Presses are ignored unless the toolbar is in NormalState.
                    setOnClickListener {
                        if (state == NormalState) {
                            handleButtonPress(buttonData)
                        }
                    }
                    setGetPressedBackgroundColor {
                        colorWithAlpha(toolbarStyle.colors().foregroundColor(), 0.3f)
                    }
                    // The state callback is stored on the button data and run once right away, so
                    // the icon and activated flag match the data from the start. refreshToolbar
                    // runs it again later.
                    buttonData.onStateChanged = {
                        setImageResource(buttonData.iconRes)
                        isActivated = buttonData.isActive
                    }.apply {
                        invoke()
                    }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    val paddingFirstButton = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_first_button_padding)
                    setPadding(paddingLeft, paddingFirstButton, paddingRight, paddingFirstButton)
                    // The return button is centered in the switcher and fills its height. The
                    // keyboard page below uses the switcher's default layout params.
                    addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { gravity = Gravity.CENTER })
                }
                inflateButton(this).apply {
                    setImageResource(R.drawable.mocha_toolbar_keyboard)
                    setOnClickListener {
                        onKeyboardButtonClick()
                    }
                    addView(this)
                }
            }
            else -> {
                val addedButton = inflateButton(layout)
                addedButton.apply {
                    makeVisibleWhenNormal(this)
                    id = View.generateViewId()
                    // Zero height together with the top and bottom constraints lets the button
                    // stretch to the toolbar's height.
                    val buttonLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
                    ConstraintSet().run {
                        clone(layout)
                        connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        applyTo(layout)
                    }
                    layoutParams = buttonLayoutParams
                    // Back buttons always show the shared back icon instead of their own iconRes.
                    if (buttonData.isBackButton) {
                        val drawable = ContextCompat.getDrawable(
                            toolbarStyle.context,
                            R.drawable.mocha_keyboard_toolbar_back_icon,
                        )
                        this.setImageDrawable(
                            drawable!!,
                        )
                    } else {
                        this.setImageResource(buttonData.iconRes)
                    }
                    setOnClickListener {
                        handleButtonPress(buttonData)
                    }
                    setGetPressedBackgroundColor {
                        colorWithAlpha(toolbarStyle.colors().foregroundColor(), 0.3f)
                    }
                    // Regular buttons show state only through the activated flag and a
                    // notification marker, which appears when the count is above zero.
                    buttonData.onStateChanged = {
                        isActivated = buttonData.isActive
                        setHasNotification(buttonData.notificationCount > 0)
                    }.apply {
                        invoke()
                    }
                }
            }
        }.also { view ->
            layout.addView(view)
        }
    }

    /**
     * Width is UNSPECIFIED, so measuredWidth becomes the width the buttons ask for, not the screen
     * width. Height is fixed to the toolbar height dimension. The width checks in setButtons and
     * distributeButtonPadding depend on this.
     */
    fun measureToolbar() {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.mocha_toolbar_height),
                MeasureSpec.EXACTLY,
            ),
        )
        Logging.logger.debug("toolbar measured. width = $measuredWidth px")
    }

    /**
     * Any press closes the clipboard first. A back button only runs its onBackPressed handler. Any
     * other button is reported to analytics, and all shown buttons are deactivated before its
     * onClick, so onClick can leave only the pressed button active.
     */
    fun handleButtonPress(buttonData: ToolbarButton) {
        clipboardController.setOpen(false)
        if (buttonData.isBackButton) {
            buttonData.onBackPressed?.invoke()
        } else {
            com.bumptech.glide.c_2.e?.keyboardAnalytics?.onToolbarButtonClicked(buttonData)

            shownButtons.forEach { it.setActiveState(false) }

            buttonData.onClick()
        }
    }

    /**
     * Re-applies the background, the suggestions icon, the state of every shown button and the
     * expand button. It also tints the keyboard page of the return-button switcher.
     */
    fun refreshToolbar() {
        applyBackground()
        updateSuggestionsIcon()
        shownButtons.forEach { button ->
            button.onStateChanged?.invoke()
        }
        updateExpandButton()
        (logoSwitcher?.getChildAt(1) as? ButtonView?)
            ?.applyTint(true)
    }

    /**
     * Remembers the chosen switcher page so that a ViewSwitcher rebuilt by setButtons can open on
     * the same page.
     */
    private var logoSwitcherFlipped = false
    private val logoSwitcherUpdater = { showBackPage: Boolean ->
        logoSwitcher?.displayedChild = if (showBackPage) 1 else 0
    }

    /**
     * shownButtonsLimit counts the expand button as one slot. Int.MAX_VALUE means show everything
     * and shrink only if the row overflows the screen. additionalHorizontalPadding is added to
     * both sides of every created view.
     */
    fun setButtons(
        shownButtonsLimit: Int,
        additionalHorizontalPadding: Int,
        buttons: List<ToolbarButton>,
    ) {
        Logging.logger.debug("setButtons[${buttons.size}]=${buttons.map { it.javaClass.simpleName }} shownButtonsLimit=$shownButtonsLimit additionalHorizontalPadding=$additionalHorizontalPadding")
        allButtons = buttons
        Logging.logger.debug("current state=$state useMoreButton? ${ToolbarConfig.useMoreButton}")
        // Outside NormalState the buttons are only stored and the old views are dropped. The
        // NormalState setter builds them from allButtons when no button views exist.
        if (state != NormalState) {
            buttonViews.forEach {
                toolbarLayout.removeView(it)
            }
            buttonViews = emptyList()
            return
        }

        if (!ToolbarConfig.useMoreButton) {
            setButtonsWithoutMoreButton(buttons)
            return
        }

        val layout = toolbarLayout

        buttonViews.forEach {
            layout.removeView(it)
        }

        // the return button keeps the first position after sorting
        val (shownButtons_, hiddenButtons_) = if (buttons.size > shownButtonsLimit) {
            val buttonsPage1 = buttons.take(shownButtonsLimit - 1)
            val buttonsPage2 = buttons.takeLast(buttons.size - shownButtonsLimit + 1)
            // buttons of the second page that should still be shown
            val page2Flex = buttonsPage2.filterNot { it.priority == LowPriority }
            // low priority buttons of the first page that make room for them
            val buttonsToTheRight = buttonsPage1
                .filter { it !is ReturnButton && it.priority == LowPriority }
                .takeLast(page2Flex.size)

            val hiddenButtons_ = buttonsPage2 + buttonsToTheRight - page2Flex.toSet()
            val shownButtons_ = page2Flex + (buttonsPage1 - buttonsToTheRight.toSet())
            // The sort is stable and false orders before true, so only the ReturnButton moves to
            // the front. The other buttons keep their relative order.
            shownButtons_.sortedWith(compareBy<ToolbarButton> { it !is ReturnButton }) to hiddenButtons_
        } else {
            buttons.sortedWith(compareBy<ToolbarButton> { it !is ReturnButton }) to emptyList()
        }

        shownButtons = shownButtons_
        hiddenButtons = hiddenButtons_
        Logging.logger.debug("shownButtons[${shownButtons_.size}]=${shownButtons_.map { it.javaClass.simpleName }}")
        Logging.logger.debug("hiddenButtons[${hiddenButtons_.size}]=${hiddenButtons_.map { it.javaClass.simpleName }}")
        // Hands the overflow to the expand button, which owns how the hidden buttons are shown.
        expandButton.hiddenButtons = hiddenButtons_

        buttonViews = shownButtons_.mapIndexed { index, data ->
            createButtonView(index, data).apply {
                setPadding(
                    paddingLeft + additionalHorizontalPadding,
                    paddingTop,
                    paddingRight + additionalHorizontalPadding,
                    paddingBottom,
                )
            }
        }.let { buttonViews ->
            if (hiddenButtons_.isNotEmpty()) {
                val expandButtonBinding = MochaToolbarButtonExpandBinding.inflate(LayoutInflater.from(context), layout, false)
                val expandButton = expandButtonBinding.root.apply {
                    // The expand button's activated look follows expandButton.highlighted whenever
                    // onChanged runs, and is synced once right away.
                    expandButton.onChanged = {
                        expandButtonBinding.root.isActivated = expandButton.highlighted
                    }.apply { invoke() }
                    id = View.generateViewId()
                    setOnClickListener {
                        onExpandButtonPressed()
                    }
                    expandButtonView = this
                    setPadding(
                        paddingLeft + additionalHorizontalPadding,
                        paddingTop,
                        paddingRight + additionalHorizontalPadding,
                        paddingBottom,
                    )
                    setGetPressedBackgroundColor {
                        colorWithAlpha(toolbarStyle.colors().foregroundColor(), 0.3f)
                    }
                    layout.addView(this)
                }
                // Hidden buttons have no views of their own, so their state changes are routed to
                // the expand button's highlight, icon and notification marker.
                hiddenButtons_.forEach { data ->
                    data.onStateChanged = {
                        updateExpandButton()
                    }
                }
                updateExpandButton()
                buttonViews.toMutableList().apply {
                    add(expandButton)
                }
            } else {
                buttonViews
            }
        }

        // Chains all views, including the expand button when present, in the same way as
        // setButtonsWithoutMoreButton.
        ConstraintSet().run {
            clone(layout)
            buttonViews.forEachIndexed { index, button ->
                val nextId = buttonViews.getOrNull(index - 1)?.id
                connect(button.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(button.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                if (nextId != null) {
                    connect(button.id, ConstraintSet.START, nextId, ConstraintSet.END)
                } else {
                    connect(button.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
            }
            applyTo(layout)
        }
        buttonViews = buttonViews.toList()

        // Fitting is checked only on the first pass. The recursive call passes a finite limit, so
        // it cannot loop back into this branch.
        if (shownButtonsLimit == Int.MAX_VALUE) {
            measureToolbar()
            val windowWidth = resources.displayMetrics.widthPixels
            Logging.logger.debug("windowWidth=$windowWidth measuredWidth=$measuredWidth")
            if (windowWidth < measuredWidth) {
                var accumulatedWidth = 0
                val paddingPx = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_horizontal)
                val paddingVerticalPx = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_vertical)
                val expandButtonIconDrawable = ContextCompat.getDrawable(
                    toolbarStyle.context,
                    R.drawable.mocha_keyboard_toolbar_expand_icon,
                )!!
                // Estimates the expand button's width before it exists by scaling the icon to the
                // height inside the vertical padding and adding horizontal padding. For example,
                // height 120, vertical padding 30, a 24 x 24 icon and horizontal padding 20 give
                // 60 + 40 = 100 px.
                val expandButtonWidth = measuredHeight.let { height ->
                    (height - paddingVerticalPx * 2) * expandButtonIconDrawable.intrinsicWidth / expandButtonIconDrawable.intrinsicHeight + paddingPx * 2
                }
                for ((index, button) in buttonViews.withIndex()) {
                    accumulatedWidth += button.measuredWidth
                    // Once a button no longer fits beside the expand button, limit index + 1 keeps
                    // exactly `index` buttons plus the expand button. At the last index the limit
                    // drops by one so that at least one button is hidden. The spare width is split
                    // over index + 1 views, half on each side. For example, a window of 1080 and
                    // 1000 px accumulated at index 4 give limit 5 and (80 / 5 / 2) = 8 px per
                    // side.
                    if (accumulatedWidth + expandButtonWidth > windowWidth) {
                        // retry with as many buttons as fit next to the expand button
                        setButtons(
                            minOf(index + 1, buttons.size - 1).coerceAtLeast(1),
                            ((windowWidth - accumulatedWidth).toFloat() / (index + 1) / 2).toInt(),
                            buttons,
                        )
                        // The nested call has already rebuilt and refreshed the toolbar, so this
                        // pass must stop here.
                        return
                    }
                }
            }
            // Reached only when everything fits, so the remaining width is spread as padding.
            distributeButtonPadding()
        }

        refreshToolbar()
        (buttonViews.firstOrNull() as? ViewSwitcher?)?.displayedChild = if (logoSwitcherFlipped) 1 else 0
    }

    /**
     * True only when some hidden button is active. It drives the expand button's highlight and
     * back icon.
     */
    val hasActiveHiddenButton
        get() = hiddenButtons.isNotEmpty() && hiddenButtons.any { it.isActive }

    /**
     * Setting the same state again does nothing. Entering any ClipboardState from another state
     * logs a clipboard-opened analytics event.
     */
    var state: ToolbarState = InitialState
        set(value) {
            if (field == value) return

            if (field != value && value is ClipboardState) {
                ComponentHolder.component.analytics()
                    .logEvent(
                        b1_2.E(AnalyticsEventType.CLIPBOARD_OPENED, null),
                        false,
                    )
            }
            // The field is assigned before the branches run, because setButtons returns early
            // unless state is already NormalState.
            field = value
            val logTag = "applyNewState: $value buttonViews=${buttonViews.size} allButtons=${allButtons.size}"
            Logging.logger.info(logTag)

            // The layout direction and the current subtype's language are compared below. Only
            // when exactly one of them is right-to-left is the clipboard button placed before the
            // suggestions button.
            val isLayoutRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val isLanguageRtl = LocaleUtils.rtlLanguages.contains(
                RichInputMethodManager.instance
                    .currentSubtype.locale.language,
            )

            val toolbarButtonContainerElements = listOf(
                suggestionsButton,
                clipboardButton,
            )

            when (value) {
                NormalState -> {
                    toolbarButtonContainerElements.forEach { view -> view.visibility = GONE }

                    // Buttons that arrived while in another state were stored without views, so
                    // they are built here with the unlimited first-pass limit.
                    if (buttonViews.isEmpty() && allButtons.isNotEmpty()) {
                        setButtons(
                            shownButtonsLimit = Int.MAX_VALUE,
                            additionalHorizontalPadding = 0,
                            buttons = allButtons,
                        )
                    } else {
                        buttonViews.forEach { view ->
                            view.visibility = VISIBLE
                        }
                    }
                    onButtonsChanged()
                }

                is ClipboardState -> {
                    // Closes the clipboard before showing the clipboard row, and hides all toolbar
                    // buttons, including the return switcher and the expand button.
                    clipboardController.setOpen(false)
                    toolbarButtonContainerElements.forEach { view ->
                        view.visibility = VISIBLE
                    }
                    updateSuggestionsIcon()
                    buttonViews.forEach { it.visibility = GONE }
                    // A null or blank title falls back to the state's fallbackTitle.
                    clipboardButton.text = value.title?.takeUnless { it.isBlank() }
                        ?: value.fallbackTitle
                    ConstraintSet().apply {
                        clone(toolbarLayout)
                        // Either way the clipboard button is tied to the suggestions button on one
                        // side and to a parent edge on the other, so it fills the rest of the row.
                        if (isLayoutRtl xor isLanguageRtl) {
                            connect(
                                clipboardButton.id,
                                ConstraintSet.END,
                                suggestionsButton.id,
                                ConstraintSet.START,
                            )
                            connect(
                                clipboardButton.id,
                                ConstraintSet.START,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.START,
                            )
                        } else {
                            connect(
                                clipboardButton.id,
                                ConstraintSet.START,
                                suggestionsButton.id,
                                ConstraintSet.END,
                            )
                            connect(
                                clipboardButton.id,
                                ConstraintSet.END,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.END,
                            )
                        }
                        applyTo(toolbarLayout)
                    }
                }
                else -> {}
            }
            // Runs for every real state change, including states other than NormalState and
            // ClipboardState.
            applyBackground()
        }

    /**
     * Null when the first view is not a switcher, which is the case when there is no ReturnButton
     * or no views at all.
     */
    val logoSwitcher: ViewSwitcher?
        get() = buttonViews.firstOrNull() as? ViewSwitcher

    /**
     * LayerDrawable draws later layers on top, so the solid background color is drawn over the
     * style's drawable.
     */
    fun applyBackground() {
        background = LayerDrawable(
            arrayOf(
                toolbarStyle.background.createDrawable(),
                ColorDrawable(toolbarStyle.colors().backgroundColor()),
            ),
        )
    }

    /**
     * Passing false clears the image tint. Passing true applies the activated, disabled and
     * default colors from getButtonTint.
     */
    fun ButtonView.applyTint(applyToImageDrawable: Boolean) {
        val tintList = if (applyToImageDrawable) getButtonTint() else null
        setImageTintList(tintList)
    }

    /**
     * The expand button is highlighted while a hidden button is active or the expanded screen is
     * open. It shows the back icon only while a hidden button is active.
     */
    fun updateExpandButton() {
        expandButton.apply {
            highlighted = hasActiveHiddenButton || expandedButtonScreenState.isOpen
            onChanged()
        }
        expandButtonView?.apply {
            val drawable = if (hasActiveHiddenButton) {
                ContextCompat.getDrawable(
                    toolbarStyle.context,
                    R.drawable.mocha_keyboard_toolbar_back_icon,
                )!!
            } else {
                ContextCompat.getDrawable(
                    toolbarStyle.context,
                    R.drawable.mocha_keyboard_toolbar_expand_icon,
                )!!
            }
            setImageDrawable(drawable)
        }
        expandButtonView?.setImageTintList(
            getButtonTint(),
        )
        // The marker appears only when a hidden button has notifications and the user is not
        // already in or pointing at the hidden buttons.
        expandButtonView?.apply {
            val notificationState = hiddenButtons.any { it.notificationCount > 0 }
                && !hasActiveHiddenButton
                && !expandedButtonScreenState.isOpen
            setHasNotification(notificationState)
        }
        onButtonsChanged()
    }

    /**
     * The icon is tinted with the foreground color unless that color int is 0, in which case the
     * drawable keeps its own colors.
     */
    fun updateSuggestionsIcon() {
        val textColor = toolbarStyle.colors().foregroundColor()
        val switcherIcon = ContextCompat.getDrawable(
            toolbarStyle.context,
            R.drawable.mocha_keyboard_toolbar_suggestions_switcher,
        )!!
        if (textColor != 0) switcherIcon.setTint(textColor)
        suggestionsButton.setImageDrawable(
            switcherIcon,
        )
    }

    /**
     * Clears the expand button's callback so it stops reaching into this view's binding, and
     * closes the clipboard.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandButton.onChanged = {}
        clipboardController.setOpen(false)
    }

    /**
     * androidx get throws when the index is missing. runCatching turns that into null, so a
     * switcher without the requested page is left alone. The flag and page change only when the
     * wanted page is not already shown.
     */
    fun showLogoPage(show: Boolean) {
        val logoSwitcher = logoSwitcher ?: return
        val page = runCatching { logoSwitcher[if (show) 1 else 0] }.getOrNull()
        if (page != null && logoSwitcher.currentView != page) {
            logoSwitcherFlipped = show
            logoSwitcherUpdater(show)
        }
    }
}
