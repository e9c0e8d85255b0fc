/*
 * Draws a keyboard toolbar strip with an ABC button at the start, an optional caller-supplied
 * context view in the middle and a backspace button at the end. The constructor builds the fixed
 * children in code and pins them with a ConstraintSet, and setContextView later slots a view
 * between the divider and the backspace or parent edge. Theme colours are applied on construction,
 * on attach and on onPause2. The view registers with the IME's lifecycle owner while attached, so
 * it works only while an IME instance exists.
 */
package com.qualeren.keyboard.framework

import app.keyboard.theme.BrowserTabsStore

import styles.AbcStyles

import javax.inject.Provider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.qualeren.keyboard.inputmethod.keyboard.DeleteKeyOnTouchListener
import reporting.buttonTappedEvent

import app.keyboard.core.ImeLifecycleListener
import app.keyboard.core.LifecycleOwnerImpl
import app.keyboard.core.ScreenNavigator

import reference.ImeReference

import app.theme2.ThemeRepository

import app.di3.ComponentHolder

import app.tracking.Analytics

class AbcBarView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, -1), ImeLifecycleListener {
    @JvmField
    val divider: View
    @JvmField
    val abcButton: ImageButton
    @JvmField
    val backspaceButton: ImageButton
    /**
     * Builds a fresh AbcStyles from the app component on every read, so each access uses the
     * currently provided theme store.
     */
    private val styles: AbcStyles
        get() {
            val component = ComponentHolder.instance
            return AbcStyles(
                (component.themeRepositoryProvider as Provider<*>).get() as BrowserTabsStore,
                component.context as Context
            )
        }
    @JvmField
    var contextView: View? = null

