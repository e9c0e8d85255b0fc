/*
 * One click listener class serves several screens: the constructor's case id picks an action, and
 * the action casts the two stored objects to the types it needs. The actions run a toolbar button
 * with analytics, toggle an inline ad's volume, or forward emoji, vibe and filter items to
 * callbacks owned by their holders or adapters. If the case id and the objects don't match, the
 * cast throws ClassCastException at click time, not at construction.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageButton;

import app.ads.inline.ContainerView;
import app.ads.inline.InlineAd;
import app.analytics.api.ScreenEvent;
import app.keyboard.core.ButtonBase;
import app.social.filters.FilterAdapter;
import app.social.filters.FilterItem;
import app.emoji.EmojiItemState;
import app.emoji.EmojiViewHolder;
import vibes.ui.MediaView;
import vibes.ui.VibeTileHolder;
import vibes.ui.VibeViewHolder;

import com.qualeren.sdk.events.internal.track.TrackingUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * The required types of obj and obj2 depend on i; for example, i = 1 expects an ImageButton
     * and its ContainerView.
     */
    public ClickHandler(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.second;
        Object obj2 = this.first;
        // The case id selects which click action this listener performs.
        switch (i) {
            case 0:
                ButtonBase buttonBase = (ButtonBase) obj2;
                ExpandButtonController expandButtonController = (ExpandButtonController) obj;
                String str = buttonBase.title;
                if (str != null) {
                    // The tap is logged only when the button has a title; the exit hook and the
                    // button's action run either way.
                    expandButtonController.analytics.dispatch(TrackingUtils.createButtonTappedEvent(str, ScreenEvent.EXPANDED_BUTTONS, buttonBase.subtitle, null, 8), false);
                }
                expandButtonController.keyboardAnalytics.onToolbarButtonExit(buttonBase);
                buttonBase.onAction();
                return;
            case 1:
                ImageButton imageButton = (ImageButton) obj2;
                ContainerView containerView = (ContainerView) obj;
                Intrinsics.checkNotNullParameter(imageButton, "$this_apply");
                Intrinsics.checkNotNullParameter(containerView, "this$0");
                InlineAd inlineAd = containerView.inlineAd;
                // Example: volume 0 gives i2 = 100 and any other volume gives 0, then i2 is read
                // back from the ad; with no ad, i2 stays 0.
                int i2 = 0;
                // Toggles between muted (0) and full volume (100).
                if (inlineAd != null) {
                    if (inlineAd.getVolume() == 0) {
                        i2 = 100;
                    }
                    inlineAd.setVolume(i2);
                    i2 = inlineAd.getVolume();
                }
                // The description and the image level follow the volume read back from the ad, not
                // the value requested.
                imageButton.setContentDescription(imageButton.getContext().getString(i2 == 0 ? 2131952170 : 2131952171));
                imageButton.setImageLevel(i2);
                return;
            case 2:
                Function1 function1 = (Function1) obj2;
                EmojiItemState emojiItemState = (EmojiItemState) obj;
                Intrinsics.checkNotNullParameter(function1, "$clickListener");
                Intrinsics.checkNotNullParameter(emojiItemState, "$emoji");
                function1.invoke(emojiItemState);
                return;
            case 3:
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) obj2;
                EmojiItemState emojiItemState2 = (EmojiItemState) obj;
                // Case 3 starts the holder's animator before invoking the callback; case 5 calls
                // its callback with no animation.
                emojiViewHolder.animator.start();
                emojiViewHolder.onEmojiClicked.invoke(emojiItemState2);
                return;
            case 4:
                VibeViewHolder vibeViewHolder = (VibeViewHolder) obj2;
                MediaView mediaView = (MediaView) obj;
                vibeViewHolder.animator.start();
                vibeViewHolder.onItemClicked.invoke(mediaView);
                return;
            case 5:
                VibeTileHolder vibeTileHolder = (VibeTileHolder) obj2;
                MediaView mediaView2 = (MediaView) obj;
                Intrinsics.checkNotNullParameter(vibeTileHolder, "this$0");
                Intrinsics.checkNotNullParameter(mediaView2, "$item");
                vibeTileHolder.onItemClicked.invoke(mediaView2);
                return;
            // Any case id above 5 runs the filter adapter action.
            default:
                FilterAdapter filterAdapter = (FilterAdapter) obj2;
                FilterItem filterItem = (FilterItem) obj;
                Intrinsics.checkNotNullParameter(filterItem, "$filterView");
                filterAdapter.onFilterClick.invoke(filterItem);
                return;
        }
    }
}
