/*
 * Builds the home screen, hides several sections, shows the app version and stored user id, and
 * sends its clicks to a HomePresenter that an injected factory creates. The presenter gets the
 * navigator in onCreate. onViewCreated subscribes it to network events and mocha updates and logs
 * a screen-shown analytics event. onDestroyView undoes those registrations. binding is non-null
 * only between onCreateView and onDestroyView.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import contract.StickerPacksContract
import app.core.LogFacade
import kotlinx.coroutines.cancel
import app.flow.TextFormat
import app.stickers.MainAppToolbar
import app.tracking.Analytics
import app.analytics.ScreenEvent
import app.views.PageViewHolder
import com.calsara.keyboard.R
import javax.inject.Inject
import app.di.mainapp.ViewModelFactory

class HomeScreenFragment : Fragment(), StickerPacksContract {

    private var binding: PageViewHolder? = null

    /**
     * Created on first access with the injected factory, so injection must finish before onCreate
     * touches it.
     */
    val viewModel by lazy { ViewModelProvider(this, homeState)[HomePresenter::class.java] }

    @Inject
    lateinit var navigator: HomeNavigator

    @Inject
    lateinit var homeState: ViewModelFactory

    @Inject
    lateinit var homeScreenConfig: HomeScreenConfig

    @Inject
    lateinit var mainAppToolbar: MainAppToolbar

    @Inject
    lateinit var analytics: Analytics

    // Fails fast when the home screen config has not been injected yet.
    private fun requireHomeScreenConfig() {
        homeScreenConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the injected navigator to the presenter on every creation, so the presenter uses
        // the current fragment's navigator.
        viewModel.navigator = navigator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            PageViewHolder.inflate(inflater)

        resources.getDimensionPixelSize(R.dimen.keyboard_frame_paddings)
        requireHomeScreenConfig()
        binding.viewPager.visibility = View.GONE
        requireHomeScreenConfig()
        binding.pageIndicatorView.visibility = View.GONE
        requireHomeScreenConfig()
        binding.topDynamicSticker.visibility = View.GONE
        requireHomeScreenConfig()
        binding.containerChristmasPack.visibility = View.GONE
        requireHomeScreenConfig()
        binding.bottomSectionList.visibility = View.GONE
        requireHomeScreenConfig()
        binding.sendInvitesTextView.visibility = View.GONE
        requireHomeScreenConfig()
        binding.tvShareApp.visibility = View.GONE
        requireHomeScreenConfig()
        binding.topSectionList.visibility = View.GONE

        val context = context
        if (context != null) {
            // Retrieving the version name of the application
            val versionName = context.packageManager.getPackageInfo(context.packageName, 128).versionName
            // versionName may be null, in which case the version label keeps its layout text.
            if (versionName != null) {
                binding.tvAppVersion.text = getString(R.string.version, versionName)
            }
            // Shows an empty string when no user id has been stored.
            binding.tvUserId.text = context.getSharedPreferences("BaseAnalytics", android.content.Context.MODE_PRIVATE)
                .getString("property_user_id", "")
        }
        binding.tvKeyboardSettings.setOnClickListener { viewModel.onKeyboardSettingsClicked() }
        binding.ivKeyboardSettings.setOnClickListener { viewModel.onKeyboardSettingsClicked() }
        binding.vwSetupKeyboard.setOnClickListener { viewModel.onSetupKeyboardClicked() }
        binding.containerChristmasPack.setOnClickListener { viewModel.onStickerPackClicked() }
        binding.tvShareApp.setOnClickListener { viewModel.onShareAppClicked() }
        requireHomeScreenConfig()
        // The cast requires the view's parent to be a ConstraintLayout; any other parent would
        // throw ClassCastException.
        val layoutParams = binding.sendInvitesTextView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.keyboard_frame_paddings_text)
        // Assigning the params back makes the view pick up the new start margin.
        binding.sendInvitesTextView.layoutParams = layoutParams
        requireHomeScreenConfig()
        requireHomeScreenConfig()
        requireHomeScreenConfig()
        // Stored only after setup is done, so the field is never a half-configured binding.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        val presenter = viewModel
        // Disposes the network subscription added in onViewCreated.
        presenter.disposables.clear()
        val mochaUpdates = presenter.mochaUpdates
        // Bound references to the same presenter method compare equal, so these removals match the
        // adds in onViewCreated.
        mochaUpdates.changeListeners.remove(presenter::onMochaUpdated)
        mochaUpdates.statusListeners.remove(presenter::onMochaUpdated)
        presenter.scopeProvider.scope.cancel()
    }

    override fun onResume() {
        super.onResume()
        mainAppToolbar.showMainChrome()
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been
     * restored into the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = viewModel
        LogFacade.logger.log("homeScreenConfig: ${presenter.homeScreenConfig}")
        // Delivers network events on the main scheduler and routes stream errors to the error
        // presenter.
        val disposable = presenter.networkObserver.events()
            .observeOn(presenter.schedulers.main())
            .subscribe(presenter::onNetworkEvent, presenter.errorPresenter::showErrorMessage)
        presenter.disposables.add(disposable)
        // Non-null here because onCreateView assigned it just before this callback.
        binding!!.title.visibility = View.GONE
        val mochaUpdates = presenter.mochaUpdates
        mochaUpdates.changeListeners.add(presenter::onMochaUpdated)
        mochaUpdates.statusListeners.add(presenter::onMochaUpdated)

        // Report that the home screen was shown.
        val tracker = analytics
        val screen = ScreenEvent.HOME
        val event = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0)
        event.put("name", screen.name)
        val type = screen.type
        // The type field is added only when the screen defines one.
        if (type != null) {
            event.put("type", type)
        }
        tracker.dispatch(event, false)
    }
}
