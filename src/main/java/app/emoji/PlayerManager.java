/*
 * Carries one FrameworkHelper, stored as onEmojiClickedAnimator, and rejects null for it at
 * construction.
 */
package app.emoji;

import com.qualeren.sdk.internal.framework.data.FrameworkHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerManager {
    public final FrameworkHelper onEmojiClickedAnimator;

    public PlayerManager(FrameworkHelper frameworkHelper) {
        Intrinsics.checkNotNullParameter(frameworkHelper, "onEmojiClickedAnimator");
        this.onEmojiClickedAnimator = frameworkHelper;
    }
}
