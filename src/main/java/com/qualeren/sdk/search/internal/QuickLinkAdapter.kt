/*
 * Shows quick-link tiles in a RecyclerView, where every row must be a ResultRow wrapping a
 * QuickLink and each such row reports the view type held in state. onCreateViewHolder inflates an
 * icon-and-title layout into a CaptionViewHolder for the UNSET type. onBindViewHolder casts the
 * row back to its QuickLink, binds it with a QuickLinkClickListener built from the adapter, the
 * link and its position, and then hands the item to onQuickLinkClick. Lists arrive through
 * ListAdapter and are diffed by SearchResultDiffCallback.
 */
package com.qualeren.sdk.search.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.CaptionViewHolder
import com.qualeren.sdk.search.internal.viewholder.SearchViewHolderHelper as ThumbnailHelper
import app.search.SearchResultDiffCallback
import ui.viewbinding.IconTextBinding

/**
 * Adapter for displaying quick links in the Search UI.
 */
class QuickLinkAdapter(
    private val styles: SearchStyles,
    private val viewHolderHelper: ThumbnailHelper,
    val onItemAction: (QuickLink, Int) -> Unit,
    private val onQuickLinkClick: (Any) -> Unit,
) :
    ListAdapter<ListRow, RecyclerView.ViewHolder>(SearchResultDiffCallback(3)),
    SearchAdapterContract {

    /**
     * Supplies the view type returned for every quick-link row; onCreateViewHolder builds a holder
     * only when the type it receives equals UNSET's value.
     */
    private var state: QuickLinkViewType = QuickLinkViewType.UNSET

    /** How the widget shows the quick links (its bottom row, or not placed); the tiles stay the same. */
    var viewType: QuickLinkViewType = QuickLinkViewType.UNSET

    override fun itemAt(position: Int): ListRow = getItem(position)

    /**
     * A row that is not a ResultRow holding a QuickLink throws MochaSdkException, so a submitted
     * list may contain only such rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val row = getItem(position)) {
            is ResultRow -> when (row.item) {
                is QuickLink -> state.value
                else -> throw MochaSdkException("Item type not allowed ${row.javaClass}")
            }

            else -> throw MochaSdkException("Item type not allowed ${row.javaClass}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on onCreateViewHolder having made a CaptionViewHolder and on
        // getItemViewType having admitted only QuickLink result rows.
        val captionHolder = holder as CaptionViewHolder
        val listRow = getItem(position)
        val item = (listRow as ResultRow).item
        val quickLink = item as QuickLink
        // The listener keeps the position passed to this bind call, which stays as it is until the
        // row is bound again.
        val quickLinkClickListener = QuickLinkClickListener(
            adapter = this@QuickLinkAdapter,
            quickLink = quickLink,
            position = position,
        )

        captionHolder.bind(
            item = quickLink,
            clickListener = quickLinkClickListener,
        )
        // Runs on every bind, including rebinds after scrolling or list updates, and receives the
        // QuickLink itself.
        onQuickLinkClick(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558562, parent, false)
        // If the icon or title child is missing from the inflated layout, creation stops with a
        // NullPointerException that names the resource.
        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362212)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362212),
            )
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362614)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362614),
            )
        // The root is cast to LinearLayout, so the inflated layout's root must be one.
        val binding = IconTextBinding(view as LinearLayout, iconView, titleView)
        return when (viewType) {
            QuickLinkViewType.UNSET.value -> CaptionViewHolder(
                binding = binding,
                styles = styles,
                viewHolderHelper = viewHolderHelper,
            )

            else -> throw MochaSdkException(
                "unexpected type $viewType",
            )
        }
    }
}
