/*
 * Decodes one JSON element inside a deep-recursive decode. invoke makes a fresh instance bound to
 * the continuation passed as its third argument, stores the DeepRecursiveScope passed first, and
 * runs invokeSuspend. That step reads a token code from the lexer and returns a decoder result
 * directly for codes 1, 0 and 8. For code 6 it calls D5.I_2.o with itself as continuation, so the
 * element arrives later on resume under label 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package connection

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlinx.serialization.json.JsonElement

class ReadJsonElement(
    val decoder: D5.I_2,
    completion: Continuation<Any?>?,
) : RestrictedSuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    var label = 0
    var value: DeepRecursiveScope<Unit, JsonElement>? = null

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // A new instance is made per call, so label and value on this object are never touched and
        // each invocation keeps its own state.
        val process = ReadJsonElement(decoder, p3 as Continuation<Any?>)
        process.value = p1 as DeepRecursiveScope<Unit, JsonElement>?
        return process.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val lexer = decoder.f as Ka.m_2

        when (label) {
            0 -> {
                result.getOrThrow()
                val token = value
                when (lexer.E().toInt()) {
                    1 -> return decoder.y(true)
                    0 -> return decoder.y(false)
                    6 -> {
                        // label is set before the call so that, if the call suspends, the later
                        // resume takes the label 1 branch and returns the resumed value as the
                        // element.
                        label = 1
                        return D5.I_2.o(decoder, token, this)
                    }
                    8 -> return decoder.w()

                    else -> Ka.m_2.u(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                }
            }
            else -> if (label == 1) {
                result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        return result.getOrThrow() as JsonElement
    }
}
