/*
 * Wraps a non-null Android Context; the constructor throws when given null.
 */
package app.chat2;

import android.content.Context;

public final class ContextHolder {
	public final Context context;

	public ContextHolder(Context context) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
	}
}
