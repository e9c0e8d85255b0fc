package app.keyboard.press;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Ensures that only a single mutator can modify the source it's guarding at
 * a time, requests arbitrate based on priority.
 */
public final class MutationMutex {

    public final AtomicReference current = new AtomicReference(null);
    public final sync.SuspendLock signal = sync.Locks.create();

    // Swaps the request in as the current mutation and cancels the one it replaces;
    // throws when the running mutation takes precedence.
    public static final void beginMutation(MutationMutex mutex, MutationRequest request) {
        AtomicReference current = mutex.current;
        while (true) {
            MutationRequest previous = (MutationRequest) current.get();
            // A negative compare means the incoming request ranks lower. Equal priority lets the
            // new request replace the current one.
            if (previous != null && ordering.PriorityOrder.compare(request.priority, previous.priority) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            do {
                // The swap succeeds only if current still holds previous. The previous job is
                // cancelled only after a successful swap, so each replaced request is cancelled
                // exactly once.
                if (current.compareAndSet(previous, request)) {
                    if (previous != null) {
                        previous.job.cancel(new MutationInterruptedException("Mutation interrupted", 0));
                    }
                    return;
                }
            } while (current.get() == previous);
        }
    }
}
