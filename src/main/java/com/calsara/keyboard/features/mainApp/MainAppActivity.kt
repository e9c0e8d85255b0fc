/*
 * Hosts the main app's screens. It builds a bottom navigation bar from the injected configuration,
 * sends tab taps to the screen navigator, and keeps the selected tab matching the fragment on top.
 * Menu item ids are ScreenType ordinals, so the bar setup, the selection listener and
 * syncBottomNavSelection all rely on that mapping. The suppresscallback flag is shared between
 * syncBottomNavSelection and the listener, so a selection made in code does not navigate again. On
 * first creation it opens Home and then any screen named in the intent extras; on recreation it
 * only resyncs the bar.
 */
package com.calsara.keyboard.features.mainApp

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.calsara.keyboard.R
import app.stickers.MainAppToolbar
import app.stickers.ScreenKey
import app.stickers.ScreenNavigator
import com.calsara.keyboard.features.mainApp.core.ScreenType
import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.ump.di.ConsentComponent
import contract.StickerPacksContract
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import databinding.MochaSdkCmpActivityMainBinding
import app.home.HomeScreenFragment
import app.stickers.ui.StickerPacksFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.home.FragmentActions
import themes.pager.VibesTabsFragment as VibesPagerFragment
import app.consent.ActivityHolder
import app.consent.ScreenConfiguration
import app.consent.RefreshConsentCoroutine
import app.consent.ShowConsentFormCoroutine
import startup.ActivationConfig

