/*
 * Turns a list of ThemeListItem into theme picker rows of two kinds, placeholders and themes, with
 * getItemViewType choosing the kind for each position. onCreateViewHolder inflates and styles the
 * row for that kind, and onBindViewHolder fills it from the item. A placeholder row gets the style
 * background. A theme row gets its preview image, a ThemeRowBinder stored on the item, and a click
 * listener carrying the row's index among the theme rows. ThemePickerPanel.setThemes replaces
 * themes and dispatches the changes itself.
 */
package keyboard.themes

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeren.keyboard.R
import app.keyboard.theme.DownloadableKeyboardTheme
import app.keyboard.theme.ThemeReference
import app.theme.picker.PlaceholderItem
import app.theme.picker.ThemeItem
import app.theme.picker.ThemeListItem
import app.theme.picker.ThemeStyles
import com.qualeren.keyboard.themesButton.internal.list.ThemeStateView
import com.qualeren.keyboard.utils.PlaceholderImageView
import app.theme.picker.ThemeItemBinding
import app.telemetry.helpers.SdkUtils

class ThemesAdapter(
    val callback: ThemeRowCallback,
    val styles: ThemeStyles
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so the grid shows no rows until a list is assigned.
     */
    var themes: List<ThemeListItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val themedLayoutInflater = SdkUtils.getThemedLayoutInflater(parent.context)
                val view = themedLayoutInflater
                    .inflate(R.layout.keyboard_theme_item_placeholder, parent, false)
                // findViewById with !! throws NullPointerException if the placeholder layout lacks
                // the image view.
                val image: View = view.findViewById<View>(R.id.theme_item_image)!!
                PlaceholderViewHolder(view, image as PlaceholderImageView)
            }

            1 -> {
                val themedLayoutInflater = SdkUtils.getThemedLayoutInflater(parent.context)
                val view = themedLayoutInflater.inflate(R.layout.keyboard_theme_item, parent, false)
                // id tracks the last lookup, so the exception below names the first missing view.
                var id = R.id.theme_item_image
                val themeItemImage = ViewBindings.findChildViewById<PlaceholderImageView>(view, id)
                if (themeItemImage != null) {
                    id = R.id.theme_item_loading
                    val themeItemLoading = ViewBindings.findChildViewById<ProgressBar>(view, id)
                    if (themeItemLoading != null) {
                        id = R.id.theme_item_action
                        val themeItemAction = ViewBindings.findChildViewById<ThemeStateView>(view, id)
                        if (themeItemAction != null) {
                            val binding = ThemeItemBinding(
                                view as ConstraintLayout,
                                themeItemImage,
                                themeItemLoading,
                                themeItemAction
                            )
                            // Per-row styling is done once, at creation rather than on bind. The
                            // state view gets the styles, the image is clipped to the outline of
                            // its fixed background, and the loading spinner takes the accent
                            // colour.
                            themeItemAction.styles = styles
                            val image = themeItemImage.image
                            image.adjustViewBounds = true
                            image.setBackgroundResource(2131231013)
                            image.clipToOutline = true
                            themeItemLoading.indeterminateTintList =
                                ColorStateList.valueOf(styles.resources().accentColor)
                            return ThemeViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }

            else -> {
                // Only view types 0 and 1 exist, matching getItemViewType.
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = themes[position]) {
            is PlaceholderItem -> {
                val holder = holder as PlaceholderViewHolder
                holder.placeholderImage.setPlaceholder(styles.background(), false)
            }

            is ThemeItem -> {
                val holder = holder as ThemeViewHolder

                val binding = holder.binding
                val theme = item.theme

                val view = binding.themeItemImage as PlaceholderImageView
                val adapter = holder.adapter
                // A downloadable theme loads its preview from a URL, with the style background
                // passed as the placeholder. A reference theme shows its small preview drawable
                // directly. Any other theme leaves the image as it was.
                if (theme is DownloadableKeyboardTheme) {
                    view.loadUrl(
                        adapter.styles.background(),
                        theme.previewImageUrl,
                        ScaleType.CENTER_INSIDE
                    )
                } else if (theme is ThemeReference) {
                    val drawable = theme.resources.previewSmall
                    view.setImage(drawable)
                }

                // The binder runs once to set the row's state now, and is then stored as the
                // item's listener.
                val listener = ThemeRowBinder(holder, item)
                listener.invoke()
                item.listener = listener

                // Position of this theme among the theme rows only
                val themeIndex = themes.subList(0, position)
                    .filterIndexed { index, _ -> getItemViewType(index) == 1 }
                    .size
                // For [placeholder, theme, theme] at position 2, indices 0 and 1 give view types 0
                // and 1, so themeIndex is 1.
                binding.root
                    .setOnClickListener(ThemeRowClickListener(this, item, themeIndex))
            }
        }
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only PlaceholderItem and ThemeItem are accepted; any other ThemeListItem throws
        // IllegalArgumentException here, before onCreateViewHolder could see an unknown type.
        val item = themes[position]
        return when (item) {
            is PlaceholderItem -> 0
            is ThemeItem -> 1
            else -> {
                throw IllegalArgumentException()
            }
        }
    }
}
