package reflect2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

/**
 * Callable reference to MemberDeserializer's loadFunction. getName and getSignature must stay in step with that
 * member, or reflection resolves nothing.
 */
public final class LoadFunctionReference extends FunctionReference implements Function2 {
    /**
     * Arity 2 counts the MemberDeserializer receiver plus one function argument.
     */
    public static final LoadFunctionReference LOAD_FUNCTION = new LoadFunctionReference(2);

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MemberDeserializer owner = (MemberDeserializer) obj;
        ProtoBuf.Function function = (ProtoBuf.Function) obj2;
        // A null argument fails here, named p0 or p1, before loadFunction is reached.
        Intrinsics.checkNotNullParameter(owner, "p0");
        Intrinsics.checkNotNullParameter(function, "p1");
        return owner.loadFunction(function);
    }

    public LoadFunctionReference(int i) {
        super(i);
    }
}
