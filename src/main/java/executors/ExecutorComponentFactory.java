package executors;

import com.google.firebase.components.ComponentContainer;

import kotlinx.coroutines.ExecutorsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

/**
 * The kind picks the qualifier under which an Executor is looked up, and the result is wrapped in
 * a coroutine dispatcher. Kinds 0 to 3 match the four static instances.
 */
public final class ExecutorComponentFactory implements ComponentFactory {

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
    public final Object create(ComponentContainer c) {
        switch (kind) {
            case 0: {
                Object o = c.get(Qualified.qualified(Background.class, Executor.class));
                // Fails with this message if the container returns null for the qualified
                // Executor.
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return ExecutorsKt.from(executor);
            }
            case 1: {
                Object o = c.get(Qualified.qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return ExecutorsKt.from(executor);
            }
            case 2: {
                Object o = c.get(Qualified.qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return ExecutorsKt.from(executor);
            }
            // Covers kind 3 and any other value outside 0 to 2.
            default: {
                Object o = c.get(Qualified.qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(
                    o, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) o;
                return ExecutorsKt.from(executor);
            }
        }
    }
}
