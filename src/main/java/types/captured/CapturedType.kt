/*
 * Wraps a projection as a b_2 whose b() comes from an optional provider, evaluated once on first
 * request. a(), c() and d() return fixed answers: null, an empty list and false. Equality and
 * hashing follow a root, the original or else the instance itself, so instances built with the
 * same original equal it and each other.
 */
package types.captured

import Bb.Q_2
import Bb.g_2
import ec.b_2
import jd.k
import app.dispatch.P_2
import app.dispatch.w_2
import yb.h_2

class CapturedType(
    val projection: P_2,
    var constructorProvider: (() -> List<w_2>)? = null,
    val original: CapturedType? = null,
    val typeParameter: Q_2? = null,
) : b_2 {
    /**
     * PUBLICATION mode may run the provider on several threads at once but keeps the first result;
     * reassigning constructorProvider after the first b() has no effect, and a null provider makes
     * b() return an empty list.
     */
    private val lazySupertypes: List<w_2>? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        constructorProvider?.invoke()
    }

    override fun a(): g_2? {
        return null
    }

    override fun b(): Collection<w_2> {
        return lazySupertypes ?: emptyList()
    }

    override fun c(): List<Q_2> {
        return emptyList()
    }

    override fun d(): Boolean {
        return false
    }

    override fun e(): P_2 {
        return projection
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means subclass instances never equal a CapturedType.
        if (other?.javaClass != CapturedType::class.java) return false
        other as CapturedType
        val c1 = original ?: this
        val c2 = other.original ?: other
        return c1 === c2
    }

    /**
     * Hashes the same root that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        return when (this.original) {
            null -> super.hashCode()
            else -> this.original.hashCode()
        }
    }

    override fun k(): h_2 {
        return projection.b().k()
    }

    override fun toString(): String {
        return "CapturedType(" + this.projection + ')'
    }
}
