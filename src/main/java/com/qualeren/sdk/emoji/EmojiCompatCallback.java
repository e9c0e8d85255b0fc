/*
 * Bridges EmojiCompat initialization callbacks to two kinds of waiter, chosen by type. Types 0 and
 * 1 hold a cancellable continuation. It resumes with the EmojiCompat instance on success, or with
 * a failure wrapping the error. Type 2 holds a switch widget through a weak reference and calls
 * its c method on either outcome, so the callback does not keep the widget alive.
 */
package com.qualeren.sdk.emoji;

import emoji2.EmojiCompat;
import emoji2.InitCallback;

import app.core.LogFacade;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

import coroutines.CancellableContinuation;

import kotlinbase.Failure;
import kotlinbase.Result;

import helpers.DbUtil;

public final class EmojiCompatCallback extends InitCallback {
    public final int type;
    /**
     * This is a CancellableContinuation for types 0 and 1 and a WeakReference for type 2. The
     * casts in both callbacks rely on that pairing.
     */
    public final Object target;

    @Override // emoji2.InitCallback
    public final void onFailed(Throwable th) {
        switch (this.type) {
            case 0: {
                Throwable th2 = th;
                // A null cause is replaced, so the waiting continuation always resumes with a
                // non-null failure.
                if (th == null) {
                    th2 = new RuntimeException("failed to load EmojiCompat");
                }
                LogFacade.logger.error("initialize failed", th2);
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                // The error is wrapped as a failed Result, so the suspended caller receives it as
                // a thrown exception rather than a value.
                Failure failure = DbUtil.createFailure(th2);
                continuation.resumeWith(new Result(failure));
                return;
            }
            // Type 1 follows the same path as type 0: log, then resume the continuation with a
            // failure.
            case 1: {
                Throwable th3 = th;
                if (th == null) {
                    th3 = new RuntimeException("failed to load EmojiCompat");
                }
                LogFacade.logger.error("initialize failed", th3);
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                Failure failure = DbUtil.createFailure(th3);
                continuation.resumeWith(new Result(failure));
                return;
            }
            default:
                // If the widget has already been collected, the callback does nothing.
                SwitchCompat switchCompat = (SwitchCompat) ((WeakReference) this.target).get();
                if (switchCompat == null) {
                    return;
                }
                switchCompat.c();
                return;
        }
    }

    @Override // emoji2.InitCallback
    public final void onInitialized() {
        switch (this.type) {
            case 0: {
                LogFacade.logger.debug("initialize success");
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                // The instance just initialized becomes the suspended caller's result.
                EmojiCompat emojiCompat = EmojiCompat.get();
                continuation.resumeWith(new Result(emojiCompat));
                return;
            }
            case 1: {
                LogFacade.logger.debug("initialize success");
                CancellableContinuation continuation = (CancellableContinuation) this.target;
                EmojiCompat emojiCompat = EmojiCompat.get();
                continuation.resumeWith(new Result(emojiCompat));
                return;
            }
            default:
                SwitchCompat switchCompat = (SwitchCompat) ((WeakReference) this.target).get();
                if (switchCompat == null) {
                    return;
                }
                switchCompat.c();
                return;
        }
    }

    public EmojiCompatCallback(SwitchCompat switchCompat) {
        super();
        // This constructor always fixes type 2. The other constructor takes its type from the
        // caller and does not store the loader.
        this.type = 2;
        this.target = new WeakReference<>(switchCompat);
    }

    public EmojiCompatCallback(CancellableContinuation cancellableContinuation, EmojiCompatLoader emojiCompatLoader, int i2) {
        super();
        this.type = i2;
        this.target = cancellableContinuation;
    }
}
