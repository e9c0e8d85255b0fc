/*
 * Shows the activation benefits screen: it inflates the view binding, gets a
 * SlideCarouselViewModel from the injected factory, and sends pager page changes, pager touches
 * and button clicks to that view model. After the fragment reaches STARTED, it attaches itself to
 * the view model as the SlideNavigator. viewModelFactory must be assigned before onCreateView
 * runs.
 */
package activation.onboarding

import contract.StickerPacksContract
import com.qualeren.keyboard.databinding.MochaActivationBenefitsFragmentBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.qualeren.keyboard.R
import kotlinx.coroutines.launch

class ActivationFragment: Fragment(), StickerPacksContract, SlideNavigator {
  /**
   * This must be set before onCreateView, or reading the lateinit field throws.
   */
  lateinit var viewModelFactory: SlideCarouselViewModelFactory
  lateinit var viewModel: SlideCarouselViewModel
  lateinit var binding: MochaActivationBenefitsFragmentBinding

  /**
   * SlidesLoader stores the pager's adapter here, so it stays null until the slides are loaded.
   */
  @JvmField var pagerAdapter: SlidesAdapter? = null

  init {
    lifecycleScope.launch {
      // whenStarted suspends until STARTED, which comes after onCreateView, so viewModel is
      // assigned by the time attach runs.
      whenStarted {
        viewModel.attach(this@ActivationFragment)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val bindings = MochaActivationBenefitsFragmentBinding.inflate(inflater, container, false)
    binding = bindings
    viewModel = ViewModelProvider(
      this,
      viewModelFactory
    ).get(SlideCarouselViewModel::class.java)
    return bindings.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.title.text = context?.resources?.getString(R.string.sk_activation_title_use,
      getString(R.string.sk_app_name_standalone))
    binding.pager.apply {
      setOnPageChanged(SlideSelectedHandler(this@ActivationFragment))
      setOnTouchListener { _, _ ->
        viewModel.onBenefitTouched()
        // Returning false leaves the touch unconsumed, so the pager still handles its own
        // scrolling.
        false
      }
    }
    binding.button.apply {
      setOnClickListener { viewModel.onButtonClicked() }
    }
  }

}
