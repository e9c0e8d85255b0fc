package app.wallpaper

import android.view.View
import androidx.fragment.app.DialogFragment

/** The set-wallpaper dialog's clicks: an option runs its action; a tap outside the options (kind 8) closes the dialog. */
class DialogClickListener(private val action: () -> Unit) : View.OnClickListener {
    constructor(dialog: DialogFragment, kind: Int) : this({ dialog.dismiss() })

    override fun onClick(v: View) = action()
}
