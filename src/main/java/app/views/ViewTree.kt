package app.views

import android.view.View
import android.view.ViewGroup

/** Every view below this one, depth first; empty for a view that is no ViewGroup. */
val View.allDescendants: List<View>
    get() {
        val out = ArrayList<View>()
        fun collect(view: View) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    out.add(child)
                    collect(child)
                }
            }
        }
        collect(this)
        return out
    }
