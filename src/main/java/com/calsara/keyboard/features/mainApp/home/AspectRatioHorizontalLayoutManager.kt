/*
 * Horizontal LinearLayoutManager that overwrites the width of every LayoutParams it creates,
 * whether from defaults, XML attributes or existing params. The width is derived from the
 * manager's own width minus its horizontal padding.
 */
package com.calsara.keyboard.features.mainApp.home

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AspectRatioHorizontalLayoutManager protected constructor() :
  LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false) {

  private fun RecyclerView.LayoutParams.applyAspectWidth() {
    // The qualifier is needed because, inside the params receiver, a plain width would mean the
    // params' own width.
    width = ((this@AspectRatioHorizontalLayoutManager.width - paddingLeft - paddingRight) * 0f).toInt()
  }

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return super.generateDefaultLayoutParams().apply { applyAspectWidth() }
  }

  override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
    return RecyclerView.LayoutParams(c, attrs).apply { applyAspectWidth() }
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    return super.generateLayoutParams(lp).apply { applyAspectWidth() }
  }
}
