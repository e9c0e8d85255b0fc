/*
 * Customises a text view's selection action bar: on creation it runs a callback and adds a share
 * item, and on item clicks it runs the matching share, select-all or copy callback. For share it
 * also sends the selected text to a system chooser and closes the mode. Only share reports the
 * click as handled, so select-all and copy still reach the framework's own handling.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionActionCallback implements ActionMode.Callback {
  public final Lambda onSelectAll;
  public final TextView textView;
  public final Lambda onCopy;
  public final Lambda onModeCreated;
  public final Lambda onShare;

  public SelectionActionCallback(
    Function0 onModeCreated,
    Function0 onShare,
    Function0 onSelectAll,
    Function0 onCopy,
    TextView textView
  ) {
    this.onModeCreated = (Lambda)onModeCreated;
    this.onShare = (Lambda)onShare;
    this.onSelectAll = (Lambda)onSelectAll;
    this.onCopy = (Lambda)onCopy;
    this.textView = textView;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    Integer itemId;
    if (item != null) {
      itemId = item.getItemId();
    } else {
      itemId = null;
    }

    if (itemId != null && itemId == android.R.id.shareText) {
      ((Function0)this.onShare).invoke();
    } else if (itemId != null && itemId == android.R.id.selectAll) {
      ((Function0)this.onSelectAll).invoke();
    } else if (itemId != null && itemId == android.R.id.copy) {
      ((Function0)this.onCopy).invoke();
    }

    boolean handled;
    if (item != null && item.getItemId() == android.R.id.shareText) {
      handled = true;
    } else {
      handled = false;
    }

    if (handled) {
      // Selection start can exceed end when the user selected backwards, so min and max order the
      // bounds; start 9 and end 4 give subSequence(4, 9).
      CharSequence selection = this.textView.getText().subSequence(Math.min(this.textView.getSelectionStart(), this.textView.getSelectionEnd()), Math.max(this.textView.getSelectionStart(), this.textView.getSelectionEnd()));
      Context context = this.textView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      String text = selection.toString();
      Intrinsics.checkNotNullParameter(text, "text");
      Intent sendIntent = new Intent();
      sendIntent.setAction("android.intent.action.SEND");
      sendIntent.putExtra("android.intent.extra.TEXT", text);
      sendIntent.setType("text/plain");
      Intent chooser = Intent.createChooser(sendIntent, null);
      chooser.setFlags(268435456);
      context.startActivity(chooser);
      if (mode != null) {
        mode.finish();
      }
    }

    return handled;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    ((Function0)this.onModeCreated).invoke();
    if (menu != null) {
      // Adds the share item in group 0 at order 7, titled by a string resource id.
      menu.add(0, android.R.id.shareText, 7, 2131952089);
    }

    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // Returning false tells the framework the menu was not changed during prepare.
    return false;
  }
}
