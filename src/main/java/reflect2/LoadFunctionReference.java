/*
 * A callable reference to loadFunction taking two arguments. invoke casts the first to r_2 and the
 * second to Vb.y_2, rejects null for either, and returns r_2.e applied to the second. The
 * remaining methods describe that target for reflection.
 */
package reflect2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

import nc.r_2;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    /**
     * A shared instance whose arity of 2 matches Function2.
     */
    public static final LoadFunctionReference LOAD_FUNCTION = new LoadFunctionReference(2);

    @Override
    public final KDeclarationContainer getOwner() {
        return mb.y_2.a.b(r_2.class);
    }

    @Override
    public final String getSignature() {
        // A JVM-style descriptor that takes one ProtoBuf Function and returns a
        // SimpleFunctionDescriptor.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r_2 owner = (r_2) obj;
        Vb.y_2 function = (Vb.y_2) obj2;
        Intrinsics.checkNotNullParameter(owner, "p0");
        Intrinsics.checkNotNullParameter(function, "p1");
        return owner.e(function);
    }

    public LoadFunctionReference(int i) {
        super(i);
    }
}
