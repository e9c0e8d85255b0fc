/*
 * Shows the suggestion strip inside a frame and paints a layered background taken from the
 * injected style provider. A SecondaryToolbarState decides whether the frame and the strip are
 * visible. The strip is inflated, added as the frame's child and exposed as suggestionsView.
 * Changing state reruns the visibility update, which also rebuilds the background.
 */
package com.qualeren.keyboard.framework.toolbar.secondary

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import bindings.MochaSuggestionsBinding
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView
import com.redraw.keyboard.R
import di.Injector
import toolbarmodel.SecondaryToolbarCollapsed
import toolbarmodel.SecondaryToolbarEmpty
import toolbarmodel.SecondaryToolbarHidden
import toolbarmodel.SecondaryToolbarState
import toolbarmodel.SecondaryToolbarSuggestions
import ui.layoutInflater

class SecondaryToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val styleProvider = Injector.component.styleProvider()
    /**
     * The layout is inflated without attaching, then added by addView and bound, so binding.root
     * is the SuggestionStripView itself. init below reads binding, so this declaration must stay
     * above it.
     */
    private val binding: MochaSuggestionsBinding = layoutInflater(context).inflate(R.layout.mocha_suggestions, this, false)
        .also(::addView)
        .let(MochaSuggestionsBinding::bind)

    /**
     * The setter ignores equal values. A property initializer bypasses the setter, so init has to
     * apply the default Suggestions state once.
     */
    var state: SecondaryToolbarState = SecondaryToolbarSuggestions
        set(value) {
            if (field != value) {
                field = value
                updateVisibility()
            }
        }

    init {
        updateVisibility()
        updateBackground()
    }

    private fun updateVisibility() {
        // Empty keeps the frame visible, holding its space and background, while hiding the strip;
        // Hidden and Collapsed remove both from layout.
        when (state) {
            SecondaryToolbarHidden -> {
                visibility = GONE
                binding.root.visibility = GONE
            }
            SecondaryToolbarEmpty -> {
                visibility = View.VISIBLE
                binding.root.visibility = View.GONE
            }
            SecondaryToolbarCollapsed -> {
                visibility = GONE
                binding.root.visibility = View.GONE
            }
            SecondaryToolbarSuggestions -> {
                visibility = View.VISIBLE
                binding.root.visibility = View.VISIBLE
            }
        }
        updateBackground()
    }

    private fun updateBackground() {
        // Layers draw in array order, so the toolbar color is painted over the style drawable. The
        // background is rebuilt on every state change and picks up the current style and theme.
        background = LayerDrawable(
            arrayOf<Drawable>(
                styleProvider.backgroundStyle.drawable(),
                ColorDrawable(styleProvider.theme().toolbarColor())
            )
        )
    }

    val suggestionsView: SuggestionStripView
        get() = binding.root


    fun setMoreSuggestionsHeight(keyboardHeight: Int) {
        binding.root.setMoreSuggestionsHeight(keyboardHeight)
    }
}
