package types.captured

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

/**
 * Equality and hash follow the root capture: copies made with the same original are equal to it
 * and to each other.
 */
class CapturedType(
    override val projection: TypeProjection,
    var constructorProvider: (() -> List<UnwrappedType>)? = null,
    val original: CapturedType? = null,
    val typeParameter: TypeParameterDescriptor? = null,
) : CapturedTypeConstructor {
    /**
     * PUBLICATION may run the provider more than once under contention; only the first result is
     * kept. A null provider yields no supertypes.
     */
    private val lazySupertypes: List<UnwrappedType>? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        constructorProvider?.invoke()
    }

    override fun getDeclarationDescriptor(): ClassifierDescriptor? {
        return null
    }

    override fun getSupertypes(): Collection<UnwrappedType> {
        return lazySupertypes ?: emptyList()
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun isDenotable(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so subclasses are never equal to this type.
        if (other?.javaClass != CapturedType::class.java) return false
        other as CapturedType
        val c1 = original ?: this
        val c2 = other.original ?: other
        return c1 === c2
    }

    override fun hashCode(): Int {
        // Uses the original's hash so equal copies hash alike.
        return when (this.original) {
            null -> super.hashCode()
            else -> this.original.hashCode()
        }
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        return projection.type.builtIns
    }

    override fun toString(): String {
        return "CapturedType(" + this.projection + ')'
    }
}
