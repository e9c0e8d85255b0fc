package app.chat2;

import android.content.Context;

/**
 * Holds a Context; null is rejected when the holder is built.
 */
public final class ContextHolder {
	public final Context context;

	public ContextHolder(Context context) {
		mb.j.f(context, "context");
		this.context = context;
	}
}
