package app.social.filters;

/**
 * Two shared constant suppliers: kind 0 (SCOPE) returns Dispatchers.getIO(), and any other kind (UNIT)
 * returns Unit.INSTANCE.
 */
public final class ConstantProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConstantProvider SCOPE = new ConstantProvider(0, 0);
    public static final ConstantProvider UNIT = new ConstantProvider(0, 1);
    public final int kind;

    public ConstantProvider(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return kotlinx.coroutines.Dispatchers.getIO();
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
