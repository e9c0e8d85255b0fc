/*
 * Keeps one active preview view per key and moves dismissed views to a deque for reuse. A
 * preview's running animator is stored in the view's tag, and dismissal cancels it and clears the
 * tag.
 */
package com.qualeren.keyboard.inputmethod.keyboard.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.qualeren.keyboard.inputmethod.keyboard.Key;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class KeyPreviewChoreographer {

    public final KeyPreviewDrawParams params;
    public final ArrayDeque<KeyPreviewView> recycledViews = new ArrayDeque<>();
    public final HashMap<Key, KeyPreviewView> activeViews = new HashMap<>();

    public KeyPreviewChoreographer(final KeyPreviewDrawParams params) {
        this.params = params;
    }

    /**
     * Does nothing for a null key or a key with no active preview; otherwise the view leaves the
     * map, is hidden and goes into the deque for reuse.
     */
    public final void dismissPreview(final Key key) {
        if (key == null) {
            return;
        }
        final KeyPreviewView previewView = this.activeViews.get(key);
        if (previewView != null) {
            final Object animator = previewView.getTag();
            this.activeViews.remove(key);
            if (animator instanceof Animator) {
                ((Animator)animator).cancel();
            }

            // Clearing the tag stops a recycled view from carrying the cancelled animator into its
            // next use.
            previewView.setTag(null);
            previewView.setVisibility(View.INVISIBLE);
            this.recycledViews.add(previewView);
        }
    }

    public static class KeyPreviewAnimators extends AnimatorListenerAdapter {

        @Override
        public final void onAnimationEnd(final Animator animation) {
            throw null;
        }
    }

}
