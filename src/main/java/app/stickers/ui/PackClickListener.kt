package app.stickers.ui

import androidx.fragment.app.Fragment
import app.stickers.StickersScreen
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.calsara.keyboard.features.mainApp.core.ScreenType

/** A tapped pack of the packs list opens that pack's screen through the main app's navigator. */
class PackClickListener(private val fragment: Fragment) : (PackView) -> Unit {
    override fun invoke(pack: PackView) {
        val activity = fragment.activity as? MainAppActivity ?: return
        activity.navigator.navigate(ScreenType.Stickers, StickersScreen(pack.id))
    }
}
