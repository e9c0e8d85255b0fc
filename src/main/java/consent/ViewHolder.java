/*
 * A pair of untyped slots used in two ways: either a reference vector and reference queue, or the
 * message text and continue button of a policy-update layout.
 */
package consent;

import androidx.compose.runtime.collection.MutableVector;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class ViewHolder {
    public final Object primary;
    public final Object secondary;

    /**
     * The vector starts with room for 16 references and a size of 0.
     */
    public ViewHolder() {
        this.primary = new MutableVector(new Reference[16], 0);
        this.secondary = new ReferenceQueue<>();
    }

    // Inflates the policy update layout into the given view and binds its text and button
    public ViewHolder(PolicyUpdateView view) {
        // The layout is inflated into the given view first, because the two ids exist only after
        // it is attached. A missing id makes checkNotNullExpressionValue throw.
        LayoutInflater.from(view.getContext()).inflate(R.layout.text_button_view, (ViewGroup) view, true);
        View textView = view.findViewById(R.id.policy_update_text);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        this.primary = (TextView) textView;
        View buttonView = view.findViewById(R.id.policy_update_continue_button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById(...)");
        this.secondary = (Button) buttonView;
    }
}
