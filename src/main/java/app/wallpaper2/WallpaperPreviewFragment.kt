/*
 * Shows one wallpaper's preview and watches the network while its view exists. onCreateView sets
 * the toolbar chrome and builds the binding. onViewCreated points the presenter at this fragment
 * and its url, wires the set button and subscribes to connectivity, and onDestroyView undoes each
 * of these. The presenter is taken from the provider once, on first read, so the provider must be
 * set before onViewCreated. The binding is only valid between onCreateView and onDestroyView.
 */
package app.wallpaper2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.network.NetworkObserver
import app.stickers.MainAppToolbar
import app.stickers.ui.FullScreenErrorPresenter
import app.wallpaper.WallpaperSetDialogFragment
import com.calsara.keyboard.R
import com.qualeren.keyboard.utils.PlaceholderImageView
import contract.StickerPacksContract
import javax.inject.Provider

/**
 * A wallpaper's preview, opened from the wallpapers grid with its "wallpaper_url": the image and
 * the set button, which opens the set dialog on it. Offline, the full-screen error stands in its
 * place until the network is back. The main app's graph (FeatureFactory kind 4) fills the members.
 */
class WallpaperPreviewFragment : Fragment(), StickerPacksContract {
    /**
     * These lateinit members must be set before the view is created; reading an unset one throws.
     */
    lateinit var mainAppToolbar: MainAppToolbar
    lateinit var presenterProvider: Provider<WallpaperPresenter>
    lateinit var fullScreenErrorPresenter: FullScreenErrorPresenter

    @JvmField var binding: WallpaperPreviewBinding? = null

    val presenter: WallpaperPresenter by lazy { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainAppToolbar.showDetailChrome(getString(R.string.wallpapers))
        val root = inflater.inflate(R.layout.fragment_wallpaper_preview, container, false) as ConstraintLayout
        // Both lookups are asserted non-null, so a layout lacking either id fails here rather than
        // later.
        binding = WallpaperPreviewBinding(root, root.findViewById<PlaceholderImageView>(R.id.wallpaper_image)!!, root.findViewById<TextView>(R.id.set_wallpaper_button)!!)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = presenter
        presenter.fragment = this
        // getString yields null when the argument is absent, so wallpaperUrl can be null.
        presenter.wallpaperUrl = requireArguments().getString("wallpaper_url")
        binding!!.setWallpaperButton.setOnClickListener {
            val dialog = WallpaperSetDialogFragment()
            // The dialog gets the url the presenter holds at tap time, not a copy taken when the
            // view was created.
            dialog.arguments = Bundle().apply { putString("wallpaper_url", presenter.wallpaperUrl) }
            dialog.show(childFragmentManager, null)
        }
        // The current connectivity first, then each change.
        presenter.disposable = presenter.networkObserver.observeConnectivity()
            .observeOn(presenter.schedulers.mainThread())
            .subscribe({ event ->
                if (event == NetworkObserver.Event.CONNECTED) {
                    presenter.showWallpaper()
                } else {
                    // Offline, the preview is hidden and the error row is added with the view
                    // passed to it.
                    view.visibility = View.GONE
                    fullScreenErrorPresenter.addFirstRow(view)
                }
            }, presenter.errorPresenter::showErrorMessage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first keeps later connectivity events from reaching a destroyed view. Fragment
        // and binding are then cleared so the presenter and this fragment hold no stale views.
        presenter.disposable?.dispose()
        presenter.fragment = null
        binding = null
        fullScreenErrorPresenter.detachFromParent()
    }
}
