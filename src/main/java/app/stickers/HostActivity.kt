package app.stickers

import androidx.fragment.app.FragmentActivity

/** The activity that hosts a tabbed main-app screen (MainAppActivity). */
typealias HostActivity = FragmentActivity
