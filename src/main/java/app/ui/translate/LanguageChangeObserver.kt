/*
 * Collects two unrelated flows into the owner's bar state, choosing the branch by mode: 0 treats
 * each value as a network event, any other mode treats it as a language code string. On disconnect
 * the current lastState is saved as pendingState and the bar shows ViewState; on reconnect that
 * pending state is shown again, except that LoadingState is replaced by AdController.
 */
package app.ui.translate

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import app.ui.translate.TranslationLanguage as LanguageChanged
import app.core.LogFacade.logger as Logger
import app.network.NetworkObserver.Event as NetworkEvent
import com.qualeren.keyboard.R

class LanguageChangeObserver(
    private val owner: FixWithAiHandler,
    private val mode: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val event = value as NetworkEvent
                val state = owner.state
                when (event) {
                    NetworkEvent.CONNECTED -> {
                        // a loading state is not restored once the connection is back
                        if (state.pendingState == LoadingState) {
                            state.pendingState = AdController
                        }
                        state.setState(state.pendingState)
                    }
                    NetworkEvent.DISCONNECTED -> {
                        state.pendingState = state.lastState
                        state.setState(ViewState)
                    }
                }
            }
            else -> {
                // Any non-zero mode expects a String here; another type throws ClassCastException.
                val language = LanguageChanged.of(value as String)
                Logger.verbose("new language: $language")
                val state = owner.state
                val longLabel = language.longLabel
                val shortLabel = language.shortLabel
                Logger.verbose("onTranslationLanguageChanged: $longLabel, $shortLabel")
                // Lowercases the whole label and then capitalises only its first character, so
                // "ENGLISH (UK)" becomes "English (uk)".
                state.binding.textView.text =
                    longLabel.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
                // The short label fills the placeholder of the label_auto_translate string.
                state.binding.labelView.text = state.resources.getString(R.string.label_auto_translate, shortLabel)
            }
        }
    }
}
