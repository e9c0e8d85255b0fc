package sdkmodule;

/**
 * The SDK's Dagger module as MochaSdk.start creates it: kind tells which component it belongs to;
 * its bindings are made by the factories that take it as their owner.
 */
public final class SdkModule {
    public final int kind;

    public SdkModule(int kind) {
        this.kind = kind;
    }
}
