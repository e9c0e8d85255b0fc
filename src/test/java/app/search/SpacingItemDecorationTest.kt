/*
 * Lays out a horizontal RecyclerView of three 10 px items in a 1000 by 100 box with
 * SpacingItemDecoration attached, reads each child's offsets, and compares them with a spacing
 * read from resources. A second test builds a QuickLinksItemView and checks its child count, its
 * image width and its one-line label.
 */
package app.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpacingItemDecorationTest {

    @Test
    fun outerLinksGetTheFullGapAndInnerOnesHalf() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = 3
        }
        val decoration = SpacingItemDecoration(context)
        list.addItemDecoration(decoration)
        // Measuring and laying out are what create the three children; without them getChildAt has
        // nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100)

        val spacing = context.resources.getDimensionPixelSize(0x7f0702a1)
        val state = RecyclerView.State()
        // Offsets are requested for each laid-out child with a blank State.
        val offsets = (0 until list.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, state) }
        }
        assertEquals(3, offsets.size)
        // For spacing s, the first child gets s on its left and the middle child gets s/2 on each
        // side, with the full s on top; an odd s rounds the half down through integer division.
        assertEquals(spacing, offsets[0].left)
        assertEquals(spacing / 2, offsets[1].left)
        assertEquals(spacing / 2, offsets[1].right)
        assertEquals(spacing, offsets[1].top)
    }

    @Test
    fun quickLinkShowsIconOverOneLineLabel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val item = QuickLinksItemView(context)
        assertEquals(2, item.childCount)
        assertEquals(context.resources.getDimensionPixelSize(0x7f07029e), item.image.layoutParams.width)
        assertEquals(1, item.label.maxLines)
    }
}