    init {
        // The same dimension resource pads top and bottom; left and right keep whatever padding
        // was already set.
        val verticalPadding = resources.getDimensionPixelSize(2131165789)
        setPadding(
            getPaddingLeft(),
            verticalPadding,
            getPaddingRight(),
            verticalPadding
        )

        this.abcButton = ImageButton(context).apply {
            layoutParams = generateDefaultLayoutParams().apply {
                // -2 is WRAP_CONTENT, so the button is as wide as its icon while its height is
                // fixed.
                width = -2
                height = resources.getDimensionPixelSize(2131165791)
                this.marginStart = resources.getDimensionPixelSize(2131165795)
            }
            background = ColorDrawable(0)
            setId(generateViewId())
            setImageResource(R.drawable.i_btn_abc)
            setOnClickListener { view: View? -> handleAbcClick(this@AbcBarView) }
            addView(this)
        }

        // Starts GONE and takes no space; setContextView switches it to INVISIBLE or VISIBLE, and
        // in both states its width and margin stay reserved.
        this.divider = View(context).apply {
            setVisibility(GONE)
            layoutParams = generateDefaultLayoutParams().apply {
                width = resources.getDimensionPixelSize(2131165794)
                height = resources.getDimensionPixelSize(2131165792)
                this.marginStart = resources.getDimensionPixelSize(2131165793)
             }
            setId(generateViewId())
            addView(this)
        }

        this.backspaceButton = ImageButton(context).apply {
            setVisibility(GONE)
            // Reading mochaIme here throws if no IME instance is registered, so constructing this
            // view outside the keyboard service fails.
            setOnTouchListener(DeleteKeyOnTouchListener(context).apply {
                imeInstance = mochaIme
            })
            layoutParams = generateDefaultLayoutParams().apply {
                width = -2
                height = resources.getDimensionPixelSize(2131165791)
            }
            setBackground(null)
            setId(generateViewId())
            setImageResource(R.drawable.i_btn_backspace)
            addView(this)
        }

        // Cloning first keeps the children's current params, so the connect calls only add
        // constraints. Each child is centred vertically, the ABC button and the backspace hug
        // opposite edges, and the divider follows the ABC button.
        ConstraintSet().also {
            it.clone(this)

            it.connect(abcButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(abcButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            it.connect(abcButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            it.connect(divider.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(divider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            it.connect(divider.id, ConstraintSet.START, abcButton.id, ConstraintSet.END)

            it.connect(backspaceButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            it.connect(
                backspaceButton.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            it.connect(
                backspaceButton.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            it.applyTo(this)
        }

        applyThemeColors()
    }

    override fun onResume() {

    }

    /**
     * Theme colours are refreshed each time the IME lifecycle delivers this event; the other
     * callbacks do nothing.
     */
    override fun onPause2() {
        applyThemeColors()
    }

    override fun onDestroy() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    private val mochaIme: MochaIME
        get() {
            // A null instance casts to null and is turned into a RuntimeException; a non-null
            // instance of another type fails the cast instead.
            return ImeReference.instance as MochaIME?
                ?: throw RuntimeException("IME is destroyed\nThis view depends on MochaIME, can't be used simply in activity/fragment")
        }

    override fun updateViewLayout() {

    }

    override fun onBackPressed() {

    }

    /**
     * Registration pairs with the removal in onDetachedFromWindow, so the lifecycle owner holds
     * this view only while it is in a window.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyThemeColors()
        (this.mochaIme.lifecycleOwner as LifecycleOwnerImpl).addLifecycleListener(this)
    }

    public override fun onDetachedFromWindow() {
        (this.mochaIme.lifecycleOwner as LifecycleOwnerImpl).removeLifecycleListener(this)
        super.onDetachedFromWindow()
    }

    val backspace: ImageButton
        get() = this.backspaceButton

    fun applyThemeColors() {
        // The bar background and both icon tints come from the selected theme's toolbar colours,
        // while the divider uses the AbcStyles background colour.
        background = ColorDrawable((styles.themeRepository as ThemeRepository).getSelectedTheme().resources.toolbarColor)

        val iconColor =
            ColorStateList.valueOf((styles.themeRepository as ThemeRepository).getSelectedTheme().resources.toolbarTextColor)
        backspaceButton.imageTintList = iconColor
        val abcIconColor =
            ColorStateList.valueOf((styles.themeRepository as ThemeRepository).getSelectedTheme().resources.toolbarTextColor)
        abcButton.imageTintList = abcIconColor

        divider.setBackgroundColor(styles.backgroundColor)
    }

    fun setContextView(view: View?) {
        // Passing the view that is already shown does nothing, and so does passing null when
        // nothing is shown.
        if (view == this.contextView) {
            return
        }

        if (view == null) {
            this.contextView?.apply {
                removeView(this)
            }
        } else {
            this.contextView?.apply {
                removeView(this)
            }
            // -1 is View.NO_ID; a generated id is needed because ConstraintSet addresses children
            // by id.
            if (view.getId() == -1) {
                view.setId(generateViewId())
            }

            // Zero width and height act as match-constraint in ConstraintLayout, so the
            // constraints below decide the view's size.
            view.setLayoutParams(ConstraintLayout.LayoutParams(0, 0))
            addView(view)
        }

        this.contextView = view
        // The divider is hidden by default and shown only when a context view is present;
        // INVISIBLE rather than GONE keeps its gap reserved.
        this.divider.visibility = INVISIBLE
        this.contextView?.apply {
            val constraintSet = ConstraintSet()
            val viewId = this.id
            this@AbcBarView.divider.visibility = VISIBLE
            constraintSet.clone(this@AbcBarView)
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(
                viewId,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                viewId,
                ConstraintSet.START,
                this@AbcBarView.divider.id,
                ConstraintSet.END
            )
            // The end anchor depends on the backspace's visibility when this runs. For example, a
            // VISIBLE backspace makes the view stretch to the backspace's start, otherwise it
            // stretches to the parent's end; later visibility changes do not re-run this.
            if (this@AbcBarView.backspaceButton.getVisibility() == VISIBLE) {
                constraintSet.connect(
                    viewId,
                    ConstraintSet.END,
                    this@AbcBarView.backspaceButton.id,
                    ConstraintSet.START
                )
            } else {
                constraintSet.connect(
                    viewId,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            }
            constraintSet.applyTo(this@AbcBarView)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is forced EXACTLY to the size the parent offers, whatever its mode (AT_MOST 1080
        // becomes EXACTLY 1080), and height is always a fixed dimension resource.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(2131165788), View.MeasureSpec.EXACTLY)
        )
    }

    companion object {
        /**
         * Logs an abc tap against the top screen of the navigator's stack when that screen has an
         * analytics screen, then clears all screens; an empty stack skips the logging but still
         * clears.
         */
        @JvmStatic
        fun handleAbcClick(view: AbcBarView) {
            (view.mochaIme.navigator as ScreenNavigator).screenStack.lastOrNull()
                ?.analyticsScreen
                ?.apply {
                    (ComponentHolder.instance.analytics as Analytics).dispatch(
                        buttonTappedEvent
                            ("abc", this),
                        false
                    )
                }

            (view.mochaIme.navigator as ScreenNavigator).clearScreens()
        }
    }
}
