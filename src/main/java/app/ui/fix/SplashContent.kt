/*
 * Draws the splash as a white full-screen box with the name and tagline centred in a fade. A
 * coroutine keyed on the store drives the visibility, and the store's onFinished is called once
 * the fade-out is over. The store's transition state is shared: the effect changes it and
 * AnimatedVisibility animates it.
 */
package app.ui.fix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.calsara.keyboard.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The splash (ComposeFragment's content): the app's name and tagline, faded in and out. */
@Composable
fun ComposeContent(viewModel: ThemeStateStore) {
    // Keyed on the store, so a new store restarts the sequence, while recompositions with the same
    // store leave it running.
    LaunchedEffect(viewModel) {
        // Timed by the main thread's handler (Dispatchers.Main), like the rest of the screen.
        withContext(Dispatchers.Main) {
            // The show step runs before the hide step, each built and invoked in turn within the
            // same coroutine.
            DelayedTrueSetter(viewModel.visibility, viewModel.started)()
            DelayedFalseSetter(viewModel.duration, viewModel.visibility)()
        }
    }
    Box(Modifier.fillMaxSize().background(Color.White), contentAlignment = Alignment.Center) {
        AnimatedVisibility(visibleState = viewModel.visibility, enter = fadeIn(), exit = fadeOut()) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                BasicText(stringResource(R.string.app_name), style = TextStyle(fontSize = 32.sp, color = Color(0xFF1E88E5)))
                BasicText(stringResource(R.string.activation_splash_tagline), style = TextStyle(fontSize = 16.sp, color = Color.DarkGray))
            }
        }
    }
    // This is checked on every recomposition. LaunchedEffect(Unit) starts only once while the
    // condition stays true, so onFinished is not called again on each later recomposition.
    if (viewModel.isFinished) {
        LaunchedEffect(Unit) { viewModel.onFinished() }
    }
}
