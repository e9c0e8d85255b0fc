/*
 * Holds a mutation's priority and its job, which MutationMutex cancels on replacement.
 */
package app.keyboard.press;

public final class MutationRequest {
    public final int priority;
    public final jobs.TaskJob job;

    public MutationRequest(int priority, jobs.TaskJob job) {
        this.priority = priority;
        this.job = job;
    }
}
