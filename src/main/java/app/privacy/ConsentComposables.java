package app.privacy;

import compose.ComposableLambda;

/**
 * Composable lambda holding the label content of the consent button.
 */
public abstract class ConsentComposables {

  /**
   * One holder wrapping the shared label instance, created with the class.
   */
  public static final ComposableLambda buttonLabelLambda =
      new ComposableLambda(-1971406013, ButtonLabelComposable.INSTANCE, false);
}
