package keyboard.themes

import android.view.View

/** The panel's close icon (the merged ActionClickListener's kind 1): the picker screen closes. */
class PanelCloseListener(private val panel: ThemePickerPanel) : View.OnClickListener {
    override fun onClick(view: View) = panel.themesPresenter.close()
}
