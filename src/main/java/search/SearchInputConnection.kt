package search

import android.text.Editable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.widget.TextView

/**
 * The connection of a search box inside the keyboard: typing goes into the box, not the app's
 * field, and the keyboard offers no suggestions for it.
 */
class SearchInputConnection(private val targetView: View) : BaseInputConnection(targetView, true) {
    /** The box's own text is edited; a full-editor connection would otherwise type into a private buffer. */
    override fun getEditable(): Editable? = (targetView as? TextView)?.editableText ?: super.getEditable()
}
