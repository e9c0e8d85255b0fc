// View binding of res/layout/chat_topic_item.xml (a topic divider of the AI chat list), written like a generated one.
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalbedor.tappatext.R;

/**
 * Holds the topic row's root and its two required children. Instances come only from inflate or
 * bind, because the constructor is private.
 */
public final class ActivationState implements ViewBinding {
    public final LinearLayout rootView;
    public final View divider;
    public final TextView title;

    private ActivationState(LinearLayout rootView, View divider, TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivationState inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind always receives the inflated
        // row itself. attachToParent set with a null parent would throw.
        View root = inflater.inflate(R.layout.chat_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivationState bind(View view) {
        // id always names the view being looked up, so the exception reports the first missing
        // child, checking the divider before the title.
        int id = R.id.chatTopicDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            id = R.id.chatTopicTitle;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The cast assumes the bound view is the layout's LinearLayout root; any other
                // view throws ClassCastException.
                return new ActivationState((LinearLayout) view, divider, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
