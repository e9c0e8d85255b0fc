/*
 * Runs the screen shown after activation: it may play an onboarding interstitial ad, then reveals
 * a learn-more panel whose continue button either finishes the activity or opens a link. The
 * fragment does the view work and hands the logic to ActivationSuccessPresenter, wiring it up in
 * order: the presenter's view in onCreate, its scope and title load in onCreateView, then the ad
 * decision, button, layout listener and notification permission check in onViewCreated. The two
 * share presenter.adWasShown, which the ad event handler sets and onResume clears once the ad has
 * closed, and permissionCallback, which the presenter replaces once the link loads.
 */
package activation.success

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.flow.TextFormat
import app.analytics.ScreenEvent
import app.core.LogFacade
import app.core.coroutineExceptionHandler
import app.core.safeLaunch
import app.keyboard.InputMethodUtils
import app.ui.ViewBindingProperty
import com.qualeren.keyboard.R
import com.qualeren.keyboard.databinding.MochaActivationSuccessFragmentBinding
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.adverts.NimbusAdController
import reporting.buttonTappedEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import kotlin.random.Random

class ActivationSuccessFragment : Fragment(), ActivationSuccessView {

    /**
     * Must be injected before onCreate, which assigns this fragment as the presenter's view.
     */
    lateinit var presenter: ActivationSuccessPresenter

    /**
     * Needed only on the ad path of onViewCreated, so it must be set before the view is created.
     */
    lateinit var adControllerFactory: AdControllerFactory

    /**
     * Gates the permission flow: the continue action runs after a grant or a permission result
     * only while this is true.
     */
    var pendingAdShow: Boolean = false

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires before the fragment is created; the
     * callback does not look at whether the permission was granted.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (pendingAdShow) {
                permissionCallback()
            }
        }

    // Cleared together with the fragment's view.
    var binding: MochaActivationSuccessFragmentBinding by ViewBindingProperty()

    /**
     * No-op until updateTitle replaces it, so a continue tap before the link has loaded does
     * nothing.
     */
    var permissionCallback: () -> Unit = {}

    private var advertController: NimbusAdController? = null

    /**
     * Kept so onDestroyView can detach the same listener instance from the view tree.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun checkNotificationPermission() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (pendingAdShow) {
                permissionCallback.invoke()
            }
            return
        }

        // When the user has declined before, a dialog that cannot be cancelled explains the
        // request; only its OK button launches the request, and Not now leaves the permission
        // ungranted with no callback.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        ) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.notification_permission_ok_button) { dialog, which ->
                    permissionLauncher.launch(permission)
                }
                .setNegativeButton(R.string.notification_permission_not_now_button) { dialog, which ->
                }.setCancelable(false)
            builder.show()
            return
        }

        permissionLauncher.launch(permission)
    }

    fun releaseAd() {
        advertController?.destroy()
        advertController = null
    }

    fun trackAction(action: ActivationSuccessAction) {
        val event = buttonTappedEvent(action.eventName, ScreenEvent.SCREEN)
        presenter.analytics.dispatch(event, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MochaActivationSuccessFragmentBinding.inflate(inflater, container, false)

        presenter.scope = viewLifecycleOwner.lifecycleScope
        presenter.scope.safeLaunch { presenter.updateTitle() }
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while view is still reachable, so the listener can be
        // detached and the ad destroyed.
        layoutListener?.let { listener ->
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        layoutListener = null
        releaseAd()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // An interstitial was shown and the user has returned from it, so the ad is destroyed and
        // the screen is counted as shown once; resetting the flag stops a later resume from
        // repeating this.
        if (presenter.adWasShown) {
            presenter.view.releaseAd()
            presenter.trackScreenShown()
            presenter.adWasShown = false
        }
        // Each resume reroutes onboarding: missing consent wins, and otherwise an incomplete
        // foreground step opens the next step when ready or restarts at the first.
        if (!presenter.consentState.isConsentComplete()) {
            presenter.navigator.openConsent()
        } else if (!presenter.appForeground.isCompleted()) {
            if (presenter.appForeground.isReady()) {
                presenter.navigator.openNextStep()
            } else {
                presenter.navigator.openFirstStep()
            }
        }
        presenter.lastMessage = InputMethodUtils.currentInputMethod(presenter.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preferences = MochaSdk.Adverts().onboardingInterstitialAd
        LogFacade.logger.debug("on view created. ad probability: ${preferences.probability}")
        // Seeded with the current time; nextDouble lies in [0, 1), so with probability 0.3 a draw
        // of 0.25 shows the ad and 0.6 does not, and a probability of 1 or more always passes.
        val randomlyShowAd = Random(System.currentTimeMillis()).nextDouble() <= preferences.probability
        LogFacade.logger.debug("randomlyShowAd = $randomlyShowAd")

        val userAcceptThirdPartyDataSharing = presenter.consentState.isDataSharingAccepted()
        LogFacade.logger.debug("userAcceptThirdPartyDataSharing = $userAcceptThirdPartyDataSharing")

        // An ad needs both a passing draw and consent to third-party data sharing; otherwise the
        // learn-more panel is shown at once.
        if (randomlyShowAd && userAcceptThirdPartyDataSharing) {
            LogFacade.logger.debug("show ad")
            binding.contentFrame.isVisible = true

            val controller = adControllerFactory.create() as NimbusAdController
            LogFacade.logger.verbose("new advertController = ${controller.hashCode()}")
            // Events are collected on the view lifecycle scope, so collection stops when the view
            // is destroyed.
            controller.eventChannel
                .onEach(presenter::handleNimbusAdvertEvent)
                .launchIn(viewLifecycleOwner.lifecycleScope + coroutineExceptionHandler())
            controller.showInterstitial(requireActivity())
            // Stored so releaseAd can destroy it on resume, on a failed load or when the view goes
            // away.
            advertController = controller

            val requestEvent = TextFormat.newEvent("interstitial_onboarding", "extra", "nimbus_request", 0)
            presenter.analyticsHolder.analytics.dispatch(requestEvent, false)
        } else {
            LogFacade.logger.debug("do not show ad")

            presenter.trackScreenShown()
        }

        binding.learnMoreButtonContinue.setOnClickListener {
            permissionCallback()
        }

        val listener = ActivationLayoutListener(presenter)
        layoutListener = listener
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // POST_NOTIFICATIONS exists only from Android 13 (API 33), so older releases skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        }
    }

}
