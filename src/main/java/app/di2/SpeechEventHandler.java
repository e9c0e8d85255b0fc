/*
 * Handles one speech event per invocation for a SpeechSession: stop events end the session,
 * recognition results are committed into the editor, and start and stop listening events switch
 * the view's hint. Results pass through the session's KeyboardSession, whose pendingItems list
 * keeps the partial results since the last final one so that repeated text can be stripped. invoke
 * stores the event through create and runs the body at once.
 */
package app.di2;

import app.core.LogFacade;
import app.keyboard.core.InputConnectionEditor;
import app.flow.TextFormat;

import com.qualeren.sdk.KeyboardContext;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import speech.SpeechEvent;
import speech.SpeechFinal;
import speech.SpeechPartial;
import speech.SpeechResult;
import speech.SpeechSession;
import speech.StartListening;
import speech.StopListening;
import speech.StopListeningSpeechEvent;

public final class SpeechEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final SpeechSession host;

    public SpeechEventHandler(SpeechSession miviLorApiClientFactory, Continuation continuation) {
        super(2, continuation);
        this.host = miviLorApiClientFactory;
    }

    @Override
    public final Continuation create(Object speechEvent, Continuation continuation) {
        SpeechEventHandler speechEventHandler = new SpeechEventHandler(this.host, continuation);
        // create is the only place event is set, so each event gets its own handler instance.
        speechEventHandler.event = speechEvent;
        return speechEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SpeechEvent speechEvent = (SpeechEvent) this.event;
        LogFacade.logger.verbose("speech event " + speechEvent);
        SpeechSession miviLorApiClientFactory = this.host;
        // Checks run in order: StopListeningSpeechEvent, then any SpeechResult, then
        // StartListening, then StopListening; any other event is only logged.
        if (speechEvent instanceof StopListeningSpeechEvent) {
            miviLorApiClientFactory.onStop();
        } else if (speechEvent instanceof SpeechResult) {
            KeyboardSession speechToTextProcessor = miviLorApiClientFactory.speechToTextProcessor;
            // An unset speechToTextProcessor throws UninitializedPropertyAccessException before
            // any text is handled.
            if (speechToTextProcessor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("speechToTextProcessor");
                throw null;
            }
            SpeechResult speechResult = (SpeechResult) speechEvent;
            Intrinsics.checkNotNullParameter(speechResult, "result");
            LogFacade.logger.verbose("process " + speechResult);
            String obj2 = StringsKt.trim((CharSequence) speechResult.getText()).toString();
            ArrayList list = speechToTextProcessor.pendingItems;
            // Only the latest partial is compared; with no pending partial the earlier text is
            // empty and the new text is kept whole.
            SpeechResult speechResult2 = (SpeechResult) CollectionsKt.lastOrNull(list);
            String text = speechResult2 != null ? speechResult2.getText() : null;
            if (text == null) {
                text = "";
            }
            String obj3 = StringsKt.trim((CharSequence) text).toString();
            // Drop the text already committed by the previous partial result
            if (!StringsKt.isBlank(obj3)) {
                // Pattern.quote makes the earlier text match literally, and \\s? also takes one
                // following whitespace. Only a leading match is removed: with
                // earlier text "hi", the new text "hi there hi" leaves "there hi".
                String replaceAll = Pattern.compile("^" + Pattern.quote(obj3) + "\\s?").matcher(obj2).replaceFirst("");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                obj2 = replaceAll;
            }
            // Outside the BROWSER and INCOGNITO contexts, the text goes through
            // TextFormat.appendIfMissing with a space before the blank check and counting.
            if (!ArraysKt.asList(new KeyboardContext[]{KeyboardContext.BROWSER.INSTANCE, KeyboardContext.INCOGNITO.INSTANCE}).contains(speechToTextProcessor.keyboardContextProvider.invoke())) {
                obj2 = TextFormat.appendIfMissing(obj2, " ");
            }
            // Nothing is committed or counted when StringsKt.isBlank holds for the remaining text.
            if (!StringsKt.isBlank(obj2)) {
                ((InputConnectionEditor) speechToTextProcessor.editor).commitComposedText(obj2);
                InputLengthTracker inputLengthTracker = speechToTextProcessor.analytics;
                inputLengthTracker.getClass();
                // charCount grows by the committed length, including any added space; committing
                // "there " adds 6.
                inputLengthTracker.charCount = obj2.length() + inputLengthTracker.charCount;
            }
            // A final result empties pendingItems, so the next utterance is not trimmed against
            // old text; a partial is queued for the next comparison.
            if (speechResult instanceof SpeechFinal) {
                list.clear();
            } else if (speechResult instanceof SpeechPartial) {
                list.add(speechResult);
            }
            // The same object is tested again as an event, so a final result also stops the
            // session after its text is committed.
            if (speechEvent instanceof SpeechFinal) {
                miviLorApiClientFactory.onStop();
            }
        } else if (!Intrinsics.areEqual(speechEvent, StartListening.INSTANCE)) {
            if (Intrinsics.areEqual(speechEvent, StopListening.INSTANCE)) {
                miviLorApiClientFactory.getView().showHintIdle();
            }
        } else {
            miviLorApiClientFactory.getView().showHintListening();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A first argument that is not a SpeechEvent fails the cast here; the body has no
        // suspension point, so invoke always returns Unit after it runs.
        SpeechEventHandler speechEventHandler = (SpeechEventHandler) create((SpeechEvent) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        speechEventHandler.invokeSuspend(unit);
        return unit;
    }
}
