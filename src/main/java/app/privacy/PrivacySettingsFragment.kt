/*
 * Shows a full-screen consent prompt, built with Compose inside the fragment's view, and records
 * the user's choice. Tapping either button calls answer. It stores that the question was asked
 * along with the yes or no, then lets the presenter move the flow on. The presenter and
 * preferences are set from outside and must be in place before any tap; onCreateView does not
 * touch them.
 */
package app.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.onboarding.OnboardingPreferences
import com.calsara.keyboard.R
import contract.StickerPacksContract
import presentation.ActivationPresenter

/**
 * The activation flow's consent step: asks once whether usage data may be collected and shared;
 * the answer goes to the onboarding preferences that OnboardingPreferences reads.
 */
class PrivacySettingsFragment : Fragment(), StickerPacksContract {
    /**
     * Both lateinit fields are read only in answer, so an unset field throws
     * UninitializedPropertyAccessException at the first tap, not when the fragment is created.
     */
    lateinit var presenter: ActivationPresenter
    lateinit var preferences: OnboardingPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is dropped
            // when the view is destroyed rather than whenever the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { PrivacySettingsContent(::answer) }
        }

    fun answer(accepted: Boolean) {
        // Both flags go into one editor and are written together by apply. A decline still sets
        // asked_about_data_collection to true, so the question counts as answered either way.
        preferences.prefs.edit()
            .putBoolean("asked_about_data_collection", true)
            .putBoolean("user_accepted_third_party_data_sharing", accepted)
            .apply()
        // Runs after apply, which updates the in-memory preferences at once and writes to disk in
        // the background, so the next step already sees the new values.
        presenter.showNextStep()
    }
}

@Composable
fun PrivacySettingsContent(onAnswer: (Boolean) -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Color.White).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BasicText(stringResource(R.string.activation_privacy_title), style = TextStyle(fontSize = 24.sp, color = Color.Black))
        BasicText(
            stringResource(R.string.activation_privacy_text),
            Modifier.padding(vertical = 16.dp),
            style = TextStyle(fontSize = 16.sp, color = Color.DarkGray, textAlign = TextAlign.Center),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            AnswerButton(stringResource(R.string.activation_privacy_decline), Color.LightGray, Color.Black) { onAnswer(false) }
            AnswerButton(stringResource(R.string.activation_privacy_accept), Color(0xFF1E88E5), Color.White) { onAnswer(true) }
        }
    }
}

@Composable
private fun AnswerButton(label: String, background: Color, textColor: Color, onClick: () -> Unit) {
    Box(
        Modifier.background(background).clickable(role = Role.Button, onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(label, style = TextStyle(fontSize = 16.sp, color = textColor))
    }
}
