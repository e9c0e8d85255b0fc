package keyboard.themes

import app.keyboard.core.ImeLifecycleListener

/** The panel's piece of the merged LifecycleCallback: when the keyboard's layout changes, the grid is laid out again. */
class PanelResizeListener(private val panel: ThemePickerPanel) : ImeLifecycleListener {
    override fun updateViewLayout() = ThemePickerPanel.refreshList(panel)
    override fun onResume() {}
    override fun onDestroy() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onBackPressed() {}
    override fun onPause2() {}
}
