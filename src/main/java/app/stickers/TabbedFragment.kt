/*
 * Subclasses supply the pager adapter, tab titles, host activity and start page, while view setup
 * and resume handling are final. onCreateView inflates a fixed layout, finds the pager and then
 * the tab layout, and throws an error naming whichever id was missing.
 */
package app.stickers

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.calsara.keyboard.R
import com.calsara.keyboard.features.mainApp.MainAppActivity
import androidx.core.graphics.ColorUtils
import contract.StickerPacksContract
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import themes.pager.ThemePagerAdapter

/**
 * Base class for fragments with a ViewPager2 + TabLayout pair.
 * Handles creating the view, attaching the tabs to the pager, and lifecycle.
 */
abstract class TabbedFragment : Fragment(), StickerPacksContract {

    abstract fun createAdapter(): ThemePagerAdapter
    abstract fun getTabTitle(position: Int): String
    abstract fun getHostActivity(): HostActivity
    open fun getInitialPage(): Int = 0

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout and view ids are raw integers, so they resolve only while they match the ids
        // assigned to those resources.
        val view = inflater.inflate(2131558466, container, false)
        // id of the view looked up last, reported if it is missing
        var missingId = 2131362417
        val viewPager = ViewBindings.findChildViewById<View>(view, missingId) as ViewPager2?
        if (viewPager != null) {
            // Reassigned before the second lookup so that a missing tab layout is reported by its
            // own id.
            missingId = 2131362582
            val tabLayout = ViewBindings.findChildViewById<View>(view, missingId) as TabLayout?
            if (tabLayout != null) {
                val root = view as ConstraintLayout
                viewPager.adapter = createAdapter()
                // Set after the adapter, since ViewPager2 ignores page changes while it has no
                // adapter.
                viewPager.setCurrentItem(getInitialPage(), false)
                TabMediator(tabLayout, viewPager) { tab, position -> tab.text = getTabTitle(position) }.attach()

                val context = requireContext()
                val color = context.getColor(R.color.primary_text)
                // Unselected tabs get the primary text colour at 60 percent of its alpha, so an
                // alpha of 255 becomes 153; the selected tab keeps the colour unchanged.
                tabLayout.setTabTextColors(
                    ColorUtils.setAlphaComponent(
                        color,
                        (Color.alpha(color) * 60 * 0.01F).toInt()
                    ),
                    requireContext().getColor(R.color.primary_text)
                )

                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Casts the host to MainAppActivity on every resume, so getHostActivity must return that type
     * or this throws.
     */
    final override fun onResume() {
        super.onResume()
        (getHostActivity() as MainAppActivity).showMainChrome()
    }

}
