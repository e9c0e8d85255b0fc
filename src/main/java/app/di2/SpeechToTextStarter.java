/*
 * Starts Android speech recognition for a given locale, with settings that depend on whether the
 * keyboard is currently in a browser or incognito context. Each start reads the context afresh
 * from the provider, attaches the stored listener to the recognizer, then sends it a free-form
 * recognition intent.
 */
package app.di2;

import android.content.Intent;
import android.speech.SpeechRecognizer;

import app.core.LogFacade;

import com.qualeren.sdk.KeyboardContext;

import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import speech.SpeechToTextListener;

public final class SpeechToTextStarter {
   public final Function0 keyboardContextProvider;
   public final SpeechRecognizer speechRecognizer;
   public final SpeechToTextListener speechToTextListener;

   public SpeechToTextStarter(Function0 keyboardContextProvider, SpeechRecognizer speechRecognizer, SpeechToTextListener speechToTextListener) {
      Intrinsics.checkNotNullParameter(keyboardContextProvider, "keyboardContextProvider");
      Intrinsics.checkNotNullParameter(speechRecognizer, "speechRecognizer");
      Intrinsics.checkNotNullParameter(speechToTextListener, "speechToTextListener");
      this.keyboardContextProvider = keyboardContextProvider;
      this.speechRecognizer = speechRecognizer;
      this.speechToTextListener = speechToTextListener;
   }

   public final void startListening(Locale locale) {
      boolean isInBrowser;
      // Browser and incognito both count as browser here; any other context, including a null from
      // the provider, does not.
      if (ArraysKt.asList(new KeyboardContext[]{KeyboardContext.BROWSER.INSTANCE, KeyboardContext.INCOGNITO.INSTANCE}).contains(this.keyboardContextProvider.invoke())) {
         isInBrowser = true;
      } else {
         isInBrowser = false;
      }

      app.core.DebugLogTree logger = LogFacade.logger;
      StringBuilder message = new StringBuilder();
      message.append("startListening - isInBrowser? ");
      message.append(isInBrowser);
      logger.verbose(message.toString());
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      // toLanguageTag gives a BCP 47 tag, for example en-US for Locale.US.
      intent.putExtra("android.speech.extra.LANGUAGE", locale.toLanguageTag());
      // Partial results are asked for only outside the browser context.
      intent.putExtra("android.speech.extra.PARTIAL_RESULTS", !isInBrowser);
      if (!isInBrowser) {
         // 300000 ms is five minutes, asked for as the minimum input length only outside the
         // browser context.
         intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 300000);
      }

      SpeechToTextListener listener = this.speechToTextListener;
      SpeechRecognizer recognizer = this.speechRecognizer;
      // The listener is attached before startListening so the first recognition callbacks reach
      // it.
      recognizer.setRecognitionListener(listener);
      recognizer.startListening(intent);
   }
}
