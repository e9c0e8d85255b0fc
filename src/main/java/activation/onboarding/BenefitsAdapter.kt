/*
 * Binds activation benefit entries to rows of a RecyclerView. It uses one view type. Every row is
 * created with a third of the list's current height, and each row shows a title, a description and
 * an icon taken from one benefit.
 */
package activation.onboarding

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig
import com.qualeren.sdk.MochaSdkException
import com.qualeren.keyboard.databinding.MochaActivationBenefitItemBinding
import app.util.getThemedLayoutInflater

class BenefitsAdapter(
  private val items: List<KeyboardActivationConfig.Benefit>,
  private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The size is read once at construction. With an empty list the count is zero, so
   * onBindViewHolder, which takes position modulo this value, is never reached.
   */
  private val itemCount = items.size

  companion object {
    private const val VIEW_TYPE_SLIDE = 1
  }

  override fun getItemViewType(position: Int): Int {
    // Every position uses this one type, so the else branch of onCreateViewHolder is only reached
    // for a view type this adapter never returns.
    return VIEW_TYPE_SLIDE
  }

  override fun getItemCount() = itemCount

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // positions wrap around so the list can be scrolled endlessly
    val benefit = items[position % itemCount]
    when (holder) {
      is SlideViewHolder -> {
        holder.binding.run {
          // Title and description hold references that resourceText resolves. A null value leaves
          // the TextView empty.
          benefitTitle.text = benefit.title?.let { resourceText(root.resources, root.context, it) }
          benefitDescription.text = benefit.description?.let { resourceText(root.resources, root.context, it) }
          benefit.asset?.run {
            // The asset is a drawable name looked up by identifier in the app's own package.
            benefitIcon.setImageResource(root.resources.getIdentifier(this, "drawable", root.context.packageName))
          }
        }
      }
      else -> throw MochaSdkException("Unknown holder: $holder for position: $position")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = parent.context.getThemedLayoutInflater()
    return when (viewType) {
      VIEW_TYPE_SLIDE -> {
        SlideViewHolder(MochaActivationBenefitItemBinding.inflate(
          inflater,
          parent,
          false)).apply {
          with(binding) {
            // each item takes a third of the list's height
            (root.layoutParams as ViewGroup.LayoutParams).apply {
              // Integer division on the current height: a 600 px list gives 200 px rows. If the
              // list is not laid out yet, its height is 0, which gives 0 px rows.
              height = recyclerView.height / 3
            }.run {
              // The modified params are assigned back so the new height takes effect.
              root.layoutParams = this
            }
          }
        }

      }
      else -> throw MochaSdkException("onCreateViewHolder::Unsupported view type: $viewType")
    }
  }

}
