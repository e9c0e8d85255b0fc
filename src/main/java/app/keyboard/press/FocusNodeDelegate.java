/*
 * Wraps a FocusEventNode as a single modifier element. Focus state changes are forwarded to the
 * node, then combines it with another modifier, and foldIn and any apply their operation or
 * predicate exactly once, to this element alone.
 */
package app.keyboard.press;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusNodeDelegate implements draw.NodeElement {

    public final FocusEventNode node;

    public FocusNodeDelegate(FocusEventNode node) {
        this.node = node;
    }

    @Override
    public final void setFocusState(scene.NodeState newState) {
        node.updateFocusState(newState);
    }

    @Override
    public ui.UiModifier then(ui.UiModifier other) {
        return app.flow.TextFormat.combine(this, other);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public boolean any(Function1 predicate) {
        return (Boolean) predicate.invoke(this);
    }
}
