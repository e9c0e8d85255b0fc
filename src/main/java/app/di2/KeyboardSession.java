package app.di2;

import app.keyboard.core.Editor;

import java.util.ArrayList;

/**
 * Bundles the context source, editor and input-length tracker for one session; pendingItems always
 * starts empty.
 */
public final class KeyboardSession
{
	public final lb.a_2 keyboardContextProvider;
	public final Editor editor;
	public final InputLengthTracker analytics;
	public final ArrayList pendingItems;

	public KeyboardSession(lb.a_2 keyboardContextProvider, Editor editor, InputLengthTracker analytics)
	{
		mb.j.f(keyboardContextProvider, "keyboardContextProvider");
		mb.j.f(editor, "editor");
		mb.j.f(analytics, "analytics");
		this.keyboardContextProvider = keyboardContextProvider;
		this.editor = editor;
		this.analytics = analytics;
		this.pendingItems = new ArrayList();
	}
}