class MainAppActivity :
  AppCompatActivity(),
  StickerPacksContract,
  HasAndroidInjector,
  MainAppToolbar {

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  @Inject
  lateinit var configuration: ScreenConfiguration

  @Inject
  lateinit var screens: Map<ScreenType, @JvmSuppressWildcards FragmentActions>

  @Inject
  lateinit var navigator: ScreenNavigator

  /**
   * Set in onCreate; syncBottomNavSelection and the chrome methods must not run before that.
   */
  private lateinit var bottomNavigationView: BottomNavigationView
  private lateinit var binding: MochaSdkCmpActivityMainBinding

  // Set when the selection is changed programmatically so the selection listener skips navigation
  private var suppresscallback = false
  private val activityHolder = ActivityHolder(this)

  /**
   * Kept as one instance so the same lambda registered in onCreate can be unregistered in
   * onDestroy. Rebuilding the options menu re-reads the consent-dependent privacy item.
   */
  private val adClickListener: () -> Unit = { invalidateOptionsMenu() }

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  override fun onCreate(savedInstanceState: Bundle?) {
    // The application's injector (MainActivityFactory kind 3 → MainAppComponent) fills the fields.
    dagger.android.AndroidInjection.inject(this)
    // Injection happens before super.onCreate, so the fields are already set while super restores
    // state.
    super.onCreate(savedInstanceState)
    binding = MochaSdkCmpActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)

    bottomNavigationView = binding.bottomNav
    bottomNavigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked),
      intArrayOf()
    )
    // Pairs with states: checked items get the full color, all others get the same color at half
    // its alpha. For example, alpha 255 gives 255 * 50 * 0.01 = 127.5, truncated to 127.
    val colors = intArrayOf(
      getColor(R.color.mocha_sdk_cmp_color_648C00),
      ColorUtils.setAlphaComponent(
        getColor(R.color.mocha_sdk_cmp_color_648C00),
        (Color.alpha(getColor(R.color.mocha_sdk_cmp_color_648C00)) * 50 * 0.01f).toInt()
      ),
    )
    val colorStateList = ColorStateList(states, colors)
    bottomNavigationView.itemIconTintList = colorStateList
    // Each item's id is the screen's ordinal and its order is the configuration index. A
    // configured screen with no FragmentActions entry makes creation fail.
    configuration.items.forEachIndexed { index, screenType ->
      val fragmentActions = screens[screenType] ?: throw NotImplementedError("$screenType is not implemented")
      bottomNavigationView.menu.add(0, screenType.ordinal, index, null).setIcon(
        when (fragmentActions.kind) {
          0 -> 2131231084
          1 -> 2131231083
          2 -> 2131231082
          else -> 2131231085
        }
      )
    }
    // The listener always returns true, so the tapped item stays selected. When the flag is set,
    // it is consumed once and navigation is skipped. Looking up item.itemId in ScreenType.values()
    // works only because ids are ordinals.
    bottomNavigationView.setOnItemSelectedListener { item ->
      if (suppresscallback) {
        suppresscallback = false
      } else {
        navigator.navigate(ScreenType.values()[item.itemId], null)
      }
      true
    }
    // With a reselect listener set, tapping the current tab calls this no-op instead of the
    // selection listener, so it does not navigate again.
    bottomNavigationView.setOnItemReselectedListener { }

    setSupportActionBar(binding.toolbar)
    supportActionBar?.let { ab ->
      ab.title = null
      ab.elevation = 0f
      ab.setDisplayShowHomeEnabled(false)
      ab.setBackgroundDrawable(ColorDrawable(getColor(R.color.mocha_sdk_cmp_color_FFFFFF)))
    }
    binding.toolbar.setTitleTextColor(getColor(R.color.mocha_sdk_cmp_color_FF648C00))

    // Removed again in onDestroy.
    supportFragmentManager.addOnBackStackChangedListener(activityHolder)

    // Home is opened first, so a screen requested through intent() lands on top of it. The extra
    // is then removed so this intent does not reopen that screen. A missing or wrong-typed
    // parameter becomes null, but a wrong-typed screen extra throws. On recreation the fragments
    // are already restored, so only the tab selection is synced.
    if (savedInstanceState == null) {
      navigator.navigate(ScreenType.Home, null)

      if (intent.hasExtra(EXTRA_SCREEN_TYPE)) {
        val screen = intent.getSerializableExtra(EXTRA_SCREEN_TYPE) as ScreenType
        val parameter = intent.getSerializableExtra("parameter") as? ScreenKey
        navigator.navigate(screen, parameter)
        intent.removeExtra(EXTRA_SCREEN_TYPE)
      }
    } else {
      syncBottomNavSelection()
    }
    StickerPackDownloadService.observeDownloads(lifecycle, this)

    MochaSdk.Adverts().adClickedListener?.registerListener(adClickListener)
    // Both consent steps run in separate coroutines tied to the activity lifecycle.
    lifecycleScope.launch { ShowConsentFormCoroutine(this@MainAppActivity)() }
    lifecycleScope.launch { RefreshConsentCoroutine(this@MainAppActivity)() }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.mocha_sdk_cmp_menu_compliance, menu)
    // The privacy item shows only while consentStatus is true. The cast throws if the interactor
    // is not a ConsentComponent.
    menu?.findItem(R.id.mocha_sdk_cmp_privacy_setting_rfc)?.isVisible =
      (MochaSdk.Adverts().umpInteractor as ConsentComponent).consentStatus
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every item reports as handled, including ids not listed here.
    when (item.itemId) {
      R.id.mocha_sdk_cmp_privacy_setting_rfc ->
        lifecycleScope.launch { (MochaSdk.Adverts().umpInteractor as ConsentComponent).consentManager.showPrivacyOptionsForm(this@MainAppActivity) }
      android.R.id.home ->
        onBackPressed()
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // Checked on every resume, so the activity closes if activation is lost while it is paused.
    if (!ActivationConfig.getInstance().isActivated()) {
      ActivationConfig.onActivationRequired()
      finish()
    } else {
      app.consent.ComponentHolder.component?.invoke()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    MochaSdk.Adverts().adClickedListener?.unregisterListener(adClickListener)
    supportFragmentManager.removeOnBackStackChangedListener(activityHolder)
  }

  /**
   * Matches the top fragment's exact class to a screen through its kind: 0 is Home, 1 is sticker
   * packs, 2 is the vibes pager. Other kinds never match. With no fragments or no match, it
   * returns without changing anything.
   */
  fun syncBottomNavSelection() {
    val top = supportFragmentManager.fragments.lastOrNull() ?: return
    val entry = screens.entries.firstOrNull { (_, actions) ->
      when (actions.kind) {
        0 -> HomeScreenFragment::class.java
        1 -> StickerPacksFragment::class.java
        2 -> VibesPagerFragment::class.java
        else -> null
      } == top.javaClass
    }?.key ?: return
    // The flag is set only when the selection really changes, because setting selectedItemId fires
    // the listener, which then clears the flag. Setting it with no change would leave the flag on
    // and swallow the next real tap.
    if (bottomNavigationView.selectedItemId != entry.ordinal) {
      suppresscallback = true
      bottomNavigationView.selectedItemId = entry.ordinal
    }
  }

  override fun showMainChrome() {
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowTitleEnabled(false)
      setHomeButtonEnabled(true)
    }
    bottomNavigationView.visibility = View.VISIBLE
  }

  /**
   * Detail screens hide the bar and show a titled Up arrow, which goes through
   * onSupportNavigateUp.
   */
  override fun showDetailChrome(title: String) {
    supportActionBar?.apply {
      setTitle(title)
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(true)
      setHomeButtonEnabled(false)
    }
    bottomNavigationView.visibility = View.GONE
  }

  override fun onSupportNavigateUp(): Boolean {
    // Up is routed through the back dispatcher so it behaves exactly like Back.
    onBackPressedDispatcher.onBackPressed()
    return true
  }

  companion object {
    /**
     * Read back in onCreate; the literal "parameter" key must match in both places too.
     */
    const val EXTRA_SCREEN_TYPE = "EXTRA_SCREEN_TYPE"

    /** Opens the main app on the screen, with its key when it has one (what a notification's tap starts). */
    @JvmStatic
    fun intent(context: android.content.Context, screen: ScreenType, parameter: ScreenKey?): android.content.Intent =
      android.content.Intent(context, MainAppActivity::class.java)
        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra(EXTRA_SCREEN_TYPE, screen)
        .putExtra("parameter", parameter)
  }
}
