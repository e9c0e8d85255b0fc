/*
 * Provides ten shared zero-argument callbacks that differ only in their kind field. Each instance
 * extends the Kotlin Lambda base with arity 0, so it can be passed wherever a Function0 is
 * expected. Invoking any of them does no work and returns Unit.
 */
package app.toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-op callbacks; every variant returns Unit.
public final class ButtonVariant extends Lambda implements Function0 {
    /**
     * The constants cover kinds 0 through 9, and all of them pass arity 0.
     */
    public static final ButtonVariant VARIANT_0 = new ButtonVariant(0, 0);
    public static final ButtonVariant VARIANT_1 = new ButtonVariant(0, 1);
    public static final ButtonVariant VARIANT_2 = new ButtonVariant(0, 2);
    public static final ButtonVariant VARIANT_3 = new ButtonVariant(0, 3);
    public static final ButtonVariant VARIANT_4 = new ButtonVariant(0, 4);
    public static final ButtonVariant VARIANT_5 = new ButtonVariant(0, 5);
    public static final ButtonVariant VARIANT_6 = new ButtonVariant(0, 6);
    public static final ButtonVariant VARIANT_7 = new ButtonVariant(0, 7);
    public static final ButtonVariant VARIANT_8 = new ButtonVariant(0, 8);
    public static final ButtonVariant VARIANT_9 = new ButtonVariant(0, 9);
    public final int kind;
    /**
     * Arity goes to the Lambda base; 0 matches invoke taking no arguments.
     */
    public ButtonVariant(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Unit result;
        // Every case, including default, yields Unit.INSTANCE, so kind never changes the result,
        // and a kind outside 0–9 behaves the same.
        switch (kind) {
            case 0:
                result = Unit.INSTANCE;
                break;
            case 1:
                result = Unit.INSTANCE;
                break;
            case 2:
                result = Unit.INSTANCE;
                break;
            case 3:
                result = Unit.INSTANCE;
                break;
            case 4:
                result = Unit.INSTANCE;
                break;
            case 5:
                result = Unit.INSTANCE;
                break;
            case 6:
                result = Unit.INSTANCE;
                break;
            case 7:
                result = Unit.INSTANCE;
                break;
            case 8:
                result = Unit.INSTANCE;
                break;
            default:
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
