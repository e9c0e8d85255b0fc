/*
 * Lifecycle and layout hooks that MochaImeLifecycle implements, several of them with empty bodies.
 */
package app.keyboard.core;

public interface ImeLifecycleListener {
   void onResume();

   void onDestroy();

   void onStart();

   void onStop();

   void onBackPressed();

   void updateViewLayout();

   void onPause2();
}
