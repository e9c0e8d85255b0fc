/*
 * Adapts many kinds of callback objects to RxJava's Consumer, so one class can serve as the onNext
 * or onError handler of different subscriptions. The constructor stores a target and a numeric
 * kind. accept switches on the kind, casts the target to the matching callback type and hands it
 * the emitted value. Kinds 26 to 28 and the default instead pass target and value to static SDK
 * helpers. ThemesPresenter uses kinds 1 to 4 and ThemeDownloadAction uses kinds 5 and 6.
 */
package keyboard.themes;

import app.callbacks.Callback;
import app.di2.CallbackAdapter;
import app.emoji.KeyboardActionLambda;
import app.keyboard.press.ActionLambda;
import app.keyboard.press.DispatchLambda;
import app.lambda.SwitchLambda;
import app.wallpaper.StateLambda;

import com.calsara.keyboard.features.mainApp.themes.themes.ThemesLoadCallback;
import com.qualeren.sdk.cashback.internal.BrandQueryCallback;
import com.qualeren.sdk.cashback.internal.CashbackSdk;
import com.qualeren.sdk.content.MochaContentSdk;
import com.qualeren.sdk.events.EventSaver;
import com.qualeren.sdk.events.MochaEventsSdk;

import io.reactivex.functions.Consumer;

// Forwards each value to the callback that the kind selects
public final class DelegatingConsumer implements Consumer {
   /**
    * Selects the branch in accept. It must agree with the runtime type of target, or the cast
    * there throws ClassCastException.
    */
   public final int kind;
   /**
    * Receiver of every emitted value; its type depends on kind, for example a ThemeListCallback
    * for kinds 3, 4 and 7.
    */
   public final Object target;

   public DelegatingConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object obj) {
         // Each case returns right after forwarding, so a value reaches exactly one handler.
         // Several kinds share a target type; for example 1, 2, 10, 11 and 13 all call a
         // CallbackAdapter.
         switch (kind) {
            case 0:
               ((ThemeDownloadCallback) target).invoke(obj);
               return;
            case 1:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 2:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 3:
               ((ThemeListCallback) target).invoke(obj);
               return;
            case 4:
               ((ThemeListCallback) target).invoke(obj);
               return;
            case 5:
               ((ThemeDownloadCallback) target).invoke(obj);
               return;
            case 6:
               ((ActionLambda) target).invoke(obj);
               return;
            case 7:
               ((ThemeListCallback) target).invoke(obj);
               return;
            case 8:
               ((ActionLambda) target).invoke(obj);
               return;
            case 9:
               ((DispatchLambda) target).invoke(obj);
               return;
            case 10:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 11:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 12:
               ((DispatchLambda) target).invoke(obj);
               return;
            case 13:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 14:
               ((StateLambda) target).invoke(obj);
               return;
            case 15:
               ((StateLambda) target).invoke(obj);
               return;
            case 16:
               ((KeyboardActionLambda) target).invoke(obj);
               return;
            case 17:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 18:
               ((SwitchLambda) target).invoke(obj);
               return;
            case 19:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 20:
               ((Callback) target).invoke(obj);
               return;
            case 21:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 22:
               ((KeyboardActionLambda) target).invoke(obj);
               return;
            case 23:
               ((CallbackAdapter) target).invoke(obj);
               return;
            case 24:
               ((ThemesLoadCallback) target).invoke(obj);
               return;
            case 25:
               ((ThemesLoadCallback) target).invoke(obj);
               return;
            // From here on the value goes, together with the target, to a static SDK method rather
            // than to the target itself.
            case 26:
               CashbackSdk.consumeBrandMatches((BrandQueryCallback) target, obj);
               return;
            case 27:
               CashbackSdk.consumeBrandMatchesError((BrandQueryCallback) target, obj);
               return;
            case 28:
               MochaContentSdk.handleNotification((SwitchLambda) target, obj);
               return;
            // Any kind outside 0 to 28, negative ones included, lands here and treats target as an
            // EventSaver.
            default:
               MochaEventsSdk.dispatchEventWith((EventSaver) target, obj);
               return;
         }
   }
}
