/*
 * Comparator whose behavior is chosen by kind, with target holding what that kind needs. Kind 0
 * orders the buttons of a toggle group held in target. Kind 1 orders entries by the string form of
 * a function's result. Kind 2 delegates to another comparator and breaks ties by layout z-order.
 * Any other kind delegates to another OrderingComparator and breaks ties by semantics node id.
 */
package app.ui5;

import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.dispatch.DispatchEntry;
import util.DbUtil;

public final class OrderingComparator implements Comparator {
    public final int kind;
    public final Object target;

    /**
     * Kind and target must match. A wrong target type is not caught here; it fails with
     * ClassCastException at the first compare.
     */
    public OrderingComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                // Orders unchecked before checked, then not pressed before pressed, then by child
                // index in the group. Boolean.compareTo puts false first, so a checked button
                // sorts after an unchecked one.
                return Boolean.valueOf(materialButton.checked).compareTo(Boolean.valueOf(materialButton2.checked)) == 0 ? Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed())) == 0 ? Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2))) : Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed())) : Boolean.valueOf(materialButton.checked).compareTo(Boolean.valueOf(materialButton2.checked));
            case 1:
                DispatchEntry item = (DispatchEntry) obj;
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullExpressionValue(item, "it");
                String obj3 = function1.invoke(item).toString();
                Intrinsics.checkNotNullExpressionValue((DispatchEntry) obj2, "it");
                // Both entries pass through the function, and only their toString forms reach
                // DbUtil.compareValues, so the comparison sees text rather than the original
                // values.
                return DbUtil.compareValues(obj3, function1.invoke((DispatchEntry) obj2).toString());
            case 2:
                int compare = ((Comparator) this.target).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                LayoutNode layoutNode = ((SemanticsNode) obj).layoutNode;
                // Reached only on a tie from the delegate; both objects must then be
                // SemanticsNodes.
                return LayoutNode.ZComparator.compare(layoutNode, ((SemanticsNode) obj2).layoutNode);
            default:
                // Any kind other than 0, 1 or 2 lands here, so target must be an
                // OrderingComparator.
                int compare2 = ((OrderingComparator) this.target).compare(obj, obj2);
                return compare2 != 0 ? compare2 : DbUtil.compareValues(Integer.valueOf(((SemanticsNode) obj).id), Integer.valueOf(((SemanticsNode) obj2).id));
        }
    }

    /**
     * Shortcut for kind 2; target must then be a Comparator, and the compared objects must be
     * SemanticsNodes.
     */
    public OrderingComparator(Comparator comparator) {
        this.kind = 2;
        this.target = comparator;
    }
}
