/*
 * Runs a suspend block on a receiver as a restricted continuation. The first invokeSuspend starts
 * the block with this object as continuation. The second hands back the block's result, and any
 * later call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class RunCoroutine<T, R : Continuation<*>>(
    completion: Continuation<T>,
    val receiver: R,
    val block: suspend R.() -> T
): RestrictedContinuationImpl(completion as Continuation<Any?>) {
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when {
            label == 0 -> {
                // label is advanced before the block runs, so a resume after suspension takes the
                // label 1 branch.
                label = 1
                result.getOrThrow()
                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            label == 1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
