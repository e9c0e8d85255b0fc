/*
 * Function object of arity two that holds card styling fixed at construction: a modifier, corner
 * radius, border, content function, four paddings and a color. Each time it is invoked with a
 * composer, it passes all of these unchanged to Cards.card together with that composer.
 */
package app.popup2;

import app.flow.Composer;
import app.flow.ComposerKt;

import base.Unit;

import functions.Function2;
import functions.Function1;

import jvm.Lambda;

import modifier.Modifier;

import style.BorderStyle;

import widgets.Cards;

public final class PopupAnimationLambda extends Lambda implements Function2 {

    public final Modifier modifier;
    public final float cornerRadius;
    public final BorderStyle border;

    public final Function1 content;

    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final long color;

    public PopupAnimationLambda(
            Modifier modifier,
            float cornerRadius,
            BorderStyle border,
            Function1 content,
            float paddingStart,
            float paddingTop,
            float paddingEnd,
            float paddingBottom,
            long color,
            int defaultsMask) {

        // Arity 2 matches invoke, which receives the composer first and an int-valued second
        // argument.
        super(2);

        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.border = border;
        this.content = content;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // The flags given to Cards.card come from updateChangedFlags(3073), not from the incoming
        // second argument, so every invocation passes the same computed value.
        int compositionKey = ComposerKt.updateChangedFlags(3073);

        Cards.card(
                this.modifier,
                this.cornerRadius,
                this.border,
                this.content,
                this.paddingStart,
                this.paddingTop,
                this.paddingEnd,
                this.paddingBottom,
                this.color,
                composer,
                compositionKey
        );

        return Unit.INSTANCE;
    }
}
