/*
 * Frame layout for a popup whose first child is the content. Any touch outside that child runs the
 * dismiss callback, and positionAnchor places a text view above a target rect. dismiss must be set
 * before touches arrive, and a child must exist at index 0.
 */
package app.popup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class PopupLayout extends FrameLayout {
   public int offset;
   public Function0 dismiss;

   public PopupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final Function0 getDismiss() {
      return this.dismiss;
   }

   public final void setDismiss(Function0 dismiss) {
      Intrinsics.checkNotNullParameter(dismiss, "<set-?>");
      this.dismiss = dismiss;
   }

   // Dismisses on touches outside the first child; every touch is consumed.
   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      Intrinsics.checkNotNullParameter(ev, "ev");
      Rect pos = new Rect();
      this.getChildAt(0).getGlobalVisibleRect(pos);
      if (!pos.contains((int)ev.getX(), (int)ev.getY())) {
         this.dismiss.invoke();
      }

      // Returns true without calling super, so the children never receive touch events.
      return true;
   }

   // Centres the text view above the bounds, kept inside the padded anchor rect.
   public static final void positionAnchor(PopupLayout popup, Rect anchorRect, LineHeightTextView textView, ViewBounds bounds, int edgePadding) {
      int left = anchorRect.left + edgePadding;
      int right = anchorRect.right - edgePadding;
      float halfWidth = bounds.bounds.width() / 2.0F;
      float halfTextWidth = textView.getWidth() / 2.0F;
      Rect viewRect = bounds.bounds;
      float x = viewRect.left + halfWidth - halfTextWidth;
      // The right edge is checked first. With right 1000, x 950 and width 100, the overshoot is 50
      // and x becomes 900; a text wider than the padded range stays right-aligned even if x falls
      // below left.
      if (textView.getWidth() + x > (float)right) {
         x -= textView.getWidth() + x - (float)right;
      } else if (x < (float)left) {
         x = (float)left;
      }

      textView.setX(x);
      // The text's bottom sits offset pixels above the top of the bounds.
      textView.setY(viewRect.top - popup.offset - textView.getHeight());
   }
}
