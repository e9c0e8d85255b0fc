/*
 * A LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass for appearing and disappearing items.
 */
package com.qualeren.sdk.search.internal

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class ArrestedLinearLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(
    context, attrs, defStyleAttr, defStyleRes
) {
    override fun supportsPredictiveItemAnimations() = false
}
