/*
 * Turns the editor the keyboard is attached to into a KeyboardContext and keeps the shared IME
 * session state in step. Each call compares the new EditorInfo field by field with the stored one
 * and replaces and publishes it only when it changed. It then asks the session's rules, in order,
 * for a context and publishes the result to contextSubject. imeContext must be assigned before the
 * first call.
 */
package com.qualeren.sdk.internal.repository.ime;

import app.core.LogFacade;

import android.os.Build;
import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.KeyboardContextRule;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardContextResolver {

    public ImeSessionState imeContext;

    public final KeyboardContext resolveKeyboardContext(EditorInfo editorInfo) {
        ImeSessionState imeSessionState = this.imeContext;
        KeyboardContext keyboardContext = null;
        if (imeSessionState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imeContext");
            throw null;
        }
        if (editorInfo != null) {
            int inputType = editorInfo.inputType;
            // The masks are the InputType ones: 15 (0xF) keeps the class, 4080 (0xFF0) the
            // variation and 16773120 (0xFFF000) the flags. An inputType of 0x21 logs class 1,
            // variation 32 and flags 0.
            LogFacade.logger.verbose("inputType packageName=" + ((Object) editorInfo.packageName) + " typeClass=" + (inputType & 15) + " typeFlags=" + (inputType & 16773120) + " typeVariation=" + (inputType & 4080));
        }
        EditorInfo currentEditorInfo = imeSessionState.editorInfo;
        boolean changed = false;
        // Decides whether the stored editor info is replaced and published
        if (currentEditorInfo != null || editorInfo != null) {
            boolean differs = true;
            // A change is counted when exactly one side is null, and that includes clearing the
            // editor.
            if (currentEditorInfo == null && editorInfo != null || currentEditorInfo != null && editorInfo == null) {
                changed = true;
            } else if (currentEditorInfo != null) {
                Boolean bool;
                if (editorInfo != null) {
                    if (currentEditorInfo.actionId == editorInfo.actionId && Intrinsics.areEqual(currentEditorInfo.actionLabel, editorInfo.actionLabel) && Intrinsics.areEqual(currentEditorInfo.extras, editorInfo.extras) && currentEditorInfo.fieldId == editorInfo.fieldId && Intrinsics.areEqual(currentEditorInfo.fieldName, editorInfo.fieldName)) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // hintLocales exists only from API 24 and contentMimeTypes only from API
                        // 25, so older devices skip those fields instead of reading members that
                        // are not there.
                        if ((sdkInt < 24 || Intrinsics.areEqual(currentEditorInfo.hintLocales, editorInfo.hintLocales)) && Intrinsics.areEqual(currentEditorInfo.hintText, editorInfo.hintText) && currentEditorInfo.imeOptions == editorInfo.imeOptions && currentEditorInfo.initialCapsMode == editorInfo.initialCapsMode && currentEditorInfo.initialSelEnd == editorInfo.initialSelEnd && currentEditorInfo.initialSelStart == editorInfo.initialSelStart && currentEditorInfo.inputType == editorInfo.inputType && Intrinsics.areEqual(currentEditorInfo.label, editorInfo.label) && Intrinsics.areEqual(currentEditorInfo.packageName, editorInfo.packageName) && Intrinsics.areEqual(currentEditorInfo.privateImeOptions, editorInfo.privateImeOptions)) {
                            if (sdkInt >= 25) {
                                String[] currentMimeTypes = currentEditorInfo.contentMimeTypes;
                                String[] newMimeTypes = editorInfo.contentMimeTypes;
                                // Arrays.equals compares contents and treats two null arrays as
                                // equal.
                                boolean mimeTypesEqual = Arrays.equals(currentMimeTypes, newMimeTypes);
                                if (mimeTypesEqual) {
                                    differs = false;
                                }
                            } else {
                                differs = false;
                            }
                        }
                    }
                    bool = differs;
                } else {
                    bool = null;
                }
                if (bool != null) {
                    changed = bool.booleanValue();
                }
            }
        }
        if (changed) {
            // A null editor clears the stored one but emits nothing on stateSubject, which only
            // ever receives non-null values.
            imeSessionState.editorInfo = editorInfo;
            if (editorInfo != null) {
                imeSessionState.stateSubject.onNext(editorInfo);
            }
        }
        if (editorInfo != null) {

            // The first rule that returns non-null wins, so the order of rules decides which
            // context applies when several match.
            Iterator iterator = ((ArrayList) imeSessionState.rules).iterator();
            while (iterator.hasNext()) {
                KeyboardContext processContext = ((KeyboardContextRule) iterator.next()).process(editorInfo);
                if (processContext != null) {
                    keyboardContext = processContext;
                    break;
                }
            }
            if (keyboardContext == null) {
                keyboardContext = KeyboardContext.NONE.INSTANCE;
            }
            if (keyboardContext == null) {
                keyboardContext = KeyboardContext.NONE.INSTANCE;
            }
        } else {
            // Without an editor no rule runs and the context is NONE.
            keyboardContext = KeyboardContext.NONE.INSTANCE;
        }
        imeSessionState.context = keyboardContext;
        LogFacade.logger.verbose("updateEditorInfo = " + keyboardContext);
        // This is emitted on every call, even when the context equals the previous one, so
        // subscribers must tolerate repeats.
        imeSessionState.contextSubject.onNext(imeSessionState.context);
        return imeSessionState.context;
    }
}
