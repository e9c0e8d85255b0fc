package app.ads.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to one of BannerAdPresenter's callbacks (the banner's piece of the merged
 * CallbackAdapter, SwitchAction and ActionLambda): the name picks the method, the argument is
 * passed on when it takes one. References to the same method of the same presenter are equal, so
 * the one added as the text callback is the one removed.
 */
public final class BannerPresenterCallback extends FunctionReferenceImpl implements Function0, Function1 {
    public final int kind;

    public BannerPresenterCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return invoke(null);
    }

    @Override
    public Unit invoke(Object argument) {
        BannerAdPresenter presenter = (BannerAdPresenter) this.receiver;
        switch (getName()) {
            case "onTextTyped":
                presenter.onTextTyped((CharSequence) argument);
                break;
            case "onAdTimerDurationEnd":
                presenter.onAdTimerDurationEnd();
                break;
            case "onAdFailed":
                presenter.onAdFailed(argument);
                break;
            default:
                throw new IllegalStateException("no banner callback " + getName());
        }
        return Unit.INSTANCE;
    }
}
