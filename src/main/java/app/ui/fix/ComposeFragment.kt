/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeView that renders
 * ComposeContent with viewModel, which is lateinit and must be assigned before the view is created
 * or reading it throws.
 */
package app.ui.fix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import contract.StickerPacksContract
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class ComposeFragment : Fragment(), StickerPacksContract {
    lateinit var viewModel: ThemeStateStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContent(viewModel)
            }
        }
}
