/*
 * Builds and runs a keyboard toolbar row inside a ConstraintLayout: a suggestion strip, a
 * clipboard title, a switcher button and a row of action buttons built from ButtonModel lists.
 * layoutButtons, or setButtonsWithoutMoreButton when d_2.a is false, removes the old button views,
 * creates new ones and chains them start to end with ConstraintSet. It then pads them to fill the
 * screen width, and layoutButtons can move overflowing models behind a more button. Setting state
 * decides which views are visible and on which side of the switcher the title or strip sits. Each
 * ButtonModel keeps a refresher that refreshAppearance reruns, and the lateinit callbacks and
 * expand objects must be assigned before the first layout or click.
 */
package com.qualeren.keyboard.framework.toolbar.internal

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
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

import action.Action

import analytics.EventType

import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodSubtype
import com.qualeren.keyboard.inputmethod.latin.common.LocaleUtils
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.redraw.keyboard.R

import databinding.ButtonExpandBinding

import expand.ExpandButton
import expand.ScreenState

import injection.ComponentHolder

import refresh.ButtonRefresher

import render.ButtonRefresh

import toolbar.ButtonModel
import toolbar.EmptyState
import toolbar.IdleState
import toolbar.ListeningState
import toolbar.Navigator
import toolbar.PendingTarget
import toolbar.ReturnButton
import toolbar.SuggestionsState
import toolbar.TextState
import toolbar.ToolbarState

import ui.SwitcherListener
import ui.Theme

import kotlin.math.round

