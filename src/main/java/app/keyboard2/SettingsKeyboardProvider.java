package app.keyboard2;

import app.keyboard.core.KeyboardComponent;

import javax.inject.Provider;

/**
 * The settings button's providers of the keyboard's parts, by kind: 6 the editor, 7 the
 * languages, 8 the lifecycle owner, 9 the input method manager, 10 the views handler. Each get()
 * asks the keyboard's component again.
 */
public final class SettingsKeyboardProvider implements Provider {
    public final KeyboardComponent components;
    public final int kind;

    public SettingsKeyboardProvider(KeyboardComponent components, int kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 6:
                return components.getEditor();
            case 7:
                return components.getImeLanguagesProvider();
            case 8:
                return components.getLifecycleOwner();
            case 9:
                return components.getRichInputMethodManager();
            case 10:
                return components.getViewsHandler();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
