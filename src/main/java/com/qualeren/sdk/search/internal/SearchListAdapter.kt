/*
 * Shows mixed search results in one RecyclerView list: brands, suggestions, products and divider
 * rows. getItemViewType maps each row to a number, onCreateViewHolder inflates the matching layout
 * into a holder that shares the same SearchStyles, and onBindViewHolder dispatches on the holder's
 * class to cast the row back and bind it. The three methods must agree: a type number, its layout
 * and holder class, and the cast in bind belong together, and a mismatch ends in an exception.
 * Lists are supplied through ListAdapter and diffed by SearchResultDiffCallback.
 */
package com.qualeren.sdk.search.internal

import app.adapter.FooterBinding
import app.adapter.ProductViewHolderBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeren.sdk.Brand
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.Product
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.internal.viewholder.SuggestionItemBinding
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.ProductViewHolder
import com.qualeren.sdk.search.internal.viewholder.SearchResultViewHolder
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder
import com.qualeren.sdk.search.internal.viewholder.TextViewHolder
import app.search.SearchResultDiffCallback

/**
 * [RecyclerView.Adapter] for a search result list.
 */
class SearchListAdapter(
    private val styles: SearchStyles,
) :
    ListAdapter<ListRow, RecyclerView.ViewHolder>(SearchResultDiffCallback(3)),
    SearchAdapterContract {

    /**
     * Returns the current list's row at an adapter position for SearchAdapterContract, with the
     * same index bounds as getItem.
     */
    override fun itemAt(position: Int): ListRow = getItem(position)

    // View types: 1 = brand, 2 = suggestion, 3 = product, 4 = divider.
    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins. For example, a ResultRow holding a
        // Suggestion maps to 2, and a DividerRow maps to 4. Any other item or row kind throws
        // MochaSdkException.
        val listRow = getItem(position)
        return when {
            listRow is ResultRow && listRow.item is Brand -> 1
            listRow is ResultRow && listRow.item is Product -> 3
            listRow is ResultRow && listRow.item is Suggestion -> 2
            listRow is DividerRow -> 4
            else -> throw MochaSdkException("Item type not specified $listRow")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is on holder class rather than on the view type, so each holder class must only
        // be created for its own row kind. A SearchResultViewHolder given a Product row would fail
        // the Brand cast.
        when (holder) {
            is SearchResultViewHolder -> {
                val listRow = getItem(position)
                val item = (listRow as ResultRow).item as Brand
                // Brand rows are bound together with the row's shopCategories.
                holder.bind(item, listRow.shopCategories)
            }

            is ProductViewHolder -> {
                val listRow = getItem(position)
                val item = (listRow as ResultRow).item as Product
                holder.bind(item)
            }

            is SuggestionViewHolder -> {
                val listRow = getItem(position)
                val resultRow = listRow as ResultRow
                // The row's query is passed with the suggestion, so the holder receives the search
                // text as well as the suggestion.
                holder.bind(item = resultRow.item as Suggestion, searchQuery = resultRow.query)
            }

            is TextViewHolder -> holder.bind()
            else -> throw MochaSdkException("Unknown holder: $holder for position: $position")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // One inflater from the parent's context serves all four branches, and each inflates with
        // attachToRoot false so that the RecyclerView adds the view itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        // The numbers here must match those produced by getItemViewType; any type outside 1 to 4
        // throws MochaSdkException.
        return when (viewType) {
            1 -> {
                // The brand layout needs an image, a subtitle and a title child, and any missing
                // one throws a NullPointerException that names the resource.
                val view = layoutInflater.inflate(2131558563, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362212)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362212),
                    )
                val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131362613)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362613),
                    )
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362614)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362614),
                    )
                // The binding's fields are set one by one here, while the product branch passes
                // the same four views to the constructor.
                val binding = ProductViewHolderBinding()
                binding.root = view as ConstraintLayout
                binding.image = imageView
                binding.subtitle = subtitleView
                binding.title = titleView
                SearchResultViewHolder(
                    binding = binding,
                    styles = styles,
                )
            }

            2 -> {
                // The suggestion layout's root must be a LinearLayout that contains both an image
                // child and a text child, or creation throws.
                val view = layoutInflater.inflate(2131558565, parent, false)
                ViewBindings.findChildViewById<ImageView>(view, 2131362213)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362213),
                    )
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131362612)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362612),
                    )
                SuggestionViewHolder(
                    binding = SuggestionItemBinding(view as LinearLayout, textView),
                    styles = styles,
                )
            }

            3 -> {
                // Same three child views as the brand branch, but on its own layout and wrapped in
                // a ProductViewHolder with a constructor-built binding.
                val view = layoutInflater.inflate(2131558564, parent, false)
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362212)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362212),
                    )
                val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131362613)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362613),
                    )
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362614)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362614),
                    )
                ProductViewHolder(
                    binding = ProductViewHolderBinding(view as ConstraintLayout, imageView, subtitleView, titleView),
                    styles = styles,
                )
            }

            4 -> {
                val view = layoutInflater.inflate(2131558566, parent, false)
                    ?: throw NullPointerException("rootView")
                // The divider layout's root is itself the TextView, so that one view serves as
                // both root and text of the FooterBinding.
                val textView = view as TextView
                TextViewHolder(
                    binding = FooterBinding(textView, textView),
                    styles = styles,
                )
            }

            else -> throw MochaSdkException(
                "onCreateViewHolder::Unsupported view type: $viewType",
            )
        }
    }
}
