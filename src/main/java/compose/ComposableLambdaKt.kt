/*
 * ComposableLambda returns the ComposableLambdaImpl held by composer for key. When F returns the
 * l_2.a sentinel it builds a new one and passes it to Z; otherwise it reuses the held one with the
 * new block. Calls on composer keep the order P, F, optional Z, then q(false).
 */
package compose

import N.l_2
import N.m0_2
import N.p_2
import V.f_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.jvm.internal.Lambda

val EMPTY = f_2(0, LongArray(0), arrayOfNulls<Any>(0))

/** Shifts [bits] into the 3-bit field of [slot]; ten slots fit in one Int above the lowest bit. */
fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

fun ComposableLambda(composer: p_2, key: Int, block: Lambda<*>): ComposableLambdaImpl {
    // The key is rotated left by one bit, so 5 becomes 10 and a set top bit moves to bit 0.
    composer.P(Integer.rotateLeft(key, 1))
    val holder = composer.F()
    val lambda: ComposableLambdaImpl
    if (holder === l_2.a) {
        lambda = ComposableLambdaImpl(key, block, true)
        composer.Z(lambda)
    } else {
        lambda = holder as ComposableLambdaImpl
        val prevBlock = lambda.f
        if (prevBlock != block) {
            val firstAdd = lambda.f == null
            lambda.f = block
            // Scopes are released only when a non-null block is replaced and e is set. Each scope
            // gets b?.p(scope, null) and is then cleared.
            if (!firstAdd && lambda.e) {
                val scope = lambda.j_2
                if (scope != null) {
                    scope.b?.p(scope, null)
                    lambda.j_2 = null
                }
                val prevScopes = lambda.m
                if (prevScopes != null) {
                    val size = prevScopes.size
                    for (i in 0 until size) {
                        val scope2 = prevScopes[i]
                        scope2.b?.p(scope2, null)
                    }
                    prevScopes.clear()
                }
            }
        }
    }
    composer.q(false)
    return lambda
}

/**
 * True for a null scope, when scope.a() is false, for the same object, or when both c values are
 * equal.
 */
fun isReplaceableWith(scope: m0_2?, other: m0_2): Boolean =
    scope == null || (!scope.a() || scope == other || scope.c == other.c)
