package app.ui3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.keyboard.core.ButtonBase
import app.sticker.packdetail.ImageHolder
import com.qualeren.keyboard.framework.internal.buttons.expand.ExpandedButtonView
import com.qualeren.keyboard.utils.PlaceholderImageView
import com.qualeren.sdk.MochaSdkException
import com.qualeren.keyboard.framework.R
import images.Placeholders
import app.core.LogFacade

/**
 * Serves two kinds of list, chosen by the constructor used: mode 0 binds ButtonBase items into
 * ExpandedButtonView rows, and mode 1 loads String URLs into image rows.
 */
internal class ExpandedButtonsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction. Both onCreateViewHolder and onBindViewHolder switch on it, so the
     * holder and item casts always match the constructor that ran.
     */
    private val mode: Int

    private val items: List<Any>

    // Expand mode
    private val controller: ExpandButtonController?

    // Image URL mode
    private val placeholder: Any?

    /** ctor for Expand buttons */
    constructor(controller: ExpandButtonController, items: List<ButtonBase>) : super() {
        this.mode = 0
        this.controller = controller
        this.placeholder = null
        this.items = items
    }

    /** ctor for image URLs */
    constructor(urls: ArrayList<String>, context: Context) : super() {
        this.mode = 1
        this.controller = null
        this.items = urls
        // Built once per adapter and reused as the placeholder drawable for every URL row.
        this.placeholder = Placeholders.create(context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        when (mode) {
            0 -> {
                val holder = viewHolder as ExpandedButtonHolder
                val button = items[i] as ButtonBase
                val expandedView = holder.expandedView

                try {
                    // A failed icon lookup is reported through LogFacade, then rethrown with the
                    // resource value and the button in the message, so binding stops instead of
                    // showing a row without an icon.
                    expandedView.icon = ContextCompat.getDrawable(expandedView.context, button.scrollOffset)
                } catch (e: Exception) {
                    val exception = MochaSdkException("Could not get icon resource (" + button.scrollOffset + ") for " + button, e)
                    LogFacade.report(exception)
                    throw exception
                }
                // Zero means no title. Any other value is passed to getString as a string resource
                // id.
                if (button.badgeCount != 0) {
                    expandedView.title = expandedView.context.getString(button.badgeCount)
                }
                expandedView.useTint = button.clickable
                expandedView.hasNotifications = button.notificationCount > 0
                expandedView.setOnClickListener(ExpandedButtonClickHandler(0, button, controller))
                expandedView.isEnabled = button.enabled || button.clickable
                expandedView.isClickable = button.enabled || button.clickable
            }

            else -> {
                val holder = viewHolder as ImageHolder
                val url = items[i] as String
                (holder.binding.second as PlaceholderImageView).loadUrl(placeholder as Drawable, url, PlaceholderImageView.DEFAULT_SCALE_TYPE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // The `!!` cannot fail here: only the expand-button constructor sets mode 0, and
                // it always sets a non-null controller.
                val holder = ExpandedButtonHolder(createView(LayoutInflater.from(controller!!.context), parent))
                return holder
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.submit_photo_item, parent, false)
                val imageView = ViewBindings.findChildViewById<PlaceholderImageView>(view, R.id.submit_photo_item_image_view)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.submit_photo_item_image_view)))
                val binding = Pair(
                    view as ConstraintLayout,
                    imageView
                )
                return ImageHolder(this, binding)
            }
        }
    }

    private fun createView(inflater: LayoutInflater, group: ViewGroup): ExpandedButtonView {
        val view = inflater.inflate(R.layout.fw_expand_item, group, false)
        return view as ExpandedButtonView
    }
}
