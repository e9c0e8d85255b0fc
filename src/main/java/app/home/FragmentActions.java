/*
 * Pairs a target object with an integer kind, both fixed at construction and exposed as public
 * final fields.
 */
package app.home;

import androidx.fragment.app.Fragment;

public final class FragmentActions {
	public final int kind;
	public final Object target;

	public FragmentActions(Object target, int index) {
		// The constructor's index argument is stored as kind.
		this.kind = index;
		this.target = target;
	}

	// No-op callbacks.
	private final void attach(Fragment fragment) {
	}
	
	private final void detach(Fragment fragment) {
	}
	
	private final void show(Fragment fragment) {
	}
	
	private final void hide(Fragment fragment) {
	}
}
