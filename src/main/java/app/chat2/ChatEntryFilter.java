/*
 * A one-argument predicate, shared through the single instance, that answers true only for
 * AnimatableHolder objects and false for anything else, null included.
 */
package app.chat2;

import app.hint.AnimatableHolder;

public final class ChatEntryFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public static final ChatEntryFilter instance = new ChatEntryFilter(1);

	public ChatEntryFilter(int n) {
		super(n);
	}

	@Override public final Object invoke(Object object) {
		return object instanceof AnimatableHolder;
	}
}
