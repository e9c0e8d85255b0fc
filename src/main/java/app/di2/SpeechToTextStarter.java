package app.di2;

import android.content.Intent;
import android.speech.SpeechRecognizer;

import app.core.LogFacade;

import com.qualeren.sdk.KeyboardContext;

import java.util.Locale;

/**
 * Starts platform speech recognition. Its settings depend on whether the keyboard is in a browser
 * context.
 */
public final class SpeechToTextStarter {
   public final lb.a_2 keyboardContextProvider;
   public final SpeechRecognizer speechRecognizer;
   public final Keywords speechToTextListener;

   public SpeechToTextStarter(lb.a_2 keyboardContextProvider, SpeechRecognizer speechRecognizer, Keywords speechToTextListener) {
      mb.j.f(keyboardContextProvider, "keyboardContextProvider");
      mb.j.f(speechRecognizer, "speechRecognizer");
      mb.j.f(speechToTextListener, "speechToTextListener");
      this.keyboardContextProvider = keyboardContextProvider;
      this.speechRecognizer = speechRecognizer;
      this.speechToTextListener = speechToTextListener;
   }

   public final void startListening(Locale locale) {
      boolean isInBrowser;
      // Both BROWSER and INCOGNITO count as browser context.
      if (Za.p_2.Z(new KeyboardContext[]{KeyboardContext.BROWSER.INSTANCE, KeyboardContext.INCOGNITO.INSTANCE}).contains(this.keyboardContextProvider.d())) {
         isInBrowser = true;
      } else {
         isInBrowser = false;
      }

      LogFacade logger = LogFacade.INSTANCE;
      StringBuilder message = new StringBuilder();
      message.append("startListening - isInBrowser? ");
      message.append(isInBrowser);
      logger.verbose(message.toString());
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      intent.putExtra("android.speech.extra.LANGUAGE", locale);
      // Partial results are requested only outside browser contexts.
      intent.putExtra("android.speech.extra.PARTIAL_RESULTS", !isInBrowser);
      if (!isInBrowser) {
         // 300000 ms is five minutes of minimum input length. It is set only outside browser
         // contexts.
         intent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 300000);
      }

      Keywords listener = this.speechToTextListener;
      SpeechRecognizer recognizer = this.speechRecognizer;
      // The listener is attached before listening starts, so it receives the callbacks of this
      // session.
      recognizer.setRecognitionListener(listener);
      recognizer.startListening(intent);
   }
}
