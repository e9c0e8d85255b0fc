package app.keyboard.core;

import android.view.View;

import update.UpdateInfo;

/**
 * Places views of the keyboard's features in its input view: above, over or below the keys, in
 * place of the keys, over the toolbar or over everything.
 */
public interface ViewsHandler {
  void clearEditor();

  int getKeyboardHeight();

  int getInputHeight();

  void bringViewsToFront();

  void setKeyboardHeight(int height, boolean shouldAdjustInsetsByToolbar);

  void removeFullScreenView();

  void restoreKeyboardLayout();

  void removeViewAboveKeyboard();

  void removeViewAboveToolbar();

  void removeViewOverKeyboardAndToolbar();

  void removeToolbarView();

  void showFullScreenView(View view);

  void bringBottomViewToFront();

  void hostKeyboardContent(View view);

  void showViewAboveKeyboard(View view, boolean shouldAdjustInsets);

  void showViewAboveToolbar(View view, boolean shouldAdjustInsets);

  void showViewOverKeyboardAndToolbar(View view);

  void setToolbarView(View view, boolean shouldModifyMargin);

  void removeOverlayView();

  void showUpdateDialog(View anchor, UpdateInfo updateInfo);

  void showMoreSection();

  void hideMoreSection();

  void showClipboard();

  void hideKeyboard();
}
