package app.social.filters;

/**
 * Two shared constant suppliers: kind 0 (SCOPE) returns Kc.H_2.b, and any other kind (UNIT)
 * returns Ya.x_2.a.
 */
public final class ConstantProvider extends mb.l_2 implements lb.a_2 {
    public static final ConstantProvider SCOPE = new ConstantProvider(0, 0);
    public static final ConstantProvider UNIT = new ConstantProvider(0, 1);
    public final int kind;

    public ConstantProvider(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                return Kc.H_2.b;
            default:
                return Ya.x_2.a;
        }
    }
}
