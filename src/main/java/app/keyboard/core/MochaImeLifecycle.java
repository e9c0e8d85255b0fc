/*
 * Connects the input method's text stream, hide-keyboard action and typed-text callback when input
 * starts, and removes them again on stop. onStart and onStop work as a pair. onStart disposes any
 * earlier subscription before it subscribes again and registers ime.onTextTypedCallback. onStop
 * disposes the subscription, removes that callback, clears the navigator's screens and nulls
 * hideKeyboardAction. updateViewLayout reads the view fields stored on the MochaIME and passes
 * each non-null one to the KeyboardViewManager. It handles the above-keyboard-content and
 * below-keyboard views inline with ConstraintSet edits on the InputView. Resume, destroy and
 * pause2 do nothing.
 */
package app.keyboard.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.latin.InputView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ui.viewbinding.InputViewBinding;

/**
 * Holds no state of its own; every method reads and writes fields of the wrapped MochaIME.
 */
public final class MochaImeLifecycle implements ImeLifecycleListener {

    public final MochaIME ime;


    public MochaImeLifecycle(MochaIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void onStart() {
        // Disposing first keeps a restart from leaving two subscriptions feeding text to the
        // callbacks.
        Disposable disposable = this.ime.textChangedDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // distinctUntilChanged drops an update equal to the previous one, so repeated identical
        // text reaches the handler once.
        Observable distinctText = this.ime.textUpdatedSubject.distinctUntilChanged();
        Editor editor = this.ime.getEditor();
        // The cast throws ClassCastException if getEditor returns any other Editor type; onStop
        // relies on the same cast.
        InputConnectionEditor connectionEditor = (InputConnectionEditor)editor;
        Observable textChanges;
        // text already present in the field is not reported as typed
        if (connectionEditor.getSurroundingText().length() > 0) {
            textChanges = distinctText.skip(1L);
        } else {
            textChanges = distinctText;
        }

        // Work is subscribed on the IO scheduler and delivered on the main thread, so
        // TextTypedHandler in mode 0 calls textTypeCallbacks on the UI thread. The disposable is
        // stored on the IME so that onStop and the next onStart can cancel it.
        this.ime.textChangedDisposable = textChanges
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextTypedHandler(this.ime, 0)::invoke);

        // The views handler is captured once here, so the hide action keeps calling this instance
        // until onStop replaces the action with null.
        final ViewsHandler viewsHandler = this.ime.getViewsHandler();
        this.ime.getDependenciesContainer().getKeyboardEvents().hideKeyboardAction = () -> { viewsHandler.hideKeyboard(); return kotlin.Unit.INSTANCE; };
        ((InputConnectionEditor) this.ime.getEditor()).addTextTypeCallback(this.ime.onTextTypedCallback);
    }

    @Override
    public final void onStop() {
        // Same disposal as in onStart, so no text updates arrive after stop.
        Disposable disposable = this.ime.textChangedDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        Editor editor = this.ime.getEditor();
        InputConnectionEditor connectionEditor = (InputConnectionEditor)editor;
        // Removes the callback that onStart added, so repeated start/stop cycles don't leave it
        // registered.
        connectionEditor.removeTextTypeCallback(this.ime.onTextTypedCallback);
        Navigator navigator = this.ime.getNavigator();
        ((ScreenNavigator)navigator).clearScreens();
        // Drops the action set in onStart, so the events object no longer holds the captured views
        // handler.
        this.ime.getDependenciesContainer().getKeyboardEvents().hideKeyboardAction = null;
    }

    @Override
    public final void onBackPressed() {
        // A back press clears all navigator screens, the same clearing that onStop does.
        Navigator navigator = this.ime.getNavigator();
        ((ScreenNavigator)navigator).clearScreens();
    }

    @Override
    public final void onPause2() {

    }

