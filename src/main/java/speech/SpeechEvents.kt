// What the device's speech recognizer reports to a speech session (SpeechToTextListener turns the
// RecognitionListener callbacks into these; SpeechEventHandler acts on them).
package speech

/** One report of the recognizer. */
sealed class SpeechEvent

/** Recognised text: a partial result while the user speaks, or the final one. */
sealed class SpeechResult(val text: String) : SpeechEvent() {
    override fun toString() = "${javaClass.simpleName}($text)"
}

class SpeechPartial(text: String) : SpeechResult(text)

class SpeechFinal(text: String) : SpeechResult(text)

/** The recognizer is ready and listens. */
object StartListening : SpeechEvent()

/** The user stopped speaking; the recognizer works on what it heard. */
object StopListening : SpeechEvent()

/** The recognizer gave up ([error] is one of SpeechRecognizer's ERROR_ codes); the session ends. */
class StopListeningSpeechEvent(val error: Int) : SpeechEvent() {
    override fun toString() = "StopListeningSpeechEvent($error)"
}
