package app.util

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater

/** True while the screen is in portrait orientation. */
fun Context.isPortrait(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/** An inflater that inflates with this context's theme (keyboard contexts carry the keyboard theme). */
fun Context.getThemedLayoutInflater(): LayoutInflater = LayoutInflater.from(this).cloneInContext(this)
