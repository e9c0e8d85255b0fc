package recycler

import androidx.recyclerview.widget.RecyclerView

/** Binding of a screen that is one list (layout fragment_wallpapers: the RecyclerView is its root). */
class ScreenState(@JvmField val recyclerView: RecyclerView)
