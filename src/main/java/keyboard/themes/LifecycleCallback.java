/*
 * Sends keyboard lifecycle hooks to a single target object, and kind decides which hooks do
 * anything and how the target is cast. A video holder (kind 0) reapplies its background and
 * appearance on pause, and only its appearance on resume. A sync session (kind 1) is switched on
 * in onStart and switched off in onStop, where the callback also removes itself from the session's
 * lifecycle owner. A button (kind 2) rechecks its status on back press and layout update, and a
 * list view (kind 3 or more) is rebound on resume. For the session, onStart must come before
 * onStop, because onStop undoes what onStart registered.
 */
package keyboard.themes;

import app.core.DebugLogTree;
import app.core.LaunchKt;
import app.core.LogFacade;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.LifecycleOwnerImpl;
import layouts.AppComponents;
import app.social.filters.MiviLorView;
import app.keyboard.suggest.GenericButton;
import app.sync.ContentIdentifierSync;
import app.sync.SyncSession;

import android.os.Parcelable;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One class serves several targets, and kind fixes the target type: 0 VideoHolder, 1 SyncSession,
 * 2 GenericButton, 3 or more MiviLorView. A wrong pairing fails with a ClassCastException only
 * when a hook that casts for that kind runs.
 */
public final class LifecycleCallback implements ImeLifecycleListener {
   /**
    * Fixed at construction and read by every hook. Negative values reach the default branches, so
    * onResume casts them to MiviLorView just like kinds 3 and up.
    */
   public final int kind;
   /**
    * Never replaced after construction, so the same target receives every hook for as long as this
    * listener lives.
    */
   public final Object target;

   public LifecycleCallback(Object target, int kind){
      this.kind = kind;
      this.target = target;
   }

  // No-op hooks; none of the callback kinds reacts to these.
  private void onCreateInput() {
  }

  private void onBindInput() {
  }

  private void onUnbindInput() {
  }

  private void onFinishInput() {
  }

  private void onFinishInputView() {
  }

  private void onWindowShown() {
  }

   @Override
   public final void onBackPressed() {
      // Only kind 2 acts here. Kinds 0 and 1 break and every other kind returns, and both paths
      // end the method with no effect.
      switch(this.kind) {
      case 0: case 1:
         break;
      case 2: {
         DebugLogTree logger = LogFacade.logger;
         GenericButton button = (GenericButton)this.target;
         // Logs the button's hash code and string form before it rechecks its status.
         logger.debug("onUpdateEditorInfo [" + button.hashCode() + "] " + button);
         button.checkStatus();
         break;
      }
      default:
         return;
      }
   }

   @Override
   public final void onPause2() {
      switch(this.kind) {
      case 0: {
         VideoHolder holder = (VideoHolder)this.target;
         // The root background is refreshed only in this hook; onResume calls only
         // updateAppearance, so a new background from the holder's styles reaches the root on
         // pause.
         ConstraintLayout root = (ConstraintLayout)holder.binding.root;
         root.setBackground(holder.styles.background.getDrawable());
         VideoHolder.updateAppearance(holder);
         return;
      }
      default:
         return;
      }
   }

  private void onWindowHidden() {
  }

  private void onViewClicked() {
  }

  private void onCursorUpdate() {
  }

  private void onSelectionUpdate() {
  }

  private void onComputeInsets() {
  }

  private void onConfigurationChange() {
  }

  private void onLowMemory() {
  }

  private void onTrimMemory() {
  }

  private void onEvaluateFullscreen() {
  }

  private void onEvaluateInputView() {
  }

  private void onDisplayCompletions() {
  }

  private void onExtractedTextClicked() {
  }

  private void onExtractedCursorMovement() {
  }

  private void onAppPrivateCommand() {
  }

  private void onSubtypeChanged() {
  }

   @Override
   public final void updateViewLayout() {
      // Same response as onBackPressed: only a kind 2 button logs and rechecks its status.
      switch(this.kind) {
      case 0:
      case 1:
         break;
      case 2: {
         DebugLogTree logger = LogFacade.logger;
         GenericButton button = (GenericButton)this.target;
         logger.debug("onRestart [" + button.hashCode() + "] " + button);
         button.checkStatus();
         break;
      }
      default:
         return;
      }
   }

   @Override
   public final void onResume() {
      switch(this.kind) {
      case 0:
         // Kind 0 only refreshes its appearance here; its root background is reset only in
         // onPause2.
         VideoHolder.updateAppearance((VideoHolder)this.target);
         return;
      case 1:
         return;
      // A kind 2 button ignores resume; onBackPressed and updateViewLayout are the only hooks it
      // reacts to.
      case 2:
         break;
      // Any kind other than 0, 1 and 2, negative values included, lands here and is cast to
      // MiviLorView.
      default: {
         MiviLorView hubView = (MiviLorView)this.target;
         AppComponents bindings = hubView.bindings;
         RecyclerView list = (RecyclerView)bindings.recyclerView;
         RecyclerView.Adapter<?> adapter = list.getAdapter();
         RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
         Object savedState;
         // With no layout manager there is no scroll state to keep, so null is carried through and
         // nothing is restored later.
         if (layoutManager != null) {
            savedState = layoutManager.onSaveInstanceState();
         } else {
            savedState = null;
         }

         // Re-attaching the adapter rebinds every row; the saved state keeps the scroll position.
         list.setAdapter((RecyclerView.Adapter<?>)null);
         list.setAdapter(adapter);
         // The manager is read again after the adapter is reattached, and restoring is skipped
         // when the list has none.
         RecyclerView.LayoutManager restoredManager = list.getLayoutManager();
         if (restoredManager != null) {
            restoredManager.onRestoreInstanceState((Parcelable)savedState);
         }

         ((ImageView)bindings.imageView).setImageDrawable(hubView.styles.background.getDrawable());
      }
      }
   }

   @Override
   public final void onDestroy() {
      // No kind reacts to destruction; both branches only break.
      switch(this.kind){

      case 0:
      case 1:
         break;
      default:
         break;
       }
   }

   @Override
   public final void onStart() {
      switch(this.kind) {
      case 0:
         return;
      case 1: {
         // Sets started and registers the listener before the content sync is launched in the
         // session's scope. onStop clears the flag and unregisters the same listener.
         SyncSession session = (SyncSession)this.target;
         session.log("onStart");
         session.started = true;
         session.registry.register(session.listener);
         LaunchKt.launch(3, session.scope, null, new ContentIdentifierSync(session, null));
         return;
      }
      default:
         return;
      }
   }

   @Override
   public final void onStop() {
      switch(this.kind) {
      case 0:
         return;
      case 1: {
         SyncSession session = (SyncSession)this.target;
         session.log("onStop");
         session.started = false;
         // The app_first_open flag is written as false on every stop, not only the first one.
         session.preferences.edit().putBoolean("app_first_open", false).apply();
         session.registry.unregister(session.listener);
         Kc.A_2.h(session.scopeHolder.job);
         ((LifecycleOwnerImpl)session.lifecycle).removeLifecycleListener((ImeLifecycleListener)this);
         return;
      }
      default:
         return;
      }
   }
}
