package api;

/**
 * An error answer from a remote API (the request reached the server, which refused it).
 */
public class ApiException extends Exception {
  public ApiException(String message) {
    super(message);
  }
}
