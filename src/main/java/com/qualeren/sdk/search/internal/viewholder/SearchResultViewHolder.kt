// The search widget's brand row: the brand's logo, its name and the searched terms that are among
// its keywords (else its site); a tap opens the brand and saves its name as a recent search.
package com.qualeren.sdk.search.internal.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProductViewHolderBinding
import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.navigateToBrand
import com.qualeren.sdk.widgets.Thumbnail
import injection.searchWidget

class SearchResultViewHolder(
    private val binding: ProductViewHolderBinding,
    styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
    private val viewModel = searchWidget.viewModel()
    private val thumbnailSize = binding.root.resources.getDimensionPixelSize(2131165851)
    var brand: Brand? = null
        private set
    /** The searched terms the row was bound with: the words the brand tap picks its search from. */
    private var searchTerms: Set<String> = emptySet()

    init {
        binding.title.setTextColor(styles.textColor())
        binding.subtitle.setTextColor(ImageUrlUtils.withAlpha(styles.textColor(), 60))
        binding.root.setOnClickListener {
            val clicked = brand ?: return@setOnClickListener
            val index = bindingAdapterPosition
            viewModel.launchInScope { viewModel.navigateToBrand(clicked, index, searchTerms) }
        }
    }

    fun bind(item: Brand, shopCategories: Set<String>) {
        brand = item
        searchTerms = shopCategories
        binding.title.text = item.title ?: item.shortName
        val matched = item.keywords.orEmpty().filter { keyword ->
            shopCategories.any { it.equals(keyword, ignoreCase = true) }
        }
        binding.subtitle.text = if (matched.isNotEmpty()) matched.joinToString(", ") else item.site.orEmpty()
        SearchViewHolderHelper.loadThumbnail(
            binding.image, thumbnailSize, thumbnailSize, item.images.firstOrNull(), Thumbnail.Shape.SQUIRCLE,
        )
    }
}
