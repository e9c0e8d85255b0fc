package errors;

import java.util.List;

/**
 * An exception that bundles several failures; collectCauses flattens it into its leaf causes.
 */
public class NestedException extends Exception {
  public final List<Throwable> causes;

  public NestedException(String message, List<Throwable> causes) {
    super(message);
    this.causes = causes;
  }

  /** Adds every leaf cause of nested (depth first, in order) to out. */
  public static void collectCauses(NestedException nested, List out) {
    for (Throwable cause : nested.causes) {
      if (cause instanceof NestedException) {
        collectCauses((NestedException) cause, out);
      } else {
        out.add(cause);
      }
    }
  }
}
