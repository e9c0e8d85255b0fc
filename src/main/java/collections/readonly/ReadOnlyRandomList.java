/*
 * Abstract list base that adds no members of its own. AbstractList's mutators throw by default,
 * and RandomAccess marks index access as fast.
 */
package collections.readonly;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ReadOnlyRandomList<T> extends AbstractList<T> implements Serializable, RandomAccess {
}
