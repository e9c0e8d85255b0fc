/*
 * Copies a finished Task's outcome into a TaskCompletionSource, for use as a Continuation. A
 * success forwards the result and a failure with an exception forwards the exception. A task
 * without one, such as a canceled task, leaves the source untouched. then always returns null.
 */
package app.util;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskForwarder implements Continuation {
    public final int kind;

    public final TaskCompletionSource completionSource;

    public TaskForwarder(int i, TaskCompletionSource taskCompletionSource) {
        this.kind = i;
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kinds 0 and 1 behave the same and use the try methods, which do nothing if the source is
        // already complete; other kinds use setResult and setException, which throw
        // IllegalStateException if it is already complete.
        switch (this.kind) {
            case 0:
                boolean isSuccessful = task.isSuccessful();
                TaskCompletionSource taskCompletionSource = this.completionSource;
                // getResult is read only on success, since on a failed task it would throw.
                if (isSuccessful) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                }
                return null;
            case 1:
                boolean isSuccessful2 = task.isSuccessful();
                TaskCompletionSource taskCompletionSource2 = this.completionSource;
                if (isSuccessful2) {
                    taskCompletionSource2.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource2.trySetException(task.getException());
                }
                return null;
            default:
                boolean isSuccessful3 = task.isSuccessful();
                TaskCompletionSource taskCompletionSource3 = this.completionSource;
                if (isSuccessful3) {
                    taskCompletionSource3.setResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource3.setException(task.getException());
                }
                return null;
        }
    }
}
