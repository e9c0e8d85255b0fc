package app.stickers.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FooterBinding
import app.delegate.DelegatingHandler
import app.search.WorkDispatcher
import app.stickers.MainAppToolbar
import app.stickers.PlaceholderAdapter
import app.vibes.stickers.DownloadAction
import chat.RecyclerViewListener
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService
import com.qualeren.sdk.internal.framework.database.t_2
import contract.StickerPacksContract
import databinding.ActivationState
import events.EventFactory
import javax.inject.Inject
import metrics.Analytics
import metrics.Screen
import receivers.StickerPackDownloadReceiver
import tracking.AnalyticsTracker

/** The fragment containing the sticker packs view. */
internal class StickerPacksFragment : Fragment(),
  StickerPacksContract {

  /**
   * The error presenter for this view.
   */
  @Inject
  internal lateinit var fullScreenErrorPresenter: DelegatingHandler

  /**
   * The fragment's analytics object.
   */
  @Inject
  internal lateinit var analytics: Analytics

  /**
   * The main app toolbar.
   */
  @Inject
  internal lateinit var mainAppToolbar: MainAppToolbar

  /**
   * The view model factory.
   */
  @Inject
  internal lateinit var viewModelFactory: FooterBinding

  /**
   * Lazily initialized value created by [WorkDispatcher].
   */
  internal val viewModelLazy = lazy(WorkDispatcher(this, 10))

  /**
   * The view model for the fragment.
   */
  internal lateinit var viewModel: StickerPacksViewModel

  private var binding: ActivationState? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without a parent; the fragment framework attaches the returned root.
    val binding = ActivationState.inflate(inflater, null, false)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.l(RecyclerViewListener(this))
    val height = requireContext().resources.getDimensionPixelSize(R.dimen.placeholder_height)
    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
    binding.recyclerView.adapter = PlaceholderAdapter(params)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding?.recyclerView?.adapter = null
    // Nulled so later callbacks that reach the binding do nothing instead of touching a destroyed
    // view.
    binding = null
    fullScreenErrorPresenter.detachFromParent()
  }

  override fun onResume() {
    super.onResume()
    val screen = Screen.STICKER_PACKS
    val event = EventFactory.create(screen, "screen", "ui_screen_shown", 0)
    event.put("name", screen.screenName)
    val type = screen.type
    // The type field is optional and is left out of the event when the screen has none.
    if (type != null) {
      event.put("type", type)
    }
    (analytics as AnalyticsTracker).track(event, false)
    (mainAppToolbar as MainAppActivity).showMainChrome()
  }

  override fun onStart() {
    super.onStart()
    viewModel = t_2(this, viewModelFactory).m(
        StickerPacksViewModel::class.java)
    // Safe calls because a load can deliver after the view is gone; an empty list shows the hint.
    viewModel.job = { packs ->
      binding?.recyclerView?.w(packs)
      binding?.hint?.visibility = if (packs.isEmpty()) View.VISIBLE else View.GONE
    }
    viewModel.isStarted = true
    viewModel.loadStickerPacks()

    // Replace any previous status receiver and ask the service to resend its status.
    val context = viewModel.context
    val broadcastManager = LocalBroadcastManager.getInstance(context)
    // The static field holds only one receiver; unregistering the old one stops status from
    // arriving twice.
    StickerPackDownloadService.statusReceiver?.let { broadcastManager.unregisterReceiver(it) }
    val receiver = StickerPackDownloadReceiver({ status -> viewModel.onDownloadStatus(status) }, 8)
    broadcastManager.registerReceiver(receiver, IntentFilter("StickerPackDownloadService.status"))
    // Kept so onStop can unregister this exact instance.
    StickerPackDownloadService.statusReceiver = receiver
    val intent = Intent(context, StickerPackDownloadService::class.java)
    // The new receiver missed earlier broadcasts, so the service is asked to send its current
    // status again.
    intent.putExtra("action", DownloadAction.ResendStatus)
    context.startService(intent)
  }

  override fun onStop() {
    super.onStop()
    // Loads that finish after this point find no callback and are dropped.
    viewModel.job = null
    viewModel.isStarted = false
    val context = viewModel.context
    StickerPackDownloadService.statusReceiver?.let {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
    }
    // Cleared so the next onStart has no stale receiver to unregister.
    StickerPackDownloadService.statusReceiver = null
  }
}
