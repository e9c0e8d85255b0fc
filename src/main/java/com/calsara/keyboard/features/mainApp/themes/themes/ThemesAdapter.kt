/*
 * Shows a flat list of theme entries, section headers and placeholders in one RecyclerView.
 * getItemViewType maps each item's class to a code 0 to 2, and onCreateViewHolder and
 * onBindViewHolder use those same codes. A theme row binds its state through ThemeRowStateBinder
 * and loads its preview from a URL or from the theme's resources. A click reports the item and its
 * index among theme entries only.
 */
package com.calsara.keyboard.features.mainApp.themes.themes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.calsara.keyboard.R
import com.qualeren.keyboard.utils.PlaceholderImageView

import app.drawables.PlaceholderDrawables

import com.calsara.keyboard.features.mainApp.themes.databinding.ThemeGridItemBinding

import app.keyboard.theme.DownloadableKeyboardTheme
import app.keyboard.theme.ThemeReference

class ThemesAdapter(
    context: Context,
    val onThemeClick: (ThemeListItem, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list triggers no refresh by itself.
     */
    var items: List<ThemeItem> = emptyList()

    /**
     * Built once per adapter and shared by every placeholder row and by URL previews while they
     * load.
     */
    val placeholder: Drawable = PlaceholderDrawables.create(context)

    override fun getItemCount(): Int = items.size

    /**
     * These codes must match the branches in onCreateViewHolder and onBindViewHolder, and any
     * other ThemeItem subclass throws.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> 0
        is ThemePlaceholder -> 1
        is ThemeListItem -> 2
        else -> throw IllegalArgumentException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // The header layout's root view is cast to TextView when it is bound.
                val item = inflater.inflate(0x7f0d004f, parent, false)
                PlainViewHolder(item)
            }
            1 -> {
                val item = inflater.inflate(0x7f0d004d, parent, false)
                // The holder keeps the image view rather than the root, and clipToOutline trims
                // the image to the background's outline.
                val view = item.findViewById<View>(0x7f0a01a0) as PlaceholderImageView
                view.clipToOutline = true
                view.background = ContextCompat.getDrawable(view.context, 0x7f0800d8)
                PlaceholderViewHolder(view)
            }
            2 -> {
                val item = inflater.inflate(0x7f0d004e, parent, false)
                // The binding is built by hand, and a missing image or state view throws, naming
                // the missing resource ID.
                val adaptiveImage = ViewBindings.findChildViewById<PlaceholderImageView>(item, 0x7f0a01a0)
                if (adaptiveImage != null) {
                    val stateView = ViewBindings.findChildViewById<ThemeStateView>(item, R.id.state)
                    if (stateView != null) {
                        val binding = ThemeGridItemBinding(item as ConstraintLayout, adaptiveImage, stateView)
                        binding.root.clipToOutline = true
                        binding.root.background =
                            ContextCompat.getDrawable(binding.root.context, 0x7f0800d8)
                        ThemeViewHolder(this, binding)
                    } else {
                        throw NullPointerException("Missing required view with ID: " + item.getResources().getResourceName(R.id.state))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + item.getResources().getResourceName(0x7f0a01a0))
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (getItemViewType(position)) {
            0 -> {
                val header = item as HeaderItem
                ((holder as PlainViewHolder).itemView as TextView).setText(header.titleResId)
            }
            1 -> {
                val placeholder = item as ThemePlaceholder
                val imageView = (holder as PlaceholderViewHolder).imageView
                imageView.setPlaceholder(this.placeholder, false)
            }
            2 -> {
                holder as ThemeViewHolder
                val binding = holder.binding
                val listItem = item as ThemeListItem
                // The binder runs once now and is kept on the item as onSelect, and each rebind of
                // the item replaces it with one tied to the current holder.
                val onSelect = ThemeRowStateBinder(holder, listItem)
                onSelect.run()
                listItem.onSelect = onSelect
                val icon = listItem.theme
                // Other theme types leave the image as it was.
                if (icon is DownloadableKeyboardTheme) {
                    binding.image.loadUrl(placeholder, icon.previewImageUrl, ImageView.ScaleType.CENTER_INSIDE)
                } else if (icon is ThemeReference) {
                    icon.resources.loadAttributes()
                    binding.image.setImage(icon.resources.getPreview())
                }
                // Position counted among theme entries only, ignoring titles and placeholders.
                val index = items.subList(0, position).filterIndexed { i, _ -> getItemViewType(i) == 2 }.size
                // The index is fixed at bind time; for example, with items header, theme,
                // placeholder, theme, position 3 reports index 1.
                binding.root.setOnClickListener { onThemeClick(listItem, index) }
            }
        }
    }
}
