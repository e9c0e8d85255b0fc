/*
 * Hosts the wallpaper grid and ties it to the wallpaper view model for the lifetime of the view.
 * onViewCreated sets up a two-column grid with spacing and a placeholder adapter, then registers
 * itself as the view model's UI. It starts a refresh when the device is online and shows the
 * full-screen offline row when it is not. It also subscribes to connectivity changes and to sync
 * status updates that call loadWallpapers. onDestroyView cancels the view model's coroutines,
 * clears its subscriptions, removes that observer and drops binding.
 */
package app.wallpapers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallpapers.GridSpacingDecoration as RecyclerViewListener
import contract.StickerPacksContract
import app.stickers.ui.FullScreenErrorPresenter
import com.calsara.keyboard.R
import injection.PresenterFactory
import kotlinx.coroutines.cancelChildren
import recycler.ScreenState
import app.stickers.PlaceholderAdapter

class WallpapersFragment : Fragment(), StickerPacksContract {

    lateinit var presenterFactory: PresenterFactory

    lateinit var fullScreenErrorPresenter: FullScreenErrorPresenter

    var binding: ScreenState? = null

    /**
     * Created by the factory on first access. It is cast to WallpaperViewModel wherever the view
     * model's state is needed.
     */
    val presenterLazy: Lazy<WallpapersPresenter> = lazy { presenterFactory.create() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent, and the layout's root must be the RecyclerView
        // itself or the cast below throws.
        val view = inflater.inflate(R.layout.fragment_wallpapers, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val recyclerView = view as RecyclerView
        binding = ScreenState(recyclerView)
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val wallpaperViewModel = presenterLazy.value as WallpaperViewModel
        wallpaperViewModel.scope.coroutineContext.cancelChildren()
        wallpaperViewModel.disposables.clear()
        // Removes the observer that onViewCreated added last.
        wallpaperViewModel.vibesSyncStatusContent.observers.removeObserver(wallpaperViewModel::loadWallpapers)

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.recyclerView
        recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        val dimen = recyclerView.getResources().getDimensionPixelSize(R.dimen.wallpapers_item_spacing)
        recyclerView.addItemDecoration(RecyclerViewListener(dimen, 3))
        val dimopen = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.wallpapers_row_height)
        // The placeholder adapter's fixed-height items fill the grid until fetchWallpapers finds
        // no WallpaperAdapter and swaps one in.
        recyclerView.setAdapter(PlaceholderAdapter(ViewGroup.LayoutParams(-1, dimopen)))
        val viewModel = presenterLazy.value as WallpaperViewModel
        // This is set before startRefresh so that the loader has a fragment to update.
        viewModel.uiReference = this
        val networkObserver = viewModel.networkObserver
        if (networkObserver.isConnected()) {
            viewModel.startRefresh()
        } else {
            val fullScreenRecyclerView = binding!!.recyclerView
            fullScreenRecyclerView.setVisibility(8)
            fullScreenErrorPresenter.addFirstRow(fullScreenRecyclerView)
        }
        // Connectivity events are delivered on the view model's scheduler and errors go to its
        // error presenter. The subscription joins the disposables that onDestroyView clears.
        val observable = networkObserver.observeConnectivity().observeOn(viewModel.schedulers.currentContent())
        val theFlows = observable.subscribe(
            { viewModel.onConnectivityChanged(it) },
            viewModel.errorPresenter::showErrorMessage,
        )
        viewModel.disposables.add(theFlows)
        viewModel.vibesSyncStatusContent.observers.addObserver(viewModel::loadWallpapers)
    }
}
