/*
 * Four shared instances, told apart by kind 0 to 3, each get an Executor through c and wrap it in
 * a new Q_2. The kind picks the marker class that goes with Executor.class into the q_2 passed to
 * c.g: a_2 for 0, c_2 for 1, b_2 for 2 and x6.d_2 for any other kind.
 */
package executors;

import Ha.f_2;

import Kc.Q_2;

import mb.Intrinsics;

import x6.a_2;
import x6.b_2;
import x6.c_2;

import y6.d_2;
import y6.q_2;

import java.util.concurrent.Executor;

public final class ExecutorComponentFactory implements d_2 {

    /**
     * Set by the constructor. The four static instances use 0, 1, 2 and 3, and any value above 2
     * reaches the default branch.
     */
    public final int kind;

    public ExecutorComponentFactory(int kind) {
        this.kind = kind;
    }

    public static final ExecutorComponentFactory backgroundExecutor =
        new ExecutorComponentFactory(0);
    public static final ExecutorComponentFactory uiExecutor =
        new ExecutorComponentFactory(1);
    public static final ExecutorComponentFactory blockingExecutor =
        new ExecutorComponentFactory(2);
    public static final ExecutorComponentFactory lightweightExecutor =
        new ExecutorComponentFactory(3);

    @Override
    public final Object c(f_2 c) {
        switch (kind) {
            case 0: {
                // The result of c.g passes through the Intrinsics check and is then cast to
                // Executor, so a result that is not an Executor fails with ClassCastException.
                Object o = c.g(new q_2(a_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return new Q_2(executor);
            }
            case 1: {
                Object o = c.g(new q_2(c_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return new Q_2(executor);
            }
            case 2: {
                Object o = c.g(new q_2(b_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return new Q_2(executor);
            }
            default: {
                Object o = c.g(new q_2(x6.d_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return new Q_2(executor);
            }
        }
    }
}
