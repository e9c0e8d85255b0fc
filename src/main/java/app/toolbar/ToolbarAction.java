/*
 * One no-argument callback type whose behaviour is picked by the integer id given at construction,
 * with each branch acting on the same ToolbarView and returning Unit. Ids 0 to 3 select fixed
 * actions, and any other id clears the userTyped flag of the clipboard state.
 */
package app.toolbar;

import app.core.LogFacade;
import app.ui3.NestedButtonsHolder;

import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import lb.Function0;

import mb.Lambda;

import Nc.Z_2;

import Ya.Unit;

public final class ToolbarAction extends Lambda implements Function0 {
    public final int $r8$classId;
    public final ToolbarView toolbar;

    public ToolbarAction(ToolbarView toolbarView, int i) {
        super(0);
        this.$r8$classId = i;
        this.toolbar = toolbarView;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ToolbarView toolbarView = this.toolbar;
        switch (this.$r8$classId) {
            case 0:
                StickerPacksViewModel stickerPacksViewModel = StickerPacksViewModel.DEFAULT;
                toolbarView.setState(stickerPacksViewModel);
                toolbarView.getOnKeyboardButtonClick().invoke();
                return unit;
            case 1:
                ToolbarButtonsView toolbarView22 = toolbarView.toolbarButtonsView;
                NestedButtonsHolder expandButton = toolbarView22.getExpandButton();
                // A missing or collapsed expand button opens the more section. When the button is
                // expanded, the branch reopens and then backs out only if a hidden button is
                // active, and otherwise does nothing.
                if (expandButton == null || !expandButton.expanded) {
                    toolbarView.getDisplayMoreSection().invoke();
                } else if (toolbarView22.getHasActiveHiddenButton()) {
                    toolbarView.getDisplayMoreSection().invoke();
                    toolbarView.getOnMoreSectionBackClicked().invoke();
                }
                return unit;
            case 2:
                LogFacade.logger.debug("clipboardViewClosed");
                Z_2 clipboardState = toolbarView.clipboardState;
                Object value;
                // retry until the state update is applied atomically
                while (!clipboardState.k(value = clipboardState.getValue(), TypingSessionData.copy$default((TypingSessionData) value, null, null, false, false, false, 30))) {
                }
                return unit;
            case 3:
                toolbarView.getOnClipboardClicked().invoke();
                return unit;
            default:
                Z_2 clipboardState2 = toolbarView.clipboardState;
                Object value2;
                // Mask 27 leaves bit 4 clear, so userTyped takes the passed false and the other
                // four fields are copied.
                while (!clipboardState2.k(value2 = clipboardState2.getValue(), TypingSessionData.copy$default((TypingSessionData) value2, null, null, false, false, false, 27))) {
                }
                return unit;
        }
    }
}
