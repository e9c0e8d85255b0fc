package app.keyboard.core;

/** Lets features follow the keyboard's lifecycle (start, stop, pause, destroy...). */
public interface LifecycleOwner {
  void addLifecycleListener(ImeLifecycleListener listener);

  void removeLifecycleListener(ImeLifecycleListener listener);
}
