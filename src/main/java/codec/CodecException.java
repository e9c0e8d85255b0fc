/*
 * Checked exception for codec failures, carrying a message and its cause.
 */
package codec;

public final class CodecException extends Exception {

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }

}
