/*
 * A RecyclerView that, while attached, registers QA callbacks on its search view model and records
 * where the visible brand results or suggestions sit on screen. The view model comes from
 * dependency injection at construction, except in the layout editor, where every view-model step
 * is skipped. Each report walks the visible adapter positions, keeps only holders matching the
 * requested type, pairs their screen bounds with a name and link, and saves the list through
 * QaViewList.
 */
package com.qualeren.sdk.search.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.internal.repository.qa.QaRepository.QaViewPosition
import com.qualeren.sdk.internal.repository.qa.QaViewList
import com.qualeren.sdk.internal.repository.qa.QaViewType
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import com.qualeren.sdk.search.internal.viewholder.SearchResultViewHolder
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder
import java.net.URLEncoder
import injection.searchWidget

class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    lateinit var viewModel: SearchViewModel

    init {
        // In the layout editor the injection graph is not touched, leaving viewModel
        // uninitialised; the attach and detach hooks return early there for the same reason.
        if (!isInEditMode) {
            val mochaSearchWidget = searchWidget.component.switchingFactoryProvider
            viewModel = mochaSearchWidget.get() as SearchViewModel
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Registration on attach is paired with unregistration on detach, so the view model holds
        // these callbacks only while the view is on screen.
        viewModel.registerForShowRegularSearchResultsQa { view ->
            reportViewPositions(view, QaViewType.BRANDS)
        }
        viewModel.registerForShowSuggestionsQa { view ->
            reportViewPositions(view, QaViewType.SUGGESTIONS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        viewModel.unregisterForShowRegularSearchResultsQa()
        viewModel.unregisterForShowSuggestionsQa()
    }

    private fun reportViewPositions(view: CustomRecyclerView, type: QaViewType) {
        val viewList = QaViewList(type.key)
        val coords = IntArray(2)
        val manager = view.layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // Positions without a bound holder are skipped, so only laid-out rows are reported.
        for (i in firstVisible..lastVisible) {
            val holder = view.findViewHolderForAdapterPosition(i) ?: continue
            val itemView: View = holder.itemView
            val isResultView =
                (type == QaViewType.BRANDS && holder is SearchResultViewHolder) ||
                        (type == QaViewType.SUGGESTIONS && holder is SuggestionViewHolder)
            if (isResultView) {
                itemView.getLocationOnScreen(coords)
                val left = coords[0].toFloat()
                val top = coords[1].toFloat()
                // Screen bounds are built from the top-left corner plus size; for example, left
                // 40, top 300 and a 200 by 56 item give right 240 and bottom 356.
                val right = left + itemView.width
                val bottom = top + itemView.height
                val name: String?
                val url: String?
                when {
                    (type == QaViewType.BRANDS && holder is SearchResultViewHolder) -> {
                        name = holder.brand?.shortName
                        url = holder.brand?.link?.url
                    }
                    (type == QaViewType.SUGGESTIONS && holder is SuggestionViewHolder) -> {
                        name = holder.suggestion?.text
                        // The link comes from the client config's suggestion URL template, with
                        // %suggestion% replaced by the URL-encoded text, so "red shoes" becomes
                        // "red+shoes"; it stays null if the template is absent.
                        url = holder.suggestion?.let { suggestion ->
                            view.viewModel.configResolver.requireClientConfig().suggestionUrl
                                ?.replace("%suggestion%", URLEncoder.encode(suggestion.text, "UTF-8"))
                        }
                    }
                    else -> {
                        name = null
                        url = null
                    }
                }
                viewList.positions += QaViewPosition(
                    name,
                    url,
                    left.toInt(),
                    top.toInt(),
                    right.toInt(),
                    bottom.toInt()
                )
            }
        }
        // The list is saved even when no matching rows were visible, so an empty report is still
        // written.
        viewList.save(view.context)
    }
}
