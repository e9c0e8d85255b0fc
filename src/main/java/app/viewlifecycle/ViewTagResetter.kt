package app.viewlifecycle

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext

/**
 * Waits until [recomposer] has shut down, then clears the view's composition context tag
 * if it still points at that recomposer.
 */
internal suspend fun ViewTagResetter(recomposer: Recomposer, view: View) =
  try { recomposer.join() }
  finally {
    // Runs even on cancellation; clears only if no other recomposer has since taken this view.
    if (view.compositionContext === recomposer) {
      view.setTag(androidx.compose.ui.R.id.androidx_compose_ui_view_composition_context, null)
    }
  }
