/*
 * Supplies per-item offsets for a RecyclerView in one of two modes, chosen by which constructor
 * runs. Grid mode shares a gap across the columns of a GridLayoutManager and drops the bottom gap
 * on a row followed by a skipped position. Kind mode takes a dimension resource chosen by the item
 * kind and pads each item by where it sits in the list. The fields mode, spacing, inset and config
 * are read differently in each mode, so getItemOffsets casts config to match the constructor that
 * set it.
 */
package com.calsara.keyboard.features.mainApp.themes.themes

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.keyboard.suggest.ItemModel
import app.keyboard.suggest.StatusKind

import kotlin.math.roundToInt

internal class ThemeItemDecoration : RecyclerView.ItemDecoration {

    /**
     * 0 selects the grid branch in getItemOffsets and 1 the kind branch.
     */
    private val mode: Int
    private val spacing: Int
    private val inset: Int
    /**
     * Holds the skip predicate in grid mode or the ItemModel kind in kind mode.
     */
    private val config: Any

    // Grid mode: [spacing] holds the span count and [inset] the gap between items.
    constructor(spacing: Int, inset: Int, skip: (Int) -> Boolean) : super() {
        mode = 0
        this.spacing = spacing
        this.inset = inset
        this.config = skip
    }

    /**
     * Kind mode: spacing is a dimension resource picked by kind, and inset is half of it rounded,
     * so 15 px gives 7.5, which rounds to 8.
     */
    constructor(context: Context, kind: ItemModel) : super() {
        mode = 1
        this.config = kind
        this.spacing = if (kind == StatusKind.FIRST_KIND) {
            context.resources.getDimensionPixelSize(0x7f070287)
        } else if (kind == StatusKind.SECOND_KIND || kind == StatusKind.THIRD_KIND) {
            context.resources.getDimensionPixelSize(0x7f070289)
        } else {
            // Any other kind fails while the decoration is being built, so getItemOffsets never
            // sees it.
            throw NoWhenBranchMatchedException()
        }
        this.inset = (this.spacing / 2f).roundToInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                val skip = config as (Int) -> Boolean
                val position = parent.getChildAdapterPosition(view)
                // A view with no adapter position keeps outRect as passed in.
                if (position == -1) return

                // Skipped positions take the default offsets and are left out of the column
                // arithmetic.
                if (skip(position)) {
                    super.getItemOffsets(outRect, view, parent, state)
                    return
                }

                val columnIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                val lastSpanItemIndex = position + spacing - columnIndex
                // The row counts as last when a position up to the start of the next row is skipped.
                // Example: span 3 at position 5 in column 0 checks positions 6 to 8.
                val isLastRow = (position + 1..lastSpanItemIndex).any(skip)

                // Neighbouring columns' right and left offsets add up to inset, and the outer
                // edges get zero. With inset 12 and span 3, columns 0, 1 and 2 get left 0, 4, 8
                // and right 8, 4, 0.
                outRect.left = (inset * columnIndex / spacing)
                outRect.right = inset - ((columnIndex + 1) * inset / spacing)

                if (!isLastRow) {
                    outRect.bottom = this.inset
                }
            }
            else -> {
                // The super call resets outRect, so any side not set below stays zero.
                super.getItemOffsets(outRect, view, parent, state)

                val position = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount
                val lastItemIndex = itemCount - 1

                val result = config as ItemModel
                if (result == StatusKind.FIRST_KIND) {
                    // Items are paired, with even positions first in a pair. Positions 0 and 1 get
                    // full left spacing. The right edge gets spacing on the last pair: 5 items
                    // give it to position 4 only, and 6 items give it to positions 4 and 5.
                    outRect.top = if (position % 2 == 0) this.spacing else this.inset
                    outRect.right = if (lastItemIndex % 2 == 0) {
                        if (position == lastItemIndex) this.spacing else this.inset
                    } else {
                        if (position == lastItemIndex || position == itemCount - 2) this.spacing else this.inset
                    }
                    outRect.bottom = if (position % 2 == 0) this.inset else this.spacing
                    outRect.left = if (position < 2) this.spacing else this.inset
                } else if (result == StatusKind.SECOND_KIND || result == StatusKind.THIRD_KIND) {
                    // Top, bottom and left get full spacing, and right gets it only on the last
                    // item, so adjacent items are one spacing apart.
                    outRect.top = this.spacing
                    outRect.right = if (position == lastItemIndex) this.spacing else 0
                    outRect.bottom = this.spacing
                    outRect.left = this.spacing
                }
            }
        }
    }
}
