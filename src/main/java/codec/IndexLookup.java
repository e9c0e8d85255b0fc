/*
 * Maps a value to an int position through a single method.
 */
package codec;

public interface IndexLookup {
  int indexOf(Object value);
}
