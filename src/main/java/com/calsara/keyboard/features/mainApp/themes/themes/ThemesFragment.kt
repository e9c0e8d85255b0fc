/*
 * Shows the downloadable themes in a grid and serves as the view its presenter drives. onAttach
 * makes sure the presenter is injected. onCreateView builds the adapter, layout manager and
 * spacing, and onViewCreated hands the fragment to the presenter, which then calls back into
 * setData, showPicker and the error toast. Clicks on grid items go to the presenter's
 * onThemeClick. onStart and onDestroyView forward to the presenter's start and destroy.
 */
package com.calsara.keyboard.features.mainApp.themes.themes

import app.analytics.Analytics
import android.content.Context
import android.widget.Toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.calsara.keyboard.features.mainApp.themes.R
import com.calsara.keyboard.features.mainApp.themes.databinding.MainAppThemesBinding
import com.qualeren.keyboard.inputmethod.latin.settings.Titled
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import di.Injectable
import app.themepicker.ThemePickerFragment
import javax.inject.Inject

/** Displays available downloadable themes. */
@Keep
class ThemesFragment :
    Fragment(),
    ThemesView,
    Injectable,
    Titled,
    HasAndroidInjector {

    @Inject lateinit var presenter: ThemesPresenterApi

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var analytics: Analytics

    var themesAdapter by AutoClearedValue<ThemesAdapter>(this)
        private set

    private var binding by AutoClearedValue<MainAppThemesBinding>(this)

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override val title: String? get() = getString(R.string.themes)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MainAppThemesBinding.inflate(inflater, container, false)
            .also { binding = it }
        // The click handler is bound to the presenter here, so the presenter must already be
        // injected, which onAttach ensures.
        themesAdapter = ThemesAdapter(binding.root.context, presenter::onThemeClick)
        binding.root.adapter = themesAdapter
        val columnCount = binding.root.resources.getInteger(R.integer.themes_grid_columns)
        val gridLayoutManager = GridLayoutManager(
            binding.root.context,
            columnCount
        )
        gridLayoutManager.spanSizeLookup = ThemeSpanSizeLookup(this, columnCount)
        val gridSpacing = binding.root.resources.getDimensionPixelSize(R.dimen.themes_grid_spacing)
        // Positions for which isExterior returns true get no spacing from this decoration.
        binding.root.addItemDecoration(
            ThemeItemDecoration(
                columnCount,
                gridSpacing,
                { position -> position.isExterior() }
            )
        )
        binding.root.layoutManager = gridLayoutManager
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with initialize in onViewCreated: a recreated view initializes the presenter
        // again.
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; nothing here calls back to the presenter on stop.
        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialized after the adapter exists, so setData calls from the presenter find
        // themesAdapter set.
        presenter.initialize(this)
    }

    override fun setData(data: List<ThemeItem>) {
        // The diff must be taken against the old items before they are replaced; swapping first
        // would compare the new list with itself and dispatch no changes.
        val diff = DiffUtil.calculateDiff(
            ThemesDiffCallback(
                oldList = themesAdapter.items,
                newList = data
            )
        )
        // A fresh copy, so later changes to the list the caller passed cannot alter the adapter's
        // items.
        themesAdapter.items = ArrayList<ThemeItem>().apply { addAll(data) }
        diff.dispatchUpdatesTo(themesAdapter)
    }

    override fun showPicker(themeView: ThemeListItem) {
        // A request that arrives while the fragment is not visible is dropped rather than queued.
        if (!isVisible) {
            return
        }
        val themeId = themeView.theme.getId()

        ThemePickerFragment()
            .also { fragment ->
                fragment.arguments = Bundle().apply { putString("theme_id", themeId) }
                fragment.dismissCallback = {
                    presenter.onThemePickerDismissed()
                }
                // Shown on the child manager, so the picker belongs to this fragment.
                fragment.show(childFragmentManager, null)
            }
    }

    override fun showDownloadableThemesFailedError() {
        Toast.makeText(requireContext(), R.string.themes_downloadable_failed, Toast.LENGTH_SHORT).show()
    }

    /** Headers, and positions past the rows, take no grid spacing. */
    private fun Int.isExterior(): Boolean =
        this >= themesAdapter.items.size || themesAdapter.getItemViewType(this) == 0

    /**
     * The isInitialized check keeps a fragment already injected by its host from being injected a
     * second time.
     */
    override fun onAttach(context: Context) {
        // A host that injects its fragments (the main app's graph) has done so by now.
        if (!this::presenter.isInitialized) ThemesInjector.inject(this)
        super.onAttach(context)
    }

    companion object {
        private const val ID = "id"
    }
}
