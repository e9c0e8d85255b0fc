/*
 * A clickable text span that runs its action on tap and draws the linked text underlined in the
 * given color.
 */
package app.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
  public final Function0 action;
  public final int color;

  public LinkSpan(Function0 action, int color) {
    super();
    this.action = action;
    this.color = color;
  }

  @Override
  public void onClick(View widget) {
    Intrinsics.checkNotNullParameter(widget, "widget");
    this.action.invoke();
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    Intrinsics.checkNotNullParameter(ds, "ds");
    // The super call applies the default link styling first, so the underline and color set after
    // it take precedence.
    super.updateDrawState(ds);
    ds.setUnderlineText(true);
    ds.setColor(this.color);
  }
}
