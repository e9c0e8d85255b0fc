/*
 * Keyboard button that opens the vibes screen. Each press takes a new screen from the injected
 * provider and pushes it onto the navigator, which must be a ScreenNavigator. The status check
 * runs the parent check first, then sets enablement from the parent's enabled flag and from what
 * the capability resolver returns for the focused input field.
 */
package vibes.ui;

import android.view.inputmethod.EditorInfo;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.Navigator;
import app.keyboard.core.Screen;
import app.keyboard.core.ScreenNavigator;
import app.keyboard.suggest.GenericButton;
import app.vibes.VibesCapabilityResolver;

public abstract class VibesButtonBase extends GenericButton {
    public final Editor editor4;
    public final VibesCapabilityResolver vibesCapabilityResolver;
    public final javax.inject.Provider presenter2;
    public final Navigator navigator3;

    public VibesButtonBase(Editor editor, VibesCapabilityResolver vibesCapabilityResolver, javax.inject.Provider presenter,
                           Navigator navigator, LifecycleOwner lifecycleOwner) {
        super(editor, presenter, navigator, lifecycleOwner);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibesCapabilityResolver, "vibesCapabilityResolver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigator, "navigator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.editor4 = editor;
        this.vibesCapabilityResolver = vibesCapabilityResolver;
        this.presenter2 = presenter;
        this.navigator3 = navigator;
    }

    @Override
    public final void onAction() {
        // Every press gets its own screen from the provider; a null result fails the
        // checkNotNullExpressionValue call before anything is pushed.
        Object screen = presenter2.get();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screen, "get(...)");
        ((ScreenNavigator) navigator3).pushScreen((Screen) screen);
    }

    @Override
    public final void checkStatus() {
        super.checkStatus();
        // editor must be an InputConnectionEditor; the resolver judges the field the IME is
        // currently editing.
        EditorInfo editorInfo = ((InputConnectionEditor) editor4).ime.getCurrentInputEditorInfo();
        // The button ends up enabled when the parent left it enabled or when the resolver returns
        // null; it is disabled only when enabled is false and the resolver returns a capability.
        setEnabled(this.enabled || vibesCapabilityResolver.resolve(editorInfo) == null);
    }
}
