/*
 * A one-argument predicate over sheet values that rejects only the half-expanded state, shared
 * through INSTANCE.
 */
package app.adfree;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import sheets.SheetValue;

public final class NotHalfExpandedPredicate extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SheetValue it = (SheetValue) obj;

        Intrinsics.checkNotNullParameter(it, "it");
        // Returns a boxed Boolean: false for HalfExpanded and true for every other SheetValue. A
        // null argument throws before the comparison.
        return it != SheetValue.HalfExpanded;
    }

    public NotHalfExpandedPredicate(int arity) {
        super(arity);
    }

    public static final NotHalfExpandedPredicate INSTANCE = new NotHalfExpandedPredicate(1);
}