    @Override
    public final void updateViewLayout() {
        // Each block below shows one stored view again; a null field means nothing of that kind is
        // shown, and the block is skipped.
        View viewAboveKeyboard = this.ime.viewAboveKeyboard;
        if (viewAboveKeyboard != null) {
            ViewsHandler viewsHandler = this.ime.getViewsHandler();
            boolean adjustInsets = this.ime.shouldAdjustInsetsByViewAboveKeyboard;
            ((KeyboardViewManager)viewsHandler).showViewAboveKeyboard(viewAboveKeyboard, adjustInsets);
        }

        View contentView = this.ime.viewAboveKeyboardContent;
        if (contentView != null) {
             // This case is handled inline rather than through a manager method: the old view is
             // removed, then the new one is added and constrained to sit on top of
             // keyboardContent.
             boolean adjustInsets;
            {
                adjustInsets = this.ime.shouldAdjustInsetsByViewAboveKeyboardContent;
                KeyboardViewManager manager = (KeyboardViewManager)this.ime.getViewsHandler();
                View view = contentView;

                MochaIME managerIme = manager.ime;
                View previousView = managerIme.viewAboveKeyboardContent;
                if (previousView != null) {
                    // detach the currently shown view before attaching the new one
                    ViewParent parent = previousView.getParent();
                    boolean hasGroupParent = parent instanceof ViewGroup;
                    ViewGroup parentGroup = null;
                    if (hasGroupParent) {
                        parentGroup = (ViewGroup) parent;
                    }

                    if (parentGroup != null) {
                        parentGroup.removeView(previousView);
                    }

                    // Both fields are reset before re-adding, so if the steps below don't add the
                    // view, the IME records no content view rather than a detached one.
                    managerIme.viewAboveKeyboardContent = null;
                    managerIme.shouldAdjustInsetsByViewAboveKeyboardContent = false;
                }

                View keyboardContent = managerIme.keyboardContent;
                // keyboardContent is the required anchor; without it the method throws
                // IllegalStateException, and none of the views after this block are processed.
                if (keyboardContent == null) {
                    throw new IllegalStateException();
                } else {
                    InputViewBinding binding = managerIme.getViewBinding();
                    InputView inputView = null;
                    if (binding != null) {
                        inputView = binding.inputView;
                    }

                    // Without a bound InputView the new view is not added and the fields stay
                    // cleared.
                    if (inputView != null) {
                        // The view needs an id before ConstraintSet can reference it below.
                        managerIme.assignIdIfNeeded(view);
                        ViewGroup.LayoutParams currentParams = view.getLayoutParams();
                        ViewGroup.LayoutParams params = currentParams;
                        if (currentParams == null) {
                            // The default params are match-parent width and wrap-content height
                            // (-1 and -2 in ViewGroup.LayoutParams terms).
                            params = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2);
                        }

                        inputView.addView(view, params);
                        // Being clickable, the view consumes touches itself instead of passing
                        // them to views behind it.
                        view.setClickable(true);

                        androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                        // clone copies the InputView's current constraints, so applying the set
                        // changes only the connection added here.
                        constraints.clone(inputView);
                        // Connects the view's bottom (4, ConstraintSet.BOTTOM) to the top (3,
                        // ConstraintSet.TOP) of keyboardContent, which places it directly above
                        // the keyboard.
                        constraints.connect(view.getId(), 4, keyboardContent.getId(), 3);
                        constraints.applyTo(inputView);
                        managerIme.viewAboveKeyboardContent = view;
                        managerIme.shouldAdjustInsetsByViewAboveKeyboardContent = adjustInsets;
                    }


                }

            }

            }


        // The remaining views are shown in a fixed order: above toolbar, overlay, keyboard
        // content, over keyboard and toolbar, toolbar overlay, below keyboard, and full screen
        // last.
        View viewAboveToolbar = this.ime.viewAboveToolbar;
        if (viewAboveToolbar != null) {
            ViewsHandler viewsHandler = this.ime.getViewsHandler();
            boolean adjustInsets = this.ime.shouldAdjustInsetsByViewAboveToolbar;
            ((KeyboardViewManager)viewsHandler).showViewAboveToolbar(viewAboveToolbar, adjustInsets);
        }

