/*
 * Produces a value on demand through Function0. Kind 0 returns Unit, and any other kind asks the
 * Mocha SDK for a new fullscreen advert controller.
 */
package activation.success;

import com.qualeren.sdk.MochaSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FullscreenAdvertFactory extends Lambda implements Function0 {
    public static final FullscreenAdvertFactory UNIT_PROVIDER = new FullscreenAdvertFactory(0, 0);
    /**
     * Arity 0 matches Function0, and each invoke builds a fresh controller rather than reusing
     * one.
     */
    public static final FullscreenAdvertFactory MOCHA_PROVIDER = new FullscreenAdvertFactory(0, 1);
    // Selects which value invoke() produces
    public final int kind;

    public FullscreenAdvertFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return MochaSdk.Adverts().newFullscreenAdvertController();
        }
    }
}
