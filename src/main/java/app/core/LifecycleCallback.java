/*
 * Declares one no-argument, no-result hook, onCreate, for implementers to supply.
 */
package app.core;

public interface LifecycleCallback {
  void onCreate();
}
