package app.viewlifecycle

import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [recomposer] while keeping [durationScale] in sync with the system animation scale.
 * When done, stops the scale updates and removes [observer] from the owner's lifecycle.
 */
internal suspend fun CoroutineScope.ViewBindingObserver(
  durationScale: AnimationDurationScale?,
  recomposer: Recomposer,
  lifecycleOwner: LifecycleOwner,
  observer: RecomposerLifecycleObserver,
  view: View,
) {
  var scaleJob: Job? = null
  try {
    scaleJob = if (durationScale != null) {
      val scaleFlow = animationScaleFlowFor(view.context.applicationContext)
      // Set the current scale now so it is right before the launched collector first runs.
      durationScale.scaleFactor = scaleFlow.value
      launch {
        scaleFlow.collect { durationScale.scaleFactor = it }
      }
    } else {
      null
    }
    // Suspends until the recomposer shuts down while the collector runs alongside.
    recomposer.runRecomposeAndApplyChanges()
  } finally {
    // The collector never ends on its own and would keep this scope from completing.
    scaleJob?.cancel()
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
