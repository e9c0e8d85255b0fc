/*
 * A LiveData observer for SettingsPresenter whose action is chosen by a type code fixed at
 * construction. Code 0 shows the content, and code 1 pushes the model's items to the view before
 * showing the content. Code 2 installs a back callback on the presenter's button, and any other
 * code reports a string as an error and clears the model's suggestion state. The presenter's view
 * and model may be null and are checked before use, but the button must already be set.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function0;

import app.keyboard.core.ButtonBase;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PresenterObserver implements Observer {
    public final int type;
    public final SettingsPresenter presenter;

    public PresenterObserver(SettingsPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object it) {
        switch (type) {
            case 0: {
                // For code 0 the emitted value is a Unit. It carries no data and only triggers the
                // view update.
                Unit unit = (Unit) it;
                SettingsPresenter this$0 = this.presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(unit, "it");
                SettingsContract.View view = this$0.view;
                if (view != null) {
                    view.showContent();
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((Unit) it, "it");
                SettingsPresenter this$02 = this.presenter;
                SettingsContract.View view2 = this$02.view;
                if (view2 != null) {
                    SettingsContract.Model model2 = this$02.model;
                    if (model2 != null) {
                        List settingItems = model2.getItems();
                        // Items are shown only when a model and its list both exist, but
                        // showContent still runs whenever a view is attached.
                        if (settingItems != null) {
                            view2.showItems(settingItems);
                        }
                    }
                    view2.showContent();
                }
                return;
            }
            case 2: {
                Function0 callback = (Function0) it;
                ButtonBase buttonBase = this.presenter.button;
                // An unset button throws an uninitialized-property error instead of a plain
                // NullPointerException.
                if (buttonBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("button");
                    throw null;
                }
                buttonBase.callback = callback;
                // A null callback turns the back button off. notifyChanged lets the button pick up
                // both new values.
                buttonBase.hasBackButton = callback != null;
                buttonBase.notifyChanged();
                return;
            }
            default: {
                String message = (String) it;
                // A null message does nothing: no error is shown and the state is left alone.
                if (message != null) {
                    SettingsPresenter this$03 = this.presenter;
                    this$03.simpleErrorPresenter.showError(new Throwable(message));
                    SettingsContract.Model model = this$03.model;
                    MutableLiveData suggestionState;
                    if (model != null) {
                        suggestionState = model.getSuggestionState();
                    } else {
                        suggestionState = null;
                    }
                    if (suggestionState != null) {
                        // After the error is shown, the suggestion state is reset to null so it no
                        // longer holds the message.
                        suggestionState.setValue(null);
                    }
                }
                return;
            }
        }
    }
}
