package app.errors;

/**
 * Receives every throwable that the logger reports (LogFacade.errorHandler).
 */
public interface ErrorHandler {
  void invoke(Throwable throwable);
}
