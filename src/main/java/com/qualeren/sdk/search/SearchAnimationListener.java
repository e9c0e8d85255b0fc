/*
 * When an animation finishes, refreshes the search widget's layout for the privacy setting, then
 * gives the editor's current surrounding text to each registered text-type callback. Start, repeat
 * and cancel do nothing.
 */
package com.qualeren.sdk.search;

import android.animation.Animator;

import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;

public final class SearchAnimationListener implements Animator.AnimatorListener {
    public final MochaSearchWidget widget;
    public final Editor callbackHolder;

    public SearchAnimationListener(MochaSearchWidget widget, Editor editor) {
        this.widget = widget;
        this.callbackHolder = editor;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.widget.adjustLayoutToPrivacySetting();
        Editor editor = this.callbackHolder;
        if (editor != null) {
            // Any Editor other than an InputConnectionEditor throws ClassCastException here.
            InputConnectionEditor editor2 = (InputConnectionEditor) editor;
            // The loop runs over a copied set, so callbacks that add or remove callbacks do not
            // disturb it. The surrounding text is read again for each callback.
            for (Function1 function1 : (Set<Function1>) CollectionsKt.toSet((Iterable) editor2.ime.textTypeCallbacks)) {
                function1.invoke(editor2.getSurroundingText());
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
