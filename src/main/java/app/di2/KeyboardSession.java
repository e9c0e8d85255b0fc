/*
 * Holds the keyboard context source, editor and input-length tracker for one session with a
 * pending-item list that starts empty; the constructor throws if any argument is null.
 */
package app.di2;

import app.keyboard.core.Editor;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardSession
{
	/**
	 * Kept as a function so the context can be read when needed rather than fixed at construction.
	 */
	public final Function0 keyboardContextProvider;
	public final Editor editor;
	public final InputLengthTracker analytics;
	public final ArrayList pendingItems;

	public KeyboardSession(Function0 keyboardContextProvider, Editor editor, InputLengthTracker analytics)
	{
		Intrinsics.checkNotNullParameter(keyboardContextProvider, "keyboardContextProvider");
		Intrinsics.checkNotNullParameter(editor, "editor");
		Intrinsics.checkNotNullParameter(analytics, "analytics");
		this.keyboardContextProvider = keyboardContextProvider;
		this.editor = editor;
		this.analytics = analytics;
		this.pendingItems = new ArrayList();
	}
}
