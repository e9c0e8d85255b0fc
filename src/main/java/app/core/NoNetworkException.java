/*
 * IOException type thrown when a request is refused for lack of network.
 */
package app.core;

import java.io.IOException;

public final class NoNetworkException extends IOException {
}
