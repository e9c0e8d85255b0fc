/*
 * Base for buttons that open a screen and switch themselves on or off to match the current editor.
 * The constructor registers a ButtonStatusListener for the button with the lifecycle owner.
 * onAction pushes a Screen from the presenter provider onto the navigator, and checkStatus
 * recomputes the enabled state from editorActive, the input class and the suggestion setting.
 */
package app.keyboard.suggest;

import javax.inject.Provider;

import android.view.inputmethod.EditorInfo;

import app.core.LogFacade;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;
import app.keyboard.core.Navigator;
import app.keyboard.core.Screen;
import app.keyboard.core.ScreenNavigator;

import com.qualeren.keyboard.inputmethod.latin.settings.Settings;

import app.keyboard.core.ImeLifecycleListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class GenericButton extends ButtonBase {
    public boolean editorActive;
    public final Editor editor;
    public final Provider presenter;
    public final Navigator navigator;

    public GenericButton(Editor editor, Provider presenter, Navigator navigator, LifecycleOwner lifecycleOwner) {
        super();
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.editor = editor;
        this.presenter = presenter;
        this.navigator = navigator;
        ImeLifecycleListener callback = new ButtonStatusListener(this);
        LogFacade.logger.verbose("init Generic button created [" + hashCode() + "] " + this);
        // The owner must be a LifecycleOwnerImpl; any other LifecycleOwner fails this cast after
        // the fields are already set.
        LifecycleOwnerImpl impl = (LifecycleOwnerImpl) lifecycleOwner;
        impl.addLifecycleListener(callback);
    }

    @Override
    public void onAction() {
        // The provider is asked again on every tap, so it decides whether each push gets a new
        // Screen.
        Object obj = this.presenter.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        Screen screen = (Screen) obj;
        ((ScreenNavigator) this.navigator).pushScreen(screen);
    }

    public void checkStatus() {
        LogFacade.logger.verbose("checkStatus [" + hashCode() + "]");
        boolean active = this.editorActive;
        int i = 0;

        if (!active) {
            setEnabled(false);
            return;
        }
        EditorInfo info = ((InputConnectionEditor) this.editor).ime.getCurrentInputEditorInfo();
        if (info != null) {
            // Masking with 15 keeps the input-class bits of inputType. An email field (0x21)
            // yields class 1 (text), 2 is number and 3 is phone. A null EditorInfo leaves class 0.
            i = info.inputType & 15;
        }
        boolean isEmailAddressInput = true;
        boolean z = true;
        // When the editor is active, the button is enabled if the current settings request
        // suggestions, or otherwise if the field is a number or phone field.
        if (!(Settings.instance.getCurrent() != null && Settings.instance.getCurrent().isSuggestionsRequested()) && i != 2 && i != 3) {
            z = false;
        }
        if (!z) {
            isEmailAddressInput = false;
        }
        setEnabled(isEmailAddressInput);
    }
}
