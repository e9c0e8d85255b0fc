// The speech session's component: VoiceInputFeature builds one per session and fills these providers
// (DoubleCheck ones, so each session has its own engine, listener, recognizer and analytics).
package speech;

public final class SpeechToTextInjector {
    public Object editorInstance;
    public Object editorModule;
    public Object contextModule;
    public Object listenerProvider;
    public Object engineProvider;
    public Object analyticsProvider;
    public Object recognizerProvider;
}
