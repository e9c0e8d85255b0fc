/*
 * Value type wrapping a Rect as a PopupAnchor; equality and hash code follow the Rect's, so two
 * instances with equal coordinates compare equal.
 */
package app.popup;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class ViewBounds implements PopupAnchor {
   public final Rect bounds;

   public ViewBounds(Rect bounds) {
      this.bounds = bounds;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ViewBounds)) {
         return false;
      } else if (!Intrinsics.areEqual(this.bounds, ((ViewBounds) o).bounds)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.bounds.hashCode();
   }

   @Override
   public final String toString() {
      return "View(rect=" + this.bounds + ")";
   }
}