        View view = this.ime.overlay;
        if (view != null) {
            // The overlay goes through the IME itself rather than through the views handler.
            this.ime.showOverlayView(view);
        }

        view = this.ime.keyboardContent;
        if (view != null) {
            ((KeyboardViewManager)this.ime.getViewsHandler()).hostKeyboardContent(view);
        }

        view = this.ime.viewOverKeyboardAndToolbar;
        if (view != null) {
            ((KeyboardViewManager)this.ime.getViewsHandler()).showViewOverKeyboardAndToolbar(view);
        }


        InputViewBinding viewBinding = this.ime.getViewBinding();
        if (viewBinding != null) {
            // This view is read from the toolbar view rather than from an IME field, and it is set
            // with false as the second argument.
            view = viewBinding.toolbarView.getViewOverToolbar();
            if (view != null) {
                ((KeyboardViewManager)this.ime.getViewsHandler()).setToolbarView(view, false);
            }
        }

        view = this.ime.viewBelowKeyboard;
        if (view != null) {
            KeyboardViewManager manager = (KeyboardViewManager)this.ime.getViewsHandler();
            View belowKeyboardView = view;

            MochaIME managerIme = manager.ime;
            View previousView = managerIme.viewBelowKeyboard;
            if (previousView != null) {
                InputViewBinding binding = managerIme.getViewBinding();
                InputView inputView = null;
                if (binding != null) {
                    inputView = binding.inputView;
                }

                // With no InputView the old view is left attached and stays recorded as
                // viewBelowKeyboard.
                if (inputView != null) {
                    // detach the currently shown view and pin the keyboard back to the bottom
                    ViewParent parent = previousView.getParent();
                    boolean hasGroupParent = parent instanceof ViewGroup;
                    ViewGroup parentGroup = null;
                    if (hasGroupParent) {
                        parentGroup = (ViewGroup) parent;
                    }

                    if (parentGroup != null) {
                        parentGroup.removeView(previousView);
                    }

                    managerIme.viewBelowKeyboard = null;

                    androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                    constraints.clone(inputView);
                    // The view with id 2131362236 loses its bottom constraint and is pinned again
                    // to the parent's bottom (0 is ConstraintSet.PARENT_ID).
                    constraints.clear(2131362236, 4);
                    constraints.connect(2131362236, 4, 0, 4);
                    constraints.applyTo(inputView);
                }
            }

            InputViewBinding binding = managerIme.getViewBinding();
            InputView inputView = null;
            if (binding != null) {
                inputView = binding.inputView;
            }

            if (inputView != null) {
                ViewGroup.LayoutParams currentParams = belowKeyboardView.getLayoutParams();
                ViewGroup.LayoutParams params = currentParams;
                if (currentParams == null) {
                    // The default params are full width and 0 height; in ConstraintLayout a 0 size
                    // lets the constraints decide the height.
                    params = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, 0);
                }

                // The id must exist before getId is used in the constraints below.
                managerIme.assignIdIfNeeded(belowKeyboardView);

                inputView.addView(belowKeyboardView, params);
                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                constraints.clone(inputView);
                // Pins the new view to the parent's bottom, then hangs the view with id 2131362236
                // from the new view's top, so that view now sits above it.
                constraints.connect(belowKeyboardView.getId(), 4, 0, 4);
                constraints.connect(2131362236, 4, belowKeyboardView.getId(), 3);
                constraints.applyTo(inputView);
                managerIme.viewBelowKeyboard = belowKeyboardView;
            }
        }

        view = this.ime.fullScreenView;
        // The full-screen view is handled last.
        if (view != null) {
            ((KeyboardViewManager)this.ime.getViewsHandler()).showFullScreenView(view);
        }
    }
}
