package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ThreadMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.jvm.internal.Lambda

val EMPTY = ThreadMap(0, LongArray(0), arrayOfNulls<Any>(0))

/** Shifts [bits] into the 3-bit field of [slot]; ten slots fit in one Int above the lowest bit. */
fun bitsForSlot(bits: Int, slot: Int): Int = bits shl (slot % 10 * 3 + 1)

fun ComposableLambda(composer: Composer, key: Int, block: Lambda<*>): ComposableLambdaImpl {
    composer.startReplaceableGroup(Integer.rotateLeft(key, 1))
    val holder = composer.rememberedValue()
    val lambda: ComposableLambdaImpl
    if (holder === Composer.Empty) {
        lambda = ComposableLambdaImpl(key, block, true)
        composer.updateRememberedValue(lambda)
    } else {
        lambda = holder as ComposableLambdaImpl
        val prevBlock = lambda._block
        // When the stored lambda gets a new block, each tracked scope is invalidated and then
        // dropped, so none of them is reused.
        if (prevBlock != block) {
            val firstAdd = lambda._block == null
            lambda._block = block
            if (!firstAdd && lambda.tracked) {
                val scope = lambda.scope as RecomposeScopeImpl?
                if (scope != null) {
                    scope.composition?.invalidate(scope, null)
                    lambda.scope = null
                }
                val prevScopes = lambda.scopes
                if (prevScopes != null) {
                    val size = prevScopes.size
                    for (i in 0 until size) {
                        val scope2 = prevScopes[i] as RecomposeScopeImpl
                        scope2.composition?.invalidate(scope2, null)
                    }
                    prevScopes.clear()
                }
            }
        }
    }
    composer.endReplaceableGroup()
    return lambda
}

/**
 * Replaceable when scope is null, it is no longer valid, the two are equal, or their anchors match.
 */
fun isReplaceableWith(scope: RecomposeScopeImpl?, other: RecomposeScopeImpl): Boolean =
    scope == null || (!scope.valid || scope == other || scope.anchor == other.anchor)
