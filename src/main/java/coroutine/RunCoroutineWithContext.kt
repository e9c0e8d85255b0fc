/*
 * Runs a suspend block on a receiver with an explicit CoroutineContext. The first invokeSuspend
 * starts the block, passing this object as continuation. A resume returns the block's result, or
 * rethrows its failure, and any further call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RunCoroutineWithContext<T, R : Continuation<*>>(
    completion: Continuation<T>,
    context: CoroutineContext,
    val block: suspend R.() -> T,
    val receiver: R
): ContinuationImpl(completion as Continuation<Any?>, context) {
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when {
            label == 0 -> {
                label = 1
                result.getOrThrow()
                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            // Reached only after the block suspended. getOrThrow turns a failed result back into
            // the exception.
            label == 1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
