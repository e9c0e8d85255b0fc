package app.sticker.packdetail

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.GridLayoutManager
import com.calsara.keyboard.R
import com.calsara.keyboard.databinding.StickerPackBinding
import contract.StickerPacksContract
import kotlinx.coroutines.launch
import app.stickers.MainAppToolbar
import app.sticker.packdetail.StickerPlaceholderAdapter as PlaceholderAdapter
import app.ui3.ExpandedButtonsAdapter
import app.wallpapers.GridSpacingDecoration as RecyclerViewListener
import app.tracking.Analytics
import app.di.mainapp.ViewModelFactory
import app.stickers.ui.DownloadStatusReceiver
import app.vibes.stickers.DownloadError
import app.vibes.stickers.DownloadState
import app.vibes.stickers.Downloaded
import app.vibes.stickers.ServiceAction
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService

class StickerPackFragment : Fragment(), StickerPacksContract {

    lateinit var mainAppToolbar: MainAppToolbar
    lateinit var analytics: Analytics
    lateinit var viewModelFactory: ViewModelFactory
    var binding: StickerPackBinding? = null
    lateinit var viewModel: StickerPackViewModel

    /** The download service's broadcasts while the screen is started: the button follows this pack's. */
    private val downloadStatus = DownloadStatusReceiver { status -> onDownloadStatus(status) }

    init {
        // Load the pack each time a new view's lifecycle allows it; the view model is created in onCreateView.
        viewLifecycleOwnerLiveData.observe(this) { owner -> owner?.lifecycleScope?.launch {
            owner.lifecycle.whenStarted {
                val key = arguments?.getString("sticker_pack_key")
                // A null state (no key argument or no such pack) leaves the placeholder adapter in
                // place and sends no screen event.
                viewModel.loadPack(key)?.let { state ->
                    analytics.screenShown(
                        screen = state.screen
                    )

                    // The view can be destroyed while loadPack suspends; binding is then null and
                    // the update is skipped.
                    binding?.apply {
                        tvTitle.text = state.title
                        rvList.adapter = ExpandedButtonsAdapter(state.urls, requireContext())
                        // A pack already on the phone shows as downloaded and is not asked for again.
                        if (state.downloaded) {
                            btnDownload.setText(R.string.download_complete)
                            btnDownload.isEnabled = false
                        }
                    }
                }
            }
        } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainAppToolbar.showDetailChrome(title = getString(R.string.ui_stickers))
        binding = StickerPackBinding.inflate(inflater, container, false).also { binding ->
            val gutterSize = binding.rvList.resources.getDimensionPixelSize(R.dimen.std_margin)
            binding.rvList.apply {
                setHasFixedSize(true)
                addItemDecoration(RecyclerViewListener(gutterSize, 2))
                layoutManager = GridLayoutManager(requireContext(), 4)

                // Shown until the loaded pack replaces this adapter.
                adapter = PlaceholderAdapter(requireContext())
            }
            binding.btnDownload.setOnClickListener { downloadPack() }
        }

        // Must be set here, because the loading block in init reads viewModel once the view
        // reaches STARTED, which is after onCreateView.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            StickerPackViewModel::class.java)

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(downloadStatus, IntentFilter("StickerPackDownloadService.status"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadStatus)
    }

    /** Asks the sticker pack download service for this pack; the button waits for its outcome. */
    private fun downloadPack() {
        val key = arguments?.getString("sticker_pack_key") ?: return
        binding?.btnDownload?.isEnabled = false
        requireContext().startService(
            Intent(requireContext(), StickerPackDownloadService::class.java)
                .putExtra("action", ServiceAction.DOWNLOAD)
                .putExtra("ids", arrayOf(key))
        )
    }

    /** Downloaded: the pack is available on the phone. A failed download can be asked for again. */
    private fun onDownloadStatus(status: DownloadState) {
        val key = arguments?.getString("sticker_pack_key")
        val button = binding?.btnDownload ?: return
        if (status is Downloaded && status.packId == key) {
            button.setText(R.string.download_complete)
        } else if (status is DownloadError && status.packId == key) {
            button.isEnabled = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment holding the destroyed view; the loading block
        // checks it for null.
        binding = null
    }

}
