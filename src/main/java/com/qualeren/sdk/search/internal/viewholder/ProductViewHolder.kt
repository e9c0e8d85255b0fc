// The search widget's product row: the product's picture (else its shop's logo), its name and its
// price; a tap opens the product.
package com.qualeren.sdk.search.internal.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ProductViewHolderBinding
import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.navigateToProduct
import com.qualeren.sdk.widgets.Thumbnail
import injection.searchWidget

class ProductViewHolder(
    private val binding: ProductViewHolderBinding,
    styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
    private val viewModel = searchWidget.viewModel()
    private val thumbnailSize = binding.root.resources.getDimensionPixelSize(2131165851)
    /**
     * Set by bind and read by the tap listener, so a tap before the first bind does nothing.
     */
    private var product: Product? = null

    init {
        binding.title.setTextColor(styles.textColor())
        binding.subtitle.setTextColor(ImageUrlUtils.withAlpha(styles.textColor(), 60))
        binding.root.setOnClickListener {
            val clicked = product ?: return@setOnClickListener
            // Read at tap time rather than at bind time, so it is where the row sits now; it is
            // RecyclerView.NO_POSITION while the row has no adapter position.
            val index = bindingAdapterPosition
            viewModel.launchInScope { viewModel.navigateToProduct(clicked, index) }
        }
    }

    fun bind(item: Product) {
        product = item
        binding.title.text = item.name ?: item.shortName
        // listOfNotNull drops missing parts before joining: price "$20" with site null gives
        // "$20", and both null give an empty string.
        binding.subtitle.text = listOfNotNull(item.price, item.site).joinToString(" · ")
        // A product without a thumbnail shows its logo instead, at the same square size.
        SearchViewHolderHelper.loadThumbnail(
            binding.image, thumbnailSize, thumbnailSize, item.thumbnail ?: item.logo, Thumbnail.Shape.DEFAULT,
        )
    }
}
