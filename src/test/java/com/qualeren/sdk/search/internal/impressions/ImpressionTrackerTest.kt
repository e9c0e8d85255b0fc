/*
 * Checks ImpressionTracker against a real, laid-out RecyclerView. Each test shows a list of mixed
 * items, starts tracking with a set of impression types and calls updateTracking, then reads the
 * per-type counts from the ImpressionCounts the tracker was built with. A ResultRow wrapping a
 * Suggestion and a bare Suggestion are both expected to count as SUGGESTIONS, and a plain String
 * as RECENT_SEARCHES. Repeated updates must not count a row twice, and hiding the list must reset
 * only the types passed to startTracking.
 */
package com.qualeren.sdk.search.internal.impressions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.internal.ResultRow
import com.qualeren.sdk.search.internal.SearchAdapterContract
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ImpressionTrackerTest {
    /**
     * Minimal adapter whose rows are plain text views; itemAt hands out the raw item unchanged,
     * which lets one list mix ResultRow, Suggestion and String values.
     */
    private class Rows(val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SearchAdapterContract {
        override fun itemAt(position: Int): Any = items[position]
        override fun getItemCount() = items.size
        /**
         * -1 is MATCH_PARENT, so each row fills the list's width and is 40 px tall.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 40) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].toString()
        }
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val counts = ImpressionCounts()
    private val tracker = ImpressionTracker(counts)

    private fun shownList(vararg items: Any) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = Rows(items.toList())
        activity.setContentView(this, ViewGroup.LayoutParams(-1, -1))
        // Idling the main looper after setContentView lets the pending layout pass run, so the
        // list has attached rows before tracking starts.
        ShadowLooper.idleMainLooper()
    }

    private fun count(type: ImpressionType) = ImpressionCounts.countFor(counts.countsByType, type)

    @Test
    fun resultsOnScreenAreCountedOncePerItemByType() {
        val list = shownList(ResultRow(Suggestion("shoes"), "sh", setOf("sh")), Suggestion("shirts"), "old search")
        tracker.startTracking(list, setOf(ImpressionType.SUGGESTIONS, ImpressionType.RECENT_SEARCHES))
        tracker.updateTracking()
        // The second update sees the same rows and must not add to the counts: the expected 2 and
        // 1 are exactly one count per row.
        tracker.updateTracking()

        assertEquals(2, count(ImpressionType.SUGGESTIONS))
        assertEquals(1, count(ImpressionType.RECENT_SEARCHES))
        assertEquals(0, count(ImpressionType.BRANDS))
    }

    @Test
    fun hiddenListClearsOnlyTheTrackedTypes() {
        val list = shownList(Suggestion("shoes"), "old search")
        tracker.startTracking(list, setOf(ImpressionType.SUGGESTIONS))
        tracker.updateTracking()
        list.visibility = View.GONE
        tracker.updateTracking()

        // RECENT_SEARCHES was counted by the first update although only SUGGESTIONS is tracked,
        // and it keeps its 1 after the list is hidden, while SUGGESTIONS drops back to 0.
        assertEquals(0, count(ImpressionType.SUGGESTIONS))
        assertEquals(1, count(ImpressionType.RECENT_SEARCHES))
    }
}
