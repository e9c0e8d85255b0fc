/*
 * Feeds a RecyclerView with a strip of section buttons in two layouts chosen by mode. Mode 0 shows
 * image buttons for emoji categories, and any other mode shows text labels for topic sections.
 * Either way a recent item gets a button of its own. onCreateViewHolder inflates each view and
 * gives it a click listener plus a state-driven background and tint. onBindViewHolder stores the
 * item in the view tag and hands the item a listener that updates the view's enabled state. In
 * mode 0, clicks read that tag and pass the item to callback.
 */
package app.emoji

import androidx.recyclerview.widget.RecyclerView
import app.binding.Binder
import theme.AbcBarStyles as SectionStyles
import app.telemetry.helpers.SdkUtils
import vibes.ui.ButtonViewHolder
import vibes.ui.ImageViewHolder
import vibes.ui.SectionClickListener
import app.views.PageViewHolder as TopicItemBinding
import pack.CategoryItem as EmojiVibesSectionView
import pack.RecentItem
import pack.TitledItem as TopicVibesSectionView
import pack.SectionItem as VibesSectionView
import ui.viewbinding.SectionButtonBinding as TaggedValue
import androidx.appcompat.widget.AppCompatImageButton
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/**
 * The secondary constructor sets the callback (mode 0, icon tabs; a caller sets mode 1 for titled
 * tabs). With the primary constructor, callback stays unset and clicks throw.
 */
class VibesSectionAdapter(
    val styles: SectionStyles,
    val sections: List<VibesSectionView>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 0 lists emoji sections, any other value lists topic sections
    var mode = 0
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, which is what
     * happens on a click after the primary constructor.
     */
    lateinit var callback: (VibesSectionView) -> Unit

    constructor(
        sections: List<VibesSectionView>,
        callback: (VibesSectionView) -> Unit,
        styles: SectionStyles,
    ) : this(styles, sections) {
        this.mode = 0
        this.callback = callback
    }

    override fun getItemCount(): Int = sections.size

    /**
     * Type 0 is always the recent item. In mode 0 every other item is type 1, while other modes
     * accept only TopicVibesSectionView as type 1 and throw on anything else.
     */
    override fun getItemViewType(position: Int): Int = when (mode) {
        0 -> if (sections[position] is RecentItem) 0 else 1

        else -> when (sections[position]) {
            is RecentItem -> 0
            is TopicVibesSectionView -> 1
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val item = sections[position]
                // The category branch casts its item to EmojiVibesSectionView, so mode 0 expects
                // every non-recent item to be one. A holder of an unmatched class is left unbound.
                when (holder) {
                    is CategoryButtonHolder -> with(holder.binder) {
                        (view as AppCompatImageButton).setImageResource((item as EmojiVibesSectionView).category.iconId)
                        (view as AppCompatImageButton).tag = item
                        // update applies the item's current state to the newly bound view at once.
                        // Storing the listener on the item overwrites whatever listener a previous
                        // binding left there, so later state changes reach this holder.
                        val listener = EnabledStateLambda(holder, item, 0)
                        listener.update()
                        item.stateListener = listener
                    }

                    is CashbackButtonHolder -> with(holder.taggedValue) {
                        (value as AppCompatImageButton).tag = item
                        val listener = EnabledStateLambda(holder, item, 1)
                        listener.update()
                        item.stateListener = listener
                    }
                }
            }

            else -> {
                // In other modes the label shows the item's title, and both holder kinds carry the
                // item in their tag.
                val item = sections[position]
                when (holder) {
                    is ImageViewHolder -> with(holder.binding) {
                        title.tag = item
                        title.text = (item as TopicVibesSectionView).title
                        val listener = EnabledStateLambda(holder, item, 2)
                        listener.update()
                        item.stateListener = listener
                    }

                    is ButtonViewHolder -> with(holder.binding) {
                        (value as AppCompatImageButton).tag = item
                        val listener = EnabledStateLambda(holder, item, 3)
                        listener.update()
                        item.stateListener = listener
                    }
                }
            }
        }
    }

    /**
     * The background and tint are built again on every call, so no two holders share one drawable
     * instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val themedLayoutInflater: LayoutInflater =
                    SdkUtils.getThemedLayoutInflater(parent.context)
                val createTintStates = createTintStates()
                val createStateBackground = createStateBackground()
                // Type 0, the recent item, uses the inflated button binding. Type 1 inflates a
                // bare image-button layout and wraps it in Binder.
                return if (viewType == 0) {
                    TaggedValue.inflate(
                        themedLayoutInflater,
                        parent
                    ).let {
                        val button = it.value as AppCompatImageButton
                        // The listener mode only selects one of two identical branches.
                        button.setOnClickListener(VibesClickListener(this, 0))
                        button.background = createStateBackground
                        button.imageTintList = createTintStates
                        CashbackButtonHolder(it)
                    }
                } else {
                    // With attachToRoot false the call returns the layout's root, which must
                    // itself be an image button for the cast below.
                    val inflate: View =
                        themedLayoutInflater
                            .inflate(2131558555, parent, false)
                            ?: throw NullPointerException("rootView")
                    val button = inflate as AppCompatImageButton
                    val binder = Binder(button, 13)
                    button.setOnClickListener(VibesClickListener(this, 1))
                    button.background = createStateBackground
                    button.imageTintList = createTintStates
                    CategoryButtonHolder(binder)
                }
            }

            else -> {
                val layoutInflater: LayoutInflater =
                    SdkUtils.getThemedLayoutInflater(parent.context)
                val colorStateList = createTintStates()
                val listDrawable = createStateBackground()
                return if (viewType == 0) {
                    val binding = TaggedValue.inflate(layoutInflater, parent)
                    val button = binding.value as AppCompatImageButton
                    // Topic mode sends clicks through SectionClickListener instead, with 0 for the
                    // recent button and 1 for text labels.
                    button.setOnClickListener(SectionClickListener(this, 0))
                    button.background = listDrawable
                    button.imageTintList = colorStateList
                    ButtonViewHolder(binding)
                } else {
                    val inflate: View =
                        layoutInflater
                            .inflate(2131558561, parent, false)
                            ?: throw NullPointerException("rootView")
                    val textView = inflate as TextView
                    val pageViewHolder = TopicItemBinding(textView, textView)
                    textView.setOnClickListener(SectionClickListener(this, 1))
                    textView.background = listDrawable
                    // Labels use the tint list as their text color, so they change with state the
                    // same way the icons are tinted.
                    textView.setTextColor(colorStateList)
                    ImageViewHolder(pageViewHolder)
                }
            }
        }
    }

    /**
     * A state list takes the first entry that matches. Enabled views get a transparent background,
     * and disabled views fall through to the empty state set and show the style's item background.
     */
    fun createStateBackground(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_enabled),
            ColorDrawable(Color.TRANSPARENT)
        )
        stateListDrawable.addState(
            intArrayOf(),
            styles.itemBackground()
        )

        return stateListDrawable
    }

    /**
     * Enabled items take the style's text color at 80 percent of its own alpha, and disabled items
     * take the accent color. For example, an opaque alpha of 255 gives 255 * 80 * 0.01 = 204.
     */
    fun createTintStates(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
        val currentStyles = styles
        val color = currentStyles.textColor.defaultColor
        val colors = intArrayOf(
            ColorUtils.setAlphaComponent(
                color,
                (Color.alpha(color)
                        * 80
                        * 0.01f).toInt()
            ),
            currentStyles.accentColor()
        )

        return ColorStateList(states, colors)
    }
}
