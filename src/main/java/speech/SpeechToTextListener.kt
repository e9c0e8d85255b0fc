// The speech session's RecognitionListener: it turns the device recognizer's callbacks into speech
// events, kept in order until the session collects them.
package speech

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SpeechToTextListener : RecognitionListener {
    private val channel = Channel<SpeechEvent>(Channel.UNLIMITED)

    /** The events in the order the recognizer reported them (one collector). */
    @JvmField val events: Flow<SpeechEvent> = channel.receiveAsFlow()

    override fun onReadyForSpeech(params: Bundle?) {
        channel.trySend(StartListening)
    }

    override fun onEndOfSpeech() {
        channel.trySend(StopListening)
    }

    override fun onError(error: Int) {
        channel.trySend(StopListeningSpeechEvent(error))
    }

    override fun onPartialResults(partialResults: Bundle?) {
        firstText(partialResults)?.let { channel.trySend(SpeechPartial(it)) }
    }

    /** A final result with no text still ends the session. */
    override fun onResults(results: Bundle?) {
        channel.trySend(SpeechFinal(firstText(results) ?: ""))
    }

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    /** The recognizer lists its candidates best first. */
    private fun firstText(results: Bundle?): String? =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
}
