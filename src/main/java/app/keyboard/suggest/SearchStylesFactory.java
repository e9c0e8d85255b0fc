/*
 * Wraps a reference to the no-argument DefaultStyleSet constructor as a shared Function0 INSTANCE;
 * each invoke returns a new DefaultStyleSet.
 */
package app.keyboard.suggest;

import theme.DefaultStyleSet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SearchStylesFactory extends FunctionReferenceImpl implements Function0 {
	public static final SearchStylesFactory INSTANCE = new SearchStylesFactory(0, DefaultStyleSet.class, "<init>", "<init>()V", 0);

	public SearchStylesFactory(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		return new DefaultStyleSet();
	}
}
