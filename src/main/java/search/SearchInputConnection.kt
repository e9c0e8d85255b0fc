package search

import android.view.View
import android.view.inputmethod.BaseInputConnection

/**
 * The connection of a search box inside the keyboard: typing goes into the box, not the app's
 * field, and the keyboard offers no suggestions for it.
 */
class SearchInputConnection(targetView: View) : BaseInputConnection(targetView, true)
