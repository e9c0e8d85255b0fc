/*
 * Waits for the router's benefits payload and groups it into slides of three. It then puts a new
 * SlidesAdapter on the fragment's pager, resets the page indicator, and tracks a screen-shown
 * event.
 */
package activation.onboarding

import app.analytics.ScreenEvent
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig
import app.flow.TextFormat
import app.analytics.Analytics

class SlidesLoader(private val viewModel: SlideCarouselViewModel) {

  suspend fun load() {
    val benefits = viewModel
      .router
      .suspendingPayload()

    // three benefits per slide
    val slides = benefits.chunked(3)
      .map { KeyboardActivationConfig.Slide(it) }
    (viewModel.listener as ActivationFragment?)?.apply {
      binding.run {
        // The fragment keeps a reference to the adapter in pagerAdapter.
        pager.adapter = SlidesAdapter(ArrayList(slides)).also { pagerAdapter = it }
        indicator.count = slides.size
        // The indicator starts on the first slide.
        indicator.setSelected(0)
      }
    }
    val analytics = viewModel.analytics
    val screen = ScreenEvent.GET_STARTED
    // This runs even when the listener is null and the UI step is skipped.
    val event = TextFormat.newEvent(screen, "screen", "ui_screen_shown", 0)
    event.put("name", screen.screenName)
    screen.type?.let { event.put("type", it) }
    (analytics as Analytics).track(event, false)
  }


}
