/*
 * Calls one ChatPresenter method on the bound receiver, chosen by matching the reference's name
 * against six method names. The no-argument invoke forwards to the one-argument form with null,
 * and each call returns Unit.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to one of ChatPresenter's screen callbacks (the chat's piece of the merged
 * SwitchAction and CallbackAdapter): the name picks the method, the argument is passed on when
 * it takes one.
 */
public final class PresenterCallback extends FunctionReferenceImpl implements Function0, Function1 {
    public final int caseId;

    public PresenterCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    @Override
    public Unit invoke() {
        // Through this path onHintChanged and onTextSelectorAction receive null.
        return invoke(null);
    }

    @Override
    public Unit invoke(Object argument) {
        // receiver must be a ChatPresenter or this cast throws.
        ChatPresenter presenter = (ChatPresenter) this.receiver;
        // Matching is by exact, case-sensitive name; any other name throws IllegalStateException
        // naming it.
        switch (getName()) {
            case "onRecomposeClicked":
                presenter.onRecomposeClicked();
                break;
            case "onTextSelectorAction":
                presenter.onTextSelectorAction(argument);
                break;
            case "onHintChanged":
                // A non-String argument throws ClassCastException here.
                presenter.onHintChanged((String) argument);
                break;
            case "onChatListUpdated":
                presenter.onChatListUpdated();
                break;
            case "onListExpanded":
                presenter.onListExpanded();
                break;
            case "onListCollapsed":
                presenter.onListCollapsed();
                break;
            default:
                throw new IllegalStateException("no chat callback " + getName());
        }
        return Unit.INSTANCE;
    }
}
