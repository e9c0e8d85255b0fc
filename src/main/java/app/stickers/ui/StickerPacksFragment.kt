/*
 * Shows sticker packs in a RecyclerView that starts with placeholder rows and gets packs, plus an
 * empty-list hint, through the view model's job callback. onStart installs that callback, asks the
 * view model to load, and registers one receiver that forwards download status to the view model
 * before asking StickerPackDownloadService to resend its status. onStop clears the callback and
 * unregisters the receiver. onResume sends a screen-shown analytics event and shows the main
 * chrome.
 */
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
import androidx.lifecycle.ViewModelProvider
import app.di.mainapp.ViewModelFactory as FooterBinding
import app.stickers.MainAppToolbar
import app.stickers.PlaceholderAdapter
import app.vibes.stickers.ServiceAction
import com.calsara.keyboard.R
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService
import contract.StickerPacksContract
import app.stickers.ui.StickerPacksBinding as ActivationState
import app.tracking.AnalyticsEvent
import javax.inject.Inject
import app.tracking.Analytics
import app.analytics.ScreenEvent as Screen

/** The fragment containing the sticker packs view. */
internal class StickerPacksFragment : Fragment(),
  StickerPacksContract {

  /**
   * The error presenter for this view.
   */
  @Inject
  internal lateinit var fullScreenErrorPresenter: FullScreenErrorPresenter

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
   * Lazily initialized view model from [viewModelFactory].
   */
  internal val viewModelLazy = lazy { ViewModelProvider(this, viewModelFactory).get(StickerPacksViewModel::class.java) }

  /**
   * The view model for the fragment.
   */
  internal lateinit var viewModel: StickerPacksViewModel

  /**
   * Non-null only between onCreateView and onDestroyView; the job callback reaches the views
   * through safe calls, so a delivery without a view does nothing.
   */
  private var binding: ActivationState? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Inflated without a parent; the fragment framework attaches the returned root.
    val binding = ActivationState.inflate(inflater, null, false)
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.setOnPackClick(PackClickListener(this))
    val height = requireContext().resources.getDimensionPixelSize(R.dimen.placeholder_height)
    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
    // Until packs arrive, the list shows placeholder rows that are full width and
    // placeholder_height tall.
    binding.recyclerView.adapter = PlaceholderAdapter(params)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding?.recyclerView?.adapter = null
    binding = null
    fullScreenErrorPresenter.detachFromParent()
  }

  override fun onResume() {
    super.onResume()
    val screen = Screen.STICKER_PACKS
    val event = AnalyticsEvent("ui_screen_shown", 0)
    event.put("name", screen.screenName)
    val type = screen.type
    // The type field is sent only for screens that define one.
    if (type != null) {
      event.put("type", type)
    }
    analytics.dispatch(event, false)
    (mainAppToolbar as MainAppActivity).showMainChrome()
  }

  override fun onStart() {
    super.onStart()
    // ViewModelProvider returns the same view model for this fragment on every start, so its
    // loaded state survives a stop and restart.
    viewModel = ViewModelProvider(this, viewModelFactory).get(
        StickerPacksViewModel::class.java)
    // Installed before loading so LoadStickerPacksJob has a target; an empty list makes the hint
    // visible, and any other list hides it.
    viewModel.job = { packs ->
      binding?.recyclerView?.showPacks(packs)
      binding?.hint?.visibility = if (packs.isEmpty()) View.VISIBLE else View.GONE
    }
    viewModel.isStarted = true
    viewModel.loadStickerPacks()

    // Replace any previous status receiver and ask the service to resend its status.
    val context = viewModel.context
    val broadcastManager = LocalBroadcastManager.getInstance(context)
    // The receiver is kept in a shared field on the service class, so any earlier one, even from
    // another fragment instance, is unregistered before the new one replaces it.
    StickerPackDownloadService.statusReceiver?.let { broadcastManager.unregisterReceiver(it) }
    val receiver = DownloadStatusReceiver { status -> viewModel.onDownloadStatus(status) }
    broadcastManager.registerReceiver(receiver, IntentFilter("StickerPackDownloadService.status"))
    StickerPackDownloadService.statusReceiver = receiver
    val intent = Intent(context, StickerPackDownloadService::class.java)
    intent.putExtra("action", ServiceAction.CURRENT_STATUS)
    context.startService(intent)
  }

  override fun onStop() {
    super.onStop()
    // With job null, a load finishing after stop drops its packs instead of touching this
    // fragment's views.
    viewModel.job = null
    viewModel.isStarted = false
    val context = viewModel.context
    StickerPackDownloadService.statusReceiver?.let {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
    }
    StickerPackDownloadService.statusReceiver = null
  }
}
