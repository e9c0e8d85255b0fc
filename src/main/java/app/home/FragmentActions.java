package app.home;

import androidx.fragment.app.E_2;

/**
 * Keeps a target and index; the fragment callbacks below ignore their argument.
 */
public final class FragmentActions {
	public final int index;
	public final Object target;

	public FragmentActions(Object target, int index) {
		this.index = index;
		this.target = target;
	}

	// No-op callbacks.
	private final void attach(E_2 fragment) {
	}
	
	private final void detach(E_2 fragment) {
	}
	
	private final void show(E_2 fragment) {
	}
	
	private final void hide(E_2 fragment) {
	}
}
