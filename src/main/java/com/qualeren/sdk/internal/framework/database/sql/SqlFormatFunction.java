/*
 * A one-argument Kotlin function object whose behaviour is chosen by kind. Kind 0 wraps a string
 * in single quotes, and any other kind formats a Pair as "first: second". The two shared constants
 * fix kinds 0 and 1, so callers can reuse them.
 */
package com.qualeren.sdk.internal.framework.database.sql;


import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SqlFormatFunction extends Lambda implements Function1 {
    public final int kind;

    public final static SqlFormatFunction QUOTER = new SqlFormatFunction(1, 0);
    public final static SqlFormatFunction PAIR_JOINER = new SqlFormatFunction(1, 1);

    public SqlFormatFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        // Example: abc becomes 'abc', and Pair(id, INT) becomes "id: INT". Both branches reject a
        // null argument.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                return "'" + str + "'";
            // Every kind except 0 lands here, and the cast fails if the argument is not a Pair of
            // strings.
            default:
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                return (String) pair.getFirst() + ": " + (String) pair.getSecond();
        }
    }
}
