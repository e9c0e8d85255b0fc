/*
 * Zero-argument action on a SpeechSession chosen by variant: 0 logs the toolbar keyboard tap and
 * stops the session, 1 stops it without logging, and any other value builds a VoiceInputView.
 */
package app.di2;

import app.core.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import speech.SpeechSession;

public final class KeyboardButtonAction extends Lambda implements Function0 {
    public final int variant;
    public final SpeechSession host;

    public KeyboardButtonAction(SpeechSession miviLorApiClientFactory, int i) {
        super(0);
        this.variant = i;
        this.host = miviLorApiClientFactory;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        SpeechSession miviLorApiClientFactory = this.host;
        switch (i) {
            case 0:
                LogFacade.logger.verbose("onToolbarKeyboardButtonClicked");
                miviLorApiClientFactory.onStop();
                return Unit.INSTANCE;
            case 1:
                miviLorApiClientFactory.onStop();
                return Unit.INSTANCE;
            // Unlike the other branches, this one returns the new view built from the session's
            // keyboardContext instead of Unit.
            default:
                VoiceInputView voiceInputView = new VoiceInputView(miviLorApiClientFactory.keyboardContext);
                return voiceInputView;
        }
    }
}