/**
 * Fields are built in declaration order, so container exists before the views below that add
 * themselves to it.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The theme is taken from the component graph once, and every colour and background below is
     * read from it.
     */
    private val theme: Theme = ComponentHolder.component.theme()

    /**
     * This is the root of every toolbar view and fills the height. Its width is MATCH_PARENT when
     * d_2.a is true and WRAP_CONTENT otherwise.
     */
    private val container = ConstraintLayout(getContext()).also { container ->
        container.layoutParams = ViewGroup.LayoutParams(
            if (com.bumptech.glide.d_2.a) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(container)
    }

    /**
     * The strip is inflated without being attached and gets a generated id so ConstraintSet can
     * refer to it. It is pinned to the container's end here, and the state setter later connects
     * its start side.
     */
    val suggestionsView: SuggestionStripView = (
            LayoutInflater.from(context).inflate(R.layout.mocha_suggestions, container, false) as SuggestionStripView
            ).also { suggestionsView ->
        suggestionsView.id = View.generateViewId()
        container.addView(suggestionsView)
        // The set is cloned from the container first so that constraints already on other children
        // survive applyTo.
        val set = ConstraintSet().apply {
            clone(container)
            connect(suggestionsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        set.applyTo(container)
        suggestionsView.setJalbedorTextTooltipButtonOnClickListener {
        }
    }

    /**
     * The clipboard title is shown only in TextState. A click runs onClipboardClicked when one is
     * set, and the icon and text share the theme's foreground colour.
     */
    private val titleView: TextView = (
            LayoutInflater.from(getContext()).inflate(
                R.layout.mocha_toolbar_clipboard,
                container,
                false
            ) as TextView
            ).also { view ->
            view.id = View.generateViewId()
            val drawable = ContextCompat.getDrawable(context, R.drawable.mocha_toolbar_clipboard)
            drawable?.setTint(theme.foregroundColor())
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            view.setOnClickListener { onClipboardClicked?.run() }
            view.setTextColor(theme.foregroundColor())
            container.addView(view)
        }

    /**
     * switchLogo forwards each switch to this listener, and it is removed from navigator on
     * detach.
     */
    private val switcherListener = SwitcherListener(this)
    /**
     * The switcher is pinned to the start and to both vertical edges, and the state setter
     * attaches the title or strip to its sides. A click runs onSwitcherButtonPressed, which must
     * be assigned before the first click.
     */
    private val switcherButton: ButtonView = inflateButton(container).also { view ->
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_switcher_padding_vertical)
        view.setPadding(view.paddingLeft, verticalPadding, view.paddingRight, verticalPadding)
        view.id = View.generateViewId()
        container.addView(view)
        view.setOnClickListener { onSwitcherButtonPressed.run() }
        val set = ConstraintSet().apply {
            clone(container)
            connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        set.applyTo(container)
    }

    /**
     * Holds the views currently in the row, in chain order. Each layout removes them from the
     * container before building new ones, and logoSwitcher reads the first entry.
     */
    private var buttonViews: List<View> = emptyList()
    /**
     * This layout is used when d_2.a is false: every model becomes a visible view, nothing is
     * hidden and no more button is made.
     */
    private fun setButtonsWithoutMoreButton(
        newButtons: List<ButtonModel>,
    ) {
        buttonViews.forEach { view -> container.removeView(view) }
        buttons = newButtons
        visibleButtons = newButtons
        hiddenButtons = emptyList()
        // createButtonView adds each view to the container itself, so a ReturnButton anywhere but
        // the first position throws here.
        buttonViews = newButtons.mapIndexed { idx, client -> createButtonView(idx, client) }.toList()
        val set = ConstraintSet().apply {
            clone(container)
            // Each view spans the full height. The first starts at the parent's start, and each
            // later one starts at the previous view's end.
            buttonViews.forEachIndexed { position, view ->
                val previous = buttonViews.getOrNull(position - 1)
                connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                val start = previous?.id
                if (start != null) {
                    connect(view.id, ConstraintSet.START, start, ConstraintSet.END)
                } else {
                    connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
            }
        }
        set.applyTo(container)
        // Padding must follow applyTo, because it measures the toolbar with the new chain in
        // place.
        adjustButtonPadding()
        refreshAppearance()
        // A new ViewSwitcher starts on child 0, so this restores the side last chosen by
        // switchLogo after every rebuild.
        buttonViews.firstOrNull()?.let { it as? ViewSwitcher }?.apply { displayedChild = if (switcherFlipped) 1 else 0 }
    }

    /**
     * Adjust padding to fill the width of the screen.
     */
    fun adjustButtonPadding() {
        // The toolbar is measured again so the width reflects the current buttons. Measuring with
        // the toolbar's exact height gives a real content width for the calculation below.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec =
            MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.mocha_toolbar_height), MeasureSpec.EXACTLY)
        measure(widthMeasureSpec, heightMeasureSpec)
        // The full display width is used here, not the width of this view's parent.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val actualMaxPadding = resources.getDimension(R.dimen.mocha_toolbar_button_padding_horizontal_max)
        // The leftover width is split over both sides of every view. Example: a screen of 1080, a
        // measured width of 880 and four views give 200 / 4 / 2 = 25 px per side. A negative
        // result means the row already overflows, so nothing changes. With no views the division
        // yields infinity or NaN, and both loops then have nothing to change.
        val actualPaddingHorizontal = ((screenWidth - measuredWidth).toFloat() / buttonViews.size / 2)
        if (actualPaddingHorizontal < 0) {
            return
        }
        // When the share is above the maximum, the views are not stretched. Instead each view that
        // is not a ViewSwitcher gets the fixed fallback padding in place of its own horizontal
        // padding.
        if (actualPaddingHorizontal > actualMaxPadding) {
            val fallbackPaddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_horizontal_fallback)
            buttonViews.forEach { view ->
                if (view is ViewSwitcher) {
                    return@forEach // Skip the ViewSwitcher
                }
                view.setPadding(
                    fallbackPaddingHorizontal,
                    view.paddingTop,
                    fallbackPaddingHorizontal,
                    view.paddingBottom
                )
            }
        } else {
            // Otherwise the rounded share is added to each view's current padding, ViewSwitcher
            // included.
            val newPadding = round(actualPaddingHorizontal).toInt()
            buttonViews.forEach { view ->
                val paddingLeft = view.paddingLeft + newPadding
                val paddingRight = view.paddingRight + newPadding
                view.setPadding(paddingLeft, view.paddingTop, paddingRight, view.paddingBottom)
            }
        }
    }

    /**
     * Inflates the shared button layout without attaching it, so callers add the view themselves.
     */
    private fun inflateButton(parent: ViewGroup): ButtonView {
        return LayoutInflater.from(context).inflate(R.layout.mocha_toolbar_button, parent, false) as ButtonView
    }

    /**
     * Builds one view for a model, adds it to the container and stores the model's refresher. A
     * ReturnButton must be at index 0; anywhere else, error throws IllegalStateException.
     */
    private fun createButtonView(idx: Int, b: ButtonModel): View {
        if (b is ReturnButton && idx != ZERO_INDEX) {
            error("ReturnButton (${b.javaClass.simpleName}) should occupy first position")
        }
        // At index 0 a ReturnButton becomes a ViewSwitcher. Child 0 is the return button driven by
        // a ButtonRefresher, and child 1 is a keyboard icon that runs onKeyboardButtonClick. Only
        // the switcher gets a generated id, because it is the view chained in the row.
        val view: View = if (idx == ZERO_INDEX && b is ReturnButton) {
            ViewSwitcher(context).apply {
                id = View.generateViewId()
                val button = inflateButton(this)
                button.setOnClickListener { onButtonClicked(b) }
                button.getPressedBackgroundColor = { theme.palette().accent() }
                val refresher = ButtonRefresher(button, b, this@ToolbarView, this)
                refresher.run()
                // Storing the refresher on the model lets refreshAppearance rerun it for the
                // visible buttons.
                b.refresher = refresher
                button.scaleType = ImageView.ScaleType.FIT_CENTER
                val buttonPadding = button.resources.getDimensionPixelSize(R.dimen.mocha_toolbar_first_button_padding)
                button.setPadding(button.paddingLeft, buttonPadding, button.paddingRight, buttonPadding)
                addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER
                })

                inflateButton(this).apply {
                    this.setImageResource(R.drawable.mocha_toolbar_keyboard)
                    this.setOnClickListener {
                        onKeyboardButtonClick.run()
                    }
                }.also { addView(it) }
            }
        } else {
            // Any other model gets a plain button. A back model shows the theme's back icon, and
            // every other model shows its iconRes.
            inflateButton(container).apply {
                this.id = View.generateViewId()
                if (b.isBack) {
                    this.setImageDrawable(
                        ContextCompat.getDrawable(theme.context, R.drawable.mocha_keyboard_toolbar_back_icon)!!
                    )
                } else
                    this.setImageResource(b.iconRes)
            }.apply {
                this.setOnClickListener { onButtonClicked(b) }
                this.getPressedBackgroundColor = { theme.palette().accent() }
            }.apply {
                // The refresher runs once now to set the initial look and is kept on the model for
                // later refreshes.
                val accentReceiver = ButtonRefresh(this, b, this@ToolbarView)
                accentReceiver.run()
                b.refresher = accentReceiver
            }
        }
        container.addView(view)

        return view
    }

    /**
     * Reapplies theme colours to the switcher icon, every visible button, the suggestion strip,
     * the more button and the logo switcher's keyboard child. It reaches expandButton and
     * expandedButtonScreenState through updateExpandButton, so both must be set before any layout.
     */
    private fun refreshAppearance() {
        val state = state
        background =
            if (state == EmptyState) {
                theme.backgroundDrawable()
            } else {
                theme.backgroundDrawable()
            }
        val palette = theme.palette()
        val switcherIcon: Int = palette.tint()
        val switcherIconDrawable = ContextCompat.getDrawable(
            theme.context,
            R.drawable.mocha_keyboard_toolbar_suggestions_switcher
        )!!
        // A tint of 0 leaves the drawable's own colours in place.
        if (switcherIcon != 0) {
            switcherIconDrawable.setTint(switcherIcon)
        }
        switcherButton.setImageDrawable(switcherIconDrawable)
        visibleButtons.forEach { it.refresher?.run() }
        suggestionsView.applyTheme()
        updateExpandButton()

        // Child 1 of the logo switcher is the keyboard button, and it gets the same state-based
        // tint as the more button.
        logoSwitcher?.getChildAt(1)?.let { child ->
            (child as? ButtonView)?.also { button ->
                applyButtonTint(button, true)
            }
        }
    }

    /**
     * A back model only runs its backAction, which may be null, and is not logged. Every other
     * model is logged and then performed.
     */
    private fun onButtonClicked(b: ButtonModel) {
        if (b.isBack) {
            b.backAction?.run()
        } else {
            androidx.work.i0_2.e?.keyboardAnalytics?.log(b)
            b.perform()
        }
    }

    lateinit var navigator: Navigator
    lateinit var expandButton: ExpandButton

    /**
     * When this is null, clipboard clicks do nothing.
     */
    var onClipboardClicked: Action? = null
    /**
     * The more button calls this, so it must be set before layoutButtons builds one.
     */
    lateinit var onExpandPressed: Action
    lateinit var onSwitcherButtonPressed: Action

    /**
     * updateExpandButton reads this to keep the expand button visible while the expanded screen is
     * open.
     */
    lateinit var expandedButtonScreenState: ScreenState

    /**
     * Defaults to a no-op, so the keyboard child can be clicked before a handler is assigned.
     */
    var onKeyboardButtonClick: Action = Action {}

    var pendingTarget: PendingTarget? = null

    /**
     * Holds the models that the last layoutButtons put behind the more button. It is empty when
     * nothing overflowed or when setButtonsWithoutMoreButton ran.
     */
    private var hiddenButtons = emptyList<ButtonModel>()
    private var visibleButtons = emptyList<ButtonModel>()

    /**
     * Set when a layout makes a more button, and updateExpandButton changes its icon and badge.
     */
    private var moreButton: ButtonView? = null

    /**
     * True when any hidden model reports hasActiveHidden; this switches the more button to its
     * back icon.
     */
    val hasActiveHiddenButton: Boolean
        get() = hiddenButtons.any {
            it.hasActiveHidden
        }

    /**
     * Holds the last full model list so that onConfigurationChanged can lay it out again. It stays
     * null until the first layout.
     */
    private var buttons: List<ButtonModel>? = null

    /**
     * When the list is longer than index, shows the first index - 1 models and hides the rest
     * behind a more button. Example: eight models and index 5 give four visible and four hidden,
     * while five models and index 5 hide nothing. Int.MAX_VALUE shows every model and then
     * measures for overflow. updateBackMargin is added to the horizontal padding of each visible
     * view and of the more button. index must be at least 1 whenever the list is longer than it,
     * because take rejects a negative count.
     */
    fun layoutButtons(index: Int, updateBackMargin: Int, newButtons: List<ButtonModel>) {
        if (!com.bumptech.glide.d_2.a) {
            setButtonsWithoutMoreButton(newButtons)
            return
        }

        buttonViews.forEach { view -> container.removeView(view) }
        val (left, hidden) = if (newButtons.size > index) {
            val left = newButtons.take(index - 1)
            val hidden = newButtons.takeLast(newButtons.size - index + 1)
            left to hidden
        } else newButtons to emptyList()
        visibleButtons = left
        // The expand button receives the hidden models, and hiddenButtons keeps them for the badge
        // and active checks.
        expandButton.hiddenButtons = hidden

        buttons = newButtons
        hiddenButtons = hidden
        val inflateButtons = left.mapIndexed { idx, client ->
            createButtonView(idx, client).apply {
                setPadding(
                    paddingLeft + updateBackMargin,
                    paddingTop,
                    paddingRight + updateBackMargin,
                    paddingBottom
                )
            }
        }.toMutableList()

        // A more button is made only when something is hidden, and it joins the end of the chain.
        if (hidden.isNotEmpty()) {
            // More
            val inflate =
                ButtonExpandBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false
                )
            inflate.button = expandButton
            inflate.expandButtonView.also { view ->

                view.id = View.generateViewId()
                view.setOnClickListener {
                    onExpandPressed.run()
                }
                moreButton = view

                inflateButtons.add(view)
                view.setPadding(
                    view.paddingLeft + updateBackMargin,
                    view.paddingTop,
                    view.paddingRight + updateBackMargin,
                    view.paddingBottom
                )
                view.getPressedBackgroundColor = { theme.palette().accent() }

                container.addView(view)
                // Hidden models have no view of their own, so each refresher is replaced with one
                // that updates the more button.
                hidden.forEach { b -> b.refresher = Action { updateExpandButton() } }

                updateExpandButton()
            }
        }

        // This is the same start-to-end chain as in the simpler layout, now ending with the more
        // button when there is one.
        val set = ConstraintSet().apply {
            clone(container)
            inflateButtons.forEachIndexed { position, view ->
                val previous = inflateButtons.getOrNull(position - 1)
                connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                val parentId = previous?.id
                if (parentId != null) {
                    connect(view.id, ConstraintSet.START, parentId, ConstraintSet.END)
                } else {
                    connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
            }
        }
        set.applyTo(container)
        buttonViews = inflateButtons.toList()

        // Only the unrestricted first pass checks for overflow. The recursive call passes a
        // smaller index, so this block runs at most once per call chain.
        if (index == Int.MAX_VALUE) {
            // If the buttons overflow the screen, lay them out again with fewer visible buttons.
            var visibleExpandedButtonsNumber = 0
            val measureSpecWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val measureSpecHeight =
                MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.mocha_toolbar_height), MeasureSpec.EXACTLY)
            measure(measureSpecWidth, measureSpecHeight)
            val actualScreenWidth = Resources.getSystem().displayMetrics.widthPixels
            if (actualScreenWidth < measuredWidth) {
                val sharedPaddingHorizontal = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_horizontal)
                val sharedPaddingVertical = resources.getDimensionPixelSize(R.dimen.mocha_toolbar_button_padding_vertical)
                val expandIcon = ContextCompat.getDrawable(theme.context, R.drawable.mocha_keyboard_toolbar_expand_icon)!!
                // Estimates the more button's width: the toolbar height minus the vertical
                // padding, scaled by the expand icon's aspect ratio, plus the horizontal padding.
                // Example: a height of 120, vertical padding of 20, a square icon and horizontal
                // padding of 16 give 80 + 32 = 112.
                val height: Int = measuredHeight - 2 * sharedPaddingVertical
                val width: Int =
                    height * expandIcon.intrinsicWidth / expandIcon.intrinsicHeight + 2 * sharedPaddingHorizontal
                var realPadding: Int
                var realWidth = 0

                // Counts views from the start until the running width plus the more button no
                // longer fits. The count includes the view that overflowed, and index n keeps n -
                // 1 views, so exactly the views before it stay visible.
                for (button in buttonViews) {
                    visibleExpandedButtonsNumber++
                    realWidth += button.measuredWidth
                    if (realWidth + width > actualScreenWidth) {
                        // The width left over after the fitted views is shared as extra padding on
                        // both sides of each view. Example: screen 1080, five views totalling 1000
                        // and an expand width of 120 give 1120 > 1080, so padding is (1080 - 1000)
                        // / 5 / 2 = 8. The row is then rebuilt with index 5, or one less at the
                        // last button so that at least one button is hidden.
                        realPadding = ((actualScreenWidth - realWidth).toFloat() / visibleExpandedButtonsNumber / 2).toInt()
                        // coerceAtLeast(1) keeps index valid for take. With index 1 and more than
                        // one model, every model goes behind the more button.
                        layoutButtons(minOf(visibleExpandedButtonsNumber, newButtons.size - 1).coerceAtLeast(1), realPadding, newButtons)
                        return
                    }
                }
            }
            // Reached when the row fits the screen, or fits with the more button, and the leftover
            // width then goes to padding.
            adjustButtonPadding()
        }

        // The recursive path returns early because the inner call has already refreshed the row
        // and restored the switcher.
        refreshAppearance()
        buttonViews.firstOrNull()?.let { it as? ViewSwitcher }?.apply { displayedChild = if (switcherFlipped) 1 else 0 }
    }

    /**
     * Null when the first view is not a ViewSwitcher, which happens when no ReturnButton leads the
     * row or the row is empty.
     */
    val logoSwitcher: ViewSwitcher?
        get() = buttonViews.firstOrNull()?.let { it as? ViewSwitcher }

    /**
     * Switches only when the target child exists and is not already showing. switcherFlipped
     * records the side so rebuilds keep it, and switcherListener carries out the switch.
     */
    fun switchLogo(isForward: Boolean) {
        val switcher = logoSwitcher ?: return
        val toChild = switcher.getChildAt(if (isForward) 1 else 0)
        val toGo = toChild?.let {
            if (switcher.currentView != it) true else null
        } ?: false
        if (toGo) {
            switcherFlipped = isForward
            switcherListener.onSwitch(isForward)
        }
    }

    private var switcherFlipped = false

    init {
        isHorizontalScrollBarEnabled = false
    }

    /**
     * Each state decides which of the switcher, title, suggestion strip and button row are
     * visible. Setting the same state again returns early, except for TextState, which is applied
     * again so new text shows.
     */
    var state: ToolbarState = IdleState
        set(value) {
            val ret = field == value
            if (ret && value !is TextState) return
            // Analytics record a TextState only when it replaces a different state.
            if (field != value && value is TextState) {
                ComponentHolder.component.analytics()
                    .track(androidx.work.a_2.H(EventType.TOOLBAR_TEXT_SHOWN, null), false)
            }
            field = value
            val isRtl = context.resources.configuration.layoutDirection == 1
            // Subtypes are refreshed before the current one is read, so the side chosen below
            // follows the active language.
            val richSubtype: RichInputMethodSubtype = RichInputMethodManager.instance.apply { refreshSubtypes() }.currentSubtype()
            val isLeftToRight = LocaleUtils.CompositionLocales.contains(richSubtype.locale.language)
            val container = container
            val buttonSwitcher = switcherButton

            val titleTextView = titleView

            val suggestionsView = suggestionsView
            when (field) {
                is TextState -> {
                    buttonSwitcher.visibility = View.VISIBLE
                    titleTextView.visibility = View.VISIBLE
                    for (view in buttonViews) view.visibility = View.GONE
                    suggestionsView.visibility = View.GONE
                    // Null or blank text falls back to fallbackText.
                    val text =
                        ((field as TextState).text ?: "").takeUnless { a -> a.isBlank() } ?: (field as TextState).fallbackText
                    titleTextView.text = text
                    val set = ConstraintSet().apply {
                        clone(container)
                        // When exactly one of isRtl and isLeftToRight is true, the title runs from
                        // the parent's start to the switcher's start. When both or neither are
                        // true, it runs from the switcher's end to the parent's end.
                        if (isRtl xor isLeftToRight) {
                            connect(titleTextView.id, ConstraintSet.END, buttonSwitcher.id, ConstraintSet.START)
                            connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        } else {
                            connect(titleTextView.id, ConstraintSet.START, buttonSwitcher.id, ConstraintSet.END)
                            connect(titleTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        }
                    }
                    set.applyTo(container)
                }
                // This works like TextState, with the suggestion strip in the title's place and
                // the same side rule.
                ListeningState -> {
                    buttonSwitcher.visibility = View.VISIBLE
                    suggestionsView.visibility = View.VISIBLE
                    titleTextView.visibility = View.GONE
                    val set = ConstraintSet().apply {
                        clone(container)
                        if (isRtl xor isLeftToRight) {
                            connect(suggestionsView.id, ConstraintSet.END, buttonSwitcher.id, ConstraintSet.START)
                            connect(suggestionsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        } else {
                            connect(suggestionsView.id, ConstraintSet.START, buttonSwitcher.id, ConstraintSet.END)
                            connect(suggestionsView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        }
                    }
                    set.applyTo(container)
                    buttonViews.forEach { it.visibility = View.GONE }
                }
                // Only the strip is shown, running from the parent's start to the end constraint
                // set when it was created.
                SuggestionsState -> {
                    buttonSwitcher.visibility = View.GONE
                    suggestionsView.visibility = View.VISIBLE
                    buttonViews.forEach { it.visibility = View.GONE }
                    titleTextView.visibility = View.GONE
                    val set = ConstraintSet().apply {
                        clone(container)
                        connect(suggestionsView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    }
                    set.applyTo(container)

                }
                // Visibility is left untouched, and only the background below is reapplied.
                IdleState -> {}
                // The button row comes back, and the strip's suggestions are cleared.
                EmptyState -> {
                    buttonSwitcher.visibility = View.GONE
                    suggestionsView.visibility = View.GONE
                    suggestionsView.clear()
                    titleTextView.visibility = View.GONE
                    buttonViews.forEach { it.visibility = View.VISIBLE }
                }
            }
            val hidden = state == EmptyState
            val toolbarDrawable = if (hidden) {
                theme.backgroundDrawable()
            } else {
                theme.backgroundDrawable()
            }
            background = toolbarDrawable
        }

    /**
     * A new list is built on each read. ColorStateList uses the first matching state set, so the
     * empty catch-all must stay last. Activated buttons get the accent, disabled ones get the tint
     * at 30 percent of its alpha (255 becomes 76), and all others get the plain tint.
     */
    private val buttonTint: ColorStateList
        get() {
            val list = intArrayOf(
                theme.palette().accent(),
                ColorUtils.setAlphaComponent(theme.palette().tint(), (Color.alpha(theme.palette().tint()) * 30 * .01f).toInt()),
                theme.palette().tint()
            )
            val states = arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_enabled), intArrayOf())
            return ColorStateList(states, list)
        }

    /**
     * Passing false clears the tint list.
     */
    private fun applyButtonTint(view: ButtonView, active: Boolean) {
        view.imageTintList = when {
            active -> buttonTint
            else -> null
        }
    }

    /**
     * Shows the expand button while a hidden model is active or the expanded screen is open, and
     * updates the more button when one exists.
     */
    fun updateExpandButton() {
        val hasActive = hasActiveHiddenButton
        val visible = expandedButtonScreenState.isExpanded
        expandButton.visible = hasActive || visible
        // Let bindings observing the expand button pick up the change.
        expandButton.notifyPropertyChanged(1)
        moreButton?.also {
            when {
                hasActive -> {
                    // An active hidden model turns the more button into a back icon; otherwise it
                    // shows the expand icon.
                    it.setImageDrawable(ContextCompat.getDrawable(theme.context, R.drawable.mocha_keyboard_toolbar_back_icon)!!)
                }

                else -> it.setImageDrawable(ContextCompat.getDrawable(theme.context, R.drawable.mocha_keyboard_toolbar_expand_icon)!!)
            }
            it.imageTintList = buttonTint
            // The badge shows only when a hidden model has notifications while the button is
            // neither showing back nor expanded.
            val shouldShowBadge = hiddenButtons.any { button -> button.notificationCount > 0 } && !hasActive && !visible
            it.setHasNotification(shouldShowBadge)
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // post defers the relayout to a later message on the view's queue. The relayout restarts
        // with Int.MAX_VALUE and no margin so that overflow is measured again. Nothing happens
        // before the first layout has set buttons.
        post { buttons?.also { layoutButtons(Int.MAX_VALUE, 0, it) } }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // navigator is lateinit, so it must be assigned before the view is detached.
        navigator.remove(switcherListener)
    }

    companion object {
        /**
         * This is the position a ReturnButton must take in the row.
         */
        const val ZERO_INDEX = 0
    }
}
