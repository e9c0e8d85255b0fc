/*
 * Adapts a list of items to a RecyclerView as an optional header row, regular item cards and
 * advert rows. When hasHeader is set, getItemCount and the bind and type lookups shift every
 * adapter position by one to index into items. onCreateViewHolder inflates the layout for each
 * view type, checks that its required children exist and applies the styles colours and drawables
 * once. onBindViewHolder fills item cards on every bind and starts an advert banner only once per
 * holder. onViewRecycled destroys that banner controller, so a recycled advert row builds a new
 * one on its next bind. The header's close button calls impressionTracker through
 * ClickActionListener action 0.
 */
package app.social.filters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import infoitems.InfoItemBinding
import com.qualeren.keyboard.miviLor.internal.MiviLorInfoItemView
import com.qualeren.keyboard.utils.PlaceholderImageView
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.NimbusAdController
import ui.viewbinding.MiviLorInfoBinding
import platforms.SocialItemType
import app.telemetry.helpers.SdkUtils.getThemedLayoutInflater

/**
 * The styles provide the context and colours used when rows are built. The title of
 * miviLorInfoItemData becomes the header's name text. impressionTracker runs when the header's
 * close button is tapped.
 */
internal class MiviLorInfoAdapter(
    val styles: ThemeStyles,
    @JvmField val headerSlot: (VideoInfo, Int) -> Unit,
    @JvmField val advertSlot: (VideoInfo, Int) -> Unit,
    @JvmField val footerSlot: (VideoInfo, Int) -> Unit,
    val impressionTracker: () -> Unit,
    val miviLorInfoItemData: InfoItemData,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Read by item index, which is the adapter position minus one when a header is shown.
     */
    @JvmField var items: List<VideoInfo> = emptyList()

    /**
     * When true, position 0 is the header and the count grows by one. For example, 3 items with a
     * header give a count of 4, and position 2 maps to items[1].
     */
    @JvmField var hasHeader = false
    /**
     * Read at bind time. Rows already bound keep their icon state until they are bound again.
     */
    @JvmField var iconsVisible = true

    override fun getItemCount(): Int = items.size + if (hasHeader) 1 else 0

    /**
     * With a header, position 3 reads items[2]. Without one, it reads items[3].
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            hasHeader && position == 0 -> HEADER_TYPE
            else -> {
                val adjustedPosition = if (hasHeader) position - 1 else position
                // Only ADVERT items get advert rows; every other type becomes a regular item card.
                when (items[adjustedPosition].type) {
                    SocialItemType.ADVERT -> ADVERT_TYPE
                    else -> ITEM_TYPE
                }
            }
        }
    }

    /**
     * Only advert holders own a controller here. Clearing the field makes the next bind of this
     * holder load a fresh banner.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder is AdViewHolder) {
            holder.adView?.run {
                destroy()
            }

            holder.adView = null
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Header holders match neither branch, so they keep what onCreateViewHolder set up.
        when (holder) {
            is BindingViewHolder -> {
                // Uses the same header offset as getItemViewType, so position and item stay in
                // step.
                val formattedPosition = if (hasHeader) position - 1 else position
                val item = items[formattedPosition]

                val binding = holder.binding
                val title = binding.title
                val typeIcon = binding.hubBackground
                val adLabel = binding.adLabel
                val nameView = binding.nameView
                val closeButton = binding.closeButton
                val headerView = binding.headerView
                val imageView = binding.imageView
                val type = item.type
                title.text = item.title
                nameView.text = item.description
                // The close button, header view and ad label each get a FilterClickHandler with
                // their own code: 0, 1 or 2. Each handler also gets the item and its index in
                // items, not the adapter position.
                closeButton.setOnClickListener(
                    FilterClickHandler(this, item, formattedPosition, 0),
                )

                headerView.setOnClickListener(
                    FilterClickHandler(this, item, formattedPosition, 1),
                )

                imageView.loadUrl(styles.createBackground(), item.imageUrl, ImageView.ScaleType.CENTER_CROP)

                val ordinal = type.ordinal
                // Visibility is set on every bind because holders are reused. Otherwise a row
                // could keep the label from a previous item. Only ordinals 1 and 2 show the
                // clickable label.
                if (ordinal != 1 && ordinal != 2) {
                    adLabel.visibility = View.GONE
                } else {
                    adLabel.apply {
                        visibility = View.VISIBLE
                        setOnClickListener(
                            FilterClickHandler(this@MiviLorInfoAdapter, item, formattedPosition, 2),
                        )
                    }
                }

                // When icons are hidden, the mapping below is skipped entirely.
                if (!iconsVisible) {
                    typeIcon.visibility = View.GONE
                } else {
                    typeIcon.visibility = View.VISIBLE

                    // Ordinals 0 and 8 have no icon. Any ordinal above 8 throws
                    // NoWhenBranchMatchedException.
                    val backgroundDrawableId = when (type.ordinal) {
                        0, 8 -> null
                        1 -> 2131231120
                        2 -> 2131231118
                        3 -> 2131231119
                        4 -> 2131231112
                        5 -> 2131231113
                        6 -> 2131231115
                        7 -> 2131231116
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // A null id clears the image the view already holds.
                    if (backgroundDrawableId != null) {
                        typeIcon.setImageResource(backgroundDrawableId)
                    } else {
                        typeIcon.setImageDrawable(null)
                    }
                }
            }
            is AdViewHolder -> {
                // The controller is created once per holder. If newMiviLorAdvertController
                // returns null, nothing is shown and the next bind tries again.
                if (holder.adView == null) {
                    val sdk = MochaSdk.Adverts()
                    val adController = sdk.newMiviLorAdvertController()
                    adController?.run {
                        // The banner request uses the controller's advert name, or an empty string
                        // when it is null. The holder's root view must be a FrameLayout, or the
                        // cast throws.
                        NimbusAdController.loadBanner(this, NimbusAdController.buildRequest(this, advert.name ?: "", "banner"), holder.itemView as FrameLayout)
                    }

                    // Stored even when null, which is what lets a later bind retry.
                    holder.adView = adController
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = when (viewType) {
            ITEM_TYPE -> {
                // Regular item cards are built directly from their layout, with each child looked
                // up by id.
                val itemLayout = LayoutInflater
                    .from(parent.context)
                    .inflate(2131558533, parent, false)

                // Id reported when a required child view is missing.
                var missingId = 2131362031
                // Each step sets missingId before the next lookup, so the exception names the
                // first child not found. For example, if the subtitle is found but the body is
                // not, missingId holds the body's id when the code falls through to the throw.
                val subtitleView = ViewBindings.findChildViewById<TextView>(itemLayout, 2131362031)
                if (subtitleView != null) {
                    missingId = 2131362322
                    val bodyView = ViewBindings.findChildViewById<TextView>(itemLayout, 2131362322)
                    if (bodyView != null) {
                        missingId = 2131362436
                        val imageView = ViewBindings.findChildViewById<PlaceholderImageView>(itemLayout, 2131362436)
                        if (imageView != null) {
                            missingId = 2131362437
                            val iconView = ViewBindings.findChildViewById<ImageView>(itemLayout, 2131362437)
                            if (iconView != null) {
                                missingId = 2131362513
                                val actionView = ViewBindings.findChildViewById<ImageView>(itemLayout, 2131362513)
                                if (actionView != null) {
                                    missingId = 2131362630
                                    val titleView = ViewBindings.findChildViewById<TextView>(itemLayout, 2131362630)
                                    if (titleView != null) {
                                        missingId = 2131362655
                                        val infoView = ViewBindings.findChildViewById<ImageView>(itemLayout, 2131362655)
                                        if (infoView != null) {
                                            val layout = itemLayout as ConstraintLayout
                                            val binding = InfoItemBinding(
                                                layout,
                                                subtitleView,
                                                bodyView,
                                                imageView,
                                                iconView,
                                                actionView,
                                                titleView,
                                                infoView,
                                            )
                                            // Clips the card's content to the outline of its root.
                                            layout.clipToOutline = true

                                            val context = styles.context
                                            // A drawable lookup that returns null makes !! throw a
                                            // NullPointerException while the row is being created.
                                            val iconDrawable = ContextCompat.getDrawable(context, 2131231122)!!
                                            iconView.setImageDrawable(iconDrawable)
                                            val actionDrawable = ContextCompat.getDrawable(context, 2131231126)!!
                                            // The colour int -1 is 0xFFFFFFFF, which is opaque
                                            // white.
                                            actionDrawable.setTint(-1)
                                            actionView.setImageDrawable(actionDrawable)
                                            titleView.setTextColor(-1)
                                            // The alpha works out as 255 * 50 * 0.01 = 127.5,
                                            // truncated to 127, which gives roughly
                                            // half-transparent white.
                                            subtitleView.setTextColor(
                                                ColorUtils.setAlphaComponent(
                                                    -1,
                                                    (Color.alpha(-1) * 50 * 0.01f).toInt(),
                                                ),
                                            )
                                            bodyView.setTextColor(-1)

                                            // Each card has a fixed width taken from a dimension
                                            // resource, and its height of -1 means MATCH_PARENT.
                                            val dimensionPixelSize =
                                                parent.resources.getDimensionPixelSize(2131165911)
                                            layout.layoutParams = RecyclerView.LayoutParams(dimensionPixelSize, -1)
                                            // The scale type is set on the inner image of the
                                            // PlaceholderImageView.
                                            imageView.image.scaleType = ImageView.ScaleType.CENTER_CROP
                                            imageView.foreground = ContextCompat.getDrawable(context, 2131231109)!!

                                            infoView.imageTintList = ColorStateList.valueOf(-1)
                                            infoView.background = ContextCompat.getDrawable(context, 2131231121)!!

                                            return BindingViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + itemLayout.resources.getResourceName(missingId),
                )
            }
            // Advert rows are inflated with no child checks; their content is loaded when they are
            // bound.
            ADVERT_TYPE -> {
                val layoutId = 2131558529
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(layoutId, parent, false)

                AdViewHolder(view)
            }
            else -> {
                // Every remaining view type, HEADER_TYPE included, builds the header with a themed
                // inflater.
                val layoutId = 2131558532
                val inflater = getThemedLayoutInflater(parent.context)
                val view = inflater.inflate(layoutId, parent, false)

                // Id reported when a required child view is missing.
                var missingId = 2131361994
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131361994)
                if (closeButton != null) {
                    missingId = 2131362041
                    val info = ViewBindings.findChildViewById<TextView>(view, 2131362041)
                    if (info != null) {
                        // The root must be a MiviLorInfoItemView, or the cast throws
                        // ClassCastException.
                        val header = view as MiviLorInfoItemView
                        missingId = 2131362630
                        val name = ViewBindings.findChildViewById<TextView>(view, 2131362630)
                        if (name != null) {
                            val binding = MiviLorInfoBinding(closeButton, info, header, name)
                            val context = styles.context
                            val textColor = styles.colors.searchBarTextColor
                            val closeImage = ContextCompat.getDrawable(context, 2131231110)!!
                            // A colour of 0 leaves the drawable's own colours untouched. The
                            // header background below follows the same rule.
                            if (textColor != 0) closeImage.setTint(textColor)

                            closeButton.run {
                                setImageDrawable(closeImage)
                                // Tapping close runs ClickActionListener action 0, which invokes
                                // impressionTracker.
                                setOnClickListener(
                                    ClickActionListener(
                                        target = this@MiviLorInfoAdapter,
                                        action = 0,
                                    ),
                                )
                            }

                            val iconColor = styles.colors.searchBarColor
                            val headerBackground = ContextCompat.getDrawable(context, 2131231127)!!
                            if (iconColor != 0) headerBackground.setTint(iconColor)

                            header.background = headerBackground

                            name.run {
                                // Unlike the drawable tints, the text colour is applied even when
                                // it is 0.
                                setTextColor(styles.colors.searchBarTextColor)
                                setText(miviLorInfoItemData.title)
                            }

                            info.setTextColor(styles.colors.searchBarTextColor)
                            info.setText(2131951992)
                            // The binding is kept on the header view itself, because the holder
                            // only wraps the view.
                            header.binding = binding

                            // A PlainViewHolder matches neither branch in onBindViewHolder, so the
                            // header is fully set up here.
                            return PlainViewHolder(header)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId),
                )
            }
        }

        return viewHolder
    }

    /**
     * getItemViewType returns these values. onCreateViewHolder matches ITEM_TYPE and ADVERT_TYPE
     * by name and reaches HEADER_TYPE through its else branch.
     */
    companion object {
        private const val ITEM_TYPE = 0
        private const val HEADER_TYPE = 1
        private const val ADVERT_TYPE = 2
    }
}
