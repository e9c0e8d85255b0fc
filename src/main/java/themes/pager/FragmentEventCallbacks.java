package themes.pager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners around the pager's fragment transactions. The main app registers none, so the adapter's
 * transactions run with an empty list.
 */
public final class FragmentEventCallbacks {
    public CopyOnWriteArrayList callbacks;

    /** Runs the after-transaction work that the listeners handed back. */
    public static void notifyAfter(List afterTransaction) {
        for (Object work : afterTransaction) {
            ((Runnable) work).run();
        }
    }

    /** The adapter takes no listeners; one found in the list is an error. */
    public static RuntimeException castFailure(Iterator iterator) {
        return new IllegalStateException("Unexpected fragment transaction listener: " + iterator.next());
    }
}
