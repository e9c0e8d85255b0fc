/*
 * A Consumer with no target, where kind picks what happens to each value, such as reporting a
 * throwable to the shared logger or forwarding the value to an SDK event or shop queue method.
 */
package keyboard.themes;

import app.core.DebugLogTree;
import app.core.LogFacade;

import com.calsara.keyboard.CalsaraApplication;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.shop.MochaShopSdk;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SdkResultConsumer implements Consumer {
   public final int kind;

   public SdkResultConsumer(int kind) {
      this.kind = kind;
   }

   @Override
   public final void accept(Object obj) {
      switch (kind) {
      case 0: {
         Float progress = (Float) obj;
         break;
      }
      case 1: {
         int flags = CalsaraApplication.flags;
         Throwable e = (Throwable) obj;
         DebugLogTree logger = LogFacade.logger;
         // A null throwable fails here, before anything is logged.
         Intrinsics.checkNotNull(e);
         logger.reportThrowable(e);
         break;
      }
      case 2:
         MochaEventsSdk.dispatchEvent(obj);
         break;
      case 3: {
         Throwable e = (Throwable) obj;
         break;
      }
      // Every kind other than 0 to 3 reaches the shop queue.
      default:
         MochaShopSdk.onQueueEventConsumed(obj);
         break;
      }
   }
}
