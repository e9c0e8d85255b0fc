// The search widget's suggestion row: the suggested text, with what the user has not typed yet in
// bold; a tap searches the suggestion.
package com.qualeren.sdk.search.internal.viewholder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.suggestionClick
import injection.searchWidget

class SuggestionViewHolder(
    private val binding: SuggestionItemBinding,
    styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
    private val viewModel = searchWidget.viewModel()
    var suggestion: Suggestion? = null
        private set

    init {
        binding.text.setTextColor(styles.textColor())
        binding.root.setOnClickListener {
            val clicked = suggestion ?: return@setOnClickListener
            val index = bindingAdapterPosition
            viewModel.launchInScope { viewModel.suggestionClick(clicked.text, index) }
        }
    }

    fun bind(item: Suggestion, searchQuery: String) {
        suggestion = item
        val text = SpannableString(item.text)
        // The typed query stays plain where the suggestion starts with it; the rest is bold.
        val typed = if (item.text.startsWith(searchQuery, ignoreCase = true)) searchQuery.length else 0
        if (typed < item.text.length) {
            text.setSpan(StyleSpan(Typeface.BOLD), typed, item.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.text.text = text
    }
}
