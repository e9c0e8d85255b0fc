/*
 * Calls BuildFlags.M twice on a real FragmentActivity's fragment manager, checks the back stack
 * after each call, then pops it to see the first fragment back in the container.
 */
package app.navigation

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calsara.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main app's screen switch: the new screen replaces the shown one, on the back stack unless the caller says not. */
@RunWith(RobolectricTestRunner::class)
class BuildFlagsTest {

    @Test
    fun backStackByDefaultOrWhenAsked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container carries the id that the final lookup searches for fragments by.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.mocha_sdk_cmp_fragment_container })
        val fm = activity.supportFragmentManager

        val home = Fragment()
        // The two calls differ only in the last argument, 2 here and 6 below, and only the second
        // adds a back-stack entry.
        BuildFlags.M(fm, home, false, 2)
        fm.executePendingTransactions()
        assertEquals(0, fm.backStackEntryCount)

        BuildFlags.M(fm, Fragment(), false, 6)
        fm.executePendingTransactions()
        assertEquals(1, fm.backStackEntryCount)
        fm.popBackStackImmediate()
        assertSame(home, fm.findFragmentById(R.id.mocha_sdk_cmp_fragment_container))
    }
}
